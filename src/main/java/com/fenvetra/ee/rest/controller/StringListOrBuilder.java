/*
 * Declares read access to a protobuf message's repeated string values: the whole list, the count,
 * or one value by index.
 */
package com.fenvetra.ee.rest.controller;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface StringListOrBuilder extends MessageOrBuilder {
    List<String> getValuesList();

    int getValuesCount();

    String getValues(int index);
}
