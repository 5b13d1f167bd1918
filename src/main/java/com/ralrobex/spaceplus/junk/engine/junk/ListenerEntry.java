package com.ralrobex.spaceplus.junk.engine.junk;

import com.ralrobex.spaceplus.junk.cleanmgr.ScanListener;
import com.ralrobex.spaceplus.junk.engine.bean.JunkGroupTitle;

import java.util.List;

/**
 * A listener of the scan manager, with the groups it shows (the deep clean page passes its
 * cards so the results can be merged into them).
 */
public class ListenerEntry {
    public ScanListener listener;
    public List<JunkGroupTitle> groups;

    public ListenerEntry() {
    }

    public ListenerEntry(ScanListener listener, List<JunkGroupTitle> groups) {
        this.listener = listener;
        this.groups = groups;
    }
}
