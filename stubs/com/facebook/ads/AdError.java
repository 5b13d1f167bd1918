// Stand-in for the Facebook Audience Network SDK (ad network SDK): no network, answers no fill unless a test hands it an ad.
package com.facebook.ads;

/** Why a load failed. */
public class AdError {
    /** The network's no-fill code. */
    static final int NO_FILL = 1001;

    private final int code;
    private final String message;

    AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The error code. */
    public int getErrorCode() {
        return code;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
