/*
 * Read-side interface shared by MetricToRegister and its builder; adds nothing.
 */
package com.fenvetra.config;

import com.google.protobuf.MessageOrBuilder;

public interface MetricToRegisterOrBuilder extends MessageOrBuilder {
}
