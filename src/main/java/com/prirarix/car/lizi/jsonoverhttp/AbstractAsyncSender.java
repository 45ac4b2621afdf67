/*
 * Runs one JSON POST off the UI thread and routes the reply back on the UI thread. onPreExecute
 * may stop the request before it is sent, or show a loading dialog whose cancel aborts the task.
 * doInBackground hands the first argument, a JSON string, to JsonOverHttpSender and turns a
 * JsonStackException into a null result. onPostExecute closes the dialog and then chooses one
 * path: a null result goes to dealwithResposeNull, an expired-session status opens the app's
 * launch screen, and any other parseable reply goes to the subclass's dealwithResponse.
 */
package com.prirarix.car.lizi.jsonoverhttp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.util.Preconditions;

/**
 * <pre>
 * 功      能: 异步发送json over http的请求。
 * </pre>
 */
@SuppressWarnings("rawtypes")
public abstract class AbstractAsyncSender extends AsyncTask<Object, Object, String> {
    /**
     * Used as a Context for toasts, dialogs and the HTTP timeouts, and cast to Activity in
     * onPostExecute, so it must be an Activity.
     */
    private final Context context;
    private final String url;
    /**
     * When true, a loading dialog is shown from onPreExecute until onPostExecute.
     */
    private boolean isShow = false;
    /**
     * Only the four-argument constructor sets this; the three-argument one leaves it false.
     */
    private boolean needLogin = false;

    protected Context getContext() {
        return context;
    }

    public AbstractAsyncSender(Context context, String url, boolean isShow) {
        Preconditions.checkNotNull(context, "context is null");
        Preconditions.checkNotEmpty(url, "url is null or empty");
        this.context = context;
        this.url = url;
        this.isShow = isShow;
    }

    public AbstractAsyncSender(Context context, String url, boolean isShow, boolean needLogin) {
        Preconditions.checkNotNull(context, "context is null");
        Preconditions.checkNotEmpty(url, "url is null or empty");
        this.context = context;
        this.url = url;
        this.isShow = isShow;
        this.needLogin = needLogin;
    }

    /**
     * Only content[0] is read, and it must be a String holding the JSON body; further arguments
     * are ignored. A failed send or a non-200 reply yields null, which onPostExecute reports as a
     * communication failure.
     */
    @Override
    protected String doInBackground(Object... content) {
        String result;
        JsonOverHttpSender sender = new JsonOverHttpSender(context);
        try {
            if (false) {
                // send() throws JsonStackException without declaring it
                throw new JsonStackException("");
            }
            result = sender.send(url, (String) content[0]);
        } catch (JsonStackException jsonException) {
            result = null;
        }
        return result;
    }

    /**
     * Built by get() on first use and kept so that onPostExecute can dismiss it.
     */
    private Dialog mDialog;

    /* (non-Javadoc)
         * @see android.os.AsyncTask#onPreExecute()
         */
    @Override
    protected void onPreExecute() {
        // With needLogin set and no logged-in user, a toast is shown and the task is cancelled
        // before it sends anything.
        if (needLogin && ((App) context.getApplicationContext()).getLoginUser() == null) {
            Toast.makeText(context, "请先登陆！", Toast.LENGTH_SHORT).show();
            cancel(true);
        } else {
            if (isShow) {
                if (mDialog == null) {
                    mDialog = get("加载中...");
                }
                // Cancelling the dialog, for example with Back, cancels the task, so AsyncTask
                // skips onPostExecute and neither subclass callback runs.
                mDialog.setOnCancelListener(cancel_listener);
                mDialog.show();
            }
            super.onPreExecute();
        }
    }

    /**
     * The dialog is shown before setContentView and findViewById, so the custom layout is applied
     * to a window that already exists; empty text falls back to a default label.
     */
    private Dialog get(String text) {
        Dialog mDialog = new AlertDialog.Builder(context).create();
        mDialog.show();
        mDialog.setContentView(R.layout.loading_process_dialog_color);
        if (TextUtils.isEmpty(text))
            text = "努力进行中...";
        ((TextView) mDialog.findViewById(R.id.loading_text)).setText(text);
        return mDialog;
    }

    /* (non-Javadoc)
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected void onPostExecute(final String result) {
        // Dismissed first so the dialog closes on every outcome, including the early returns
        // below.
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
        // When the activity is finishing, both callbacks below are skipped.
        if (((Activity) context).isFinishing()) {
            return;
        }
        if (result == null) {
            Toast.makeText(context, "与服务端通信失败", Toast.LENGTH_SHORT).show();
            dealwithResposeNull();
        } else {
            final JSONObject jsonObject;
            try {
                // JSON that is not an object, such as an array, fails the cast and lands in the
                // catch with a data-error toast. A null parse result returns silently, with no
                // toast and no callback.
                jsonObject = (JSONObject) JSONObject.parse(result);
                if (jsonObject == null) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "数据异常", Toast.LENGTH_SHORT).show();
                return;
            }
            System.out.println("json");
            // getIntValue gives 0 when statusCode is missing, and 0 equals SUCCESS, so such
            // replies reach dealwithResponse. Example: {"statusCode":4} shows the timeout toast,
            // opens the launch screen, and skips dealwithResponse.
            if (StatusCode.SESSION_EXPIRED == jsonObject.getIntValue("statusCode")) {
                Toast.makeText(context, "您登录已超时，请重新登录", Toast.LENGTH_SHORT).show();
                toLoginPage();
            } else {
                dealwithResponse(result);
            }
        }

    }

    /**
     * Starts the package's launch activity, not a specific login screen; the current activity is
     * not finished.
     */
    private void toLoginPage() {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
        context.startActivity(intent);
    }

    private DialogInterface.OnCancelListener cancel_listener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            cancel(true);
        }
    };

    /**
     * Gets the raw reply string, not the parsed object, and runs on the UI thread.
     */
    protected abstract void dealwithResponse(String result);

    /**
     * Does nothing by default; it runs on the UI thread after the failure toast.
     */
    protected void dealwithResposeNull() {

    }
}
