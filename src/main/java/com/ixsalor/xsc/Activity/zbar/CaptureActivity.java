/*
 * Runs the scanning screen. It opens the camera, shows the preview under a crop frame with an
 * animated scan line, and hands each frame to ScanPreviewCallback for ZBar decoding. A decoded
 * result pauses the preview and is encrypted and sent to the server. ScanResultCallback turns the
 * reply into a dialog whose button restarts the preview. The package-level fields are shared with
 * the helper classes here: scanEnabled gates the autofocus loop, and releaseCamera runs before the
 * screen closes.
 */
package com.ixsalor.xsc.Activity.zbar;

import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixsalor.xsc.Activity.base.BaseActivity;
import com.ixsalor.xsc.R;
import com.ixsalor.xsc.Request.ApiRequest;
import com.ixsalor.xsc.session.SessionManager;
import com.ixsalor.xsc.util.DesUtil;
import com.ixsalor.xsc.util.Logger;

import java.lang.reflect.Field;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.ImageScanner;

public class CaptureActivity extends BaseActivity {

    private CameraPreview preview;

    private FrameLayout previewFrame;

    private RelativeLayout container;

    private RelativeLayout cropView;

    private ImageView scanLine;

    /**
     * Null when openDriver could not open a camera and again after releaseCamera.
     */
    Camera camera;

    Handler handler;

    /**
     * Recomputed for every preview frame by calculateCropRect, in pixels of the rotated preview
     * image.
     */
    Rect cropRect = null;

    private boolean scanPaused = false;

    private Toolbar toolbar;

    MaterialDialog dialog;

    private CameraManager cameraManager;

    private TextView titleView;

    /**
     * Read by AutoFocusRunnable; false stops further autofocus requests.
     */
    boolean scanEnabled = true;

    ImageScanner scanner = null;

    Runnable autoFocusRunnable = new AutoFocusRunnable(this);

    Camera.PreviewCallback previewCallback = new ScanPreviewCallback(this);

    Camera.AutoFocusCallback autoFocusCallback = new AutoFocusListener(this);

    private ApiRequest requestClient;

    static {
        // Loads the native iconv library once, when the class is first loaded.
        System.loadLibrary("iconv");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        // Portrait is fixed because frames are rotated by 90 degrees before decoding and the crop
        // mapping assumes that layout.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initViews();
    }

    private void initViews() {
        requestClient = new ApiRequest(this);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        titleView = (TextView) toolbar.findViewById(R.id.tv_toolbar_title);
        toolbar.setTitle("");
        titleView.setText(getString(R.string.title));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.selector_back);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        previewFrame = (FrameLayout) findViewById(R.id.capture_preview);
        container = (RelativeLayout) findViewById(R.id.capture_container);
        cropView = (RelativeLayout) findViewById(R.id.capture_crop_view);
        scanLine = (ImageView) findViewById(R.id.capture_scan_line);
        initCamera();
    }

    final void uploadScanResult(String data) {
        StringBuilder builder = new StringBuilder();
        builder.append("{\"uid\":\"");
        builder.append(SessionManager.getUser(this).getUid());
        builder.append("\",\"str\":\"");
        // escape backslashes, quotes and line breaks so the scanned text stays inside the JSON string
        builder.append(data.replace("\\", "\\\\").replace("\"", "\\\"").replace("\r", "\\r").replace("\n", "\\n"));
        builder.append("\"");
        builder.append("}");
        Logger.log("s" + builder.toString());
        // The JSON is DES-encrypted with the key from resources and sent as the sign query
        // parameter of a GET request.
        String des = DesUtil.encrypt(getString(R.string.des_key), builder.toString());
        Logger.log("des" + des);
        String url = "http://scan-api.example/api/app/scan.ashx?sign=" + des;
        requestClient.get(url, new ScanResultCallback(this, this));
    }

    private void initCamera() {
        scanner = new ImageScanner();
        // Symbology 0 applies the setting to every symbol type; density 3 scans every third line
        // in each direction.
        scanner.setConfig(0, Config.X_DENSITY, 3);
        scanner.setConfig(0, Config.Y_DENSITY, 3);
        // Created before any autofocus callback can fire, since AutoFocusListener posts to it.
        handler = new Handler();
        cameraManager = new CameraManager(this);
        cameraManager.openDriver();
        camera = cameraManager.getCamera();
        // Without a camera the screen only shows a non-cancelable dialog whose button closes it.
        if (camera != null) {
            Logger.log("!=null");
            preview = new CameraPreview(this, camera, previewCallback, autoFocusCallback);
            previewFrame.addView(preview);
            // The scan line slides from the top to 85% of its parent's height over three seconds,
            // then back, without end.
            TranslateAnimation mAnimation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0.85f);
            mAnimation.setDuration(3000);
            mAnimation.setRepeatCount(TranslateAnimation.INFINITE);
            mAnimation.setRepeatMode(TranslateAnimation.REVERSE);
            scanLine.startAnimation(mAnimation);
        } else {
            Logger.log("==null");
            dialog = new MaterialDialog.Builder(this).content(R.string.camera_error)
                    .positiveText(R.string.ensure).callback(new DialogExitCallback(this)).cancelable(false).show();
        }
    }

    @Override
    public void onBackPressed() {
        releaseCamera();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // releaseCamera does nothing once the camera is null, so calling it again after a back
        // press has no effect.
        releaseCamera();
        super.onDestroy();
    }

    /**
     * Undoes pausePreview: it re-enables scanning, reattaches the frame callback and restarts the
     * preview. It also issues a focus request that starts the autofocus loop again.
     */
    final void restartPreview() {
        Logger.log("restart");
        scanPaused = false;
        scanEnabled = true;
        camera.setPreviewCallback(previewCallback);
        camera.startPreview();
        camera.autoFocus(autoFocusCallback);
    }

    final void pausePreview() {
        // The frame callback is detached before stopping, so no later frame can reach the decoder
        // and trigger a second upload.
        scanEnabled = false;
        camera.setPreviewCallback(null);
        camera.stopPreview();
        scanPaused = true;
    }

    final void releaseCamera() {
        if (camera != null) {
            // The flag drops first so a pending autofocus runnable skips calling into the released
            // camera.
            scanEnabled = false;
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    /**
     * Maps the on-screen crop frame into preview-image pixels, with the resolution's x and y
     * swapped for the rotated frame. Example: a resolution of 1280×720 gives width 720 and height
     * 1280. In a 1080×1920 container, a 720×720 crop view at left 180, top 480 becomes x 120, y
     * 320, width 480, height 480.
     */
    final void calculateCropRect() {
        int cameraWidth = cameraManager.getCameraResolution().y;
        int cameraHeight = cameraManager.getCameraResolution().x;
        int[] location = new int[2];
        cropView.getLocationInWindow(location);
        int cropLeft = location[0];
        // The status bar height is taken off so the top is measured from just below it, where the
        // container is taken to begin.
        int cropTop = location[1] - getStatusBarHeight();
        int cropWidth = cropView.getWidth();
        int cropHeight = cropView.getHeight();
        int containerWidth = container.getWidth();
        int containerHeight = container.getHeight();
        int x = cropLeft * cameraWidth / containerWidth;
        int y = cropTop * cameraHeight / containerHeight;
        int width = cropWidth * cameraWidth / containerWidth;
        int height = cropHeight * cameraHeight / containerHeight;
        cropRect = new Rect(x, y, width + x, height + y);

    }

    /**
     * Looks up the platform's internal status_bar_height dimension by reflection and converts it
     * to pixels; any failure is printed and yields 0.
     */
    private int getStatusBarHeight() {
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            return getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
