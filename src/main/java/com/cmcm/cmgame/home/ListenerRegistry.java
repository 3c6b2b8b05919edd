/*
 * Process-wide list of change listeners, created lazily through a holder class. Adding ignores
 * null and any listener already present by equals, so each one is called once per notify, in the
 * order added. Every method locks the instance, so a notify never overlaps an add or clear.
 */
package com.cmcm.cmgame.home;

import java.util.ArrayList;
import java.util.List;

public class ListenerRegistry {
    private List<Listener> listeners = new ArrayList<>();

    private static final class InstanceHolder {
        private static final ListenerRegistry INSTANCE = new ListenerRegistry();
    }

    public static ListenerRegistry getInstance() {
        return ListenerRegistry.InstanceHolder.INSTANCE;
    }

    private ListenerRegistry() {
    }

    public synchronized void notifyListeners() {
        for (Listener listener : listeners) {
            if (listener != null) {
                listener.onChanged();
            }
        }
    }

    public synchronized void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void clearListeners() {
        listeners.clear();
    }

    public interface Listener {
        void onChanged();
    }
}
