// Stand-in for AndroidX's ActivityResultContract, with ContextCompat's permission check as g.
package a2;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

import androidx.lifecycle.z_2;

public abstract class a_2 {
    public a_2(int flags) {
    }

    // No synchronous result unless a contract gives one
    public z_2 X(Context context, Cloneable input) {
        return null;
    }

    public abstract Intent y(Context context, Cloneable input);

    public abstract Object j0(int resultCode, Intent intent);

    public static int g(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
