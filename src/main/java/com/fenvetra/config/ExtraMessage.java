/*
 * Marker interface that adds no accessors to MessageOrBuilder's read-only message view.
 */
package com.fenvetra.config;

import com.google.protobuf.MessageOrBuilder;

public interface ExtraMessage extends MessageOrBuilder {
}
