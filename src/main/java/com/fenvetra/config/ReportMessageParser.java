/*
 * Parses a ReportMessage from a protobuf coded stream by passing the stream and registry to a
 * message constructor. AbstractParser adds the other entry points and the required-field check
 * that a partial parse skips.
 */
package com.fenvetra.config;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class ReportMessageParser
  extends AbstractParser<ReportMessage>
{
  @Override
  public ReportMessage parsePartialFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return new ReportMessage(paramCodedInputStream, paramExtensionRegistryLite, null);
  }
}
