/*
 * Read accessors for a protobuf message carrying an account id, session, host and user strings,
 * two ResourceInfo sub-messages, a repeated long sample list, and scalar flag, timestamp, detail
 * and label fields. Each optional field has a presence check.
 */
package com.fenvetra.config;

import com.google.protobuf.MessageOrBuilder;
import com.fenvetra.ee.rest.controller.ResourceInfo;
import com.fenvetra.ee.rest.controller.ResourceInfoOrBuilder;

import java.util.List;

public interface RequestOrBuilder extends MessageOrBuilder {
  boolean hasAccountId();

  long getAccountId();

  boolean hasSessionId();

  String getSessionId();

  com.google.protobuf.ByteString getSessionIdBytes();

  boolean hasHostName();

  String getHostName();

  com.google.protobuf.ByteString getHostNameBytes();

  boolean hasUserName();

  String getUserName();

  com.google.protobuf.ByteString getUserNameBytes();

  boolean hasStartTime();

  /**
   * The start time is a ResourceInfo message, not a number.
   */
  ResourceInfo getStartTime();

  ResourceInfoOrBuilder getStartTimeOrBuilder();

  List<java.lang.Long> getSampleList();

  int getSampleCount();

  long getSample(int paramInt);

  boolean hasEndpoint();

  ResourceInfo getEndpoint();

  ResourceInfoOrBuilder getEndpointOrBuilder();

  boolean hasFlag();

  boolean getFlag();

  boolean hasTimestamp();

  long getTimestamp();

  boolean hasDetail();

  String getDetail();

  com.google.protobuf.ByteString getDetailBytes();

  boolean hasLabel();

  String getLabel();

  com.google.protobuf.ByteString getLabelBytes();

  /**
   * entry is one optional EntryMessage, kept apart from the repeated entries list below.
   */
  boolean hasEntry();

  EntryMessage getEntry();

  EntryMessageOrBuilder getEntryOrBuilder();

  List<EntryMessage> getEntriesList();

  EntryMessage getEntries(int paramInt);

  int getEntriesCount();

  List<? extends EntryMessageOrBuilder> getEntriesOrBuilderList();

  EntryMessageOrBuilder getEntriesOrBuilder(int paramInt);
}
