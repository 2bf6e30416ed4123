/*
 * Declares read accessors for a protobuf message carrying a nested metadata message, a name, an
 * optional description and count, and a repeated list of name/value property pairs. String fields
 * come in two forms: decoded text and the raw UTF-8 bytes as a ByteString.
 */
package com.fenvetra.config;

import appdynamics.pb.Common$NameValuePair;
import appdynamics.pb.Common$NameValuePairOrBuilder;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public abstract interface MetadataOrBuilder
  extends MessageOrBuilder
{
  public abstract boolean hasMetadata();
  
  public abstract MetadataMessage getMetadata();
  
  public abstract PropertyOrBuilder getMetadataOrBuilder();
  
  /**
   * For host, port, secure, verbose, enabled, start and end, only presence checks are declared
   * here, with no value getters.
   */
  public abstract boolean hasHost();
  
  public abstract boolean hasPort();
  
  public abstract boolean hasSecure();
  
  public abstract boolean hasVerbose();
  
  public abstract boolean hasEnabled();
  
  public abstract String getName();
  
  public abstract ByteString getNameBytes();
  
  public abstract boolean hasDescription();
  
  public abstract String getDescription();
  
  public abstract ByteString getDescriptionBytes();
  
  public abstract boolean hasCount();
  
  public abstract int getCount();
  
  /**
   * The list, indexed and count accessors all read the same repeated properties field.
   */
  public abstract List<Common$NameValuePair> getPropertiesList();
  
  public abstract Common$NameValuePair getProperties(int paramInt);
  
  public abstract int getPropertiesCount();
  
  public abstract List<? extends Common$NameValuePairOrBuilder> getPropertiesOrBuilderList();
  
  public abstract Common$NameValuePairOrBuilder getPropertiesOrBuilder(int paramInt);
  
  public abstract boolean hasStart();
  
  public abstract boolean hasEnd();
}
