/*
 * Saves, loads and clears a Weibo OAuth token in one shared-preferences file. Every method uses
 * the same uid, access_token and expires_in keys, so a saved token loads back with the same
 * values. Each method does nothing for a null context, and loadToken then returns null.
 */
package com.prirarix.car.lizi.weibo;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public class AccessTokenStore
{
  public static Oauth2AccessToken loadToken(Context context)
  {
    if (context == null)
      return null;
    // For a non-null context a new token is always returned. Missing keys fall back to the
    // getString and getLong defaults, so an unsaved store yields a token whose expiry is 0.
    Oauth2AccessToken token = new Oauth2AccessToken();
    SharedPreferences preferences = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
    token.setUid(preferences.getString("uid", ""));
    token.setToken(preferences.getString("access_token", ""));
    token.setExpiresTime(preferences.getLong("expires_in", 0L));
    return token;
  }

  public static void saveToken(Context context, Oauth2AccessToken atoken)
  {
    if ((context == null) || (atoken == null))
      return;
    SharedPreferences.Editor editor = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND).edit();
    editor.putString("uid", atoken.getUid());
    editor.putString("access_token", atoken.getToken());
    editor.putLong("expires_in", atoken.getExpiresTime());
    // commit writes synchronously, and its boolean success result is discarded.
    editor.commit();
  }

  public static void clearToken(Context context)
  {
    if (context == null)
      return;
    SharedPreferences.Editor editor = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND).edit();
    // clear removes every key in this preferences file, not only the three token keys.
    editor.clear();
    editor.commit();
  }
}
