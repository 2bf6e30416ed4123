/*
 * computeSize walks the object graph depth-first on explicit stacks rather than by recursion, so a
 * deep graph cannot overflow the thread stack. An identity map stops shared or cyclic references
 * from being counted twice. shallowSize supplies each object's own bytes. After the walk,
 * notifyListeners reports the total to every event listener, and to the threshold listeners for
 * each enabled limit it passes. setRecursive and setRetained both only switch deep traversal.
 */
package com.fenvetra.ee.util.memory;

import com.fenvetra.ee.util.logging.AgentLogger;

import java.lang.instrument.Instrumentation;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Measures an object's heap size: the JVM's own figure where the agent has Instrumentation, an
 * estimate from its fields and array lengths where not. With deep traversal it adds each object
 * that the object refers to, once, down to maxDepth references and up to maxSize bytes; arrays,
 * collections and strings past their thresholds count without their contents. Classes that the
 * filter excludes are not entered.
 */
public class ObjectSizeCalculator extends AbstractMemorySizer implements ObjectSizer {

    /**
     * Header and reference sizes assumed by the estimates made when no Instrumentation is present.
     */
    private static final int HEADER = 16;
    private static final int REFERENCE = 8;

    /**
     * For maxDepth and maxSize, 0 or less means no limit, because both checks need a positive
     * value.
     */
    private int maxDepth;
    private int maxSize;
    private int primaryLimit;
    private int secondaryLimit;
    private boolean primaryLimitEnabled;
    private boolean secondaryLimitEnabled;
    /**
     * Copy-on-write lists: notification iterates a snapshot, so a listener added meanwhile is not
     * called for that measurement.
     */
    private final List<MemoryThresholdListener> thresholdListeners = new CopyOnWriteArrayList<MemoryThresholdListener>();
    private final List<MemoryEventListener> eventListeners = new CopyOnWriteArrayList<MemoryEventListener>();

    public ObjectSizeCalculator(Instrumentation instrumentation, AgentLogger logger) {
        super(instrumentation, logger);
        this.filter = new ClassFilter(logger);
    }

    public void setRecursive(boolean recursive) {
        setDeepTraversal(recursive);
    }

    public void setRetained(boolean retained) {
        setDeepTraversal(retained);
    }

    public long sizeOf(Object o, String targetName, long extraSize) {
        return measure(o, targetName, extraSize);
    }

    public void setMaxDepth(int maxDepth) {
        this.maxDepth = maxDepth;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setPrimaryLimit(int limit) {
        this.primaryLimit = limit;
    }

    public void setPrimaryLimitEnabled(boolean enabled) {
        this.primaryLimitEnabled = enabled;
    }

    public void setSecondaryLimit(int limit) {
        this.secondaryLimit = limit;
    }

    public void setSecondaryLimitEnabled(boolean enabled) {
        this.secondaryLimitEnabled = enabled;
    }

    public void addListener(MemoryThresholdListener listener) {
        thresholdListeners.add(listener);
    }

    public void addListener(MemoryEventListener listener) {
        eventListeners.add(listener);
    }

    protected long computeSize() {
        long start = System.currentTimeMillis();
        // A negative extraSize is ignored, so the total starts at 0.
        long total = extraSize > 0 ? extraSize : 0;
        IdentityHashMap<Object, Object> seen = new IdentityHashMap<Object, Object>();
        ArrayDeque<Object> objects = new ArrayDeque<Object>();
        ArrayDeque<Integer> depths = new ArrayDeque<Integer>();
        // The two stacks stay in step, since every push and pop touches both, so each popped
        // object gets its own depth.
        objects.push(target);
        depths.push(0);
        while (!objects.isEmpty()) {
            Object o = objects.pop();
            int depth = depths.pop();
            // The target itself is never filtered, even when its class is excluded; an excluded
            // object is neither counted nor entered.
            if (seen.put(o, o) != null || (o != target && filter != null && filter.isExcluded(o.getClass()))) {
                continue;
            }
            total += shallowSize(o);
            // The object that crosses maxSize is still counted, so the total can pass it: with
            // maxSize 100, a total of 96 and a next object of 24, the result is 120. Listeners are
            // still told.
            if (maxSize > 0 && total >= maxSize) {
                break;
            }
            // A String is not entered; shallowSize already accounts for its characters.
            if (!deepTraversal || (maxDepth > 0 && depth >= maxDepth) || o instanceof String) {
                continue;
            }
            // Collections and maps larger than the threshold count only their own shell; one
            // exactly at the threshold is still walked.
            if (o instanceof Collection && ((Collection<?>) o).size() > collectionThreshold
                    || o instanceof Map && ((Map<?, ?>) o).size() > collectionThreshold) {
                continue;
            }
            Class<?> type = o.getClass();
            // Primitive arrays hold no references to follow, and object arrays longer than
            // arrayThreshold count only their shallow size.
            if (type.isArray()) {
                int length = Array.getLength(o);
                if (!type.getComponentType().isPrimitive() && length <= arrayThreshold) {
                    for (int i = 0; i < length; i++) {
                        push(objects, depths, Array.get(o, i), depth + 1);
                    }
                }
                continue;
            }
            // Statics are skipped, as are primitives already in the shallow size and fields that
            // trySetAccessible cannot open.
            for (Class<?> k = type; k != null; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive() || !f.trySetAccessible()) {
                        continue;
                    }
                    try {
                        push(objects, depths, f.get(o), depth + 1);
                    } catch (IllegalAccessException e) {
                        // a field the agent may not read counts as a reference only
                    }
                }
            }
        }
        notifyListeners(total, System.currentTimeMillis() - start);
        return total;
    }

    /**
     * Nulls are dropped here, so a popped object is never null.
     */
    private static void push(ArrayDeque<Object> objects, ArrayDeque<Integer> depths, Object o, int depth) {
        if (o != null) {
            objects.push(o);
            depths.push(depth);
        }
    }

    /**
     * With Instrumentation, a String of at most stringThreshold chars also gets an estimated char
     * array of align(16 + 2 per char), so "hello" adds 32. Without Instrumentation, an array is 16
     * plus its length times its element width, so int[10] is 56 and byte[3] is 24. A plain object
     * is 16, plus 8 per long, double or reference and 4 per other primitive across the hierarchy;
     * an int plus an Object field gives 28, aligned to 32.
     */
    private long shallowSize(Object o) {
        if (instrumentation != null) {
            long size = instrumentation.getObjectSize(o);
            if (o instanceof String && ((String) o).length() <= stringThreshold) {
                size += align(HEADER + ((String) o).length() * 2L);
            }
            return size;
        }
        Class<?> type = o.getClass();
        if (type.isArray()) {
            Class<?> c = type.getComponentType();
            int each = !c.isPrimitive() ? REFERENCE : c == long.class || c == double.class ? 8
                    : c == int.class || c == float.class ? 4 : c == short.class || c == char.class ? 2 : 1;
            return align(HEADER + (long) Array.getLength(o) * each);
        }
        if (o instanceof String) {
            int length = ((String) o).length();
            return align(HEADER + REFERENCE + 8) + (length <= stringThreshold ? align(HEADER + length * 2L) : 0);
        }
        long size = HEADER;
        for (Class<?> k = type; k != null; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    size += f.getType().isPrimitive() && (f.getType() == long.class || f.getType() == double.class) ? 8
                            : f.getType().isPrimitive() ? 4 : REFERENCE;
                }
            }
        }
        return align(size);
    }

    private static long align(long size) {
        // Rounds up to a multiple of 8: 28 becomes 32, and 32 stays 32.
        return (size + 7) & ~7L;
    }

    private void notifyListeners(long total, long duration) {
        for (MemoryEventListener l : eventListeners) {
            l.measured(targetName, total, duration);
        }
        // Limits compare with >, so a total equal to a limit does not fire. A total over both
        // limits calls each threshold listener twice, once per limit.
        if (primaryLimitEnabled && total > primaryLimit) {
            for (MemoryThresholdListener l : thresholdListeners) {
                l.thresholdExceeded(targetName, total, primaryLimit);
            }
        }
        if (secondaryLimitEnabled && total > secondaryLimit) {
            for (MemoryThresholdListener l : thresholdListeners) {
                l.thresholdExceeded(targetName, total, secondaryLimit);
            }
        }
    }
}
