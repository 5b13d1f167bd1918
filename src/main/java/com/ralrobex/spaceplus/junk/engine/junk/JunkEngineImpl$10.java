package com.ralrobex.spaceplus.junk.engine.junk;

import com.ralrobex.spaceplus.base.callback.ScanCallback;
import com.ralrobex.spaceplus.junk.engine.bean.JunkBean;
import com.ralrobex.spaceplus.junk.engine.bean.JunkWrapper;
import com.ralrobex.spaceplus.junk.engine.task.TaskResult;

import java.util.HashMap;
import java.util.List;

/**
 * Relays scan results onto engine.mHandler so the engine reacts on the handler's looper. Type 1
 * goes out as 62, 2 as 63 and 4 as 80; other types are dropped.
 */
class JunkEngineImpl$10 implements ScanCallback {

    /* synthetic fields */
    final  JunkEngineImpl engine;
    final HashMap itemsByPackage;


    JunkEngineImpl$10(final JunkEngineImpl engine, final HashMap itemsByPackage) {
        this.engine = engine;
        this.itemsByPackage = itemsByPackage;
    }

    @Override
    public void onResult(int type,int param0, int param1, Object obj) {
        switch (type) {
            case 1:
                engine.mHandler.sendMessage(engine.mHandler.obtainMessage(62,param0,param1,obj));

                break;
            case 2:
                JunkBean junkBean = (JunkBean) obj;

                // For a found bean whose package is a key in itemsByPackage, each non-null item
                // gets a 65 and then a 67 message. Each message carries its own TaskResult.
                if(obj != null)
                if (itemsByPackage != null && !itemsByPackage.isEmpty() && itemsByPackage.containsKey(junkBean.getPackageName())) {

                    List<JunkBean> items = (List<JunkBean>) itemsByPackage.get(junkBean.getPackageName());

                    if (items != null) {
                        for (JunkBean item : items) {
                            if (item != null) {
                                engine.mHandler.sendMessage(engine.mHandler.obtainMessage(65,0,0, new
                                        TaskResult(0, item.getKey(),new
                                        JunkWrapper(item.getKey
                                        (),item), item.getSize(),(int)item.getCount(),(int) item.getFileCount(),0,0,0)));
                                engine.mHandler.sendMessage(engine.mHandler.obtainMessage(67,0,0, new
                                    TaskResult(0, item.getKey(),new JunkWrapper(item.getKey(),item), item.getSize(),(int)item
                                    .getCount(),(int) item.getFileCount(),0,0,0)));
                            }
                        }
                    }
                }

                // Sent after the per-item messages on the same queue, so it is handled after them.
                // It is sent even when obj is null.
                engine.mHandler.sendMessage(engine.mHandler.obtainMessage(63,param0,param1,obj));
                break;
            case 4:
                engine.mHandler.sendMessage(engine.mHandler.obtainMessage(80,param0,param1,obj));
                break;
            default:
                break;
        }

    }
}
