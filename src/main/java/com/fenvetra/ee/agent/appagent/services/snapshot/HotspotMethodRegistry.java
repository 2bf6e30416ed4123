/*
 * Keeps a concurrent map from class name to a set of method names and turns it into
 * instrumentation rules or snapshot output. Callers add, check and remove one class/method pair at
 * a time. registerTo then adds a StringMatchRule per class with a non-empty set to an
 * InstrumentationSession, and dispatchMethods writes each class's methods to an XmlSnapshotWriter
 * in a non-exit group and an exit group. The excludeMode fixed at construction goes to every rule
 * and to the exit test, and all rules from one registry share a single SnapshotEventLogger.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.boot.hotspot.HotspotDirectory;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.javaspecific.SafeMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

class HotspotMethodRegistry {
    /**
     * Sets are never taken out of the map, so a class whose methods were all removed stays as a
     * key with an empty set. registerTo skips such a class, and dispatchMatching writes nothing
     * for it.
     */
    private final SafeMap<String, Set<String>> methodsByClass;

    private final boolean excludeMode;

    private final SnapshotEventLogger helper;

    private HotspotMethodRegistry(boolean excludeMode, HotspotTable hotspots) {
        methodsByClass = new SafeMap<String, Set<String>>();
        this.excludeMode = excludeMode;
        helper = new SnapshotEventLogger(hotspots);
    }

    HotspotMethodRegistry(boolean excludeMode, HotspotTable hotspots, AccessTag nullObj) {
        this(excludeMode, hotspots);
    }

    boolean containsEntry(String className, String methodName) {
        return containsIn(methodsByClass, className, methodName);
    }

    boolean addEntry(String className, String methodName) {
        return addIn(methodsByClass, className, methodName);
    }

    boolean removeEntry(String className, String methodName) {
        return removeIn(methodsByClass, className, methodName);
    }

    void logRegistry(String prefix) {
        ExitPointConfigurator.getLogger().info(prefix);
        Set<String> classes = methodsByClass.keySet();
        for (String className : classes) {
            ExitPointConfigurator.getLogger().info(className + " " + methodsByClass.get(className));
            if (SnapshotFlags.loopGuard) break;
        }
    }

    void registerTo(InstrumentationSession s) {
        Set<String> classes = methodsByClass.keySet();
        for (String className : classes) {
            Set<String> methods = methodsByClass.get(className);
            if (methods.size() > 0) {
                s.addMatchRule(new StringMatchRule(className, methods, excludeMode, helper));
            }
            if (SnapshotFlags.loopGuard) break;
        }
    }



    void dispatchMethods(XmlSnapshotWriter writer) {
        Set<String> classes = methodsByClass.keySet();
        for (String className : classes) {
            Set<String> methodList = methodsByClass.get(className);
            // Non-exit methods first, then exit methods.
            dispatchMatching(false, className, methodList, writer);
            dispatchMatching(true, className, methodList, writer);
            if (SnapshotFlags.loopGuard) break;
        }
    }

    private void dispatchMatching(boolean flag, String className, Set<String> methodList, XmlSnapshotWriter writer) {
        List<String> list = new ArrayList<String>(methodList.size());
        for (String methodName : methodList) {
            // flag selects which exit-test result is kept, so the two calls from dispatchMethods
            // together place each method in exactly one group, unless SnapshotFlags.loopGuard ends
            // the loop early.
            boolean dispatchable = HotspotDirectory.isHotspotMethodExit(className, methodName, excludeMode);
            if (dispatchable == flag) list.add(methodName);
            if (SnapshotFlags.loopGuard) break;
        }
        // An empty group writes nothing, so a class whose methods are all exit methods produces
        // only the exit entry.
        if (list.size() > 0) {
            writer.addEntryWithFlag(className, list.toArray(new String[list.size()]), flag);
        }
    }

    private boolean containsIn(SafeMap<String, Set<String>> publishMap, String className, String methodName) {
        Set<String> methods = publishMap.get(className);
        if (methods != null) {
            return methods.contains(methodName);
        }
        return false;
    }

    private boolean addIn(SafeMap<String, Set<String>> publishMap, String className, String methodName) {
        Set<String> methods;
        methods = publishMap.get(className);
        if (methods == null) {
            // Two threads may both find no set here. putIfAbsent lets only one new set into the
            // map and returns it to the other thread, so both add to the same set and the losing
            // empty set is dropped.
            Set<String> newMethods = CollectionUtil.setOf(new String[0]);
            methods = publishMap.putIfAbsent(className, newMethods);
            if (methods == null) {
                // There was no previous entry in the map.
                // Use the new method list
                methods = newMethods;
            }
        }
        // Returns true only when the method was not already in the class's set, so a duplicate add
        // returns false.
        return methods.add(methodName);
    }

    private boolean removeIn(SafeMap<String, Set<String>> publishMap, String className, String methodName) {
        // An unknown class returns false; the class keeps its set even when this removes the last
        // method.
        if (publishMap.containsKey(className)) {
            Set<String> methods = publishMap.get(className);
            return methods.remove(methodName);
        }
        return false;
    }
}
