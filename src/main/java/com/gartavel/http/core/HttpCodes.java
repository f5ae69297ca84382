/*
 * Holds integer result codes: HTTP OK, a run of error codes from 20001 to 20007 and two others.
 * The tasks and mappers in this package compare string codes such as "00" instead.
 */
package com.gartavel.http.core;

public class HttpCodes {
    /**
     * OK
     */
    public static final int OK = 200;

    public static final int ERROR_CANCELED = 20001;

    public static final int ERROR_TOKEN_INVALID = 20002;

    public static final int ERROR_PARAM = 20003;

    public static final int ERROR_SERVER = 20004;

    public static final int ERROR_NETWORK = 20005;

    public static final int ERROR_TIMEOUT = 20006;

    public static final int ERROR_DATA = 20007;

    public static final int ERROR_LOGIN = 30002;
    public static final int ERROR_VERSION = 380010;

}
