/*
 * Converts the downloader's local callbacks, configuration objects and task descriptions to and
 * from the Binder interfaces used for cross-process calls. Each overload of a returns null for
 * null input and otherwise wraps its argument in an adapter. The nested *Binder classes forward
 * incoming Binder calls to a local object, and convert nested arguments and results through the
 * same overloads. The f.a overload rebuilds a whole local f.d from a remote task: it pulls each
 * component, then each listener list, and gives up if any remote call fails. Listener callbacks
 * may be re-posted to the main-thread handler a, so they can run after the Binder call has already
 * returned.
 */
package com.ss.android.socialbase.downloader.j;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.c.af;
import com.ss.android.socialbase.downloader.c.ag;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AIDL桥接层：在本地对象与跨进程 Binder 表示之间互相包装/解包（wrap/unwrap）
 * 负责将下载框架中的各类回调、配置、对象桥接成可跨进程传输的 Binder 形式，反之亦然。
 */
public class e {

    // 主线程 Handler，用于把监听器回调切换到主线程执行
    static Handler a = new Handler(Looper.getMainLooper());

    /**
     * Each TaskBinder getter wraps the matching component of the task at call time, so the task is
     * not copied here.
     */
    public static com.ss.android.socialbase.downloader.f.a a(com.ss.android.socialbase.downloader.f.d task) {
        return task == null ? null : new TaskBinder(task);
    }

    /**
     * mainThread sets whether ListenerBinder posts each callback to handler a or runs it on the
     * calling Binder thread.
     */
    public static com.ss.android.socialbase.downloader.c.i a(com.ss.android.socialbase.downloader.c.ac listener, boolean mainThread) {
        return listener == null ? null : new ListenerBinder(listener, mainThread);
    }

    public static com.ss.android.socialbase.downloader.c.y a(ag notify) {
        return notify == null ? null : new NotifyBinder(notify);
    }

    /**
     * The chain object keeps its own answers; ChainBinder returns both of its boolean checks
     * unchanged.
     */
    public static com.ss.android.socialbase.downloader.c.ab a(com.ss.android.socialbase.downloader.c.c chain) {
        return chain == null ? null : new ChainBinder(chain);
    }

    public static com.ss.android.socialbase.downloader.c.ad a(com.ss.android.socialbase.downloader.downloader.y speedCompute) {
        return speedCompute == null ? null : new SpeedBinder(speedCompute);
    }

    public static com.ss.android.socialbase.downloader.c.s a(com.ss.android.socialbase.downloader.c.z filter) {
        return filter == null ? null : new FilterBinder(filter);
    }

    public static com.ss.android.socialbase.downloader.c.g a(com.ss.android.socialbase.downloader.c.w uriMaker) {
        return uriMaker == null ? null : new UriBinder(uriMaker);
    }

    /**
     * Returns a new aa around the given object; null stays null.
     */
    public static com.ss.android.socialbase.downloader.c.x a(com.ss.android.socialbase.downloader.c.r urlList) {
        return urlList == null ? null : new aa(urlList);
    }

    public static com.ss.android.socialbase.downloader.c.n a(com.ss.android.socialbase.downloader.c.v range) {
        return range == null ? null : new RangeBinder(range);
    }

    /**
     * Returns a new w around the given object; null stays null.
     */
    public static com.ss.android.socialbase.downloader.c.u a(com.ss.android.socialbase.downloader.c.m cancel) {
        return cancel == null ? null : new w(cancel);
    }

    public static com.ss.android.socialbase.downloader.c.f a(com.ss.android.socialbase.downloader.c.t result) {
        return result == null ? null : new ResultBinder(result);
    }

    public static com.ss.android.socialbase.downloader.c.j a(com.ss.android.socialbase.downloader.c.ae json) {
        return json == null ? null : new JsonBinder(json);
    }

    public static com.ss.android.socialbase.downloader.c.e a(com.ss.android.socialbase.downloader.downloader.q retry) {
        return retry == null ? null : new RetryBinder(retry);
    }

    public static com.ss.android.socialbase.downloader.c.h a(com.ss.android.socialbase.downloader.c.aa flag) {
        return flag == null ? null : new FlagBinder(flag);
    }

    /**
     * Rebuilds a local task from its remote form in three steps: the task description from a(),
     * then each component converted through the overloads below, then the listeners for MAIN, SUB
     * and NOTIFICATION. An absent component comes back as null, and a(null) passes that null on to
     * the builder. A RemoteException at any step is printed and the method returns null rather
     * than a partly filled task.
     */
    public static com.ss.android.socialbase.downloader.f.d a(com.ss.android.socialbase.downloader.f.a task) {
        com.ss.android.socialbase.downloader.f.d downloadTask = null;
        if (task != null) {
            try {
                // Each getter on task is a separate remote call, and the overload picked for each
                // setter follows the getter's return type. For example, task.b() yields a c.e,
                // which a(c.e) turns into a downloader.q.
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
                // The single listener of each type is registered under the hashCode of the object
                // that b(int) returned. Its local form comes from a(c.i), which wraps it in z.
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
                // Listener lists are copied after the single listeners, in the fixed order MAIN,
                // SUB, NOTIFICATION. Each call hands a fresh SparseArray to downloadTask.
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
     * Copies the listener list of one type from the remote task into downloadTask. A
     * RemoteException is not caught here, so it propagates and makes the caller return null.
     */
    private static void a(com.ss.android.socialbase.downloader.f.d downloadTask, com.ss.android.socialbase.downloader.f.a task,
            com.ss.android.socialbase.downloader.a.h type) throws RemoteException {
        SparseArray<com.ss.android.socialbase.downloader.c.ac> subListeners = new SparseArray<>();
        // The count task.a(ordinal) is read again on every pass, so with a remote task each pass
        // costs an extra Binder call. A count of zero leaves the array empty, but it is still
        // handed to downloadTask.
        for (int i = 0; i < task.a(type.ordinal()); i++) {
            com.ss.android.socialbase.downloader.c.i listener = task.a(type.ordinal(), i);
            if (listener != null) {
                // Keys come from listener.a(); for a ListenerBinder that is the hashCode of its
                // wrapped listener. SparseArray.put overwrites, so two listeners with the same key
                // keep only the later one. Null entries are skipped.
                subListeners.put(listener.a(), a(listener));
            }
        }
        downloadTask.a(subListeners, type);
    }

    /**
     * Most overloads from here take a Binder-side type that the earlier overloads produce and give
     * back the local type. The exceptions are a(c.x), a(c.k) and a(c.u), which wrap local objects
     * in UrlListBinder, ProgressBinder and CancelBinder.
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

    /**
     * Wraps the remote callback in f, which drops calls whose task is null and swallows
     * RemoteException.
     */
    public static com.ss.android.socialbase.downloader.c.t a(com.ss.android.socialbase.downloader.c.f result) {
        return result == null ? null : new f(result);
    }

    /**
     * g extends c.o. So if a g is later wrapped again by a(c.ae), JsonBinder.b() reaches its int
     * array instead of returning null.
     */
    public static com.ss.android.socialbase.downloader.c.ae a(com.ss.android.socialbase.downloader.c.j json) {
        return json == null ? null : new g(json);
    }

    public static com.ss.android.socialbase.downloader.c.z a(com.ss.android.socialbase.downloader.c.s filter) {
        return filter == null ? null : new s(filter);
    }

    public static com.ss.android.socialbase.downloader.c.r a(com.ss.android.socialbase.downloader.c.x urlList) {
        return urlList == null ? null : new UrlListBinder(urlList);
    }

    public static af a(com.ss.android.socialbase.downloader.c.k progress) {
        return progress == null ? null : new ProgressBinder(progress);
    }

    public static com.ss.android.socialbase.downloader.c.k a(af progress) {
        return progress == null ? null : new t(progress);
    }

    public static com.ss.android.socialbase.downloader.c.v a(com.ss.android.socialbase.downloader.c.n range) {
        return range == null ? null : new u(range);
    }

    public static com.ss.android.socialbase.downloader.c.m a(com.ss.android.socialbase.downloader.c.u cancel) {
        return cancel == null ? null : new CancelBinder(cancel);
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
     * Used by the task rebuild for every single listener and every listed listener.
     */
    public static com.ss.android.socialbase.downloader.c.ac a(com.ss.android.socialbase.downloader.c.i listener) {
        return listener == null ? null : new z(listener);
    }

    /**
     * Serves a local f.d over Binder. Every getter wraps the matching component on each call, so
     * repeated calls create new wrapper objects, and a null component comes back as null.
     */
    static final class TaskBinder extends com.ss.android.socialbase.downloader.f.a.a_2 {

        final com.ss.android.socialbase.downloader.f.d a;

        TaskBinder(com.ss.android.socialbase.downloader.f.d task) {
            this.a = task;
        }

        @Override
        public com.ss.android.socialbase.downloader.f.c a() throws RemoteException {
            return a.a();
        }

        @Override
        public com.ss.android.socialbase.downloader.c.e b() throws RemoteException {
            // Getter names do not line up across the two sides: b() here serves a.f(). The rebuild
            // at the top pairs each getter with the overload that matches its type.
            return e.a(a.f());
        }

        @Override
        public com.ss.android.socialbase.downloader.c.i b(int listenerType) throws RemoteException {
            // 非 SUB 类型的监听器在主线程回调
            return e.a(a.c(d.d(listenerType)),
                    listenerType != com.ss.android.socialbase.downloader.a.h.SUB.ordinal());
        }

        @Override
        public int a(int listenerType) throws RemoteException {
            // Returns how many listeners of that type the task holds. The rebuild loop reads this
            // count before each index fetch.
            return a.b(d.d(listenerType));
        }

        @Override
        public com.ss.android.socialbase.downloader.c.i a(int listenerType, int index) throws RemoteException {
            // In the rebuild loop, index runs from zero up to a(listenerType) - 1.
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

    /**
     * Forwards each Binder callback to the wrapped listener in one of two ways. If b is false, it
     * calls the listener at once on the calling thread. If b is true, it posts one of the
     * Runnables h to r, which captures the same arguments. In the posted case the Binder call
     * returns before the listener runs, and anything the listener throws surfaces on the main
     * thread rather than reaching the caller.
     */
    static final class ListenerBinder extends com.ss.android.socialbase.downloader.c.i.a {

        final com.ss.android.socialbase.downloader.c.ac a;
        // 是否把回调切换到主线程执行
        final boolean b;

        ListenerBinder(com.ss.android.socialbase.downloader.c.ac listener, boolean postToMain) {
            this.a = listener;
            this.b = postToMain;
        }

        @Override
        public int a() throws RemoteException {
            // The identity reported across the process boundary is the wrapped listener's
            // hashCode. The same local listener therefore always gives the same key, which the
            // rebuild uses as its SparseArray key.
            return a.hashCode();
        }

        @Override
        public void a(com.ss.android.socialbase.downloader.f.c task) throws RemoteException {
            if (b) {
                // Example: with b true, this line posts h and returns at once; h.run later calls
                // a.a(task) on the main thread.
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
                // Error callbacks capture the error as well as the task, and the posted Runnable
                // delivers both unchanged.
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

    /**
     * Forwards the three calls to the wrapped ag unchanged, on the Binder thread, with no switch
     * to the main thread.
     */
    static final class NotifyBinder extends com.ss.android.socialbase.downloader.c.y.a {

        final ag a;

        NotifyBinder(ag notify) {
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

    static final class ChainBinder extends com.ss.android.socialbase.downloader.c.ab.a {

        final com.ss.android.socialbase.downloader.c.c a;

        ChainBinder(com.ss.android.socialbase.downloader.c.c chain) {
            this.a = chain;
        }

        @Override
        public boolean a(com.ss.android.socialbase.downloader.f.c task) throws RemoteException {
            return a.a(task);
        }

        @Override
        public boolean b(com.ss.android.socialbase.downloader.f.c task) throws RemoteException {
            return a.b(task);
        }
    }

    static final class SpeedBinder extends com.ss.android.socialbase.downloader.c.ad.a {

        final com.ss.android.socialbase.downloader.downloader.y a;

        SpeedBinder(com.ss.android.socialbase.downloader.downloader.y speed) {
            this.a = speed;
        }

        /**
         * The id and type pass through unchanged, and the local object's long is returned as is.
         */
        @Override
        public long a(int id, int speedType) throws RemoteException {
            return a.a(id, speedType);
        }
    }

    static final class FilterBinder extends com.ss.android.socialbase.downloader.c.s.a {

        final com.ss.android.socialbase.downloader.c.z a;

        FilterBinder(com.ss.android.socialbase.downloader.c.z filter) {
            this.a = filter;
        }

        @Override
        public boolean a(com.ss.android.socialbase.downloader.c.r url) throws RemoteException {
            // The incoming c.r is a Binder interface. e.a(url) wraps it in aa before the local
            // filter sees it, so the filter works on the local type.
            return a.a(e.a(url));
        }
    }

    static final class UriBinder extends com.ss.android.socialbase.downloader.c.g.a {


        final com.ss.android.socialbase.downloader.c.w a;

        UriBinder(com.ss.android.socialbase.downloader.c.w uri) {
            this.a = uri;
        }

        @Override
        public Uri a(String dir, String name) throws RemoteException {
            return a.a(dir, name);
        }
    }

    static final class RangeBinder extends com.ss.android.socialbase.downloader.c.n.a {


        final com.ss.android.socialbase.downloader.c.v a;

        RangeBinder(com.ss.android.socialbase.downloader.c.v range) {
            this.a = range;
        }

        @Override
        public boolean a(long startOffset, long endOffset, com.ss.android.socialbase.downloader.c.m cancel) throws RemoteException {
            // cancel is turned into a w by e.a(c.m) before it reaches the local object; a null
            // cancel stays null.
            return a.a(startOffset, endOffset, e.a(cancel));
        }
    }

    static final class ResultBinder extends com.ss.android.socialbase.downloader.c.f.a {


        final com.ss.android.socialbase.downloader.c.t a;

        ResultBinder(com.ss.android.socialbase.downloader.c.t result) {
            this.a = result;
        }

        @Override
        public void a(com.ss.android.socialbase.downloader.f.c task, com.ss.android.socialbase.downloader.d.a error, int resultType)
                throws RemoteException {
            // Task, error and resultType are passed through unchanged on the calling Binder
            // thread.
            a.a(task, error, resultType);
        }
    }

    static final class JsonBinder extends com.ss.android.socialbase.downloader.c.j.a {

        final com.ss.android.socialbase.downloader.c.ae a;

        JsonBinder(com.ss.android.socialbase.downloader.c.ae json) {
            this.a = json;
        }

        /**
         * JSON crosses the process as a string. Null or empty input is ignored, and text that
         * fails to parse is printed and dropped, so the local object is never called with a
         * partial object.
         */
        @Override
        public void a(String jsonString) throws RemoteException {
            if (!TextUtils.isEmpty(jsonString)) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    a.a(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public String a() throws RemoteException {
            return a.b();
        }

        @Override
        public int[] b() throws RemoteException {
            // Only a wrapped object that extends c.o can supply an int array; any other c.ae gives
            // null.
            if (a instanceof com.ss.android.socialbase.downloader.c.o) {
                return ((com.ss.android.socialbase.downloader.c.o) a).a();
            }
            return null;
        }
    }

    static final class RetryBinder extends com.ss.android.socialbase.downloader.c.e.a {

        final com.ss.android.socialbase.downloader.downloader.q a;

        RetryBinder(com.ss.android.socialbase.downloader.downloader.q retry) {
            this.a = retry;
        }

        @Override
        public int a(long totalLength) throws RemoteException {
            // Returns the local object's int for the given totalLength unchanged.
            return a.a(totalLength);
        }
    }

    static final class FlagBinder extends com.ss.android.socialbase.downloader.c.h.a {

        final com.ss.android.socialbase.downloader.c.aa a;

        FlagBinder(com.ss.android.socialbase.downloader.c.aa flag) {
            this.a = flag;
        }

        @Override
        public boolean a() throws RemoteException {
            return this.a.a();
        }
    }

    static final class UrlListBinder extends com.ss.android.socialbase.downloader.c.r.a {


        final com.ss.android.socialbase.downloader.c.x a;

        UrlListBinder(com.ss.android.socialbase.downloader.c.x urlList) {
            this.a = urlList;
        }

        /**
         * Both methods forward directly to the local object on the calling Binder thread.
         */
        @Override
        public void a(List<String> urls) {
            a.a(urls);
        }

        @Override
        public boolean a() {
            return a.a();
        }
    }

    static final class ProgressBinder extends af.a {

        final com.ss.android.socialbase.downloader.c.k a;

        ProgressBinder(com.ss.android.socialbase.downloader.c.k progress) {
            this.a = progress;
        }

        /**
         * total and current are forwarded in that order, unchanged.
         */
        @Override
        public void a(int total, int current) {
            a.a(total, current);
        }

    }

    static final class CancelBinder extends com.ss.android.socialbase.downloader.c.m.a {


        final com.ss.android.socialbase.downloader.c.u a;

        CancelBinder(com.ss.android.socialbase.downloader.c.u cancel) {
            this.a = cancel;
        }

        @Override
        public void a() throws RemoteException {
            // The call is forwarded with no thread switch, so the local object runs on the Binder
            // thread.
            a.a();
        }
    }
}
