/*
 * Cycles the login screen between three server base URLs. Each click applies the URL for the
 * current serverIndex to ServerConfig.baseUrl, saves it under weiche_url in user_info, shows a
 * toast, and then advances serverIndex through toServerIndex.
 */
package com.prirarix.car.lizi.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.prirarix.car.lizi.util.ServerConfig;

class ServerSwitchClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ServerSwitchClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    // Switches to the next server on each click and remembers the choice.
    @Override
    public void onClick(View v) {
        SharedPreferences sp = activity.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // An index outside 0 to 2 changes no server, but the index is still advanced.
        switch (activity.serverIndex) {
            case 0:
                ServerConfig.baseUrl = "http://203.0.113.10/";
                sp.edit().putString("weiche_url", "http://203.0.113.10/").commit();
                Toast.makeText(activity, "\u5f53\u524d\u670d\u52a1\u5668\u662f\u4e91\u7aef", Toast.LENGTH_SHORT).show();
                break;

            case 1:
                ServerConfig.baseUrl = "http://203.0.113.11/";
                sp.edit().putString("weiche_url", "http://203.0.113.11/").commit();
                Toast.makeText(activity, "\u5f53\u524d\u670d\u52a1\u5668\u662f\u5f20\u4e09", Toast.LENGTH_SHORT).show();
                break;

            case 2:
                ServerConfig.baseUrl = "http://203.0.113.12/";
                sp.edit().putString("weiche_url", "http://203.0.113.12/").commit();
                Toast.makeText(activity, "\u5f53\u524d\u670d\u52a1\u5668\u662f\u674e\u56db", Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
        // The pre-increment writes serverIndex + 1 before toServerIndex sees it, and the returned
        // value then replaces it; from index 2 the call receives 3.
        activity.serverIndex = activity.toServerIndex(++activity.serverIndex);
    }
}
