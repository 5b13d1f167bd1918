package monitor.service.intent;

import android.content.Context;
import android.content.Intent;

import com.ralrobex.spaceplus.appmgr.service.UsedMonitorService;

/**
 * The intent of the app's usage monitor service (bound for IUsedMoniterService).
 */
public class IntentFactory {
    public static Intent createIntent(Context context) {
        return new Intent(context, UsedMonitorService.class);
    }
}
