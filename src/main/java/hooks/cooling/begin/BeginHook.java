package hooks.cooling.begin;

/**
 * Named by CPUCheckActivity.onCoolDownFinished when a cooling's record begins to be stored. Nothing
 * in the project tells what it does, so it is the smallest class the call needs and does nothing.
 */
public class BeginHook {
    public static void run() {
    }
}
