package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.reflect.Method;

/**
 * Names the loggers that the error log interceptors see: a logger that has a getName() is known by that name,
 * any other object by its class name. A commons-logging log is named by the logger it wraps (its getLogger()).
 */
public final class ObjectDescriber {
    private static final Logger LOG = Logger.getLogger(ObjectDescriber.class.getName());
    private static final BoundedClassStateMap states = new BoundedClassStateMap();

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
            state = findMethod(type, "getName") != null ? State.NAMED : State.UNNAMED;
            states.put(type, state);
        }
        if (state == State.NAMED) {
            final Object name = invoke(object, "getName");
            if (name != null) {
                return name.toString();
            }
        }
        return type.getName();
    }

    public static String describeCommons(Object log) {
        final Object logger = log == null || findMethod(log.getClass(), "getLogger") == null ? null : invoke(log, "getLogger");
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
            method.setAccessible(true);
            return method.invoke(target);
        } catch (Exception e) {
            LOG.debug("cannot call " + name + " on " + target.getClass().getName(), e);
            return null;
        }
    }
}
