package com.ss.android.socialbase.downloader.j;

import android.os.RemoteException;

/**
 * Binder stub around a local listener. When b is true, each callback is posted to the main-thread
 * Handler and the Binder call returns before the listener runs. When false, the listener runs
 * synchronously on the calling thread.
 */
final class e$12 extends com.ss.android.socialbase.downloader.c.i.a {

    final com.ss.android.socialbase.downloader.c.ac a;
    // 是否把回调切换到主线程执行
    final boolean b;

    e$12(com.ss.android.socialbase.downloader.c.ac listener, boolean postToMain) {
        this.a = listener;
        this.b = postToMain;
    }

    /**
     * This id is the wrapped listener's hashCode, which e uses as the SparseArray key. Listeners
     * with equal hash codes overwrite each other there.
     */
    @Override
    public int a() throws RemoteException {
        return a.hashCode();
    }

    /**
     * On the posted path, an exception thrown by the listener surfaces on the main thread, not to
     * the remote caller.
     */
    @Override
    public void a(com.ss.android.socialbase.downloader.f.c task) throws RemoteException {
        if (b) {
            e.a.post(new h(this, task));
        } else {
            a.a(task);
        }
    }

    @Override
    public void b(com.ss.android.socialbase.downloader.f.c task) throws RemoteException {
        if (b) {
            e.a.post(new m(this, task));
        } else {
            a.b(task);
        }
    }

    @Override
    public void c(com.ss.android.socialbase.downloader.f.c task) throws RemoteException {
        if (b) {
            e.a.post(new n(this, task));
        } else {
            a.c(task);
        }
    }

    @Override
    public void d(com.ss.android.socialbase.downloader.f.c task) throws RemoteException {
        if (b) {
            e.a.post(new o(this, task));
        } else {
            a.d(task);
        }
    }

    @Override
    public void e(com.ss.android.socialbase.downloader.f.c task) throws RemoteException {
        if (b) {
            e.a.post(new p(this, task));
        } else {
            a.e(task);
        }
    }

    @Override
    public void a(com.ss.android.socialbase.downloader.f.c task, com.ss.android.socialbase.downloader.d.a error)
            throws RemoteException {
        if (b) {
            e.a.post(new q(this, task, error));
        } else {
            a.a(task, error);
        }
    }

    @Override
    public void f(com.ss.android.socialbase.downloader.f.c task) throws RemoteException {
        if (b) {
            e.a.post(new r(this, task));
        } else {
            a.f(task);
        }
    }

    @Override
    public void g(com.ss.android.socialbase.downloader.f.c task) throws RemoteException {
        if (b) {
            e.a.post(new i(this, task));
        } else {
            a.g(task);
        }
    }

    @Override
    public void h(com.ss.android.socialbase.downloader.f.c task) throws RemoteException {
        if (b) {
            e.a.post(new j(this, task));
        } else {
            a.h(task);
        }
    }

    @Override
    public void b(com.ss.android.socialbase.downloader.f.c task, com.ss.android.socialbase.downloader.d.a error)
            throws RemoteException {
        if (b) {
            e.a.post(new k(this, task, error));
        } else {
            a.b(task, error);
        }
    }

    @Override
    public void c(com.ss.android.socialbase.downloader.f.c task, com.ss.android.socialbase.downloader.d.a error)
            throws RemoteException {
        if (b) {
            e.a.post(new l(this, task, error));
        } else {
            a.c(task, error);
        }
    }
}
