/*
 * Validates the login form on click and starts the login request.
 */
package com.ixsalor.school.Activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ixsalor.xsc.R;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The button is disabled first to block repeated taps. The empty-field path re-enables it
        // at once; otherwise LoginCallback re-enables it after a reply.
        activity.loginButton.setEnabled(false);
        if (TextUtils.isEmpty(activity.usernameField.getText().toString())
                || TextUtils.isEmpty(activity.passwordField.getText().toString())) {
            activity.loginButton.setEnabled(true);
            Toast.makeText(activity, activity.getString(R.string.error), 100).show();
            return;
        }
        activity.login(activity.usernameField.getText().toString(), activity.passwordField.getText().toString());
    }

}
