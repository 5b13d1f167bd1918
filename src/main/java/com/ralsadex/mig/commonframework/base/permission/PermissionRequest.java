package com.ralsadex.mig.commonframework.base.permission;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * What to ask for: the runtime permissions, the activity (or fragment) that asks, and whether this
 * is the first ask or a check made again after the user came back from the app's settings.
 */
public class PermissionRequest {

    /** Request code of the system permission dialog. */
    public static final int REQUEST_CODE = 0x5e01;

    final Activity activity;

    final Fragment fragment;

    final String[] permissions;

    private boolean firstRequest = true;

    public PermissionRequest(Activity activity, Fragment fragment, String... permissions) {
        this.activity = activity;
        this.fragment = fragment;
        this.permissions = permissions == null ? new String[0] : permissions;
    }

    public void setFirstRequest(boolean firstRequest) {
        this.firstRequest = firstRequest;
    }

    boolean isFirstRequest() {
        return firstRequest;
    }
}
