/*
 * Declares read access shared by a batch message and its builder to two repeated BatchEntry
 * fields, entries and records, each offered as a message list, by index, as a count, and as views
 * that may hold messages or builders.
 */
package com.fenvetra.config;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public abstract interface BatchOrBuilder extends MessageOrBuilder {
  public abstract List<BatchEntry> getEntriesList();

  public abstract BatchEntry getEntries(int index);

  public abstract int getEntriesCount();

  public abstract List<? extends BatchEntryOrBuilder> getEntriesOrBuilderList();

  public abstract BatchEntryOrBuilder getEntriesOrBuilder(int index);

  public abstract List<BatchEntry> getRecordsList();

  public abstract BatchEntry getRecords(int index);

  public abstract int getRecordsCount();

  public abstract List<? extends BatchEntryOrBuilder> getRecordsOrBuilderList();

  public abstract BatchEntryOrBuilder getRecordsOrBuilder(int index);
}
