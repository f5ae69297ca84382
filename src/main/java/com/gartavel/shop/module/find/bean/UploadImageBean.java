package com.gartavel.shop.module.find.bean;

/**
 * Gson model of an image upload's reply: errno 0 on success, with the stored image's address in
 * data.image; otherwise msg tells why.
 */
public class UploadImageBean {

    private int errno;
    private String msg;
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
