package com.gartavel.shop.module.find.bean;

import java.util.List;

/**
 * Gson model of GET red-packet-record: what the user got from the envelope (my_amount), the
 * envelope's totals (red_packet_info) and one page of who grabbed it (records).
 */
public class RedBeanRecordBean extends IsSuccessBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String my_amount;
        private RedPacketInfoBean red_packet_info;
        private RecordsBean records;

        public String getMy_amount() {
            return my_amount;
        }

        public RedPacketInfoBean getRed_packet_info() {
            return red_packet_info;
        }

        public RecordsBean getRecords() {
            return records;
        }

        /**
         * Shares grabbed of all shares (consumed_amount / total_amount), money grabbed of the money
         * paid (consumed / cost).
         */
        public static class RedPacketInfoBean {
            private String cost;
            private String consumed;
            private int total_amount;
            private int consumed_amount;

            public String getCost() {
                return cost;
            }

            public String getConsumed() {
                return consumed;
            }

            public int getTotal_amount() {
                return total_amount;
            }

            public int getConsumed_amount() {
                return consumed_amount;
            }
        }

        /**
         * One page of grabs; next_page_url is null on the last page.
         */
        public static class RecordsBean {
            private List<DataBean> data;
            private String next_page_url;

            public List<DataBean> getData() {
                return data;
            }

            public String getNext_page_url() {
                return next_page_url;
            }

            public static class DataBean {
                private String name;
                private String avatar;
                private String amount;
                private String created_at;

                public String getName() {
                    return name;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getAmount() {
                    return amount;
                }

                public String getCreated_at() {
                    return created_at;
                }
            }
        }
    }
}
