// Stand-in for the old Android support library's LocalBroadcastManager: hands each intent on to
// the app's receivers whose filter has its action, on the main thread.
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LocalBroadcastManager {
    private static LocalBroadcastManager instance;

    private final Context appContext;
    private final Map<BroadcastReceiver, IntentFilter> receivers = new ConcurrentHashMap<>();

    private LocalBroadcastManager(Context context) {
        appContext = context;
    }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        if (instance == null) {
            instance = new LocalBroadcastManager(context.getApplicationContext());
        }
        return instance;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // A second filter for the same receiver replaces the first here, while the support library
        // keeps every filter registered for it.
        receivers.put(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        receivers.remove(receiver);
    }

    public boolean sendBroadcast(final Intent intent) {
        boolean any = false;
        for (final Map.Entry<BroadcastReceiver, IntentFilter> entry : receivers.entrySet()) {
            // Only the action is matched here, unlike the support library, which also checks the
            // filter's data, type and categories.
            if (entry.getValue().hasAction(intent.getAction())) {
                any = true;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (receivers.containsKey(entry.getKey())) {
                            entry.getKey().onReceive(appContext, intent);
                        }
                    }
                });
            }
        }
        return any;
    }
}
