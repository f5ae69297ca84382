/*
 * Handles the reply to an order submission, which arrives either as a list of created orders or,
 * when the list is null, as a status object in the raw body. A list is stored on the activity and
 * handed to payOrders. A status object either opens PaySuccessActivity or toasts the server's
 * message, and then dismisses helper.
 */
package com.gartavel.shop.module.shopcart.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.pay.activity.PaySuccessActivity;
import com.gartavel.shop.module.shopcart.bean.OrderResultBean;
import com.gartavel.shop.module.shopcart.bean.StatusBean;
import com.gartavel.utils.GsonUtils;
import com.gartavel.utils.StringUtils;
import com.gartavel.utils.ToastUtils;

import java.util.ArrayList;

class OrderResultCallback implements ResponseCallback<ArrayList<OrderResultBean>>
{
    final PlaceOrderActivity activity;

    OrderResultCallback(PlaceOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList<OrderResultBean> orderResultBeen, HttpResponse httpResponse)
    {
        // A null list means the body did not parse as orders, so it is parsed again as a
        // StatusBean, and only if it is non-empty.
        if (orderResultBeen == null)
        {
            if (!StringUtils.isEmpty(httpResponse.body))
            {
                StatusBean statusBean = GsonUtils.getGson().fromJson(httpResponse.body, StatusBean.class);
                // Status 1 opens PaySuccessActivity and statuses 2 to 5 toast the server message.
                // Any other value falls through with no feedback, but helper is still dismissed
                // below.
                switch (statusBean.getStatus())
                {
                    case 1:
                        PaySuccessActivity.start(activity.context);
                        break;
                    case 2:
                        ToastUtils.showLongToast(statusBean.getMessage());
                        break;
                    case 3:
                        ToastUtils.showLongToast(statusBean.getMessage());
                        break;
                    case 4:
                        ToastUtils.showLongToast(statusBean.getMessage());
                        break;
                    case 5:
                        ToastUtils.showLongToast(statusBean.getMessage());
                        break;
                }
                activity.helper.dismiss();
            }
        }
        else
        {
            // The list is kept on the activity before payOrders receives it, so it stays reachable
            // after this callback returns. helper is not dismissed on this branch.
            activity.orderResults = orderResultBeen;

            activity.payOrders(activity.orderResults);
        }
    }

    @Override
    public void onFailure(HttpResponse httpResponse, Throwable throwable)
    {
        activity.helper.dismiss();
        ToastUtils.showLongToast(httpResponse.message);
    }

    /**
     * This is left empty because helper is dismissed in onSuccess and onFailure.
     */
    @Override
    public void onFinish(HttpResponse httpResponse)
    {
    }
}
