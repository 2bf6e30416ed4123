package com.fenvetra.ee.rest.controller.request;

/**
 * A REST request read as its named parameters.
 */
public interface RequestParameters {
    String getParameter(String name);
}
