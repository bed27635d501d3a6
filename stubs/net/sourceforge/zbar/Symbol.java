// Stand-in for ZBar's Symbol (ZBar's Android native libraries can't load on this JVM): a code that ZXing decoded,
// typed with ZBar's values.
package net.sourceforge.zbar;

import com.google.zxing.BarcodeFormat;

public class Symbol {
    public static final int NONE = 0;
    public static final int ISBN10 = 10;
    public static final int ISBN13 = 14;
    public static final int CODABAR = 38;
    public static final int QRCODE = 64;
    public static final int CODE128 = 128;

    private final int type;
    private final String data;

    Symbol(BarcodeFormat format, String data) {
        // Other formats give NONE here, unlike ZBar.
        this.type = format == BarcodeFormat.QR_CODE ? QRCODE : format == BarcodeFormat.CODE_128 ? CODE128 : NONE;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
