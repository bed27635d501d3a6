/*
 * Routes the app start. A user marked as logged in goes to the student list, anyone else to the
 * login screen. In both cases the start screen is finished so Back does not return to it.
 */
package com.ixsalor.school.Activity;

import android.content.Intent;

import com.ixsalor.xsc.session.SessionManager;

class StartRedirectTask implements Runnable {
    final StartActivity activity;

    StartRedirectTask(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (SessionManager.isLoggedIn(activity)) {
            Intent intent = new Intent(activity, InfomationActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
