// Stand-in for AndroidX's AppCompatActivity with its activity-result registry, the base activity of WebViewActivity.
package g;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import c.ActivityResultCallback;
import c.e_2;

public class l_2 extends a.p_2 {
    // Each launcher's request code is its place in this list
    private final List<e_2> launchers = new ArrayList<>();

    /**
     * Codes count up from zero, unlike AndroidX, which draws random codes and throws on
     * registration after the activity has started.
     */
    public e_2 j(a2.a_2 contract, ActivityResultCallback callback) {
        e_2 launcher = new e_2(this, contract, callback, launchers.size());
        launchers.add(launcher);
        return launcher;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode >= 0 && requestCode < launchers.size()) {
            launchers.get(requestCode).deliver(resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode >= 0 && requestCode < launchers.size()) {
            Intent data = new Intent()
                    .putExtra(e_2.EXTRA_PERMISSIONS, permissions)
                    .putExtra(e_2.EXTRA_PERMISSION_GRANT_RESULTS, grantResults);
            launchers.get(requestCode).deliver(RESULT_OK, data);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
