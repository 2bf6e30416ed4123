package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import java.beans.Introspector;

/**
 * The id that Spring gives a bean of a class when the bean is not named: the class's short name, its first
 * letter in lower case, without the suffix of a generated proxy class.
 */
final class BeanIdResolver {
    static boolean toggleFlag;

    private BeanIdResolver() {
    }

    static String resolveBeanId(String className) {
        if (className == null) {
            return null;
        }
        String shortName = className.substring(className.lastIndexOf('.') + 1);
        final int proxySuffix = shortName.indexOf("$$");
        // A name that starts with "$$" is kept whole; "com.x.Foo$$Proxy" gives "foo".
        if (proxySuffix > 0) {
            shortName = shortName.substring(0, proxySuffix);
        }
        // A nested class "com.x.Outer$Inner" gives "outer.Inner".
        return Introspector.decapitalize(shortName.replace('$', '.'));
    }
}
