package com.ixsalor.xsc.Request;

class EmptyTask implements Runnable {
    final ResponseCallback owner;

    EmptyTask(final ResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

    }
}
