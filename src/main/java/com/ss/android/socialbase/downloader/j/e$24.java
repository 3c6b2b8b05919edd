package com.ss.android.socialbase.downloader.j;

import android.os.RemoteException;

/**
 * Binder stub around a local c.c. Both checks return the local object's answer for the task
 * unchanged.
 */
final class e$24 extends com.ss.android.socialbase.downloader.c.ab.a {

    final com.ss.android.socialbase.downloader.c.c a;

    e$24(com.ss.android.socialbase.downloader.c.c chain) {
        this.a = chain;
    }

    @Override
    public boolean a(com.ss.android.socialbase.downloader.f.c task) throws RemoteException {
        return a.a(task);
    }

    @Override
    public boolean b(com.ss.android.socialbase.downloader.f.c task) throws RemoteException {
        return a.b(task);
    }
}
