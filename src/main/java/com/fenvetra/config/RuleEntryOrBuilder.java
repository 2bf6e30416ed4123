/*
 * Read-side interface for rule entries that adds nothing beyond MessageOrBuilder.
 */
package com.fenvetra.config;

import com.google.protobuf.MessageOrBuilder;

public interface RuleEntryOrBuilder extends MessageOrBuilder {
}
