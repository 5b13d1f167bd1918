package com.ralrobex.spaceplus.notify.condition.source;

import com.ralrobex.spaceplus.notify.condition.GlobalSwitchCondition;
import com.ralrobex.spaceplus.notify.condition.Over2HoursCondition;
import com.ralrobex.spaceplus.notify.condition.OverMaxNumberCondition;
import com.ralrobex.spaceplus.notify.condition.PhoningFullScreenCondition;
import com.ralrobex.spaceplus.notify.condition.QuietHourCondition;
import com.ralrobex.spaceplus.notify.core.BaseCondition;

/**
 * Builds the gates that every reminder shares, as one chain: the app-wide switch, the interval
 * since the last reminder, the daily maximum, the notice hours and the phone call. The returned
 * node is the last of them; its isAllowed() is true (blocked) as soon as one gate blocks.
 */
public class NotifySourceFactory {

    public static BaseCondition create(int type) {
        BaseCondition globalSwitch = new GlobalSwitchCondition(null, type);
        BaseCondition interval = new Over2HoursCondition(globalSwitch);
        BaseCondition maxNumber = new OverMaxNumberCondition(interval);
        BaseCondition quietHour = new QuietHourCondition(maxNumber);
        return new PhoningFullScreenCondition(quietHour);
    }
}
