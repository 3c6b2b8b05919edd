/*
 * Worker thread for one EventQueue: it takes elements from the pending list one at a time under
 * the list's lock and hands each to the listener. It ends itself after an idle wait, so enqueue
 * can start a new one later.
 */
package com.talmetec.sdk.core.report.client;

import com.talmetec.sdk.core.report.util.Logger2;

final class QueueDrainer extends Thread {
    final EventQueue queue;

    QueueDrainer(EventQueue queue) {
        super();
        this.queue = queue;
    }

    @Override
    public final void run() {
        Logger2.info("创建消费队列线程");

        // Only the first drainer of a queue waits 3 seconds before its first poll; an interrupt
        // during that sleep is printed and draining starts anyway.
        if (queue.firstRun) {
            queue.firstRun = false;
            try {
                sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        while (true) {
            Object next;
            synchronized (queue.pending) {
                if (queue.pending.isEmpty()) {
                    try {
                        // Waits up to capacity ms (17000 by default); a notify from enqueue ends
                        // the wait early.
                        queue.pending.wait(queue.capacity);
                        // Still empty after the wait: consumer is cleared while the lock is held,
                        // so a later enqueue sees null and starts a new drainer instead of adding
                        // to a list that nobody reads.
                        if (queue.pending.isEmpty()) {
                            queue.consumer = null;
                            return;
                        }
                    } catch (InterruptedException ignored) {
                        // An interrupt also ends the drainer; any element queued in the meantime
                        // waits until the next enqueue starts a new thread.
                        queue.consumer = null;
                        return;
                    }
                }
                next = queue.pending.poll();
            }
            // The listener runs outside the lock, so enqueue is never blocked by slow dispatch. An
            // event whose dispatch throws is logged and dropped, and the drainer goes on.
            if (queue.listener != null) {
                try {
                    queue.listener.accept(next);
                } catch (RuntimeException e) {
                    Logger2.logException(e);
                }
            }
        }
    }
}
