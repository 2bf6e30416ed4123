/*
 * A request to summarize a monitored object: its name, its name-value properties and the
 * collection of its contents.
 */
package com.fenvetra.ee.controller.api.dto;

import java.util.Collection;

/**
 * A monitored object whose contents are to be summarized.
 */
public class ObjectContentSummaryRequest implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private NameValuePair[] properties;
    /**
     * The wildcard element type accepts any collection. The reference is kept as given, so the
     * caller's later changes show here.
     */
    private Collection<?> contents;

    public void setName(String name) {
        this.name = name;
    }

    public NameValuePair[] getProperties() {
        return properties;
    }

    public void setProperties(NameValuePair[] properties) {
        this.properties = properties;
    }

    public Collection<?> getContents() {
        return contents;
    }

    public void setContents(Collection<?> contents) {
        this.contents = contents;
    }
}
