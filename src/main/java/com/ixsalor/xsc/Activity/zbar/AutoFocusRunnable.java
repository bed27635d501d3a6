/*
 * Asks the camera to focus again only while scanning is enabled, so clearing that flag ends the
 * one-second focus loop.
 */
package com.ixsalor.xsc.Activity.zbar;

class AutoFocusRunnable implements Runnable {

    final CaptureActivity activity;

    AutoFocusRunnable(CaptureActivity activity) {
        this.activity = activity;
    }
    public void run() {
        if (activity.scanEnabled) {
            activity.camera.autoFocus(activity.autoFocusCallback);
        }
    }
}
