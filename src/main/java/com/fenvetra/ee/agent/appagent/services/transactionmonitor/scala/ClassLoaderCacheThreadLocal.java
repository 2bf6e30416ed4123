/*
 * Gives each thread its own empty WeakHashMap from class loader to class cache, created the first
 * time that thread reads it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

final class ClassLoaderCacheThreadLocal extends ThreadLocal<Map<ClassLoader, Map<String, WeakReference<Class<?>>>>> {
    @Override
    protected Map<ClassLoader, Map<String, WeakReference<Class<?>>>> initialValue() {
        return new WeakHashMap<ClassLoader, Map<String, WeakReference<Class<?>>>>();
    }
}
