package com.fenvetra.config;

/**
 * The rule parser of the servlet monitor and of the proxied web agents: the servlet rules of
 * {@link WebConfigProvider}.
 */
public class DefaultEventSink extends WebConfigProvider {
}
