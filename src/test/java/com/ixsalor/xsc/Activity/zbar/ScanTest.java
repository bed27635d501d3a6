/*
 * Robolectric tests of signing students in by QR code. The scan button starts CaptureActivity for
 * a result, and preview frames holding a ZXing-drawn code are fed to its preview callback. The
 * dialog it shows gives the server's answer. The first test follows a good code back to the list.
 * The second covers a frame with no code, a student already signed in, text that is not a student,
 * and the camera's release.
 */
package com.ixsalor.xsc.Activity.zbar;

import static com.ixsalor.school.Activity.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixsalor.school.Activity.InfomationActivity;
import com.ixsalor.school.Activity.TestServer;
import com.ixsalor.xsc.R;
import com.srx.widget.PullToLoadView;

import example.app.ApiServer;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    /**
     * The QR text is student JSON, in the same shape the list tests sign in.
     */
    private static final String ANN = "{\"name\":\"Ann\",\"gender\":\"girl\",\"school\":\"Class 3\"}";

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.logIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aScannedStudentIsSignedInAndListed() throws Exception {
        ActivityController<InfomationActivity> listController = Robolectric.buildActivity(InfomationActivity.class).setup();
        InfomationActivity list = listController.get();
        list.findViewById(R.id.layout_scan).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(list).getNextStartedActivityForResult();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();

        scan(capture, ANN);
        // capture.dialog is an AlertDialog, so Robolectric's alert shadow can read its message.
        assertEquals(capture.getString(R.string.qr_success), shadowOf(capture.dialog).getMessage().toString());
        pressOk(capture);
        capture.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());

        // Pausing, delivering the result and then resuming follows the order in which a returning
        // activity gets onActivityResult before onResume.
        listController.pause();
        shadowOf(list).receiveResult(scan.intent, Activity.RESULT_OK, new Intent());
        listController.resume();
        RecyclerView rows = ((PullToLoadView) list.findViewById(R.id.mPullToLoadView)).getRecyclerView();
        waitUntil(() -> rows.getCount() == 1);
        // The sign label reads signed_student, then the count, then num.
        assertEquals(list.getString(R.string.signed_student) + "1" + list.getString(R.string.num),
                ((TextView) list.findViewById(R.id.tv_info_sign)).getText().toString());
    }

    @Test
    public void refusedCodesSayWhyAndScanningGoesOn() throws Exception {
        // Ann is already signed in on the server, so scanning her again must be refused.
        server.signIn(TestServer.UID, ANN);
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class).setup();
        CaptureActivity capture = controller.get();
        // A blank frame of the same size holds no code and must bring up no dialog.
        capture.previewCallback.onPreviewFrame(new byte[640 * 480 * 3 / 2], capture.camera);
        assertNull(capture.dialog);

        scan(capture, ANN);
        assertEquals("Ann has signed in already", shadowOf(capture.dialog).getMessage().toString());
        pressOk(capture);

        scan(capture, "not a student");
        // Text that is not a student gives error_qrcode.
        assertEquals(capture.getString(R.string.error_qrcode), shadowOf(capture.dialog).getMessage().toString());

        // leaving the screen other than by back still frees the camera
        Camera camera = capture.camera;
        // Runs pause, stop and destroy without any onBackPressed.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(camera).isReleased());
    }

    private static void pressOk(CaptureActivity capture) {
        capture.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the click posted before the dialog and the preview are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(capture.dialog.isShowing());
        assertTrue(shadowOf(capture.camera).isPreviewing());
    }

    // a preview frame (640x480, the camera's largest preview size) with the text's QR code in the middle
    private static void scan(CaptureActivity capture, String text) throws Exception {
        // 640 × 480 luma bytes plus half as many chroma bytes, the YUV 4:2:0 layout of the
        // camera's default NV21 format: 460800 bytes.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                if (code.get(x, y)) {
                    // The code's top-left corner sits at (220, 140), which centres 200 pixels in
                    // 640 × 480: (640 − 200) / 2 = 220 and (480 − 200) / 2 = 140. Only the luma
                    // plane is written.
                    frame[(140 + y) * 640 + 220 + x] = 0;
                }
            }
        }
        capture.previewCallback.onPreviewFrame(frame, capture.camera);
        // Decoding and the server reply finish later, so the test waits until the dialog is
        // showing.
        waitUntil(() -> capture.dialog != null && capture.dialog.isShowing());
    }
}
