package com.fenvetra.ee.agent.appagent.services.agentoperation.runbook.jmx.update;

/**
 * The cases of JmxAttributeUpdater's switch on a boxed type: 1 = Short, 2 = Integer, 3 = Long, 0 = unsupported.
 */
class TypeSwitchMap {
    /**
     * Indexed by ordinal; every type not set below keeps the default 0, the unsupported case.
     */
    static final int[] ordinalCases = new int[BoxedPrimitiveType.values().length];

    static {
        ordinalCases[BoxedPrimitiveType.SHORT.ordinal()] = 1;
        ordinalCases[BoxedPrimitiveType.INTEGER.ordinal()] = 2;
        ordinalCases[BoxedPrimitiveType.LONG.ordinal()] = 3;
    }
}
