package app.usage.helper;

/**
 * CPU figures for the notification tips under this package's name (see
 * helper.device.info.NotifyTipFormatter).
 */
public class NotifyTipFormatter extends helper.device.info.NotifyTipFormatter {
}
