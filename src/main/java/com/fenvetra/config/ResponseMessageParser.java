/*
 * Builds a ResponseMessage by passing the coded input stream and extension registry to its parsing
 * constructor, with null as the marker; AbstractParser's parseFrom variants call this method.
 */
package com.fenvetra.config;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class ResponseMessageParser
  extends AbstractParser<ResponseMessage>
{
  @Override
  public ResponseMessage parsePartialFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return new ResponseMessage(paramCodedInputStream, paramExtensionRegistryLite, null);
  }
}
