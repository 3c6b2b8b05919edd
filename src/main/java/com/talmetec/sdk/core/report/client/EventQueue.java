/*
 * Unbounded FIFO served by one lazily started QueueDrainer thread, which hands each element to the
 * listener; the pending list is both the lock and the monitor that the two sides share, and the
 * consumer field is set and cleared only while that lock is held.
 */
package com.talmetec.sdk.core.report.client;

import java.util.LinkedList;
import java.util.Queue;

public final class EventQueue<E> {
    /**
     * Not a size limit: QueueDrainer uses it as its idle wait in milliseconds, so after 17 s with
     * nothing queued the drainer ends, and the next enqueue starts a fresh one.
     */
    int capacity = 17000;
    /**
     * Only the first drainer sees true and delays 3 s before it starts draining.
     */
    boolean firstRun = true;
    final Listener<E> listener;
    Thread consumer = null;
    final Queue<E> pending = new LinkedList<>();

    public interface Listener<E> {
        void accept(E event);
    }

    public final void enqueue(E element) {
        // Null elements are dropped silently.
        if (element != null) {
            synchronized (pending) {
                pending.offer(element);
                if (consumer == null) {
                    consumer = new QueueDrainer(this);
                    consumer.start();
                }
                // Wakes a drainer that is waiting on the empty list.
                pending.notify();
            }
        }
    }

    static final class QueueConfig<E> {
        Listener<E> listener = null;
    }

    EventQueue(QueueConfig<E> config, byte unused) {
        this(config);
    }

    private EventQueue(QueueConfig<E> config) {
        listener = config.listener;
    }
}
