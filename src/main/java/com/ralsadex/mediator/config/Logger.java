/*
 * Routes tagged log messages to android.util.Log, gated by a static bit mask. A call such as
 * logError passes its level bit to logIfEnabled, which stops at once while the mask is 0.
 * dispatchByFlag then checks the matching bit and picks the method for that level. printLog
 * prefixes the message with the calling file, method and line.
 */
package com.ralsadex.mediator.config;

public class Logger {

    // 开关位：4 verbose, 8 debug, 16 info, 32 warn, 64 error
    private static int sFlag = 0;

    /**
     * While sFlag is 0, this returns before any stack walk or string building is done.
     */
    private static void logIfEnabled(int level, String tag, String message, Throwable tr) {
        if (sFlag == 0) {
            return;
        }
        dispatchByFlag(level, tag, message, tr);
    }

    public static void logError(String tag, String message) {
        logError(tag, message, null);
    }

    public static void logError(String tag, String message, Throwable throwable) {
        logIfEnabled(64, tag, message, throwable);
    }

    private static void printLog(String tag, String message, Throwable throwable, int level) {
        // A fresh Throwable captures the current stack, and index 6 is read as the caller frame.
        // If reading or formatting that frame throws, for example on a shorter stack, the message
        // is written without the caller prefix.
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        for (StackTraceElement stackTraceElement : stackTrace) {
            if (!stackTraceElement.getClassName().equals(Logger.class.getName())) {
                try {
                    StackTraceElement caller = stackTrace[6];
                    String targetStackTraceString =
                            caller.getFileName() + "------>"
                                    + caller.getMethodName() + "()"
                                    + "(in line of " + caller.getLineNumber() + ")\n";
                    String realMessage =
                            targetStackTraceString + message + "\n" + android.util.Log.getStackTraceString(throwable);
                    android.util.Log.println(level, tag, realMessage);
                } catch (Exception ex) {
                    android.util.Log.println(level, tag, message + "\n" + android.util.Log.getStackTraceString(throwable));
                }
                // The loop ends at the first frame outside Logger, so at most one entry is printed
                // per call.
                break;
            }
        }
    }

    /**
     * A level counts as enabled only when all of its bits are set in sFlag. With sFlag 24 (8 |
     * 16), isEnabled(8) and isEnabled(16) are true and isEnabled(64) is false.
     */
    public static boolean isEnabled(int level) {
        return (sFlag & level) == level;
    }

    /**
     * Only the level values 4, 8, 16, 32 and 64 can reach output; any other value falls to the
     * default branch and is dropped.
     */
    private static void dispatchByFlag(int level, String tag, String message, Throwable tr) {
        switch (level) {
            case 4:
                if (isEnabled(4)) {
                    verbose(tag, message, tr);
                }
                break;
            case 8:
                if (isEnabled(8)) {
                    debug(tag, message, tr);
                }
                break;
            case 16:
                if (isEnabled(16)) {
                    info(tag, message, tr);
                }
                break;
            case 32:
                if (isEnabled(32)) {
                    warn(tag, message, tr);
                }
                break;
            case 64:
                if (isEnabled(64)) {
                    error(tag, message, tr);
                }
                break;
            default:
                break;
        }
    }

    public static void error(String tag, String message, Throwable throwable) {
        printLog(tag, message, throwable, android.util.Log.ERROR);
    }

    public static void debug(String tag, String message, Throwable throwable) {
        printLog(tag, message, null, android.util.Log.DEBUG);
    }

    public static void warn(String tag, String message, Throwable throwable) {
        printLog(tag, message, null, android.util.Log.WARN);
    }

    public static void info(String tag, String message, Throwable throwable) {
        printLog(tag, message, null, android.util.Log.INFO);
    }

    public static void verbose(String tag, String message, Throwable throwable) {
        printLog(tag, message, null, android.util.Log.VERBOSE);
    }

}
