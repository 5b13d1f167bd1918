/*
 * Holds the one NativeAdManager instance, created when this class is first loaded.
 */
package com.ralrobex.spaceplus.ad;

class ManagerHolder {
    static NativeAdManager instance = new NativeAdManager();
}
