/*
 * Error class key identified by an int code; StackTraceError builds one from its stack-trace hash.
 * equals and hashCode use only the code, so two keys built from 42 are equal and both hash to 42.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

public class IntErrorKey implements ErrorClassKey {
    private final int code;
    private static final String[] labels;

    public IntErrorKey(int code) {
        this.code = code;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null || !(o instanceof IntErrorKey)) {
            return false;
        }
        IntErrorKey sek = (IntErrorKey) o;
        return code == sek.code;
    }

    @Override
    public int hashCode() {
        return code;
    }

    @Override
    public String toString() {
        // Joins both labels, then the code, then a closing brace.
        StringBuilder sb = new StringBuilder();
        sb.append(labels[0]);
        sb.append(labels[1]).append(code);
        sb.append('}');
        return sb.toString();
    }

    static {
        labels = new String[] {
                "".intern(), "".intern()
        };
    }
}
