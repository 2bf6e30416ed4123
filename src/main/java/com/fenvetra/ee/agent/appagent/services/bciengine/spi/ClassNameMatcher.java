package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

/**
 * Handles the classes whose (dotted) names the string match accepts.
 */
public class ClassNameMatcher extends ClassNameFilter {
    public ClassNameMatcher(StringMatch match) {
        super(match);
    }
}
