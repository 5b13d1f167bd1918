/*
 * Opens the antivirus screen from an activity: it builds the intent through IntentBuilder, reports
 * the click with the target class name and the current report session, sets the last-click flag in
 * AntivirusPrefs, and then starts the activity.
 */
package app.shortcut;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.ralrobex.spaceplus.antivirus.bean.AntiVirusEventBuilder;
import com.ralrobex.spaceplus.antivirus.sdkwrapper.AntivirusPrefs;
import com.ralrobex.spaceplus.report.session.ReportSession;
import com.ralrobex.spaceplus.util.IntentBuilder;
import com.ralrobex.spaceplus.util.ModuleTargets;

/**
 * 病毒扫描启动入口
 */
public class AntiVirusLauncher {

    /**
     * 启动病毒扫描
     */
    public static void startAntiVirus(Activity activity) {
        // 使用IntentBuilder构建Intent
        Intent intent = IntentBuilder.build(activity, ModuleTargets.ANTIVIRUS);
        
        // 埋点上报
        ComponentName componentName = intent.getComponent();
        // The reported name comes from the intent's own component, so it follows whatever target
        // IntentBuilder resolves for the antivirus module.
        String className = componentName.getClassName();
        com.ralrobex.spaceplus.base.utils.DataReport.DataReportHelper.report(
                className,
                "1002",
                AntiVirusEventBuilder.NEW_EVENT_TYPE,
                ReportSession.getCurrent());
        
        AntivirusPrefs.setLastAntivirusClick(true);
        activity.startActivity(intent);
    }
}
