/*
 * Logs the user out on click: it clears the session's logged-in flag and saved user, opens the
 * login screen, and finishes the student list so Back does not return to it.
 */
package com.ixsalor.school.Activity;

import android.content.Intent;
import android.view.View;

import com.ixsalor.xsc.session.SessionManager;

class LogoutClickListener implements View.OnClickListener {
    final InfomationActivity activity;

    LogoutClickListener(InfomationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SessionManager.setLoggedIn(activity, false);
        SessionManager.clearUser(activity);
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
