/*
 * Opens MallDetailActivity for a tapped shop row. It reads the MallBean from the row's tag and
 * passes both its id and the bean, so the detail header can draw before its own request returns.
 */
package com.gartavel.shop.module.mall.adapter;

import android.view.View;
import android.widget.ImageView;

import com.gartavel.shop.R;
import com.gartavel.shop.module.mall.activity.MallDetailActivity;
import com.gartavel.shop.module.mall.bean.MallBean;

class MallItemClickListener implements View.OnClickListener {
    final MallAdapter adapter;

    MallItemClickListener(MallAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        MallBean mallBean = (MallBean) v.getTag();
        ImageView toView = (ImageView) v.getTag(R.id.ivItem);

        MallDetailActivity.start(v.getContext(), mallBean.id, mallBean);
    }
}
