package com.ss.android.socialbase.downloader.j;

/**
 * Runs the listener's c callback for e.ListenerBinder on the main thread, with the captured task and error.
 */
class l implements Runnable {

    final e.ListenerBinder c;
    final com.ss.android.socialbase.downloader.f.c a;
    final com.ss.android.socialbase.downloader.d.a b;


    l(e.ListenerBinder binder, com.ss.android.socialbase.downloader.f.c task, com.ss.android.socialbase.downloader.d.a error) {
        this.c = binder;
        this.a = task;
        this.b = error;
    }

    @Override
    public void run() {
        c.a.c(a, b);
    }
}
