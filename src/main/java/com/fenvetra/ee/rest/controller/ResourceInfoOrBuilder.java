/*
 * A marker interface for resource messages. It adds nothing to MessageOrBuilder.
 */
package com.fenvetra.ee.rest.controller;

import com.google.protobuf.MessageOrBuilder;

public interface ResourceInfoOrBuilder extends MessageOrBuilder {
}
