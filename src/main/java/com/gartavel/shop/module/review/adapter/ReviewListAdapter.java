/*
 * Adapts pages of reviews to rows of a recycler list. addList collects every non-empty image URL,
 * rewritten from "/wap/" to "/view/", into imageUrls before adding the reviews, and clear empties
 * both together. Each row holder owns its own thumbnail adapter, which is rebound to the review's
 * images on every bind. Binding attaches a selection handler to the thumbnail adapter, so
 * thumbnail taps notify that handler before the photo viewer opens.
 */
package com.gartavel.shop.module.review.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.module.review.bean.ReviewBean;
import com.gartavel.shop.view.CustomRealHeightGridView;
import com.gartavel.utils.MiscUtils;
import com.shop.view.urecyclerview.URecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReviewListAdapter extends URecyclerAdapter<ReviewBean> {
    private Activity activity;
    /**
     * Grows across all loaded pages and is kept in step with the review data by addList and clear.
     */
    ArrayList<String> imageUrls = new ArrayList<>();


    public ReviewListAdapter(Activity activity) {
        this.activity = activity;
    }

    public interface ReviewClickListener {
        void onItemClick(View view, int productId);
    }

    @Override
    public void addList(List<ReviewBean> datas) {
        // A null page returns before anything is added.
        if (datas == null) {
            return;
        }
        for (ReviewBean d : datas) {
            // A review with a null image list is skipped; one with images adds each URL in order.
            // For example, two reviews with two and one images add three URLs.
            for (int i = 0; d.review_image != null && i < d.review_image.size(); i++) {
                String imageUrl = MiscUtils.replaceSubstring(d.review_image.get(i), "/wap/", "/view/");
                // URLs that come out empty after rewriting are left out.
                if (!TextUtils.isEmpty(imageUrl)) {
                    imageUrls.add(imageUrl);
                }
            }
        }
        super.addList(datas);
    }

    @Override
    public void clear() {
        if (mDatas != null) {
            mDatas.clear();
        }

        imageUrls.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemCount() {
        return mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        // Explicit layout params make each row span the full width and fit its content height.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_review, parent, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ReviewViewHolder(view);
    }

    @Override
    public void onBindRecyclerViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReviewViewHolder) {
            final ReviewViewHolder vh = (ReviewViewHolder) holder;
            ReviewBean review = mDatas.get(position);
            // The default avatar drawable is passed for all three image states.
            ImageLoadHelper.loadWithThreeResources(vh.avatarView.getContext(), review.avatars_url, vh.avatarView, R.drawable.ico_avatar_default, R.drawable.ico_avatar_default, R.drawable.ico_avatar_default);
            vh.customerName.setText(review.username);
            vh.timeText.setText(review.reviewed_at);

            String tempAttr = new StringBuilder().toString();
            if (TextUtils.isEmpty(tempAttr)) {
                vh.attrText.setVisibility(View.GONE);
            } else {
                vh.attrText.setVisibility(View.VISIBLE);
            }
            vh.attrText.setText(tempAttr);
            vh.contentText.setText(review.review);

            // Hidden first on every bind because rows are recycled; it is shown again only when
            // this review has images.
            vh.photoLayout.setVisibility(View.GONE);
            if (review.review_image != null && review.review_image.size() > 0) {
                vh.photoLayout.setVisibility(View.VISIBLE);
                vh.photoGrid.setVisibility(View.VISIBLE);

            }
            // Each holder reuses its own thumbnail adapter; setImages below refreshes it with this
            // review's images.
            vh.photoGrid.setAdapter(vh.imageAdapter);
            vh.imageAdapter.setImages(review.review_image);
            // Setting a listener here means thumbnail taps in this list pass the original URLs to
            // the photo viewer.
            vh.imageAdapter.setOnImageSelectListener(new ImageSelectHandler(this));
            vh.bottomLine.setVisibility(View.GONE);

            vh.contentText.setOnClickListener(new EmptyClickListener(this));
        }
    }

    /**
     * Looks up the row's views once and creates one thumbnail adapter that stays with the holder
     * for all later bindings.
     */
    class ReviewViewHolder extends RecyclerView.ViewHolder {

        public TextView contentText;
        public TextView timeText;
        public TextView customerName;
        public TextView attrText;
        ReviewImageAdapter imageAdapter;
        public CustomRealHeightGridView photoGrid;
        public ImageView avatarView;
        public View photoLayout;
        public View bottomLine;

        public ReviewViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tvContent);
            timeText = itemView.findViewById(R.id.tvReviewTime);
            customerName = itemView.findViewById(R.id.tvCustomerName);
            attrText = itemView.findViewById(R.id.tvItemAttr);
            photoLayout = itemView.findViewById(R.id.layoutPhoto);
            imageAdapter = new ReviewImageAdapter(activity);
            photoGrid = itemView.findViewById(R.id.gvReviewPhoto);
            avatarView = itemView.findViewById(R.id.ivCustomer);
            bottomLine = itemView.findViewById(R.id.bottomLine);
        }
    }


    @Override
    protected int footColorHandler() {
        return R.color.white;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
