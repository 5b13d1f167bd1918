package com.ralrobex.spaceplus.junk.engine.bean;

/**
 * Carries one bean through the clean messages under its key. It is done once the bean has been
 * removed, so the same bean is not reported twice.
 */
public class JunkWrapper {
    private final String key;
    private final BaseJunkBean bean;

    public JunkWrapper(String key, BaseJunkBean bean) {
        this.key = key;
        this.bean = bean;
    }

    public String getKey() {
        return key;
    }

    public BaseJunkBean getBean() {
        return bean;
    }

    public boolean isDone() {
        return bean != null && bean.isRemoved();
    }
}
