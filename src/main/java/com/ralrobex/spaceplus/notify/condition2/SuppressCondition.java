/*
 * Adapts a yes/no suppression test to BaseCondition. checkCondition is sealed and returns the
 * negation of isSuppressed, so a suppressed state yields false.
 */
package com.ralrobex.spaceplus.notify.condition2;

import com.ralrobex.spaceplus.notify.core.BaseCondition;
import com.ralsadex.mig.commonframework.base.chain.NotifyContext;

public abstract class SuppressCondition extends BaseCondition {
    public SuppressCondition(NotifyContext parent) {
        super(parent);
    }

    @Override
    public final boolean checkCondition() {
        return !isSuppressed();
    }

    public abstract boolean isSuppressed();
}
