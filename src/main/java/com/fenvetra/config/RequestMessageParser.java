package com.fenvetra.config;

import com.google.protobuf.AbstractParser;

final class RequestMessageParser extends AbstractParser<com.fenvetra.config.RequestMessage> {
    @Override
    public com.fenvetra.config.RequestMessage parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new com.fenvetra.config.RequestMessage(input, extensionRegistry, null);
    }
  }
