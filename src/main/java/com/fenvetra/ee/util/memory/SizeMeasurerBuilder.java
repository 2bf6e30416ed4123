/*
 * Assembles a new ObjectSizeCalculator on each build call from the constructor's values. Deep
 * traversal is on only for ADVANCED, and the cache is passed on even when it is null.
 */
package com.fenvetra.ee.util.memory;

import com.fenvetra.ee.util.logging.AgentLogger;

import java.lang.instrument.Instrumentation;

public class SizeMeasurerBuilder {

    private final Instrumentation instrumentation;
    private final AgentLogger logger;
    private final MemoryCalculatorFactory$CalculatorType type;
    private final SizeCache cache;
    private final ObjectFilter filter;

    public SizeMeasurerBuilder(Instrumentation instrumentation, AgentLogger logger, MemoryCalculatorFactory$CalculatorType type,
                               SizeCache cache, ObjectFilter filter) {
        this.instrumentation = instrumentation;
        this.logger = logger;
        this.type = type;
        this.cache = cache;
        this.filter = filter;
    }

    public SizeMeasurer build() {
        ObjectSizeCalculator measurer = new ObjectSizeCalculator(instrumentation, logger);
        measurer.setDeepTraversal(type == MemoryCalculatorFactory$CalculatorType.ADVANCED);
        measurer.setCache(cache);
        // Without a given filter, the ClassFilter that the calculator's constructor installs stays
        // in place.
        if (filter != null) {
            measurer.setFilter(filter);
        }
        return measurer;
    }
}
