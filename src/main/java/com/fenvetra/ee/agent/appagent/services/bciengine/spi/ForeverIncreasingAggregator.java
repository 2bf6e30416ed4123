package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

/**
 * The class names that keep coming back to the instrumentation log without end (a generated class family): the
 * engine leaves the classes that it matches alone.
 */
public class ForeverIncreasingAggregator extends ClassNameRule {
    public ForeverIncreasingAggregator(StringMatch match) {
        // Matches as any ClassNameRule does, slashes turned to dots; only the type marks classes
        // to leave alone.
        super(match);
    }
}
