package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;

/**
 * Reports the new objects of the configured classes to the histogram of object counts.
 */
public class HistogramReporter extends ReferenceReporter {
    /**
     * Binds the interceptor to the constructors of each configured class.
     */
    public HistogramReporter(BciEngineContext context, Class<?> interceptor) {
        super(context, interceptor);
    }
}
