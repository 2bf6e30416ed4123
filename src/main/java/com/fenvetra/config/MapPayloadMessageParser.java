/*
 * Protobuf parser producing MapPayloadMessage instances by delegating the coded stream and
 * extension registry to their constructor.
 */
package com.fenvetra.config;

import com.google.protobuf.AbstractParser;

final class MapPayloadMessageParser extends AbstractParser<MapPayloadMessage> {
  @Override
  public MapPayloadMessage parsePartialFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Missing required fields are tolerated here; AbstractParser's full parse methods check them
    // afterwards.
    return new MapPayloadMessage(input, extensionRegistry, null);
  }
}
