/*
 * Downloads the start page and its sw.js into an offline_cache folder under the app's files
 * directory, packaged as a Kotlin Function0 that returns Unit. OfflineWebViewClient later serves
 * these two files when isCacheIndex is set.
 */
package app.webview;

import com.melleno.bizhwang.WebViewActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OfflineCacheTask implements Function0 {
    public final WebViewActivity activity;
    public final String url;

    public OfflineCacheTask(WebViewActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    // Stores the start page and its service worker in the offline cache
    @Override
    public final Object invoke() {
        try {
            File cacheDir = new File(activity.getFilesDir(), "offline_cache");
            if (!cacheDir.exists()) cacheDir.mkdirs();
            WebViewActivity.downloadFile(url, new File(cacheDir, "index.html"));
            String swUrl = url;
            // Both a url ending in /app and one ending in /app/ produce /app/sw.js, without a
            // doubled slash.
            if (url.endsWith("/")) swUrl = url.concat("sw.js");
            else swUrl = url.concat("/sw.js");
            WebViewActivity.downloadFile(swUrl, new File(cacheDir, "sw.js"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
