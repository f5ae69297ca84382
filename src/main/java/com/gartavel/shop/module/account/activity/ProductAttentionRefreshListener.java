/*
 * Reload listener for the followed-items screen. Its onReload is empty, so a reload request from
 * the list view triggers nothing here.
 */
package com.gartavel.shop.module.account.activity;

import com.gartavel.shop.view.pulltorefresh.OnReloadListener;

class ProductAttentionRefreshListener implements OnReloadListener {
          final ProductAttentionActivity activity;

    ProductAttentionRefreshListener(ProductAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
          public void onReload() {

          }
      }
