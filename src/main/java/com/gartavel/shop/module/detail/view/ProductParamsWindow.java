/*
 * Shows a product's parameter list in a bottom dialog of fixed height. The constructor inflates
 * the layout, gives the list an adapter, a vertical layout manager and a divider, and builds the
 * dialog. Callers then fill it with setParams, may change the heading with setTitle, and call
 * show. The finish button hides the dialog through ProductParamsCloseListener, which reads the
 * package-visible dialog field.
 */
package com.gartavel.shop.module.detail.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartavel.shop.R;
import com.gartavel.shop.module.detail.adapter.ProductParamsAdapter;
import com.gartavel.shop.module.detail.bean.ProductParamsBean;
import com.gartavel.shop.view.BottomDialog;
import com.gartavel.utils.DisplayUtils;
import com.shop.view.urecyclerview.UGridDividerItemDecoration;
import com.shop.view.urecyclerview.URecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ProductParamsWindow {
    /**
     * Package-visible so ProductParamsCloseListener can hide it.
     */
    BottomDialog dialog;
    private Context context;
    private ProductParamsAdapter adapter;
    private TextView titleView;
    private TextView finishView;
    private URecyclerView recyclerView;

    public ProductParamsWindow(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.popwindow_product_params, null);
        recyclerView = (URecyclerView) view.findViewById(R.id.rvList);
        finishView = (TextView) view.findViewById(R.id.tvFinish);
        titleView = (TextView) view.findViewById(R.id.tvTitle);
        titleView.setText(R.string.product_params);

        adapter = new ProductParamsAdapter(context);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        UGridDividerItemDecoration decoration = new UGridDividerItemDecoration(context,
                1, ContextCompat.getColor(context, R.color.common_line_color));
        recyclerView.addItemDecoration(decoration);

        dialog = new BottomDialog(context);
        dialog.setContentView(view);
        // One dimension sets the view height, peek height and max height, so all three agree. It
        // is applied after setContentView because the view was inflated with no parent and has no
        // layout params until the dialog attaches it.
        int height = (int) context.getResources().getDimension(R.dimen.product_params_height);
        // 设置弹窗高度
        view.getLayoutParams().height = height;
        dialog.setPeekHeight(height);
        dialog.setMaxHeight(height);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) finishView.getLayoutParams();
        // The finish button's bottom margin becomes the navigation bar height reported by
        // DisplayUtils, which lifts the button clear of that bar.
        params.bottomMargin = DisplayUtils.getNavigationBarHeight(context);
        finishView.setLayoutParams(params);

        finishView.setOnClickListener(new ProductParamsCloseListener(this));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Copies the beans into a new Object list for the adapter. A null list makes addAll throw a
     * NullPointerException, and an empty list passes an empty update.
     */
    public void setParams(List<ProductParamsBean> params) {
        ArrayList<Object> data = new ArrayList<>();
        data.addAll(params);
        adapter.update(data);
    }

    public void show() {
        dialog.show();
    }
}
