package com.ss.android.socialbase.downloader.j;

import android.os.RemoteException;

final class e$3 extends com.ss.android.socialbase.downloader.c.f.a {


    final com.ss.android.socialbase.downloader.c.t a;

    e$3(com.ss.android.socialbase.downloader.c.t result) {
        this.a = result;
    }

    /**
     * Forwards task, error and result type unchanged. Unlike f, it does not filter out a null
     * task.
     */
    @Override
    public void a(com.ss.android.socialbase.downloader.f.c task, com.ss.android.socialbase.downloader.d.a error, int resultType)
            throws RemoteException {
        a.a(task, error, resultType);
    }
}
