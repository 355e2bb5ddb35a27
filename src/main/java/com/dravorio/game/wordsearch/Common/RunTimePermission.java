/*
 * Asks for a set of permissions only when at least one is missing. If all are held, the listener
 * is called at once, inside requestPermission, and no fragment is made. Otherwise a fragment is
 * attached for this one request and issues it. On the answer, the fragment removes itself and then
 * calls one of the listener's two methods.
 */
package com.dravorio.game.wordsearch.Common;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Asks for runtime permissions and reports the answer to a listener. The activity must be a
 * FragmentActivity: the request goes through a headless fragment, which gets the result back.
 */
public class RunTimePermission {
    Activity activity;

    public RunTimePermission(Activity activity) {
        this.activity = activity;
    }

    public void requestPermission(String[] permissions, RunTimePermissionListener listener) {
        boolean allGranted = true;
        for (String permission : permissions) {
            // One missing permission is enough to request every permission in the array, including
            // the ones already held.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            listener.permissionGranted();
            return;
        }
        // commitNow attaches the fragment before requestPermissions, which throws on a fragment
        // not yet attached to an activity.
        PermissionFragment fragment = new PermissionFragment();
        fragment.listener = listener;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "RunTimePermission").commitNow();
        // Request code 1 is never checked when the result comes back.
        fragment.requestPermissions(permissions, 1);
    }

    public interface RunTimePermissionListener {
        void permissionGranted();

        void permissionDenied();
    }

    /**
     * Receives the answer from FragmentActivity, then removes itself.
     */
    public static class PermissionFragment extends Fragment {
        RunTimePermissionListener listener;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // An empty result, as when the request is interrupted, counts as denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // The listener lives only in this field, so a fragment the system recreates has none
            // and reports nothing.
            if (listener == null) {
                return;
            }
            if (granted) {
                listener.permissionGranted();
            } else {
                listener.permissionDenied();
            }
        }
    }
}
