package com.gartavel.shop.module.home.activity;

import com.gartavel.shop.module.home.fragment.HomeFragment;

class MainGuideListener implements com.app.hubert.guide.listener.OnGuideChangedListener {

    final MainActivityTab activity;

    MainGuideListener(MainActivityTab activity) {
        this.activity = activity;
    }

    /**
     * The home page's own guide follows only once the home fragment has been created.
     */
    @Override
    public void onRemoved(com.app.hubert.guide.core.Controller controller) {
        if (activity.homeFragment instanceof HomeFragment) {
            ((HomeFragment)activity.homeFragment).showGuide();
        }
    }

    @Override
    public void onShowed(com.app.hubert.guide.core.Controller controller) {

    }

}
