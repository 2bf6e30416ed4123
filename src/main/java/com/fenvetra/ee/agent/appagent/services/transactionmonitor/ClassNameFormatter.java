package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

/**
 * The interceptor of the transaction monitor configurer's target method, which it records like the pattern
 * interceptor; and the name of a class as the monitor shows it, without the suffix of a generated proxy class.
 */
public class ClassNameFormatter extends PatternInterceptor {
    static boolean controlFlag;
    static final StringMatch nameMatch = StringMatch.ALWAYS_MATCH;

    /**
     * Cuts the class name at the first "$$" and also drops the underscores just before it. For
     * example, "Order__$$Enhancer" gives "Order".
     */
    public static String format(String className) {
        if (className == null) {
            return null;
        }
        final int proxySuffix = className.indexOf("$$");
        // With no "$$", or with "$$" at the very start, the name is returned unchanged.
        if (proxySuffix <= 0) {
            return className;
        }
        int end = proxySuffix;
        while (end > 0 && className.charAt(end - 1) == '_') {
            end--;
        }
        return className.substring(0, end);
    }
}
