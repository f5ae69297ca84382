/*
 * Keeps the banner page counter of RedBeanExchangeShopDetailsActivity in step with the snap-page
 * tracker. Only onPageChanged writes indicatorText; selecting a page alone changes nothing.
 */
package com.gartavel.shop.module.find.activity;

import com.gartavel.utils.StringUtils;

class BannerPageListener implements com.github.rubensousa.gravitysnaphelper.OnSnapPageListener {
    final RedBeanExchangeShopDetailsActivity activity;

    BannerPageListener(RedBeanExchangeShopDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageChanged(int position, int index, int count) {
        // The counter reads "index/count", e.g. 2 and 5 show "2/5".
        activity.indicatorText.setText(StringUtils.join(String.valueOf(index), "/", String.valueOf(count)));
    }
}
