package com.ralrobex.spaceplus.boost.engine.task;

import com.ralrobex.spaceplus.boost.engine.process.ProcessGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * What a TaskRunner stops: the group or data stored under the request type. mode is the type
 * under the name some callers set.
 */
public class TaskRequest {
    public int type;
    public int mode;
    public final Map<Integer, ProcessGroup> groups = new HashMap<Integer, ProcessGroup>();
    public final Map<Integer, TaskData> dataMap = new HashMap<Integer, TaskData>();

    public int getType() {
        return type != 0 ? type : mode;
    }
}
