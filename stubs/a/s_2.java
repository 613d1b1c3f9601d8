// Stand-in for AndroidX's edge-to-edge below API 23: content behind the bars, each bar on its scrim.
package a;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class s_2 implements x_2 {
    @Override
    public void a(k0_2 statusBarStyle, k0_2 navigationBarStyle, Window window, View view,
                  boolean statusBarIsDark, boolean navigationBarIsDark) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarStyle.scrim(statusBarIsDark));
        window.setNavigationBarColor(navigationBarStyle.scrim(navigationBarIsDark));
        // The decor view no longer fits the system windows
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | lightBarFlags(statusBarIsDark, navigationBarIsDark));
    }

    // Flags for dark icons on light bars, as far as the API level allows
    int lightBarFlags(boolean statusBarIsDark, boolean navigationBarIsDark) {
        return 0;
    }
}
