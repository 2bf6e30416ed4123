/*
 * Read access to an event's optional description, as text or bytes, and its optional timestamp,
 * each with a presence check.
 */
package com.appdynamics.controller.eventsvc.verifier;

import com.google.protobuf.ByteString;

public interface EventInfoOrBuilder
    extends com.google.protobuf.
    MessageOrBuilder {

  boolean hasDescription();
  String getDescription();
  ByteString
  getDescriptionBytes();

  boolean hasTimestamp();
  long getTimestamp();
}
