/*
 * Requests the next page of related products when the list below the cart reaches its end.
 */
package com.gartavel.shop.module.shopcart.cart;

import com.gartavel.http.api.ApiRequests;
import com.shop.view.urecyclerview.URecyclerView;

class CartLoadMoreListener implements URecyclerView.OnLoadMoreListener {
    final ShoppingCartFragment fragment;

    CartLoadMoreListener(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadMore() {
        ShoppingCartFragment shoppingCartFragment = this.fragment;
        // pageIndex rises before the request, so from 1 the first load-more asks for "2" and the
        // callback then appends.
        shoppingCartFragment.pageIndex++;
        ApiRequests.getCartRelated(this.fragment.context, "" + this.fragment.pageIndex, this.fragment.guessLikeCallback);
    }
}
