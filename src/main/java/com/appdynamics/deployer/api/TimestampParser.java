/*
 * Parses TimestampMessage values from a protobuf stream by passing the input and extension
 * registry to the message's parsing constructor.
 */
package com.appdynamics.deployer.api;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class TimestampParser extends AbstractParser<TimestampMessage> {
    public TimestampMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new TimestampMessage(input, extensionRegistry, null);
    }
}
