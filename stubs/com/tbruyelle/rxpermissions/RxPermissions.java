// Stand-in for RxPermissions (RxJava 1 flavour), which no registry serves: emits a Permission for
// each name asked, granted ones at once, the others after the system's request comes back.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.ReplaySubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        final ReplaySubject<Permission> subject = ReplaySubject.create();
        final List<String> asked = new ArrayList<>();
        for (String p : permissions) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || activity.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED) {
                subject.onNext(new Permission(p, true));
            } else {
                asked.add(p);
            }
        }
        if (asked.isEmpty()) {
            subject.onCompleted();
            return subject;
        }
        FragmentManager fm = activity.getFragmentManager();
        // Each call adds its own fragment and subject, so two calls for the same permission each
        // prompt. The library keeps one pending subject per permission and reuses it.
        RequestFragment fragment = new RequestFragment();
        fragment.subject = subject;
        fragment.asked = asked.toArray(new String[0]);
        fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        return subject;
    }

    /** A headless fragment that carries the system request and its answer. */
    public static class RequestFragment extends Fragment {
        ReplaySubject<Permission> subject;
        String[] asked;

        @Override
        public void onStart() {
            super.onStart();
            if (asked != null) {
                requestPermissions(asked, 42);
                asked = null;
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            for (int i = 0; i < names.length; i++) {
                subject.onNext(new Permission(names[i], results[i] == PackageManager.PERMISSION_GRANTED));
            }
            subject.onCompleted();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
