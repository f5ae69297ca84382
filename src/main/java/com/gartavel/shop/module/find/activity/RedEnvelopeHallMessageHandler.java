/*
 * Applies red envelope events sent to the activity's handler. what 1 builds a new hall entry from
 * the bundle and inserts it into the adapter. what 2 lowers the remaining count of the envelope
 * with the given id. The bundle keys must match the ones the message receiver writes.
 */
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
    switch (msg.what) {
      case 1:
        Bundle createdPacket = msg.getData();
        // The new entry is also kept in activity.dataBean, replacing any earlier one.
        activity.dataBean = new RedBeanListBean.DataBean();
        activity.dataBean.setAdvertisings_id(createdPacket.getInt("getAdvertisings_id"));
        // Remaining is filled from the "getRed_amount" key, so a new envelope starts with its full
        // amount left.
        activity.dataBean.setRed_remain(createdPacket.getInt("getRed_amount"));
        activity.dataBean.setRed_amount(createdPacket.getInt("getRed_amount"));
        activity.dataBean.setLeave_word(createdPacket.getString("getLeave_word"));
        activity.dataBean.setType(createdPacket.getString("getType"));
        activity.dataBean.setRed_id(createdPacket.getString("getRed_id"));
        activity.dataBean.setAvatar(createdPacket.getString("getAvatar"));
        activity.dataBean.setUser_name(createdPacket.getString("getUser_name"));
        activity.dataBean.setUser_id(createdPacket.getInt("getUser_id"));
        activity.adapter.insertBean(activity.dataBean);
        break;
      case 2:
        Bundle gainedPacket = msg.getData();
        activity.adapter.decrementRedRemain(gainedPacket.getString("red_packet_id"));
        break;
      default:
        break;
    }
    // Returning false lets the Handler's own handleMessage run as well.
    return false;
  }
}
