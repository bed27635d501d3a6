// Stand-in for ZBar's Image (ZBar's Android native libraries can't load on this JVM): a grey frame (Y800) and
// the rectangle to scan.
package net.sourceforge.zbar;

public class Image {
    final int width;
    final int height;
    byte[] data;
    int cropX;
    int cropY;
    int cropWidth;
    int cropHeight;

    /**
     * Format is ignored; data is read as grey.
     */
    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
        cropWidth = width;
        cropHeight = height;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setCrop(int x, int y, int width, int height) {
        cropX = x;
        cropY = y;
        cropWidth = width;
        cropHeight = height;
    }
}
