/*
 * Declares read accessors for a protobuf message with an optional nested source and limit, a label
 * available as text or raw bytes, and presence checks for active and optional flags, which have no
 * value getters here.
 */
package com.fenvetra.config;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public abstract interface SourceOrBuilder
  extends MessageOrBuilder
{
  public abstract boolean hasSource();
  
  public abstract SourceMessage getSource();
  
  public abstract LabelMessage getSourceOrBuilder();
  
  public abstract boolean hasLabel();
  
  public abstract String getLabel();
  
  public abstract ByteString getLabelBytes();
  
  public abstract boolean hasLimit();
  
  public abstract LimitMessage getLimit();
  
  public abstract TimeoutMessage getLimitOrBuilder();
  
  public abstract boolean hasActive();
  
  public abstract boolean hasOptional();
}
