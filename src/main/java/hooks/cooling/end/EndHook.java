package hooks.cooling.end;

/**
 * Named by CPUCheckActivity.onCoolDownFinished after the cooling result is shown. Nothing in the
 * project tells what it does, so it is the smallest class the call needs and does nothing.
 */
public class EndHook {
    public static void run() {
    }
}
