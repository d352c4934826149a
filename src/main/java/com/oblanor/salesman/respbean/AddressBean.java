package com.oblanor.salesman.respbean;

/**
 * City list of a package or VIP address.
 */
public class AddressBean {
    /**
     * One city; check is its selected state in the list.
     */
    public static class RegionListBean {
        private String city;
        private boolean check;

        public String getCity() {
            return city;
        }

        public boolean isCheck() {
            return check;
        }
    }
}
