/*
 * Robolectric tests of the WebViewClient that WebViewActivity installs. They cover serving an
 * offline copy from app storage, asking about certificate errors, reporting main-frame load errors
 * and handing non-web links to other apps. Each test builds the activity with a start address and
 * takes the client from the shadow of its WebView. A hand-made request type lets URLs be fed
 * straight into the client's callbacks.
 */
package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import com.melleno.bizhwang.WebViewActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OfflineWebViewClientTest {
    private static final String START = "https://example.test/app";
    private WebViewActivity activity;
    private WebViewClient client;

    /**
     * A main-frame GET request with a user gesture and no headers; only the URL varies.
     */
    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Before
    public void setUp() {
        Intent intent = new Intent().putExtra("url", START);
        activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        client = shadowOf(activity.webView).getWebViewClient();
    }

    /**
     * Returns the response's MIME type and body joined by one space, or null when the client does
     * not intercept the request.
     */
    private String served(String url) throws Exception {
        WebResourceResponse response = client.shouldInterceptRequest(activity.webView, request(url));
        return response == null ? null
                : response.getMimeType() + " " + new String(response.getData().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void servesTheOfflineCopyWithItsMimeType() throws Exception {
        // Offline serving depends on the activity's cache-index flag being on.
        activity.isCacheIndex = true;
        // With the flag on but no files written yet, nothing is intercepted.
        assertNull("no copy yet", served(START));
        // The copy lives where the client reads it: an offline_cache folder under the app's files
        // directory.
        File dir = new File(activity.getFilesDir(), "offline_cache");
        dir.mkdirs();
        Files.write(new File(dir, "index.html").toPath(), "<p>home</p>".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "sw.js").toPath(), "// worker".getBytes(StandardCharsets.UTF_8));

        // The start address, with or without a trailing slash, and any path that ends in
        // index.html are all answered with the stored index.html as text/html.
        assertEquals("text/html <p>home</p>", served(START));
        assertEquals("text/html <p>home</p>", served(START + "/"));
        assertEquals("text/html <p>home</p>", served("https://example.test/x/index.html"));
        // A path ending in sw.js gets the stored worker script with a JavaScript MIME type.
        assertEquals("application/javascript // worker", served("https://example.test/app/sw.js"));
        // A file that is not in the copy is not served, so the request goes through.
        assertNull(served("https://example.test/style.css"));

        // Turning the flag off stops interception even though the files are still there.
        activity.isCacheIndex = false;
        assertNull(served(START));
    }

    @Test
    public void certificateErrorAsksToProceedOrCancel() {
        StringBuilder calls = new StringBuilder();
        SslErrorHandler handler = new SslErrorHandler() {
            @Override public void proceed() { calls.append("proceed "); }
            @Override public void cancel() { calls.append("cancel"); }
        };
        // The same handler is used for both rounds: the positive button should call proceed and
        // the negative one cancel, giving "proceed cancel".
        for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            // A null SslError is passed; the client is expected to show its dialog without reading
            // the error's detail.
            client.onReceivedSslError(activity.webView, handler, null);
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("SSL 证书错误", shadowOf(dialog).getTitle().toString());
            dialog.getButton(button).performClick();
            // Idling the main looper lets the dialog finish handling the click before the next
            // round.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("proceed cancel", calls.toString());
    }

    @Test
    public void mainFrameLoadErrorShowsItsDescription() {
        // A host-lookup failure on the main frame should appear as a toast carrying the error's
        // description.
        client.onReceivedError(activity.webView, request(START), new WebResourceError() {
            @Override public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            @Override public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        assertEquals("页面加载失败: net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nonWebLinksGoToAnotherApp() {
        // An https link stays in the WebView, so the client returns false.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, request("https://example.test/next")));
        // A mailto link is taken over by the client and sent out as a VIEW intent with the same
        // address.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, request("mailto:a@example.test")));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("mailto:a@example.test", view.getDataString());

        // checkActivities(true) makes starting an unresolvable intent throw
        // ActivityNotFoundException, so the unknown scheme leads to the cannot-open toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        // The link still counts as handled even though it could not be opened.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, request("nowhere:link")));
        assertEquals("无法打开链接: nowhere:link", ShadowToast.getTextOfLatestToast());
    }
}
