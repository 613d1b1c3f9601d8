/*
 * Dialog click listener whose action depends on actionType. Type 0 lets an SSL error handler
 * proceed, type 1 cancels it, and any other value finishes the WebViewActivity held as payload.
 * OfflineWebViewClient uses 0 and 1 for the two buttons of its certificate dialog.
 */
package app.webview;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import com.melleno.bizhwang.WebViewActivity;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final int actionType;
    public final Object payload;

    public ActionClickListener(int actionType, Object payload) {
        this.actionType = actionType;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (actionType) {
            case 0:
                SslErrorHandler handler = (SslErrorHandler) payload;
                if (handler != null) {
                    handler.proceed();
                }
                return;
            case 1:
                SslErrorHandler handler2 = (SslErrorHandler) payload;
                if (handler2 != null) {
                    handler2.cancel();
                }
                return;
            default:
                // In this branch payload must be a WebViewActivity; any other type fails the cast
                // with a ClassCastException.
                Activity activity = (WebViewActivity) payload;
                activity.finish();
        }
    }
}
