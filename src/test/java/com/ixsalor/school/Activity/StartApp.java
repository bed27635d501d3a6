/*
 * Builds whatever screen StartActivity opens and dumps it as text. The started intent's class name
 * is loaded by reflection, and that activity is set up with the intent. Its view tree is then
 * walked depth first, printing each visible TextView's class, resource entry name and text.
 */
package com.ixsalor.school.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import example.app.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The README's start command (not one of the tests): Robolectric launches StartActivity with the stand-in API
// server running and prints the screen that it leads to.
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = TestServer.start();
        Intent next = shadowOf(Robolectric.setupActivity(StartActivity.class)).getNextStartedActivity();
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        System.out.println("StartActivity led to " + screen.getClass().getSimpleName() + ":");
        print(screen.getWindow().getDecorView());
        server.stop();
    }

    private static void print(View view) {
        // Returning here skips the whole subtree of any invisible or gone view.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Buttons and edit fields are TextViews too, so they print as well; a view with no id
            // prints an empty name.
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            System.out.println("  " + view.getClass().getSimpleName() + " " + id + ": " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
