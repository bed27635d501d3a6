/*
 * Handles the toolbar back arrow the same way as the system back key: it releases the camera,
 * reports success and closes the screen.
 */
package com.ixsalor.xsc.Activity.zbar;

import android.app.Activity;
import android.view.View;

class BackClickListener implements View.OnClickListener {

    final CaptureActivity activity;

    BackClickListener(CaptureActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Disabling the view first keeps a second tap from releasing and finishing twice.
        v.setEnabled(false);
        activity.releaseCamera();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
