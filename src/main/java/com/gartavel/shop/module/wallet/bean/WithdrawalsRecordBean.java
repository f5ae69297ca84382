package com.gartavel.shop.module.wallet.bean;

import java.util.List;

/**
 * Gson model of the withdrawal records (GET zfbtk/records/{uid}).
 */
public class WithdrawalsRecordBean {

    private List<ZfbtksBean> zfbtks;

    public List<ZfbtksBean> getZfbtks() {
        return zfbtks;
    }

    /**
     * One withdrawal; status is "waiting_audit", "success" or "fail".
     */
    public static class ZfbtksBean {
        private String amount;
        private String status;
        private String created_at;

        public String getAmount() {
            return amount;
        }

        public String getStatus() {
            return status;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
