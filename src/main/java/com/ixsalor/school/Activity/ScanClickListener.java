/*
 * On click, opens the scan screen and waits for its result.
 */
package com.ixsalor.school.Activity;

import android.content.Intent;
import android.view.View;

import com.ixsalor.xsc.Activity.zbar.CaptureActivity;

class ScanClickListener implements View.OnClickListener {
    /**
     * InfomationActivity.onActivityResult compares against this code, so both must stay equal for
     * a finished scan to reload the list.
     */
    final static int REQ_CODE = 10001;
    final InfomationActivity activity;

    ScanClickListener(InfomationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        activity.startActivityForResult(intent, REQ_CODE);
    }

}
