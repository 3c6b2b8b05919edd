package com.ss.android.socialbase.downloader.j;

import android.os.RemoteException;

final class e$29 extends com.ss.android.socialbase.downloader.c.n.a {


    final com.ss.android.socialbase.downloader.c.v a;

    e$29(com.ss.android.socialbase.downloader.c.v range) {
        this.a = range;
    }

    /**
     * The cancel callback arrives in Binder form and is converted to the local c.u type before
     * forwarding; null stays null.
     */
    @Override
    public boolean a(long startOffset, long endOffset, com.ss.android.socialbase.downloader.c.m cancel) throws RemoteException {
        return a.a(startOffset, endOffset, e.a(cancel));
    }
}
