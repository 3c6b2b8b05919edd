package com.ss.android.socialbase.downloader.j;

import android.net.Uri;
import android.os.RemoteException;

/**
 * Forwards directory and name; a null Uri from the local object is returned as is.
 */
final class e$27 extends com.ss.android.socialbase.downloader.c.g.a {


    final com.ss.android.socialbase.downloader.c.w a;

    e$27(com.ss.android.socialbase.downloader.c.w uri) {
        this.a = uri;
    }

    @Override
    public Uri a(String dir, String name) throws RemoteException {
        return a.a(dir, name);
    }
}
