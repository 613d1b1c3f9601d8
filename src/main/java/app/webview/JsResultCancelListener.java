/*
 * Dialog cancel listener for a back press or an outside tap. Cases 0 and 1 cancel the held
 * JsResult, so the page's confirm or alert call returns; any other value finishes the
 * WebViewActivity held instead. WebChromeClientImpl passes 0 for confirm dialogs and 1 for alert
 * dialogs.
 */
package app.webview;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.JsResult;

import com.melleno.bizhwang.WebViewActivity;

public final class JsResultCancelListener implements DialogInterface.OnCancelListener {
    public final int which;
    public final Object result;

    public JsResultCancelListener(int which, Object result) {
        this.which = which;
        this.result = result;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (which) {
            case 0: { // onJsConfirm
                JsResult jsResult = (JsResult) result;
                if (jsResult != null) jsResult.cancel();
                return;
            }
            case 1: { // onJsAlert
                JsResult jsResult = (JsResult) result;
                if (jsResult != null) jsResult.cancel();
                return;
            }
            default: {
                // Here result must be a WebViewActivity, or the cast throws.
                Activity activity = (WebViewActivity) result;
                activity.finish();
                return;
            }
        }
    }
}
