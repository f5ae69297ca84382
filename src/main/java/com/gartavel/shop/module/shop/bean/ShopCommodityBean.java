/*
 * Maps one page of area products into plain beans. The product list sits under data, and the
 * next-page link sits three levels down under meta, pagination and links. A caller reads it
 * through getMeta, getPagination and getLinks in turn before getNext. The classes hold no other
 * fields, so any other key in the body is not kept.
 */
package com.gartavel.shop.module.shop.bean;

import java.util.List;

/**
 * One page of area products as the raw body holds it: "data" with the products and
 * "meta.pagination.links.next" telling whether another page follows.
 */
public class ShopCommodityBean {
    private List<DataBean> data;
    private MetaBean meta;

    public List<DataBean> getData() {
        return data;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public static class DataBean {
        private int id;
        private int shop_id;
        private String title;
        private String image_url;
        /**
         * Both prices are kept as text, so sums or comparisons need a parse first.
         */
        private String price;
        private String discount_price;

        public int getId() {
            return id;
        }

        public int getShop_id() {
            return shop_id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getPrice() {
            return price;
        }

        public String getDiscount_price() {
            return discount_price;
        }
    }

    /**
     * MetaBean, PaginationBean and LinksBean each hold a single field so that every level of the
     * nesting in the body maps onto one object.
     */
    public static class MetaBean {
        private PaginationBean pagination;

        public PaginationBean getPagination() {
            return pagination;
        }
    }

    public static class PaginationBean {
        private LinksBean links;

        public LinksBean getLinks() {
            return links;
        }
    }

    public static class LinksBean {
        private String next;

        public String getNext() {
            return next;
        }
    }
}
