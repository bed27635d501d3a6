/*
 * Button handler for the invalid-code dialog: it dismisses the activity's stored dialog and
 * restarts the paused preview so scanning resumes.
 */
package com.ixsalor.xsc.Activity.zbar;

import com.afollestad.materialdialogs.MaterialDialog;

class ErrorDialogCallback extends MaterialDialog.ButtonCallback {

    final ScanResultCallback parent;

    ErrorDialogCallback(ScanResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        parent.activity.dialog.dismiss();
        parent.activity.restartPreview();
    }
}
