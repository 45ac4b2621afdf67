/*
 * Reads TelephonyManager's device id, giving "" rather than null when there is no telephony
 * service, no id, or no permission to read it.
 */
package com.prirarix.car.lizi.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class ImeiUtil {

    /**
     * The phone's IMEI, or "" when it is unknown or not readable.
     */
    public static String getImei(Context context) {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                imei = tm.getDeviceId();
            }
        } catch (SecurityException e) {
            imei = null;
        }
        return imei == null ? "" : imei;
    }
}
