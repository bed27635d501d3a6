/*
 * Runs on the UI thread for a non-200 response. It reports the requester's lastError as it stands,
 * set while the body was read, together with the HTTP status, then signals completion.
 */
package com.ixsalor.xsc.Request;

import com.squareup.okhttp.Response;
import com.ixsalor.xsc.util.Logger;

class FailureTask implements Runnable {
    final ResponseCallback owner;
    final Response response;

    FailureTask(final ResponseCallback owner, final Response response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        Logger.log(String.valueOf(response.code()));
        owner.callback.onError(owner.requester.lastError, response.code());
        owner.callback.onComplete();
    }
}
