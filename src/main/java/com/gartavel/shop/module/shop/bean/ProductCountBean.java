package com.gartavel.shop.module.shop.bean;

/**
 * Stock of a one-yuan sub-area (GET area-product-count/{areaId}): what is left and the total.
 */
public class ProductCountBean {
    private int remain_stock;
    private int total_stock;

    public int getRemain_stock() {
        return remain_stock;
    }

    public int getTotal_stock() {
        return total_stock;
    }
}
