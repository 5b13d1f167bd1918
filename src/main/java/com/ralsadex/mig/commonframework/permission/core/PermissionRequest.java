package com.ralsadex.mig.commonframework.permission.core;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * base.permission.PermissionRequest under this package's name.
 */
public class PermissionRequest extends com.ralsadex.mig.commonframework.base.permission.PermissionRequest {

    public PermissionRequest(Activity activity, Fragment fragment, String... permissions) {
        super(activity, fragment, permissions);
    }
}
