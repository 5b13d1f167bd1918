package app.shortcut;

/**
 * Simple shortcut listener for boost completion.
 */
public interface BoostResultListener {
    /**
     * Receives the summed getMemorySize() of the processes submitted for cleaning.
     */
    void onMemoryFreed(long memoryFreed);
}
