/*
 * Read-only view type shared by ChildMessage and its builder, with no members.
 */
package com.fenvetra.config;

import com.google.protobuf.MessageOrBuilder;

public interface ChildMessageOrBuilder extends MessageOrBuilder {
}
