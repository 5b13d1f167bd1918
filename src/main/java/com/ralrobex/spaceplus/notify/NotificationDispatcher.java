/*
 * Maps a reminder type code to the matching NotificationHelper call. Codes 1 to 5 and 8 each stop
 * one reminder, 10 retries the pending push list, and any other code does nothing.
 */
package com.ralrobex.spaceplus.notify;

public class NotificationDispatcher {

    public static void dispatch(int reminderType) {
        switch (reminderType) {
            case 1:
                NotificationHelper.stopReminder1();
                break;
            case 2:
                NotificationHelper.stopReminder2();
                break;
            case 3:
                NotificationHelper.stopReminder3();
                break;
            case 4:
                NotificationHelper.stopReminder4();
                break;
            case 5:
                NotificationHelper.stopReminder5();
                break;
            case 8:
                NotificationHelper.stopReminder8();
                break;
            case 10:
                NotificationHelper.cancelPending();
                break;
            default:
                break;
        }
    }
}
