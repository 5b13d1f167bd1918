package com.ralrobex.spaceplus.junk.engine.task;

/**
 * Carries a task's payload through the engine's messages.
 */
public class TaskHolder {
    public Object data;

    public TaskHolder(Object data) {
        this.data = data;
    }
}
