package com.ralrobex.spaceplus.antivirus.view;

/** AntivirusScanConstrictionView has finished shrinking. */
public interface ConstrictionCompleteListener extends ScanCompleteListener {
}
