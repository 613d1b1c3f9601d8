// Stand-in for AndroidX's FragmentManager.isLoggingEnabled under its minified name.
package x0;

import android.util.Log;

public final class z_2 {
    private z_2() {
    }

    public static boolean D(int level) {
        return Log.isLoggable("FragmentManager", level);
    }
}
