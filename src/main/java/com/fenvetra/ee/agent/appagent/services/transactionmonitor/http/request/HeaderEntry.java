package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request;

/**
 * A named value that comes with a request: a cookie (with its path, age and secure flag) or a posted value.
 */
public class HeaderEntry {
    private final String name;
    private final String value;
    private final String path;
    /**
     * -1 until setMaxAge is called.
     */
    private int maxAge = -1;
    private boolean secure;

    public HeaderEntry(String name, String value, String path) {
        this.name = name;
        this.value = value;
        this.path = path;
    }

    public HeaderEntry(String name, Object value) {
        // A null value stays null rather than becoming the text "null"; any other value becomes
        // its String.valueOf form.
        this(name, value == null ? null : String.valueOf(value), null);
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getPath() {
        return path;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public boolean getSecure() {
        return secure;
    }

    @Override
    public String toString() {
        // Name a and value 1 give a=1; a null value prints as null.
        return name + '=' + value;
    }
}
