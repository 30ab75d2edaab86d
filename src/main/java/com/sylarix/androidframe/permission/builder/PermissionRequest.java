/*
 * Checks each permission asked for, succeeds at once when all are held, fails when the context
 * cannot host a fragment, and otherwise adds a RequestFragment without a view that carries only
 * the missing ones. The fragment asks the system when it is created, turns the answer into one
 * success or failure call on the listener and removes itself. setListener must come before
 * request, since the listener is copied into the fragment when it is made.
 */
package com.sylarix.androidframe.permission.builder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import com.sylarix.androidframe.permission.base.OnPermissionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the user for runtime permissions and tells the listener the outcome. Permissions already granted
 * succeed at once; the others are asked for through a fragment without a view added to the activity,
 * which receives the answer.
 */
public class PermissionRequest {
    private static final String FRAGMENT_TAG = "com.sylarix.androidframe.permission.request";

    private final Context context;
    private OnPermissionListener listener;

    public PermissionRequest(Context context) {
        this.context = context;
    }

    public PermissionRequest setListener(OnPermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public PermissionRequest build() {
        return this;
    }

    public void request(String... permissions) {
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            // Only permissions not yet held are asked for: with coarse location held and fine
            // location not, the fragment asks for fine location alone.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) {
                listener.onPermissionSuccessful();
            }
            return;
        }
        // Asking needs a support fragment manager, so any other context is told failure straight
        // away.
        if (!(context instanceof FragmentActivity)) {
            if (listener != null) {
                listener.onPermissionFailure();
            }
            return;
        }
        FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.listener = listener;
        fragment.permissions = missing.toArray(new String[missing.size()]);
        // commitAllowingStateLoss lets the fragment be added even after the activity has saved its
        // state, where commit would throw.
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * Asks for the permissions once added and removes itself when answered.
     */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x5e;

        private OnPermissionListener listener;
        private String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The permissions live only in fields, so a fragment the system recreates after a
            // configuration change has none and just removes itself.
            if (permissions == null) {
                remove();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // Starting from false on an empty result counts an interrupted request as refused, and
            // any single refusal makes the whole request fail.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (listener != null) {
                if (granted) {
                    listener.onPermissionSuccessful();
                } else {
                    listener.onPermissionFailure();
                }
            }
            remove();
        }

        private void remove() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
