package com.gartavel.shop.module.wallet.bean;

import java.util.List;

/**
 * Gson model of one page of wallet transactions (GET transactions/{walletId}); meta.pagination.links.next
 * is null on the last page.
 */
public class WalletHistoryBean {

    private List<DataBean> data;
    private MetaBean meta;

    public List<DataBean> getData() {
        return data;
    }

    public MetaBean getMeta() {
        return meta;
    }

    /**
     * One transaction: its label (type), the signed amount, and type_method, which is 2 for a
     * withdrawal.
     */
    public static class DataBean {
        private String type;
        private int type_method;
        private String amount;
        private String created_at;

        public String getType() {
            return type;
        }

        public int getType_method() {
            return type_method;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreated_at() {
            return created_at;
        }
    }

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
