/*
 * Adapts a Binder-side callback to the local c.t interface, forwarding task, exception and start
 * type unchanged.
 */
package com.ss.android.socialbase.downloader.j;

import android.os.RemoteException;

final class f implements com.ss.android.socialbase.downloader.c.t {

    final com.ss.android.socialbase.downloader.c.f a;

    f(com.ss.android.socialbase.downloader.c.f result) {
        this.a = result;
    }

    @Override
    public void a(com.ss.android.socialbase.downloader.f.c downloadTask, com.ss.android.socialbase.downloader.d.a baseException, int startType) {

        // A null task skips the remote call entirely. A RemoteException is printed and swallowed,
        // so the local caller never sees the failure.
        if (downloadTask != null) {
            try {
                this.a.a(downloadTask, baseException, startType);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
