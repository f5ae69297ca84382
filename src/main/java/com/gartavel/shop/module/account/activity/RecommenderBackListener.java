/*
 * Click handler for the recommender screen's back control: a click finishes the held activity.
 */
package com.gartavel.shop.module.account.activity;

import android.view.View;

class RecommenderBackListener implements View.OnClickListener {
    final RecommenderActivity activity;

    RecommenderBackListener(RecommenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
