/*
 * Read-only view of a metric message: an optional long value and an optional long count, each with
 * a presence check.
 */
package com.fenvetra.config;

import com.google.protobuf.MessageOrBuilder;

public abstract interface MetricValueOrBuilder extends MessageOrBuilder {
    public abstract boolean hasValue();

    public abstract long getValue();

    public abstract boolean hasCount();

    public abstract long getCount();
}
