/*
 * Delivers a successful response on the UI thread. onSuccess receives the body, then onRawData
 * does when the body is empty or the status is 200, and onComplete ends the sequence. With success
 * false it only logs and calls no callback.
 */
package com.ixsalor.xsc.Request;

import com.squareup.okhttp.Response;
import com.ixsalor.xsc.util.Logger;

class SuccessTask implements Runnable {
    final ResponseCallback owner;
    final boolean success;
    final String body;
    final Response response;

    SuccessTask(final ResponseCallback owner, final boolean success, final String body, final Response response) {
        this.owner = owner;
        this.success = success;
        this.body = body;
        this.response = response;
    }

    @Override
    public void run() {
        if (!success) {
            Logger.log("response.finalIsGetData");
        } else {
            owner.callback.onSuccess(body);
            if (body.isEmpty() || body == null) {
                owner.callback.onRawData(body);
            } else {
                Logger.log("body" + body);
                // ResponseCallback creates this task only for status 200, so every body it sends
                // reaches onRawData.
                if (response.code() == 200) {
                    owner.callback.onRawData(body);
                } else {
                    Logger.log(String.valueOf(response.code()));
                }
            }
            owner.callback.onComplete();
        }
    }
}
