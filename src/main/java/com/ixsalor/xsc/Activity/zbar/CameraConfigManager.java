/*
 * Chooses the camera's preview size. initFromCamera sorts a copy of the supported sizes with
 * SizeComparator and keeps the first one. setDesiredParameters then writes that size back to the
 * camera, so initFromCamera must run first or cameraResolution is still null.
 */
package com.ixsalor.xsc.Activity.zbar;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class CameraConfigManager {

    private Point cameraResolution;

    CameraConfigManager(Context context) {
    }

    // the largest preview size that the camera supports
    void initFromCamera(Camera camera) {
        List<Camera.Size> sizes = new ArrayList<>(camera.getParameters().getSupportedPreviewSizes());
        Collections.sort(sizes, new SizeComparator(this));
        // An empty list of supported sizes makes get(0) throw IndexOutOfBoundsException.
        cameraResolution = new Point(sizes.get(0).width, sizes.get(0).height);
    }

    void setDesiredParameters(Camera camera, boolean safeMode) {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        camera.setParameters(parameters);
    }

    Point getCameraResolution() {
        return cameraResolution;
    }
}
