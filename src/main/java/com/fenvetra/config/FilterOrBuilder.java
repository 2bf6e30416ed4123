/*
 * Empty read interface implemented by Filter and FilterBuilder; adds nothing to MessageOrBuilder.
 */
package com.fenvetra.config;

import com.google.protobuf.MessageOrBuilder;

public interface FilterOrBuilder extends MessageOrBuilder {
}
