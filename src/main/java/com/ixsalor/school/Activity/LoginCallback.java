/*
 * Handles the reply to a login request. A network error or an error reply re-enables the button
 * and shows a message. A successful reply stores the user in the session and replaces the login
 * screen with the student list.
 */
package com.ixsalor.school.Activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ixsalor.xsc.Model.User;
import com.ixsalor.xsc.R;
import com.ixsalor.xsc.Request.RequestCallback;
import com.ixsalor.xsc.session.SessionManager;
import com.ixsalor.xsc.util.DesUtil;
import com.ixsalor.xsc.util.Logger;

class LoginCallback extends RequestCallback {
    final LoginActivity activity;

    LoginCallback(LoginActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onError(com.ixsalor.xsc.Model.Error error, int status) {
        super.onError(error, status);
        activity.loginButton.setEnabled(true);
        Toast.makeText(activity, activity.getString(R.string.net_error), 100).show();
    }

    @Override
    public void onRawData(String s) {
        super.onRawData(s);
        // The reply is decrypted with the same resource key the request was encrypted with.
        String out = DesUtil.decrypt(activity.getString(R.string.des_key), s);
        // For decrypted text that starts with {", characters 2 to 5 are the first four letters of
        // its first key.
        String type = out.substring(2, 6);
        // an error reply starts with a "type" key
        if (type.equals("type")) {
            activity.loginButton.setEnabled(true);
            Toast.makeText(activity, activity.getString(R.string.error), 100).show();
        } else {
            // StartRedirectTask checks this logged-in flag on the next launch.
            SessionManager.setLoggedIn(activity, true);
            User user = User.getUser(out);
            SessionManager.saveUser(activity, user);
            activity.loginButton.setEnabled(true);
            Intent intent = new Intent(activity, InfomationActivity.class);
            activity.startActivity(intent);
            // Finishing removes the login screen so Back does not return to it.
            activity.finish();
        }
        Logger.log("output" + out);
    }
}
