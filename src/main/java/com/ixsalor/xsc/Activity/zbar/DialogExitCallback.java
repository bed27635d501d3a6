/*
 * Button handler for the camera-failure dialog: it dismisses the dialog stored in the activity and
 * closes the screen.
 */
package com.ixsalor.xsc.Activity.zbar;

import com.afollestad.materialdialogs.MaterialDialog;

class DialogExitCallback extends MaterialDialog.ButtonCallback {

    final CaptureActivity activity;

    DialogExitCallback(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        activity.dialog.dismiss();
        activity.finish();
    }
}
