package com.ss.android.socialbase.downloader.j;

import android.os.RemoteException;

/**
 * Binder stub that returns the local flag's boolean unchanged.
 */
final class e$6 extends com.ss.android.socialbase.downloader.c.h.a {

    final com.ss.android.socialbase.downloader.c.aa a;

    e$6(com.ss.android.socialbase.downloader.c.aa flag) {
        this.a = flag;
    }

    @Override
    public boolean a() throws RemoteException {
        return this.a.a();
    }
}
