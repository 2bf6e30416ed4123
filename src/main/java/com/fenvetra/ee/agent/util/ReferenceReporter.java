/*
 * Keeps the bindings it last added to the engine context, so the next configure can take them out
 * again before adding new ones. Each trimmed, non-empty name gets a binding that matches that
 * class's constructors to the interceptor, and the classes are then instrumented by name.
 */
package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassNameMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Instruments the constructors of the configured classes (a comma-separated list of class names) with the
 * given interceptor, which reports each new object; configuring again replaces the classes.
 */
public class ReferenceReporter {
    /**
     * The JVM's internal name for constructors.
     */
    private static final String CONSTRUCTOR = "<init>";

    private final BciEngineContext context;
    private final Class<?> interceptor;
    private final List<InterceptorBinding> bindings = new ArrayList<InterceptorBinding>();

    public ReferenceReporter(BciEngineContext context, Class<?> interceptor) {
        this.context = context;
        this.interceptor = interceptor;
    }

    public synchronized void configure(String classNames) throws InstrumentationException {
        context.getBindings().removeAll(bindings);
        bindings.clear();
        List<String> names = new ArrayList<String>();
        if (classNames != null) {
            for (String name : classNames.split(",")) {
                if (name.trim().length() > 0) {
                    names.add(name.trim());
                }
            }
        }
        for (String name : names) {
            bindings.add(new InterceptorBinding(new ClassNameMatchRule(name, CONSTRUCTOR), interceptor));
        }
        // The bindings are added to the context before instrumentClasses runs, so if that call
        // throws, the new bindings stay registered.
        context.getBindings().addAll(bindings);
        // An empty or null list only removes the old bindings.
        if (!names.isEmpty()) {
            context.instrumentClasses(names.toArray(new String[names.size()]));
        }
    }
}
