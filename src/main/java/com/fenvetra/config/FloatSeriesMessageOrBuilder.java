/*
 * Read accessors for an optional enabled flag with its presence test and a list of floats,
 * implemented by FloatSeriesMessageBuilder.
 */
package com.fenvetra.config;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface FloatSeriesMessageOrBuilder extends MessageOrBuilder {
    boolean hasEnabled();

    boolean getEnabled();

    List<Float> getValuesList();

    int getValuesCount();

    float getValue(int index);
}
