// Stand-in for AndPermission (com.yanzhenjie.permission), which is not served: asks the activity for
// runtime permissions and reports the result to the onGranted or onDenied action.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AndPermission {

    public static Request with(Activity activity) {
        return new Request(activity);
    }

    public static class Request {
        private final Activity activity;
        private String[] permissions = new String[0];
        private Action<List<String>> granted;
        private Action<List<String>> denied;

        Request(Activity activity) {
            this.activity = activity;
        }

        public Request permission(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Request onGranted(Action<List<String>> granted) {
            this.granted = granted;
            return this;
        }

        public Request onDenied(Action<List<String>> denied) {
            this.denied = denied;
            return this;
        }

        public void start() {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(p);
                }
            }
            if (missing.isEmpty()) {
                report(missing);
                return;
            }
            // The answer comes back to a headless fragment of the activity. It is added when the
            // activity next runs its transactions, so a request may start at any point of a
            // lifecycle (as the library's own permission screen may), even within a transaction.
            ResultFragment fragment = new ResultFragment();
            fragment.request = this;
            fragment.asked = missing.toArray(new String[0]);
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(fragment, "AndPermission").commitAllowingStateLoss();
        }

        void report(List<String> deniedPermissions) {
            if (deniedPermissions.isEmpty()) {
                if (granted != null) granted.onAction(Arrays.asList(permissions));
            } else {
                if (denied != null) denied.onAction(deniedPermissions);
            }
        }
    }

    public static class ResultFragment extends Fragment {
        Request request;
        String[] asked;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (asked != null) requestPermissions(asked, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            List<String> deniedPermissions = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) deniedPermissions.add(permissions[i]);
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (request != null) request.report(deniedPermissions);
        }
    }
}
