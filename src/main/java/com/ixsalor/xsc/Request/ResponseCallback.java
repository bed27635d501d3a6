/*
 * Receives OkHttp results on a background thread and moves all reporting to the requester's
 * activity UI thread through small Runnable tasks. Transport failures and unreadable 200 bodies go
 * to ErrorTask, and a 200 response with a readable body goes to SuccessTask. Any other status
 * first reads the body and sets the requester's lastError from it, then posts FailureTask.
 */
package com.ixsalor.xsc.Request;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.ixsalor.xsc.Model.Error;
import com.ixsalor.xsc.R;
import com.ixsalor.xsc.util.Logger;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class ResponseCallback implements Callback {

    final RequestCallback callback;
    final ApiRequest requester;

    ResponseCallback(ApiRequest requester, RequestCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        Logger.log(e.toString() + "@@@@@@@@");
        // Callbacks touch views, so the report is posted to the UI thread instead of being run
        // here.
        requester.activity.runOnUiThread(new ErrorTask(this));
    }

    @Override
    public void onResponse(final Response response) {
        String body;

        // Only exactly 200 counts as success; a 201 or 204, for example, takes the failure path.
        if (response.code() == 200) {
            Logger.log("header" + response.header("Content-Type"));
            try {
                // The whole body is read here, off the UI thread, so the posted task receives a
                // plain String.
                body = response.body().string();
            } catch (final IOException e) {
                Logger.log(e.toString() + "++++++++++");
                requester.activity.runOnUiThread(new ErrorTask(this));
                return;
            }
            requester.activity.runOnUiThread(new SuccessTask(this, true, body, response));
        } else {
            Logger.log("onResponse+onFailure:" + response.code());
            try {
                body = response.body().string();
                Logger.log(body);
                try {
                    // A JSON object body is parsed into an Error. An array, plain text or empty
                    // body gets the generic net_error message instead.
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
                    // With a malformed JSON body, lastError is not replaced, so FailureTask
                    // reports whatever it already held.
                    e.printStackTrace();
                }
            } catch (IOException e) {
                Logger.log(e.toString());
            }
            // Posted even when reading the body failed, so the caller still receives onError and
            // onComplete.
            requester.activity.runOnUiThread(new FailureTask(this, response));
        }
    }
}
