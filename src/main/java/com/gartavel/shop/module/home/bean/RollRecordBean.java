package com.gartavel.shop.module.home.bean;

/**
 * One row of the home ticker (GET redchain_dynamic): a member's phone, the kind of earning
 * ("spread", "share" or any other for rebate) and the amount earned.
 */
public class RollRecordBean {

    private String phone;
    private String type;
    private String amount;

    public String getPhone() {
        return phone;
    }

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }
}
