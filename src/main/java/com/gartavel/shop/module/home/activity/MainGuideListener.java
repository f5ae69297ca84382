package com.gartavel.shop.module.home.activity;

import com.gartavel.shop.module.home.fragment.HomeFragment;

class MainGuideListener implements com.app.hubert.guide.listener.OnGuideChangedListener {

    final MainActivityTab activity;

    MainGuideListener(MainActivityTab activity) {
        this.activity = activity;
    }

    /**
     * The cast requires homeFragment to be created already and to be a HomeFragment.
     */
    @Override
    public void onRemoved(com.app.hubert.guide.core.Controller controller) {
        ((HomeFragment)activity.homeFragment).showGuide();
    }

    @Override
    public void onShowed(com.app.hubert.guide.core.Controller controller) {

    }

}
