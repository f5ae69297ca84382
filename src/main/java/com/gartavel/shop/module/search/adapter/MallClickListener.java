package com.gartavel.shop.module.search.adapter;

import android.view.View;

import com.gartavel.shop.module.mall.activity.MallDetailActivity;
import com.gartavel.shop.module.mall.bean.MallBean;

/**
 * Opens mall detail from the tagged MallBean; every view using it must carry a non-null MallBean
 * tag.
 */
class MallClickListener implements View.OnClickListener {
    final MallAdapter adapter;

    MallClickListener(MallAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        MallBean bean = (MallBean) v.getTag();
        MallDetailActivity.start(v.getContext(), bean.id, bean);
    }
}
