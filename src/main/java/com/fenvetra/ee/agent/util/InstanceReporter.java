/*
 * Parses the configured list into class and member pairs and, while the list is non-empty, keeps
 * this task scheduled with a 60-second delay. Each run scans every loaded class, reads the named
 * static field declared by each matching class, and passes any non-null value to the listener with
 * the class and member names.
 */
package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledHandle;
import com.fenvetra.ee.util.spi.Scheduler;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Every minute, reads the configured static members of loaded classes (a comma-separated list of
 * class#member entries) and hands the objects they hold to the listener.
 */
public class InstanceReporter implements JavaSpecificHook {
    private static final long PERIOD_SECONDS = 60L;

    private final BciEngineContext context;
    private final Scheduler scheduler;
    private final ObjectTrackingListener listener;
    /**
     * Replaced as a whole on each configure and never changed in place, so run can read it without
     * locking.
     */
    private volatile List<String[]> members = new ArrayList<String[]>();
    private ScheduledHandle handle;

    public InstanceReporter(BciEngineContext context, Scheduler scheduler, ObjectTrackingListener listener) {
        this.context = context;
        this.scheduler = scheduler;
        this.listener = listener;
    }

    public synchronized void configure(String entries) {
        List<String[]> parsed = new ArrayList<String[]>();
        if (entries != null) {
            for (String entry : entries.split(",")) {
                int hash = entry.indexOf('#');
                // Needs text on both sides of the '#': "com.x.Cache#INSTANCE" gives
                // {"com.x.Cache", "INSTANCE"}, while "#INSTANCE" and "com.x.Cache#" are skipped.
                if (hash > 0 && hash < entry.length() - 1) {
                    parsed.add(new String[]{entry.substring(0, hash).trim(), entry.substring(hash + 1).trim()});
                }
            }
        }
        members = parsed;
        // An empty list cancels the task and a first non-empty one starts it. Swapping one
        // non-empty list for another keeps the running schedule.
        if (parsed.isEmpty() && handle != null) {
            handle.cancel(false);
            handle = null;
        } else if (!parsed.isEmpty() && handle == null) {
            handle = scheduler.scheduleWithFixedDelay(this, PERIOD_SECONDS, PERIOD_SECONDS, AgentTimeUnit.SECONDS);
        }
    }

    public void run() {
        List<String[]> current = members;
        if (current.isEmpty()) {
            return;
        }
        for (Class<?> cls : context.getInstrumentation().getAllLoadedClasses()) {
            for (String[] member : current) {
                // The same class name loaded by several class loaders matches once for each loaded
                // class.
                if (cls.getName().equals(member[0])) {
                    report(cls, member[1]);
                }
            }
        }
    }

    private void report(Class<?> cls, String memberName) {
        try {
            Field field = cls.getDeclaredField(memberName);
            if (Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                Object value = field.get(null);
                if (value != null) {
                    listener.trackInstance(value, cls.getName(), memberName);
                }
            }
        } catch (NoSuchFieldException | IllegalAccessException | RuntimeException e) {
            // a member that cannot be read is not reported
        }
    }
}
