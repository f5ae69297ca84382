/*
 * Routes taps inside shopping-cart rows to the owning fragment and keeps the adapter's two
 * per-mall selection maps in step; one map is for buying and one for the edit action, each mapping
 * a mall id to a set of cart ids. Taps on a mall header select or clear every item of that mall,
 * and taps on an item toggle that one cart id. Each change redraws the affected rows and then
 * refreshes the matching summary. Image taps open product detail, and delete taps remove the item.
 */
package com.gartavel.shop.module.shopcart.cart;

import android.view.View;

import com.gartavel.shop.R;
import com.gartavel.shop.module.detail.activity.ProductDetailActivity;
import com.gartavel.shop.module.mall.bean.MallBean;
import com.gartavel.shop.module.shopcart.adapter.ShopCartAdapter;
import com.gartavel.shop.module.shopcart.bean.AddShopcartResult;

import java.util.HashMap;
import java.util.HashSet;

class CartItemClickListener implements ShopCartAdapter.SelectCallback {
    final ShoppingCartFragment fragment;

    CartItemClickListener(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectAction(View view, Object obj) {
        // A null payload means the tapped row has no backing data; the fragment shows a not-found
        // message and nothing else runs.
        if (obj == null) {
            fragment.showProductNotFound();
            return;
        }
        boolean isSelected;
        if (obj instanceof MallBean) {
            MallBean mallBean = (MallBean) obj;
            switch (view.getId()) {
                case R.id.cbSelectBuyPackage: {
                    boolean isAllSelected;
                    HashMap<String, HashSet<String>> selectHashMap = this.fragment.cartAdapter.getSelectedForBuy();
                    HashSet<String> ids;
                    // The mall counts as fully selected when its selected set is as large as its
                    // full buy set, e.g. 3 of 3, so a tap clears it; 2 of 3, or no entry at all,
                    // selects all 3. The full set for this mall must exist in getAllForBuy,
                    // because its size is read directly.
                    if (selectHashMap.containsKey(mallBean.id) && selectHashMap.get(mallBean.id).size() == this.fragment.cartAdapter.getAllForBuy().get(mallBean.id).size()) {
                        isAllSelected = false;
                        ids = selectHashMap.get(mallBean.id);
                        // The removed set is kept in ids so that the same cart ids can be
                        // deselected in the fragment and redrawn below.
                        selectHashMap.remove(mallBean.id);
                    } else {
                        isAllSelected = true;
                        // A copy, so that later single-item toggles change the selection set and
                        // not the adapter's full set.
                        ids = new HashSet<>(this.fragment.cartAdapter.getAllForBuy().get(mallBean.id));
                        selectHashMap.put(mallBean.id, ids);
                    }
                    // Pushes the new state of every affected id to the fragment; the buy summary
                    // is recomputed last, after the redraw calls.
                    this.fragment.applySelection(ids, isAllSelected);
                    this.fragment.cartAdapter.notifyMallChanged(mallBean.id);
                    this.fragment.cartAdapter.notifyCartIdsChanged(ids);
                    this.fragment.updateBuySummary();
                    break;
                }
                // The same all-or-nothing toggle for the edit-mode selection; it only redraws and
                // refreshes the edit summary and does not pass individual ids to the fragment.
                case R.id.cbSelectActionPackage: {
                    HashMap<String, HashSet<String>> deleteSelectHashMap = this.fragment.cartAdapter.getSelectedForAction();
                    HashSet<String> ids;
                    if (deleteSelectHashMap.containsKey(mallBean.id) && deleteSelectHashMap.get(mallBean.id).size() ==
                            this.fragment.cartAdapter.getAllForAction().get(mallBean.id).size()) {
                        ids = deleteSelectHashMap.get(mallBean.id);
                        deleteSelectHashMap.remove(mallBean.id);
                    } else {
                        ids = new HashSet<>(this.fragment.cartAdapter.getAllForAction().get(mallBean.id));
                        deleteSelectHashMap.put(mallBean.id, ids);
                    }
                    this.fragment.cartAdapter.notifyMallChanged(mallBean.id);
                    this.fragment.cartAdapter.notifyCartIdsChanged(ids);
                    this.fragment.updateEditSummary();
                    break;
                }
            }
        } else if (obj instanceof AddShopcartResult) {
            AddShopcartResult responseResult = (AddShopcartResult) obj;
            switch (view.getId()) {
                case R.id.cbSelectAction:
                case R.id.llSelectAction: {
                    // Toggles one cart id in its mall's edit set and creates the set on first use;
                    // removing the last id leaves an empty set under the mall key.
                    if (this.fragment.cartAdapter.getSelectedForAction().containsKey(responseResult.mallId)) {
                        HashSet<String> idSet = this.fragment.cartAdapter.getSelectedForAction().get(responseResult.mallId);
                        if (idSet.contains(responseResult.cartId)) {
                            idSet.remove(responseResult.cartId);
                        } else {
                            idSet.add(responseResult.cartId);
                        }
                    } else {
                        HashSet<String> idSet = new HashSet<>();
                        idSet.add(responseResult.cartId);
                        this.fragment.cartAdapter.getSelectedForAction().put(responseResult.mallId, idSet);
                    }
                    this.fragment.cartAdapter.notifyMallChanged(responseResult.mallId);
                    this.fragment.cartAdapter.notifyCartItemChanged(responseResult.cartId);
                    this.fragment.updateEditSummary();
                    break;
                }
                case R.id.cbSelectBuy:
                case R.id.llSelectBuy: {
                    // isSelected ends as the item's new buy state; it is false only when the id
                    // was already present and got removed.
                    isSelected = true;
                    if (this.fragment.cartAdapter.getSelectedForBuy().containsKey(responseResult.mallId)) {
                        HashSet<String> ids = this.fragment.cartAdapter.getSelectedForBuy().get(responseResult.mallId);
                        if (ids.contains(responseResult.cartId)) {
                            ids.remove(responseResult.cartId);
                            isSelected = false;
                        } else {
                            ids.add(responseResult.cartId);
                        }
                    } else {
                        HashSet<String> ids = new HashSet<>();
                        ids.add(responseResult.cartId);
                        this.fragment.cartAdapter.getSelectedForBuy().put(responseResult.mallId, ids);
                    }
                    this.fragment.cartAdapter.notifyMallChanged(responseResult.mallId);
                    this.fragment.cartAdapter.notifyCartItemChanged(responseResult.cartId);
                    this.fragment.selectCartItem(responseResult.cartId, isSelected);
                    this.fragment.updateBuySummary();
                    break;
                }
                case R.id.ivItem:
                    //商品详情
                    if (responseResult.product != null) {
                        // Opens the detail screen only when product data came with the cart line,
                        // using the fragment's context.
                        ProductDetailActivity.start(this.fragment.context, responseResult.product.id);
                    }
                    break;
                // Delete passes the cart id straight to the fragment and changes neither selection
                // map.
                case R.id.ivItemDelete:
                    //删除
                    this.fragment.removeCartItem(responseResult.cartId);
                    break;
            }
        }
    }
}
