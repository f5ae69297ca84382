/*
 * Click listener set on each review's content text. It keeps a reference to the list adapter and
 * takes no action when clicked.
 */
package com.gartavel.shop.module.review.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final ReviewListAdapter adapter;

    EmptyClickListener(ReviewListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
