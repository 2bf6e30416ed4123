/*
 * Read view of a repeated Item field that ElementList implements: whole list, element by index,
 * count, and the OrBuilder forms.
 */
package com.fenvetra.config;

import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface ElementListOrBuilder extends MessageOrBuilder {
    List<Item> getElementList();

    Item getElement(int index);

    int getElementCount();

    List<? extends ItemOrBuilder> getElementOrBuilderList();

    ItemOrBuilder getElementOrBuilder(int index);
}
