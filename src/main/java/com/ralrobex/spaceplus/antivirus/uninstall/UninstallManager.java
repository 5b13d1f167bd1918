/*
 * Lazily created singleton that reports whether a package is installed by asking PackageManager
 * for its ApplicationInfo. It keeps only a weak reference to the application context, and
 * isPackageInstalled uses the context passed in rather than that reference.
 */
package com.ralrobex.spaceplus.antivirus.uninstall;

import android.content.Context;
import android.text.TextUtils;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.base.BaseApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class UninstallManager {
    private static UninstallManager instance;
    private WeakReference<Context> contextRef;
    public List<Object> pendingItems = new ArrayList<Object>();

    /**
     * synchronized, so concurrent first calls create only one instance.
     */
    public synchronized static UninstallManager getInstance()
    {
        if (instance == null) {
            instance = new UninstallManager(BaseApplication.getContext());
        }
        return instance;
    }

    private UninstallManager(Context mContext) {
        if(DebugUtils.isDebug()){
            NLog.e("UninstallManager", "new UninstallManager");
        }
        contextRef = new WeakReference<Context>(mContext);
    }

    /**
     * Returns false for a null or empty pkg, and for any exception from the lookup, including
     * package not found.
     */
    public boolean isPackageInstalled(String pkg, Context mContext) {
        boolean result = false;
        if(!TextUtils.isEmpty(pkg)){
            try {
                mContext.getPackageManager().getApplicationInfo(pkg, 0);
                result = true;
            } catch (Exception e) {
                result = false;
            }
        }
        return result;
    }

}
