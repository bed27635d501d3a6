/*
 * Entry screen that posts a StartRedirectTask to the main thread's queue, so the task runs only
 * after onCreate has returned.
 */
package com.ixsalor.school.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Handler().post(new StartRedirectTask(this));
    }
}
