package com.ss.android.socialbase.downloader.j;

/**
 * Runs the listener's b callback for e$12 on the main thread, with the captured task and error.
 */
class k implements Runnable {

    final e$12 c;
    final com.ss.android.socialbase.downloader.f.c a;
    final com.ss.android.socialbase.downloader.d.a b;

    k(e$12 binder, com.ss.android.socialbase.downloader.f.c task, com.ss.android.socialbase.downloader.d.a error) {
        this.c = binder;
        this.a = task;
        this.b = error;
    }

    @Override
    public void run() {
        c.a.b(a, b);
    }
}
