/*
 * Static helpers that wrap the JDK's collection, map and array utilities so callers can pass null
 * in most places. Factory methods hand out fresh mutable ArrayList, HashMap and HashSet instances
 * or the JDK's shared immutable empties; copy methods turn a null source into a new empty
 * container. Hashing, equality and text helpers forward to Arrays and Collections or apply the
 * same formulas by hand. No method keeps state, and several are aliases of one another.
 */
package com.fenvetra.ee.util.collections;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Null-safe helpers on collections, maps and arrays: a null collection counts as an empty one.
 */
public final class CollectionUtil {

    private CollectionUtil() {
    }

    public static <T> List<T> emptyList() {
        // Shared immutable instance: adding to it throws UnsupportedOperationException, so a
        // caller that fills a list needs newList instead.
        return Collections.emptyList();
    }

    public static <K, V> Map<K, V> emptyMap() {
        return Collections.emptyMap();
    }

    public static <T> Set<T> emptySet() {
        return Collections.emptySet();
    }

    public static <T> List<T> newList() {
        return new ArrayList<T>();
    }

    public static <K, V> Map<K, V> newMap() {
        return new HashMap<K, V>();
    }

    public static <K, V> Map<K, V> newMap(int capacity) {
        return new HashMap<K, V>(capacity);
    }

    public static Map<String, String> newPropertyMap() {
        return new HashMap<String, String>();
    }

    public static <T> Set<T> createSet(T[] items) {
        // A null array gives an empty set; duplicates in the array collapse, as HashSet keeps one
        // of each equal item.
        return new HashSet<T>(asList(items));
    }

    public static <T> Set<T> setOf(T[] items) {
        return createSet(items);
    }

    /**
     * A mutable list of the array's items; an empty one for null.
     */
    public static <T> List<T> asList(T[] items) {
        // Arrays.asList alone gives a fixed-size view backed by the array; copying it into an
        // ArrayList lets callers add and remove without touching the array.
        return items == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(items));
    }

    public static <T> List<T> toList(T[] items) {
        return asList(items);
    }

    public static <T> List<T> toList(Collection<? extends T> items) {
        return items == null ? new ArrayList<T>() : new ArrayList<T>(items);
    }

    /**
     * A synchronized view of the collection.
     */
    public static <T> Collection<T> wrap(Collection<T> items) {
        // Each call on the view locks it, but iterating over the view still needs the caller to
        // synchronize on it.
        return Collections.synchronizedCollection(items);
    }

    public static <T> boolean add(Collection<T> target, T item) {
        return target.add(item);
    }

    public static <T> boolean addAll(Collection<T> target, Collection<? extends T> items) {
        // A null source adds nothing and returns false, the same result as a source that changed
        // nothing; target must not be null.
        return items != null && target.addAll(items);
    }

    public static <T> boolean addAll(Collection<T> target, T[] items) {
        return items != null && Collections.addAll(target, items);
    }

    public static <K, V> void putAll(Map<K, V> target, Map<? extends K, ? extends V> items) {
        if (items != null) {
            target.putAll(items);
        }
    }

    public static <K, V> Map<K, V> copyOf(Map<K, V> map) {
        return map == null ? new HashMap<K, V>() : new HashMap<K, V>(map);
    }

    public static <K> Set<K> keySet(Map<K, ?> map) {
        return map == null ? new HashSet<K>() : new HashSet<K>(map.keySet());
    }

    public static <K> Set<K> getKeys(Map<K, ?> map) {
        return keySet(map);
    }

    public static <V> List<V> valuesOf(Map<?, V> map) {
        return map == null ? new ArrayList<V>() : new ArrayList<V>(map.values());
    }

    public static <T> T removeAt(List<T> list, int index) {
        // Removes by position, not by value; an index outside 0 to size minus one throws
        // IndexOutOfBoundsException.
        return list.remove(index);
    }

    public static int size(Collection<?> items) {
        return items == null ? 0 : items.size();
    }

    public static int sizeOf(Collection<?> items) {
        return size(items);
    }

    public static <T extends Comparable<? super T>> void sort(List<T> list) {
        Collections.sort(list);
    }

    public static <T> void sort(List<T> list, Comparator<? super T> order) {
        Collections.sort(list, order);
    }

    /**
     * Fills the array with the collection's items, in its order, and returns it.
     */
    public static <T> T[] toArray(Collection<? extends T> items, T[] array) {
        // An array big enough is filled and returned, with the slot after the last item set to
        // null if room is left; a shorter one is left as it was and a new array of the same type
        // is returned.
        return items.toArray(array);
    }

    public static <T> T[] toArray(T[] array, Collection<? extends T> items) {
        return items.toArray(array);
    }

    public static <T> void copyToArray(Collection<? extends T> items, T[] array) {
        // The returned array is dropped, so the passed one is filled only when it has at least
        // items.size() slots.
        items.toArray(array);
    }

    public static long[] toLongArray(Collection<Long> items) {
        if (items == null) {
            // Unlike the other converters, null gives null rather than an empty array.
            return null;
        }
        long[] result = new long[items.size()];
        int i = 0;
        for (Long item : items) {
            // Unboxing a null item throws NullPointerException.
            result[i++] = item;
        }
        return result;
    }

    public static boolean arrayEquals(Object[] a, Object[] b) {
        // Shallow: nested arrays match only when they are the same object, whereas arraysEqual
        // compares them by content, so two arrays that each hold a distinct int array of 1 differ
        // here and match there.
        return Arrays.equals(a, b);
    }

    public static boolean arraysEqual(Object[] a, Object[] b) {
        return Arrays.deepEquals(a, b);
    }

    public static boolean equalsArray(Object[] a, Object[] b) {
        return Arrays.equals(a, b);
    }

    public static int arrayHashCode(Object[] items) {
        return Arrays.hashCode(items);
    }

    public static int hashArray(Object[] items) {
        return Arrays.hashCode(items);
    }

    public static int deepHashCode(Object[] items) {
        return Arrays.deepHashCode(items);
    }

    public static int computeHashCode(Collection<?> items) {
        return hashOfCollection(items);
    }

    public static int hashCodeOf(Collection<?> items) {
        return hashOfCollection(items);
    }

    /**
     * The hash of the items in their order, 0 for null.
     */
    public static int hashOfCollection(Collection<?> items) {
        if (items == null) {
            return 0;
        }
        int result = 1;
        for (Object item : items) {
            // The List.hashCode formula: for items 1 and 2 the result goes 1, then 31*1+1 = 32,
            // then 31*32+2 = 994. For a set, the order of iteration decides the value.
            result = 31 * result + (item == null ? 0 : item.hashCode());
        }
        return result;
    }

    public static int hashOfMap(Map<?, ?> map) {
        return map == null ? 0 : map.hashCode();
    }

    public static String arrayToString(Object[] items) {
        return Arrays.toString(items);
    }

    public static String collectionToString(Collection<?> items) {
        return String.valueOf(items);
    }

    public static String mapToString(Map<?, ?> map) {
        return String.valueOf(map);
    }

    public static String join(Collection<?> items) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            for (Iterator<?> it = items.iterator(); it.hasNext(); ) {
                sb.append(it.next());
                if (it.hasNext()) {
                    // The separator goes only between items, so a and b give "a, b"; null or an
                    // empty collection gives an empty string.
                    sb.append(", ");
                }
            }
        }
        return sb.toString();
    }

    public static String describe(Object[] items) {
        // The count leads the text, as in "2 [a, b]"; a null array gives the text null.
        return items == null ? String.valueOf((Object) null) : items.length + " " + Arrays.toString(items);
    }

    public static String describe(Collection<?> items) {
        return items == null ? String.valueOf((Object) null) : items.size() + " " + items;
    }

    /**
     * An array, a collection or any other object as text for a log line.
     */
    public static String toDisplayString(Object value) {
        if (value != null && value.getClass().isArray()) {
            // java.lang.reflect.Array reads primitive arrays too, which a cast to Object[] could
            // not: an int array of 1 and 2 prints as [1, 2].
            int length = Array.getLength(value);
            List<Object> items = new ArrayList<Object>(length);
            for (int i = 0; i < length; i++) {
                items.add(Array.get(value, i));
            }
            return items.toString();
        }
        return String.valueOf(value);
    }
}
