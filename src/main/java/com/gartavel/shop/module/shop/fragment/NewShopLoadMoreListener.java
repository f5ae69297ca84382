/*
 * Loads the next guess-you-like page for ShopNewFragment when the list asks for more.
 */
package com.gartavel.shop.module.shop.fragment;

import com.shop.view.urecyclerview.URecyclerView;

class NewShopLoadMoreListener implements URecyclerView.OnLoadMoreListener {

    final ShopNewFragment fragment;

    NewShopLoadMoreListener(ShopNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadMore() {
        // Raised before the load, so the callback sees a page above 1.
        fragment.pageNumber++;
        fragment.loadGuessLikeData();
    }
}
