package com.ralrobex.spaceplus.base.strategy;

/**
 * A background job the StrategyExecutor schedules, with its state: RUNNING from its start until
 * it sets FINISH, so the executor does not start it twice.
 */
public abstract class NetStrategy implements Runnable {

    public enum StateValue {
        IDLE,
        RUNNING,
        FINISH
    }

    private volatile StateValue state = StateValue.IDLE;

    public StateValue getState() {
        return state;
    }

    public void setState(StateValue state) {
        this.state = state;
    }
}
