/*
 * Builds a RequestMessage by passing the coded input stream and extension registry to its parsing
 * constructor, with null as the marker; AbstractParser's parseFrom variants call this method.
 */
package com.fenvetra.config;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class RequestMessageParser
  extends AbstractParser<RequestMessage>
{
  @Override
  public RequestMessage parsePartialFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return new RequestMessage(paramCodedInputStream, paramExtensionRegistryLite, null);
  }
}
