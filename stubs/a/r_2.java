// Stand-in for AndroidX's EdgeToEdge: its default scrims and the implementation once chosen.
package a;

import android.graphics.Color;

public final class r_2 {
    // Partly transparent scrims behind the system bars in light and dark mode
    public static final int a = Color.argb(0xCC, 0xFF, 0xFF, 0xFF);
    public static final int b = Color.argb(0x99, 0x00, 0x00, 0x00);
    public static x_2 c;

    private r_2() {
    }
}
