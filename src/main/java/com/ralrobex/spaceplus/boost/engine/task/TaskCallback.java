package com.ralrobex.spaceplus.boost.engine.task;

/**
 * A TaskListener that ignores every call, for callers that do not wait for the stop.
 */
public class TaskCallback implements TaskListener {
    @Override
    public void onStart(int parentId) {
    }

    @Override
    public void onProgress(int parentId, Object item) {
    }

    @Override
    public void onFinish(int parentId, Object result) {
    }
}
