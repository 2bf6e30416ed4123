/*
 * Protobuf parser that produces DataMessage objects by passing the stream and extension registry
 * straight to a DataMessage constructor, which does the reading.
 */
package com.fenvetra.config;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class DataMessageParser extends AbstractParser<DataMessage> {
  public DataMessage parsePartialFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return new DataMessage(input, extensionRegistry, null);
  }
}
