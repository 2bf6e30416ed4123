/*
 * Builds Item2 messages from a protobuf CodedInputStream by passing the stream and extension
 * registry to Item2's parsing constructor.
 */
package com.fenvetra.config;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class Item2Parser extends AbstractParser<Item2> {
  /**
   * AbstractParser's parseFrom methods call this and then reject results that are not fully
   * initialized.
   */
  @Override
  public Item2 parsePartialFrom(
      CodedInputStream input, 
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    // Delegate to the message's parsing constructor.
    return new Item2(input, extensionRegistry, null);
  }
}
