/*
 * Integer values of the statusCode field in server replies; the async senders act on NOT_LOGIN and
 * SESSION_EXPIRED.
 */
package com.prirarix.car.lizi.jsonoverhttp;

public class StatusCode {

    public static final int SUCCESS = 0;
    public static final int FAILURE = 1;
    public static final int NOT_LOGIN = 2;
    public static final int PASSWORD_WRONG = 3;
    public static final int SESSION_EXPIRED = 4;
}
