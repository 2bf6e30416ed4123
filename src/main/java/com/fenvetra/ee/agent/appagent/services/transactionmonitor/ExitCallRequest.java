package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * One identifying property that an exit point rule asks of its exit calls: the name of the property (an attribute,
 * a tag, a message property), the arguments that it is resolved from, the values that it is matched against, and
 * the delimiter that joins it to the other properties in the exit call's name.
 */
public class ExitCallRequest {
    private final String name;
    private final String[] arguments;
    private final String[] values;
    private final String delimiter;
    private final boolean enabled;

    public ExitCallRequest(String name, String[] arguments, String[] values, String delimiter, boolean enabled) {
        this.name = name;
        this.arguments = arguments;
        this.values = values;
        // A null delimiter becomes empty, so format and the joins never see null.
        this.delimiter = delimiter == null ? "" : delimiter;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    /**
     * Attribute, tag and property name are all the one name given.
     */
    public String getAttributeName() {
        return name;
    }

    public String getTagName() {
        return name;
    }

    public String getPropertyName() {
        return name;
    }

    /**
     * The arrays are returned as held, not copied; changes to them change the request.
     */
    public String[] getArguments() {
        return arguments;
    }

    public String[] getValues() {
        return values;
    }

    public String getDelimiter() {
        return delimiter;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String format(String value) {
        // A null value, or any value when there is no delimiter, is returned untouched, not even
        // trimmed.
        if (value == null || delimiter.length() == 0) {
            return value;
        }
        // Removes the delimiter so a value cannot split the joined name: " a:b " with ":" gives
        // "ab".
        return value.trim().replace(delimiter, "");
    }

    public String toString() {
        return name;
    }
}
