package com.gartavel.shop.module.find.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.gartavel.shop.module.find.bean.RedBeanListBean;

class RedEnvelopeHallMessageHandler implements Handler.Callback {
  final RedEnvelopeHallActivity activity;

  RedEnvelopeHallMessageHandler(RedEnvelopeHallActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean handleMessage(Message msg) {
    // what 1 adds a created packet and what 2 removes a gained one. These codes and the bundle
    // keys must match RedEnvelopeMessageReceiver.
    switch (msg.what) {
      case 1:
        Bundle msg1 = msg.getData();
        // A new bean each time, so items already in the adapter are not changed.
        activity.dataBean = new RedBeanListBean.DataBean();
        activity.dataBean.setAdvertisings_id(msg1.getInt("getAdvertisings_id"));
        activity.dataBean.setRed_remain(msg1.getInt("getRed_amount"));
        activity.dataBean.setRed_amount(msg1.getInt("getRed_amount"));
        activity.dataBean.setLeave_word(msg1.getString("getLeave_word"));
        activity.dataBean.setType(msg1.getString("getType"));
        activity.dataBean.setRed_id(msg1.getString("getRed_id"));
        activity.dataBean.setAvatar(msg1.getString("getAvatar"));
        activity.dataBean.setUser_name(msg1.getString("getUser_name"));
        activity.dataBean.setUser_id(msg1.getInt("getUser_id"));
        activity.adapter.insertBean(activity.dataBean);
        break;
      case 2:
        Bundle msg2 = msg.getData();
        activity.adapter.decrementRedRemain(msg2.getString("red_packet_id"));
        break;
      default:
        break;
    }
    // Returning false lets the Handler also run its own handleMessage.
    return false;
  }
}
