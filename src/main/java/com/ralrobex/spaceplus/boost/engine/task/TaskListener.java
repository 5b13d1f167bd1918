package com.ralrobex.spaceplus.boost.engine.task;

/**
 * Hears a TaskRunner on its thread: start, each app stopped (its ProcessModel or package name)
 * and the end with the freed memory in bytes (a Long).
 */
public interface TaskListener {
    void onStart(int parentId);

    void onProgress(int parentId, Object item);

    void onFinish(int parentId, Object result);
}
