// Stand-in for ZBar's ImageScanner (ZBar's Android native libraries can't load on this JVM): hands the cropped
// grey plane to ZXing.
package net.sourceforge.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class ImageScanner {
    private final SymbolSet results = new SymbolSet();

    // ZXing reads every line of the frame: ZBar's scan densities have no counterpart there
    public void setConfig(int symbol, int config, int value) {
    }

    public int scanImage(Image image) {
        results.clear();
        // like ZBar, keep the crop inside the frame
        int left = Math.max(0, image.cropX);
        int top = Math.max(0, image.cropY);
        int width = Math.min(image.width, image.cropX + image.cropWidth) - left;
        int height = Math.min(image.height, image.cropY + image.cropHeight) - top;
        try {
            // Gives at most one code per frame, unlike ZBar, which can report several.
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(image.data, image.width, image.height, left, top, width, height, false))));
            results.add(new Symbol(result.getBarcodeFormat(), result.getText()));
        } catch (NotFoundException e) {
            // no code inside the crop
        }
        return results.size();
    }

    public SymbolSet getResults() {
        return results;
    }
}
