/*
 * Checks that the shared listener registry ignores a null listener, keeps one entry when the same
 * listener is added twice, and notifies no one after clearing.
 */
package com.cmcm.cmgame.home;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class ListenerRegistryTest {
    @Test
    public void ignoresNullAndRepeatedListenersAndClears() {
        ListenerRegistry registry = ListenerRegistry.getInstance();
        // The registry is one shared instance, so listeners left by other tests are removed first.
        registry.clearListeners();
        final AtomicInteger calls = new AtomicInteger();
        ListenerRegistry.Listener listener = new ListenerRegistry.Listener() {
            @Override
            public void onChanged() {
                calls.incrementAndGet();
            }
        };
        registry.addListener(null);
        registry.addListener(listener);
        registry.addListener(listener);
        registry.notifyListeners();
        assertEquals(1, calls.get());

        registry.clearListeners();
        registry.notifyListeners();
        assertEquals(1, calls.get());
    }
}
