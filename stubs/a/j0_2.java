// Stand-in for AndroidX's SystemBarStyle dark-mode detector: says whether the resources are in night mode.
package a;

import android.content.res.Configuration;
import android.content.res.Resources;

public final class j0_2 {
    public static final j0_2 b = new j0_2();

    private j0_2() {
    }

    public Boolean c(Resources resources) {
        int nightMode = resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }
}
