package com.tools.screenshot.ui.adapters;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tools.screenshot.gallery.ImageFolder;
import com.tools.screenshot.ui.activities.ImagesActivity;
import com.tools.screenshot_pro.R;

import java.util.LinkedList;
import java.util.List;

/**
 * One row per folder: its newest image, name and image count. A tap opens the folder.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderHolder> {
    private final FragmentActivity activity;
    private final List<ImageFolder> folders = new LinkedList<>();
    private View emptyView;

    public FolderAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setFolders(List<ImageFolder> newFolders) {
        folders.clear();
        folders.addAll(newFolders);
        notifyDataSetChanged();
        if (emptyView != null) {
            emptyView.setVisibility(folders.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(FolderHolder holder, int position) {
        final ImageFolder folder = folders.get(position);
        int count = folder.getImages().size();
        holder.name.setText(folder.getFolder().getName());
        holder.count.setText(activity.getResources().getQuantityString(R.plurals.image_count, count, count));
        if (count > 0) {
            // the dao lists each folder's images newest first
            Glide.with(activity).load(folder.getImages().getFirst().getFile()).centerCrop().into(holder.image);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagesActivity.startWithFolder(activity, folder.getFolder().getAbsolutePath());
            }
        });
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    static class FolderHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView count;

        FolderHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_folder);
            name = (TextView) itemView.findViewById(R.id.tv_folder_name);
            count = (TextView) itemView.findViewById(R.id.tv_image_count);
        }
    }
}
