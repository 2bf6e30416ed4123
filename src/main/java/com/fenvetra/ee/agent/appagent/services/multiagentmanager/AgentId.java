/*
 * Holds an agent's identity fields and converts them to and from a string of six pipe-separated
 * fields. equals and hashCode compare that string, so two ids that differ only in account key are
 * equal, and a null field equals an empty one.
 */
package com.fenvetra.ee.agent.appagent.services.multiagentmanager;

/**
 * Identifies an agent that the multi-agent manager runs: its application, tier and node, and the controller and
 * account it reports to. Its string form, which carries no account key, parses back to an equal id.
 */
public class AgentId {
    private static final String separator = "|";
    private static final int fieldCount = 6;

    private final String applicationName;
    private final String componentName;
    private final String nodeName;
    private final String controllerHost;
    private final int controllerPort;
    private final String accountName;
    private final String accountKey;

    public AgentId(String applicationName, String componentName, String nodeName, String controllerHost,
                   int controllerPort, String accountName, String accountKey) {
        this.applicationName = applicationName;
        this.componentName = componentName;
        this.nodeName = nodeName;
        this.controllerHost = controllerHost;
        this.controllerPort = controllerPort;
        this.accountName = accountName;
        this.accountKey = accountKey;
    }

    public static AgentId fromString(String value) {
        // The limit of -1 keeps trailing empty fields: "app|tier|node|host|8090|" gives six fields
        // with an empty account, while without the limit the split would give five and be
        // rejected.
        final String[] fields = value.split("\\|", -1);
        if (fields.length != fieldCount) {
            throw new IllegalArgumentException("Not an agent id: " + value);
        }
        // A non-numeric port throws NumberFormatException, and the account key is always null
        // after parsing.
        return new AgentId(field(fields[0]), field(fields[1]), field(fields[2]), field(fields[3]),
                Integer.parseInt(fields[4]), field(fields[5]), null);
    }

    private static String field(String value) {
        // Empty text maps back to null, which undoes what text() does.
        return value.length() == 0 ? null : value;
    }

    public String toString() {
        return text(applicationName) + separator + text(componentName) + separator + text(nodeName) + separator
                + text(controllerHost) + separator + controllerPort + separator + text(accountName);
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    public boolean equals(Object o) {
        return o instanceof AgentId && toString().equals(o.toString());
    }

    public int hashCode() {
        return toString().hashCode();
    }
}
