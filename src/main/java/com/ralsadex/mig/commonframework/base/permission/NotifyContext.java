package com.ralsadex.mig.commonframework.base.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a PermissionRequest and tells the outcome: granted, denied, or denied for good (the system
 * no longer shows its dialog). start (also named request) asks the system on a first request; on a
 * later request it only checks the current state. The asking activity hands the system's answer on
 * to onRequestPermissionsResult.
 *
 * The outcome methods exist under two names each: onPermissionGranted/onGranted,
 * onPermissionDenied/onDenied, onPermissionPermanentlyDenied/onDeniedForever; override either.
 */
public class NotifyContext {

    protected final Context activityContext;

    private final Activity activity;

    private final PermissionRequest request;

    public NotifyContext(Activity activity, PermissionRequest request) {
        this.activity = activity;
        this.activityContext = activity;
        this.request = request;
    }

    public void start() {
        List<String> missing = missingPermissions();
        if (missing.isEmpty()) {
            onPermissionGranted();
        } else if (request.isFirstRequest()) {
            String[] perms = missing.toArray(new String[0]);
            if (request.fragment != null) {
                request.fragment.requestPermissions(perms, PermissionRequest.REQUEST_CODE);
            } else {
                ActivityCompat.requestPermissions(activity, perms, PermissionRequest.REQUEST_CODE);
            }
        } else {
            reportDenied(missing);
        }
    }

    public void request() {
        start();
    }

    /**
     * The system's answer, as received by the asking activity. Returns false when the answer is for
     * another request.
     */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PermissionRequest.REQUEST_CODE) {
            return false;
        }
        List<String> denied = new ArrayList<>();
        if (permissions == null || grantResults == null || grantResults.length == 0) {
            // An interrupted request comes back empty: it counts as denied.
            denied.addAll(missingPermissions());
        } else {
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
        }
        if (denied.isEmpty()) {
            onPermissionGranted();
        } else {
            reportDenied(denied);
        }
        return true;
    }

    private void reportDenied(List<String> denied) {
        for (String permission : denied) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                onPermissionPermanentlyDenied();
                return;
            }
        }
        onPermissionDenied();
    }

    private List<String> missingPermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : request.permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    public void onPermissionGranted() {
        onGranted();
    }

    protected void onPermissionDenied() {
        onDenied();
    }

    protected void onPermissionPermanentlyDenied() {
        onDeniedForever();
    }

    public void onGranted() {
    }

    protected void onDenied() {
    }

    protected void onDeniedForever() {
    }
}
