/*
 * Issues asynchronous GET requests through one OkHttpClient shared by all instances. Each request
 * is handed to a ResponseCallback, which reports back on the activity's UI thread. The context
 * passed in must be an Activity, because it is cast and later used to post results. lastError is
 * written by the response handlers and read when a failure is reported.
 */
package com.ixsalor.xsc.Request;

import android.app.Activity;
import android.content.Context;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.ixsalor.xsc.Model.Error;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONTokener;

public class ApiRequest {
    /**
     * Static, so a timeout set through any instance applies to every request made afterwards.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static int constructed = 1;
    Context context;
    Activity activity;
    Error lastError;
    private int timeoutSeconds = -1;

    public ApiRequest(Context context) {
        this.context = context;
        // A context that is not an Activity throws ClassCastException here.
        activity = (Activity) context;
        setTimeout(10);
        constructed = 0;
    }

    private void enqueue(Request request, RequestCallback callback) {
        Call call = client.newCall(request);
        // onStart runs on the caller's thread before the call is queued, so it always precedes any
        // result callback.
        callback.onStart();
        call.enqueue(new ResponseCallback(this, callback));
    }

    // Returns the parsed JSON value when the trimmed body looks like JSON, otherwise the trimmed body
    protected Object parseBody(String body) throws JSONException {
        Object json = null;
        if (body != null) {
            body = body.trim();

            // Only bodies opening with a brace or bracket are parsed; for example " ok " returns
            // the string "ok", and a malformed JSON body throws JSONException to the caller.
            if (body.startsWith("{") || body.startsWith("[")) {
                json = new JSONTokener(body).nextValue();
            }
        }
        return json != null ? json : body;
    }

    public void setTimeout(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
        // Connect, write and read limits all take the same value, in seconds.
        client.setConnectTimeout(timeoutSeconds, TimeUnit.SECONDS);
        client.setWriteTimeout(timeoutSeconds, TimeUnit.SECONDS);
        client.setReadTimeout(timeoutSeconds, TimeUnit.SECONDS);
    }

    public void get(String url, RequestCallback callback) {
        enqueue(new Request.Builder().url(url).build(), callback);
    }

}
