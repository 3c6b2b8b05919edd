package com.ss.android.socialbase.downloader.j;

import android.os.RemoteException;

final class e$26 extends com.ss.android.socialbase.downloader.c.s.a {

    final com.ss.android.socialbase.downloader.c.z a;

    e$26(com.ss.android.socialbase.downloader.c.z filter) {
        this.a = filter;
    }

    /**
     * The incoming Binder URL list is converted to a local c.x before the filter sees it; null
     * stays null.
     */
    @Override
    public boolean a(com.ss.android.socialbase.downloader.c.r url) throws RemoteException {
        return a.a(e.a(url));
    }
}
