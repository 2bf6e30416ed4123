/*
 * Singleton error entry for errors raised inside the agent itself, built once in the static
 * initializer. The constructor's name is the identity key, the name and the description. Message,
 * class name, summary and details all return one string, made by prefixing the name with
 * strings[0]. The class key is a ThrowableKey built from this entry and the name.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

public class AgentInternalError extends AbstractErrorEntry {
    public static AgentInternalError INSTANCE;
    private ErrorClassKey key2;
    private String errorName;
    private String fullName;
    private static final String[] strings;

    private AgentInternalError(String errorName) {
        super(errorName);
        this.errorName = errorName;
        this.fullName = strings[0] + this.errorName;
        this.key2 = new ThrowableKey(this, errorName);
    }

    @Override
    public ErrorType getErrorType() {
        return ErrorType.AGENT_INTERNAL_ERROR;
    }

    /**
     * Compares against the bare name, not the prefixed string that getMessage returns.
     */
    @Override
    public boolean matches(String s) {
        return this.errorName.equals(s);
    }

    @Override
    public String getMessage() {
        return fullName;
    }

    @Override
    public String getClassName() {
        return fullName;
    }

    @Override
    public ErrorClassKey getErrorClassKey() {
        return key2;
    }

    @Override
    public String getName() {
        return this.errorName;
    }

    @Override
    public String getSummary() {
        return fullName;
    }

    @Override
    public String getDetails() {
        return fullName;
    }

    @Override
    public String getDescription() {
        return this.errorName;
    }

    static {
        // Must be assigned before INSTANCE is created, because the constructor reads strings[0];
        // the order of statements in this block ensures that.
        strings = new String[] {
                "".intern(), "".intern()
        };
        INSTANCE = new AgentInternalError(strings[1]);
    }
}
