package com.cmcm.cmgame.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the SDK's background work, each task on a pool thread named after it.
 */
public class TaskExecutor {
    /**
     * A cached pool: threads are made as needed and idle ones reused, with no cap on how many.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public interface NamedRunnable extends Runnable {
        String getName();
    }

    public static void execute(final NamedRunnable task) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                // The name stays on the pool thread after the task ends, until the next task
                // renames it.
                Thread.currentThread().setName("gamesdk_" + task.getName());
                task.run();
            }
        });
    }
}
