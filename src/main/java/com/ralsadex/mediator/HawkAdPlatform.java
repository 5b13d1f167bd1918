/*
 * Maps numeric ad platform ids to adapter class names and loads those classes by name. It returns
 * null and logs when the id is unknown or the class cannot be found at runtime. Banner-style and
 * native adapters use separate enums and lookup methods that share creatClazz.
 */
package com.ralsadex.mediator;

import android.util.Log;

import com.ralsadex.mediator.iadapter.AdAdapter;

/**
 * adpaters 的定义类，每个adapter列举其中
 */

public class HawkAdPlatform {

    private static final String TAG = "HawkAdPlatform";
    /**
     * 广告平台定义
     */
    public enum PlatForms {
        /**
         * id is matched against the formId passed to getAdapterClass, and classStr must be a fully
         * qualified class name.
         */
        ADMOB(1, "com.ralsadex.mediator.implAdapter.admob.AdmobAdapter"),
        FACEBOOK(2, "com.ralsadex.mediator.implAdapter.facebook.FacebookAdapter"),
        AOL(3, ""),
        MOPUB(4, "com.ralsadex.mediator.implAdapter.mopub.MoPubAdapter"),;

        public int id;
        public String classStr;

        PlatForms(int id, String classStr) {
            this.id = id;
            this.classStr = classStr;
        }
    }

    /**
     * Returns null instead of throwing when Class.forName cannot find the class.
     */
    private static Class<? extends AdAdapter> creatClazz(String classAllPath) {
        Class<? extends AdAdapter> mAdpaterClazz;
        try {
            mAdpaterClazz = (Class<? extends AdAdapter>) Class.forName(classAllPath);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Log.e(TAG, "没有加载到此类，检查是否真得已经集成了 \"" + classAllPath + "\"");
            mAdpaterClazz = null;
        }
        return mAdpaterClazz;
    }

    public static Class<? extends AdAdapter> getAdapterClass(int formId) {
        // The first constant whose id matches wins.
        for (PlatForms platForm : PlatForms.values()) {
            if (platForm.id == formId) {
                return creatClazz(platForm.classStr);
            }
        }
        Log.e(TAG, "没有此平台,请检查服务器数据或者检查PalatForms类中是否配置了平台的adapter");
        return null;
    }


    /**
     * 原生广告平台定义
     */
    public enum NativePlatForms {
        /**
         * Native ids reuse the numbers of PlatForms but resolve to the native adapter classes.
         */
        ADMOB(1, "com.ralsadex.mediator.implAdapter.admob.AdmobNativeAdapter"),
        FACEBOOK(2, "com.ralsadex.mediator.implAdapter.facebook.FacebookNativeAdapter"),;

        public int id;
        public String classStr;

        NativePlatForms(int id, String classStr) {
            this.id = id;
            this.classStr = classStr;
        }
    }

    /**
     * Returns a raw Class, or null for an unknown id or a class that fails to load.
     */
    public static Class getNativeAdapter(int formId) {
        for (NativePlatForms platForm : NativePlatForms.values()) {
            if (platForm.id == formId) {
                return creatClazz(platForm.classStr);
            }
        }
        Log.e(TAG, "没有此平台,请检查服务器数据或者检查PalatForms类中是否配置了平台的adapter");
        return null;
    }

}
