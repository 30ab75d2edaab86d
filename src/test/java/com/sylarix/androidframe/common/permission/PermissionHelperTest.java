/*
 * Runs PermissionHelper on Robolectric activities. A permission that is not held is requested from
 * the activity, and the callback answers only once the activity gets the user's result: a denial
 * gives onfail and a grant gives onSuccess. A permission already held is answered at once, with no
 * new request. Each answer is recorded as text in answers, so the order of the answers is checked
 * by index.
 */
package com.sylarix.androidframe.common.permission;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionHelperTest {
    /**
     * A fresh Robolectric application does not hold this permission until grantPermissions is
     * called, so the first two requests have to go to the user.
     */
    private static final String CALL = Manifest.permission.CALL_PHONE;

    /**
     * This list is shared by all three steps of the test, so each step reads the next index.
     */
    private final List<String> answers = new ArrayList<String>();
    private final PermissionCallBack callback = new PermissionCallBack() {
        @Override
        public void onSuccess(String permission) {
            answers.add("success " + permission);
        }

        @Override
        public void onfail(String permission) {
            answers.add("fail " + permission);
        }
    };

    @Test
    public void missingPermissionsAreAskedOfTheUserAndTheAnswerCalledBack() {
        // not held: the user is asked, nothing is answered before the user does; the user refuses
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Both requestPermission and requestPermissions are expected to ask the user in the same
        // way.
        PermissionHelper.getInstance().requestPermission(activity, callback, CALL);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{CALL}, request.requestedPermissions);
        assertEquals(0, answers.size());
        // Robolectric shows no dialog, so the user's answer is delivered by calling
        // onRequestPermissionsResult with the request's own code and permissions. The helper has
        // to pick it up through the activity.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("fail " + CALL, answers.get(0));

        // asked on another screen, the user grants it
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PermissionHelper.getInstance().requestPermissions(activity, callback, CALL);
        request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("success " + CALL, answers.get(1));

        // held: answered at once, the user isn't asked
        shadowOf(activity.getApplication()).grantPermissions(CALL);
        PermissionHelper.getInstance().requestPermission(activity, callback, CALL);
        assertEquals("success " + CALL, answers.get(2));
        // The last request is still the one from the second step, so the helper asked the user
        // nothing new.
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
        assertEquals(3, answers.size());
    }
}
