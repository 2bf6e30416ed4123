package com.fenvetra.config;

import com.google.protobuf.AbstractParser;

final class TextPayloadMessageParser extends AbstractParser<TextPayloadMessage> {
  @Override
  public TextPayloadMessage parsePartialFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return new TextPayloadMessage(input, extensionRegistry, null);
  }
}
