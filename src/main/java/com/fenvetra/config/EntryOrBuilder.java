/*
 * Declares read access shared by an entry message and its builder: presence checks for key, value
 * and mode, getters for key, value, limit and timeout, and the name as text or UTF-8 bytes.
 */
package com.fenvetra.config;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public abstract interface EntryOrBuilder extends MessageOrBuilder {
  public abstract boolean hasKey();

  public abstract EntryKey getKey();

  public abstract EntryKeyOrBuilder getValue();

  public abstract boolean hasValue();

  public abstract LimitMessage getLimit();

  public abstract TimeoutMessage getTimeout();

  public abstract boolean hasMode();

  public abstract String getName();

  public abstract ByteString getNameBytes();
}
