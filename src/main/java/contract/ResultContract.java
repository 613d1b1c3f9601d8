/*
 * Provides one activity-result contract whose behavior is chosen by kind, using the androidx
 * request-permissions and intent-sender action and extra keys. Kind 0 requests several permissions
 * and kind 1 requests one. Kind 2 launches a given Intent, and any other kind wraps an
 * intent-sender request. y builds the launch intent and j0 turns the returned code and data into
 * the result. X can answer at once for permission requests that are already granted.
 */
package contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.z_2;

import c.i_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ResultContract extends a2.a_2 {
    /**
     * Selects the branch in X, y and j0; only 0, 1 and 2 have their own cases, and every other
     * value takes the default branches.
     */
    public final int kind;

    public ResultContract(int kind) {
        super(0);
        this.kind = kind;
    }


    /**
     * Returns null as soon as one requested permission is not granted. When all of them are
     * granted it returns a result holding each permission mapped to TRUE, and an empty array gives
     * an empty map with no checks. Kind 1 gives TRUE or null, and other kinds defer to the
     * superclass.
     */
    @Override public z_2 X(Context context, Cloneable input) {
        switch (kind) {
            case 0: {
                String[] permissions = (String[]) input;
                if (permissions.length != 0) {
                    for (String permission : permissions) {
                        if (a2.a_2.g(context, permission) != PackageManager.PERMISSION_GRANTED) {
                            return null;
                        }
                    }
                    int expectedSize = MapsKt.mapCapacity(permissions.length);
                    // The capacity never goes below 16, so a small request still gets 16 slots.
                    int capacity = expectedSize < 16 ? 16 : expectedSize;
                    // A LinkedHashMap keeps the entries in request order.
                    Map map = new LinkedHashMap<>(capacity);
                    for (String permission : permissions) {
                        map.put(permission, Boolean.TRUE);
                    }
                    return new z_2(4, map);
                }
                return new z_2(4, MapsKt.emptyMap());
            }
            case 1:
                return a2.a_2.g(context, (String) (Object) input) == PackageManager.PERMISSION_GRANTED
                     ? new z_2(4, Boolean.TRUE)
                     : null;
            default: return super.X(context, input);
        }
    }

    @Override public final Object j0(int resultCode, Intent intent) {
        switch (kind) {
            case 0: {
                // A result other than RESULT_OK, missing data, or a missing array yields an empty
                // map.
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    String[] stringArray = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
                    int[] intArray = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
                    if (intArray != null && stringArray != null) {
                        ArrayList grantedList = new ArrayList<>(intArray.length);
                        for (int grantResult : intArray) {
                            grantedList.add(Boolean.valueOf(grantResult == PackageManager.PERMISSION_GRANTED));
                        }
                        ArrayList permissionList = new ArrayList<>();
                        // Null names are dropped before pairing, so names and grant results are
                        // zipped by position to the shorter list's length.
                        for (String permission : stringArray) {
                            if (permission != null) {
                                permissionList.add(permission);
                            }
                        }
                        Iterator permissionIterator = permissionList.iterator();
                        Iterator grantedIterator = grantedList.iterator();
                        ArrayList pairs = new ArrayList<>(Math.min(permissionList.size(), grantedList.size()));
                        // For example, names [A, B] with results [GRANTED, DENIED] give {A=true,
                        // B=false}; three names with two results keep only the first two pairs.
                        while (permissionIterator.hasNext() && grantedIterator.hasNext()) {
                            Object permission = permissionIterator.next();
                            Object granted = grantedIterator.next();
                            pairs.add(new Pair(permission, granted));
                        }
                        // If a name repeats, toMap keeps the grant value of its last occurrence.
                        return MapsKt.toMap(pairs);
                    }
                }
                return MapsKt.emptyMap();
            }
            case 1: {
                Boolean grantedBoolean;
                // Gives true if any returned grant result is PERMISSION_GRANTED. A missing result
                // array gives false, as do a non-OK result code and null data.
                if (intent != null && resultCode == Activity.RESULT_OK) {
                    int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
                    boolean anyGranted = false;
                    if (grantResults != null) {
                        for (int grantResult : grantResults) {
                            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                                anyGranted = true;
                                break;
                            }
                        }
                    }
                    grantedBoolean = anyGranted;
                } else {
                    grantedBoolean = Boolean.FALSE;
                }
                return grantedBoolean;
            }
            // Kind 2 and the default kind both wrap the raw result code and data without reading
            // them.
            case 2: return new c.ActivityResult(resultCode, intent);
            default: return new c.ActivityResult(resultCode, intent);
        }
    }

    @Override public final Intent y(final Context context, Cloneable input) {
        switch (kind) {
            case 0: {
                String[] stringArray = (String[]) input;
                Intent intentStringArray = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                             .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", stringArray);
                Intrinsics.checkNotNullExpressionValue(intentStringArray, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
                return intentStringArray;
            }
            case 1: {
                // The single permission is wrapped in a one-element array, so kind 1 uses the same
                // request intent as kind 0.
                String[] stringArray = new String[] { (String) (Object) input };
                Intent intentStringArray = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                         .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", stringArray);
                Intrinsics.checkNotNullExpressionValue(intentStringArray, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
                return intentStringArray;
            }
            // The caller's Intent is launched unchanged.
            case 2: return (Intent) input;
            default: {
                i_2 intentSenderRequest
                               = (i_2) input;
                Intent newIntent = new Intent("androidx.activity.result.contract"
                                                                       + ".action.INTENT_SENDER_REQUEST");

                // Any activity-options bundle is moved from the fill-in intent b onto the outer
                // intent and removed from b. If b also carries the fragment options flag, the
                // request is rebuilt with a null fill-in intent, keeping a and the c and d values.
                Intent fillInIntent = intentSenderRequest.b;
                if (fillInIntent != null) {
                    Bundle options = fillInIntent.getBundleExtra("androidx.activity.result.contract"
                                                                        + ".extra.ACTIVITY_OPTIONS_BUNDLE");
                    if (options != null) {
                        newIntent.putExtra("androidx.activity.result.contract"
                                                 + ".extra.ACTIVITY_OPTIONS_BUNDLE", options);
                        fillInIntent.removeExtra("androidx.activity.result.contract"
                                                       + ".extra.ACTIVITY_OPTIONS_BUNDLE");
                        if (fillInIntent.getBooleanExtra("androidx.fragment.extra.ACTIVITY_OPTIONS_BUNDLE",
                                                         false)) {
                            IntentSender intentSender = intentSenderRequest.a;
                            int flagsValues = intentSenderRequest.d;
                            int flagsMask = intentSenderRequest.c;
                            intentSenderRequest = new i_2(
                                    intentSender, null,
                                    flagsMask,
                                    flagsValues);
                        }
                    }
                }
                newIntent.putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST",
                                        intentSenderRequest);
                // The built intent is logged only when the x0.z_2.D check passes for the VERBOSE
                // level.
                if (x0.z_2.D(Log.VERBOSE)) {
                    Log.v("FragmentManager",
                                "CreateIntent created the following intent: " + newIntent);
                }
                return newIntent;
            }
        }
    }

}
