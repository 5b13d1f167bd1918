/*
 * Turns clearing callbacks into handler messages for JunkEngineWrapper, and is the side that
 * reduces the totals the scan callbacks built up. Each cleared item raises foundSize and derives
 * percent from it. It then subtracts the item's size from totalSize, from checkedSize if the item
 * is checked, and from the sys-cache counters for SYSCACHE items. Finally it posts a progress
 * snapshot followed by the bean itself. All posting depends on the wrapper having a listener.
 */
package com.ralrobex.spaceplus.junk.engine.junk;

import android.os.Message;

import com.ralrobex.spaceplus.base.clean.JunkClearCallback;
import com.ralrobex.spaceplus.junk.engine.bean.BaseJunkBean;
import com.ralrobex.spaceplus.junk.engine.bean.VideoOfflineResult;

class JunkItemListener implements JunkClearCallback {

    final JunkEngineWrapper engine;

    JunkItemListener(JunkEngineWrapper engine) {
        this.engine = engine;
    }

    @Override
    public void onClearItemEnd(JunkRequest.EM_JUNK_DATA_TYPE em_junk_data_type, long l) {
    }

    @Override
    public void onClearingItem(String strItemName) {
        if (engine.listener != null) {
            // The name being cleared is sent as a code-81 message.
            engine.handler.sendMessage(engine.handler.obtainMessage(81, 0, 0, strItemName));
        }
    }

    @Override
    public void onItemCleared(BaseJunkBean beanTrashBase) {
        // A null bean is ignored, as is every bean when no listener is set, so neither case
        // changes any counter.
        if (engine.listener != null && beanTrashBase != null) {
            final long nSize = beanTrashBase.getSize();
            // The code-22 message carries the raw size before any counter changes.
            engine.handler.sendMessage(engine.handler.obtainMessage(22, 0, 0, nSize));
            long currentFoundSize = engine.foundSize.addAndGet(nSize);
            // If progressBase has not been set to a positive value, the first cleared item's
            // running foundSize becomes the base. A found size of 0 is replaced by 1 so the
            // division below cannot be by zero.
            if(engine.progressBase <= 0) {
                engine.progressBase = currentFoundSize;
                if(0 == currentFoundSize) {
                    engine.progressBase = 1;
                }
            }
            // percent is foundSize as a share of progressBase. With a base of 2000 and 500 bytes
            // found so far, 500 * 100 / 2000 gives 25. The multiplication happens in long before
            // the cast to int.
            int percent = (int)(currentFoundSize * 100/engine.progressBase);
            engine.percent.set(percent);

            // The size is negated once and reused for every counter that shrinks.
            final long minusSize = -1 * nSize;
            switch (beanTrashBase.getType()) {
                case SYSCACHE:
                    // For SYSCACHE items, sysCacheTotal grows by the size while sysCacheSize
                    // shrinks by it, and checkedSysCacheSize also shrinks if the item is checked.
                    // Every other type touches none of the sys-cache counters.
                    engine.sysCacheTotal.addAndGet(nSize);
                    if (beanTrashBase.isChecked()) {
                        engine.checkedSysCacheSize.addAndGet(minusSize);
                    }
                    engine.sysCacheSize.addAndGet(minusSize);
                    break;
                default:
                    break;
            }
            // This applies to every type, mirroring the checkedSize additions made when scanning.
            if (beanTrashBase.isChecked()) {
                engine.checkedSize.addAndGet(minusSize);
            }

            engine.totalSize.addAndGet(minusSize);

            // Only VideoOfflineResult beans get the floor at zero. If totalSize was 100 and such a
            // bean of 300 clears, totalSize becomes -200 and is then reset to 0; other bean types
            // keep a negative result.
            if (beanTrashBase instanceof VideoOfflineResult) {
                if(engine.totalSize.get() < 0)
                    engine.totalSize.set(0);
                if(engine.checkedSize.get() < 0)
                    engine.checkedSize.set(0);
            }
            // currentFoundSize from this call is passed instead of rereading foundSize.
            final Message msg1 = engine.handler.obtainMessage(1000000001, 0, 0,
                    engine.getProgressBuilder().get().build(
                            engine.sceneType,
                            engine.percent.get(),
                            engine.totalSize.get(),
                            engine.checkedSize.get(),
                            currentFoundSize,
                            engine.cacheSize.get(),
                            engine.obsoleteSize.get(),
                            engine.memorySize.get(),
                            engine.sysCacheSize.get(),
                            engine.checkedSysCacheSize.get(),
                            engine.sysCacheTotal.get()));
            engine.handler.sendMessage(msg1);
            // The bean is posted as a code-16 message after the snapshot, so the handler receives
            // the updated progress first.
            final Message msg = engine.handler.obtainMessage(16, 0, 0, beanTrashBase);
            engine.handler.sendMessage(msg);
        }
    }

    @Override
    public void onClearEvent(int nEmg) {
        if (engine.listener != null) {
            // The event code is used directly as the message code, with no arguments or object.
            engine.handler.sendMessage(engine.handler.obtainMessage(nEmg));
        }
    }
}
