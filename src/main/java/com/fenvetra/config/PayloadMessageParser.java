/*
 * Builds a PayloadMessage by passing the coded input and extension registry to its parsing
 * constructor, with null as the marker; AbstractParser's parseFrom variants call this method.
 */
package com.fenvetra.config;

import com.google.protobuf.AbstractParser;

final class PayloadMessageParser extends AbstractParser<com.fenvetra.config.PayloadMessage> {
    @Override
    public com.fenvetra.config.PayloadMessage parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new com.fenvetra.config.PayloadMessage(input, extensionRegistry, null);
    }
  }
