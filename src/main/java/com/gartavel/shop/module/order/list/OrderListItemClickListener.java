/*
 * Dispatches taps on order list items by the tapped view's id. Checkout, review and tracking open
 * other screens for the order. Cancel, receipt and delete go through the fragment's confirmation
 * dialogs. Buy-again rebuilds the order's items as purchase parameters, and after-sale opens the
 * after-sale screen. Unknown ids do nothing.
 */
package com.gartavel.shop.module.order.list;

import android.view.View;

import com.gartavel.shop.R;
import com.gartavel.shop.module.order.activity.AfterSaleActivity;
import com.gartavel.shop.module.order.activity.TrackShipmentActivity;
import com.gartavel.shop.module.order.activity.WriteReviewActivity;
import com.gartavel.shop.module.order.adapter.OrderAdapter;
import com.gartavel.shop.module.order.bean.OrderBean;
import com.gartavel.shop.module.order.bean.OrderProductBean;
import com.gartavel.shop.module.shopcart.activity.PlaceOrderActivity;
import com.gartavel.shop.module.shopcart.bean.PayParams;
import com.gartavel.utils.ToastUtils;

import java.util.ArrayList;

class OrderListItemClickListener implements OrderAdapter.OrderActionListener {

    final OrderListFragment fragment;

    OrderListItemClickListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(View v, OrderBean bean) {
        switch (v.getId()) {
            case R.id.tvCheckout:
                PlaceOrderActivity.start(fragment.context, bean);
                break;
            case R.id.tvCancel:
                fragment.showCancelDialog(bean);
                break;
            case R.id.tvRecevied:
                fragment.showReceiptDialog(bean);
                break;
            case R.id.tvReview:
                WriteReviewActivity.start(fragment.context, bean);
                break;
            case R.id.tvDelete:
                fragment.showDeleteDialog(bean.id);
                break;
            case R.id.tvTracking://查看物流
                TrackShipmentActivity.start(fragment.context, bean.id);
                break;
            case R.id.tvBuyAgain:
                // Builds two parallel lists in which index i holds one product's SKU id and its
                // amount as text. Example: products (sku A, amount 2) and (sku B, amount 1) give
                // skuIds [A, B] and quantities ["2", "1"].
                PayParams params = new PayParams();
                ArrayList<String> idList = new ArrayList<>();
                ArrayList<String> amounts = new ArrayList<>();
                for (int i = 0; i < bean.orderProductDatas.size(); i++) {
                    OrderProductBean productBean = bean.orderProductDatas.get(i);
                    idList.add(productBean.product_sku_id);
                    amounts.add(productBean.amount + "");
                }
                params.skuIds = idList;
                params.quantities = amounts;
                // An order with no products shows a toast and opens no screen.
                if (idList.size() == 0) {
                    ToastUtils.showLongToast("要购买的商品为空");
                } else {
                    PlaceOrderActivity.start(fragment.context, params);
                }
                break;
            case R.id.tvAfterSale:
                // Opens the after-sale screen without passing this order.
                AfterSaleActivity.start(fragment.context);
                break;
        }
    }
}
