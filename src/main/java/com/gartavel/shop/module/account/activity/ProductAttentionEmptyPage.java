/*
 * Empty-state configuration for the followed-items list. It points to the shared default page
 * layout and to the ids of its message text and refresh button within that layout.
 */
package com.gartavel.shop.module.account.activity;

import com.gartavel.shop.R;
import com.gartavel.shop.view.pulltorefresh.EmptyStatusConfig;

/**
 * 空数据页面
 */
class ProductAttentionEmptyPage extends EmptyStatusConfig {
  final ProductAttentionActivity activity;

    ProductAttentionEmptyPage(ProductAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
        public int getLayoutRes() {
            return R.layout.layout_default_page;
        }

        @Override
        public int getMessageId() {
            return R.id.tvMessage;
        }

        @Override
        public int getButtonId() {
            return R.id.btnRefresh;
        }
    }
