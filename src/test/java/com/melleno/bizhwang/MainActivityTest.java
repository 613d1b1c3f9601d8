/*
 * Robolectric tests of MainActivity. With no address or with a VIEW intent, it forwards to
 * WebViewActivity with the address and the cache-index flag and then finishes. It also sets up an
 * edge-to-edge window whose navigation bar color and icon flags follow day or night mode. openUrl
 * is checked for trimming input, adding https to bare hosts, and rejecting blank or host-less
 * input with a toast.
 */
package com.melleno.bizhwang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Pops the next started intent and checks that it targets WebViewActivity with is_cache_index
     * set. If nothing was started, the null intent fails the test.
     */
    private static Intent started(MainActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("is_cache_index", false));
        return next;
    }

    @Test
    public void startWithNoAddressGoesEdgeToEdgeAndOpensStartAddress() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("https://app.wallpapers.example/", started(activity).getStringExtra("url"));
        assertTrue(activity.isFinishing());
        Window window = activity.getWindow();
        // A status bar color of 0 is fully transparent, letting the layout draw beneath it.
        assertEquals(0, window.getStatusBarColor());
        assertEquals(a.r_2.a, window.getNavigationBarColor());
        int flags = window.getDecorView().getSystemUiVisibility();
        // Masking each flag checks that it is set without caring about other bits.
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, flags & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Test
    @Config(qualifiers = "night")
    public void darkModeTakesDarkScrimAndLightIcons() {
        Window window = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow();
        // Night mode is expected to use the other navigation bar color field and to clear the
        // light navigation bar flag.
        assertEquals(a.r_2.b, window.getNavigationBarColor());
        assertEquals(0, window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }

    @Test
    public void viewIntentOpensItsAddress() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.test/page"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, view).setup().get();
        assertEquals("https://example.test/page", started(activity).getStringExtra("url"));
    }

    @Test
    public void openUrlTrimsAndAddsHttps() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clears the forward made during startup, so started sees only the intent from openUrl.
        shadowOf(activity).clearNextStartedActivities();
        // The surrounding spaces and newline are trimmed, and the missing scheme becomes https.
        activity.openUrl("  example.test/a \n");
        assertEquals("https://example.test/a", started(activity).getStringExtra("url"));
        // An existing scheme is kept as typed, uppercase included.
        activity.openUrl("HTTP://example.test/");
        assertEquals("HTTP://example.test/", started(activity).getStringExtra("url"));
    }

    @Test
    public void blankOrInvalidAddressShowsToast() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clearNextStartedActivities();
        // Blank input and a scheme with no host are both rejected.
        for (String bad : new String[] {"   ", "http://"}) {
            // Resetting toasts makes sure each message comes from this attempt.
            ShadowToast.reset();
            activity.openUrl(bad);
            assertEquals("无效的 URL", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }
}
