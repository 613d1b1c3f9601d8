// Stand-in for AndroidX's edge-to-edge from API 26: the navigation bar's icons are dark on a light bar too.
package a;

import android.view.View;

public class u_2 extends t_2 {
    @Override
    int lightBarFlags(boolean statusBarIsDark, boolean navigationBarIsDark) {
        return super.lightBarFlags(statusBarIsDark, navigationBarIsDark)
                | (navigationBarIsDark ? 0 : View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }
}
