package com.ralrobex.spaceplus.antivirus.view;

/** The result header's listener as the result pages write it. */
public interface ScanActionListener extends ResultHeadView {
}
