/*
 * Shows a list of image paths, each row with a delete icon and a tappable image. Tapping the image
 * sets its index on transferListener and shows transferee with it, and tapping the icon removes
 * that path. setImages feeds two lists: the adapter keeps and shows the caller's paths as given,
 * while transferListener gets a new list of the same paths, each prefixed with "file:/".
 */
package com.gartavel.shop.module.find.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gartavel.imageloader.GlideImageLoader;
import com.gartavel.shop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告Adapter
 */
public class AdImageAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Built once from the context; package-private so DeleteClickListener can apply
     * transferListener to it and show it.
     */
    com.hitomi.tilibrary.transfer.Transferee transferee;
    List<String> images;
    com.hitomi.tilibrary.transfer.TransferConfig transferListener;


    public AdImageAdapter(Context context, com.hitomi.tilibrary.transfer.TransferConfig transferListener) {
        this.context = context;
        this.images = new ArrayList<>();
        this.transferee = com.hitomi.tilibrary.transfer.Transferee.getDefault(context);
        this.transferListener = transferListener;
    }

    /**
     * 创建ViewHolder
     */
    @NonNull
    public AdImageViewHolder createImageHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.adapter_advertisement_image, parent, false);
        return new AdImageViewHolder(convertView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createImageHolder(parent, viewType);
    }

    /**
     * 绑定ImageHolder逻辑
     */
    public void bindImage(@NonNull AdImageViewHolder holder, int position) {
        GlideImageLoader.with(context).load((images.get(position)).toString()).into(holder.imageView);
        // Both listeners capture the position at bind time. A removal calls notifyDataSetChanged,
        // so each row is bound again and gets listeners holding its new position.
        holder.deleteView.setOnClickListener(new RemoveClickListener(this, position));

        holder.imageView.setOnClickListener(new DeleteClickListener(this, position));

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only makes AdImageViewHolder, so this cast holds for every row.
        bindImage((AdImageViewHolder) holder, position);
    }

    public void setImages(List<String> images) {
        // clear() empties the list held before this call; after an earlier call, that is the list
        // the caller passed then.
        this.images.clear();
        this.images = new ArrayList<>();
        for (String url : images) {
            this.images.add("file:/" + url);
        }
        this.transferListener.setSourceImageList(this.images);
        this.transferListener.setThumbnailImageList(this.images);
        // From here the adapter shows and counts the caller's list, without the prefix.
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class AdImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView, deleteView;

        public AdImageViewHolder(View itemView ) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.adapter_advertisement_image);
            deleteView = (ImageView) itemView.findViewById(R.id.adapter_advertisement_delete);
        }
    }

}
