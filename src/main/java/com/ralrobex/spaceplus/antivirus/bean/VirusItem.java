/*
 * One virus result row: its scan info, whether the user selected it, and a label set at
 * construction.
 */
package com.ralrobex.spaceplus.antivirus.bean;

import com.ralrobex.spaceplus.antivirus.sdkwrapper.AntiVirusInfo;
import com.ralrobex.spaceplus.util.list.ActionHandler;

public class VirusItem implements ActionHandler {
    public AntiVirusInfo antiVirusInfo;
    public boolean selected;
    public String label;

    public VirusItem(String label) {
        this.label = label;
    }
}
