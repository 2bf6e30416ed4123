package com.fenvetra.config;

/**
 * The rule parser of the transaction discovery service: the custom match rules of {@link DefaultConfigProvider}.
 */
public class DefaultMonitorEngine extends DefaultConfigProvider {
}
