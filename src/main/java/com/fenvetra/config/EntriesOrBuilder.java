/*
 * Declares read accessors for a protobuf message with an optional header and footer, each paired
 * with a presence check, and a repeated entries field that can be read as a whole list, by index
 * or as a count.
 */
package com.fenvetra.config;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public abstract interface EntriesOrBuilder
  extends MessageOrBuilder
{
  public abstract boolean hasHeader();
  
  public abstract HeaderMessage getHeader();
  
  public abstract ConfigMessage getHeaderOrBuilder();
  
  public abstract boolean hasFooter();
  
  public abstract FooterMessage getFooter();
  
  public abstract StatusMessage getFooterOrBuilder();
  
  public abstract List<EntryMessage> getEntriesList();
  
  /**
   * Valid indexes run from 0 to getEntriesCount() minus one.
   */
  public abstract EntryMessage getEntries(int paramInt);
  
  public abstract int getEntriesCount();
  
  public abstract List<? extends EntityOrBuilder> getEntriesOrBuilderList();
  
  public abstract EntityOrBuilder getEntriesOrBuilder(int paramInt);
}
