/*
 * Member-less marker interface over MessageOrBuilder.
 */
package com.fenvetra.config;

import com.google.protobuf.MessageOrBuilder;

public interface LabelMessage extends MessageOrBuilder {
}
