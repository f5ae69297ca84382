package com.gartavel.shop.module.find.bean;

/**
 * Gson model of the content of a chat-room message with extra "create": an envelope just handed
 * out. The ids and the share count come as decimal strings.
 */
public class CreateRedBeanBean {

    private String advertisings_id;
    private String red_amount;
    private String leave_word;
    private String type;
    private String red_id;
    private String avatar;
    private String user_name;
    private int user_id;

    public String getAdvertisings_id() {
        return advertisings_id;
    }

    public String getRed_amount() {
        return red_amount;
    }

    public String getLeave_word() {
        return leave_word;
    }

    public String getType() {
        return type;
    }

    public String getRed_id() {
        return red_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getUser_id() {
        return user_id;
    }
}
