/*
 * Builds one SizeMeasurer at construction, with no cache or filter, and keeps it for the manager's
 * lifetime. setCalculatorType only switches that measurer's deep traversal, on for ADVANCED and
 * off otherwise. newSizer instead makes an ObjectSizeCalculator on each call, a separate object
 * from the kept measurer.
 */
package com.fenvetra.ee.util.memory;

import com.fenvetra.ee.util.logging.AgentLogger;

import java.lang.instrument.Instrumentation;

/**
 * Holds the agent's SizeMeasurer, of the calculator type in force, and hands out sizers.
 */
public class CalculatorManager implements ObjectSizerFactory {

    private final Instrumentation instrumentation;
    private final AgentLogger logger;
    private final SizeMeasurer measurer;

    public CalculatorManager(Instrumentation instrumentation, AgentLogger logger, MemoryCalculatorFactory$CalculatorType type) {
        this.instrumentation = instrumentation;
        this.logger = logger;
        this.measurer = new SizeMeasurerBuilder(instrumentation, logger, type, null, null).build();
    }

    public SizeMeasurer getSizeMeasurer() {
        return measurer;
    }

    public void setCalculatorType(MemoryCalculatorFactory$CalculatorType type) {
        measurer.setDeepTraversal(type == MemoryCalculatorFactory$CalculatorType.ADVANCED);
    }

    public ObjectSizer newSizer() {
        return new ObjectSizeCalculator(instrumentation, logger);
    }
}
