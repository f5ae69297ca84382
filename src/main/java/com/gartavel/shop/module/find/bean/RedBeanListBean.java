/*
 * Gson maps a hall page onto these nested classes by matching field names to JSON keys. It reads
 * the envelope list into data and follows the pagination path meta, pagination, links and then
 * next. When the server omits meta, pagination or links, that step is null, so reading next needs
 * a null check at each level.
 */
package com.gartavel.shop.module.find.bean;

import java.util.List;

/**
 * Gson model of one page of the red-envelope hall (GET red-packet-history): the envelopes in data,
 * and meta.pagination.links.next, which is null on the last page.
 */
public class RedBeanListBean {

    /**
     * Null, not an empty list, when the reply has no data key.
     */
    private List<DataBean> data;
    private MetaBean meta;

    public List<DataBean> getData() {
        return data;
    }

    public MetaBean getMeta() {
        return meta;
    }

    /**
     * One envelope of the hall. red_remain is how many shares are left; is_get is true once the
     * user grabbed one.
     */
    public static class DataBean {
        /**
         * None of these fields carries a SerializedName, so each name must equal its JSON key. A
         * renamed field is silently left at its default.
         */
        private String red_id;
        private int user_id;
        private String user_name;
        private String user_type;
        private String avatar;
        private int advertisings_id;
        private String leave_word;
        private String type;
        private String created_at;
        /**
         * As an int, a missing key reads as 0, which looks the same as no shares left.
         */
        private int red_remain;
        private int red_amount;
        private boolean is_get;

        public String getRed_id() {
            return red_id;
        }

        public void setRed_id(String red_id) {
            this.red_id = red_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getAdvertisings_id() {
            return advertisings_id;
        }

        public void setAdvertisings_id(int advertisings_id) {
            this.advertisings_id = advertisings_id;
        }

        public String getLeave_word() {
            return leave_word;
        }

        public void setLeave_word(String leave_word) {
            this.leave_word = leave_word;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getRed_remain() {
            return red_remain;
        }

        /**
         * This changes only the parsed copy; nothing here sends the new value to the server.
         */
        public void setRed_remain(int red_remain) {
            this.red_remain = red_remain;
        }

        public void setRed_amount(int red_amount) {
            this.red_amount = red_amount;
        }

        /**
         * A missing key leaves this false, which reads as not yet grabbed.
         */
        public boolean isIs_get() {
            return is_get;
        }
    }

    /**
     * Exists only to mirror the nesting of the JSON path meta.pagination.links.next.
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
        /**
         * Null both when the key is absent and when the server sends JSON null.
         */
        private String next;

        public String getNext() {
            return next;
        }
    }
}
