/*
 * Builds MainActivity from either a launcher intent or a VIEW intent and follows the first
 * activity it starts. It then prints the resulting activity, its title, any loaded page, the
 * latest dialog with its visible buttons, and the latest toast.
 */
package com.melleno.bizhwang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

// Starts the app in its host, Robolectric, as Android would, and prints what the screen shows:
// mvn -q test -Dtest=Launch [-Durl=ADDRESS]. The normal test run leaves it out.
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        // An empty url property means a launcher start; otherwise the address is opened through a
        // VIEW intent.
        String url = System.getProperty("url", "");
        Intent intent = url.isEmpty()
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        Activity front = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Only one hop is followed; an activity started by the second one is not built.
        Intent next = shadowOf(front).getNextStartedActivity();
        if (next != null) {
            // The class is loaded from the intent's component name, and asSubclass throws
            // ClassCastException if it is not an Activity.
            Class<? extends Activity> started = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            front = Robolectric.buildActivity(started, next).setup().get();
        }
        // Idling runs posted work, such as showing dialogs, before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Activity: " + front.getClass().getName() + (front.isFinishing() ? " (finishing)" : ""));
        System.out.println("Title: " + front.getTitle());
        if (front instanceof WebViewActivity) {
            System.out.println("WebView loaded: " + shadowOf(((WebViewActivity) front).webView).getLastLoadedUrl());
        }
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // A dismissed dialog is skipped; only one that is still showing is reported.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
            for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
                Button button = dialog.getButton(which);
                // Buttons that AlertDialog hid for lack of text are not printed.
                if (button != null && button.getVisibility() == Button.VISIBLE) {
                    System.out.println("Button: " + button.getText());
                }
            }
        }
        // Prints null when no toast was shown.
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
    }
}
