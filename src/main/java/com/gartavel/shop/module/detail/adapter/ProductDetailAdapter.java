/*
 * Drives the product detail list, a single RecyclerView of mixed objects. These are the product
 * info row with prices, platform links and follow/share buttons, plus function rows, subtitles,
 * description images, HTML description, reviews, more-comments and no-comment rows, and spacers.
 * getItemRecyclerViewType maps each object's class to a view type, onCreateRecyclerViewHolder
 * inflates the matching layout, and onBindRecyclerViewHolder casts the same position back to its
 * bean. The package's listener classes read the package-private listener and context fields and
 * pass on the tag, usually the row's bean, that binding placed on the clicked view.
 * setActivityInfo and updateProductInfo refresh the product info row when its data changes.
 */
package com.gartavel.shop.module.detail.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartavel.constants.UserSession;
import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.module.account.bean.UserBean;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.detail.bean.ProductHuoDongBean;
import com.gartavel.shop.module.detail.bean.ProductInfoBean;
import com.gartavel.shop.module.detail.bean.ProductPlatformBean;
import com.gartavel.shop.module.review.adapter.ReviewImageAdapter;
import com.gartavel.shop.module.review.bean.ReviewBean;
import com.gartavel.shop.view.AutoWrapViewGroup;
import com.gartavel.shop.view.CustomRealHeightGridView;
import com.gartavel.shop.view.MyWebView;
import com.gartavel.utils.DisplayUtils;
import com.gartavel.utils.MiscUtils;
import com.gartavel.utils.StringUtils;
import com.shop.view.urecyclerview.UDividerItem;
import com.shop.view.urecyclerview.URecyclerAdapter;

import java.util.List;

public class ProductDetailAdapter extends URecyclerAdapter<Object> {

    /**
     * View type ids returned by getItemRecyclerViewType; TYPE_DESCRIPTION continues the sequence
     * in decimal after 0X9.
     */
    private static final int TYPE_RESERVED       = 0X1;
    private static final int TYPE_PRODUCT_INFO   = 0X2;    // 商品简要信息
    private static final int TYPE_FUNCTION       = 0X3;    // 功能按钮项
    private static final int TYPE_SUB_TITLE      = 0X4;    // 子标题和说明
    private static final int TYPE_IMAGE          = 0X5;    // 单张图片
    private static final int TYPE_REVIEW         = 0X6;    // 评论
    private static final int TYPE_COMMENT_MORE   = 0X7;    // 查看更多评论
    private static final int TYPE_NO_COMMENT     = 0X8;    // 无评论信息提示
    private static final int TYPE_SPACE          = 0X9;    // 空白分隔项
    private static final int TYPE_DESCRIPTION    = 10;     // 详情

    /**
     * Package-private so the click listener classes in this package can read it; while null,
     * follow, share and function taps are dropped.
     */
    ItemClickListener listener;

    /**
     * One shared instance handles every description image; the clicked container's tag carries its
     * DescriptionImage.
     */
    private View.OnClickListener imageClickListener = new ActionClickListener(this);

    private Activity activity;

    /**
     * Same object as activity, kept package-private as a Context for PlatformClickListener and for
     * inflating layouts.
     */
    Context context;

    /**
     * When non-null, the product info row shows this activity's price as the final price,
     * overriding both member and regular pricing.
     */
    private ProductHuoDongBean activityInfo;
    
    public ProductDetailAdapter(Activity activity) {
        this.activity = activity;
        context = activity;
    }

    /**
     * The whole list is notified so the product info row rebinds and picks up or drops the
     * activity price.
     */
    public void setActivityInfo(ProductHuoDongBean activityInfo) {
        this.activityInfo = activityInfo;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces every ProductInfoBean entry in place, not just the first, and hands each index to
     * updateData; list size and positions stay unchanged, and nothing happens if no entry matches.
     */
    public void updateProductInfo(ProductInfoBean productInfoBean) {
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i) instanceof ProductInfoBean) {
                mDatas.set(i, productInfoBean);
                updateData(i, productInfoBean);
            }
        }
    }
    
    @Override
    public void clearAll() {
        super.clearAll();
        // Notifies after the base class clears so the RecyclerView drops rows bound to the old
        // data.
        notifyDataSetChanged();
    }

    @Override
    public UDividerItem dividerHandler(int itemViewType, int left, int top, int right) {
        return super.dividerHandler(itemViewType, left, top, right);
    }

    @Override
    public int getAdapterItemCount() {
        return mDatas.size();
    }

    @Override
    @ColorRes
    protected int footColorHandler() {
        // Returns a color resource id, not a resolved color value, as @ColorRes marks.
        return android.R.color.transparent;
    }

    @Override
    public int getItemRecyclerViewType(int posititon) {
        // Checks the bean's class in fixed order and returns the first match. Anything matching
        // none, a SpaceBean included, becomes TYPE_SPACE, whose binding casts it to SpaceBean, so
        // every other object must be one of the listed classes.
        if ((mDatas.get(posititon) instanceof ProductInfoBean)) {
            return TYPE_PRODUCT_INFO;
        } else if ((mDatas.get(posititon) instanceof SubTitleBean)) {
            return TYPE_SUB_TITLE;
        } else if ((mDatas.get(posititon) instanceof FunctionBean)) {
            return TYPE_FUNCTION;
        } else if ((mDatas.get(posititon) instanceof ReviewBean)) {
            return TYPE_REVIEW;
        } else if ((mDatas.get(posititon) instanceof CommentMoreBean)) {
            return TYPE_COMMENT_MORE;
        } else if ((mDatas.get(posititon) instanceof NoCommentBean)) {
            return TYPE_NO_COMMENT;
        } else if ((mDatas.get(posititon) instanceof ProductInfoBean.DescriptionImage)) {
            return TYPE_IMAGE;
        } else if (mDatas.get(posititon) instanceof DescriptionBean) {
            return TYPE_DESCRIPTION;
        }

        return TYPE_SPACE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        // Each branch swaps the inflated params for full-width, wrap-height RecyclerView params;
        // any type not named, TYPE_SPACE included, gets the spacer layout.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_PRODUCT_INFO) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_product_detail, parent, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new ProductInfoViewHolder(view);
        } else if (viewType == TYPE_FUNCTION) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_product_function, parent, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new FunctionViewHolder(view);
        } else if (viewType == TYPE_SUB_TITLE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_product_sub_title, parent, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new SubTitleViewHolder(view);
        } else if (viewType == TYPE_IMAGE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_product_image, parent, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new ImageViewHolder(view);
        } else if (viewType == TYPE_DESCRIPTION) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_product_detail_description, parent, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new DescriptionViewHolder(view);
        } else if (viewType == TYPE_REVIEW) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_review, parent, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new ReviewViewHolder(view);
        } else if (viewType == TYPE_NO_COMMENT) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_product_detail_no_comment, parent, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new NoCommentViewHolder(view);
        } else if (viewType == TYPE_COMMENT_MORE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_product_comment_more, parent, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new CommentMoreViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_common_space, parent, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new SpaceViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindRecyclerViewHolder(final RecyclerView.ViewHolder viewholder, int position) {
        if (viewholder instanceof ProductInfoViewHolder) {
            // Membership for the struck price comes from the stored UserPrefs user, while the
            // price colour below reads UserSession's user; both are looked up on every bind.
            UserBean user = new UserPrefs(context).getUser();
            ProductInfoViewHolder holder = (ProductInfoViewHolder) viewholder;
            ProductInfoBean bean = (ProductInfoBean) mDatas.get(position);

            holder.productName.setText(bean.long_title);
            
            if (UserSession.getInstance().getUser().is_membership) {
                holder.price.setTextColor(ContextCompat.getColor(context, R.color.common_red_color));
            } else {
                holder.price.setTextColor(ContextCompat.getColor(context, R.color.common_black_99_color));
            }

            // Default state: discount_price in the secondary label and price as the final price,
            // with strike-through cleared because a recycled holder may still carry it from a
            // member or activity bind.
            holder.price.setText("会员价￥" + bean.discount_price);
            holder.finalPrice.setText("￥" + bean.price);
            holder.price.setPaintFlags(holder.price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

            // Members swap the roles. For price 100 and discount 80 they see a struck 100 label
            // and final ￥80, while non-members see an unstruck 80 label and final ￥100.
            if (user.is_membership) {
                holder.price.setText("原价￥" + bean.price);
                holder.finalPrice.setText("￥" + bean.discount_price);
                holder.price.setPaintFlags(holder.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            
            // Applied last, so it overrides both cases above: with an activity price of 70 the
            // final reads ￥70 and the struck label keeps the regular price.
            if (activityInfo != null) {
                holder.price.setText("原价￥" + bean.price);
                holder.finalPrice.setText("￥" + activityInfo.getActivity_price());
                holder.price.setPaintFlags(holder.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            holder.priceContainer.setHorizontalSpacing(context.getResources().getDimension(R.dimen.dp_8));
            holder.priceContainer.setVerticalSpacing(context.getResources().getDimension(R.dimen.dp_8));
            // Cleared first because a recycled holder still holds platform rows from its previous
            // product.
            holder.priceContainer.removeAllViews();
            // One LayoutParams instance is shared by every platform row added below.
            LinearLayout.LayoutParams platformItemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            
            holder.jdPrice.setVisibility(View.GONE);
            
            holder.priceContainer.setVisibility(View.VISIBLE);
            // Adds one row per platform showing its name and price, and a tap on it opens that
            // platform's url; a null or empty list hides the container instead.
            if (bean.productPlatforms != null && bean.productPlatforms.size() > 0) {
                for (int i = 0; i < bean.productPlatforms.size(); i++) {
                    ProductPlatformBean platformBean = bean.productPlatforms.get(i);

                    View vPlatform = View.inflate(context, R.layout.item_product_platform_price, null);
                    TextView tvName = (TextView) vPlatform.findViewById(R.id.tvName);
                    tvName.setText(platformBean.name + "￥" + platformBean.price);
                    holder.priceContainer.addView(vPlatform, platformItemLayoutParams);

                    tvName.setOnClickListener(new PlatformClickListener(this, platformBean));
                }
            } else {
                holder.priceContainer.setVisibility(View.GONE);
            }
            
            // favored selects the follow button's label, colour and icon; both branches set all
            // three so a recycled holder keeps no stale state.
            if (bean.favored) {
                holder.collectText.setText("已关注");
                holder.collectText.setTextColor(ContextCompat.getColor(context, R.color.common_red_color));
                holder.collectIcon.setImageResource(R.drawable.ic_product_attention_select);
            } else {
                holder.collectText.setText("关注");
                holder.collectText.setTextColor(ContextCompat.getColor(context, R.color.common_black_99_color));
                holder.collectIcon.setImageResource(R.drawable.ic_product_attention);
            }
            
            // The ProductInfoBean travels as the tag, so onItemClick receives it for follow and
            // share taps; new listener objects are created on each bind.
            holder.collectLayout.setTag(bean);
            holder.collectLayout.setOnClickListener(new CollectClickListener(this));

            holder.shareLayout.setTag(bean);
            holder.shareLayout.setOnClickListener(new ShareClickListener(this));
            
            holder.mallRecommend.setVisibility(View.GONE);
          
        } else if (viewholder instanceof SubTitleViewHolder) {
            SubTitleViewHolder holder = (SubTitleViewHolder) viewholder;
            SubTitleBean bean = (SubTitleBean) mDatas.get(position);
            holder.titleText.setText(bean.title);

        } else if (viewholder instanceof FunctionViewHolder) {
            FunctionViewHolder holder = (FunctionViewHolder) viewholder;
            FunctionBean bean = (FunctionBean) mDatas.get(position);
            holder.titleText.setText(bean.title);
            // The FunctionBean becomes the tag delivered to ItemClickListener.onItemClick.
            holder.itemLayout.setTag(bean);
            holder.itemLayout.setOnClickListener(new FunctionItemClickListener(this));

            // Reset to hidden first so a recycled holder doesn't keep a line from an earlier row;
            // only showBadge makes it visible.
            holder.bottomLine.setVisibility(View.GONE);

            if (bean.showBadge) {
                holder.bottomLine.setVisibility(View.VISIBLE);
            }

        } else if (viewholder instanceof NoCommentViewHolder) {
            NoCommentViewHolder holder = (NoCommentViewHolder) viewholder;
            NoCommentBean bean = (NoCommentBean) mDatas.get(position);
        } else if (viewholder instanceof ImageViewHolder) {
            ImageViewHolder holder = (ImageViewHolder) viewholder;
            ProductInfoBean.DescriptionImage bean = (ProductInfoBean.DescriptionImage) mDatas.get(position);
            holder.bindImage(bean);
        } else if (viewholder instanceof ReviewViewHolder) {
            ReviewViewHolder holder = (ReviewViewHolder) viewholder;
            ReviewBean bean = (ReviewBean) mDatas.get(position);

            // The same default avatar drawable fills all three placeholder slots.
            ImageLoadHelper.loadWithThreeResources(holder.avatar.getContext(), bean.avatars_url, holder.avatar,
                    R.drawable.ico_avatar_default, R.drawable.ico_avatar_default, R.drawable.ico_avatar_default);

            holder.customerName.setText(bean.username);
            holder.reviewTime.setText(bean.reviewed_at);

            StringBuilder builder = new StringBuilder();

            String attr = builder.toString();
            if (TextUtils.isEmpty(attr)) {
                holder.itemAttr.setVisibility(View.GONE);
            } else {
                holder.itemAttr.setVisibility(View.VISIBLE);
            }
            holder.itemAttr.setText(attr);
            holder.content.setText(bean.review);

            // Hidden by default and shown only when the review has images, so a recycled holder
            // drops the previous review's photo area.
            holder.photoLayout.setVisibility(View.GONE);
            if (bean.review_image != null && bean.review_image.size() > 0) {
                holder.photoLayout.setVisibility(View.VISIBLE);
                holder.photoGrid.setVisibility(View.VISIBLE);
            }

            // The holder's single ReviewImageAdapter is reattached and refilled with this review's
            // image list, possibly null, on every bind.
            holder.photoGrid.setAdapter(holder.photoAdapter);
            holder.photoAdapter.setImages(bean.review_image);

            // Photo selections and text taps get do-nothing listeners, so neither opens anything
            // from this list.
            holder.photoAdapter.setOnImageSelectListener(new ReviewPhotoNoOpListener(this));

            holder.bottomLine.setVisibility(View.GONE);

            holder.content.setOnClickListener(new NoOpClickListener(this));

        } else if (viewholder instanceof CommentMoreViewHolder) {
            CommentMoreViewHolder holder = (CommentMoreViewHolder) viewholder;
            CommentMoreBean bean = (CommentMoreBean) mDatas.get(position);

            // The CommentMoreBean is stored as the tag for ReviewClickListener to read.
            holder.moreText.setTag(bean);
            holder.moreText.setOnClickListener(new ReviewClickListener(this));

        } else if (viewholder instanceof SpaceViewHolder) {
            SpaceViewHolder holder = (SpaceViewHolder) viewholder;
            SpaceBean bean = (SpaceBean) mDatas.get(position);
            // bean.height goes straight into LayoutParams, so it is in pixels; setLayoutParams is
            // called again so the new height is laid out.
            ViewGroup.LayoutParams lp = holder.spaceView.getLayoutParams();
            lp.height = bean.height;
            holder.spaceView.setLayoutParams(lp);
            holder.spaceView.setBackgroundColor(Color.parseColor("#B1B1B1"));

        } else if (viewholder instanceof DescriptionViewHolder) {
            DescriptionViewHolder holder = (DescriptionViewHolder) viewholder;
            DescriptionBean bean = (DescriptionBean) mDatas.get(position);
            // Each bind reloads the HTML, so a recycled WebView replaces its previous content.
            holder.webView.loadDataWithBaseURL(null, bean.htmlContent, "text/html", "utf-8", null);
        }

    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever rows are inserted or removed
        // before it.
        return position;
    }

    /* ----------- ViewHolder ----------*/
    class ProductInfoViewHolder extends RecyclerView.ViewHolder {
        TextView productName;
        TextView jdPrice;
        TextView finalPrice;
        TextView price;
        TextView mallRecommend;
        View shareLayout;
        View collectLayout;
        ImageView collectIcon;
        TextView collectText;
        /**
         * Wrapping container rebuilt with one row per product platform on each bind.
         */
        AutoWrapViewGroup priceContainer;
        
        private ProductInfoViewHolder(View itemView) {
            super(itemView);
            productName = (TextView) itemView.findViewById(R.id.tvProductName);
            jdPrice = (TextView) itemView.findViewById(R.id.tvJDPrice);
            finalPrice = (TextView) itemView.findViewById(R.id.tvProductFinalPrice);
            price = (TextView) itemView.findViewById(R.id.tvProductPrice);
            mallRecommend = (TextView) itemView.findViewById(R.id.tvMallRecommend);
            shareLayout = itemView.findViewById(R.id.layoutShare);
            collectLayout = itemView.findViewById(R.id.layoutCollect);
            collectIcon = (ImageView) itemView.findViewById(R.id.ivCollect);
            collectText = (TextView) itemView.findViewById(R.id.tvCollect);
            priceContainer = (AutoWrapViewGroup) itemView.findViewById(R.id.mlflPrice);
        }
    }

    class SubTitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        
        private SubTitleViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tvTitle);
        }
    }

    class FunctionViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        View itemLayout;
        View bottomLine;

        private FunctionViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tvTitle);
            itemLayout = itemView.findViewById(R.id.layoutItem);
            bottomLine = itemView.findViewById(R.id.bottomLine);
        }
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public View imageContainer;

        private ImageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.ivImage);
            imageContainer = itemView.findViewById(R.id.layoutImage);
        }

        /**
         * Sizes the image before loading it. The screen width is passed as both bounds to
         * MiscUtils.computeAspectSize with the bean's width and height as strings, and the two
         * results become the ImageView's width and height.
         */
        private void bindImage(ProductInfoBean.DescriptionImage bean) {
            imageContainer.setVisibility(View.VISIBLE);

            int screenWidth = DisplayUtils.getScreenWidth(context);
            int[] resultSize = new int[2];

            // A zero dimension is replaced by 1×1 and written back into the bean, so such an image
            // is sized as a square.
            if (bean.width == 0 || bean.height == 0) {
                bean.width = 1;
                bean.height = 1;
            }

            MiscUtils.computeAspectSize(context, resultSize, screenWidth, screenWidth, StringUtils.valueOf(bean.width),
                    StringUtils.valueOf(bean.height));

            ViewGroup.LayoutParams lp = image.getLayoutParams();
            lp.width = resultSize[0];
            lp.height = resultSize[1];
            image.setLayoutParams(lp);

            ImageLoadHelper.load(activity, bean.url, image);

            imageContainer.setTag(bean);
            imageContainer.setOnClickListener(imageClickListener);
        }
    }

    class NoCommentViewHolder extends RecyclerView.ViewHolder {
        View itemLayout;

        private NoCommentViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.layoutItem);
        }
    }

    class ReviewViewHolder extends RecyclerView.ViewHolder {
        public TextView content;
        public TextView reviewTime;
        public TextView customerName;
        public TextView itemAttr;
        public View photoLayout;
        /**
         * Created once per holder and kept across binds; each bind swaps in that review's images.
         */
        ReviewImageAdapter photoAdapter;
        public CustomRealHeightGridView photoGrid;
        public ImageView avatar;
        public View bottomLine;

        public ReviewViewHolder(View itemView) {
            super(itemView);

            content = (TextView) itemView.findViewById(R.id.tvContent);
            reviewTime = (TextView) itemView.findViewById(R.id.tvReviewTime);
            customerName = (TextView) itemView.findViewById(R.id.tvCustomerName);
            itemAttr = (TextView) itemView.findViewById(R.id.tvItemAttr);
            photoLayout = itemView.findViewById(R.id.layoutPhoto);
            photoAdapter = new ReviewImageAdapter(activity);
            photoGrid = (CustomRealHeightGridView) itemView.findViewById(R.id.gvReviewPhoto);
            avatar = (ImageView) itemView.findViewById(R.id.ivCustomer);
            bottomLine = itemView.findViewById(R.id.bottomLine);
        }
    }

    class CommentMoreViewHolder extends RecyclerView.ViewHolder {
        private TextView moreText;
        private CommentMoreViewHolder(View itemView) {
            super(itemView);
            moreText = (TextView) itemView.findViewById(R.id.tvMore);
        }
    }

    /**
     * 分割item
     */
    class SpaceViewHolder extends RecyclerView.ViewHolder {
        View spaceView;

        private SpaceViewHolder(View itemView) {
            super(itemView);
            spaceView = itemView.findViewById(R.id.space);
        }
    }

    public class ImageGalleryBean {
        public List<String> thumbnails;
        public List<String> images;
        public String title;
        public String subtitle;
    }

    /**
     * These beans are inner, non-static classes, so callers create them through an adapter
     * instance, as in adapter.new SubTitleBean().
     */
    public class SubTitleBean {
        public String title;
        
    }

    public class CommentMoreBean {
        public String moreUrl;
    }

    public class NoCommentBean {
        public boolean showEmptyHint = false;
    }

    public class FunctionBean {
        public static final int TYPE_PRIMARY = 0X1;
        public static final int TYPE_SECONDARY = 0X2;

        /**
         * Binding reads only title and showBadge from this bean; showBadge toggles the row's
         * bottom line.
         */
        public String title;
        public int iconRes;
        public String description;
        public boolean showBadge = false;
    }

    public class SpaceBean {
        /**
         * Spacer height applied directly to the space view's LayoutParams.
         */
        public int height;
    }


    public class DescriptionBean {
        public String title;
        /**
         * The only field the description row renders; it is loaded as HTML into the WebView.
         */
        public String htmlContent;
        public String subtitle;
        public String url;

        public boolean expanded = false;
    }

    class DescriptionViewHolder extends RecyclerView.ViewHolder {

        public MyWebView webView;

        public DescriptionViewHolder(View itemView) {
            super(itemView);

            webView = (MyWebView) itemView.findViewById(R.id.webViewDes);

            // WebView settings are applied once per holder; binding only reloads content.
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setLoadWithOverviewMode(true);
            webView.setFocusable(false);
        }
    }

    /**
     * Receives the clicked view and the bean in its tag: the ProductInfoBean for follow and share,
     * the FunctionBean for function rows.
     */
    public interface ItemClickListener {
        void onItemClick(View view, Object item);
    }
}
