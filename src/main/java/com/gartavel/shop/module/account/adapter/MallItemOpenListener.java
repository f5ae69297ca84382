/*
 * Opens the mall detail screen for a tapped row, passing the mall id and the MallBean taken from
 * the row view's tag.
 */
package com.gartavel.shop.module.account.adapter;

import android.view.View;
import android.widget.ImageView;

import com.gartavel.shop.R;
import com.gartavel.shop.module.mall.activity.MallDetailActivity;
import com.gartavel.shop.module.mall.bean.MallBean;

class MallItemOpenListener implements View.OnClickListener {
    final MallAdapter adapter;

    MallItemOpenListener(MallAdapter am) {
        adapter = am;
    }

    public void onClick(View v) {
        MallBean bean = (MallBean) v.getTag();
        ImageView image = (ImageView) v.getTag(R.id.ivItem);

        MallDetailActivity.start(v.getContext(), bean.id, bean);
    }
}
