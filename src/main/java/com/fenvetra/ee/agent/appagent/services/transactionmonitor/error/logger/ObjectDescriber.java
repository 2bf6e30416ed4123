package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.reflect.Method;

/**
 * Names the objects that the interceptors see: an object whose class has the naming method is known by what it
 * gives, any other by its class name. A commons-logging log is named by the logger it wraps. The methods' names
 * are hidden strings, left empty.
 */
public final class ObjectDescriber {
    private static final Logger LOG = Logger.getLogger(ObjectDescriber.class.getName());
    /**
     * Caches per class whether the naming method exists, so getMethod runs once per class while
     * its entry stays.
     */
    private static final BoundedClassStateMap states = new BoundedClassStateMap();
    private static final String[] METHODS = {"", ""};

    enum State {
        NAMED,
        UNNAMED
    }

    private ObjectDescriber() {
    }

    static Logger getLogger() {
        return LOG;
    }

    public static String describe(Object object) {
        if (object == null) {
            return null;
        }
        final Class<?> type = object.getClass();
        State state = states.get(type);
        if (state == null) {
            state = findMethod(type, METHODS[0]) != null ? State.NAMED : State.UNNAMED;
            states.put(type, state);
        }
        if (state == State.NAMED) {
            final Object name = invoke(object, METHODS[0]);
            // A null name, or a failed call, falls back to the class name.
            if (name != null) {
                return name.toString();
            }
        }
        return type.getName();
    }

    public static String describe(Object object, String className) {
        // A null object is named by the given class name instead of null.
        return object == null ? className : describe(object);
    }

    public static String describeCommons(Object log) {
        // Only a log whose class has the unwrapping method is unwrapped; otherwise, or when
        // unwrapping answers null, the log itself is named.
        final Object logger = log == null || findMethod(log.getClass(), METHODS[1]) == null ? null : invoke(log, METHODS[1]);
        return describe(logger != null ? logger : log);
    }

    private static Method findMethod(Class<?> type, String name) {
        try {
            return type.getMethod(name);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private static Object invoke(Object target, String name) {
        try {
            final Method method = findMethod(target.getClass(), name);
            if (method == null) {
                return null;
            }
            // Lets a public method of a non-public class be called.
            method.setAccessible(true);
            return method.invoke(target);
        } catch (Exception e) {
            // Any reflective failure is logged at debug and answered as null, so callers see no
            // exception from the call.
            LOG.debug(target.getClass().getName(), e);
            return null;
        }
    }
}
