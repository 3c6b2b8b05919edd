package com.ss.android.socialbase.downloader.j;

import android.os.RemoteException;

/**
 * Binder stub whose single call goes straight to the local cancel object.
 */
final class e$18 extends com.ss.android.socialbase.downloader.c.m.a {


    final com.ss.android.socialbase.downloader.c.u a;

    e$18(com.ss.android.socialbase.downloader.c.u cancel) {
        this.a = cancel;
    }

    @Override
    public void a() throws RemoteException {
        a.a();
    }
}
