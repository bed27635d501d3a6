/*
 * Runs on the UI thread when a request fails in transport or its 200 body cannot be read. It
 * stores a generic net_error message as the requester's lastError, then reports that error with
 * code -1 and completes.
 */
package com.ixsalor.xsc.Request;

import com.ixsalor.xsc.Model.Error;
import com.ixsalor.xsc.R;

class ErrorTask implements Runnable {
    final ResponseCallback owner;

    ErrorTask(final ResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Error lastError = new Error();
        lastError.setType("");
        lastError.setParam("");
        lastError.setMessage(owner.requester.context.getString(R.string.net_error));
        owner.requester.lastError = lastError;
        owner.callback.onError(owner.requester.lastError, -1);
        owner.callback.onComplete();
    }
}
