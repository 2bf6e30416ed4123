/*
 * Declares read access shared by a sample message and its builder: repeated long fields values,
 * times and counts and repeated boolean flags, each as boxed list, by index and count, plus
 * presence checks for flag, total, details and range.
 */
package com.fenvetra.config;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public abstract interface SampleOrBuilder extends MessageOrBuilder {
  public abstract boolean hasFlag();

  public abstract long getTotal();

  public abstract List<Long> getValuesList();

  public abstract int getValuesCount();

  public abstract long getValues(int index);

  public abstract List<Boolean> getFlagsList();

  public abstract int getFlagsCount();

  public abstract boolean getFlags(int index);

  public abstract boolean hasTotal();

  public abstract boolean hasDetails();

  public abstract List<Long> getTimesList();

  public abstract int getTimesCount();

  public abstract long getTimes(int index);

  public abstract List<Long> getCountsList();

  public abstract int getCountsCount();

  public abstract long getCounts(int index);

  public abstract boolean hasRange();

  /**
   * Range is read as a Batch message, while details is read through a BatchOrBuilder view.
   */
  public abstract Batch getRange();

  public abstract BatchOrBuilder getDetails();
}
