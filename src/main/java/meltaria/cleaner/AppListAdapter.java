/*
 * Binds a list of JunkAppItem entries to RecyclerView rows inflated from recycler_apps, each row
 * showing the item's data directory as text and its drawable as the image. The adapter keeps the
 * caller's list reference rather than its own copy, so changes made to that list show up only
 * after update is called.
 */
package meltaria.cleaner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {


    public List<JunkAppItem> items;


    public AppListAdapter(List<JunkAppItem>items)
    {
        this.items = items;
    }
    // Refreshes the rows after the shared list changed.
    public void update() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        JunkAppItem item = items.get(position);
        holder.label.setText(item.getDataDir());
       holder.icon.setImageDrawable(item.getIcon());

    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_apps,parent,false);
        return new AppViewHolder(view);
    }

    /**
     * Inner holder that looks up the text and image views once per inflated row, so each later
     * bind can set them without another findViewById.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder{
        public TextView label;
       ImageView icon;
        public AppViewHolder(View view)
        {
            super(view);

            label = view.findViewById(R.id.apptext);
            icon = view.findViewById(R.id.appimage);
        }

    }
}
