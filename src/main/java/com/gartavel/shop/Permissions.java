/*
 * Holds the app's custom push-receive permission name as a string constant.
 */
package com.gartavel.shop;

public final class Permissions {

    public static final class Permission {
        public static final String MIPUSH_RECEIVE = "com.gartavel.shop.permission.MIPUSH_RECEIVE";
    }


}
