/*
 * On a row tap, reads the bean RedEnvelopeHallAdapter stored in the row's tag. It then asks the
 * server for that packet's status, passing the sender's user id as text and the red id, and
 * RedEnvelopeRobCallback acts on the reply for this bean.
 */
package com.gartavel.shop.module.find.adapter;

import android.view.View;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.shop.module.find.bean.RedBeanListBean;

class RedEnvelopeItemClickListener implements View.OnClickListener {
    final RedEnvelopeHallAdapter adapter;

    RedEnvelopeItemClickListener(RedEnvelopeHallAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        RedBeanListBean.DataBean bean = (RedBeanListBean.DataBean) v.getTag();
        //先获取状态
        ApiRequests.getRedPacketStatus(adapter.context,
                "" + bean.getUser_id(),
                bean.getRed_id(),
                new RedEnvelopeRobCallback(this, bean));

        bean.isIs_get();
    }
}
