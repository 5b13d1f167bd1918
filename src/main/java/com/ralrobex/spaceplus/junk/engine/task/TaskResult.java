package com.ralrobex.spaceplus.junk.engine.task;

import java.util.ArrayList;
import java.util.List;

/**
 * What a clean task did with one item: the item's key, its payload, the bytes and the numbers of
 * files and folders removed, and the paths it deleted.
 */
public class TaskResult extends TaskHolder {
    public final int taskType;
    public final String key;
    public final long size;
    public final int fileCount;
    public final int folderCount;
    public final List<String> paths = new ArrayList<>();

    /** The last three numbers (error, flags, elapsed ms) are not kept. */
    public TaskResult(int taskType, String key, Object data, long size, int folderCount, int fileCount,
                      int error, int flags, int elapsed) {
        super(data);
        this.taskType = taskType;
        this.key = key;
        this.size = size;
        this.folderCount = folderCount;
        this.fileCount = fileCount;
    }
}
