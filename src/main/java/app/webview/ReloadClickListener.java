/*
 * Dialog button listener that loads the stored url in the activity's webView. If webView was never
 * assigned, it throws Kotlin's uninitialized-property exception naming webView.
 */
package app.webview;

import android.content.DialogInterface;

import com.melleno.bizhwang.WebViewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ReloadClickListener implements DialogInterface.OnClickListener {
    public final WebViewActivity activity;
    public final String url;

    public ReloadClickListener(WebViewActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (activity.webView != null) {
            activity.webView.loadUrl(url);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
    }
}
