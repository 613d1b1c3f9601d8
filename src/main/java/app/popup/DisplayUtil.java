/*
 * Static helper that fills a caller-supplied Point with the display's size.
 */
package app.popup;

import android.graphics.Point;
import android.view.Display;

public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static void getDisplaySize(Display display, Point outSize) {
        display.getSize(outSize);
    }
}
