package com.ss.android.socialbase.downloader.j;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.c.af;
import com.ss.android.socialbase.downloader.c.ag;

/**
 * AIDL桥接层：在本地对象与跨进程 Binder 表示之间互相包装/解包（wrap/unwrap）
 * 负责将下载框架中的各类回调、配置、对象桥接成可跨进程传输的 Binder 形式，反之亦然。
 */
public class e {

    // 主线程 Handler，用于把监听器回调切换到主线程执行
    static Handler a = new Handler(Looper.getMainLooper());

    /**
     * Wraps a local task in its Binder form. Null in gives null out, as with every overload in
     * this class.
     */
    public static com.ss.android.socialbase.downloader.f.a a(com.ss.android.socialbase.downloader.f.d task) {
        return task == null ? null : new e$1(task);
    }

    /**
     * The result forwards each callback to the listener. With mainThread true the call is posted
     * to Handler a; with false it runs on the calling thread.
     */
    public static com.ss.android.socialbase.downloader.c.i a(com.ss.android.socialbase.downloader.c.ac listener, boolean mainThread) {
        return listener == null ? null : new e$12(listener, mainThread);
    }

    public static com.ss.android.socialbase.downloader.c.y a(ag notify) {
        return notify == null ? null : new e$23(notify);
    }

    public static com.ss.android.socialbase.downloader.c.ab a(com.ss.android.socialbase.downloader.c.c chain) {
        return chain == null ? null : new e$24(chain);
    }

    public static com.ss.android.socialbase.downloader.c.ad a(com.ss.android.socialbase.downloader.downloader.y speedCompute) {
        return speedCompute == null ? null : new e$25(speedCompute);
    }

    public static com.ss.android.socialbase.downloader.c.s a(com.ss.android.socialbase.downloader.c.z filter) {
        return filter == null ? null : new e$26(filter);
    }

    public static com.ss.android.socialbase.downloader.c.g a(com.ss.android.socialbase.downloader.c.w uriMaker) {
        return uriMaker == null ? null : new e$27(uriMaker);
    }

    public static com.ss.android.socialbase.downloader.c.x a(com.ss.android.socialbase.downloader.c.r urlList) {
        return urlList == null ? null : new aa(urlList);
    }

    public static com.ss.android.socialbase.downloader.c.n a(com.ss.android.socialbase.downloader.c.v range) {
        return range == null ? null : new e$29(range);
    }

    public static com.ss.android.socialbase.downloader.c.u a(com.ss.android.socialbase.downloader.c.m cancel) {
        return cancel == null ? null : new w(cancel);
    }

    public static com.ss.android.socialbase.downloader.c.f a(com.ss.android.socialbase.downloader.c.t result) {
        return result == null ? null : new e$3(result);
    }

    public static com.ss.android.socialbase.downloader.c.j a(com.ss.android.socialbase.downloader.c.ae json) {
        return json == null ? null : new e$4(json);
    }

    public static com.ss.android.socialbase.downloader.c.e a(com.ss.android.socialbase.downloader.downloader.q retry) {
        return retry == null ? null : new e$5(retry);
    }

    public static com.ss.android.socialbase.downloader.c.h a(com.ss.android.socialbase.downloader.c.aa flag) {
        return flag == null ? null : new e$6(flag);
    }

    /**
     * Rebuilds a local task from its Binder form. Any RemoteException discards the whole build and
     * returns null, so a non-null argument can still yield null.
     */
    public static com.ss.android.socialbase.downloader.f.d a(com.ss.android.socialbase.downloader.f.a task) {
        com.ss.android.socialbase.downloader.f.d downloadTask = null;
        if (task != null) {
            try {
                // Each accessor here is a remote call. The matching a(...) overload converts its
                // result back to the local type, and null passes through.
                com.ss.android.socialbase.downloader.f.d builtTask = new com.ss.android.socialbase.downloader.f.d(task.a());
                builtTask.a(a(task.b()))
                        .a(a(task.c()))
                        .a(a(task.e()))
                        .a(a(task.f()))
                        .a(a(task.j()))
                        .a(a(task.g()))
                        .a(a(task.i()))
                        .a(a(task.k()))
                        .a(a(task.d()))
                        .a(a(task.h()));
                // The single listener of each type is keyed by the hashCode of the received
                // object.
                com.ss.android.socialbase.downloader.c.i mainListener = task.b(com.ss.android.socialbase.downloader.a.h.MAIN.ordinal());
                if (mainListener != null) {
                    builtTask.a(mainListener.hashCode(), a(mainListener));
                }
                com.ss.android.socialbase.downloader.c.i subListener = task.b(com.ss.android.socialbase.downloader.a.h.SUB.ordinal());
                if (subListener != null) {
                    builtTask.b(subListener.hashCode(), a(subListener));
                }
                com.ss.android.socialbase.downloader.c.i notificationListener = task.b(com.ss.android.socialbase.downloader.a.h.NOTIFICATION.ordinal());
                if (notificationListener != null) {
                    builtTask.c(notificationListener.hashCode(), a(notificationListener));
                }
                // The indexed listener lists of all three types are copied after the
                // single-listener slots.
                a(builtTask, task, com.ss.android.socialbase.downloader.a.h.MAIN);
                a(builtTask, task, com.ss.android.socialbase.downloader.a.h.SUB);
                a(builtTask, task, com.ss.android.socialbase.downloader.a.h.NOTIFICATION);
                // 只有全部转换成功才返回结果
                downloadTask = builtTask;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return downloadTask;

    }

    /**
     * Collects one type's listeners into a SparseArray keyed by the id the remote listener
     * reports. Null entries are skipped, and two listeners with the same id leave only the later
     * one. With no listeners an empty array is still passed on.
     */
    private static void a(com.ss.android.socialbase.downloader.f.d downloadTask, com.ss.android.socialbase.downloader.f.a task,
            com.ss.android.socialbase.downloader.a.h type) throws RemoteException {
        SparseArray<com.ss.android.socialbase.downloader.c.ac> subListeners = new SparseArray<>();
        // The count is a remote call and is evaluated again on every iteration.
        for (int i = 0; i < task.a(type.ordinal()); i++) {
            com.ss.android.socialbase.downloader.c.i listener = task.a(type.ordinal(), i);
            if (listener != null) {
                subListeners.put(listener.a(), a(listener));
            }
        }
        downloadTask.a(subListeners, type);
    }

    /**
     * The overloads from here on turn Binder forms back into local types; null stays null.
     */
    public static ag a(com.ss.android.socialbase.downloader.c.y client) {
        return client == null ? null : new ab(client);
    }

    public static com.ss.android.socialbase.downloader.c.c a(com.ss.android.socialbase.downloader.c.ab chain) {
        return chain == null ? null : new ac(chain);
    }

    public static com.ss.android.socialbase.downloader.downloader.q a(com.ss.android.socialbase.downloader.c.e retry) {
        return retry == null ? null : new ad(retry);
    }

    public static com.ss.android.socialbase.downloader.c.t a(com.ss.android.socialbase.downloader.c.f result) {
        return result == null ? null : new f(result);
    }

    public static com.ss.android.socialbase.downloader.c.ae a(com.ss.android.socialbase.downloader.c.j json) {
        return json == null ? null : new g(json);
    }

    public static com.ss.android.socialbase.downloader.c.z a(com.ss.android.socialbase.downloader.c.s filter) {
        return filter == null ? null : new s(filter);
    }

    public static com.ss.android.socialbase.downloader.c.r a(com.ss.android.socialbase.downloader.c.x urlList) {
        return urlList == null ? null : new e$14(urlList);
    }

    public static af a(com.ss.android.socialbase.downloader.c.k progress) {
        return progress == null ? null : new e$15(progress);
    }

    public static com.ss.android.socialbase.downloader.c.k a(af progress) {
        return progress == null ? null : new t(progress);
    }

    public static com.ss.android.socialbase.downloader.c.v a(com.ss.android.socialbase.downloader.c.n range) {
        return range == null ? null : new u(range);
    }

    public static com.ss.android.socialbase.downloader.c.m a(com.ss.android.socialbase.downloader.c.u cancel) {
        return cancel == null ? null : new e$18(cancel);
    }

    public static com.ss.android.socialbase.downloader.downloader.y a(com.ss.android.socialbase.downloader.c.ad speed) {
        return speed == null ? null : new v(speed);
    }

    public static com.ss.android.socialbase.downloader.c.aa a(com.ss.android.socialbase.downloader.c.h flag) {
        return flag == null ? null : new x(flag);
    }

    public static com.ss.android.socialbase.downloader.c.w a(com.ss.android.socialbase.downloader.c.g uriMaker) {
        return uriMaker == null ? null : new y(uriMaker);
    }

    /**
     * Used for every listener slot when a task is rebuilt in a(f.a).
     */
    public static com.ss.android.socialbase.downloader.c.ac a(com.ss.android.socialbase.downloader.c.i listener) {
        return listener == null ? null : new z(listener);
    }
}
