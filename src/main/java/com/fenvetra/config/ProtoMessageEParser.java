/*
 * Builds ProtoMessageE instances from a protobuf CodedInputStream by passing the stream and
 * extension registry to ProtoMessageE's parsing constructor.
 */
package com.fenvetra.config;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class ProtoMessageEParser extends AbstractParser<ProtoMessageE> {
  /**
   * AbstractParser's parseFrom methods call this and then reject results that are not fully
   * initialized.
   */
  @Override
  public ProtoMessageE parsePartialFrom(
      CodedInputStream input, 
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    // Delegate to the message's parsing constructor.
    return new ProtoMessageE(input, extensionRegistry, null);
  }
}
