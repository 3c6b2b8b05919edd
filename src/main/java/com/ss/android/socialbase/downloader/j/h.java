package com.ss.android.socialbase.downloader.j;

/**
 * Runs the listener's a callback for e.ListenerBinder on the main thread.
 */
class h implements Runnable {

    final e.ListenerBinder b;
    final com.ss.android.socialbase.downloader.f.c a;

    h(e.ListenerBinder binder, com.ss.android.socialbase.downloader.f.c task) {
        this.b = binder;
        this.a = task;
    }

    @Override
    public void run() {
        b.a.a(a);
    }
}
