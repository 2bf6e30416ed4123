/*
 * Registers methods by class and method name, giving each a dense index in registration order and
 * keeping with it a map of signatures, an exit flag and a trivial flag. isExitArray mirrors the
 * exit flags by index for fast reads. Registering and setting create the entry on first use, while
 * isHotspotMethodExit, isMethodTrivial and getMethodSignatureMap only read and treat an unknown
 * method as absent.
 */
package com.fenvetra.ee.agent.appagent.boot.hotspot;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The methods that hotspot snapshots record. Each gets an index; {@link #isExitArray} tells by index whether
 * the method was registered with an exit point signature.
 */
public class HotspotDirectory {

    public static volatile boolean[] isExitArray = new boolean[0];

    private static final Map<String, Entry> methods = new ConcurrentHashMap<String, Entry>();

    private static final class Entry {
        final int index;
        final ConcurrentHashMap<Long, Long> signatures = new ConcurrentHashMap<Long, Long>();
        boolean exit;
        volatile boolean trivial;

        Entry(int index) {
            this.index = index;
        }
    }

    private static synchronized Entry entry(String className, String methodName) {
        // The key joins the two names with a dot, so ("a.b", "c") and ("a", "b.c") share one
        // entry.
        String key = className + '.' + methodName;
        Entry entry = methods.get(key);
        if (entry == null) {
            // The index is the map size before insertion: the first method gets 0, the third gets
            // 2; the synchronized method keeps two new methods from taking one index.
            entry = new Entry(methods.size());
            methods.put(key, entry);
            // The array grows by one slot per new method and is swapped in whole, so readers see
            // either the old array or the new one.
            boolean[] grown = new boolean[entry.index + 1];
            System.arraycopy(isExitArray, 0, grown, 0, isExitArray.length);
            isExitArray = grown;
        }
        return entry;
    }

    public static void registerHotspotMethod(String className, String methodName, boolean containsInnerLoops,
                                             String signatureRef) {
        Entry entry = entry(className, methodName);
        // A non-null signature reference marks the method as an exit; nothing here clears that
        // flag.
        if (signatureRef != null) {
            entry.exit = true;
            isExitArray[entry.index] = true;
        }
    }

    public static void registerGenericClassHotspotMethod(String className, String methodName,
                                                         boolean containsInnerLoops) {
        entry(className, methodName);
    }

    public static void defineMethodSignature(String className, String methodName, long signature, long reference) {
        entry(className, methodName).signatures.put(signature, reference);
    }

    public static ConcurrentHashMap<Long, Long> getMethodSignatureMap(String className, String methodName) {
        Entry entry = methods.get(className + '.' + methodName);
        // Returns the live map rather than a copy, and null for an unregistered method.
        return entry == null ? null : entry.signatures;
    }

    public static int getHotspotMethodIndex(String className, String methodName) {
        // Registers the method if it is unknown, so an index is always returned.
        return entry(className, methodName).index;
    }

    public static boolean isHotspotMethodExit(String className, String methodName, boolean excludeMode) {
        Entry entry = methods.get(className + '.' + methodName);
        // Exclude mode gives false whatever was registered.
        return !excludeMode && entry != null && entry.exit;
    }

    public static boolean isMethodTrivial(String className, String methodName) {
        Entry entry = methods.get(className + '.' + methodName);
        return entry != null && entry.trivial;
    }

    public static void setMethodTrivial(String className, String methodName, boolean trivial) {
        entry(className, methodName).trivial = trivial;
    }
}
