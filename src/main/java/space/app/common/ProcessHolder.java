package space.app.common;

/**
 * The name of the process this code runs in, recorded by the application as it starts.
 */
public class ProcessHolder {

    private static volatile String processName = "";

    public static void setProcessName(String name) {
        processName = name == null ? "" : name;
    }

    public static String getProcessName() {
        return processName;
    }
}
