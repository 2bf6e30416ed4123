/*
 * Read-only view that a message and its builder can both offer: an optional name, readable as a
 * String or as raw bytes, plus an indexed list of Entry items that can also be read as
 * EntryOrBuilder2 views.
 */
package com.fenvetra.config;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface NamedItemListOrBuilder extends MessageOrBuilder {
    boolean hasName();

    String getName();

    ByteString getNameBytes();

    List<Entry> getEntryList();

    Entry getEntry(int index);

    int getEntryCount();

    List<? extends EntryOrBuilder2> getEntryOrBuilderList();

    EntryOrBuilder2 getEntryOrBuilder(int index);
}
