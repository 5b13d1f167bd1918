package com.ralrobex.spaceplus.junk.engine.bean;

import com.ralrobex.spaceplus.junk.engine.junk.JunkRequest;

/**
 * The offline video cache of an app. Its size is an estimate, so clearing it may take the totals
 * below zero; the clean listener clamps them at 0.
 */
public class VideoOfflineResult extends BaseJunkBean {
    public VideoOfflineResult(String name) {
        super(JunkRequest.EM_JUNK_DATA_TYPE.SDCACHE);
        this.name = name;
    }
}
