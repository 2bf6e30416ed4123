/*
 * Read-only view shared by BTConfiguration2 and its builder.
 */
package com.fenvetra.config;

import com.google.protobuf.MessageOrBuilder;

public interface BTConfigurationOrBuilder extends MessageOrBuilder {
}
