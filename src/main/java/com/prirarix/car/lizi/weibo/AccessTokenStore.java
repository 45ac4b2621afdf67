package com.prirarix.car.lizi.weibo;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.a.a_2;

/**
 * Keeps one token in a single preferences file. Load, save and clear must all use the same file
 * name and keys, or saved values will not be found.
 */
public class AccessTokenStore
{
  public static a_2 loadToken(Context context)
  {
    if (context == null)
      return null;
    // A non-null context always gets a token object, even if nothing was saved. Missing keys fall
    // back to the defaults given here.
    a_2 token = new a_2();
    SharedPreferences preferences = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
    token.a(preferences.getString("uid", ""));
    token.b(preferences.getString("access_token", ""));
    token.a(preferences.getLong("expires_in", 0L));
    return token;
  }

  public static void saveToken(Context context, a_2 atoken)
  {
    if ((context == null) || (atoken == null))
      return;
    SharedPreferences.Editor editor = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND).edit();
    editor.putString("uid", atoken.b());
    editor.putString("access_token", atoken.c());
    editor.putLong("expires_in", atoken.d());
    // The values are written together in one commit, so a later load sees all three or none of
    // this save.
    editor.commit();
  }

  public static void clearToken(Context context)
  {
    if (context == null)
      return;
    SharedPreferences.Editor editor = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND).edit();
    editor.clear();
    editor.commit();
  }
}
