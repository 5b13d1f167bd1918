package com.ralrobex.spaceplus.junk.engine.junk;

import com.ralrobex.spaceplus.junk.cleanmgr.ScanListener;
import com.ralrobex.spaceplus.junk.engine.bean.JunkGroupTitle;

import java.util.List;

/**
 * A listener of the scan manager, with the groups it shows (the deep clean page's cards, into
 * which it merges the results it is given).
 */
public class ListenerEntry {
    public ScanListener listener;
    public List<JunkGroupTitle> groups;
}
