/*
 * When a completed QQ login's JSON holds an openid, starts QQSignOnTask with the openid and access
 * token, passing the openid and the tag "qq" as parameters. Responses without openid are ignored,
 * and a missing access_token is printed as a JSONException.
 */
package com.prirarix.car.lizi.activity;

import org.json.JSONException;
import org.json.JSONObject;

class QQLoginListener extends QQAuthBaseListener {
    final LoginActivity activity;

    QQLoginListener(LoginActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onJsonComplete(JSONObject values) {
        System.out.println("values " + values);
        if (values.has("openid")) {
            try {
                new QQSignOnTask(activity, values.getString("openid"),
                        values.getString("access_token")).execute(values.getString("openid"), "qq");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
