/*
 * Registering an object scans its methods for the two annotations, records each match as a binding
 * and applies that binding's default at once. A later track call finds bindings by name and
 * converts the string to the setter's parameter type before invoking the setter. The binding list
 * is shared state, and register and track both hold the instance lock while they use it.
 */
package com.fenvetra.ee.agent.appagent.kernel.config;

import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands node property values to the setters of registered objects that carry {@link ConfigProperty} or
 * {@link AgentConfigOption}: each setter gets its default value on registration, then every value tracked
 * under its name.
 */
public class ConfigTracker {

    private static final Logger logger = Logger.getLogger(ConfigTracker.class.getName());

    private final List<Binding> bindings = new ArrayList<Binding>();

    private static final class Binding {
        final String name;
        final Object target;
        final Method setter;

        Binding(String name, Object target, Method setter) {
            this.name = name;
            this.target = target;
            this.setter = setter;
        }
    }

    public synchronized void register(Object target) {
        // getMethods yields only public methods, inherited ones included; a setter that carries
        // both annotations binds through ConfigProperty alone.
        for (Method method : target.getClass().getMethods()) {
            if (method.getParameterTypes().length != 1) {
                continue;
            }
            ConfigProperty property = method.getAnnotation(ConfigProperty.class);
            AgentConfigOption option = method.getAnnotation(AgentConfigOption.class);
            if (property != null) {
                bind(new Binding(property.name(), target, method), property.defaultValue());
            } else if (option != null) {
                bind(new Binding(option.name(), target, method), option.defaultValue());
            }
        }
    }

    private void bind(Binding binding, String defaultValue) {
        // No code here removes a binding, so registering the same object twice adds its setters
        // twice and each later track call invokes them twice.
        bindings.add(binding);
        apply(binding, defaultValue);
    }

    /**
     * Hands the value to every setter bound to the name.
     *
     * @return whether a setter took it
     */
    public synchronized boolean track(String name, String value) {
        boolean taken = false;
        for (Binding binding : bindings) {
            if (binding.name.equals(name)) {
                // The or-assignment keeps trying every match after one fails: if one binding's int
                // setter rejects "x" and a second binding's String setter takes it, the result is
                // true.
                taken |= apply(binding, value);
            }
        }
        return taken;
    }

    private static boolean apply(Binding binding, String value) {
        Class<?> type = binding.setter.getParameterTypes()[0];
        try {
            Object argument;
            if (type == int.class || type == Integer.class) {
                // Numbers are trimmed first, so " 42 " becomes 42; a non-numeric or null value
                // throws, and the catch logs it and returns false.
                argument = Integer.valueOf(value.trim());
            } else if (type == long.class || type == Long.class) {
                argument = Long.valueOf(value.trim());
            } else if (type == boolean.class || type == Boolean.class) {
                argument = Boolean.valueOf(value.trim());
            } else {
                argument = value;
            }
            binding.setter.invoke(binding.target, argument);
            return true;
        } catch (Exception e) {
            logger.warn(binding.name + '=' + value, e);
            return false;
        }
    }
}
