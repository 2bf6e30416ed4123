/*
 * Read view of the single timestamp field shared by the message and its builder.
 */
package com.appdynamics.deployer.api;

import com.google.protobuf.MessageOrBuilder;

public interface TimestampMessageOrBuilder extends MessageOrBuilder {
    boolean hasTimestamp();

    long getTimestamp();
}
