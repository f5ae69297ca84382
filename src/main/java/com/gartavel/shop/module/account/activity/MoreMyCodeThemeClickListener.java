/*
 * Opens the code-sharing screen for a tapped theme. Its code URL, image value and state go in as
 * extras under the keys mycodeurl, imgurl and state, the same keys the MyCode listeners use.
 */
package com.gartavel.shop.module.account.activity;

import android.content.Intent;
import android.os.Bundle;

import com.gartavel.shop.module.account.adapter.MoreMyCodeThemeAdapter;

class MoreMyCodeThemeClickListener implements MoreMyCodeThemeAdapter.MyCodeItemClickListener {
    final MoreMyCodeThemeActivity activity;

    MoreMyCodeThemeClickListener(MoreMyCodeThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(activity.context, MyCodeShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mycodeurl", activity.myCodeThemes.get(position).getMyCodeUrl());
        // imgurl is stored as an int, not a string, so the reader must use getInt.
        bundle.putInt("imgurl", activity.myCodeThemes.get(position).getImageUrl());
        bundle.putInt("state", activity.myCodeThemes.get(position).getState());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
