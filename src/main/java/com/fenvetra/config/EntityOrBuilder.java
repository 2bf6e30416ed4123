/*
 * Read-only view of an entity message in the protobuf MessageOrBuilder style. It exposes a text
 * payload, metadata, state, details, a long timestamp and a name, which is available both as a
 * String and as raw bytes, and several of these have presence checks.
 */
package com.fenvetra.config;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public abstract interface EntityOrBuilder extends MessageOrBuilder {
    public abstract boolean hasPayload();

    public abstract TextPayloadMessage getPayload();

    public abstract EntityMetadata getMetadata();

    public abstract boolean hasState();

    public abstract EntityState getState();

    public abstract EntityDetails getDetails();

    public abstract boolean hasTimestamp();

    public abstract long getTimestamp();

    public abstract boolean hasName();

    public abstract String getName();

    public abstract ByteString getNameBytes();
}
