/*
 * Condition on the outside of the storage notification chain. It returns true when any checked
 * volume reaches a low-storage level, using StorageNotifyUtil.checkStorageInsufficient, which
 * sends nothing.
 */
package com.ralrobex.spaceplus.notify.junkstorage;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.notify.condition2.SuppressCondition;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.base.chain.NotifyContext;

public class StorageInsufficientCon extends SuppressCondition {

	public StorageInsufficientCon(NotifyContext context) {
		super(context);
	}

	@Override
	public boolean isSuppressed() {
		boolean result = StorageNotifyUtil.checkStorageInsufficient();
		if (!result) {
			if (DebugUtils.isDebug()) {
				NLog.e("ABaseNotifyPush", "JunkStorageUnsufficientOverThresoldCon interupted");
			}
		}
		return result;
	}


}
