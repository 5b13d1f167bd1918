package com.ralsadex.mig.commonframework.task;

/**
 * The app's background executor under this package's name (see core.TaskScheduler).
 */
public class TaskScheduler extends com.ralsadex.mig.commonframework.core.TaskScheduler {
}
