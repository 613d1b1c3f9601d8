/*
 * Robolectric tests of WebViewActivity. It loads the address from its intent, or a fixed fallback,
 * with JavaScript on and mixed content blocked, and it asks before loading plain-http addresses
 * other than localhost. When the cache-index flag is set, it keeps an offline copy of the start
 * page and service worker. Back steps through history before the activity finishes. The offline
 * test serves pages from a local JDK HttpServer.
 */
package com.melleno.bizhwang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebSettings;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * Builds and starts the activity through setup. A null url leaves the extra out, so the
     * fallback applies.
     */
    static ActivityController<WebViewActivity> open(String url, boolean cacheIndex) {
        Intent intent = new Intent().putExtra("is_cache_index", cacheIndex);
        if (url != null) {
            intent.putExtra("url", url);
        }
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup();
    }

    /**
     * Returns the latest dialog after checking that it carries the insecure-connection title.
     */
    private static AlertDialog insecureDialog() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("不安全的连接", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    @Test
    public void showsThePageOrItsFallback() {
        WebViewActivity activity = open("https://example.test/", false).get();
        assertEquals("https://example.test/", shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, activity.webView.getSettings().getMixedContentMode());
        // Without a url extra, the fixed fallback address is loaded.
        assertEquals("https://www.google.com", shadowOf(open(null, false).get().webView).getLastLoadedUrl());
    }

    @Test
    public void insecurePageAsksFirstAndContinueLoadsIt() {
        WebViewActivity activity = open("http://example.test/", false).get();
        // An http page is not loaded until the user answers the dialog.
        assertNull(shadowOf(activity.webView).getLastLoadedUrl());
        // Continuing loads the page and keeps the activity open.
        insecureDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://example.test/", shadowOf(activity.webView).getLastLoadedUrl());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void insecurePageCancelOrDismissFinishes() {
        WebViewActivity activity = open("http://example.test/", false).get();
        // The negative button finishes the activity.
        insecureDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        activity = open("http://example.test/", false).get();
        // Cancelling the dialog, as a back press would, also finishes it.
        insecureDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void localAddressesAreNotAskedAbout() {
        // Plain http to localhost loads at once, with no dialog.
        WebViewActivity activity = open("http://localhost:1/", false).get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("http://localhost:1/", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void keepsAnOfflineCopyOfTheStartPage() throws Exception {
        // Port 0 lets the system choose a free port, read back below; a backlog of 0 takes the
        // default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Paths ending in sw.js get the worker text; every other path gets the home page.
            byte[] body = (exchange.getRequestURI().getPath().endsWith("sw.js") ? "// worker" : "<p>home</p>")
                    .getBytes(StandardCharsets.UTF_8);
            // The length is sent before the body, and closing the exchange ends the response.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // Builds the start address from the port the server was given.
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            WebViewActivity activity = open(url, true).get();
            File dir = new File(activity.getFilesDir(), "offline_cache");
            File sw = new File(dir, "sw.js");
            // The copy is made on its own thread: wait, bounded, until sw.js is whole
            for (int i = 0; i < 100 && sw.length() < "// worker".length(); i++) {
                // At most 100 rounds of 50 ms, about 5 seconds, before the asserts run anyway.
                Thread.sleep(50);
            }
            assertEquals("<p>home</p>", new String(Files.readAllBytes(new File(dir, "index.html").toPath()), StandardCharsets.UTF_8));
            assertEquals("// worker", new String(Files.readAllBytes(sw.toPath()), StandardCharsets.UTF_8));
        } finally {
            // A delay of 0 stops the server at once, even when an assertion failed.
            server.stop(0);
        }
    }

    @Test
    public void backGoesBackInHistoryThenLeaves() {
        ActivityController<WebViewActivity> controller = open("https://example.test/", false);
        WebViewActivity activity = controller.get();
        // Two history entries let the first back press go back instead of leaving.
        shadowOf(activity.webView).pushEntryToHistory("https://example.test/");
        shadowOf(activity.webView).pushEntryToHistory("https://example.test/next");
        // The first press goes back once and keeps the activity open.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        // The second press finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Destroying the activity must also destroy its WebView.
        controller.destroy();
        assertTrue(shadowOf(activity.webView).wasDestroyCalled());
    }
}
