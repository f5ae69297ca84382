/*
 * Adapter for the product image banner, where each String in the bound list is an image URL shown
 * as a square, screen-wide ImageView. Binding tags each image with its position and shares one
 * BannerPhotoClickListener. That listener reads the tag and the separate images list to open the
 * photo viewer, so images is expected to line up with the bound list. Only the first image bound
 * gets the shared-element transition name. Spacing between items comes from dividerHandler as
 * transparent gaps.
 */
package com.gartavel.shop.module.detail.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.ui.SharedElementHelper;
import com.gartavel.utils.DisplayUtils;
import com.shop.view.urecyclerview.UDividerItem;
import com.shop.view.urecyclerview.URecyclerAdapter;

import java.util.List;

public class ProductBannerAdapter extends URecyclerAdapter<String> {
    Activity activity;

    private BannerClickListener itemClickListener;

    private SharedElementHelper loadCallback;

    private float ratio = 1F;

    /**
     * Set after the first bind so applyTransitionName runs once for the adapter's lifetime, never
     * for later or recycled holders.
     */
    private boolean notified = false;

    /**
     * One listener instance serves every banner image and tells them apart by the position tag.
     */
    private View.OnClickListener clickListener = new BannerPhotoClickListener(this);

    List<String> images;

    public ProductBannerAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setItemClickListener(BannerClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setLoadCallback(SharedElementHelper loadCallback) {
        this.loadCallback = loadCallback;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    /**
     * Replaces the list reference without notifying, so callers refresh the view themselves; the
     * list must be non-null before getAdapterItemCount runs.
     */
    public void setDatas(List<String> datas) {
        this.mDatas = datas;
    }

    @Override
    public void clear() {
        // A null list is tolerated here, and the view is still notified.
        if (mDatas != null) {
            mDatas.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public UDividerItem dividerHandler(int position, int left, int top, int right) {
        UDividerItem item = new UDividerItem();
        if (position == 0) {
            // Only the rect's right value is set, to twice top: with top 6, every item but the
            // last gets 12 and the last an all-zero rect. A one-item list hits this first branch
            // and keeps the gap.
            item.dividerRect = new Rect(0, 0, top * 2, 0);
        } else if (position == mDatas.size() - 1) {
            item.dividerRect = new Rect(0, 0, 0, 0);
        } else {
            item.dividerRect = new Rect(0, 0, top * 2, 0);
        }

        item.dividerType = 2;
        item.dividerColor = ContextCompat.getColor(activity, android.R.color.transparent);
        return item;
    }

    @Override
    public int getAdapterItemCount() {
        return mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(activity).inflate(R.layout.item_product_banner, parent, false);
        item.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new BannerViewHolder(item);
    }

    @Override
    public void onBindRecyclerViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        if (viewholder instanceof BannerViewHolder) {
            BannerViewHolder holder = (BannerViewHolder) viewholder;
            String imageUrl = mDatas.get(position);

            if (!notified && loadCallback != null) {
                loadCallback.applyTransitionName(holder.bannerImage);
                notified = true;
            }

            // Both sides take the screen width, so every banner is square whatever the source
            // image's proportions.
            int width = DisplayUtils.getScreenWidth(activity);
            holder.bannerImage.getLayoutParams().width = width;
            holder.bannerImage.getLayoutParams().height = width;

            ImageLoadHelper.loadWithThreeResources(activity, imageUrl, holder.bannerImage, R.drawable.ic_loading, R.drawable.ic_loading, R.drawable.ic_loading);
            // Position saved under this key for BannerPhotoClickListener, which parses it back to
            // index the images list.
            holder.bannerImage.setTag(R.id.product_banner_banner_image, position);
            holder.bannerImage.setOnClickListener(clickListener);

            holder.itemView.setTag(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView bannerImage;

        public BannerViewHolder(View view) {
            super(view);
            bannerImage = (ImageView) view.findViewById(R.id.ivBanner);
        }
    }

    public interface BannerClickListener {

        void onImageClick(View view);

    }

}
