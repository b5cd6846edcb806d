/*
 * Shows JunkAppItem entries as icon-only rows inflated from scan_cpu_apps, keeping the caller's
 * list reference so the item count follows that list.
 */
package meltaria.cleaner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ScanCpuAdapter extends RecyclerView.Adapter<ScanCpuAdapter.CpuAppViewHolder> {
    public List<JunkAppItem> items;

    public ScanCpuAdapter(List<JunkAppItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(CpuAppViewHolder cpuAppViewHolder, int i) {
        JunkAppItem junkAppItem = this.items.get(i);
        // The label is cleared on every bind rather than filled, so a recycled row never shows
        // text left over from an earlier item.
        cpuAppViewHolder.label.setText("");
        cpuAppViewHolder.icon.setImageDrawable(junkAppItem.getIcon());
    }

    @Override
    public CpuAppViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CpuAppViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.scan_cpu_apps, viewGroup, false));
    }

    /**
     * Looks up the apptext and appimage views once per inflated row for reuse across binds.
     */
    public class CpuAppViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        ImageView icon;

        public CpuAppViewHolder(View view) {
            super(view);
            this.label = view.findViewById(R.id.apptext);
            this.icon = view.findViewById(R.id.appimage);
        }
    }
}
