/*
 * Button handler for the success dialog: it dismisses the activity's stored dialog and restarts
 * the paused preview so another code can be scanned.
 */
package com.ixsalor.xsc.Activity.zbar;

import com.afollestad.materialdialogs.MaterialDialog;

class SuccessDialogCallback extends MaterialDialog.ButtonCallback {

    final ScanResultCallback parent;

    SuccessDialogCallback(ScanResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        parent.activity.dialog.dismiss();
        parent.activity.restartPreview();
    }
}
