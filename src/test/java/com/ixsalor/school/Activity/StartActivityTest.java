/*
 * Checks where StartActivity leads: to LoginActivity when no session is stored, and to
 * InfomationActivity after TestServer.logIn stores one. No server is started here.
 */
package com.ixsalor.school.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * Relies on Robolectric giving each test fresh preferences, so no logged_in flag is set.
     */
    @Test
    public void leadsToLoginWhenNobodyIsLoggedIn() {
        assertEquals(LoginActivity.class.getName(), nextAfterStart().getComponent().getClassName());
    }

    @Test
    public void leadsToTheListWhenAUserIsLoggedIn() {
        TestServer.logIn();
        assertEquals(InfomationActivity.class.getName(), nextAfterStart().getComponent().getClassName());
    }

    private static Intent nextAfterStart() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        // The posted redirect has already run by the time setupActivity returns.
        assertTrue(start.isFinishing());
        return shadowOf(start).getNextStartedActivity();
    }
}
