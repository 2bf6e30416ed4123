package com.fenvetra.ee.agent.util.reflect;

/**
 * A proxy of an interface that forwards to an object of another class loader, with that object.
 */
public class ProxyHandle {
    private final Object proxy;
    private final Object target;
    private final Object context;

    /**
     * Keeps the three references as given, with no check for null.
     */
    public ProxyHandle(Object proxy, Object target, Object context) {
        this.proxy = proxy;
        this.target = target;
        this.context = context;
    }

    public Object getProxy() {
        return proxy;
    }

    public Object getTarget() {
        return target;
    }

    public Object getContext() {
        return context;
    }
}
