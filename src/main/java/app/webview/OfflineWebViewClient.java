/*
 * WebViewClient for WebViewActivity. It toasts main-frame load errors, asks the user about
 * certificate errors, serves cached start-page files when offline caching is on, and hands
 * non-http links to other apps. The certificate dialog wires ActionClickListener 0 to proceed and
 * 1 to cancel, and treats dismissal as cancel, so each way of leaving the dialog answers the
 * handler. Cached files come from the offline_cache folder that OfflineCacheTask fills.
 */
package app.webview;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.melleno.bizhwang.WebViewActivity;

import java.io.File;
import java.io.FileInputStream;

import g.AlertParams;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class OfflineWebViewClient extends WebViewClient {
    public final WebViewActivity activity;

    public OfflineWebViewClient(WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // isForMainFrame needs API 23. Failures of subresources, such as an image, are ignored, so
        // only page-level failures raise a toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && webResourceRequest != null && webResourceRequest.isForMainFrame()) {
            CharSequence description;
            if (webResourceError != null) {
                description = webResourceError.getDescription();
            } else {
                description = null;
            }

            // A null error produces the text "null" in the toast.
            String msg = String.valueOf(description);
            Toast.makeText(this.activity, "\u9875\u9762\u52A0\u8F7D\u5931\u8D25: " + msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        // Lets the user decide whether to continue despite the certificate error
        g.h builder = new g.h(this.activity);
        AlertParams params = builder.b;
        params.d = "SSL 证书错误";
        params.f = "此网站的安全证书不受信任，是否继续？";
        ActionClickListener listener = new ActionClickListener(0, handler);
        params.g = "继续";
        params.h = listener;

        ActionClickListener listener2 = new ActionClickListener(1, handler);
        params.i = "取消";
        params.j = listener2;
        // Dismissing the dialog with back or an outside tap counts as a refusal.
        params.k = dialog -> handler.cancel();
        builder.a().show();
    }

    /**
     * Serves the start page and sw.js from the offline cache when it is enabled.
     */
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest req) {
        try {
            // With caching off, every request goes to the network through the default behaviour.
            if (!activity.isCacheIndex) return super.shouldInterceptRequest(webView, req);

            Uri uri = req != null ? req.getUrl() : null;
            String url = uri != null ? uri.toString() : null;
            if (url == null) return super.shouldInterceptRequest(webView, req);

            // Only two cache entries exist. currentUrl, currentUrl plus "/" and any path ending in
            // /index.html map to index.html. Any path ending in /sw.js maps to sw.js, whatever its
            // directory.
            String key = null;
            if (url.endsWith("/sw.js")) {
                key = "sw.js";
            } else if (url.equals(activity.currentUrl) || url.equals(activity.currentUrl + "/")) {
                key = "index.html";
            } else if (url.endsWith("/index.html")) {
                key = "index.html";
            }

            File cacheFile = null;

            if (key != null) {
                File dir = activity.getFilesDir();
                String name = "offline_cache/" + key;
                File local = new File(dir, name);
                // A missing cache file falls back to the network instead of failing the request.
                if (local.exists()) cacheFile = local;
            }

            if (cacheFile != null && cacheFile.exists()) {
                String name = cacheFile.getName();
                Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                // index.html yields html and so text/html; sw.js yields js and so
                // application/javascript.
                String ext = StringsKt.substringAfterLast(name, '.', "");
                String mime = "application/octet-stream";
                switch (ext) {
                    case "html":
                        mime = "text/html";
                        break;
                    case "jpeg":
                        mime = "image/jpeg";
                        break;
                    case "jpg":
                        mime = "image/jpeg";
                        break;
                    case "png":
                        mime = "image/png";
                        break;
                    case "js":
                        mime = "application/javascript";
                        break;
                    case "css":
                        mime = "text/css";
                        break;
                    default:
                        mime = "application/octet-stream";
                }

                // The stream is handed to the returned response and is not closed here.
                FileInputStream stream = new FileInputStream(cacheFile);
                return new WebResourceResponse(mime, "UTF-8", stream);
            }

            return super.shouldInterceptRequest(webView, req);
        } catch (Throwable thrown) {
            // Checked exceptions, such as FileNotFoundException from opening the file, propagate
            // unchanged instead of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url;
        if (request != null) {
            Uri uri = request.getUrl();
            if (uri != null) {
                url = uri.toString();
                // Non-web links are handed to other apps
                if (url != null && !StringsKt.startsWith(url, "http://", false) && !StringsKt.startsWith(url, "https://", false)) {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        this.activity.startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(this.activity, "无法打开链接: " + url, Toast.LENGTH_SHORT).show();
                    }

                    // Returning true stops the WebView from loading the link, even when no app
                    // could open it.
                    return true;
                }
            }
        }

        // Returning false lets the WebView load http and https links itself.
        return false;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the Throwable leaves as it is. The declared
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
