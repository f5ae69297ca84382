/*
 * Renders a mixed list from the inherited mDatas. It holds PreferenceItem rows (title, icon,
 * arrow, description, badge), SpaceItem gaps of a set height and color, a SignOutItem row, and an
 * OrderCount row with four counters. getItemRecyclerViewType picks a view type from each entry's
 * class, onCreateRecyclerViewHolder inflates the matching layout, and onBindRecyclerViewHolder
 * fills it and attaches click listeners. Every click reaches the single ItemClickListener as a
 * PreferenceItem. Normal rows pass their own item through the view tag, while the fixed buttons
 * build a new item whose type marks the button: 1 to 4 for the counters, and 5 for both the order
 * entry and sign-out.
 */
package com.gartavel.shop.module.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartavel.shop.R;
import com.gartavel.shop.module.common.bean.PreferenceItem;
import com.gartavel.utils.StringUtils;
import com.readystatesoftware.viewbadger.BadgeView;
import com.shop.view.urecyclerview.URecyclerAdapter;

import java.io.Serializable;

public class PreferenceAdapter extends URecyclerAdapter<Object> {
    /**
     * Being Serializable, an implementation can be put into a Bundle or Intent as a serializable
     * extra.
     */
    public interface ItemClickListener extends Serializable {
        void onItemClick(View view, PreferenceItem item);
    }

    /**
     * View-type codes returned by getItemRecyclerViewType and matched in
     * onCreateRecyclerViewHolder; they only have to differ from one another.
     */
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_SPACE = 2;
    private static final int TYPE_SIGN_OUT = 3;
    private static final int TYPE_ORDER = 4;


    private Context context;

    /**
     * Package-private so the separate click listener classes can read it; each of them checks it
     * for null before calling.
     */
    ItemClickListener listener;

    public PreferenceAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(ItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public void clear() {
        if (mDatas != null) {
            mDatas.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemCount() {
        // Needs mDatas to be non-null, even though clear tolerates a null list.
        return mDatas.size();
    }

    @Override
    public int getItemRecyclerViewType(int position) {
        // The class of each entry decides its type. Anything that is not one of the three inner
        // classes becomes TYPE_NORMAL and is later cast to PreferenceItem, so any other object in
        // the list throws ClassCastException when it is bound.
        if (mDatas.get(position) instanceof SpaceItem) {
            return TYPE_SPACE;
        } else if(mDatas.get(position) instanceof SignOutItem) {
            return TYPE_SIGN_OUT;
        } else if(mDatas.get(position) instanceof OrderCount) {
            return TYPE_ORDER;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_SPACE) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_preference_space, parent, false);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            return new SpaceViewHolder(view);
        } else if (viewType == TYPE_SIGN_OUT) {
            // Sign-out and order rows keep the layout params they get from inflation. Space and
            // normal rows are instead forced to full width and wrapped height.
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_sign_out, parent, false);
            return new SignOutViewHolder(view);

        } else if (viewType == TYPE_ORDER) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_my_center_order, parent, false);
            return new OrderViewHolder(view);

        } else {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_preference, parent, false);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            return new PreferenceViewHolder(view);
        }
    }

    @Override
    public void onBindRecyclerViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class mirrors the entry class chosen in getItemRecyclerViewType, so each cast
        // below matches the entry at that position.
        if (holder instanceof PreferenceViewHolder) {
            PreferenceViewHolder preferenceViewHolder = (PreferenceViewHolder) holder;
            PreferenceItem item = (PreferenceItem) mDatas.get(position);
            preferenceViewHolder.title.setText(item.title);
            // A resource id of zero or below sets the icon to GONE, so an item without an icon
            // takes no space in the row; the arrow follows the same rule below.
            if (item.iconRes <= 0) {
                preferenceViewHolder.icon.setVisibility(View.GONE);
            } else {
                preferenceViewHolder.icon.setVisibility(View.VISIBLE);
                preferenceViewHolder.icon.setImageResource(item.iconRes);
            }
            if (item.arrowRes > 0) {
                preferenceViewHolder.arrow.setVisibility(View.VISIBLE);
                preferenceViewHolder.arrow.setImageResource(item.arrowRes);
            } else {
                preferenceViewHolder.arrow.setVisibility(View.GONE);
            }

            preferenceViewHolder.bottomLine.setVisibility(item.showBottomLine ? View.VISIBLE : View.GONE);

            // The badge and the description are hidden first and shown again only when their text
            // is non-empty, so a recycled holder never keeps the previous row's badge or
            // description.
            preferenceViewHolder.badge.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.hint)) {
                preferenceViewHolder.badge.setVisibility(View.VISIBLE);
                preferenceViewHolder.badge.setText(item.hint);
                preferenceViewHolder.badge.setTextColor(Color.WHITE);
                preferenceViewHolder.badge.setBadgeBackgroundColor(Color.parseColor("#F85184"));
                preferenceViewHolder.badge.setBadgeMargin(9);
                preferenceViewHolder.badge.show();
            }

            preferenceViewHolder.des.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(item.des)) {
                preferenceViewHolder.des.setVisibility(View.VISIBLE);
                preferenceViewHolder.des.setText(item.des);
            }

            // The tag carries the item to TagClickListener, which reads it back at click time
            // instead of holding a position.
            preferenceViewHolder.itemLayout.setTag(item);

            preferenceViewHolder.itemLayout.setOnClickListener(new TagClickListener(this));

        } else if (holder instanceof SpaceViewHolder) {
            SpaceViewHolder spaceViewHolder = (SpaceViewHolder) holder;
            SpaceItem item = (SpaceItem) mDatas.get(position);
            ViewGroup.LayoutParams params = spaceViewHolder.space.getLayoutParams();
            // The height is in pixels, as LayoutParams uses; for example, height 20 gives a
            // 20-pixel gap.
            params.height = item.height;
            spaceViewHolder.space.setLayoutParams(params);
            // A backgroundRes of 0 leaves the current background; any other value is resolved as a
            // color resource through ContextCompat.
            if(item.backgroundRes != 0){
                spaceViewHolder.space.setBackgroundColor(ContextCompat.getColor(spaceViewHolder.space.getContext(), item.backgroundRes));
            }
        } else if(holder instanceof SignOutViewHolder){
            ((SignOutViewHolder)holder).signOutView.setOnClickListener(new SignOutClickListener(this));
        } else if(holder instanceof OrderViewHolder){
            OrderViewHolder orderViewHolder = (OrderViewHolder)holder;

            // The entry's four counts each drive one badge with the same rule: 0 hides it, above
            // 99 shows the 99-plus text, and any other value shows the number.
            OrderCount orderCount = (OrderCount)mDatas.get(position);

            int unpaid = orderCount.unpaid;
            int receive = orderCount.receive;
            int review = orderCount.review;
            int refund = orderCount.refund;

            // For example, an unpaid count of 120 shows this string, 5 shows the digit 5, and 0
            // hides the badge.
            String more99 = context.getResources().getString(R.string.order_99_plus);

            // 待付款
            if (unpaid != 0){
                orderViewHolder.unpaidBadge.setBadgeBackgroundColor(context.getResources().getColor(R.color.common_pink_color));
                if (unpaid > 99){
                    orderViewHolder.unpaidBadge.setText(more99);
                } else{
                    orderViewHolder.unpaidBadge.setText(StringUtils.valueOf(unpaid));
                }
                orderViewHolder.unpaidBadge.setTextColor(Color.WHITE);
                orderViewHolder.unpaidBadge.setBadgeMargin(12);
                orderViewHolder.unpaidBadge.show();
            } else {
                orderViewHolder.unpaidBadge.hide();
            }

            // 待收货
            if (receive != 0){
                if (receive > 99){
                    orderViewHolder.receiveBadge.setText(more99);
                } else{
                    orderViewHolder.receiveBadge.setText(StringUtils.valueOf(receive));
                }
                orderViewHolder.receiveBadge.setBadgeBackgroundColor(context.getResources().getColor(R.color.common_pink_color));
                orderViewHolder.receiveBadge.setTextColor(Color.WHITE);
                orderViewHolder.receiveBadge.setBadgeMargin(12);
                orderViewHolder.receiveBadge.show();
            } else {
                orderViewHolder.receiveBadge.hide();
            }

            //待评论
            if (review != 0){
                if (review > 99){
                    orderViewHolder.reviewBadge.setText(more99);
                } else{
                    orderViewHolder.reviewBadge.setText(StringUtils.valueOf(review));
                }
                orderViewHolder.reviewBadge.setBadgeBackgroundColor(context.getResources().getColor(R.color.common_pink_color));
                orderViewHolder.reviewBadge.setTextColor(Color.WHITE);
                orderViewHolder.reviewBadge.setBadgeMargin(12);
                orderViewHolder.reviewBadge.show();
            } else {
                orderViewHolder.reviewBadge.hide();
            }

            //退货
            if (refund != 0){
                if (refund > 99){
                    orderViewHolder.refundBadge.setText(more99);
                } else{
                    orderViewHolder.refundBadge.setText(StringUtils.valueOf(refund));
                }
                orderViewHolder.refundBadge.setBadgeBackgroundColor(context.getResources().getColor(R.color.common_pink_color));
                orderViewHolder.refundBadge.setTextColor(Color.WHITE);
                orderViewHolder.refundBadge.setBadgeMargin(12);
                orderViewHolder.refundBadge.show();
            } else {
                orderViewHolder.refundBadge.hide();
            }

            // Each of the five tappable areas gets a listener that reports a fixed type, and the
            // listeners are recreated on every bind.
            orderViewHolder.unpaidLayout.setOnClickListener(new UnpaidClickListener(this));
            orderViewHolder.receiveLayout.setOnClickListener(new ReceiveClickListener(this));
            orderViewHolder.reviewLayout.setOnClickListener(new ReviewClickListener(this));
            orderViewHolder.refundLayout.setOnClickListener(new RefundClickListener(this));
            orderViewHolder.orderLayout.setOnClickListener(new OrderClickListener(this));

        }
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so an entry's id follows its index rather than its content.
        return position;
    }

    /**
     * Looks up the row's views once per inflated view, so binding does not repeat findViewById.
     */
    class PreferenceViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        ImageView arrow;
        TextView title;
        TextView des;
        View itemLayout;
        View bottomLine;
        BadgeView badge;

        PreferenceViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.ivItem);
            arrow = (ImageView) itemView.findViewById(R.id.ivArrow);
            title = (TextView) itemView.findViewById(R.id.tvTitle);
            des = (TextView) itemView.findViewById(R.id.tvDes);
            badge = (BadgeView) itemView.findViewById(R.id.bvDot);
            itemLayout = itemView.findViewById(R.id.layoutItem);
            bottomLine = itemView.findViewById(R.id.bottomLine);
        }
    }

    class SpaceViewHolder extends RecyclerView.ViewHolder {
        View space;

        SpaceViewHolder(View itemView) {
            super(itemView);
            space = itemView.findViewById(R.id.space);
        }
    }

    class SignOutViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView signOutView;

        SignOutViewHolder(View itemView) {
            super(itemView);
            signOutView = (AppCompatTextView) itemView.findViewById(R.id.tv_sign_out);
        }
    }

    /**
     * Non-static inner class, so an instance needs an enclosing adapter, for example adapter.new
     * SpaceItem(). height is in pixels, and backgroundRes is a color resource, or 0 to keep the
     * view's background.
     */
    public class SpaceItem {
        public int height;
        @ColorRes
        public int backgroundRes;
    }

    /**
     * Carries no data; each instance in mDatas alone produces one sign-out row.
     */
    public class SignOutItem {

    }

    /**
     * Holds the four counter badges and the five tappable areas; orderLayout is the area for the
     * whole order entry, which reports type 5.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {

        BadgeView unpaidBadge;
        BadgeView receiveBadge;
        BadgeView reviewBadge;
        BadgeView refundBadge;

        RelativeLayout unpaidLayout;
        RelativeLayout receiveLayout;
        RelativeLayout reviewLayout;
        RelativeLayout refundLayout;
        RelativeLayout orderLayout;

        OrderViewHolder(View itemView) {
            super(itemView);

            unpaidBadge = (BadgeView)itemView.findViewById(R.id.tvUnpaidNum);
            receiveBadge = (BadgeView)itemView.findViewById(R.id.bvReceiveNum);
            reviewBadge = (BadgeView)itemView.findViewById(R.id.bvReviewNum);
            refundBadge = (BadgeView)itemView.findViewById(R.id.bvRefundNum);

            unpaidLayout = (RelativeLayout) itemView.findViewById(R.id.layoutUnpaid);
            receiveLayout = (RelativeLayout) itemView.findViewById(R.id.layoutReceive);
            reviewLayout = (RelativeLayout) itemView.findViewById(R.id.layoutReview);
            refundLayout = (RelativeLayout) itemView.findViewById(R.id.layoutRefund);
            orderLayout = (RelativeLayout) itemView.findViewById(R.id.layoutOrder);
        }
    }

    /**
     * Counts for the four order badges. This is also an inner class, so it is created through an
     * adapter instance.
     */
    public class OrderCount {
        public int unpaid;
        public int receive;
        public int review;
        public int refund;
    }

}
