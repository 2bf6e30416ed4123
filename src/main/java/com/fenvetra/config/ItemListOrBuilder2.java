/*
 * Read access to a repeated list of Item2 elements, also viewed as MetricValueOrBuilder, by list,
 * index or count.
 */
package com.fenvetra.config;

import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface ItemListOrBuilder2 extends MessageOrBuilder {
    List<Item2> getItemList();

    Item2 getItem(int index);

    int getItemCount();

    List<? extends MetricValueOrBuilder> getItemOrBuilderList();

    MetricValueOrBuilder getItemOrBuilder(int index);
}
