package com.ss.android.socialbase.downloader.j;

import android.os.RemoteException;

import com.ss.android.socialbase.downloader.c.ag;

/**
 * Binder stub for a local ag. All three calls forward arguments and return results unchanged, so a
 * null string reaches the remote side as null.
 */
final class e$23 extends com.ss.android.socialbase.downloader.c.y.a {

    final ag a;

    e$23(ag notify) {
        this.a = notify;
    }

    @Override
    public void a(int type, com.ss.android.socialbase.downloader.f.c task, String channelId, String channelName) throws RemoteException {
        a.a(type, task, channelId, channelName);
    }

    @Override
    public boolean a(boolean success) throws RemoteException {
        return a.a(success);
    }

    @Override
    public String a() throws RemoteException {
        return a.a();
    }
}
