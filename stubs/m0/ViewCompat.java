// Stand-in for AndroidX's ViewCompat: only its static map of views, which MenuPopupHelper reads.
package m0;

import java.util.WeakHashMap;

public final class ViewCompat {
    public static final WeakHashMap a = new WeakHashMap();

    private ViewCompat() {
    }
}
