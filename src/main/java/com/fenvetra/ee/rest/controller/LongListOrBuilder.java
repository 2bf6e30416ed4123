/*
 * Read accessors for the repeated long values field. LongList implements them.
 */
package com.fenvetra.ee.rest.controller;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface LongListOrBuilder extends MessageOrBuilder {
    List<Long> getValuesList();

    int getValuesCount();

    long getValues(int index);
}
