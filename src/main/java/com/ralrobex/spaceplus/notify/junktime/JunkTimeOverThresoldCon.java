/*
 * Condition that is true only when more than the configured number of days has passed since the
 * last junk clean stored in NotifyParamConfigManager.
 */
package com.ralrobex.spaceplus.notify.junktime;

import android.text.format.DateUtils;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.notify.condition2.SuppressCondition;
import com.ralrobex.spaceplus.notify.config.NotifyParamConfigManager;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.base.chain.NotifyContext;

/*
 * 判断距上次清理是否已超过间隔天数
 */
public class JunkTimeOverThresoldCon extends SuppressCondition {

	public JunkTimeOverThresoldCon(NotifyContext context) {
		super(context);
	}

	@Override
	public boolean isSuppressed() {

		int intervalDays = JunkTimeConfig.getInstance().getIntervalDays();
		// The int day count is widened to long by DAY_IN_MILLIS, so 3 days becomes 259200000 ms
		// without int overflow.
		long intervalInMills = intervalDays * DateUtils.DAY_IN_MILLIS;
		long lastJunkCleanTime = NotifyParamConfigManager.getInstance().getLastJunkCleanTime();
		// 首次
		if (lastJunkCleanTime == 0) {
			// A stored 0 is replaced with the current time and saved, so the first check returns
			// false and the count starts from that moment.
			lastJunkCleanTime = System.currentTimeMillis();
			NotifyParamConfigManager.getInstance().setLastJunkCleanTime(lastJunkCleanTime); // 补正
		}

		if (DebugUtils.isDebug()) {
			NLog.d("ABaseNotifyPush", "JunkLongTimeOverThresoldCon   distance days = %d day,server interval day = %d day ",
					(System.currentTimeMillis() - lastJunkCleanTime) / DateUtils.DAY_IN_MILLIS, intervalDays);
		}
		// The comparison is strict: with a 3-day interval, exactly 3 days returns false, and 3
		// days plus 1 ms returns true.
		if ((System.currentTimeMillis() - lastJunkCleanTime) > intervalInMills) {
			return true;
		} else {
			if (DebugUtils.isDebug()) {
				 NLog.e("ABaseNotifyPush", "JunkLongTimeOverThresoldCon interupted");
			}
		}
		return false;
	}

}
