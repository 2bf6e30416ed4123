/*
 * Shared view type implemented by Entry and EntryBuilder; declares no methods.
 */
package com.fenvetra.config;

import com.google.protobuf.MessageOrBuilder;

public interface EntryOrBuilder2 extends MessageOrBuilder {
}
