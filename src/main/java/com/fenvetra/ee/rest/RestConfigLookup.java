package com.fenvetra.ee.rest;

import com.appdynamics.org.w3c.dom.Element;

import java.util.Map;

/**
 * Looks up the REST arguments of an endpoint.
 */
public interface RestConfigLookup {
    String getBody(String tagger);

    Element getElement(String tagger);

    /**
     * Every lookup is keyed by tagger; the attributes also depend on the argument type.
     */
    Map<String, String> getAttributes(String tagger, RESTArgumentType type);
}
