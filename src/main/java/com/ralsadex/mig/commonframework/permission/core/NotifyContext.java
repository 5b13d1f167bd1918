package com.ralsadex.mig.commonframework.permission.core;

import android.app.Activity;

import com.ralsadex.mig.commonframework.base.permission.PermissionRequest;

/**
 * base.permission.NotifyContext under this package's name.
 */
public class NotifyContext extends com.ralsadex.mig.commonframework.base.permission.NotifyContext {

    public NotifyContext(Activity activity, PermissionRequest request) {
        super(activity, request);
    }
}
