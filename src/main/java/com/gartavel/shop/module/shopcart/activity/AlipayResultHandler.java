/*
 * Reads the Alipay result map posted by AlipayPayRunnable and turns it into feedback for the user.
 * If there is no "result" entry, the SDK's memo text is shown. Otherwise the JSON is parsed into
 * ZfbResultBean, and its trade response message decides between a success toast that closes
 * PlaceOrderActivity and a toast showing that message.
 */
package com.gartavel.shop.module.shopcart.activity;

import android.os.Handler;
import android.os.Message;

import com.gartavel.shop.module.detail.bean.ZfbResultBean;
import com.gartavel.utils.GsonUtils;
import com.gartavel.utils.StringUtils;
import com.gartavel.utils.ToastUtils;

import java.util.Map;

class AlipayResultHandler implements Handler.Callback
{
    final PlaceOrderActivity activity;

    AlipayResultHandler(PlaceOrderActivity activity)
    {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 156:
            {
                // Any other object type under code 156 is ignored without feedback.
                if (msg.obj instanceof Map)
                {
                    Map<String, String> obj = (Map<String, String>) msg.obj;
                    // An empty "result" means there is no trade response to parse, so the memo
                    // explains the outcome.
                    if (StringUtils.isEmpty(obj.get("result")))
                    {
                        ToastUtils.showLongToast(obj.get("memo"));
                    }
                    else
                    {
                        ZfbResultBean resultObject = GsonUtils.getGson().fromJson(obj.get("result"), ZfbResultBean.class);
                        // equals is case-sensitive, so only the exact text "Success" closes the
                        // activity; any other message, such as "success", is toasted instead.
                        if (resultObject.getAlipay_trade_app_pay_response().getMsg().equals("Success"))
                        {
                            ToastUtils.showLongToast("支付成功");
                            activity.finish();
                        }
                        else
                            ToastUtils.showLongToast(resultObject.getAlipay_trade_app_pay_response().getMsg());
                    }
                }
            }
            break;
        }
        // Returning false reports the message as unhandled, so the Handler's own handleMessage
        // still runs afterwards.
        return false;
    }
}
