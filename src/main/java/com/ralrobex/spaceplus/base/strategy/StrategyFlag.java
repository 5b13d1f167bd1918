package com.ralrobex.spaceplus.base.strategy;

/**
 * The strategies StrategyExecutor can run.
 */
public enum StrategyFlag {
    AppCache,
    JunkByDir,
    JunkByPkg,
    SysCache,
    UpdateDb
}
