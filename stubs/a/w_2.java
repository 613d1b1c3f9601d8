// Stand-in for AndroidX's edge-to-edge from API 29: the system enforces no contrast of its own on the bars.
package a;

import android.view.View;
import android.view.Window;

public class w_2 extends u_2 {
    @Override
    public void a(k0_2 statusBarStyle, k0_2 navigationBarStyle, Window window, View view,
                  boolean statusBarIsDark, boolean navigationBarIsDark) {
        super.a(statusBarStyle, navigationBarStyle, window, view, statusBarIsDark, navigationBarIsDark);
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(false);
    }
}
