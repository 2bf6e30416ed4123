/*
 * Common type of ThirdItem and ThirdItemBuilder; adds nothing to MessageOrBuilder.
 */
package com.appdynamics.rest.api;

import com.google.protobuf.MessageOrBuilder;

public interface ThirdItemOrBuilder extends MessageOrBuilder {
}
