/*
 * Handles the server's reply to an uploaded scan. The body is DES-decrypted with the same resource
 * key as the request. A reply with type at its start is an error; anything else is a successful
 * scan. Success stores the returned number on the session user. Each dialog is stored in
 * activity.dialog so its button handler can dismiss it.
 */
package com.ixsalor.xsc.Activity.zbar;

import android.content.Context;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixsalor.xsc.Model.Error;
import com.ixsalor.xsc.Model.Scan;
import com.ixsalor.xsc.Model.User;
import com.ixsalor.xsc.R;
import com.ixsalor.xsc.Request.RequestCallback;
import com.ixsalor.xsc.session.SessionManager;
import com.ixsalor.xsc.util.DesUtil;
import com.ixsalor.xsc.util.Logger;

class ScanResultCallback extends RequestCallback {

    final CaptureActivity activity;

    ScanResultCallback(CaptureActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onError(Error error, int statusCode) {
        super.onError(error, statusCode);
        // Request failures only add a short toast after the base handling.
        Toast.makeText(activity, activity.getString(R.string.error), 100).show();
    }

    @Override
    public void onRawData(String data) {
        super.onRawData(data);
        String out = DesUtil.decrypt(activity.getString(R.string.des_key), data);
        // Characters 2 to 5 spell type when the decrypted body starts with {"type": because index
        // 0 is the brace and 1 the quote.
        String type = out.substring(2, 6);
        if (type.equals("type")) {
            Error error = Error.getError(out);
            // An enrollment error shows the server's own message, a JSON parameter error shows the
            // fixed invalid-code text, and any other type only toasts.
            if (error.getType().equals("enroll_error")) {
                    activity.dialog = new MaterialDialog.Builder(activity)
                            .content("" + error.getMessage()).positiveText(R.string.ensure)
                            .callback(new RetryDialogCallback(this))
                            .cancelable(false).show();
            } else if (error.getType().equals("json_param_error")){
                activity.dialog = new MaterialDialog.Builder(activity)
                        .content(R.string.error_qrcode).positiveText(R.string.ensure)
                        .callback(new ErrorDialogCallback(this))
                        .cancelable(false).show();
            } else {
                Toast.makeText(activity, activity.getString(R.string.error), 100).show();
            }
        } else {
            // The saved user carries the new number before the success dialog appears.
            Scan scan = Scan.getScan(out);
            User user = SessionManager.getUser(activity);
            user.setNumber(scan.getNumber());
            SessionManager.saveUser(activity, user);
            activity.dialog = new MaterialDialog.Builder(activity).content(R.string.qr_success)
                    .positiveText(R.string.ensure).callback(new SuccessDialogCallback(this)).cancelable(false).show();
        }
        Logger.log("out" + out);
        Logger.log(type);
    }
}
