/*
 * Protobuf parser that creates BooleanPayloadMessage instances by passing the coded input stream
 * and extension registry to their constructor.
 */
package com.fenvetra.config;

import com.google.protobuf.AbstractParser;

final class BooleanPayloadMessageParser extends AbstractParser<BooleanPayloadMessage> {
  @Override
  public BooleanPayloadMessage parsePartialFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // AbstractParser routes its parseFrom overloads here, then checks initialization itself when
    // not parsing partially.
    return new BooleanPayloadMessage(input, extensionRegistry, null);
  }
}
