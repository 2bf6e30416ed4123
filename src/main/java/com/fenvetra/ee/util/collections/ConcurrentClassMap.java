/*
 * Keeps entries in a ConcurrentHashMap whose keys are holder objects and whose values are either
 * the values themselves or references to them. Weak and soft key and value references are
 * registered with one shared queue; purgeStale drains it and removes the matching entries, and
 * most public reads and writes call it first, so cleanup happens on use rather than on a thread of
 * its own. Lookups wrap the caller's key in a short-lived strong holder whose hash and equality
 * match those of the stored holder. With identity on, keys match by reference and identity hash
 * instead of equals and hashCode.
 */
package com.fenvetra.ee.util.collections;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * A concurrent map that may hold its keys and its values weakly or softly, so that a class or a
 * class loader used as a key does not stay loaded for the map's sake. An entry whose key or value
 * the garbage collector has taken drops out of the map. Null keys and values are not allowed.
 */
public class ConcurrentClassMap<K, V> extends AbstractMap<K, V> implements ConcurrentMap<K, V> {

    /**
     * Keys are KeyHolder wrappers; values are the raw value when strong, else a WeakValue or
     * SoftValue.
     */
    private final ConcurrentHashMap<Object, Object> table;
    private final ConcurrentReferenceHashMap$ReferenceType keyType;
    private final ConcurrentReferenceHashMap$ReferenceType valueType;
    /**
     * Set only by the Option constructor; the other constructors compare keys with equals.
     */
    private final boolean identity;
    /**
     * Every weak or soft key and value made by this map is registered here, so purgeStale learns
     * of each one the collector clears.
     */
    private final ReferenceQueue<Object> queue = new ReferenceQueue<Object>();

    public ConcurrentClassMap() {
        // Weak keys and strong values: an entry goes once nothing else holds its key.
        this(16, ConcurrentReferenceHashMap$ReferenceType.WEAK, ConcurrentReferenceHashMap$ReferenceType.STRONG, false);
    }

    public ConcurrentClassMap(ConcurrentReferenceHashMap$ReferenceType keyType,
                              ConcurrentReferenceHashMap$ReferenceType valueType) {
        this(16, keyType, valueType, false);
    }

    public ConcurrentClassMap(int capacity, ConcurrentReferenceHashMap$ReferenceType keyType,
                              ConcurrentReferenceHashMap$ReferenceType valueType) {
        this(capacity, keyType, valueType, false);
    }

    public ConcurrentClassMap(ConcurrentReferenceHashMap$Option option) {
        this(16, ConcurrentReferenceHashMap$ReferenceType.WEAK, ConcurrentReferenceHashMap$ReferenceType.STRONG,
                option == ConcurrentReferenceHashMap$Option.IDENTITY_COMPARISONS);
    }

    private ConcurrentClassMap(int capacity, ConcurrentReferenceHashMap$ReferenceType keyType,
                               ConcurrentReferenceHashMap$ReferenceType valueType, boolean identity) {
        this.table = new ConcurrentHashMap<Object, Object>(capacity);
        this.keyType = keyType;
        this.valueType = valueType;
        this.identity = identity;
    }

    private interface KeyHolder {
        Object key();
    }

    private final class StrongKey implements KeyHolder {
        private final Object key;

        StrongKey(Object key) {
            this.key = key;
        }

        public Object key() {
            return key;
        }

        public int hashCode() {
            // Uses the same formula as the weak and soft holders, so a probe lands in the bucket
            // of the stored holder.
            return identity ? System.identityHashCode(key) : key.hashCode();
        }

        public boolean equals(Object o) {
            return o instanceof KeyHolder && sameKey(key, ((KeyHolder) o).key());
        }
    }

    private final class WeakKey extends WeakReference<Object> implements KeyHolder {
        private final int hash;

        WeakKey(Object key) {
            super(key, queue);
            // The hash is taken while the key is alive and kept, since once the referent is
            // cleared get() returns null and the entry must still be found in its bucket for
            // removal.
            this.hash = identity ? System.identityHashCode(key) : key.hashCode();
        }

        public Object key() {
            return get();
        }

        public int hashCode() {
            return hash;
        }

        public boolean equals(Object o) {
            // Once cleared, get() is null and sameKey fails, so only this identity test lets
            // purgeStale find the entry by passing the reference itself.
            return o == this || (o instanceof KeyHolder && sameKey(get(), ((KeyHolder) o).key()));
        }
    }

    private final class SoftKey extends SoftReference<Object> implements KeyHolder {
        private final int hash;

        SoftKey(Object key) {
            super(key, queue);
            this.hash = identity ? System.identityHashCode(key) : key.hashCode();
        }

        public Object key() {
            return get();
        }

        public int hashCode() {
            return hash;
        }

        public boolean equals(Object o) {
            return o == this || (o instanceof KeyHolder && sameKey(get(), ((KeyHolder) o).key()));
        }
    }

    /**
     * A weak or soft value remembers its table key, so that the entry can go when it is cleared.
     */
    private static final class WeakValue extends WeakReference<Object> {
        /**
         * The table's key holder, not the caller's key, so the entry can be removed when this
         * value is cleared.
         */
        final Object tableKey;

        WeakValue(Object value, Object tableKey, ReferenceQueue<Object> queue) {
            super(value, queue);
            this.tableKey = tableKey;
        }
    }

    private static final class SoftValue extends SoftReference<Object> {
        final Object tableKey;

        SoftValue(Object value, Object tableKey, ReferenceQueue<Object> queue) {
            super(value, queue);
            this.tableKey = tableKey;
        }
    }

    private boolean sameKey(Object a, Object b) {
        if (a == null || b == null) {
            return false;
        }
        // A cleared holder yields null and so never matches anything, not even another cleared
        // holder.
        return identity ? a == b : a == b || a.equals(b);
    }

    private Object newKey(Object key) {
        switch (keyType) {
            case WEAK:
                return new WeakKey(key);
            case SOFT:
                return new SoftKey(key);
            default:
                return new StrongKey(key);
        }
    }

    private Object lookupKey(Object key) {
        // A strong holder serves for every key type because it only lives for one call, and its
        // hash and equality match the weak and soft holders.
        return new StrongKey(key);
    }

    private Object newValue(Object value, Object tableKey) {
        switch (valueType) {
            case WEAK:
                return new WeakValue(value, tableKey, queue);
            case SOFT:
                return new SoftValue(value, tableKey, queue);
            default:
                // Strong values are stored bare; unwrap tells them apart by type.
                return value;
        }
    }

    @SuppressWarnings("unchecked")
    private V unwrap(Object stored) {
        if (stored instanceof WeakValue || stored instanceof SoftValue) {
            return (V) ((Reference<?>) stored).get();
        }
        return (V) stored;
    }

    private static void requireNonNull(Object key, Object value) {
        if (key == null || value == null) {
            throw new NullPointerException();
        }
    }

    /**
     * Drops the entries whose key or value has been collected.
     */
    public void purgeStale() {
        Reference<?> ref;
        while ((ref = queue.poll()) != null) {
            if (ref instanceof WeakValue) {
                // The two-argument remove drops the entry only while it still maps to this
                // reference, so a newer value put under the same key survives.
                table.remove(((WeakValue) ref).tableKey, ref);
            } else if (ref instanceof SoftValue) {
                table.remove(((SoftValue) ref).tableKey, ref);
            } else {
                // Key holders are the table's own keys, so removing by the reference itself finds
                // the entry.
                table.remove(ref);
            }
        }
    }

    public void purgeExpired() {
        purgeStale();
    }

    public int currentSize() {
        // The count may still include entries whose referent was cleared but not yet queued, and
        // it is only a snapshot under concurrent change.
        purgeStale();
        return table.size();
    }

    public int size() {
        return currentSize();
    }

    public boolean isEmpty() {
        return currentSize() == 0;
    }

    public V get(Object key) {
        if (key == null) {
            // A null key gives null instead of throwing, unlike put, which rejects it.
            return null;
        }
        purgeStale();
        return unwrap(table.get(lookupKey(key)));
    }

    public boolean containsKey(Object key) {
        // A collected weak or soft value counts as absent, because get unwraps it to null.
        return get(key) != null;
    }

    public V put(K key, V value) {
        requireNonNull(key, value);
        purgeStale();
        Object tableKey = newKey(key);
        // The previous value comes back unwrapped, which is null both when there was none and when
        // it had been collected.
        return unwrap(table.put(tableKey, newValue(value, tableKey)));
    }

    public V putIfAbsent(K key, V value) {
        requireNonNull(key, value);
        purgeStale();
        Object tableKey = newKey(key);
        Object stored = newValue(value, tableKey);
        while (true) {
            // Each attempt reuses the same holder and stored value.
            Object old = table.putIfAbsent(tableKey, stored);
            if (old == null) {
                return null;
            }
            V oldValue = unwrap(old);
            if (oldValue != null) {
                // A live value wins and is returned; the new value is not stored.
                return oldValue;
            }
            // the old value was collected: take its place
            if (table.replace(lookupKey(key), old, stored)) {
                // If another thread changed or removed the entry in between, replace fails and the
                // loop tries again from putIfAbsent.
                return null;
            }
        }
    }

    public V remove(Object key) {
        if (key == null) {
            return null;
        }
        purgeStale();
        return unwrap(table.remove(lookupKey(key)));
    }

    public boolean remove(Object key, Object value) {
        if (key == null || value == null) {
            return false;
        }
        Object tableKey = lookupKey(key);
        Object stored = table.get(tableKey);
        // Compares with equals on the unwrapped value, and the final remove succeeds only if the
        // stored object is still the one read, so a concurrent change makes this return false.
        return stored != null && value.equals(unwrap(stored)) && table.remove(tableKey, stored);
    }

    public boolean replace(K key, V oldValue, V newValue) {
        requireNonNull(key, newValue);
        Object tableKey = lookupKey(key);
        Object stored = table.get(tableKey);
        // A collected value unwraps to null and so never matches oldValue.
        if (stored == null || oldValue == null || !oldValue.equals(unwrap(stored))) {
            return false;
        }
        // The new stored value gets a fresh holder as its tableKey, while the table keeps its
        // existing key object.
        return table.replace(tableKey, stored, newValue(newValue, newKey(key)));
    }

    public V replace(K key, V value) {
        requireNonNull(key, value);
        Object tableKey = lookupKey(key);
        Object stored = table.get(tableKey);
        // Returns null when the key is absent or when the entry changed between get and replace;
        // nothing is stored then.
        if (stored == null || !table.replace(tableKey, stored, newValue(value, newKey(key)))) {
            return null;
        }
        // Can be null even on success, when the replaced value had been collected.
        return unwrap(stored);
    }

    public void clear() {
        table.clear();
        // Draining the queue drops references of the entries just removed, so later purges do not
        // walk them.
        while (queue.poll() != null) {
            // drop what the collector queued for the old entries
        }
    }

    public Set<Map.Entry<K, V>> entrySet() {
        purgeStale();
        return new AbstractSet<Map.Entry<K, V>>() {
            public Iterator<Map.Entry<K, V>> iterator() {
                // The iterator works on a snapshot taken when iterator() is called; entries added
                // or removed later are not seen.
                List<Map.Entry<K, V>> entries = new ArrayList<Map.Entry<K, V>>();
                for (Map.Entry<Object, Object> e : table.entrySet()) {
                    @SuppressWarnings("unchecked")
                    K key = (K) ((KeyHolder) e.getKey()).key();
                    V value = unwrap(e.getValue());
                    // Entries whose key or value the collector cleared since the last purge are
                    // skipped.
                    if (key != null && value != null) {
                        entries.add(new AbstractMap.SimpleImmutableEntry<K, V>(key, value));
                    }
                }
                final Iterator<Map.Entry<K, V>> it = entries.iterator();
                return new Iterator<Map.Entry<K, V>>() {
                    private Map.Entry<K, V> last;

                    public boolean hasNext() {
                        return it.hasNext();
                    }

                    public Map.Entry<K, V> next() {
                        last = it.next();
                        return last;
                    }

                    public void remove() {
                        // Removes by key from the live map, whatever value the key holds by then.
                        ConcurrentClassMap.this.remove(last.getKey());
                    }
                };
            }

            public int size() {
                // Purges first, so the count may differ from the number of entries the snapshot
                // iterator yields.
                return ConcurrentClassMap.this.size();
            }
        };
    }
}
