/*
 * Protobuf parser that reads ListPayloadMessage values by delegating the stream and extension
 * registry to the message constructor.
 */
package com.fenvetra.config;

import com.google.protobuf.AbstractParser;

final class ListPayloadMessageParser extends AbstractParser<ListPayloadMessage> {
  @Override
  public ListPayloadMessage parsePartialFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // The constructor does the field reading; the third argument is passed as null.
    return new ListPayloadMessage(input, extensionRegistry, null);
  }
}
