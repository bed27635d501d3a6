/*
 * Each focus attempt, whether or not it succeeded, schedules the next one a second later on the
 * activity's handler, so focusing repeats while the runnable allows it.
 */
package com.ixsalor.xsc.Activity.zbar;

import android.hardware.Camera;

class AutoFocusListener implements Camera.AutoFocusCallback {

    final CaptureActivity activity;

    AutoFocusListener(CaptureActivity activity) {
        this.activity = activity;
    }

    public void onAutoFocus(boolean success, Camera camera) {
        activity.handler.postDelayed(activity.autoFocusRunnable, 1000);
    }
}
