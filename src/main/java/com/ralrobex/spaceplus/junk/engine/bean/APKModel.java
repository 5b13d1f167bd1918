package com.ralrobex.spaceplus.junk.engine.bean;

import com.ralrobex.spaceplus.junk.engine.junk.JunkRequest;

/**
 * An APK file on the storage. status tells how it stands against the installed apps; type 4
 * marks a model read from a file (as opposed to one built from an installed package).
 */
public class APKModel extends BaseJunkBean {
    /** Its app is not installed (the detail dialog offers to install it). */
    public static final int STATUS_NOT_INSTALLED = 0;
    /** The same version as the installed app. */
    public static final int STATUS_INSTALLED = 1;
    /** A newer version than the installed app (the dialog offers to upgrade). */
    public static final int STATUS_UPGRADE = 2;
    /** An older version than the installed app. */
    public static final int STATUS_OLDER = 3;
    /** The file cannot be read as a package. */
    public static final int STATUS_BROKEN = 4;

    public static final int TYPE_FILE = 4;

    public int type;
    private String filePath;
    private String packageName;
    private int versionCode;
    private String versionName;
    private int status;

    public APKModel(String filePath) {
        super(JunkRequest.EM_JUNK_DATA_TYPE.APKFILE);
        this.filePath = filePath;
        this.type = TYPE_FILE;
        addPath(filePath);
    }

    public String getFilePath() {
        return filePath;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** An APK is obsolete when it is broken or its app is installed at the same or a newer version. */
    public boolean isObsolete() {
        return status == STATUS_BROKEN || status == STATUS_INSTALLED || status == STATUS_OLDER;
    }
}
