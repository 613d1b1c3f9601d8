// Stand-in for AndroidX's ComponentActivity, the base activity of MainActivity, under its minified name.
package a;

import android.app.Activity;

public class p_2 extends Activity {
}
