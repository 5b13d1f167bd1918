/*
 * Process-wide singleton that owns one instance of each strategy and hands them to TaskScheduler.
 * execute picks the strategy for a flag and schedules it unless its state is RUNNING. FINISH or
 * any other state lets it be scheduled again. A separate queue receives the update-database
 * strategy at construction, and runQueued drains it with the same RUNNING check.
 */
package com.ralrobex.spaceplus.base.strategy;

import com.ralrobex.spaceplus.base.strategy.NetStrategy.StateValue;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.core.TaskScheduler;

import java.util.LinkedList;
import java.util.Queue;

public class StrategyExecutor {
    private static final String TAG = StrategyExecutor.class.getSimpleName();
    /**
     * Built eagerly when the class loads, so the constructor and init2 have run before getInstance
     * first returns.
     */
    private static volatile StrategyExecutor instance = new StrategyExecutor();
    /**
     * Strategies waiting for runQueued. Each poll removes its entry, so one offer leads to at most
     * one scheduling.
     */
    private Queue<NetStrategy> queue = new LinkedList<NetStrategy>();
    AppCacheStrategy appCacheStrategy = new AppCacheStrategy();
    JunkByDirStrategy junkByDirStrategy = new JunkByDirStrategy();
    ResidualPkgStrategy junkByPkgStrategy = new ResidualPkgStrategy();
    SystemCacheStrategy sysCacheStrategy = new SystemCacheStrategy();
    UpdateDbStrategy updateDbStrategy = new UpdateDbStrategy();
    
    private StrategyExecutor() {
        init2();
        
        if (DebugUtils.isDebug()) {
            NLog.i(TAG, " StrategyExecutor() construct init()");
        }
    }
    
    public static StrategyExecutor getInstance() {
        return instance;
    }
    
    /**
     * Public, so every extra call offers the same UpdateDbStrategy again and the next runQueued
     * schedules it once more.
     */
    public void init2() {
        if (DebugUtils.isDebug()) {
            NLog.i(TAG, " StrategyExecutor() init() ");
        }
        
        queue.offer(updateDbStrategy);
    }
    
    public void runQueued() {
        NetStrategy strategy = queue.poll();
        while (strategy != null) {
            if (strategy.getState() != StateValue.RUNNING) {
                TaskScheduler.schedule(strategy);
            }
            strategy = queue.poll();
        }
    }
    
    public void execute(StrategyFlag flag) {
        switch (flag) {
            case AppCache:
                if (appCacheStrategy.getState() != StateValue.RUNNING) {
                    TaskScheduler.schedule(appCacheStrategy);
                }
                
                break;
            case JunkByDir:
                if (junkByDirStrategy.getState() != StateValue.RUNNING) { 
                    TaskScheduler.schedule(junkByDirStrategy);
                }
                break;
            case JunkByPkg:
                if (junkByPkgStrategy.getState() != StateValue.RUNNING) {
                    TaskScheduler.schedule(junkByPkgStrategy);
                }
                break;
            case SysCache:
                if (sysCacheStrategy.getState() != StateValue.RUNNING) {
                    TaskScheduler.schedule(sysCacheStrategy);
                }
                break;
            case UpdateDb:
                if (updateDbStrategy.getState() != StateValue.RUNNING) {
                    TaskScheduler.schedule(updateDbStrategy);
                }
                break;
			default:
				break;
        }
    }
}
