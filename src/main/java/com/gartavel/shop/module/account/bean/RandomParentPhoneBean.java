/*
 * Nested read-only holders: the outer bean wraps a DataBean, which lists ItemsBean entries, each
 * with avatar, name and phone strings.
 */
package com.gartavel.shop.module.account.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Recommenders offered at random: data.items lists their avatar, name and phone.
 */
public class RandomParentPhoneBean implements Serializable {

    private DataBean data;

    /**
     * Returns null while data was never set; no default is made.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Static nested classes, so each can be created without an outer instance.
     */
    public static class DataBean implements Serializable {
        private List<ItemsBean> items;

        /**
         * Also null, not an empty list, when items were never set.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean implements Serializable {
            private String avatar;
            private String name;
            private String phone;

            public String getAvatar() {
                return avatar;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
