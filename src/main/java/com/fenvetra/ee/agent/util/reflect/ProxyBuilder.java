package com.fenvetra.ee.agent.util.reflect;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds a proxy of an interface (and of the further interfaces named, from the same class loader) whose
 * calls go to the target's public methods of the same name and parameter types.
 */
final class ProxyBuilder {
    final Object target;
    private final Class cls;
    private final String[] types;
    Object proxy;

    ProxyBuilder(Object target, Class cls, String[] types) {
        this.target = target;
        this.cls = cls;
        this.types = types;
    }

    void build() throws ClassNotFoundException {
        // For a class that is not an interface, nothing is built and proxy stays null.
        if (!cls.isInterface()) {
            return;
        }
        List<Class> interfaces = new ArrayList<Class>();
        interfaces.add(cls);
        if (types != null) {
            for (String type : types) {
                // Loaded from cls's loader without initialising them, so the proxy's loader can
                // see every interface.
                interfaces.add(Class.forName(type, false, cls.getClassLoader()));
            }
        }
        proxy = Proxy.newProxyInstance(cls.getClassLoader(), interfaces.toArray(new Class[interfaces.size()]),
                new InvocationHandler() {
                    public Object invoke(Object p, Method method, Object[] args) throws Throwable {
                        // Looked up on every call, by exact parameter types; getMethod throws
                        // NoSuchMethodException when the target has no public match.
                        Method forward = target.getClass().getMethod(method.getName(), method.getParameterTypes());
                        try {
                            return forward.invoke(target, args);
                        } catch (InvocationTargetException e) {
                            // Rethrows what the target itself threw, not the reflective wrapper.
                            throw e.getCause();
                        }
                    }
                });
    }
}
