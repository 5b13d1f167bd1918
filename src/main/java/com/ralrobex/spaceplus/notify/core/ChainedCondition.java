/*
 * A node in a notification chain that holds the next node. isAllowed returns true without running
 * anything when the parent reports true. Otherwise it asks the next node, and it runs this node's
 * execute and returns true only if the next node is absent or reports false. Since
 * next.isAllowed() can itself run that node, later nodes are consulted before this one; retry
 * repeats the same decision.
 */
package com.ralrobex.spaceplus.notify.core;

import android.app.Activity;

import com.ralsadex.mig.commonframework.base.chain.NotifyContext;

public abstract class ChainedCondition extends NotifyContext {
    private NotifyContext next;

    public ChainedCondition(Activity activity, NotifyContext parent, NotifyContext next) {
        super(activity, parent);
        this.next = next;
    }

    @Override
    public final boolean isAllowed() {
        if (getParent() == null || !getParent().isAllowed()) {
            if (next == null || !next.isAllowed()) {
                proceed();
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void proceed() {
        trigger();
    }

    @Override
    public final void retry() {
        boolean needTrigger = getParent() == null || !getParent().isAllowed();
        if (needTrigger) {
            needTrigger = next == null || !next.isAllowed();
        }
        if (needTrigger) {
            trigger();
        }
    }

    @Override
    public final void trigger() {
        execute();
    }

    public abstract void execute();
}
