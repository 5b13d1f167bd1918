/*
 * Base for conditions linked through parent references, passing no activity to NotifyContext.
 * isAllowed returns true when the parent chain reports true, and otherwise returns the subclass's
 * checkCondition; trigger does nothing.
 */
package com.ralrobex.spaceplus.notify.core;

import com.ralsadex.mig.commonframework.base.chain.NotifyContext;

public abstract class BaseCondition extends NotifyContext {
    public BaseCondition(NotifyContext parent) {
        super(null, parent);
    }

    @Override
    public final boolean isAllowed() {
        return getParent() != null && getParent().isAllowed() ? true : checkCondition();
    }

    @Override
    public void trigger() {
        //donothing
    }

    public abstract boolean checkCondition();

    @Override
    public final void proceed() {
        super.proceed();
    }

    @Override
    public final void retry() {
        super.retry();
    }
}
