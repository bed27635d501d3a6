/*
 * Shared test setup. start keys an ApiServer with the app's des_key string, registers one account
 * and routes the JVM's HTTP proxy to it. logIn writes a session without any request. waitUntil
 * polls a condition while running the main looper.
 */
package com.ixsalor.school.Activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.ixsalor.xsc.Model.User;
import com.ixsalor.xsc.R;
import com.ixsalor.xsc.session.SessionManager;

import example.app.ApiServer;

import java.util.function.BooleanSupplier;

// The stand-in API server with one account, the proxy settings pointed at it, and waiting for OkHttp's replies.
public final class TestServer {
    public static final String USERNAME = "teacher";
    public static final String PASSWORD = "secret";
    public static final String UID = "u1";
    public static final String SCHOOL = "No. 1 Middle School";

    public static ApiServer start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ApiServer server = new ApiServer(context.getString(R.string.des_key));
        // The password is registered in the form LoginActivity sends, built with LoginActivity's
        // own methods so both sides agree.
        server.addAccount(USERNAME, LoginActivity.swapCase(new LoginActivity().md5Hash(PASSWORD)), UID, SCHOOL);
        // These are JVM-wide properties, so they outlast the test, and each new server overrides
        // the port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    public static void logIn() {
        Context context = RuntimeEnvironment.getApplication();
        SessionManager.setLoggedIn(context, true);
        SessionManager.saveUser(context, User.getUser("{\"uid\":\"" + UID + "\",\"name\":\"" + SCHOOL + "\",\"number\":\"0\"}"));
    }

    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 500 polls of 20 ms, about ten seconds; each poll idles the main looper so that
        // callbacks posted from other threads run.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
