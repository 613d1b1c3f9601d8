// Stand-in for AndroidX's ActivityResultLauncher: launches its contract's request for the activity that registered it.
package c;

import android.app.Activity;
import android.content.IntentSender;
import android.content.Intent;

import androidx.lifecycle.z_2;

public final class e_2 {
    public static final String ACTION_REQUEST_PERMISSIONS = "androidx.activity.result.contract.action.REQUEST_PERMISSIONS";
    public static final String EXTRA_PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS";
    public static final String EXTRA_PERMISSION_GRANT_RESULTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS";
    public static final String ACTION_INTENT_SENDER_REQUEST = "androidx.activity.result.contract.action.INTENT_SENDER_REQUEST";
    public static final String EXTRA_INTENT_SENDER_REQUEST = "androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST";

    private final Activity activity;
    private final a2.a_2 contract;
    private final ActivityResultCallback callback;
    private final int requestCode;

    public e_2(Activity activity, a2.a_2 contract, ActivityResultCallback callback, int requestCode) {
        this.activity = activity;
        this.contract = contract;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    public void F0(Cloneable input) {
        z_2 synchronousResult = contract.X(activity, input);
        if (synchronousResult != null) {
            // Calls back at once, unlike AndroidX, which posts a synchronous result to the main
            // thread.
            callback.a(synchronousResult.value);
            return;
        }
        Intent intent = contract.y(activity, input);
        String action = intent.getAction();
        if (ACTION_REQUEST_PERMISSIONS.equals(action)) {
            activity.requestPermissions(intent.getStringArrayExtra(EXTRA_PERMISSIONS), requestCode);
        } else if (ACTION_INTENT_SENDER_REQUEST.equals(action)) {
            i_2 request = intent.getParcelableExtra(EXTRA_INTENT_SENDER_REQUEST);
            try {
                activity.startIntentSenderForResult(request.a, requestCode, request.b, request.c, request.d, 0);
            } catch (IntentSender.SendIntentException e) {
                // Throws here, unlike AndroidX, which delivers a canceled result that carries the
                // exception.
                throw new IllegalStateException(e);
            }
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public void deliver(int resultCode, Intent data) {
        callback.a(contract.j0(resultCode, data));
    }
}
