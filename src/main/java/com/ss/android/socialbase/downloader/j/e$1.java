package com.ss.android.socialbase.downloader.j;

import android.os.RemoteException;

/**
 * Binder form of a local task. Every getter converts its value on each call, so each call returns
 * a new wrapper.
 */
final class e$1 extends com.ss.android.socialbase.downloader.f.a.a_2 {

    final com.ss.android.socialbase.downloader.f.d a;

    e$1(com.ss.android.socialbase.downloader.f.d task) {
        this.a = task;
    }

    @Override
    public com.ss.android.socialbase.downloader.f.c a() throws RemoteException {
        return a.a();
    }

    @Override
    public com.ss.android.socialbase.downloader.c.e b() throws RemoteException {
        return e.a(a.f());
    }

    /**
     * Callbacks for every type except SUB are posted to the main thread; SUB callbacks run on the
     * Binder thread.
     */
    @Override
    public com.ss.android.socialbase.downloader.c.i b(int listenerType) throws RemoteException {
        // 非 SUB 类型的监听器在主线程回调
        return e.a(a.c(d.d(listenerType)),
                listenerType != com.ss.android.socialbase.downloader.a.h.SUB.ordinal());
    }

    /**
     * In e this result is the loop bound when listeners of a type are copied.
     */
    @Override
    public int a(int listenerType) throws RemoteException {
        return a.b(d.d(listenerType));
    }

    /**
     * Follows the same thread rule as b(int); e calls it with index from 0 up to a(listenerType).
     */
    @Override
    public com.ss.android.socialbase.downloader.c.i a(int listenerType, int index) throws RemoteException {
        return e.a(a.a(d.d(listenerType), index),
                listenerType != com.ss.android.socialbase.downloader.a.h.SUB.ordinal());
    }

    @Override
    public com.ss.android.socialbase.downloader.c.y c() throws RemoteException {
        return e.a(a.j());
    }

    @Override
    public com.ss.android.socialbase.downloader.c.ab d() throws RemoteException {
        return e.a(a.k());
    }

    @Override
    public com.ss.android.socialbase.downloader.c.h e() throws RemoteException {
        return e.a(a.c());
    }

    @Override
    public com.ss.android.socialbase.downloader.c.f f() throws RemoteException {
        return e.a(a.d());
    }

    @Override
    public com.ss.android.socialbase.downloader.c.j j() throws RemoteException {
        return e.a(a.e());
    }

    @Override
    public com.ss.android.socialbase.downloader.c.s g() throws RemoteException {
        return e.a(a.h());
    }

    @Override
    public com.ss.android.socialbase.downloader.c.ad h() throws RemoteException {
        return e.a(a.g());
    }

    @Override
    public com.ss.android.socialbase.downloader.c.n i() throws RemoteException {
        return e.a(a.i());
    }

    @Override
    public com.ss.android.socialbase.downloader.c.g k() throws RemoteException {
        return e.a(a.l());
    }
}
