package com.ralsadex.mig.commonframework.thread;

import com.ralsadex.mig.commonframework.core.TaskScheduler;

/**
 * The app's background executor under this name (see core.TaskScheduler).
 */
public class TaskExecutor extends TaskScheduler {
}
