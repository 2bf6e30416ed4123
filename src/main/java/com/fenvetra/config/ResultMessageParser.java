/*
 * Parses a ResultMessage from a protobuf coded stream by passing the stream and registry to a
 * message constructor. AbstractParser adds the other entry points and the required-field check
 * that a partial parse skips.
 */
package com.fenvetra.config;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class ResultMessageParser
  extends AbstractParser<ResultMessage>
{
  @Override
  public ResultMessage parsePartialFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return new ResultMessage(paramCodedInputStream, paramExtensionRegistryLite, null);
  }
}
