package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

/**
 * Handles the classes whose names a pattern (a string match other than equality) accepts, and the methods of them
 * that it is for.
 */
public class ClassNamePatternMatcher extends ClassNameMatcher {
    public ClassNamePatternMatcher(StringMatch pattern, AbstractRequestFilter methods) {
        // Behaves as ClassNameMatcher; the kind of match is not checked here.
        super(pattern, methods);
    }
}
