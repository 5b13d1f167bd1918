package com.ralrobex.spaceplus.junk.view;

/**
 * The pops of a ScanViewNew, made by the view itself.
 */
class PopPool extends ObjectCachePool<PopAnim> {
    private final ScanViewNew view;

    PopPool(ScanViewNew view, int capacity) {
        super(capacity);
        this.view = view;
    }

    @Override
    protected PopAnim create() {
        return view.createAPop();
    }
}
