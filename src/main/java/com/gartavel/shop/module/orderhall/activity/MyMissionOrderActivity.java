/*
 * Lists mission orders in a pull-to-refresh recycler view below a titled toolbar. initData creates
 * the adapter and gives the recycler inside orderList a vertical LinearLayoutManager and a divider
 * decoration. initListener sets up the toolbar, sets the page size and then fills the list from
 * loadSampleOrders. loadSampleOrders builds three fixed beans in code and reports a successful
 * load to orderList.
 */
package com.gartavel.shop.module.orderhall.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.orderhall.adapter.MyMissionOrderAdapter;
import com.gartavel.shop.module.orderhall.bean.MyMissionOrderBean;
import com.gartavel.shop.view.pulltorefresh.PullToRefreshRecyclerPageView;
import com.gartavel.shop.view.pulltorefresh.PullToRefreshResultType;
import com.shop.view.urecyclerview.UGridDividerItemDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyMissionOrderActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView titleView;
    private PullToRefreshRecyclerPageView orderList;
    private MyMissionOrderAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyMissionOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_mission_order);
    }

    @Override
    protected void initData() {
        toolbar = findViewById(R.id.toolbar);
        orderList = findViewById(R.id.ptrOrders);
        // The adapter must exist before loadSampleOrders calls update on it, or that call
        // throws a NullPointerException.
        adapter = new MyMissionOrderAdapter(context);
        orderList.getRecyclerView().setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        orderList.getRecyclerView().setLayoutManager(layoutManager);
        // getDimension returns a float pixel size for the current screen density, and the cast
        // drops the fraction, so 10.5 px becomes 10.
        int dividerHeight = (int) context.getResources().getDimension(R.dimen.dp_8);
        // The gap between rows is drawn in the activity background color at the height computed
        // above.
        UGridDividerItemDecoration itemDecoration = new UGridDividerItemDecoration(context, dividerHeight, ContextCompat.getColor(context, R.color.activity_bg_color));
        orderList.getRecyclerView().addItemDecoration(itemDecoration);
    }

    /**
     * Builds three beans that share a name and counts but have different image addresses. It hands
     * them to the adapter through update and then reports LOAD_SUCCESS to orderList, which runs
     * only after the adapter has its data.
     */
    private void loadSampleOrders() {
        ArrayList<MyMissionOrderBean> list = new ArrayList<>();
        MyMissionOrderBean bean = new MyMissionOrderBean();
        bean.productName = "森马牛仔裤男2018夏季新款男士直筒 ";
        bean.imageUrl = "http://img3.imgtn.bdimg.com/it/u=2200166214,500725521&fm=27&gp=0.jpg";
        bean.click = 120;
        bean.share = 1234;
        bean.amount = 340;
        list.add(bean);

        bean = new MyMissionOrderBean();
        bean.productName = "森马牛仔裤男2018夏季新款男士直筒 ";
        bean.imageUrl = "http://img1.imgtn.bdimg.com/it/u=3873040750,1105020127&fm=27&gp=0.jpg";
        bean.click = 120;
        bean.share = 1234;
        bean.amount = 340;
        list.add(bean);

        bean = new MyMissionOrderBean();
        bean.productName = "森马牛仔裤男2018夏季新款男士直筒 ";
        bean.imageUrl = "http://img5.imgtn.bdimg.com/it/u=415293130,2419074865&fm=27&gp=0.jpg";
        bean.click = 120;
        bean.share = 1234;
        bean.amount = 340;
        list.add(bean);
        adapter.update(list);
        orderList.updateState(PullToRefreshResultType.LOAD_SUCCESS);
    }

    @Override
    protected void initListener() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setTitle("");
        // The first navigation listener; afterInit replaces it with one that also calls finish.
        toolbar.setNavigationOnClickListener(new MyMissionOrderNavListener(this));
        titleView = findViewById(R.id.tvToolbarTitle);
        titleView.setText(getString(R.string.title_my_mission_order));
        // Set before the first result is reported in loadSampleOrders.
        orderList.setPageSize(10);
        loadSampleOrders();
    }

    @Override
    protected void afterInit() {
        // Replaces the listener set in initListener; both listeners finish the activity.
        toolbar.setNavigationOnClickListener(new MyMissionOrderRebindListener(this));
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
