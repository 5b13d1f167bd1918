package com.ralsadex.security.virusengine.entry;

/**
 * One scanned package. state 0 means clean; any other value means the package matched a
 * signature, whose name, risk type and text codes are then set.
 */
public class ScanInfo {
    public static final int STATE_CLEAN = 0;
    public static final int STATE_VIRUS = 1;

    /** The scanned file is an installed application's APK. */
    public static final int FILE_TYPE_APK = 1;

    public String packageName;
    public String virusName;
    public int state = STATE_CLEAN;
    public String fileName;
    public int fileType = FILE_TYPE_APK;
    public String riskType;
    /** Comma-separated description codes, turned into text by VirusTextParser. */
    public String virusDescription;
    /** Comma-separated suggestion codes, turned into text by VirusTextParser. */
    public String virusSuggest;

    @Override
    public String toString() {
        return "ScanInfo{" + packageName + ", state=" + state + ", virus=" + virusName + ", risk=" + riskType
                + ", file=" + fileName + "}";
    }
}
