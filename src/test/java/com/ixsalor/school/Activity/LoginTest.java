/*
 * Robolectric tests of logging in and out, each run against an ApiServer that TestServer starts
 * before the test and stops after it. Login is driven through the activity's own fields and
 * button. Checks that depend on a reply poll with waitUntil, which also runs the main looper. The
 * failure test steps through a missing password, a wrong password, a stopped server and a reply
 * cut short, and each must leave the user on the login screen.
 */
package com.ixsalor.school.Activity;

import static com.ixsalor.school.Activity.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ixsalor.xsc.R;
import com.ixsalor.xsc.session.SessionManager;
import com.squareup.okhttp.ConnectionPool;

import example.app.ApiServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private ApiServer server;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        login = Robolectric.setupActivity(LoginActivity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void logInOpensTheSchoolsListAndKeepsTheSession() throws Exception {
        tryLogIn(TestServer.PASSWORD);
        // Finishing is the sign that the successful reply has been handled.
        waitUntil(login::isFinishing);

        assertTrue(SessionManager.isLoggedIn(login));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(InfomationActivity.class.getName(), next.getComponent().getClassName());
        // Built with the started intent, so the list screen gets whatever extras login passed to
        // it.
        InfomationActivity list = Robolectric.buildActivity(InfomationActivity.class, next).setup().get();
        // The school text comes from the account that TestServer registered with SCHOOL.
        assertEquals(TestServer.SCHOOL, ((TextView) list.findViewById(R.id.tv_info_school)).getText().toString());
    }

    @Test
    public void logOutClearsTheSessionAndOpensLogin() {
        TestServer.logIn();
        InfomationActivity list = Robolectric.setupActivity(InfomationActivity.class);

        list.findViewById(R.id.tv_toolbar_right).performClick();

        assertFalse(SessionManager.isLoggedIn(list));
        // Null means no user JSON is left under the user key.
        assertNull(SessionManager.getUser(list));
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedLogInsStayOnTheLoginScreen() throws Exception {
        // No password is typed, and the toast is checked right after the click without waiting, so
        // this error is raised before any request is made.
        login.usernameField.setText(TestServer.USERNAME);
        login.loginButton.performClick();
        assertEquals(login.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertTrue(login.loginButton.isEnabled());

        // Clearing old toasts lets the wait below see only the toast from this attempt.
        ShadowToast.reset();
        tryLogIn("wrong");
        waitUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(login.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertTrue(login.loginButton.isEnabled());

        // With the server stopped, the proxy port refuses connections, and the app must report a
        // network error rather than a login error.
        server.stop();
        ShadowToast.reset();
        tryLogIn(TestServer.PASSWORD);
        waitUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(login.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(SessionManager.isLoggedIn(login));

        // a reply cut short after its headers
        ConnectionPool.getDefault().evictAll();
        // With the pool emptied just above, the next request must open a new connection, so it
        // reaches this socket's port instead of reusing one to the stopped server. Port 0 lets the
        // system pick a free port, bound on loopback with a backlog of one.
        try (ServerSocket cutShort = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Ten seconds without the app connecting fails the test instead of hanging it.
            cutShort.setSoTimeout(10000);
            System.setProperty("http.proxyPort", String.valueOf(cutShort.getLocalPort()));
            ShadowToast.reset();
            tryLogIn(TestServer.PASSWORD);
            // Accepting after the click works because the request is sent asynchronously, and the
            // app connects to this socket as its proxy.
            try (Socket socket = cutShort.accept()) {
                BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                // Reads header lines up to the blank line that ends the request.
                while (!request.readLine().isEmpty()) {
                }
                // Promises 100 body bytes, sends one and closes the socket, so the body ends
                // early; this must also give the network error.
                socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n{".getBytes());
            }
        }
        waitUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(login.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        assertTrue(login.loginButton.isEnabled());
    }

    /**
     * Fills both fields and clicks, without waiting for the reply.
     */
    private void tryLogIn(String password) {
        login.usernameField.setText(TestServer.USERNAME);
        login.passwordField.setText(password);
        login.loginButton.performClick();
    }
}
