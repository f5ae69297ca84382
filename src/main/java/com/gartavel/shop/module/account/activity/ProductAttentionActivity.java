/*
 * Shows two followed lists under a TabLayout: products on tab 0 and shops on tab 1. Both share one
 * pull-to-refresh view, whose RecyclerView starts with the product adapter and the first product
 * page. currentTab decides which adapter the edit, select-all and delete actions work on. Edit
 * toggles that adapter's mode and the bottom bar together. Deletion takes the adapter's
 * selected-id set and confirms it in a dialog; deleteProducts or deleteShops then join the ids
 * into a single comma-separated unfavorite request. Paging parameters come from buildParams, which
 * reads the refresh view's current page index.
 */
package com.gartavel.shop.module.account.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.core.HttpRequestBuilder;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.account.adapter.MallAdapter;
import com.gartavel.shop.module.account.adapter.ProductAttentionAdapter;
import com.gartavel.shop.module.home.bean.HomeListBean;
import com.gartavel.shop.module.mall.bean.MallBean;
import com.gartavel.shop.view.pulltorefresh.PullToRefreshRecyclerPageView;
import com.gartavel.utils.DialogUtils;
import com.gartavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the products and shops the user follows.
 */
public class ProductAttentionActivity extends BaseActivity {
    @Override
    protected void initView() {
        setContentView(R.layout.activity_myattention_list);
    }

    private TextView selectAllText;
    private ImageView selectAllIcon;
    private ImageView backButton;
    TextView deleteText;
    TextView editText;
    View bottomLayout;
    TabLayout tabLayout;

    PullToRefreshRecyclerPageView refreshList;
    ProductAttentionAdapter productAdapter;
    MallAdapter shopAdapter;
    /**
     * 0 means the product tab and 1 the shop tab; every action treats any value other than 1 as
     * the product tab.
     */
    int currentTab;
    /**
     * The callbacks and interceptors all hold this activity from construction; the interceptors
     * are public fields that are handed to request builders.
     */
    ResponseCallback<ArrayList<MallBean>> shopCallback = new ProductAttentionMallListCallback(this);
    ResponseCallback<ArrayList<HomeListBean>> productCallback = new ProductAttentionHomeListCallback(this);
    public HttpRequestBuilder.ParamsInterceptor productRequestListener = new ProductAttentionParamsInterceptor(this);
    public HttpRequestBuilder.ParamsInterceptor shopRequestListener = new ProductAttentionPageParams(this);

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {

        tabLayout = (TabLayout) this.findViewById(R.id.activity_myattention_list_tablayout);
        editText = (TextView) this.findViewById(R.id.activity_myattention_list_bj);
        backButton = (ImageView) this.findViewById(R.id.activity_myattention_list_back);
        selectAllIcon = (ImageView) this.findViewById(R.id.ivSelectAll);
        selectAllText = (TextView) this.findViewById(R.id.tvSelectItem);
        deleteText = (TextView) this.findViewById(R.id.tvDelete);
        bottomLayout = this.findViewById(R.id.layoutBottom);

        refreshList = (PullToRefreshRecyclerPageView) findViewById(R.id.mPtrList);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initListener() {
        currentTab = 0;
        // Both tabs must be added before getTabAt is called, since getTabAt returns null for an
        // index with no tab.
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.getTabAt(0).setText("商品");
        tabLayout.getTabAt(1).setText("商家");
        // Queued on the view's message queue, so it runs after this method returns rather than
        // immediately.
        tabLayout.post(new ProductAttentionScrollRunnable(this));

        productAdapter = new ProductAttentionAdapter(context);
        shopAdapter = new MallAdapter(context);

        LinearLayoutManager mgr = new LinearLayoutManager(context);
        refreshList.getRecyclerView().setLayoutManager(mgr);
        // The product adapter is attached first, matching currentTab 0; the shop adapter is only
        // created here.
        refreshList.getRecyclerView().setAdapter(productAdapter);
        refreshList.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        refreshList.setEmptyView(new ProductAttentionEmptyPage(this), getString(R.string.mall_attention_empty), new ProductAttentionRefreshListener(this));

        // Passing null makes buildParams create a new map; its page value reads refreshList, so
        // initData must already have found that view.
        HashMap<String, String> params = buildParams(null);
        HttpRequestBuilder requestBuilder = ApiRequests.getFavoriteProducts(context, params, productCallback, productRequestListener);
        // Only the product list is requested at start; the builder carries productRequestListener
        // and is handed to the refresh view.
        refreshList.loadRequest(requestBuilder);
    }

    @Override
    protected void afterInit() {
        deleteText.setOnClickListener(this);
        selectAllIcon.setOnClickListener(this);
        backButton.setOnClickListener(this);
        editText.setOnClickListener(this);
        tabLayout.setOnTabSelectedListener(new ProductAttentionTabListener(this));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.activity_myattention_list_back:
                finish();
                break;
            case R.id.activity_myattention_list_bj:
                // Shop editing uses MODE_EDIT while product editing uses MODE_SELECT; in both
                // branches the button text and the bottom bar's visibility are switched together
                // with the mode, so they stay in step.
                if(currentTab == 1) {
                    if(shopAdapter.getMode() == MallAdapter.MODE_NORMAL) {
                        shopAdapter.setMode(MallAdapter.MODE_EDIT);
                        editText.setText(getString(R.string.action_finish));
                        bottomLayout.setVisibility(View.VISIBLE);
                    } else {
                        shopAdapter.setMode(MallAdapter.MODE_NORMAL);
                        editText.setText(getString(R.string.action_edit));
                        bottomLayout.setVisibility(View.GONE);
                    }
                }
                else {
                    if(productAdapter.getMode() == ProductAttentionAdapter.MODE_NORMAL) {
                        productAdapter.setMode(ProductAttentionAdapter.MODE_SELECT);
                        editText.setText(getString(R.string.action_finish));
                        bottomLayout.setVisibility(View.VISIBLE);
                    } else {
                        productAdapter.setMode(ProductAttentionAdapter.MODE_NORMAL);
                        editText.setText(getString(R.string.action_edit));
                        bottomLayout.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.ivSelectAll:
                if(currentTab == 1) {
                    toggleSelectAllShops();
                } else {
                    toggleSelectAllProducts();
                }
                break;
            case R.id.tvDelete:
                if(currentTab == 1) {
                    confirmDeleteShops(shopAdapter.getSelectedIds());
                } else {
                    confirmDeleteProducts(productAdapter.getSelectedIds());
                }
                break;
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning true keeps the menu shown without changing its items.
        return true;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_history, menu);
        return true;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
    }

    /**
     * Clears and reuses a given map, or creates one for null, so the caller gets only these keys;
     * for example page index 2 yields include=platforms, page=2, pagesize=16 and pageSize=16.
     */
    HashMap<String, String> buildParams(HashMap<String, String> params) {
        if(params == null) {
            params = new HashMap<String, String>();
        }
        else {
            params.clear();
        }

        String id = "";
        if(!TextUtils.isEmpty(id)) {
            params.put("uid", id);
        }

        params.put("include", "platforms");
        params.put("page", "" + refreshList.getPageIndex());
        // Both key spellings carry the same page size of 16.
        params.put("pagesize", "16");
        params.put("pageSize", "16");
        return params;
    }

    private void confirmDeleteProducts(HashSet<String> ids) {
        // A null or empty set only shows a toast; one id gets the singular wording and two or more
        // the plural wording.
        if(ids != null && ids.size() != 0) {
            String message;
            if (ids.size() == 1) {
                message = "确定要删除该关注的商品";
            } else {
                message = "确定要删除这些关注的商品";
            }
            // The same id set is given to ProductAttentionSelectRunnable, which is passed to the
            // dialog along with the title and message.
            DialogUtils.showConfirmDialog(context, getString(R.string.dialog_warn), message, new ProductAttentionSelectRunnable(this, ids), null);
        }
        else {
            ToastUtils.showLongToast("请选择要删除的商品");
        }
    }

    /**
     * Delete select products.
     */
    final void deleteProducts(HashSet<String> editMallList) {
        // Joins the ids with commas and no trailing comma, e.g. {"7","9"} gives "7,9" or "9,7"
        // because HashSet order is not defined; a null or empty set sends an empty string.
        String ids = "";
        if(editMallList != null) {
            Iterator iter = editMallList.iterator();
            while(iter.hasNext()){
                ids = ids.concat((String) iter.next());
                if(iter.hasNext()) {
                    ids = ids.concat(",");
                }
            }
        }
        // One request covers every selected product; its result goes to
        // ProductAttentionRefreshCallback.
        ApiRequests.unfavoriteProduct(context, ids,
                new ProductAttentionRefreshCallback(this));
    }

    private void confirmDeleteShops(HashSet<String> ids) {
        // Same rule as for products: null or empty shows a toast, one id uses the singular
        // wording, more ids use the plural.
        if(ids != null && ids.size() != 0) {
            String message;
            if (ids.size() == 1) {
                message = "确定要删除该关注的店铺";
            } else {
                message = "确定要删除这些关注的店铺";
            }
            DialogUtils.showConfirmDialog(context, getString(R.string.dialog_warn), message, new ProductAttentionSetRunnable(this, ids), null);
        }
        else {
            ToastUtils.showLongToast("请选择要删除的店铺");
        }
    }

    /**
     * Remove collect shop
     */
    final void deleteShops(HashSet<String> idCollection) {
        // Same join as deleteProducts; a single id "5" gives "5" with no comma, because hasNext is
        // false after it.
        String ids = "";
        if(idCollection != null) {
            Iterator iter = idCollection.iterator();
            while(iter.hasNext()){
                ids = ids.concat((String) iter.next());
                if(iter.hasNext()) {
                    ids = ids.concat(",");
                }
            }
        }
        ApiRequests.unfavoriteShop(context, ids, new ProductAttentionEditCallback(this));
    }

    private void toggleSelectAllProducts() {
        // The icon's selected state holds the toggle: the new state is its inverse, and the label
        // and icon are updated to match before any item changes.
        boolean flag = !selectAllIcon.isSelected();
        if (flag == true) {
            selectAllText.setText("取消全选");
        } else {
            selectAllText.setText("全选");
        }
        selectAllIcon.setSelected(flag);

        // Selecting adds every item's id; ids already in the set are not duplicated because it is
        // a HashSet, so three items leave exactly three ids.
        for (int i = 0; i < productAdapter.getDatas().size(); i++) {
            HomeListBean item = (HomeListBean) productAdapter.getDatas().get(i);
            item.selected = flag;
            if (flag) {
                productAdapter.getSelectedIds().add(item.id);
            }
        }
        // Deselecting clears the whole set after the loop instead of removing ids one by one.
        if (!flag) {
            productAdapter.getSelectedIds().clear();
        }
        // A full refresh redraws every row with its new selected flag.
        productAdapter.notifyDataSetChanged();
    }

    private void toggleSelectAllShops() {
        boolean flag = !selectAllIcon.isSelected();
        if (flag == true) {
            selectAllText.setText("取消全选");
        } else {
            selectAllText.setText("全选");
        }
        selectAllIcon.setSelected(flag);

        for (int i = 0; i < shopAdapter.getDatas().size(); i++) {
            // The cast requires the shop adapter to hold only MallBean items, just as the product
            // loop requires HomeListBean.
            MallBean item = (MallBean) shopAdapter.getDatas().get(i);
            item.selected = flag;
            if (flag) {
                shopAdapter.getSelectedIds().add(item.id);
            }
        }
        if (!flag) {
            shopAdapter.getSelectedIds().clear();
        }
        shopAdapter.notifyDataSetChanged();
    }

    /**
     * Starts this activity.
     * @param context
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ProductAttentionActivity.class);
        context.startActivity(intent);
    }
}
