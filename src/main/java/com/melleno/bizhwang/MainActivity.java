/*
 * Launches a web page from outside input and then closes itself. onCreate first applies
 * transparent status-bar styling and navigation-bar styling to the window. It then takes the
 * launch intent's data URI if it parses with a scheme and host, or a fixed default page otherwise.
 * openUrl normalizes that address and either starts WebViewActivity with it or shows a toast. The
 * activity calls finish() right after, so only the started WebViewActivity stays open.
 */
package com.melleno.bizhwang;

import a.j0_2;
import a.k0_2;
import a.p_2;
import a.r_2;
import a.s_2;
import a.t_2;
import a.u_2;
import a.w_2;
import a.x_2;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public final class MainActivity extends p_2 {
    public final void openUrl(String url) {
        int end = url.length() - 1;
        int start = 0;
        boolean startFound = false;
        // Trim leading and trailing whitespace
        while (start <= end) {
            // One loop trims both ends: while startFound is false it tests url[start], and
            // afterwards it tests url[end]. For "  ab " start stops at 2, end moves from 4 to 3,
            // and the result is "ab". An all-space string ends with start past end, which yields
            // an empty string.
            boolean isSpace = CharsKt.isWhitespace(url.charAt(!startFound ? start : end));
            if (!startFound) {
                if (!isSpace) {
                    startFound = true;
                    // start is not advanced here, so the next pass tests the same bounds from the
                    // end side.
                    continue;
                } else {
                    start++;
                    continue;
                }
            } else {
                if (!isSpace) {
                    break;
                }
                end--;
            }
        }
        // end is inclusive, so end + 1 is needed for the exclusive subSequence bound.
        String address = url.subSequence(start, end + 1).toString();
        if (!StringsKt.startsWith(address, "http://", true) &&
            !StringsKt.startsWith(address, "https://", true)) {
            address = "https://".concat(address);
        }

        Intrinsics.checkNotNullParameter(address, "url");
        boolean notBlank = false;
        for (int i = 0; i < address.length(); i++) {
            if (!CharsKt.isWhitespace(address.charAt(i))) {
                notBlank = true;
                break;
            }
        }
        if (notBlank) {
            boolean valid;
            try {
                final Uri uri = Uri.parse(address);
                valid = uri.getScheme() != null && uri.getHost() != null && !uri.getHost().isEmpty();
            } catch (Exception e) {
                valid = false;
            }
            if (valid) {
                final Intent intent = new Intent(this,
                                                 WebViewActivity.class);
                intent.putExtra("url", address);
                intent.putExtra("is_cache_index", true);
                startActivity(intent);
                return;
            }
        }
        Toast.makeText(this, "无效的 URL", Toast.LENGTH_SHORT).show();
    }

    /**
     * System bars are styled before the URL is handled because the activity finishes at the end of
     * this method.
     */
    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final j0_2 detectDarkMode = j0_2.b;
        k0_2 statusBarStyle =
            new k0_2(Color.TRANSPARENT, Color.TRANSPARENT, detectDarkMode);

        k0_2 navigationBarStyle = new k0_2(
                r_2.a,
                r_2.b, detectDarkMode);

        View decorView = getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
        Resources resources =
            decorView.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "view.resources");
        // Both bar flags come from the same c call on the decor view's resources, and both are
        // passed to impl.a.
        final boolean statusBarDark = detectDarkMode.c(resources).booleanValue();
        Resources resources2 =
            decorView.getResources();
        Intrinsics.checkNotNullExpressionValue(resources2, "view.resources");
        final boolean navigationBarDark = detectDarkMode.c(resources2).booleanValue();
        x_2 impl = r_2.c;
        // With no stored implementation, one is chosen by API level: w_2 from Q, u_2 from O, t_2
        // from M, and s_2 below that; only the s_2 case is written back to r_2.c.
        if (impl == null) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= Build.VERSION_CODES.Q) {
                impl = new w_2();
            } else if (sdkInt >= Build.VERSION_CODES.O) {
                impl = new u_2();
            } else if (sdkInt >= Build.VERSION_CODES.M) {
                impl = new t_2();
            } else {
                impl = new s_2();
                r_2.c = impl;
            }
        }

        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        impl.a(statusBarStyle, navigationBarStyle, window, decorView, statusBarDark, navigationBarDark);

        final Intent launchIntent = getIntent();
        // getDataString is null when the launch intent carries no data URI.
        String dataString = launchIntent != null ? launchIntent.getDataString() : null;
        boolean opened = false;
        if (dataString != null) {
            boolean notBlank = false;
            for (int j = 0; j < dataString.length(); j++) {
                if (!CharsKt.isWhitespace(dataString.charAt(j))) {
                    notBlank = true;
                    break;
                }
            }
            if (notBlank) {
                boolean valid;
                try {
                    final Uri uri = Uri.parse(dataString);
                    // This check only needs a non-null scheme and host; openUrl trims, prefixes
                    // and validates the address again.
                    valid = uri.getScheme() != null && uri.getHost() != null;
                } catch (Exception ignored) {
                    valid = false;
                }
                if (valid) {
                    openUrl(dataString);
                    opened = true;
                }
            }
        }
        // Used when there is no data, it is blank, or it fails to parse.
        if (!opened) {
            openUrl("https://app.wallpapers.example/");
        }
        finish();
    }

}
