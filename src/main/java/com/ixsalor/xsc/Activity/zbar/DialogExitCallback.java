package com.ixsalor.xsc.Activity.zbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.i;

class DialogExitCallback extends i {

    final CaptureActivity activity;

    DialogExitCallback(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(MaterialDialog dialog) {
        activity.dialog.dismiss();
        activity.finish();
    }
}
