package com.ss.android.socialbase.downloader.j;

/**
 * Runs the listener's g callback for e$12 on the main thread.
 */
class i implements Runnable {

    final e$12 b;
    final com.ss.android.socialbase.downloader.f.c a;

    i(e$12 binder, com.ss.android.socialbase.downloader.f.c task) {
        this.b = binder;
        this.a = task;
    }

    @Override
    public void run() {
        b.a.g(a);
    }
}
