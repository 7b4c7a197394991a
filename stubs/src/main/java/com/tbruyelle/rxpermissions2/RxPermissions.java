// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves. It asks
// the platform for runtime permissions through a headless support Fragment and emits one
// Permission per name: at once for names already granted, the rest when the answer arrives.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissionsStub";
    private static final int REQUEST_CODE = 42;

    private final FragmentActivity activity;
    private final FragmentManager fragmentManager;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(@NonNull Fragment fragment) {
        this.activity = fragment.getActivity();
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().toObservable().map(list -> {
            for (Permission p : list) {
                if (!p.granted) return false;
            }
            return true;
        });
    }

    /**
     * Unlike RxPermissions, which asks on subscription and keeps the given order, this stub asks
     * as soon as it is called and emits already-granted names first, then the asked ones.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        List<Observable<Permission>> parts = new ArrayList<>();
        List<String> ask = new ArrayList<>();
        for (String name : permissions) {
            if (isGranted(name)) {
                parts.add(Observable.just(new Permission(name, true, false)));
            } else {
                ask.add(name);
            }
        }
        if (!ask.isEmpty()) {
            RequestFragment fragment = getFragment();
            PublishSubject<Permission> subject = PublishSubject.create();
            fragment.pending.add(subject);
            fragment.pendingNames.add(ask.toArray(new String[0]));
            parts.add(subject.take(ask.size()));
            fragment.requestPermissions(ask.toArray(new String[0]), REQUEST_CODE);
        }
        return Observable.concat(parts);
    }

    private RequestFragment getFragment() {
        Fragment f = fragmentManager.findFragmentByTag(TAG);
        if (f instanceof RequestFragment) {
            return (RequestFragment) f;
        }
        RequestFragment fragment = new RequestFragment();
        fragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        return fragment;
    }

    public static class RequestFragment extends Fragment {
        final List<PublishSubject<Permission>> pending = new ArrayList<>();
        final List<String[]> pendingNames = new ArrayList<>();

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            // Answers are matched to calls in arrival order, one queued subject per call, while
            // RxPermissions matches them by permission name.
            if (requestCode != REQUEST_CODE || pending.isEmpty()) return;
            PublishSubject<Permission> subject = pending.remove(0);
            pendingNames.remove(0);
            for (int i = 0; i < names.length; i++) {
                boolean granted = results[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new Permission(names[i], granted,
                        !granted && shouldShowRequestPermissionRationale(names[i])));
            }
            subject.onComplete();
        }
    }
}
