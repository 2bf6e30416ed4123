package com.fenvetra.ee.util.collections;

import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.Scheduler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A concurrent map whose entries expire: every sweep interval the scheduler looks for entries
 * older than the expiry time, hands each key to onExpire, then drops the entry.
 */
public abstract class ExpiringCache<K, V> {

    private static final class Entry<V> {
        final V value;
        /**
         * Age counts from the put: a get does not renew it, and putting the key again starts it
         * over.
         */
        final long created = System.currentTimeMillis();

        Entry(V value) {
            this.value = value;
        }
    }

    private final ConcurrentHashMap<K, Entry<V>> entries = new ConcurrentHashMap<K, Entry<V>>();
    private final long expireAfterMillis;

    protected ExpiringCache(Scheduler scheduler, long expireAfterMillis, long sweepIntervalMillis) {
        this.expireAfterMillis = expireAfterMillis;
        scheduler.scheduleAtFixedRate(new JavaSpecificHook() {
            public void run() {
                sweep();
            }
        }, sweepIntervalMillis, sweepIntervalMillis, AgentTimeUnit.MILLISECONDS);
    }

    /**
     * Called for each key whose entry has expired, before the entry goes.
     */
    public abstract V onExpire(K key);

    public V get(K key) {
        Entry<V> e = entries.get(key);
        return e == null ? null : e.value;
    }

    public V put(K key, V value) {
        Entry<V> old = entries.put(key, new Entry<V>(value));
        return old == null ? null : old.value;
    }

    public V remove(K key) {
        Entry<V> old = entries.remove(key);
        return old == null ? null : old.value;
    }

    void sweep() {
        // Entries made before this instant expire. For example, at time 10000 with a 3000 ms
        // expiry, an entry made at 6999 goes and one made at 7000 stays.
        long oldest = System.currentTimeMillis() - expireAfterMillis;
        // Iteration over a ConcurrentHashMap never throws ConcurrentModificationException while
        // puts and removes go on meanwhile.
        for (Map.Entry<K, Entry<V>> e : entries.entrySet()) {
            if (e.getValue().created < oldest) {
                onExpire(e.getKey());
                // Removes only this very entry. If the key was put again after the check, the
                // newer entry has another Entry object and stays.
                entries.remove(e.getKey(), e.getValue());
            }
        }
    }
}
