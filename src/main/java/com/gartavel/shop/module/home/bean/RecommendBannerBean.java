/*
 * Groups the home page data sets: carousel banners, malls, logo areas and hot products.
 * HomeFragment stores banners from its banner request here and reads them in updateContent.
 */
package com.gartavel.shop.module.home.bean;

import com.gartavel.shop.module.mall.bean.MallBean;
import com.gartavel.shop.module.shop.bean.LogoAreBean;

import java.io.Serializable;
import java.util.List;

/**
 * recommend的bean
 */
public class RecommendBannerBean implements Serializable{

    /**
     * A fixed id keeps serialized copies readable while the class stays compatible.
     */
    private static final long serialVersionUID = 4642365214324017499L;

    public int finishCount = 0;

    //轮播数据
    public List<HomeBannerBean> banners;
    public List<MallBean> homeMallBeans;
    public List<LogoAreBean.LogoAreaBean> logoAreaBeans;
    //爆款
    public List<HomeListBean> baokuaiDatas;


}
