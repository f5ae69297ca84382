package com.gartavel.shop.module.home.activity;

import com.gartavel.shop.module.home.fragment.HomeFragment;

class MainGuideListener implements com.app.hubert.guide.c.b {

    final MainActivityTab activity;

    MainGuideListener(MainActivityTab activity) {
        this.activity = activity;
    }

    /**
     * The cast requires homeFragment to be created already and to be a HomeFragment.
     */
    @Override
    public void b(com.app.hubert.guide.a.b controller) {
        ((HomeFragment)activity.homeFragment).showGuide();
    }

    @Override
    public void a(com.app.hubert.guide.a.b controller) {

    }

}
