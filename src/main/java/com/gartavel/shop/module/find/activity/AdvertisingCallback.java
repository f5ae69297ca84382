/*
 * Fills the activity's advertisement screen from a loaded advertisement. The title, the content
 * and the image list go into its views and adapter. A null result or a failure shows a fixed toast
 * message. With one or two images, the grid is swapped for a non-scrolling one with that many
 * columns.
 */
package com.gartavel.shop.module.find.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.find.bean.AdvertisingBean;
import com.gartavel.utils.ToastUtils;

class AdvertisingCallback implements ResponseCallback<AdvertisingBean> {
  final RedEnvelopeAdvertisementActivity activity;

  AdvertisingCallback(RedEnvelopeAdvertisementActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(AdvertisingBean data, HttpResponse response) {
    AdvertisingBean advertisingBean = data;
    if (advertisingBean == null) {
      ToastUtils.showLongToast("\u6ca1\u6709\u8fd4\u56de\u6570\u636e");
    } else {
      activity.advertisementTitleText.setText(advertisingBean.getTitle());
      activity.advertisementContentText.setText(advertisingBean.getContent());
      // For 1 or 2 images the span count equals the image count, so 2 images sit side by side in 2
      // columns. With 3 or more images the current layout manager is kept.
      if (!advertisingBean.getImage_list().isEmpty() && advertisingBean.getImage_list().size() < 3) {
        activity.advertisementList.setLayoutManager(new NonScrollGridLayoutManager(this, activity.context, advertisingBean.getImage_list().size()));
      }
      // The advertisement's images become the adapter's list.
      activity.adapter.setImages(advertisingBean.getImage_list());
    }
  }

  @Override
  public void onFinish(HttpResponse response) {
  }

  @Override
  public void onFailure(HttpResponse response, Throwable error) {
    ToastUtils.showLongToast("\u52a0\u8f7d\u5931\u8d25");
  }
}
