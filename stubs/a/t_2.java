// Stand-in for AndroidX's edge-to-edge from API 23: the status bar's icons are dark on a light bar.
package a;

import android.view.View;

public class t_2 extends s_2 {
    @Override
    int lightBarFlags(boolean statusBarIsDark, boolean navigationBarIsDark) {
        return statusBarIsDark ? 0 : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    }
}
