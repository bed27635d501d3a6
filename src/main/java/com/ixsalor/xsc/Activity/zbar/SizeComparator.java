/*
 * Orders camera sizes by pixel area, largest first, so a sort puts 1920×1080 (2,073,600 pixels)
 * ahead of 1280×720 (921,600). Sizes with equal area compare as equal.
 */
package com.ixsalor.xsc.Activity.zbar;

import android.hardware.Camera;

import java.util.Comparator;

class SizeComparator implements Comparator<Camera.Size> {

    final CameraConfigManager cameraConfig;

    SizeComparator(CameraConfigManager cameraConfig) {
        this.cameraConfig = cameraConfig;
    }

    public int compareSizes(Camera.Size size1, Camera.Size size2) {
        int totalSize1 = size1.height * size1.width;
        int totalSize2 = size2.height * size2.width;
        if (totalSize2 < totalSize1) {
            return -1;
        } else if (totalSize2 > totalSize1) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int compare(Camera.Size lhs, Camera.Size rhs) {
        return compareSizes(lhs, rhs);
    }
}
