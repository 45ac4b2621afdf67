/*
 * Reads identifiers from TelephonyManager, catching the SecurityException thrown when the phone
 * permission is missing, and falls back to the system's ANDROID_ID. getPhoneNumber never returns
 * null, while getDeviceId can.
 */
package com.prirarix.car.lizi.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class DeviceIdUtil {

    /**
     * The phone's device id, else its subscriber id, else ANDROID_ID. Without the phone
     * permission (or on systems that no longer hand out these ids) the telephony ids are skipped.
     * May return null when none is available.
     */
    public static String getDeviceId(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                id = tm.getDeviceId();
                // Null and "" both move on to the subscriber id.
                if (TextUtils.isEmpty(id)) {
                    id = tm.getSubscriberId();
                }
            }
        } catch (SecurityException e) {
            // A permission failure counts as having no telephony id, so the ANDROID_ID fallback
            // below still runs.
            id = null;
        }
        // Also reached when the telephony service is absent, or when the subscriber id is empty
        // too.
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id;
    }

    /**
     * The SIM's line 1 number, or "" when it is unknown or not readable.
     */
    public static String getPhoneNumber(Context context) {
        String number = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                number = tm.getLine1Number();
            }
        } catch (SecurityException e) {
            number = null;
        }
        // Null becomes "", so callers never receive null from this method.
        return number == null ? "" : number;
    }
}
