package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * A rule that names the exit calls it matches: the name it gives them and the parameters whose values identify
 * them. The default rule identifies an exit call by one parameter, its address.
 */
public class ExitCallRule {
    /**
     * The default rule has no name and one enabled request.
     */
    private static final ExitCallRule DEFAULT_RULE = new ExitCallRule(null,
            new ExitCallRequest[]{new ExitCallRequest("", null, null, null, true)});

    private final String name;
    private final ExitCallRequest[] parameters;

    public ExitCallRule(String name, ExitCallRequest[] parameters) {
        this.name = name;
        // Null parameters become an empty array, so callers can iterate without checking.
        this.parameters = parameters == null ? new ExitCallRequest[0] : parameters;
    }

    public static ExitCallRule getDefaultRule() {
        return DEFAULT_RULE;
    }

    public String getName() {
        return name;
    }

    public ExitCallRequest[] getParameters() {
        return parameters;
    }
}
