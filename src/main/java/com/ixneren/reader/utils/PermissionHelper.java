/*
 * Requests runtime permissions and answers the observer with onNext(granted) followed by
 * onCompleted. Permissions that are already held are answered at once. Otherwise a headless
 * RequestFragment is added, calls requestPermissions in onCreate, and in
 * onRequestPermissionsResult removes itself before delivering whether every permission was
 * granted. A host that is not a FragmentActivity gets false without any prompt.
 */
package com.ixneren.reader.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import rx.Observer;

/**
 * Asks for runtime permissions and reports true when all were granted. The request runs through
 * a small fragment without a view, which receives the system's answer.
 */
public class PermissionHelper {

    private static final String TAG = "PermissionHelper";
    /**
     * onRequestPermissionsResult ignores every other request code, so only this helper's own
     * request gets an answer.
     */
    private static final int REQUEST_CODE = 0x5051;

    public static void requestPermission(Activity activity, Observer<Boolean> observer, String... permissions) {
        // An empty permission list passes this check, so the observer gets true without any
        // prompt.
        if (allGranted(activity, permissions)) {
            deliver(observer, true);
            return;
        }
        // Only a FragmentActivity offers the support fragment manager that the request depends on.
        if (!(activity instanceof FragmentActivity)) {
            deliver(observer, false);
            return;
        }
        // The fields are set before the commit, so they are in place when the fragment's onCreate
        // runs. commitAllowingStateLoss lets the add go through even after the activity has saved
        // its state.
        RequestFragment fragment = new RequestFragment();
        fragment.observer = observer;
        fragment.permissions = permissions;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG).commitAllowingStateLoss();
    }

    private static boolean allGranted(Activity activity, String[] permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static void deliver(Observer<Boolean> observer, boolean granted) {
        observer.onNext(granted);
        observer.onCompleted();
    }

    public static class RequestFragment extends Fragment {
        Observer<Boolean> observer;
        String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (observer == null) {
                // recreated by the system without its caller: nothing to report to
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // An interrupted request returns empty arrays, which this length check turns into
            // false. For example, results [GRANTED, DENIED] also give false.
            boolean granted = grantResults.length == permissions.length;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // getFragmentManager() is null once the fragment is detached, and the removal is then
            // skipped.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            deliver(observer, granted);
        }
    }
}
