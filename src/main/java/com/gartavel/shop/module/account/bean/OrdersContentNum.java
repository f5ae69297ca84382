/*
 * Read-only holder of six order counts, one per status; with no setters or constructor, they are
 * filled only from outside the class and otherwise stay 0.
 */
package com.gartavel.shop.module.account.bean;

import java.io.Serializable;

/**
 * Order counts per status for the badges of the personal centre.
 */
public class OrdersContentNum implements Serializable {

    /**
     * Each count is an int, so a value that was never set reads as 0.
     */
    private int pending_payment;
    private int pending_delivered;
    private int pending_received;
    private int pending_review;
    private int refund_applied;
    private int refund_pending;

    public int getPending_payment() {
        return pending_payment;
    }

    public int getPending_delivered() {
        return pending_delivered;
    }

    public int getPending_received() {
        return pending_received;
    }

    public int getPending_review() {
        return pending_review;
    }

    public int getRefund_applied() {
        return refund_applied;
    }

    public int getRefund_pending() {
        return refund_pending;
    }
}
