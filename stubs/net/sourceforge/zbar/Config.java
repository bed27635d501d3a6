// Stand-in for ZBar's Config (ZBar's Android native libraries can't load on this JVM): the scan densities that
// ImageScanner.setConfig takes, with ZBar's values.
package net.sourceforge.zbar;

public class Config {
    public static final int X_DENSITY = 0x100;
    public static final int Y_DENSITY = 0x101;
}
