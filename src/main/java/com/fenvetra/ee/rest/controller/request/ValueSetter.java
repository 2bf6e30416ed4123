package com.fenvetra.ee.rest.controller.request;

import java.util.Map;

/**
 * Takes the values that a parser reads from the body of a REST request.
 */
public interface ValueSetter {
    void setParameter(String name, String value);

    void addEntity(String name, Map<String, String> attributes);
}
