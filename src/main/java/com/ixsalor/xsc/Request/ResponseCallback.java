package com.ixsalor.xsc.Request;

import com.squareup.okhttp.aj;
import com.squareup.okhttp.an;
import com.squareup.okhttp.k;
import com.ixsalor.xsc.Model.Error;
import com.ixsalor.xsc.R;
import com.ixsalor.xsc.util.Logger;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class ResponseCallback implements k {

    final RequestCallback callback;
    final ApiRequest requester;

    ResponseCallback(ApiRequest requester, RequestCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void a(aj request, IOException e) {
        Logger.log(e.toString() + "@@@@@@@@");
        requester.activity.runOnUiThread(new ErrorTask(this));
    }

    @Override
    public void a(final an response) {
        String body;

        if (response.c() == 200) {
            Logger.log("header" + response.a("Content-Type"));
            String responseData = null;
            try {
                responseData = response.f().e();
            } catch (final IOException e) {
                Logger.log(e.toString() + "++++++++++");
                requester.activity.runOnUiThread(new EmptyTask(this));
                return;
            }
            body = responseData;
            final boolean isGet = true;
            requester.activity.runOnUiThread(new SuccessTask(this, isGet, body, response));
        } else {
            Logger.log("onResponse+onFailure:" + response.c());
            try {
                body = response.f().e();
                Logger.log(body);
                try {
                    Object json = requester.parseBody(body);
                    if (json instanceof JSONObject) {
                        requester.lastError = Error.getError(body);
                        Logger.log(requester.lastError.getType());
                    } else {
                        Error lastError = new Error();
                        lastError.setType("");
                        lastError.setParam("");
                        lastError.setMessage(requester.context.getString(R.string.net_error));
                        requester.lastError = lastError;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                Logger.log(e.toString());
            }
            requester.activity.runOnUiThread(new FailureTask(this, response));
        }
    }
}
