/*
 * Shows image paths as rows whose size depends on how many paths there are. One path gives a 300
 * dp square, two give 200 dp squares, and three or more keep the size the row layout declares,
 * which each holder records when it is created. Tapping an image sets its index on
 * transferListener and shows transferee with it. setImages hands the very list it keeps to
 * transferListener as both the source and thumbnail list, with no prefix added.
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
import com.gartavel.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告Adapter
 */
public class AdThreeImageAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> images;
    com.hitomi.tilibrary.transfer.Transferee transferee;
    com.hitomi.tilibrary.transfer.TransferConfig transferListener;

    public AdThreeImageAdapter(Context context, com.hitomi.tilibrary.transfer.TransferConfig transferListener) {
        this.context = context;
        this.images = new ArrayList<>();
        this.transferee = com.hitomi.tilibrary.transfer.Transferee.getDefault(context);
        this.transferListener = transferListener;
    }

    /**
     * 创建ViewHolder
     */
    @NonNull
    public AdThreeImageViewHolder createImageHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.adapter_advertisement_three_image, parent, false);
        return new AdThreeImageViewHolder(convertView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createImageHolder(parent, viewType);
    }

    /**
     * 绑定ImageHolder逻辑
     */
    public void bindImage(@NonNull AdThreeImageViewHolder holder, int position) {
        // The params object is changed in place and then passed back with setLayoutParams, which
        // makes the view lay itself out again at the new size.
        ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
        // Recycled views keep the params set here, so binds with three or more images restore
        // the layout's size.
        if (images.size() == 1) {
            params.height = DisplayUtils.dpToPx(context, 300);
            params.width = DisplayUtils.dpToPx(context, 300);
            holder.imageView.setLayoutParams(params);
        } else if (images.size() == 2) {
            params.height = DisplayUtils.dpToPx(context, 200);
            params.width = DisplayUtils.dpToPx(context, 200);
            holder.imageView.setLayoutParams(params);
        } else {
            params.height = holder.layoutHeight;
            params.width = holder.layoutWidth;
            holder.imageView.setLayoutParams(params);
        }
        GlideImageLoader.with(context).load((images.get(position)).toString()).into(holder.imageView);
        // The position is captured at bind time; setImages refreshes every row, so the listeners
        // are rebuilt with current positions after each change.
        holder.imageView.setOnClickListener(new ThreeImageClickListener(this, position));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only makes AdThreeImageViewHolder, so this cast holds for every row.
        bindImage((AdThreeImageViewHolder) holder, position);
    }

    public void setImages(List<String> images) {
        // When a different list is passed, clear() empties the list held before this call. After
        // an earlier call, that is the caller's previous list.
        if (this.images != images) {
            this.images.clear();
        }
        this.images = images;
        this.transferListener.setSourceImageList(this.images);
        this.transferListener.setThumbnailImageList(this.images);
        // Every row's size depends on images.size(), so a change in count changes all rows and a
        // full refresh is needed. Example: going from one path to two shrinks the first row from
        // 300 dp to 200 dp.
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // After setImages this is the caller's list, so edits the caller makes to it show on the
        // next refresh.
        return images.size();
    }

    public class AdThreeImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private int layoutWidth;
        private int layoutHeight;

        public AdThreeImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.adapter_advertisement_image);
            // Read before any bind changes the params, so these hold the row layout's own values.
            // They may be the LayoutParams constants MATCH_PARENT (-1) or WRAP_CONTENT (-2) rather
            // than pixels, and are restored as they are.
            layoutWidth = imageView.getLayoutParams().width;
            layoutHeight = imageView.getLayoutParams().height;
        }
    }
}
