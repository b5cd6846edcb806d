/*
 * Lists files in a RecyclerView with a checkbox on each row, picks an icon from the file name's
 * extension, and reports each checkbox click to an OnItemCheckListener. Rows read the CleanItem
 * getters in roles their names don't suggest: getSubtitle is the file name, getIcon the text shown
 * in the path view, getPath the size, getSummary the date and getTitle the type. Selection is
 * stored on the CleanItem objects, so a recycled row restores its box from isSelected, and the
 * listener hears of each change.
 */
package meltaria.cleaner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class LargeFilesAdapter extends RecyclerView.Adapter<LargeFilesAdapter.FileViewHolder> implements View.OnClickListener {


    Context context;
    ArrayList<CleanItem> files;

    /**
     * Receives every checkbox click, and the click handler calls it without a null check, so it
     * must be set.
     */
    public OnItemCheckListener listener;

    public LargeFilesAdapter(Context context, ArrayList<CleanItem> files,OnItemCheckListener listener) {
        this.listener=listener;
        this.files=files;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.files.size();
    }

    @Override
    public void onBindViewHolder(final FileViewHolder holder, final int position) {


        System.out.println("names"+files.get(position).getSubtitle()+","+files.get(position).getPath()+" "+files.get(position).getSize());

        // Extension tests are case-sensitive and run in order on the getSubtitle name, so
        // "photo.JPG" falls through to the final branch. Every branch sets the visibility of all
        // four icon views because a recycled holder may still show the view chosen for its
        // previous row.
        if (files.get(position).getSubtitle().endsWith(".png")||files.get(position).getSubtitle().endsWith(".jpeg")||files.get(position).getSubtitle().endsWith(".jpg")) {
            holder.typeIcon.setVisibility(View.VISIBLE);
            holder.audioIcon.setVisibility(View.GONE);
            holder.aviIcon.setVisibility(View.GONE);
            holder.mkvIcon.setVisibility(View.GONE);
            // Image files get a preview: Glide loads the getIcon value, the same path shown in
            // pathText, into the general icon view.
            Glide.with(context).load(files.get(position).getIcon()).into(holder.typeIcon);
        } else if (files.get(position).getSubtitle().endsWith(".pdf")) {
            holder.typeIcon.setVisibility(View.VISIBLE);
            holder.audioIcon.setVisibility(View.GONE);
            holder.aviIcon.setVisibility(View.GONE);
            holder.mkvIcon.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.pdf).into(holder.typeIcon);
        } else if (files.get(position).getSubtitle().endsWith(".doc")) {
            holder.typeIcon.setVisibility(View.VISIBLE);
            holder.audioIcon.setVisibility(View.GONE);
            holder.aviIcon.setVisibility(View.GONE);
            holder.mkvIcon.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.doc).into(holder.typeIcon);
        } else if (files.get(position).getSubtitle().endsWith(".mkv")) {
            // Mkv, mp3 and avi rows use their own fixed image views from the layout and hide the
            // general one, so Glide is not called for them.
            holder.typeIcon.setVisibility(View.GONE);
            holder.audioIcon.setVisibility(View.GONE);
            holder.aviIcon.setVisibility(View.GONE);
            holder.mkvIcon.setVisibility(View.VISIBLE);
        } else if (files.get(position).getSubtitle().endsWith(".mp4")) {
            holder.typeIcon.setVisibility(View.VISIBLE);
            holder.audioIcon.setVisibility(View.GONE);
            holder.aviIcon.setVisibility(View.GONE);
            holder.mkvIcon.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.mp4).into(holder.typeIcon);
        } else if (files.get(position).getSubtitle().endsWith(".mp3")) {
            holder.typeIcon.setVisibility(View.GONE);
            holder.audioIcon.setVisibility(View.VISIBLE);
            holder.aviIcon.setVisibility(View.GONE);
            holder.mkvIcon.setVisibility(View.GONE);
        } else if (files.get(position).getSubtitle().endsWith(".avi")) {
            holder.typeIcon.setVisibility(View.GONE);
            holder.audioIcon.setVisibility(View.GONE);
            holder.aviIcon.setVisibility(View.VISIBLE);
            holder.mkvIcon.setVisibility(View.GONE);
        } else {
            // Any other extension, such as ".txt", or a name with none at all, falls back to the
            // mp4 drawable.
            holder.typeIcon.setVisibility(View.VISIBLE);
            holder.audioIcon.setVisibility(View.GONE);
            holder.aviIcon.setVisibility(View.GONE);
            holder.mkvIcon.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.mp4).into(holder.typeIcon);


        }

        System.out.println("paths"+files.get(position).getIcon());
        holder.pathText.setText(files.get(position).getIcon());
       // A new listener is set on each bind and replaces the one from the row this holder showed
       // before; the box shows this row's own selection.
       holder.checkBox.setChecked(files.get(position).isSelected());
       holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The click has already toggled the box, so isChecked gives the new state; the
                // listener gets "1" when it is now checked and "0" when cleared, along with the
                // path, name and type strings from this row's item.
                if(holder.checkBox.isChecked())
                {
                   files.get(position).setSelected(true);
                                        holder.checkBox.setChecked(true);
                    listener.onItemChecked(view,position,files.get(position).getIcon().toString(),files.get(position).getSubtitle(),"1",files.get(position).getTitle());

                }
                else
                {
                    files.get(position).setSelected(false);
                    holder.checkBox.setChecked(false);
                    listener.onItemChecked(view,position,files.get(position).getIcon().toString(),files.get(position).getSubtitle(),"0",files.get(position).getTitle());
                }


            }
        });

        holder.fileName.setText(files.get(position).getSubtitle());
        // The size value is shown as given with " MB" appended, so "12" becomes "12 MB"; no unit
        // conversion happens here.
        holder.fileSize.setText(files.get(position).getPath() + " MB");
        holder.date.setText(files.get(position).getSummary());




    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.largestypes, parent, false);
        return new FileViewHolder(view);
    }

    @Override
    public void onClick(View view) {

    }

    public class FileViewHolder extends RecyclerView.ViewHolder {
        ImageView typeIcon;
        ImageView audioIcon;
        ImageView aviIcon;
        ImageView mkvIcon;
        TextView fileName;
        TextView fileSize;
        TextView date;
        CheckBox checkBox;
        TextView pathText;


        public FileViewHolder(View view) {
            super(view);
            // Replaces the adapter's context with the row view's context, which the Glide calls in
            // binding then use.
            context = view.getContext();
            typeIcon = view.findViewById(R.id.image);
            audioIcon = view.findViewById(R.id.image1);
            aviIcon = view.findViewById(R.id.image2);
            mkvIcon = view.findViewById(R.id.image3);
            fileName = view.findViewById(R.id.filename);
            fileSize = view.findViewById(R.id.filesize);
            date = view.findViewById(R.id.dates);
            checkBox = view.findViewById(R.id.checkbox);
            pathText = view.findViewById(R.id.pathname);
        }

    }

    /**
     * Callback for checkbox clicks; check is the string "1" or "0" rather than a boolean, and type
     * carries the item's getTitle value.
     */
    public interface OnItemCheckListener {
        public void onItemChecked(View view,int position,String path,String name,String check,String type);
    }

}
