/*
 * RecyclerView adapter that shows each Item in a full-size, centre-cropped ImageView created in
 * code; onBindViewHolder hands the file or the url to Glide. The list is kept by reference, not
 * copied, so changes to it appear only after updateDataset or another notify call.
 */
package com.ixvelor.mycoachclassic.view.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * One full-width picture per page; local pictures load from their file, others from their url.
 */
public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ViewHolder> {

    public static class Item {
        /**
         * isLocal alone picks the source; an Item built with a file but isLocal false loads its
         * null imageUrl.
         */
        public final boolean isLocal;
        public final File file;
        public final String imageUrl;

        public Item(boolean isLocal, File file) {
            this.isLocal = isLocal;
            this.file = file;
            this.imageUrl = null;
        }

        public Item(boolean isLocal, String imageUrl) {
            this.isLocal = isLocal;
            this.file = null;
            this.imageUrl = imageUrl;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }

    private List<Item> items;

    public ImageListAdapter(List<Item> items) {
        this.items = items;
    }

    public void updateDataset(List<Item> items) {
        this.items = items;
        // notifyDataSetChanged rebinds every visible row, without item animations.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // MATCH_PARENT on both axes makes each item fill the RecyclerView, so a paging layout
        // shows one picture per page.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Item item = items.get(position);
        // Glide.with(view) ties the request to the view's lifecycle, and into() cancels the
        // holder's earlier load, so a recycled view does not show a stale picture.
        Glide.with(holder.imageView).load(item.isLocal ? item.file : item.imageUrl).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        // A null list makes this throw, so callers pass an empty list instead.
        return items.size();
    }
}
