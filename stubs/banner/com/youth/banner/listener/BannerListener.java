// Stand-in for youth Banner 1.4's click listener: told which image of the banner was tapped.
package com.youth.banner.listener;

public interface BannerListener {
    void onBannerClick(int position);
}
