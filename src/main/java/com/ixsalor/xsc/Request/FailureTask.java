package com.ixsalor.xsc.Request;

import com.squareup.okhttp.an;
import com.ixsalor.xsc.util.Logger;

class FailureTask implements Runnable {
    final ResponseCallback owner;
    final an response;

    FailureTask(final ResponseCallback owner, final an response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        Logger.log(String.valueOf(response.c()));
        owner.callback.onError(owner.requester.lastError, response.c());
        owner.callback.onComplete();
    }
}
