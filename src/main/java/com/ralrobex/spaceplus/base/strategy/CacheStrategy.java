package com.ralrobex.spaceplus.base.strategy;

/**
 * A strategy that refreshes cached data. Running it marks it RUNNING and calls run(this); the
 * strategy sets FINISH when its work, which may go on elsewhere, is done.
 */
public abstract class CacheStrategy extends NetStrategy {

    public abstract void run(CacheStrategy strategy);

    @Override
    public void run() {
        setState(StateValue.RUNNING);
        run(this);
    }
}
