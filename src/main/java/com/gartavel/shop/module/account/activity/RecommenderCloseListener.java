/*
 * Click handler that closes the recommender screen by finishing the held activity, like the back
 * listener.
 */
package com.gartavel.shop.module.account.activity;

import android.view.View;

class RecommenderCloseListener implements View.OnClickListener {
    final RecommenderActivity activity;

    RecommenderCloseListener(RecommenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
