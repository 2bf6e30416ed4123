/*
 * Protobuf parser that builds BinaryPayloadMessage values by handing the coded input and extension
 * registry to the message constructor.
 */
package com.fenvetra.config;

import com.google.protobuf.AbstractParser;

final class BinaryPayloadMessageParser extends AbstractParser<BinaryPayloadMessage> {
  @Override
  public BinaryPayloadMessage parsePartialFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Being the partial variant, it leaves required-field checks to AbstractParser's non-partial
    // parse methods.
    return new BinaryPayloadMessage(input, extensionRegistry, null);
  }
}
