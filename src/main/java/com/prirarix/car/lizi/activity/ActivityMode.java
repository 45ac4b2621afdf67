/*
 * Tells whether the opener expects a result; topic deletion reports RESULT_OK only in ACTIVITY
 * mode.
 */
package com.prirarix.car.lizi.activity;

/**
 * 标识当前的Activity创建方式(使用startActivityForResult创建还是其它方式创建)
 *
 *
 */
public enum ActivityMode {

    ACTIVITY, NO_ACTIVITY
}
