/*
 * Keeps a list of listeners for each name. The list is created on the first add, an equal listener
 * is not added twice, and reads return copies.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners that the engine's services register under a name (a property, an event type, a listener name).
 */
public class ListenerRegistry<L> {
    /**
     * Keys must be non-null, because ConcurrentHashMap rejects a null key. The copy-on-write lists
     * let readers copy them while other threads add or remove.
     */
    private final Map<String, List<L>> listeners = new ConcurrentHashMap<String, List<L>>();

    public void addListener(String name, L listener) {
        List<L> list = listeners.get(name);
        if (list == null) {
            // The second lookup under the lock makes threads that add the first listener for a
            // name share one list, so no listener is lost to a list that gets replaced.
            synchronized (listeners) {
                list = listeners.get(name);
                if (list == null) {
                    list = new CopyOnWriteArrayList<L>();
                    listeners.put(name, list);
                }
            }
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void subscribe(String name, L listener) {
        addListener(name, listener);
    }

    public void removeListener(String name, L listener) {
        List<L> list = listeners.get(name);
        if (list != null) {
            // Removing the last listener leaves an empty list under the name.
            list.remove(listener);
        }
    }

    public List<L> getListeners(String name) {
        List<L> list = listeners.get(name);
        // An unknown name yields an immutable empty list; otherwise the caller gets its own copy,
        // which later registrations do not change.
        return list == null ? Collections.<L>emptyList() : new ArrayList<L>(list);
    }
}
