/*
 * Routes clicks from the detail content list to the activity by item type. Function rows are
 * dispatched by their iconRes code, and review items open the full review list. The product info
 * row is dispatched by the id of the clicked child view, for favoriting or sharing.
 */
package com.gartavel.shop.module.detail.activity;

import android.view.View;

import com.gartavel.shop.R;
import com.gartavel.shop.module.detail.adapter.ProductDetailAdapter;
import com.gartavel.shop.module.detail.bean.ProductInfoBean;
import com.gartavel.shop.module.review.activity.ReviewListActivity;
import com.gartavel.shop.module.review.bean.ReviewBean;

class ProductDetailClickListener implements ProductDetailAdapter.ItemClickListener {
    private final ProductDetailActivity detailActivity;

    ProductDetailClickListener(ProductDetailActivity activity) {
        detailActivity = activity;
    }

    @Override
    public void onItemClick(View v, Object item) {
        if (item instanceof ProductDetailAdapter.FunctionBean) {

            ProductDetailAdapter.FunctionBean bean = (ProductDetailAdapter.FunctionBean) item;
            // The codes match refreshContent: 1 is the parameters row, and 2 is the size and
            // colour row, which opens the purchase popup in add-to-bag mode.
            switch (bean.iconRes) {
                case 1: {
                    //显示参数
                    detailActivity.showParamsDialog();
                    break;
                }
                case 2: {
                    detailActivity.showAddBagDialog();
                    break;
                }
                default:
                    break;
            }
        } else if (item instanceof ReviewBean) {
            // Any review opens the whole review list for the current product, not the single
            // review.
            ReviewListActivity.start(detailActivity, detailActivity.productId);
        } else if (item instanceof ProductInfoBean) {

            ProductInfoBean bean = (ProductInfoBean) item;
            switch (v.getId()) {
                case R.id.layoutCollect: {
                    // Toggles by the bean's current favored flag. After a successful response, the
                    // favorite callbacks set that flag on the activity's productInfo.
                    if (bean.favored) {
                        detailActivity.removeFromFavorites();
                    } else {
                        detailActivity.addToFavorites();
                    }
                    break;
                }
                case R.id.layoutShare: {
                    detailActivity.share(bean);
                    break;
                }

                default:
                    break;
            }
        }
    }
}
