/*
 * Shows a web page in a full-screen WebView that is created in code and configured in onCreate.
 * The page comes from the "url" extra, with a fixed fallback address. When the "is_cache_index"
 * extra is true, an OfflineCacheTask for that URL is started on a TaskThread. A plain-http URL
 * that is not local opens a confirmation dialog instead of loading. The back key walks the
 * WebView's history before leaving the activity. The WebView is destroyed in onDestroy. Three
 * result launchers are registered at construction with ResultContract kinds 2, 1 and 0.
 */
package com.melleno.bizhwang;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import c.e_2;

import contract.ResultContract;

import g.l_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import threads.TaskThread;

import app.webview.ActionClickListener;
import app.webview.ActivityResultHandler;
import app.webview.JsResultCancelListener;
import app.webview.OfflineCacheTask;
import app.webview.OfflineWebViewClient;
import app.webview.ReloadClickListener;
import app.webview.WebChromeClientImpl;

public final class WebViewActivity extends l_2 {
    /**
     * Stays null until onCreate runs; every access checks it and throws an uninitialized-property
     * exception if it is still null.
     */
    public WebView webView;
    public ValueCallback filePathCallback;
    public final e_2 pickFileLauncher;
    public final e_2 permissionLauncher;
    /**
     * Holds the URL chosen in onCreate, after the default has been applied.
     */
    public String currentUrl;
    public boolean isCacheIndex;

    /**
     * Kind 2 passes an Intent through and returns the result code and data. Kind 1 requests a
     * single permission and yields a Boolean. Kind 0 requests several permissions and yields a map
     * from permission to grant.
     */
    public WebViewActivity() {
        super();
        this.pickFileLauncher = j(new ResultContract(
            2), new ActivityResultHandler(this, 0));
        // Registered for its callback only; the launcher is not kept
        j(new ResultContract(1), new ActivityResultHandler(this, 1));
        this.permissionLauncher = j(new ResultContract(
            0), new ActivityResultHandler(this, 2));
    }

    /**
     * Copies the response body into file in 8 KB chunks, with connect and read timeouts of 10 s.
     * Any exception is printed and swallowed, so the caller gets no failure signal, and both
     * streams are closed by try-with-resources.
     */
    public static void downloadFile(String urlStr, final File file) {
        try {
            URLConnection connection = new URL(urlStr).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);

            try (InputStream inputStream = connection.getInputStream();
                 FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                Intrinsics.checkNotNull(inputStream);
                byte[] buffer = new byte[8192];
                int read = inputStream.read(buffer);
                // read returns -1 at end of stream, which ends the loop; a 0-byte read writes
                // nothing and reads again.
                while (read >= 0) {
                    fileOutputStream.write(buffer, 0, read);
                    read = inputStream.read(buffer);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes back one page in the WebView when it has history; otherwise the activity's default back
     * handling runs.
     */
    @Override public final void onBackPressed() {
        final WebView webView = this.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        if (webView.canGoBack()) {
            final WebView webview = this.webView;
            if (webview == null) {
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final WebView view = new WebView(this);
        // The view fills its parent and is the whole content view, so there is no layout resource.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.webView = view;
        this.setContentView(view);
        final WebView webView2 = this.webView;
        if (webView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        final WebSettings settings = webView2.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // File access is on while mixed content is never allowed, so an HTTPS page cannot load
        // http subresources.
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Appends a fixed suffix to the WebView's own user-agent string rather than replacing it.
        settings.setUserAgentString(settings.getUserAgentString() + " ApkBao/1.0");
        settings.setMediaPlaybackRequiresUserGesture(false);
        final WebView webView3 = this.webView;
        if (webView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        // The WebView client and the chrome client both receive this activity, so they can reach
        // its fields such as filePathCallback and currentUrl.
        webView3.setWebViewClient(new OfflineWebViewClient(this));

        final WebView webView4 = this.webView;
        if (webView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        webView4.setWebChromeClient(new WebChromeClientImpl(this));

        String url;
        if ((url = this.getIntent().getStringExtra("url")) == null) {
            url = "https://www.google.com";
        }
        this.currentUrl = url;
        // Defaults to false when the extra is missing; MainActivity always sends true.
        this.isCacheIndex = this.getIntent().getBooleanExtra("is_cache_index", false);
        // The cache task runs on its own thread, concurrently with the page load below.
        if (isCacheIndex) {
            OfflineCacheTask cacheTask = new OfflineCacheTask(this, url);
            new TaskThread(cacheTask).start();
        }
        // Both startsWith and contains are case-sensitive here, and the local-host tests match
        // anywhere in the string, not only in the host part.
        if (StringsKt.startsWith(url, "http://", false) && !StringsKt.contains(url, "localhost", false) && !StringsKt.contains(url, "127.0.0.1", false)) {
            g.h builder = new g.h(this);
            String message = "此网站使用不安全的 HTTP 连接，您的数据可能会被窃取。是否继续访问？";
            g.AlertParams params = builder.b;
            params.d = "不安全的连接";
            params.f = message;
            // The continue button's listener gets the URL, and the cancel button and the dialog's
            // cancel event each get a listener bound to this activity.
            ReloadClickListener continueListener = new ReloadClickListener(
                this, url);
            params.g = "继续";
            params.h = continueListener;
            ActionClickListener cancelClickListener = new ActionClickListener(2,
                this);
            params.i = "取消";
            params.j = cancelClickListener;
            params.k = new JsResultCancelListener(2, this);
            builder.a().show();
            // Returns without calling loadUrl, so the WebView stays blank until a dialog listener
            // acts.
            return;
        }

        final WebView webView5 = this.webView;
        if (webView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        webView5.loadUrl(url);
    }

    @Override public final void onDestroy() {
        final WebView webView = this.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        // The WebView is destroyed before super.onDestroy, while the activity is still valid.
        webView.destroy();
        super.onDestroy();
    }
}
