/*
 * Interface with no methods; implementing it adds no obligations.
 */
package com.fenvetra.config;

public interface MetricsCollectorSpi {
}
