package com.gartavel.shop.module.home.bean;

/**
 * Gson model of the reverse geocoder reply: result.addressComponent holds the parts of the
 * address that are reported with POST user_position.
 */
public class AddressBaiduBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private AddressComponentBean addressComponent;

        public AddressComponentBean getAddressComponent() {
            return addressComponent;
        }
    }

    public static class AddressComponentBean {

        private String province;
        private String city;
        private String district;
        private String street;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getStreet() {
            return street;
        }
    }
}
