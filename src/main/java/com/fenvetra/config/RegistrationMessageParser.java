/*
 * Parses a RegistrationMessage from a protobuf coded stream by passing the stream and extension
 * registry to a message constructor that reads its own fields. AbstractParser builds its
 * byte-array and stream entry points, and their required-field checks, on top of this method.
 */
package com.fenvetra.config;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RegistrationMessageParser
  extends AbstractParser<RegistrationMessage>
{
  @Override
  public RegistrationMessage parsePartialFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return new RegistrationMessage(paramCodedInputStream, paramExtensionRegistryLite, null);
  }
}
