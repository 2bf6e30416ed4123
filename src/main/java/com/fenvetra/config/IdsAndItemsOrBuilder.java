/*
 * Declares read accessors for a protobuf message with three repeated fields: items, extra and a
 * list of 64-bit ids, each readable by index.
 */
package com.fenvetra.config;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public abstract interface IdsAndItemsOrBuilder
  extends MessageOrBuilder
{
  public abstract List<ItemMessage> getItemsList();
  
  public abstract ItemMessage getItems(int paramInt);
  
  public abstract int getItemsCount();
  
  public abstract List<? extends ExtraMessage> getExtraList();
  
  public abstract ExtraMessage getExtra(int paramInt);
  
  public abstract List<Long> getIdsList();
  
  public abstract int getIdsCount();
  
  /**
   * Returns the primitive long, while getIdsList gives the same values boxed as Long.
   */
  public abstract long getIds(int paramInt);
}
