/*
 * Robolectric tests of the WebChromeClient installed on WebViewActivity's WebView. They cover
 * JavaScript alert and confirm dialogs, the per-origin location prompt and the Android permission
 * request it makes, the file chooser, camera permission results and page titles. press answers
 * dialogs: it checks the latest dialog's title, clicks a button or cancels, then idles the main
 * looper so the handlers run. Outcomes are read from the answers list, from toasts and from shadow
 * state.
 */
package app.webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.melleno.bizhwang.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebChromeClientImplTest {
    /**
     * Fine location comes before coarse, and the assertions compare whole arrays, so this order
     * matters.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private WebViewActivity activity;
    private WebChromeClient client;
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void setUp() {
        Intent intent = new Intent().putExtra("url", "https://example.test/");
        activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        client = shadowOf(activity.webView).getWebChromeClient();
    }

    /**
     * Button 0 is not a DialogInterface button constant, so it means cancelling the dialog, as a
     * back press would, instead of clicking.
     */
    private AlertDialog press(String title, int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        if (button == 0) {
            dialog.cancel();
        } else {
            dialog.getButton(button).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private String answerJs(boolean confirm, int button) {
        boolean[] confirmed = {false};
        // The receiver marks a confirm; a cancel is read back from the shadow's wasCancelled flag
        // instead.
        JsResult result = new JsResult(r -> confirmed[0] = true);
        // Both handlers must return true, meaning the client shows its own dialog and answers the
        // result.
        assertTrue(confirm ? client.onJsConfirm(activity.webView, "", "sure?", result)
                : client.onJsAlert(activity.webView, "", "hello", result));
        AlertDialog dialog = press(confirm ? "确认" : "提示", button);
        assertEquals(confirm ? "sure?" : "hello", shadowOf(dialog).getMessage().toString());
        // "open" means the result was neither confirmed nor cancelled.
        return confirmed[0] ? "confirmed" : shadowOf(result).wasCancelled() ? "cancelled" : "open";
    }

    @Test
    public void javaScriptAlertAndConfirmAnswerTheirResult() {
        // An alert is checked with its positive button and with cancelling. For a confirm, both
        // the negative button and cancelling cancel the result.
        assertEquals("confirmed", answerJs(false, DialogInterface.BUTTON_POSITIVE));
        assertEquals("cancelled", answerJs(false, 0));
        assertEquals("confirmed", answerJs(true, DialogInterface.BUTTON_POSITIVE));
        assertEquals("cancelled", answerJs(true, DialogInterface.BUTTON_NEGATIVE));
        assertEquals("cancelled", answerJs(true, 0));
    }

    @Test
    public void locationPromptAsksPerOrigin() {
        // Records the origin and whether access was allowed.
        GeolocationPermissions.Callback callback = (origin, allow, retain) -> answers.add(origin + " " + allow);
        client.onGeolocationPermissionsShowPrompt("https://maps.test", callback);
        // The message names the origin. Allowing also requests the Android location permissions.
        assertEquals("https://maps.test 请求获取您的位置",
                shadowOf(press("位置权限", DialogInterface.BUTTON_POSITIVE)).getMessage().toString());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(LOCATION, request.requestedPermissions);

        // A second prompt for the same origin shows the dialog again rather than reusing the
        // earlier answer.
        client.onGeolocationPermissionsShowPrompt("https://maps.test", callback);
        press("位置权限", DialogInterface.BUTTON_NEGATIVE);
        client.onGeolocationPermissionsShowPrompt("https://maps.test", callback);
        press("位置权限", 0);
        // Denying and cancelling both answer false.
        assertEquals(List.of("https://maps.test true", "https://maps.test false", "https://maps.test false"), answers);

        // Fine location denied with coarse granted still produces the refusal toast.
        activity.onRequestPermissionsResult(request.requestCode, LOCATION,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals("位置权限被拒绝", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void locationPromptWithoutCallbackOnlyAsksWhenNotGranted() {
        // With a null callback no dialog appears: when the permissions are granted nothing is
        // requested, and when they are denied they are requested directly.
        shadowOf(activity.getApplication()).grantPermissions(LOCATION);
        client.onGeolocationPermissionsShowPrompt("https://maps.test", null);
        assertNull(shadowOf(activity).getLastRequestedPermission());

        shadowOf(activity.getApplication()).denyPermissions(LOCATION);
        client.onGeolocationPermissionsShowPrompt("https://maps.test", null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertArrayEquals(LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void fileChooserLaunchesAndAnswersThePage() {
        // Two chooser requests are made before any result arrives.
        ValueCallback<Uri[]> first = value -> answers.add("first " + value);
        ValueCallback<Uri[]> second = value -> answers.add("second " + value);
        assertTrue(client.onShowFileChooser(activity.webView, first, null));
        assertTrue(client.onShowFileChooser(activity.webView, second, null));
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        assertEquals("*/*", chooser.getType());

        // A cancelled result answers both pending callbacks with null, in the order they were
        // registered, and clears the activity's pending callback.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertEquals(List.of("first null", "second null"), answers);
        assertNull(activity.filePathCallback);

        // Once chooser starts fail, the client returns false, shows a toast and keeps no pending
        // callback.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertFalse(client.onShowFileChooser(activity.webView, first, null));
        assertEquals("无法打开文件选择器", ShadowToast.getTextOfLatestToast());
        assertNull(activity.filePathCallback);
    }

    @Test
    public void cameraRefusalShowsToast() {
        String[] camera = {Manifest.permission.CAMERA};
        // With request code 1, a granted camera permission shows no toast and a denied one shows
        // the refusal toast.
        activity.onRequestPermissionsResult(1, camera, new int[] {PackageManager.PERMISSION_GRANTED});
        assertNull(ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(1, camera, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("相机权限被拒绝", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageTitleBecomesActivityTitle() {
        // The received page title becomes the activity's title.
        client.onReceivedTitle(activity.webView, "Wallpapers");
        assertEquals("Wallpapers", activity.getTitle().toString());
    }
}
