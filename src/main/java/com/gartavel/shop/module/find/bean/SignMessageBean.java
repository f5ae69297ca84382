package com.gartavel.shop.module.find.bean;

/**
 * Gson model of GET sign/message: the user's name, avatar and red beans, and is_check 1 when the
 * user has signed in today.
 */
public class SignMessageBean {

    private String message;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String avatar;
        private int my_bean;
        private int is_check;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getMy_bean() {
            return my_bean;
        }

        public int getIs_check() {
            return is_check;
        }
    }
}
