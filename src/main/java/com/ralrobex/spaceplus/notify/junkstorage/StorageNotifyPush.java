/*
 * Runs the low-storage notification push. createPush chains the type-3 conditions, each wrapping
 * the previous one, with StorageInsufficientCon outermost. It overrides onNotifySuccess to record
 * the day and the type as shown. execute never calls buildNotificationModel:
 * StorageNotifyUtil.isStorageInsufficient sends the notification itself, and execute only reports
 * success or skip.
 */
package com.ralrobex.spaceplus.notify.junkstorage;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.notify.core.BaseCondition;
import com.ralrobex.spaceplus.notify.condition2.FrequencyCondition;
import com.ralrobex.spaceplus.notify.condition2.NotifyCacheSource;
import com.ralrobex.spaceplus.notify.condition2.ShowedTodayCondition;
import com.ralrobex.spaceplus.notify.condition2.ShowedTypeTodayCondition;
import com.ralrobex.spaceplus.notify.condition.source.NotifySourceFactory;
import com.ralrobex.spaceplus.notify.bean.NotificationModel;
import com.ralrobex.spaceplus.notify.notifications.BaseNotifyPush;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.base.chain.NotifyContext;

public class StorageNotifyPush extends BaseNotifyPush {

	public static StorageNotifyPush createPush(final NotifyContext context) {
		// Each condition gets type 3, the same push type that buildStorageModel uses for its
		// texts.
		BaseCondition baseCondition = NotifySourceFactory.create(3);
		NotifyCacheSource cacheSource = new NotifyCacheSource(baseCondition, 3);
		final ShowedTypeTodayCondition typeCond = new ShowedTypeTodayCondition(cacheSource, 3);
		final ShowedTodayCondition todayCond = new ShowedTodayCondition(typeCond, 3);

		FrequencyCondition frequencyCond = new FrequencyCondition(todayCond, 3);

		// 判断存储空间不足条件
		StorageInsufficientCon insufficientCon = new StorageInsufficientCon(frequencyCond);
		return new StorageNotifyPush(context, insufficientCon) {
			@Override
			public void onNotifySuccess(NotificationModel notificationModel) {
				// The base success handling runs first; only then are the shown-today and
				// type-shown records written.
				super.onNotifySuccess(notificationModel);
				// 1.保存同一种通知类型一天显示一次
				todayCond.markShown();
				// 2.保存垃圾已经通知过
				typeCond.markTypeShown();
			}
		};

	}

	public StorageNotifyPush(NotifyContext context, NotifyContext terminable) {
		super(context, terminable);
	}

	@Override
	public void execute() {
		if (DebugUtils.isDebug()) {
			NLog.d(TAG, "JunkStorageUnsufficientPushV2 show Notify");
		}

		if (StorageNotifyUtil.isStorageInsufficient()) {// 判断存储空间不足
			// 判断存储空间不足在检测时候已经发送通知，因此这里只需要记录即可
			onNotifySuccess((NotificationModel) null);
		} else {
			onNotifySkipped();
		}
	}

	@Override
	public NotificationModel buildNotificationModel() {
		// Returns null because the storage model is built and sent inside
		// StorageNotifyUtil.buildStorageModel.
		return null;
	}
}
