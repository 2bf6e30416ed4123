/*
 * Read-only view shared by a protocol buffer message and its builder through MessageOrBuilder,
 * exposing presence checks and getters for the message's fields.
 */
package com.fenvetra.config;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public abstract interface ConfigOrBuilder
  extends MessageOrBuilder
{
  /**
   * Several presence checks, such as hasEnabled, hasLabel, hasVersion and hasOwner, have no paired
   * getter here, so callers can only test whether those fields are set.
   */
  public abstract boolean hasConfigId();
  
  public abstract SourceMessage getConfig();
  
  public abstract LabelMessage getConfigOrBuilder();
  
  public abstract boolean hasEnabled();
  
  public abstract FooterMessage getSettings();
  
  public abstract StatusMessage getSettingsOrBuilder();
  
  public abstract boolean hasLabel();
  
  public abstract int getPriority();
  
  public abstract boolean hasDescription();
  
  public abstract String getDescription();
  
  public abstract ByteString getDescriptionBytes();
  
  public abstract boolean hasVersion();
  
  public abstract boolean hasOwner();
  
  public abstract boolean hasCreated();
  
  public abstract int getCount();
}
