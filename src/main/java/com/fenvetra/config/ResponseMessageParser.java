package com.fenvetra.config;

import com.google.protobuf.AbstractParser;

final class ResponseMessageParser extends AbstractParser<com.fenvetra.config.ResponseMessage> {
    @Override
    public com.fenvetra.config.ResponseMessage parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new com.fenvetra.config.ResponseMessage(input, extensionRegistry, null);
    }
  }
