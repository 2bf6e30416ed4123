package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * A split condition of a method: the argument at an index whose text equals a value.
 */
public class SplitRule {
    private final int argIndex;
    private final String name;
    private final String value;

    public SplitRule(int argIndex, String name, String value) {
        this.argIndex = argIndex;
        this.name = name;
        this.value = value;
    }

    public boolean matches(Object[] args) {
        // A null argument array, an index past the end, or a null argument never matches. Text
        // comes from String.valueOf, so an Integer 42 matches "42".
        return args != null && argIndex < args.length && args[argIndex] != null
                && String.valueOf(args[argIndex]).equals(value);
    }

    @Override
    public String toString() {
        return name + '[' + argIndex + "]=" + value;
    }
}
