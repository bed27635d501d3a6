/*
 * Opens the device camera and applies the desired settings through the config manager. If the full
 * set is rejected, it restores the camera's earlier settings and retries in safe mode. The opened
 * camera is kept for getCamera; a failed open leaves it null, which callers must check before use.
 */
package com.ixsalor.xsc.Activity.zbar;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;

public final class CameraManager {

    private static final String TAG = CameraManager.class.getSimpleName();

    private final CameraConfigManager configManager;

    private Camera camera;

    private boolean configured;

    public CameraManager(Context context) {
        this.configManager = new CameraConfigManager(context);
    }

    public synchronized void openDriver() {
        Camera theCamera = camera;
        try {
            // An already opened camera is reused, so repeated calls never open a second one.
            if (theCamera == null) {
                theCamera = Camera.open();
            }
            camera = theCamera;
        } catch (Exception e) {
            return;
        }
        // The camera's capabilities are read only on the first successful call for this manager.
        if (!configured) {
            configured = true;
            configManager.initFromCamera(theCamera);
        }
        Camera.Parameters parameters = theCamera.getParameters();
        String parametersFlattened = parameters == null ? null : parameters.flatten(); // Save these, temporarily
        // If the full settings throw, the saved snapshot is written back and the settings are
        // applied again in safe mode; if either step throws, the camera is left without further
        // configuration. A null snapshot skips the retry.
        try {
            configManager.setDesiredParameters(theCamera, false);
        } catch (RuntimeException re) {
            Log.w(TAG, "Camera rejected parameters. Setting only minimal safe-mode parameters");
            Log.i(TAG, "Resetting to saved camera params: " + parametersFlattened);
            if (parametersFlattened != null) {
                parameters = theCamera.getParameters();
                parameters.unflatten(parametersFlattened);
                try {
                    theCamera.setParameters(parameters);
                    configManager.setDesiredParameters(theCamera, true);
                } catch (RuntimeException re2) {
                    Log.w(TAG, "Camera rejected even safe-mode parameters! No configuration");
                }
            }
        }
    }

    public Camera getCamera() {
        return camera;
    }

    public Point getCameraResolution() {
        return configManager.getCameraResolution();
    }
}
