package com.tools.screenshot.ui.adapters;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tools.screenshot.gallery.ImageFile;
import com.tools.screenshot.ui.activities.ImageDetailsActivity;
import com.tools.screenshot_pro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * Grid of images over a list shared with the caller. A tap opens the image (request code 1, with
 * the folder menu item hidden), or toggles it while something is selected; a long tap toggles the selection. Every selection change
 * rebuilds the activity's options menu.
 */
public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ViewHolder> {
    private final FragmentActivity activity;
    private final LinkedList<ImageFile> images;
    private final Set<ImageFile> selected = new LinkedHashSet<>();
    private View emptyView;

    public ImagesAdapter(FragmentActivity activity, LinkedList<ImageFile> images) {
        this.activity = activity;
        this.images = images;
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateEmptyView();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                updateEmptyView();
            }
        });
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private void toggle(int position) {
        ImageFile image = images.get(position);
        if (!selected.remove(image)) {
            selected.add(image);
        }
        notifyItemChanged(position);
        activity.invalidateOptionsMenu();
    }

    public void clearSelection() {
        selected.clear();
        notifyDataSetChanged();
        activity.invalidateOptionsMenu();
    }

    public void selectAll() {
        selected.addAll(images);
        notifyDataSetChanged();
        activity.invalidateOptionsMenu();
    }

    public boolean isAllSelected() {
        return selected.size() == images.size();
    }

    public boolean hasSelection() {
        return !selected.isEmpty();
    }

    public Collection<ImageFile> getSelectedImages() {
        return getSelectedItems();
    }

    public ArrayList<ImageFile> getSelectedItems() {
        return new ArrayList<>(selected);
    }

    public void removeImage(File file) {
        ImageFile image = new ImageFile(file, false);
        int position = images.indexOf(image);
        if (position != -1) {
            images.remove(position);
            selected.remove(image);
            notifyItemRemoved(position);
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageFile image = images.get(position);
        Glide.with(activity).load(image.getFile()).centerCrop().into(holder.image);
        holder.check.setVisibility(selected.contains(image) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        final ImageView image;
        final View check;

        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_image);
            check = itemView.findViewById(R.id.view_selected);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (hasSelection()) {
                toggle(position);
            } else {
                ImageDetailsActivity.startForResult(activity, images.get(position).getFile().getAbsolutePath(),
                        true, false, null, 1);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                toggle(position);
            }
            return true;
        }
    }
}
