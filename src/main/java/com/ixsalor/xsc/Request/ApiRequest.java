package com.ixsalor.xsc.Request;

import android.app.Activity;
import android.content.Context;

import com.squareup.okhttp.ah;
import com.squareup.okhttp.aj;
import com.squareup.okhttp.al;
import com.ixsalor.xsc.Model.Error;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONTokener;

public class ApiRequest {
    private static final ah client = new ah();
    private static int constructed = 1;
    Context context;
    Activity activity;
    Error lastError;
    private int timeoutSeconds = -1;

    public ApiRequest(Context context) {
        this.context = context;
        activity = (Activity) context;
        setTimeout(10);
        constructed = 0;
    }

    private void enqueue(aj request, RequestCallback callback) {
        com.squareup.okhttp.g call = client.a(request);
        callback.onStart();
        call.a(new ResponseCallback(this, callback));
    }

    // Returns the parsed JSON value when the trimmed body looks like JSON, otherwise the trimmed body
    protected Object parseBody(String body) throws JSONException {
        Object json = null;
        if (body != null) {
            body = body.trim();

            if (body.startsWith("{") || body.startsWith("[")) {
                json = new JSONTokener(body).nextValue();
            }
        }
        return json != null ? json : body;
    }

    public void setTimeout(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
        client.a(timeoutSeconds, TimeUnit.SECONDS);
        client.c(timeoutSeconds, TimeUnit.SECONDS);
        client.b(timeoutSeconds, TimeUnit.SECONDS);
    }

    public void get(String url, RequestCallback callback) {
        enqueue(new al().a(url).a(), callback);
    }

}
