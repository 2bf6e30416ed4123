/*
 * Read accessors for the optional value field that ValueMessage implements.
 */
package com.fenvetra.config;

import com.google.protobuf.MessageOrBuilder;

public interface ValueMessageOrBuilder extends MessageOrBuilder {
    /**
     * Presence of field 1, which is tracked apart from what getValue returns.
     */
    boolean hasValue();

    MessageValue getValue();

    MessageValueOrBuilder getValueOrBuilder();
}
