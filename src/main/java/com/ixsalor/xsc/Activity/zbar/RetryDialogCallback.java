package com.ixsalor.xsc.Activity.zbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.i;

class RetryDialogCallback extends i {

    final ScanResultCallback parent;

    RetryDialogCallback(ScanResultCallback parent) {
        this.parent = parent;
    }
    @Override
    public void b(MaterialDialog dialog) {
        parent.activity.dialog.dismiss();
        parent.activity.restartPreview();
    }
}
