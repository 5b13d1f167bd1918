package com.ralrobex.spaceplus.report.source;

import com.ralrobex.spaceplus.report.session.ReportSession;

/**
 * ReportSession under this package's name: getCurrent() is the screen in front.
 */
public class PageSource extends ReportSession {
}
