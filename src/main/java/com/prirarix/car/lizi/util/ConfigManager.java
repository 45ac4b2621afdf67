/*
 * A stateless singleton whose init writes the starting server address into the static
 * ServerConfig.baseUrl; until init runs, that field is null.
 */
package com.prirarix.car.lizi.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.prirarix.car.lizi.R;

/**
 * Gives ServerConfig.baseUrl its start value when the application is created.
 */
public class ConfigManager {

    private static final ConfigManager instance = new ConfigManager();

    public static ConfigManager getInstance() {
        return instance;
    }

    /**
     * The server chosen last ("weiche_url" in "user_info") wins over the app's setting
     * R.string.server_url.
     */
    public void init(Context context) {
        // Mode 0 is Context.MODE_PRIVATE; the resource default is used only when the key was never
        // saved.
        SharedPreferences sp = context.getSharedPreferences("user_info", 0);
        ServerConfig.baseUrl = sp.getString("weiche_url", context.getString(R.string.server_url));
    }
}
