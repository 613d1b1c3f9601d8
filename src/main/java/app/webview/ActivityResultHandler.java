/*
 * Handles activity results for WebViewActivity, branching on requestCode. Code 0 delivers file
 * chooser picks to the activity's pending filePathCallback, code 1 reports a refused camera
 * permission, and any other code reports a refused location permission. The file branch pairs with
 * WebChromeClientImpl.onShowFileChooser, which stores that callback before launching the picker.
 */
package app.webview;

import android.app.Activity;
import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.Toast;

import com.melleno.bizhwang.WebViewActivity;

import java.util.Iterator;
import java.util.Map;

import c.ActivityResult;
import c.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultHandler implements ActivityResultCallback {
    public final int requestCode;
    public final WebViewActivity activity;

    public ActivityResultHandler(WebViewActivity activity, int requestCode) {
        this.requestCode = requestCode;
        this.activity = activity;
    }

    @Override
    public final void a(Object result) {
        switch (requestCode) {
            case 0: {
                // File chooser result
                ActivityResult activityResult = (ActivityResult) result;
                int resultCode = activityResult.a;
                // Any code other than RESULT_OK, such as RESULT_CANCELED after a back press,
                // answers the page with null, so its file input resolves empty.
                if (resultCode == Activity.RESULT_OK) {
                    Intent data = activityResult.b;
                    ValueCallback callback = activity.filePathCallback;
                    if (callback != null) {
                        callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                    }
                } else {
                    ValueCallback callback = activity.filePathCallback;
                    if (callback != null) {
                        callback.onReceiveValue(null);
                    }
                }

                // Cleared after both outcomes, so a later chooser never reuses a callback that was
                // already answered.
                activity.filePathCallback = null;
                return;
            }
            case 1: {
                // Camera permission result
                if (!((Boolean) result).booleanValue()) {
                    Toast.makeText(activity, "相机权限被拒绝", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default: {
                // Location permission results
                Map map = (Map) result;
                // A null map throws here; it is not treated as an empty answer.
                Intrinsics.checkNotNull(map);
                if (!map.isEmpty()) {
                    Iterator iterator = map.entrySet().iterator();

                    // The loop stops at the first false value and falls through to the toast. If
                    // every entry is true it returns without a toast; a map with one true and one
                    // false entry shows the toast.
                    do {
                        if (!iterator.hasNext()) {
                            return;
                        }
                    }
                    while (((Boolean) ((Map.Entry) iterator.next()).getValue()).booleanValue());

                    Toast.makeText(activity, "位置权限被拒绝", Toast.LENGTH_SHORT).show();
                }

                return;
            }
        }
    }
}
