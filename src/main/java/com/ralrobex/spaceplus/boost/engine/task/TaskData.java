package com.ralrobex.spaceplus.boost.engine.task;

import java.util.List;

/**
 * The apps a TaskRequest stops, stored under the request type: ProcessModels or package names.
 */
public class TaskData {
    public List items;
}
