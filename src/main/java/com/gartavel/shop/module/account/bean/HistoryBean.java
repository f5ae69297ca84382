package com.gartavel.shop.module.account.bean;

import com.google.gson.JsonElement;
import com.gartavel.shop.module.home.bean.HomeListBean;
import com.gartavel.utils.JsonUtils;

import java.lang.reflect.Type;

/**
 * One browsing history entry. The product arrives as raw JSON ("product", wrapped in "data") and
 * is turned into productData by decodingData. selected is local edit-mode state.
 */
public class HistoryBean {

    public String id;
    public String product_id;
    public String updated_at;
    public JsonElement product;
    public HomeListBean productData;
    public boolean selected;

    /**
     * A null raw product keeps the current productData.
     */
    public void decodingData() {
        if (product != null) {
            productData = (HomeListBean) JsonUtils.parseObject(product, (Type) HomeListBean.class, "data");
        }
    }
}
