/*
 * Worker loop that takes messages in order and posts each payload to the main thread. It then
 * blocks on a fresh latch until that item is acknowledged, so only one item is in flight at a
 * time. The end message posts onAllDone and ends the thread.
 */
package com.ralrobex.spaceplus.appmgr.view.appdelete;

import java.util.concurrent.CountDownLatch;

class DispatchThread extends Thread {
    final DispatchQueueImpl owner;

    DispatchThread(DispatchQueueImpl queue) {
        super();
        this.owner = queue;
    }

    @Override
    public void run() {
        while (owner.running) {
            try {
                final DispatchMessage message = owner.messages.take();

                if (message == null) {
                    continue;
                }
                // type 1 ends the loop
                if (message.type == 1) {
                    owner.running = false;
                    // Anything still queued behind the end marker is discarded.
                    owner.messages.clear();

                    if (owner.callback != null) {
                        owner.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (owner.callback != null) {
                                    owner.callback.onAllDone();
                                }
                            }
                        });
                    }

                    break;
                }

                if (owner.callback != null) {
                    // The latch is created before the post, so signalItemDone from the main thread
                    // always finds this item's latch.
                    owner.itemLatch = new CountDownLatch(1);
                    owner.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (owner.callback != null) {
                                owner.callback.onItemReady(message.payload);
                            }

                        }
                    });
                    owner.itemLatch.await();
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }
}
