package com.sylarix.androidframe.common.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Android runtime permissions: checks them, and has the activity ask the user for the missing ones.
 * The callback hears the outcome: success when all are granted, fail naming the first one refused.
 */
public class PermissionHelper {
    private static final String FRAGMENT_TAG = "com.sylarix.androidframe.permission";
    private static final int REQUEST_CODE = 1;
    private static final PermissionHelper INSTANCE = new PermissionHelper();

    public static PermissionHelper getInstance() {
        return INSTANCE;
    }

    /** The permissions of the list the app doesn't hold. */
    private static List<String> getDeniedPermissions(Context context, String... permissions) {
        List<String> denied = new ArrayList<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * Calls back success at once when the app holds all the permissions; otherwise the activity (a
     * FragmentActivity) asks the user for the missing ones and the answer is called back.
     */
    public void requestPermission(Activity activity, PermissionCallBack callback, String... permissions) {
        List<String> denied = getDeniedPermissions(activity, permissions);
        if (denied.isEmpty()) {
            callback.onSuccess(TextUtils.join(",", permissions));
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        fragment.permissions = permissions;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(denied.toArray(new String[denied.size()]), REQUEST_CODE);
    }

    /** Same as {@link #requestPermission(Activity, PermissionCallBack, String...)}. */
    public void requestPermissions(Activity activity, PermissionCallBack callback, String... permissions) {
        requestPermission(activity, callback, permissions);
    }

    /** A fragment without a view that receives the answer to one request, then leaves. */
    public static class RequestFragment extends Fragment {
        private PermissionCallBack callback;
        private String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] asked, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            PermissionCallBack answer = callback;
            callback = null;
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            for (int i = 0; i < asked.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    answer.onfail(asked[i]);
                    return;
                }
            }
            if (asked.length == 0) {
                // the request was cancelled
                answer.onfail(TextUtils.join(",", permissions));
                return;
            }
            answer.onSuccess(TextUtils.join(",", permissions));
        }
    }
}
