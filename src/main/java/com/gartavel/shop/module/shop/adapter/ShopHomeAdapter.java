/*
 * Drives the shop home list, one RecyclerView whose items are plain Objects of mixed kinds: logo,
 * hot-product, hot-mall and also-like section beans, HomeListBean product rows, and anything else
 * drawn as a blank spacer row. getItemRecyclerViewType maps each object's class to a view type,
 * and onCreateRecyclerViewHolder inflates the matching holder. The section holders own nested grid
 * RecyclerViews whose adapters receive the section's list on each bind. The public list-editing
 * methods put top items and banners at the head and a footer at the end, using addData, removeData
 * and updateData from the base adapter.
 */
package com.gartavel.shop.module.shop.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartavel.shop.R;
import com.gartavel.shop.module.home.bean.BannerPromotionBean;
import com.gartavel.shop.module.home.bean.HomeListBean;
import com.gartavel.shop.module.mall.bean.MallBean;
import com.gartavel.shop.module.shop.bean.LogoAreBean;
import com.gartavel.shop.view.GridLayoutManagerFixed;
import com.shop.view.urecyclerview.UDividerItem;
import com.shop.view.urecyclerview.UGridDividerItemDecoration;
import com.shop.view.urecyclerview.URecyclerAdapter;
import com.shop.view.urecyclerview.URecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ShopHomeAdapter extends URecyclerAdapter<Object> {

    /**
     * View-type ids returned by getItemRecyclerViewType and compared here only by equality. Every
     * object that is not one of the five section or product kinds maps to TYPE_SPACE.
     */
    private static final int TYPE_LOGO = 11;
    private static final int TYPE_HOT_PRODUCT = 3;
    private static final int TYPE_HOT_MALL = 4;
    private static final int TYPE_PRODUCT = 5;
    private static final int TYPE_ALSO_LIKE = 6;
    private static final int TYPE_SPACE = 9;

    /**
     * Package-visible so RatingClickListener and SoldCountClickListener can start screens with it.
     */
    Context context;

    /**
     * Exposed to callers through getTabIndex and setTabIndex; no other code in this class reads
     * it.
     */
    private int tabIndex = 0;
    private int spaceSize;

    public ShopHomeAdapter(Context context) {
        this.context = context;
        spaceSize = (int) this.context.getResources().getDimension(R.dimen.dp_6);
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    /**
     * Removes every SpaceBean and BannerPromotionBean, then inserts the given items at the head in
     * their given order. Both loops run backwards: the first so that removals do not shift indexes
     * still to be visited, the second so that repeated inserts at index 0 leave items[0] first.
     * For example, items [A, B] puts B at 0 and then A at 0, giving A, B, and then the old
     * entries. Objects of other kinds, such as section beans, stay and end up after the new items.
     */
    public void replaceTopItems(List<Object> items) {
        for (int i = mDatas.size() - 1; i >= 0; i--) {
            Object object = mDatas.get(i);
            if (object instanceof SpaceBean) {
                removeData(i);
                continue;
            }
            if (object instanceof BannerPromotionBean) {
                removeData(i);
                continue;
            }
        }
        for (int i = items.size() - 1; i >= 0; i--) {
            Object item = items.get(i);
            addData(0, item);
        }
    }

    public void updateBannerData(List<Object> topItems, List<Object> bannerItems) {
        // Each top item replaces the last existing object of exactly its class or, if there is
        // none, goes in at index 0. Walking backwards keeps newly inserted items in list order.
        for (int i = topItems.size() - 1; i >= 0; i--) {
            Object item = topItems.get(i);
            updateOrAddData(item);
        }
        // Banners go right after the top items, assuming the top items now fill the first
        // topItems.size() slots. With three top items and banners [X, Y], Y is inserted at 3 and
        // then X at 3, leaving X at 3 and Y at 4.
        int bannerIndex = topItems.size();
        // All old banners are removed before the new ones are inserted, so the banner set is
        // replaced as a whole, not merged.
        for (int i = mDatas.size() - 1; i >= 0; i--) {
            Object object = mDatas.get(i);
            if (object instanceof BannerPromotionBean) {
                removeData(i);
                continue;
            }
        }
        for (int i = bannerItems.size() - 1; i >= 0; i--) {
            Object item = bannerItems.get(i);
            // Entries of any other class in bannerItems are skipped.
            if (item instanceof BannerPromotionBean) {
                addData(bannerIndex, item);
            }
        }
    }

    /**
     * Matching is by exact runtime class, not instanceof or equals, and at most one object is
     * replaced. The scan runs from the end and stops at the first hit, so the last object of that
     * class in the list is the one updated. When nothing matches, the item goes to the top.
     */
    public void updateOrAddData(Object item) {
        boolean hasFind = false;
        for (int i = mDatas.size() - 1; i >= 0; i--) {
            Object object = mDatas.get(i);
            if (object.getClass() == item.getClass()) {
                updateData(i, item);
                hasFind = true;
                break;
            }
        }
        if (!hasFind) {
            addData(0, item);
        }
    }

    /**
     * Looks for a FooterBean of any instance and appends footerBean at the end only when none is
     * found, so repeated calls leave a single footer.
     */
    public void addFooterIfAbsent(FooterBean footerBean) {
        boolean hasFooter = false;
        for (int i = 0; i < mDatas.size(); i++) {
            Object object = mDatas.get(i);
            if (object instanceof FooterBean) {
                hasFooter = true;
                break;
            }
        }
        if (!hasFooter) {
            addData(mDatas.size(), footerBean);
        }
    }

    /**
     * Walks back from the end, removing each HomeListBean row and stopping as soon as it reaches a
     * FooterBean; objects of other kinds are passed over and kept. For example, [section, P1, P2]
     * becomes [section].
     */
    public void removeHomeListData() {
        for (int i = mDatas.size() - 1; i >= 0; i--) {
            Object object = mDatas.get(i);
            if (object instanceof HomeListBean) {
                removeData(i);
                continue;
            }
            if (object instanceof FooterBean) {
                break;
            }
        }
    }

    @Override
    public UDividerItem dividerHandler(int dp, int position, int viewType, int fillViewType) {
        // Builds a fresh divider instead of extending the base one: a zero rectangle, so rows here
        // get no extra spacing, drawn in the activity background colour.
        UDividerItem itemDivider = new UDividerItem();
        itemDivider.dividerRect = new Rect(0, 0, 0, 0);
        itemDivider.dividerType = 2;
        itemDivider.dividerColor = ContextCompat.getColor(context, R.color.activity_bg_color);
        return itemDivider;
    }

    @Override
    public void clear() {
        if (mDatas != null) mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemCount() {
        return mDatas.size();
    }

    @Override
    public long getItemId(int position) {
        // Position-based ids change whenever replaceTopItems or updateBannerData shift items.
        return position;
    }

    @Override
    public int getItemRecyclerViewType(int position) {
        // Checked in order with instanceof, so a subclass takes the first type it matches.
        // FooterBean, SpaceBean, BannerPromotionBean and every other class fall through to
        // TYPE_SPACE.
        if (mDatas.get(position) instanceof LogoSectionBean) return TYPE_LOGO;
        if (mDatas.get(position) instanceof ProductSectionBean) return TYPE_HOT_PRODUCT;
        if (mDatas.get(position) instanceof MallSectionBean) return TYPE_HOT_MALL;
        if (mDatas.get(position) instanceof HomeListBean) return TYPE_PRODUCT;
        if (mDatas.get(position) instanceof AlsoLikeSectionBean) return TYPE_ALSO_LIKE;
        return TYPE_SPACE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOGO) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_urecyclerview, parent, false);
            return new LogoViewHolder(v);
        }
        if (viewType == TYPE_HOT_PRODUCT) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_index_hot_product_all, parent, false);
            return new HotProductViewHolder(v);
        }
        if (viewType == TYPE_HOT_MALL) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_index_hot_mall_all, parent, false);
            return new HotMallViewHolder(v);
        }
        if (viewType == TYPE_ALSO_LIKE) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_index_also_like, parent, false);
            return new AlsoLikeViewHolder(v);
        }
        if (viewType == TYPE_PRODUCT) {
            // Product rows take their layout and holder from ProductItemViewHolder.create instead
            // of inflating one here.
            return ProductItemViewHolder.create(context, parent);
        }
        View v = LayoutInflater.from(context).inflate(R.layout.item_common_space, parent, false);
        // Spacer rows span the full width, and their height comes from the layout.
        v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new SpaceViewHolder(v);
    }

    @Override
    public void onBindRecyclerViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Each branch casts the object at position to the bean its holder implies; the cast holds
        // because the holder type was chosen from that same object's class.
        if (holder instanceof LogoViewHolder) {
            LogoViewHolder logoViewHolder = (LogoViewHolder) holder;
            final LogoSectionBean logoSectionBean = (LogoSectionBean) mDatas.get(position);
            ((LogoViewHolder) holder).adapter.setLogoAreas(logoSectionBean.logoList);
        } else if (holder instanceof HotMallViewHolder) {
            HotMallViewHolder hotMallViewHolder = (HotMallViewHolder) holder;
            final MallSectionBean mallSectionBean = (MallSectionBean) mDatas.get(position);

            hotMallViewHolder.titleText.setText(mallSectionBean.title);
            hotMallViewHolder.adapter.update(mallSectionBean.mallList);
            // The whole title row is the click target, and a new listener is made on each bind.
            hotMallViewHolder.titleLayout.setOnClickListener(new MallMoreClickListener(this));
        } else if (holder instanceof HotProductViewHolder) {
            HotProductViewHolder hotProductViewHolder = (HotProductViewHolder) holder;
            final ProductSectionBean productSectionBean = (ProductSectionBean) mDatas.get(position);

            hotProductViewHolder.titleText.setText(productSectionBean.title);
            hotProductViewHolder.adapter.update(productSectionBean.productList);
            hotProductViewHolder.titleLayout.setOnClickListener(new SoldCountClickListener(this));
        } else if (holder instanceof ProductItemViewHolder) {
            // If the object at this position is not a HomeListBean, the holder is left with
            // whatever it showed before.
            if (!(mDatas.get(position) instanceof HomeListBean)) {
                return;
            }
            ((ProductItemViewHolder) holder).bindData(context, this, ((HomeListBean) mDatas.get(position)));
        } else if (holder instanceof AlsoLikeViewHolder) {
            if (!(mDatas.get(position) instanceof AlsoLikeSectionBean)) {
                return;
            }
            AlsoLikeViewHolder alsoLikeViewHolder = (AlsoLikeViewHolder) holder;
            final AlsoLikeSectionBean alsoLikeSectionBean = (AlsoLikeSectionBean) mDatas.get(position);
            alsoLikeViewHolder.moreText.setOnClickListener(new RatingClickListener(this));

        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    @ColorRes
    protected int footColorHandler() {
        // Colour resource id handed to the base adapter for its footer; @ColorRes marks it as a
        // resource id, not a colour value.
        return R.color.white;
    }

    /**
     * Builds its own MallAdapter and 4-column grid once, at creation, so a rebind only has to call
     * adapter.update with the section's list.
     */
    class HotMallViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        TextView moreText;
        View titleLayout;
        URecyclerView mallRecycler;
        MallAdapter adapter;

        private HotMallViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tvName);
            moreText = itemView.findViewById(R.id.tvMore);
            titleLayout = itemView.findViewById(R.id.layoutTitle);

            mallRecycler = itemView.findViewById(R.id.rvHotMall);
            adapter = new MallAdapter(context);

            RecyclerView.LayoutManager manager = new GridLayoutManagerFixed(itemView.getContext(), 4);
            int dp = (int) itemView.getContext().getResources().getDimension(R.dimen.dp_5);
            // dp_5 of spacing between cells, drawn transparent so only the gap shows.
            RecyclerView.ItemDecoration decoration = new UGridDividerItemDecoration(context, dp, ContextCompat.getColor(context, android.R.color.transparent));
            mallRecycler.addItemDecoration(decoration);
            mallRecycler.setLayoutManager(manager);
            mallRecycler.setAdapter(adapter);
        }
    }

    /**
     * Same setup as the mall holder, but with a ProductAdapter in 3 columns.
     */
    class HotProductViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        TextView moreText;
        View titleLayout;
        URecyclerView productRecycler;
        ProductAdapter adapter;

        private HotProductViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.tvName);
            moreText = itemView.findViewById(R.id.tvMore);
            titleLayout = itemView.findViewById(R.id.layoutTitle);

            productRecycler = itemView.findViewById(R.id.rvHotProduct);
            adapter = new ProductAdapter(context);

            RecyclerView.LayoutManager manager = new GridLayoutManagerFixed(itemView.getContext(), 3);
            int dp = (int) itemView.getContext().getResources().getDimension(R.dimen.dp_5);
            RecyclerView.ItemDecoration decoration = new UGridDividerItemDecoration(context, dp, ContextCompat.getColor(context, android.R.color.transparent));
            productRecycler.addItemDecoration(decoration);
            productRecycler.setLayoutManager(manager);
            productRecycler.setAdapter(adapter);
        }
    }

    /**
     * The logo grid starts with an empty list and receives the section's logos through
     * setLogoAreas on bind. Unlike the other two grids, it gets no divider decoration.
     */
    class LogoViewHolder extends RecyclerView.ViewHolder {

        URecyclerView logoRecycler;
        LogoAreaAdapter adapter;

        LogoViewHolder(View itemView) {
            super(itemView);
            logoRecycler = itemView.findViewById(R.id.logo_more);
            adapter = new LogoAreaAdapter(context, new ArrayList<LogoAreBean.LogoAreaBean>());
            RecyclerView.LayoutManager manager = new GridLayoutManagerFixed(itemView.getContext(), 4);
            logoRecycler.setLayoutManager(manager);
            logoRecycler.setAdapter(adapter);

        }
    }


    class SpaceViewHolder extends RecyclerView.ViewHolder {

        SpaceViewHolder(View itemView) {
            super(itemView);
        }
    }

    class AlsoLikeViewHolder extends RecyclerView.ViewHolder {

        TextView moreText;

        AlsoLikeViewHolder(View itemView) {
            super(itemView);
            moreText = itemView.findViewById(R.id.tvMore);
        }
    }

    /**
     * Empty marker type: addFooterIfAbsent and removeHomeListData look only at its class.
     */
    public class FooterBean {
    }

    public class AlsoLikeSectionBean {

        public String title;
        public List<HomeListBean> alsoLikeList = new ArrayList<>();
    }

    /**
     * These beans are inner, non-static classes, so creating one needs an existing ShopHomeAdapter
     * instance, as in adapter.new MallSectionBean().
     */
    public class MallSectionBean {

        public String title;
        public List<MallBean> mallList = new ArrayList<>();
    }

    public class ProductSectionBean {

        public String title;
        public List<HomeListBean> productList = new ArrayList<>();
    }

    public class LogoSectionBean {

        public String title;
        public List<LogoAreBean.LogoAreaBean> logoList = new ArrayList<>();
    }

    /**
     * SpaceBean entries are what replaceTopItems clears out; in the list they render as blank
     * spacer rows.
     */
    public class SpaceBean {

        public long createTime = System.currentTimeMillis();
        public long sortOrder;
        public List<Object> items = new ArrayList<>();
    }


    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }
}
