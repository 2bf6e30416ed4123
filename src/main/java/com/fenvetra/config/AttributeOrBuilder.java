/*
 * Read-only view shared by Attribute messages and their builder.
 */
package com.fenvetra.config;

import com.google.protobuf.MessageOrBuilder;

public interface AttributeOrBuilder extends MessageOrBuilder {
}
