// Stand-in for AndroidX's EdgeToEdgeImpl: lays a window out edge to edge with the bars' styles.
package a;

import android.view.View;
import android.view.Window;

public interface x_2 {
    void a(k0_2 statusBarStyle, k0_2 navigationBarStyle, Window window, View view,
           boolean statusBarIsDark, boolean navigationBarIsDark);
}
