package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * The name of an EJB as the snapshots show it: the short name of its class, without the suffix of a generated
 * proxy class.
 */
final class MessageUtils {

    private MessageUtils() {
    }

    static String nameOf(Object bean) {
        // The bean must not be null; its class name is formatted before the package is cut off.
        final String className = ClassNameFormatter.format(bean.getClass().getName());
        // lastIndexOf gives -1 when there is no dot, so the whole name is kept; "a.b.Foo" gives
        // "Foo".
        return className.substring(className.lastIndexOf('.') + 1);
    }
}
