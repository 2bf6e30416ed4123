package com.fenvetra.ee.rest.controller;

import com.google.protobuf.GeneratedMessage;

/**
 * A resource message: the start time or the endpoint of a request.
 */
public abstract class ResourceInfo extends GeneratedMessage implements ResourceInfoOrBuilder {
}
