/*
 * Shows a summary row per file category, with a label, a file count and, for videos, a thumbnail.
 * Tapping the row opens the album screen. onCreateViewHolder inflates the item layout and wraps
 * its binding in the inner ViewHolder. onBindViewHolder fills that binding from the FileTypeInfo
 * at the bound position. startActivity builds the Intent that every click listener fires.
 */
package com.prirelio.jwd.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.prirelio.bean.FileTypeInfo;
import com.prirelio.jwd.activity.JwdFragmentAlbum;
import com.prirelio.obj.CameraFile;
import com.prirelio.util.Logger;
import com.caltadex.npview.R;
import com.caltadex.philipscamera.databinding.ItemLocalFileTypeBinding;

import java.util.List;

/**
 * Each adapter item is itself a List<FileTypeInfo>, and onBindViewHolder indexes that list by the
 * adapter position.
 */
public class LocalFilesAdapter extends BaseQuickAdapter<List<FileTypeInfo>, LocalFilesAdapter.ViewHolder<ItemLocalFileTypeBinding>> {
    private static final String TAG = "LocalFilesAdapter";

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull Context context,
                                            @NonNull ViewGroup parent, int viewType) {
        ItemLocalFileTypeBinding binding = ItemLocalFileTypeBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ViewHolder(binding.getRoot(), binding);
    }

    /**
     * Nothing is bound when the entry at this position is null, so the holder keeps whatever text
     * and image it last showed.
     */
    @Override
    protected void onBindViewHolder(ViewHolder<ItemLocalFileTypeBinding> holder, int position, List<FileTypeInfo> fileTypeInfos) {
        if (fileTypeInfos.get(position) != null) {
            // Type 0 is the video category; it is the only one that gets a thumbnail and click
            // handling.
            if (fileTypeInfos.get(position).getType() == 0) {
                holder.binding.tvItemTypeName.setText(getContext().getString(R.string.camera_video));
                // All three views start the same activity, so a tap anywhere on the row behaves
                // the same. The lambdas read the list again at click time, using the position
                // captured during this bind.
                holder.binding.ivItem.setOnClickListener(v -> startActivity(fileTypeInfos.get(position).isHasRear()));
                holder.binding.rlItemInfo.setOnClickListener(v -> startActivity(fileTypeInfos.get(position).isHasRear()));
                holder.binding.llAll.setOnClickListener(v -> startActivity(fileTypeInfos.get(position).isHasRear()));
                List<CameraFile> fileInfos = fileTypeInfos.get(position).getFileInfos();
                // The path stays empty when there are no files, and Glide is still called with it.
                String url = "";
                if (fileInfos.size() > 0) {
                    // Thumbnail shows the most recent file
                    CameraFile cameraFile = fileInfos.get(fileInfos.size() - 1);
                    url = cameraFile.getFilePath();
                    Logger.i(TAG, "onBindViewHolder: " + cameraFile.getFilePath());
                }
                // Both caches are skipped, so the thumbnail is decoded again on every bind. The
                // image is scaled to 200x200 and cropped to fill the view.
                Glide.with(getContext()).load(url)
                        .placeholder(R.drawable.picture_n)
                        .error(R.drawable.picture_n)
                        .override(200, 200)
                        .centerCrop()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(holder.binding.ivItem);
            } else {
                // Rows are recycled, so a non-video row must drop the listeners and pending image
                // left by an earlier video bind.
                holder.binding.ivItem.setOnClickListener(null);
                holder.binding.rlItemInfo.setOnClickListener(null);
                holder.binding.llAll.setOnClickListener(null);
                Glide.with(getContext()).clear(holder.binding.ivItem);
                // Type 1 is labelled as images. Any other type keeps the label from the holder's
                // previous bind.
                if (fileTypeInfos.get(position).getType() == 1) {
                    holder.binding.tvItemTypeName.setText(getContext().getString(R.string.camera_image));
                }
            }
            // The count is turned into a String by concatenation; passing the int itself to
            // setText would be read as a resource id.
            holder.binding.tvFileNum.setText("" + fileTypeInfos.get(position).getCount());
        }
    }

    /**
     * The album screen gets a fixed LogMode of 3 and the row's hasRear flag as extras.
     */
    private void startActivity(boolean hasRear) {
        Intent intent = new Intent(getContext(), JwdFragmentAlbum.class);
        intent.putExtra("LogMode", 3);
        intent.putExtra("hasRear", hasRear);
        getContext().startActivity(intent);
    }

    /**
     * An inner class, so each holder keeps a reference to the adapter. It stores the generated
     * binding so the bind step can reach child views without lookups.
     */
    class ViewHolder<T> extends RecyclerView.ViewHolder {
        T binding;

        public ViewHolder(@NonNull View itemView, T binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
