package com.gartavel.shop.module.detail.bean;

/**
 * Gson model of a product order (GET productOrder/find/{id}); only its activity price is shown, in
 * place of the member and regular prices.
 */
public class ProductHuoDongBean {

    private String activity_price;

    public String getActivity_price() {
        return activity_price;
    }
}
