/*
 * Runs the shopping cart screen: a cart list grouped by shop that never scrolls by itself, a
 * two-column guess-like grid that HeaderScrollView scrolls, and a bottom bar that is either the
 * checkout bar or, in edit mode, the delete bar. loadCartData fires the cart and related-product
 * requests, and showCartItems takes a fetched cart list and passes it to refreshAdapterData. That
 * method rebuilds the adapter's row list and its per-cart-id maps of shop grouping, quantity, unit
 * price and SKU id. The select-all, summary, delete and checkout code reads only those adapter
 * maps: the "buy" selection drives checkout and the "action" selection drives deletion. initData
 * must run before any of this, because it creates the adapter and the countdown helper.
 */
package com.gartavel.shop.module.shopcart.cart;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartavel.constants.UserSession;
import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.model.CartClearEvent;
import com.gartavel.event.BottomBarRefreshEvent;
import com.gartavel.model.CartRefreshEvent;
import com.gartavel.shop.R;
import com.gartavel.shop.base.fragment.BaseFragment;
import com.gartavel.shop.module.account.bean.UserBean;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.detail.bean.ProductInfoBean;
import com.gartavel.shop.module.login.activity.LoginActivity;
import com.gartavel.shop.module.login.activity.PhoneActivity;
import com.gartavel.shop.module.mall.bean.MallBean;
import com.gartavel.shop.module.shop.adapter.GuessLikeAdapter;
import com.gartavel.shop.module.shopcart.activity.PlaceOrderActivity;
import com.gartavel.shop.module.shopcart.adapter.ShopCartAdapter;
import com.gartavel.shop.module.shopcart.bean.AddShopcartResult;
import com.gartavel.shop.module.shopcart.bean.CartGuessLikeBean;
import com.gartavel.shop.module.shopcart.bean.PayParams;
import com.gartavel.shop.module.shopcart.bean.ShopcartBean;
import com.gartavel.shop.module.shopcart.bean.ShopcartItemBean;
import com.gartavel.shop.module.shopcart.helper.ListDividerDecoration;
import com.gartavel.shop.module.shopcart.helper.ShopCartCountDownHelper;
import com.gartavel.shop.view.SpaceItemDecoration;
import com.gartavel.shop.view.headerScrollView.HeaderScrollHelper;
import com.gartavel.shop.view.headerScrollView.HeaderScrollView;
import com.gartavel.utils.DialogUtils;
import com.gartavel.utils.HtmlUtils;
import com.gartavel.utils.StringUtils;
import com.gartavel.utils.ToastUtils;
import com.shop.view.urecyclerview.URecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车
 */
public class ShoppingCartFragment extends BaseFragment implements HeaderScrollHelper.ScrollTargetProvider {
    URecyclerView guessLikeRecyclerView;
    private RecyclerView cartRecyclerView;
    SwipeRefreshLayout refreshLayout;
    private LinearLayout emptyView;
    private View shopcartBottomLayout;
    private View actionBottomLayout;
    ShopCartAdapter cartAdapter;
    GuessLikeAdapter guessLikeAdapter;
    private TextView checkoutButton;
    private TextView deleteButton;
    private TextView cartItemDiscountView;
    private TextView buySelectItemLabel;
    private TextView actionSelectItemLabel;
    private TextView editCompleteButton;
    private CheckBox actionSelectAllBox;
    private CheckBox buySelectAllBox;
    private HeaderScrollView headerScrollView;
    private ShopCartCountDownHelper cartPresenter;
    TextView titleView;
    private View cartListContainer;
    private TextView badgeCountView;
    ArrayList<ShopcartItemBean> cartItems;
    /**
     * Page number sent with the related-products request; initData sets it to 1 before the first
     * load.
     */
    int pageIndex;

    /**
     * Content states for setContentState; the empty state is passed there as the literal 2.
     */
    public static final int STATE_DEFAULT = 0;
    public static final int STATE_ACTIVE = 1;

    public static final int TYPE_LIST = 1;
    public static final int TYPE_GRID = 2;
    /**
     * 0 shows the checkout bar and works on the buy selection; 1 shows the delete bar and works on
     * the action selection. onClick flips it, and refreshEditMode pushes it to the views and the
     * adapter.
     */
    public int editMode = 0;


    /**
     * Each of these callback objects is built in a field initializer and keeps a reference to this
     * fragment; the adapter and helper ones are attached in initData, the load-more one in
     * initListeners.
     */
    URecyclerView.OnLoadMoreListener loadMoreListener = new CartLoadMoreListener(this);

    ResponseCallback<ArrayList<CartGuessLikeBean>> guessLikeCallback = new GuessLikeCallback(this);

    ResponseCallback<ArrayList<ShopcartItemBean>> cartCallback = new CartListCallback(this);

    private ShopCartCountDownHelper.OnCountDownOverListener presenterCallback = new CartRetryListener(this);

    private ShopCartAdapter.ItemClickCallback itemActionListener = new EmptyClickListener(this);

    private ShopCartAdapter.SelectCallback cartItemListener = new CartItemClickListener(this);

    private ShopCartAdapter.QuantityListener itemChangeListener = new CartItemChangeListener(this);

    private ShopCartAdapter.SelectCallback itemSelectListener = new ClearInvalidListener(this);

    public ShoppingCartFragment() {
    }

    /**
     * A null bundle is replaced by an empty one, so a fragment made here always has non-null
     * arguments.
     */
    public static ShoppingCartFragment newInstance(Bundle param1) {
        ShoppingCartFragment fragment = new ShoppingCartFragment();
        if (param1 == null) {
            param1 = new Bundle();
        }
        fragment.setArguments(param1);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_shopping_cart, container, false);
    }

    @Override
    protected void initView(View view) {
        // Only looks views up; callbacks and adapters are attached later in initData and
        // initListeners.
        emptyView = (LinearLayout) view.findViewById(R.id.nsvEmpty);
        shopcartBottomLayout = view.findViewById(R.id.layoutShopcartBottom);
        actionBottomLayout = view.findViewById(R.id.layoutActionBottom);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.layoutSwipeRefresh);
        checkoutButton = (TextView) view.findViewById(R.id.tvContinueCheckout);
        actionSelectAllBox = (CheckBox) view.findViewById(R.id.cbSelectAction);
        buySelectAllBox = (CheckBox) view.findViewById(R.id.cbSelectBuy);
        cartItemDiscountView = (TextView) view.findViewById(R.id.tvSubTotal);
        buySelectItemLabel = (TextView) view.findViewById(R.id.tvSelectBuyItem);
        actionSelectItemLabel = (TextView) view.findViewById(R.id.tvSelectActionItem);
        deleteButton = (TextView) view.findViewById(R.id.tvDelete);
        editCompleteButton = (TextView) view.findViewById(R.id.tvEditComplete);
        titleView=(TextView)view.findViewById(R.id.fragment_shopping_title);
        badgeCountView=(TextView)view.findViewById(R.id.fragment_shopping_cart_bbnum);
        headerScrollView=(HeaderScrollView)view.findViewById(R.id.fragment_shopping_cart_scroll);
        cartListContainer = view.findViewById(R.id.rvShoppingCartview);
        cartRecyclerView = (RecyclerView) view.findViewById(R.id.rvShoppingCart);
        guessLikeRecyclerView = (URecyclerView) view.findViewById(R.id.rvShoppingGuessLike);
    }

    @Override
    protected void initData() {
        setHasOptionsMenu(true);
        setTransparentStatusBar();
        // HeaderScrollView asks this fragment, through getScrollTarget, which inner view to
        // scroll.
        headerScrollView.setScrollTargetProvider(this);
        pageIndex = 1;
        // The cart list does not scroll on its own. HeaderScrollView scrolls the page, and
        // getScrollTarget hands it the guess-like list.
        NoScrollLinearLayoutManager layoutManger = new NoScrollLinearLayoutManager(this, context);
        cartRecyclerView.setLayoutManager(layoutManger);
        // The helper is created before loadCartData so the first load can cancel its timer;
        // presenterCallback (a CartRetryListener) is told when its countdown ends.
        cartPresenter = new ShopCartCountDownHelper(context);
        cartPresenter.setListener(presenterCallback);
        // The adapter gets three callbacks: itemSelectListener as the action callback,
        // cartItemListener for selection and itemChangeListener for quantity changes, which
        // reloads the cart.
        cartAdapter = new ShopCartAdapter(this);
        cartAdapter.setActionCallback(itemSelectListener);
        cartAdapter.setSelectCallback(cartItemListener);
        cartAdapter.setQuantityListener(itemChangeListener);
        ListDividerDecoration item_split = new ListDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        item_split.setDividerHeight(1);
        //设置Item之间间隔样式
        item_split.setDivider(ContextCompat.getDrawable(context, R.color.common_line_color));
        cartRecyclerView.addItemDecoration(item_split);
        cartRecyclerView.setAdapter(cartAdapter);
        // With change animations off, notifyDataSetChanged and item changes redraw rows in place
        // instead of cross-fading them. The cast only holds while the list keeps its default
        // animator.
        DefaultItemAnimator animator = (DefaultItemAnimator) cartRecyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        // The first layout matches editMode 0: checkout bar shown, delete bar hidden.
        shopcartBottomLayout.setVisibility(View.VISIBLE);
        actionBottomLayout.setVisibility(View.GONE);

        loadCartData();
        // The title starts fully transparent.
        titleView.setAlpha(0);
        guessLikeAdapter = new GuessLikeAdapter(new ArrayList<>(), context);
        // The guess-like products are shown two per row.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        guessLikeRecyclerView.setLayoutManager(manager);
        guessLikeRecyclerView.addItemDecoration(new SpaceItemDecoration(context, 0));
        guessLikeRecyclerView.setAdapter(guessLikeAdapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        // cartPresenter stays null until initData runs, hence the check; the timer only runs while
        // the fragment is resumed.
        if (cartPresenter != null) {
            cartPresenter.startTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cartPresenter != null) {
            cartPresenter.cancelTimer();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelled again when the view is destroyed, so the timer does not outlive the views it
        // works with.
        if (cartPresenter != null) {
            cartPresenter.cancelTimer();
        }
    }

    @Override
    protected void initListeners() {
        // Every view registered here is handled by onClick; pull-to-refresh, load-more and header
        // scrolling get their own listener objects.
        buySelectAllBox.setOnClickListener(this);
        actionSelectAllBox.setOnClickListener(this);
        actionSelectItemLabel.setOnClickListener(this);
        buySelectItemLabel.setOnClickListener(this);
        editCompleteButton.setOnClickListener(this);
        checkoutButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new CartRefreshListener(this));
        guessLikeRecyclerView.setOnLoadMoreListener(loadMoreListener);
        headerScrollView.setOnHeaderScrollListener(new ScrollAlphaListener(this));
    }


    @Override
    public View getScrollTarget() {
        return guessLikeRecyclerView;
    }

    public void onRefreshComplete() {
    }

    @Override
    public void onClick(View v) {
        // The ids handled below belong to the two bottom bars, the select-all labels and the edit
        // toggle.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cbSelectAction:
                onActionSelectAll();
                break;
            case R.id.cbSelectBuy:
                onBuySelectAll();
                break;

            case R.id.tvDelete:
                // Joins the per-shop action selections into one set of cart ids; an empty set
                // makes confirmDeleteItems show a toast instead of a dialog.
                HashSet<String> selection = new HashSet<>();
                for (String shopId : cartAdapter.getSelectedForAction().keySet()) {
                    selection.addAll(cartAdapter.getSelectedForAction().get(shopId));
                }
                confirmDeleteItems(selection);
                break;
            case R.id.tvEditComplete:
                // Toggles between 0 and 1; refreshEditMode then swaps the bottom bar and tells the
                // adapter.
                if (editMode == 0) {
                    editMode = 1;
                } else {
                    editMode = 0;
                }
                refreshEditMode();
                break;

            case R.id.tvSelectActionItem:
                // Tapping a label flips its checkbox first, so the select-all handler reads the
                // new checked state just as if the box had been tapped.
                actionSelectAllBox.setChecked(!actionSelectAllBox.isChecked());
                onActionSelectAll();
                break;
            case R.id.tvSelectBuyItem:
                buySelectAllBox.setChecked(!buySelectAllBox.isChecked());
                onBuySelectAll();
                break;
            case R.id.tvContinueCheckout:

                // A user who is not logged in goes to login; a logged-in user without a bound
                // phone is sent to PhoneActivity by checkPhoneBound, which returns false.
                UserPrefs pref = new UserPrefs(context);
                UserBean currentUser = pref.getUser();
                if (!currentUser.isLogin) {
                    LoginActivity.start(context);
                } else {
                    if (checkPhoneBound()) {
                        PayParams payParams = new PayParams();
                        ArrayList<String> skuIds = new ArrayList<>();
                        ArrayList<String> quantities = new ArrayList<>();
                        // skuIds and quantities are parallel lists: the same index holds the same
                        // cart line. A selected cart id with no quantity entry is skipped. Order
                        // follows HashSet iteration, not cart order.
                        for (String shopId : cartAdapter.getSelectedForBuy().keySet()) {
                            for (String cartId : cartAdapter.getSelectedForBuy().get(shopId)) {
                                Integer amount = cartAdapter.getQuantities().get(cartId);
                                if (amount == null) {
                                    continue;
                                }
                                skuIds.add(cartAdapter.getCartNotes().get(cartId));
                                quantities.add(amount + "");
                            }
                        }
                        payParams.skuIds = skuIds;
                        payParams.quantities = quantities;
                        // Nothing is sent to PlaceOrderActivity unless at least one selected cart
                        // id has a known quantity.
                        if (skuIds.size() == 0) {
                            ToastUtils.showLongToast("请选择要购买的商品");
                        } else {
                            PlaceOrderActivity.start(context, payParams);
                        }
                    }
                }

                break;
        }
    }

    /**
     * Only on Lollipop and later: the layout extends under the status bar and the bar's color is
     * fully transparent, so the page header shows behind it.
     */
    private void setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.argb(0, 0, 0, 0));
        }
    }

    /**
     * Only STATE_ACTIVE and 2 change views; any other value leaves them as they are.
     */
    void setContentState(int state) {
        switch (state) {
            case STATE_ACTIVE:
                cartRecyclerView.setVisibility(View.VISIBLE);
                cartListContainer.setVisibility(View.VISIBLE);
                editCompleteButton.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                shopcartBottomLayout.setVisibility(editMode == 0 ? View.VISIBLE : View.GONE);
                actionBottomLayout.setVisibility(editMode == 0 ? View.GONE : View.VISIBLE);
                break;
            // The empty state hides both bottom bars. STATE_ACTIVE shows the bar that matches
            // editMode.
            case 2:
                cartRecyclerView.setVisibility(View.GONE);
                cartListContainer.setVisibility(View.GONE);
                shopcartBottomLayout.setVisibility(View.GONE);
                actionBottomLayout.setVisibility(View.GONE);
                editCompleteButton.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the button text to the action that the next tap performs: "edit" while in mode 0,
     * "finish" while editing.
     */
    private void refreshEditMode() {
        if (editMode == 0) {
            editCompleteButton.setText(getString(R.string.action_edit));
            shopcartBottomLayout.setVisibility(View.VISIBLE);
            actionBottomLayout.setVisibility(View.GONE);
        } else {
            editCompleteButton.setText(getString(R.string.action_finish));
            shopcartBottomLayout.setVisibility(View.GONE);
            actionBottomLayout.setVisibility(View.VISIBLE);
        }
        cartAdapter.setMode(editMode);
    }

    /**
     * Leaves edit mode and drops both selections before reloading, so the new data starts with
     * nothing selected. The progress dialog is shown here, before the requests go out.
     */
    public void resetCart() {
        dialogHelper.show();
        editMode = 0;
        cartAdapter.getSelectedForAction().clear();
        cartAdapter.getSelectedForBuy().clear();
        loadCartData();
    }

    /**
     * Cancels the countdown timer before it fetches, then sends the cart and related-product
     * requests together; their callbacks run independently and in either order.
     */
    final void loadCartData() {
        if (cartPresenter != null) {
            cartPresenter.cancelTimer();
        }
        ApiRequests.getCart(context, cartCallback);
        ApiRequests.getCartRelated(context, pageIndex+ "", guessLikeCallback);
    }

    final void showProductNotFound() {
        ToastUtils.showResourceToast(R.string.product_data_not_exist);
    }

    /**
     * Title and badge count units, not cart lines: shop A with amounts 2 and 1 plus shop B with
     * amount 3 gives "购物车(6)".
     */
    void showCartItems(ArrayList<ShopcartItemBean> cartItems) {
        // A null or empty list switches to the empty state and clears the adapter data and
        // counts.
        if (cartItems == null || cartItems.size() == 0) {
            setContentState(2);
            titleView.setText("购物车(0)");
            badgeCountView.setText("共0件宝贝");
            // refreshAdapterData accepts null and turns it into an empty list, so the adapter maps
            // are reset to empty too.
            refreshAdapterData(cartItems);
            refreshSummary();
            return;
        }
        setContentState(STATE_ACTIVE);
        cartAdapter.clearItems();
        int count = 0;
        for (ShopcartItemBean bean : cartItems) {
            for (AddShopcartResult result : bean.data) {
                count += result.amount;
            }
        }
        titleView.setText("购物车("+count+")");
        badgeCountView.setText("共"+count+"件宝贝");
        refreshAdapterData(cartItems);
        refreshSummary();
    }

    /**
     * Rebuilds all adapter state from the fetched shops. For each shop with at least one item it
     * records the shop's cart ids in both "all" maps and fills the quantity, price and SKU maps
     * keyed by cart id. It does nothing if the fragment is no longer added.
     */
    private void refreshAdapterData(ArrayList<ShopcartItemBean> products) {
        if (!isAdded()) {
            return;
        }
        if (products == null || products.size() == 0) {
            products = new ArrayList<>();
            setContentState(2);
        } else {
            setContentState(STATE_ACTIVE);
        }
        // Flat row list in display order: per shop a header bean, then its items, then a spacer.
        // For example, one shop with two items gives [shop, item1, item2, space].
        ArrayList<Object> datases = new ArrayList<>();
        // selection and actionSelection map shop id to all of that shop's cart ids; select-all and
        // the summaries compare the selected maps against them.
        HashMap<String, HashSet<String>> selection = new HashMap<>();
        HashMap<String, HashSet<String>> actionSelection = new HashMap<>();
        HashMap<String, Integer> productQuantities = new HashMap<>();
        HashMap<String, Double> productPrices = new HashMap<>();
        HashMap<String, String> cartnotes = new HashMap<>();
        HashSet<String> selectedCartItemIds = new HashSet<>();
        for (int i = 0; i < products.size(); i++) {
            ShopcartItemBean shopcartBean = products.get(i);
            HashSet<String> cartItemIds = new HashSet<>();
            HashSet<String> cartItemIdEdits = new HashSet<>();
            final MallBean shopBean = shopcartBean.shop;
            final ArrayList<AddShopcartResult> shopcartBeans = shopcartBean.data;
            // A shop with a null or empty item list gets no rows and no map entries.
            if (shopcartBeans == null || shopcartBeans.isEmpty()) {
                continue;
            }
            // Two shops with the same id would share one map entry, and the later shop's set would
            // replace the earlier one.
            selection.put(shopBean.id, cartItemIds);
            actionSelection.put(shopBean.id, cartItemIdEdits);
            datases.add(shopBean);
            datases.addAll(shopcartBeans);
            for (int j = 0; j < shopcartBeans.size(); j++) {
                AddShopcartResult addShopcartResult = shopcartBeans.get(j);
                // Each item is tagged with its shop id, and a missing product is replaced with an
                // empty bean so that code reading item.product finds an object.
                addShopcartResult.mallId = shopBean.id;
                if (addShopcartResult.product == null) {
                    addShopcartResult.product = new ProductInfoBean();
                }
                cartItemIds.add(addShopcartResult.cartId);
                cartItemIdEdits.add(addShopcartResult.cartId);
                // cartnotes maps cart id to SKU id; checkout and deleteCartItems send these SKU
                // ids to the server, not the cart ids.
                cartnotes.put(addShopcartResult.cartId, addShopcartResult.product_sku_id);
                productQuantities.put(addShopcartResult.cartId, addShopcartResult.amount);
                UserBean userBean = new UserPrefs(context).getUser();
                if(userBean.is_membership) {
                    productPrices.put(addShopcartResult.cartId, StringUtils.toDouble(addShopcartResult.product_sku.discount_price));
                }else {
                    productPrices.put(addShopcartResult.cartId, StringUtils.toDouble(addShopcartResult.product_sku.price));
                }
            }
            // SpaceItem is an inner class of the adapter, so it is created through the adapter
            // instance; it gives an 8dp gap after each shop.
            ShopCartAdapter.SpaceItem spaceItem = cartAdapter.new SpaceItem();
            spaceItem.height = (int) context.getResources().getDimension(R.dimen.dp_8);
            datases.add(spaceItem);
        }
        // Only the "all" maps are replaced here; the selected-for-buy and selected-for-action maps
        // keep whatever they held before, and the selected cart id set is replaced with an empty
        // one.
        cartAdapter.setAllForBuy(selection);
        cartAdapter.setAllForAction(actionSelection);
        cartAdapter.setQuantities(productQuantities);
        cartAdapter.setPrices(productPrices);
        cartAdapter.setCartNotes(cartnotes);
        cartAdapter.setSelectedCartIds(selectedCartItemIds);
        // The row list is cleared before the new rows are added, so rows are never duplicated
        // across reloads.
        cartAdapter.clearItems();
        cartAdapter.addItems(datases);
    }

    /**
     * Refreshes both bottom bars and the cart badge from the adapter maps that refreshAdapterData
     * filled.
     */
    private void refreshSummary() {
        updateBuySummary();
        updateEditSummary();
        updateCartBadge();
    }

    /**
     * Sums the quantity of every cart line, selected or not; for amounts 2, 1 and 3 the stored
     * count is 6.
     */
    private void updateCartBadge() {
        int count = 0;
            for (String shopId : cartAdapter.getQuantities().keySet()) {
                if (cartAdapter.getQuantities().containsKey(shopId)) {
                    count += cartAdapter.getQuantities().get(shopId);
                }
            }
        // The count is stored before BottomBarRefreshEvent is posted, so subscribers read the new value.
        UserSession.getInstance().setUserId(count);
        EventBus.getDefault().post(new BottomBarRefreshEvent());
    }

    /**
     * Checking the box copies each shop's full id set into a new set, so later changes to the
     * selection do not alter the adapter's "all" map; unchecking replaces the selection with an
     * empty map.
     */
    private void onActionSelectAll() {
        HashMap<String, HashSet<String>> set = new HashMap<>();
        boolean selected = actionSelectAllBox.isChecked();
        if (selected) {
            for (String shopId : cartAdapter.getAllForAction().keySet()) {
                HashSet<String> setData = new HashSet<>(cartAdapter.getAllForAction().get(shopId));
                set.put(shopId, setData);
            }
        }
        if (selected) {
            cartAdapter.setSelectedForAction(set);
        } else {
            cartAdapter.setSelectedForAction(new HashMap<String, HashSet<String>>());
        }
        cartAdapter.notifyDataSetChanged();
        updateEditSummary();
    }

    /**
     * Collects the ids whose state changes: every cart id when selecting, and the previously
     * selected ids when deselecting. It swaps in the new selection map and passes the id set to
     * applySelection.
     */
    private void onBuySelectAll() {
        boolean selected = buySelectAllBox.isChecked();
        HashSet<String> selection = new HashSet<>();
        HashMap<String, HashSet<String>> set = new HashMap<>();
        if (selected) {
            for (String shopId : cartAdapter.getAllForBuy().keySet()) {
                selection.addAll(cartAdapter.getAllForBuy().get(shopId));
                HashSet<String> setData = new HashSet<>(cartAdapter.getAllForBuy().get(shopId));
                set.put(shopId, setData);
            }
        } else {
            for (String shopId : cartAdapter.getSelectedForBuy().keySet()) {
                selection.addAll(cartAdapter.getSelectedForBuy().get(shopId));
            }
        }
        if (selected) {
            cartAdapter.setSelectedForBuy(set);
        } else {
            cartAdapter.setSelectedForBuy(new HashMap<String, HashSet<String>>());
        }
        applySelection(selection, selected);
        cartAdapter.notifyDataSetChanged();
        updateBuySummary();
    }

    /**
     * Adds up quantity and quantity times unit price over the selected buy ids of each shop. For
     * example, with both of shop A's lines selected, at quantities 1 and 3 and prices 10.0 and
     * 2.5, it shows "结算（4）" and a subtotal of 17.5.
     */
    final void updateBuySummary() {
        int size = 0;
        double totalPrice = 0;
        // The select-all box ends up checked only if every shop has a selected set as large as its
        // full set; a shop missing from the selection clears it. With no shops at all it stays
        // true, so an empty cart shows the box checked.
        boolean selectable = true;
        for (String shopId : cartAdapter.getAllForBuy().keySet()) {
            int count = 0;
            double price = 0;
            if (cartAdapter.getSelectedForBuy().containsKey(shopId)) {
                HashSet<String> setId = cartAdapter.getSelectedForBuy().get(shopId);
                if (setId.size() != cartAdapter.getAllForBuy().get(shopId).size()) {
                    selectable = false;
                }
                if (setId.size() > 0) {
                    for (String productId : setId) {
                        int quantity = 0;
                        if (cartAdapter.getQuantities().containsKey(productId)) {
                            quantity = cartAdapter.getQuantities().get(productId);
                            count += quantity;
                        }
                        if (cartAdapter.getPrices().containsKey(productId)) {
                            price += cartAdapter.getPrices().get(productId) * quantity;
                        }
                    }
                }
            } else {
                selectable = false;
            }
            totalPrice += price;
            size += count;
        }
        buySelectAllBox.setChecked(selectable);
        // Zero selected units shows the plain checkout text. In the partial case the select-all
        // label is left as it was.
        if (size == 0) {
            buySelectItemLabel.setText(getString(R.string.shopping_cart_select_all_item));
            checkoutButton.setText(getString(R.string.shopping_cart_checkout));
        } else if (selectable) {
            buySelectItemLabel.setText(getString(R.string.shopping_cart_select_all_item));
            checkoutButton.setText("结算（" + size + "）");
        } else {
            checkoutButton.setText("结算（" + size + "）");
        }
        // The total is formatted with String.valueOf, so it is not rounded: 17.5 shows as "17.5",
        // and some sums show long binary fractions.
        cartItemDiscountView.setText(HtmlUtils.fromHtml(getString(R.string.shopping_cart_subtotal, String.valueOf(totalPrice))));
    }

    /**
     * Uses the same rules as updateBuySummary but on the action selection: the label counts
     * selected units, not lines, and select-all is checked only when every shop is fully selected.
     */
    final void updateEditSummary() {
        int cart_editcount = 0;
        boolean selectable = true;
        for (String shopId : cartAdapter.getAllForAction().keySet()) {
            if (cartAdapter.getSelectedForAction().containsKey(shopId)) {
                HashSet<String> set = cartAdapter.getSelectedForAction().get(shopId);
                if (set.size() != cartAdapter.getAllForAction().get(shopId).size()) {
                    selectable = false;
                }
                if (set.size() > 0) {
                    for (String productId : set) {
                        if (cartAdapter.getQuantities().containsKey(productId)) {
                            cart_editcount += cartAdapter.getQuantities().get(productId);
                        }
                    }
                }
            } else {
                selectable = false;
            }
        }
        actionSelectAllBox.setChecked(selectable);
        actionSelectItemLabel.setText(getString(R.string.shopping_cart_select_item, "" + cart_editcount));
    }

    /**
     * Wraps one cart id so that it takes the same path as a bulk selection.
     */
    void selectCartItem(String cartId, boolean isSelect) {
        HashSet<String> selection = new HashSet<>();
        selection.add(cartId);
        applySelection(selection, isSelect);
    }

    /**
     * A single-item delete goes through the same confirmation as the bulk delete.
     */
    void removeCartItem(String cartId) {
        HashSet<String> selection = new HashSet<>();
        selection.add(cartId);
        confirmDeleteItems(selection);
    }

    /**
     * Ids that are not in the quantity map count as zero, so a set of only unknown ids gets the
     * same "select something" toast as an empty set.
     */
    void confirmDeleteItems(HashSet<String> itemIds) {
        if (itemIds == null || itemIds.size() == 0) {
            ToastUtils.showLongToast(getString(R.string.shopping_cart_select_to_delete));
            return;
        }
        int quantity = 0;
        for (String productId : itemIds) {
            if (cartAdapter.getQuantities().containsKey(productId)) {
                quantity += cartAdapter.getQuantities().get(productId);
            }
        }
        if (quantity == 0) {
            ToastUtils.showLongToast(getString(R.string.shopping_cart_select_to_delete));
            return;
        }
        // The singular message is chosen by units, not lines: one line with amount 2 gets the
        // plural text.
        String message = quantity == 1 ? getString(R.string.shopping_cart_delete_item) : getString(R.string.shopping_cart_delete_items);
        // Nothing is deleted until the user confirms; ClearSelectionTask holds the ids and runs on
        // confirm, and cancel has no action.
        DialogUtils.showConfirmDialog(context, getString(R.string.dialog_warn), message, new ClearSelectionTask(this, itemIds), null);
    }

    /**
     * Returns false only for a logged-in user without a bound phone, after opening PhoneActivity;
     * a user who is not logged in gets true.
     */
    public boolean checkPhoneBound() {
        UserPrefs pref = new UserPrefs(context);
        UserBean currentUser = pref.getUser();
        if (currentUser.isLogin) {
            if (!currentUser.bound_phone) {
                PhoneActivity.start(context);
                return false;
            }
        }
        return true;
    }

    private void handleSelectItem(ShopcartBean.SelectItem item) {
        dialogHelper.show();
    }

    private void clearPendingRequests() {
        dialogHelper.show();
    }

    void applySelection(HashSet<String> itemIds, boolean isSelect) {
        String value = "";
        if (itemIds != null) {
            Iterator<String> iterator = itemIds.iterator();
            while (iterator.hasNext()) {
                String id = iterator.next();
                if (!TextUtils.isEmpty(id)) {
                    value += id;
                }
                if (iterator.hasNext()) {
                    value += ",";
                }
            }
        }
    }

    /**
     * Turns cart ids into a comma-separated list of SKU ids through cartNotes, skipping ids with
     * no or empty SKU. For example c1→s1, c2 with none, c3→s3 gives "s1,s3" in HashSet order. The
     * original cart ids go to RemoveItemsCallback.
     */
    public void deleteCartItems(HashSet<String> selection) {
        dialogHelper.show();
        String value = "";
        if (selection != null) {
            Iterator<String> iterator = selection.iterator();
            while (iterator.hasNext()) {
                String test = iterator.next();
                String productId = cartAdapter.getCartNotes().get(test);
                if (!TextUtils.isEmpty(productId)) {
                    if (!value.isEmpty()) {
                        value += ",";
                    }
                    value += productId;
                }
            }
        }
        ApiRequests.removeFromCart(context, value, new RemoveItemsCallback(this, selection));
    }

    private void requestCartUpdate(HashMap<String, String> params, int type, String key, String value) {
        dialogHelper.show();
    }

    /**
     * A positive return code gets a dialog the user must dismiss; zero or negative gets only a
     * toast with the same message.
     */
    private void showResultMessage(HttpResponse result) {
        if (result.returnCode > 0) {
            DialogUtils.showTitledDialog(context, context.getString(R.string.dialog_info), result.message, context.getString(R.string.dialog_got_it), null);
        } else {
            ToastUtils.showLongToast(result.message);
        }
    }


    /**
     * Receives posted events on the main thread; CartRefreshEvent reloads in place, CartClearEvent
     * also leaves edit mode and clears the selections, and any other event type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
        if (event instanceof CartRefreshEvent) {
            loadCartData();
        } else if (event instanceof CartClearEvent) {
            resetCart();
        }
    }
}
