/*
 * Read access to a ValueOptions message: a nested Value plus count, enabled and visible, each with
 * its own presence check.
 */
package com.fenvetra.config;

import com.google.protobuf.MessageOrBuilder;

public interface ValueOptionsOrBuilder extends MessageOrBuilder {
    boolean hasValue();

    Value getValue();

    ValueOrBuilder getValueOrBuilder();

    boolean hasCount();

    int getCount();

    boolean hasEnabled();

    boolean isEnabled();

    boolean hasVisible();

    boolean isVisible();
}
