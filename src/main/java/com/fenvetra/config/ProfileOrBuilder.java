/*
 * Declares the read access shared by a profile message and its builder. Two repeated string
 * fields, names and tags, are read as a list, by index, as a count, or as UTF-8 bytes at an index.
 * Repeated message fields are offered either as messages with list, index and count (headers,
 * filters, schedules, limits, thresholds) or as views that may hold messages or builders (configs,
 * attributes, sources, timeouts, retries). Singular fields expose presence checks, and batch and
 * limit also pair with an int count.
 */
package com.fenvetra.config;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public abstract interface ProfileOrBuilder extends MessageOrBuilder {
  public abstract List<String> getNamesList();

  public abstract int getNamesCount();

  public abstract String getNames(int index);

  /**
   * Returns the name at index in its encoded byte form, so callers that need bytes can skip a
   * decode to String.
   */
  public abstract ByteString getNamesBytes(int index);

  public abstract List<String> getTagsList();

  public abstract int getTagsCount();

  public abstract String getTags(int index);

  public abstract ByteString getTagsBytes(int index);

  public abstract List<Header> getHeadersList();

  public abstract Header getHeaders(int index);

  public abstract int getHeadersCount();

  /**
   * Configs are reachable in this interface only through or-builder views, with no plain message
   * list or count.
   */
  public abstract List<? extends ConfigOrBuilder> getConfigsOrBuilderList();

  public abstract ConfigOrBuilder getConfigsOrBuilder(int index);

  public abstract List<Filter> getFiltersList();

  public abstract Filter getFilters(int index);

  public abstract int getFiltersCount();

  public abstract List<? extends FilterOrBuilder> getAttributesOrBuilderList();

  public abstract FilterOrBuilder getAttributesOrBuilder(int index);

  public abstract List<Schedule> getSchedulesList();

  public abstract Schedule getSchedules(int index);

  public abstract int getSchedulesCount();

  public abstract List<? extends SourceOrBuilder> getSourcesOrBuilderList();

  public abstract SourceOrBuilder getSourcesOrBuilder(int index);

  public abstract boolean hasEnabled();

  public abstract boolean hasLabel();

  public abstract boolean hasDescription();

  public abstract boolean hasVersion();

  public abstract boolean hasOwner();

  public abstract boolean hasCreated();

  public abstract List<LimitMessage> getLimitsList();

  public abstract LimitMessage getLimits(int index);

  public abstract int getLimitsCount();

  /**
   * Timeouts, and retries further down, use TimeoutMessage itself as the element type of their
   * views.
   */
  public abstract List<? extends TimeoutMessage> getTimeoutsOrBuilderList();

  public abstract TimeoutMessage getTimeoutsOrBuilder(int index);

  public abstract boolean hasPolicy();

  public abstract boolean hasWindow();

  public abstract List<LimitMessage> getThresholdsList();

  public abstract LimitMessage getThresholds(int index);

  public abstract int getThresholdsCount();

  public abstract List<? extends TimeoutMessage> getRetriesOrBuilderList();

  public abstract TimeoutMessage getRetriesOrBuilder(int index);

  public abstract boolean hasBatch();

  public abstract int getBatchCount();

  public abstract boolean hasLimit();

  public abstract int getLimitCount();

  public abstract boolean hasRetention();

  public abstract boolean hasFlushInterval();

  public abstract boolean hasStrict();

  public abstract boolean hasFallback();
}
