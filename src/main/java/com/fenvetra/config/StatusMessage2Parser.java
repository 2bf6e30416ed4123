/*
 * Builds a StatusMessage2 by passing the coded input and extension registry to its parsing
 * constructor, with null as the marker; AbstractParser's parseFrom variants call this method.
 */
package com.fenvetra.config;

import com.google.protobuf.AbstractParser;

final class StatusMessage2Parser extends AbstractParser<com.fenvetra.config.StatusMessage2> {
    @Override
    public com.fenvetra.config.StatusMessage2 parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new com.fenvetra.config.StatusMessage2(input, extensionRegistry, null);
    }
  }
