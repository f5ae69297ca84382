/*
 * Models the logistics reply of one order as a tree of beans that are read only through getters.
 * The outer data holds the product list, the carrier and waybill, the shipping steps and the
 * address, each in its own nested class. Every class, nested ones included, is Serializable,
 * because serialising the outer bean writes the whole tree and fails on any member whose type is
 * not.
 */
package com.gartavel.shop.module.order.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Logistics of one order: its products, the carrier and waybill, the time line of shipping
 * steps and the delivery address.
 */
public class TrackBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * The getters hand out the stored lists themselves, so a caller who changes a returned
         * list also changes the bean.
         */
        private List<ProductBean> product;
        private ShipDataBean ship_data;
        private List<ShipTimeLineBean> ship_time_line;
        private AddressBean address;

        public List<ProductBean> getProduct() {
            return product;
        }

        public ShipDataBean getShip_data() {
            return ship_data;
        }

        public List<ShipTimeLineBean> getShip_time_line() {
            return ship_time_line;
        }

        public AddressBean getAddress() {
            return address;
        }

        /**
         * Only the long title and the images of each product are kept; the class has no field for
         * any other product key.
         */
        public static class ProductBean implements Serializable {
            private String long_title;
            private List<String> image;

            public String getLong_title() {
                return long_title;
            }

            public List<String> getImage() {
                return image;
            }
        }

        public static class ShipDataBean implements Serializable {
            private String express_company;
            private String express_no;

            public String getExpress_company() {
                return express_company;
            }

            public String getExpress_no() {
                return express_no;
            }
        }

        /**
         * One shipping step. time is kept as the raw string, so any sorting or formatting by time
         * needs a parse first.
         */
        public static class ShipTimeLineBean implements Serializable {
            private String context;
            private String location;
            private String time;

            public String getContext() {
                return context;
            }

            public String getLocation() {
                return location;
            }

            public String getTime() {
                return time;
            }
        }

        public static class AddressBean implements Serializable {
            private String address;
            private String contact_name;

            public String getAddress() {
                return address;
            }

            public String getContact_name() {
                return contact_name;
            }
        }
    }
}
