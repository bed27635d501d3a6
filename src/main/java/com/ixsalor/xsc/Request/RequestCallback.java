/*
 * Base listener for ApiRequest calls, with hooks that do nothing or only log until overridden. The
 * call order is: onStart before queuing, then either onSuccess and onRawData or onError, and
 * onComplete last.
 */
package com.ixsalor.xsc.Request;

import android.content.Context;

import com.ixsalor.xsc.Model.Error;
import com.ixsalor.xsc.util.Logger;

public abstract class RequestCallback {
    private Context context;

    public RequestCallback(Context context) {
        this.context = context;
    }

    public void onStart() {

    }

    public void onSuccess(String result) {
        Logger.log("success");
    }

    public void onRawData(String data) {

    }

    public void onError(Error error, int code) {
        Logger.log("onFailure:" + code);
    }

    public void onComplete() {

    }

}
