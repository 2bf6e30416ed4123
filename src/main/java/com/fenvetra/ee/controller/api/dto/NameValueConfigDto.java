/*
 * Named configuration holder with a timeout in milliseconds, an attribute array, and a deprecated
 * legacy attribute array beside it. It declares no constructors, so the inherited name/value pairs
 * start null.
 */
package com.fenvetra.ee.controller.api.dto;

public class NameValueConfigDto extends NameValueContainer {
    private static final long serialVersionUID = 1;

    /**
     * Defaults to 0 until set; no range check is applied.
     */
    private long timeoutMillis;
    private NameValuePair[] attributes;
    @Deprecated
    private NameValuePair[] legacyAttributes;
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public NameValuePair[] getAttributes() {
        return attributes;
    }

    public void setAttributes(NameValuePair[] attributes) {
        this.attributes = attributes;
    }

    @Deprecated
    public NameValuePair[] getLegacyAttributes() {
        return legacyAttributes;
    }

    @Deprecated
    public void setLegacyAttributes(NameValuePair[] legacyAttributes) {
        this.legacyAttributes = legacyAttributes;
    }
}
