/*
 * Holds the state shared with DispatchThread: the message queue, the running flag, the latch for
 * the current item, the callback and a main-thread Handler. enqueue and requestFinish only offer
 * messages, so they also work before startQueue. startQueue creates the worker thread, and
 * signalItemDone releases the worker waiting on the current item.
 */
package com.ralrobex.spaceplus.appmgr.view.appdelete;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class DispatchQueueImpl implements DispatchQueue{

    private DispatchThread loopThread;
    LinkedBlockingQueue<DispatchMessage> messages = new LinkedBlockingQueue<DispatchMessage>();

    /**
     * Once set, enqueue drops items, so the end marker stays last in the queue.
     */
    private AtomicBoolean finishRequested = new AtomicBoolean(false);

    private AtomicBoolean started = new AtomicBoolean(false);

    volatile boolean running = true;
    CountDownLatch itemLatch;

    DispatchCallback callback;

    Handler mainHandler = new Handler(Looper.getMainLooper());

    public DispatchQueueImpl() {
    }


    @Override
    public synchronized void startQueue(DispatchCallback callback) {
        // compareAndSet turns a repeated start into a no-op while the queue is started.
        if (started.compareAndSet(false, true)) {
            this.callback = callback;
            running = true;
            loopThread = new DispatchThread(this);
            loopThread.setName("anima-msg-loop");
            loopThread.start();
        }
    }

    @Override
    public void enqueue(Object obj) {
        if (!finishRequested.get()) {
            DispatchMessage message = new DispatchMessage();
            // 0 marks a message carrying a payload
            message.type = 0;
            message.payload = obj;
            messages.offer(message);
        }
    }

    @Override
    public void requestFinish() {
        if (finishRequested.compareAndSet(false, true)) {
            DispatchMessage message = new DispatchMessage();
            // 1 marks the end of the queue
            message.type = 1;
            messages.offer(message);
        }
    }

    @Override
    public void stopQueue() {
        // Clears pending messages and interrupts the worker blocked in take or await. Nulling
        // callback stops already posted runnables from calling it.
        if (started.compareAndSet(true, false)) {
            running = false;
            messages.clear();
            loopThread.interrupt();
            callback = null;
        }
    }

    @Override
    public void signalItemDone() {
        itemLatch.countDown();
    }
}
