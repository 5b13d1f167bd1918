package com.ralrobex.spaceplus.report.session;

import android.app.Activity;

import com.ralrobex.spaceplus.app.SpaceApplication;

/**
 * The page the user is on, as the back key of the pages opened from it: the class name of the
 * screen in front ("" when none).
 */
public class ReportSession {

    public static String getCurrent() {
        SpaceApplication application = SpaceApplication.getInstance();
        Activity current = application == null ? null : application.getCurrentActivity();
        return current == null ? "" : current.getClass().getName();
    }
}
