/*
 * Decodes each preview frame. It rotates the grey plane to portrait, limits decoding to the
 * on-screen crop frame, runs ZBar and joins the text of every symbol found. A non-empty result
 * pauses the preview, which also detaches this callback, and uploads the text. One detection
 * therefore leads to one upload until the preview is restarted.
 */
package com.ixsalor.xsc.Activity.zbar;

import android.hardware.Camera;
import android.text.TextUtils;

import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

class ScanPreviewCallback implements Camera.PreviewCallback {

    final CaptureActivity activity;
    ScanPreviewCallback(CaptureActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = parameters.getPreviewSize();
        // Rotates 90 degrees clockwise: source row i, column j lands at row j, column height−1−i
        // of an image that is height pixels wide. With width 4 and height 2, pixel (0,0) goes to
        // index 1 and pixel (1,0) to index 0. Only the first width×height bytes are written, and
        // the rest of the buffer stays zero.
        byte[] newData = new byte[data.length];
        for (int i = 0; i < size.height; i++) {
            for (int j = 0; j < size.width; j++) {
                newData[(j * size.height + size.height - i - 1)] = data[(i * size.width + j)];
            }
        }
        // After the swap, the size describes the rotated image handed to ZBar.
        int previewWidth = size.width;
        size.width = size.height;
        size.height = previewWidth;
        // 计算取景框尺寸在预览图中的位置
        activity.calculateCropRect();
        // 使用 ZBar 识别二维码
        Image barcode = new Image(size.width, size.height, "Y800");
        barcode.setData(newData);
        // 设置二维码识别区域
        barcode.setCrop(activity.cropRect.left, activity.cropRect.top, activity.cropRect.width(), activity.cropRect.height());
        int result = activity.scanner.scanImage(barcode);
        // 若成功识别二维码，暂停预览并上传识别结果
        StringBuilder str = new StringBuilder();
        if (result != 0) {
            SymbolSet syms = activity.scanner.getResults();
            // QR Code and Code 128 data is appended as is, while every other type gets a trailing
            // newline. So a QR "abc" followed by a barcode "123" yields "abc123\n".
            for (Symbol sym : syms) {
                // 获取识别类型
                switch (sym.getType()) {
                    case Symbol.NONE:
                        str.append(sym.getData() + "\n");
                        break;
                    case Symbol.ISBN10:
                        str.append(sym.getData() + "\n");
                        break;
                    case Symbol.ISBN13:
                        str.append(sym.getData() + "\n");
                        break;
                    case Symbol.CODABAR:
                        str.append(sym.getData() + "\n");
                        break;
                    case Symbol.QRCODE: // QR Code
                        str.append(sym.getData());
                        break;
                    case Symbol.CODE128: // Code 128
                        str.append(sym.getData());
                        break;
                    default:
                        str.append(sym.getData() + "\n");
                }
            }
        }
        String strToString = str.toString();
        // An empty string means no symbol was found, and the frame is simply dropped.
        if (!TextUtils.isEmpty(strToString)) {
            activity.pausePreview();
            activity.uploadScanResult(strToString);
        }
    }
}
