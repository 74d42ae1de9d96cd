/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions, RxJava 1, not served here): request()
 * gives an Observable that, when subscribed, emits once whether all the permissions are granted.
 * Permissions already granted give true at once; otherwise a headless fragment added to the
 * activity asks the user through the activity's permission request and emits the answer. An
 * activity that cannot host androidx fragments can't ask, so it gets false.
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.Queue;

import rx.Observable;
import rx.subjects.ReplaySubject;

public class RxPermissions {
    private static final String TAG = "RxPermissionsStandIn";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.defer(() -> {
            boolean granted = true;
            for (String p : permissions) granted &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
            if (granted || !(activity instanceof FragmentActivity)) return Observable.just(granted);
            ReplaySubject<Boolean> answer = ReplaySubject.create();
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new RequestFragment();
                fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            }
            fragment.ask(permissions, answer);
            return answer;
        });
    }

    /** Asks for queued permission sets one at a time, once it is attached. */
    public static class RequestFragment extends Fragment {
        private final Queue<Object[]> queue = new ArrayDeque<>();
        private ReplaySubject<Boolean> waiting;
        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onAnswer);

        void ask(String[] permissions, ReplaySubject<Boolean> answer) {
            queue.add(new Object[] {permissions, answer});
            next();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            next();
        }

        @SuppressWarnings("unchecked")
        private void next() {
            if (waiting != null || queue.isEmpty() || !isAdded()) return;
            Object[] request = queue.remove();
            waiting = (ReplaySubject<Boolean>) request[1];
            launcher.launch((String[]) request[0]);
        }

        private void onAnswer(Map<String, Boolean> results) {
            boolean granted = !results.isEmpty() && !results.containsValue(false);
            ReplaySubject<Boolean> answer = waiting;
            waiting = null;
            if (answer != null) {
                answer.onNext(granted);
                answer.onCompleted();
            }
            next();
        }
    }
}
