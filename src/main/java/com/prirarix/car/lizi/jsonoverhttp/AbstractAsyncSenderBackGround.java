/*
 * Sends the same JSON POST as the UI-facing sender, but silently: there is no dialog, no login
 * check, no toast and no cast to Activity. A failed send reaches dealwithResposeNull, and an
 * unparseable reply is only logged. A reply with an expired-session status is dropped without any
 * callback, and every other reply goes to dealwithResponse as the raw string.
 */
package com.prirarix.car.lizi.jsonoverhttp;

import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.util.Preconditions;

/**
 * <pre>
 * 功      能: 异步发送json over http的请求。
 * </pre>
 */
@SuppressWarnings("rawtypes")
public abstract class AbstractAsyncSenderBackGround extends AsyncTask<Object, Object, String> {

    private final Context context;
    private final String url;

    protected Context getContext() {
        return context;
    }

    public AbstractAsyncSenderBackGround(Context context, String url) {
        Preconditions.checkNotNull(context, "context is null");
        Preconditions.checkNotEmpty(url, "url is null or empty");
        this.context = context;
        this.url = url;
    }

    /**
     * Only content[0] is used, as a String JSON body; any JsonStackException becomes a null
     * result.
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

    /* (non-Javadoc)
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected void onPostExecute(final String result) {
        if (result == null) {
            dealwithResposeNull();
        } else {
            final JSONObject jsonObject;
            try {
                jsonObject = (JSONObject) JSONObject.parse(result);
                if (jsonObject == null) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            System.out.println("json");
            // A missing statusCode reads as 0 and is passed on. Only status 4 is held back, and
            // nothing is told about it.
            if (StatusCode.SESSION_EXPIRED != jsonObject.getIntValue("statusCode")) {
                dealwithResponse(result);
            }
        }
    }

    protected abstract void dealwithResponse(String result);

    protected void dealwithResposeNull() {

    }
}
