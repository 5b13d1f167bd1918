package com.ralrobex.spaceplus.boost.engine.process;

import com.ralrobex.spaceplus.boost.engine.data.ProcessModel;

import java.util.List;

/**
 * The apps a TaskRequest stops, stored under the request type.
 */
public class ProcessGroup {
    public List<ProcessModel> processes;
}
