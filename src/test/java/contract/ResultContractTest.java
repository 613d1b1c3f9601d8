/*
 * Tests ResultContract under Robolectric in two ways: directly, by checking the request intents
 * and parsed results that kinds 0 to 3 produce, and through WebViewActivity's launchers from j,
 * whose results reach a shared list through the activity's callbacks. Kind 0 is checked as a
 * permission request, 1 as a yes/no reading of a result code, 2 as a plain activity result and 3
 * as an IntentSender request. JUnit makes a new instance for each test, so each test starts from
 * its own freshly set-up activity.
 */
package contract;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.melleno.bizhwang.WebViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ResultContractTest {
    private static final String PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS";
    private static final String GRANTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS";
    /**
     * Two permissions, in a fixed order; the grant arrays below pair with them by position.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * setup() takes the activity through create, start and resume before any launcher is used.
     */
    private final WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
            new Intent().putExtra("url", "https://example.test/")).setup().get();

    /**
     * Gives a real IntentSender for the kind 3 checks; the test only compares it by identity.
     */
    private IntentSender sender() {
        return PendingIntent.getActivity(activity, 0, new Intent("pick"), PendingIntent.FLAG_IMMUTABLE).getIntentSender();
    }

    @Test
    public void contractsBuildRequestsAndParseResults() {
        ResultContract permissions = new ResultContract(0);
        Intent request = permissions.y(activity, LOCATION);
        assertEquals("androidx.activity.result.contract.action.REQUEST_PERMISSIONS", request.getAction());
        assertArrayEquals(LOCATION, request.getStringArrayExtra(PERMISSIONS));
        // Robolectric grants no permissions unless told to, so no synchronous result is expected
        // here.
        assertNull(permissions.X(activity, LOCATION));
        // With nothing to request, the synchronous result is expected to hold an empty map.
        assertTrue(((Map) permissions.X(activity, new String[0]).value).isEmpty());

        Intent answer = new Intent().putExtra(PERMISSIONS, LOCATION).putExtra(GRANTS, new int[] {-1, 0});
        // -1 is PERMISSION_DENIED and 0 is PERMISSION_GRANTED, so the first permission maps to
        // false and the second to true.
        assertEquals(Map.of(LOCATION[0], false, LOCATION[1], true), permissions.j0(Activity.RESULT_OK, answer));
        // A canceled answer yields an empty map even though the extras are present.
        assertTrue(((Map) permissions.j0(Activity.RESULT_CANCELED, answer)).isEmpty());
        // Both calls get the same answer, so only the result code decides true or false.
        assertEquals(true, new ResultContract(1).j0(Activity.RESULT_OK, answer));
        assertEquals(false, new ResultContract(1).j0(Activity.RESULT_CANCELED, answer));

        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        // The input intent is expected back as the request itself, not as a copy.
        assertSame(pick, new ResultContract(2).y(activity, pick));
        c.ActivityResult result = (c.ActivityResult) new ResultContract(2).j0(Activity.RESULT_OK, pick);
        assertEquals(Activity.RESULT_OK, result.a);
        assertSame(pick, result.b);

        Bundle options = new Bundle();
        Intent fillIn = new Intent().putExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE", options);
        // flagsMask 1 and flagsValues 2.
        c.i_2 senderRequest = new c.i_2(sender(), fillIn, 1, 2);
        Intent launch = new ResultContract(3).y(activity, senderRequest);
        assertEquals("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST", launch.getAction());
        // The options bundle is expected to move from the fill-in intent onto the launch intent,
        // and the next line checks that it is removed from the fill-in.
        assertSame(options, launch.getBundleExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE"));
        assertNull(fillIn.getBundleExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE"));
    }

    @Test
    public void registryLaunchesEachKindForReal() {
        List<Object> results = new ArrayList<>();
        // Permissions are not yet granted, so F0 falls through to requestPermissions, which the
        // shadow records.
        activity.j(new ResultContract(0), results::add).F0(LOCATION);
        ShadowActivity.PermissionsRequest permissionRequest = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(LOCATION, permissionRequest.requestedPermissions);
        // l_2 turns this callback into a RESULT_OK delivery to the launcher that owns the request
        // code.
        activity.onRequestPermissionsResult(permissionRequest.requestCode, LOCATION, new int[] {0, 0});
        // Once granted, the second launch is expected to answer synchronously, without a new
        // request.
        shadowOf(activity.getApplication()).grantPermissions(LOCATION);
        activity.j(new ResultContract(0), results::add).F0(LOCATION);
        assertEquals(List.of(Map.of(LOCATION[0], true, LOCATION[1], true), Map.of(LOCATION[0], true, LOCATION[1], true)), results);

        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        activity.j(new ResultContract(2), results::add).F0(pick);
        Intent data = new Intent();
        // receiveResult goes back through onActivityResult with the request code of the second
        // launcher, which is 1.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        // Index 2, because the two permission maps came first.
        assertSame(data, ((c.ActivityResult) results.get(2)).b);

        IntentSender sender = sender();
        // Null fill-in, with flagsMask 4 and flagsValues 8, which the shadow is expected to record
        // unchanged.
        activity.j(new ResultContract(3), results::add).F0(new c.i_2(sender, null, 4, 8));
        ShadowActivity.IntentSenderRequest senderRequest = shadowOf(activity).getLastIntentSenderRequest();
        assertSame(sender, senderRequest.intentSender);
        assertEquals(4, senderRequest.flagsMask);
        assertEquals(8, senderRequest.flagsValues);
    }
}
