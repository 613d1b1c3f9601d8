/*
 * WebChromeClient for WebViewActivity. It turns page alerts, confirms and geolocation prompts into
 * app dialogs, copies the page title into the activity title, and opens a file picker for file
 * inputs. Alert and confirm dialogs resolve their JsResult through JsResultClickListener and
 * JsResultCancelListener. The picker stores the page callback on the activity for
 * ActivityResultHandler to answer. Location access is decided per origin and not retained.
 */
package app.webview;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.melleno.bizhwang.WebViewActivity;

import g.AlertParams;

public final class WebChromeClientImpl extends WebChromeClient {
    public final WebViewActivity activity;

    public WebChromeClientImpl(WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (callback == null) {
            // With no callback to answer, this only requests the two Android location permissions,
            // and only when the returned state for ACCESS_FINE_LOCATION is not PERMISSION_GRANTED.
            if (a2.a_2.g(activity, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
                activity.permissionLauncher.F0(permissions);
            }
            return;
        }

        // The user decides for each origin whether it may read the location
        g.h builder = new g.h(activity);
        AlertParams params = builder.b;
        params.d = "位置权限";
        params.f = origin + " 请求获取您的位置";
        DialogInterface.OnClickListener allowListener = (dialog, which) -> {
            if (a2.a_2.g(activity, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
                activity.permissionLauncher.F0(permissions);
            }
            // The origin is granted at once, without waiting for the Android permission answer.
            // The false third argument keeps WebView from remembering the choice, so the page is
            // asked again next time.
            callback.invoke(origin, true, false);
        };
        params.g = "允许";
        params.h = allowListener;
        DialogInterface.OnClickListener denyListener = (dialog, which) -> callback.invoke(origin, false, false);
        params.i = "拒绝";
        params.j = denyListener;
        // Dismissal counts as a refusal, so each way out of the dialog answers the callback.
        DialogInterface.OnCancelListener cancelListener = dialog -> callback.invoke(origin, false, false);
        params.k = cancelListener;
        builder.a().show();
    }

    @Override
    public final boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
        g.h builder = new g.h(this.activity);
        AlertParams params = builder.b;
        params.d = "提示";
        params.f = message;
        JsResultClickListener listener = new JsResultClickListener(result, 2);
        params.g = "确定";
        params.h = listener;
        DialogInterface.OnCancelListener cancelListener = new JsResultCancelListener(1, result);
        params.k = cancelListener;
        builder.a().show();
        // Returning true tells WebView that the app shows the dialog itself. The JsResult must
        // then be answered by the listeners, or the page script stays blocked.
        return true;
    }

    @Override
    public final boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
        g.h builder = new g.h(this.activity);
        AlertParams params = builder.b;
        params.d = "确认";
        params.f = message;
        JsResultClickListener listener = new JsResultClickListener(result, 0);
        params.g = "确定";
        params.h = listener;
        JsResultClickListener clickListener = new JsResultClickListener(result, 1);
        params.i = "取消";
        params.j = clickListener;
        DialogInterface.OnCancelListener cancelListener = new JsResultCancelListener(0, result);
        params.k = cancelListener;
        builder.a().show();
        // As in onJsAlert, confirm, cancel and dismissal each resolve the result.
        return true;
    }

    @Override
    public final void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        this.activity.setTitle(title);
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        // A pending chooser callback is answered before it is replaced
        ValueCallback previousCallback = activity.filePathCallback;
        // Answering the earlier callback with null releases the file input that was still waiting.
        if (previousCallback != null) {
            previousCallback.onReceiveValue(null);
        }

        activity.filePathCallback = filePathCallback;
        Intent chooserIntent = params != null ? params.createIntent() : null;
        // Without params, or when they yield no intent, any openable file type is offered.
        if (chooserIntent == null) {
            chooserIntent = new Intent("android.intent.action.GET_CONTENT");
            chooserIntent.setType("*/*");
            chooserIntent.addCategory("android.intent.category.OPENABLE");
        }

        try {
            activity.pickFileLauncher.F0(chooserIntent);
            return true;
        } catch (Exception e) {
            // Clearing the callback and returning false tell WebView that the callback will not be
            // invoked.
            activity.filePathCallback = null;
            Toast.makeText(activity, "无法打开文件选择器", Toast.LENGTH_SHORT).show();
            return false;
        }
    }
}
