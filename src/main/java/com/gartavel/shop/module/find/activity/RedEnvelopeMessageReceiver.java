/*
 * Listens for instant messages and forwards red envelope events to the hall's handler. A text
 * message whose extra is "create" carries a created envelope as JSON; it is parsed and flattened
 * into a bundle under what 1. A text message whose extra is "gain" carries a grabbed envelope, and
 * its id is sent under what 2. Parsing happens here, and the adapter is changed only by the
 * handler that receives the message.
 */
package com.gartavel.shop.module.find.activity;

import android.os.Bundle;

import com.gartavel.shop.module.find.bean.CreateRedBeanBean;
import com.gartavel.shop.module.find.bean.GainRedBeanBean;
import com.gartavel.utils.GsonUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

class RedEnvelopeMessageReceiver implements RongIMClient.OnReceiveMessageListener {
  final RedEnvelopeHallActivity activity;

  RedEnvelopeMessageReceiver(RedEnvelopeHallActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onReceived(Message message, int i) {
    // Only TextMessage content is handled; other content types and other or missing extras are
    // ignored.
    if (!(message.getContent() instanceof TextMessage)) {
      return false;
    }
    TextMessage messageContent = (TextMessage) message.getContent();
    if ("create".equals(messageContent.getExtra())) {
      CreateRedBeanBean createRedBeanBean = GsonUtils.getGson().fromJson(messageContent.getContent(), CreateRedBeanBean.class);
      // A new android.os.Message is built because the received message is the IM library's own
      // Message type.
      android.os.Message msg = new android.os.Message();
      msg.what = 1;
      Bundle bundle = new Bundle();
      // Id and amount arrive as strings and are parsed to ints, so a non-numeric value throws
      // NumberFormatException. The key names, getter prefixes included, must match the ones the
      // handler reads.
      bundle.putInt("getAdvertisings_id", Integer.parseInt(createRedBeanBean.getAdvertisings_id()));
      bundle.putInt("getRed_amount", Integer.parseInt(createRedBeanBean.getRed_amount()));
      bundle.putString("getLeave_word", createRedBeanBean.getLeave_word());
      bundle.putString("getType", createRedBeanBean.getType());
      bundle.putString("getRed_id", createRedBeanBean.getRed_id());
      bundle.putString("getAvatar", createRedBeanBean.getAvatar());
      bundle.putString("getUser_name", createRedBeanBean.getUser_name());
      bundle.putInt("getUser_id", createRedBeanBean.getUser_id());
      msg.setData(bundle);
      activity.handler.sendMessage(msg);
    } else if ("gain".equals(messageContent.getExtra())) {
      android.os.Message msg = new android.os.Message();
      msg.what = 2;
      Bundle bundle = new Bundle();
      bundle.putString("red_packet_id", GsonUtils.getGson().fromJson(messageContent.getContent(), GainRedBeanBean.class).getRed_packet_id());
      msg.setData(bundle);
      activity.handler.sendMessage(msg);
    }
    return false;
  }
}
