/*
 * Minimal contract shared by ad-platform adapters: a release hook and an SDK type code.
 */
package com.ralsadex.mediator.iadapter;

/**
 * 广告平台适配器的公共接口
 */

public interface AdAdapter {
    void onDestroy();

    int getSdkType();
}
