/*
 * Builds the notification chain for the current hour of the day. Each factory call receives the
 * already built rest of the chain as its argument. The innermost call, RamInsufficientNotification
 * with null, becomes the last node, and RamLongTimeNotification always heads the chain. Hours 9
 * through 22 pick one of four orders. Any other hour (0 to 8 and 23) matches no branch, so
 * getPushList returns null and callers must handle an empty chain.
 */
package com.ralrobex.spaceplus.notify;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.notify.core.ChainedCondition;
import com.ralrobex.spaceplus.notify.notifications.BaseNotifyPush;
import com.ralrobex.spaceplus.notify.notifications.appmgt.longtime.AppMgtNotification;
import com.ralrobex.spaceplus.notify.cpu.CpuOverTemperatureNotify;
import com.ralrobex.spaceplus.notify.junk.oversize.JunkOverSizeNotify;
import com.ralrobex.spaceplus.notify.junkstorage.StorageNotifyPush;
import com.ralrobex.spaceplus.notify.junktime.JunkTimeNotifyPush;
import com.ralrobex.spaceplus.notify.ram.insufficient.RamInsufficientNotification;
import com.ralrobex.spaceplus.notify.ram.longtime.RamLongTimeNotification;
import com.ralsadex.framework.log.NLog;

import java.util.Calendar;

public class PushListProvider {

    /**
     * Each branch tests its own hour range, so the slots never overlap. For example, at 14:30
     * currentHour gives 14, which fails the first two tests and lands in the 13 to 20 slot, where
     * the CPU push sits after the junk-time push.
     */
    public static ChainedCondition getPushList() {
        ChainedCondition pushList = null;
        int hour = currentHour();

        if (DebugUtils.isDebug()) {
            NLog.d(BaseNotifyPush.TAG, "getPushList hour = %s", hour);
        }

        // The chain is the same in every time slot; only the position of the CPU push changes.
        if (hour >= 9 && hour < 10) {
            pushList = RamLongTimeNotification.create(
                       CpuOverTemperatureNotify.create(
                       AppMgtNotification.createPipeline(
                       JunkTimeNotifyPush.createPush(
                       StorageNotifyPush.createPush(
                       JunkOverSizeNotify.create(
                       RamInsufficientNotification.create(
                       null)))))));

        } else if (hour >= 10 && hour < 13) {
             pushList = RamLongTimeNotification.create(
                        AppMgtNotification.createPipeline(
                        CpuOverTemperatureNotify.create(
                        JunkTimeNotifyPush.createPush(
                        StorageNotifyPush.createPush(
                        JunkOverSizeNotify.create(
                        RamInsufficientNotification.create(
                        null)))))));
        } else if (hour >= 13 && hour < 20) {
             pushList = RamLongTimeNotification.create(
                        AppMgtNotification.createPipeline(
                        JunkTimeNotifyPush.createPush(
                        CpuOverTemperatureNotify.create(
                        StorageNotifyPush.createPush(
                        JunkOverSizeNotify.create(
                        RamInsufficientNotification.create(
                        null)))))));

        } else if (hour >= 20 && hour <= 22) {
            // The last slot uses an inclusive upper bound, so the whole 22 o'clock hour still
            // builds a chain while 23 does not.
            pushList = RamLongTimeNotification.create(
                       AppMgtNotification.createPipeline(
                       JunkTimeNotifyPush.createPush(
                       StorageNotifyPush.createPush(
                       CpuOverTemperatureNotify.create(
                       JunkOverSizeNotify.create(
                       RamInsufficientNotification.create(
                       null)))))));
        }

        return pushList;
    }

    /**
     * Reads the hour from a Calendar in the default time zone and locale, as a 24-hour value from
     * 0 to 23.
     */
    public static int currentHour() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.HOUR_OF_DAY);
    }
}
