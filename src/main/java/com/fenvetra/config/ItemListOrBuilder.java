/*
 * Read access to a repeated list of Item elements, by whole list, index or count, for message and
 * builder alike.
 */
package com.fenvetra.config;

import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface ItemListOrBuilder extends MessageOrBuilder {
    List<Item> getMessagesList();

    Item getMessages(int index);

    int getMessagesCount();

    List<? extends ItemOrBuilder> getMessagesOrBuilderList();

    ItemOrBuilder getMessagesOrBuilder(int index);
}
