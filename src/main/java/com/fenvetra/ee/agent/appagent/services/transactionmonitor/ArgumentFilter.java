/*
 * Decides for each instrumented method whether its class is covered, using two pattern lists
 * shared through atomic references. A newly set list takes effect on the next check. The class
 * name arrives with slashes and is turned into dotted form before matching.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AbstractRequestFilter;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodContext;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Matches the methods of the classes whose names match one of the included patterns and none of the excluded
 * ones; a pattern matches a name from its start, and a '*' in it matches any run of characters.
 */
class ArgumentFilter extends AbstractRequestFilter {
    final TransactionMonitorService3 owner;
    private final AtomicReference<List<String>> includePatterns;
    private final AtomicReference<List<String>> excludePatterns;

    ArgumentFilter(TransactionMonitorService3 owner, AtomicReference<List<String>> includePatterns,
                   AtomicReference<List<String>> excludePatterns) {
        this.owner = owner;
        this.includePatterns = includePatterns;
        this.excludePatterns = excludePatterns;
    }

    public boolean matches(MethodContext methodContext) {
        final String className = methodContext.getClassName().replace('/', '.');
        // A null include list matches nothing; a null exclude list excludes nothing.
        return matchesAny(className, includePatterns.get()) && !matchesAny(className, excludePatterns.get());
    }

    private static boolean matchesAny(String name, List<String> patterns) {
        if (patterns == null) {
            return false;
        }
        for (String pattern : patterns) {
            if (pattern != null && matches(name, 0, pattern, 0)) {
                return true;
            }
        }
        return false;
    }

    static boolean matches(String name, int nameIndex, String pattern, int patternIndex) {
        // The name need not end here, so a pattern is matched as a prefix: com.acme matches
        // com.acmeshop.Foo.
        if (patternIndex == pattern.length()) {
            return true;
        }
        final char c = pattern.charAt(patternIndex);
        if (c == '*') {
            // Tries every split, including the empty run and the whole rest of the name; com.*.Dao
            // matches com.acme.DaoImpl with the star taking acme.
            for (int i = nameIndex; i <= name.length(); i++) {
                if (matches(name, i, pattern, patternIndex + 1)) {
                    return true;
                }
            }
            return false;
        }
        return nameIndex < name.length() && name.charAt(nameIndex) == c
                && matches(name, nameIndex + 1, pattern, patternIndex + 1);
    }
}
