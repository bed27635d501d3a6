// Stand-in for recyclerview-v7's OrientationHelper (the support library is not on Maven Central).
package android.support.v7.widget;

public final class OrientationHelper {
    public static final int VERTICAL = 1;
}
