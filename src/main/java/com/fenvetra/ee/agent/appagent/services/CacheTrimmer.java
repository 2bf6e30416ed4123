package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceContext;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.memory.CalculatorManager;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;
import java.util.Set;

/**
 * Measures the objects that the object cache service tracks, at most the pool size of them a run; its size
 * measurer's listeners log what passes their limits. A non-empty method filter names the only entries measured.
 */
class CacheTrimmer implements JavaSpecificHook {
    private static final Logger LOG = Logger.getLogger(CacheTrimmer.class);

    private final Map<Object, String>[] caches;
    private final Set<String> methodFilter;
    private final CalculatorManager calculatorManager;

    CacheTrimmer(ServiceContext context, Map<Object, String> objectNames, Map<Object, String> classNames,
                 Map<Object, String> memberNames, Set<String> methodFilter, CalculatorManager calculatorManager) {
        // The maps are walked in this order, so the budget reaches object names first and member
        // names last.
        this.caches = new Map[]{objectNames, classNames, memberNames};
        this.methodFilter = methodFilter;
        this.calculatorManager = calculatorManager;
    }

    public void run() {
        // There is one budget across all three maps. For example, a pool size of 10 with 6 object
        // names leaves 4 entries for the class names.
        int left = AgentState.getPoolSize();
        try {
            for (Map<Object, String> cache : caches) {
                for (Map.Entry<Object, String> entry : cache.entrySet()) {
                    // Every entry visited uses up the budget, whether the filter measures it or
                    // not. With a budget of 10, the 11th entry ends the run.
                    if (left-- <= 0) {
                        return;
                    }
                    if (methodFilter.isEmpty() || methodFilter.contains(entry.getValue())) {
                        calculatorManager.getSizeMeasurer().measure(entry.getKey(), entry.getValue(), 0L);
                    }
                }
            }
        } catch (Throwable t) {
            // Any failure, errors included, is logged rather than thrown out of run().
            LOG.warn(t.toString(), t);
        }
    }
}
