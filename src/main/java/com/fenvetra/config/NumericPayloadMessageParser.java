/*
 * Protobuf parser that constructs NumericPayloadMessage values from a coded input stream and
 * extension registry.
 */
package com.fenvetra.config;

import com.google.protobuf.AbstractParser;

final class NumericPayloadMessageParser extends AbstractParser<NumericPayloadMessage> {
  @Override
  public NumericPayloadMessage parsePartialFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Each parse creates a fresh message; the third constructor argument is always null here.
    return new NumericPayloadMessage(input, extensionRegistry, null);
  }
}
