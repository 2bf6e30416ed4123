/*
 * Declares read access to repeated metadata messages by list, index and count, and to repeated
 * properties through views that may hold messages or builders.
 */
package com.fenvetra.config;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public abstract interface IndexOrBuilder extends MessageOrBuilder {
  public abstract List<MetadataMessage> getMetadataList();

  public abstract MetadataMessage getMetadata(int index);

  public abstract int getMetadataCount();

  public abstract List<? extends PropertyOrBuilder> getPropertiesOrBuilderList();

  public abstract PropertyOrBuilder getPropertiesOrBuilder(int index);
}
