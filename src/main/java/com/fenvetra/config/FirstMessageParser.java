/*
 * Parses FloatSeriesMessage by handing the stream to its package constructor with a null marker.
 */
package com.fenvetra.config;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class FirstMessageParser extends AbstractParser<FloatSeriesMessage> {
    public FloatSeriesMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // A partial parse: required-field checks are left to the caller.
        return new FloatSeriesMessage(input, extensionRegistry, null);
    }
}
