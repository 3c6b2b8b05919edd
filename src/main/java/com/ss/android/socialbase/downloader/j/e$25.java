package com.ss.android.socialbase.downloader.j;

import android.os.RemoteException;

/**
 * Forwards the id and speed type and returns the local long result unchanged.
 */
final class e$25 extends com.ss.android.socialbase.downloader.c.ad.a {

    final com.ss.android.socialbase.downloader.downloader.y a;

    e$25(com.ss.android.socialbase.downloader.downloader.y speed) {
        this.a = speed;
    }

    @Override
    public long a(int id, int speedType) throws RemoteException {
        return a.a(id, speedType);
    }
}
