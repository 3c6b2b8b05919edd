package com.ss.android.socialbase.downloader.j;

import android.os.RemoteException;

/**
 * Forwards the total length and returns the local int result unchanged.
 */
final class e$5 extends com.ss.android.socialbase.downloader.c.e.a {

    final com.ss.android.socialbase.downloader.downloader.q a;

    e$5(com.ss.android.socialbase.downloader.downloader.q retry) {
        this.a = retry;
    }

    @Override
    public int a(long totalLength) throws RemoteException {
        return a.a(totalLength);
    }
}
