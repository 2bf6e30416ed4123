/*
 * Read-only accessor contract for a protobuf message and its builder. Optional string fields come
 * with a presence check, a String getter and a ByteString getter. Repeated fields come as list,
 * count and indexed getters, with OrBuilder variants for nested messages. Child entries are
 * themselves Property messages, so properties can nest.
 */
package com.fenvetra.config;

import appdynamics.pb.Common$NameValuePair;
import appdynamics.pb.Common$NameValuePairOrBuilder;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PropertyOrBuilder extends MessageOrBuilder {
  boolean hasKey();

  String getKey();

  ByteString getKeyBytes();

  boolean hasValue();

  String getValue();

  ByteString getValueBytes();

  List<String> getTagList();

  int getTagCount();

  String getTag(int index);

  ByteString getTagBytes(int index);

  boolean hasName();

  String getName();

  ByteString getNameBytes();

  boolean hasType();

  String getType();

  ByteString getTypeBytes();

  boolean hasIndex();

  int getIndex();

  boolean hasRequired();

  boolean getRequired();

  boolean hasDepth();

  int getDepth();

  boolean hasFlags();

  int getFlags();

  List<Common$NameValuePair> getPairList();

  Common$NameValuePair getPair(int index);

  int getPairCount();

  List<? extends Common$NameValuePairOrBuilder> getPairOrBuilderList();

  Common$NameValuePairOrBuilder getPairOrBuilder(int index);

  List<Property> getChildList();

  Property getChild(int index);

  int getChildCount();

  List<? extends PropertyOrBuilder> getChildOrBuilderList();

  PropertyOrBuilder getChildOrBuilder(int index);

  List<Attribute> getAttributeList();

  Attribute getAttribute(int index);

  int getAttributeCount();

  List<? extends AttributeOrBuilder> getAttributeOrBuilderList();

  AttributeOrBuilder getAttributeOrBuilder(int index);

  /**
   * The created and updated times are plain longs with their own presence checks, so 0 cannot be
   * told apart from unset without hasCreatedTime or hasUpdatedTime.
   */
  boolean hasCreatedTime();

  long getCreatedTime();

  boolean hasUpdatedTime();

  long getUpdatedTime();

  /**
   * The list form is boxed as Long, while getId returns one entry as a primitive.
   */
  List<java.lang.Long> getIdList();

  int getIdCount();

  long getId(int index);
}
