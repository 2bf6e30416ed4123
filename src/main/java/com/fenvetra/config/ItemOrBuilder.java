/*
 * Read-only view shared by item messages and their builders, in the usual protobuf has/get
 * pattern. Each optional string field has a presence check, a String getter and a raw ByteString
 * getter, and timestamp is a long. The two repeated fields, items and children, each come as a
 * plain list, an indexed getter, a count and OrBuilder views.
 */
package com.fenvetra.config;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface ItemOrBuilder extends MessageOrBuilder {
    boolean hasName();

    String getName();

    ByteString getNameBytes();

    boolean hasLabel();

    String getLabel();

    ByteString getLabelBytes();

    boolean hasCode();

    String getCode();

    ByteString getCodeBytes();

    boolean hasTimestamp();

    long getTimestamp();

    boolean hasDescription();

    String getDescription();

    ByteString getDescriptionBytes();

    boolean hasOwner();

    String getOwner();

    ByteString getOwnerBytes();

    boolean hasSource();

    String getSource();

    ByteString getSourceBytes();

    List<ValueMessage> getItemsList();

    /**
     * Valid indexes run from 0 to getItemsCount() minus 1.
     */
    ValueMessage getItems(int index);

    int getItemsCount();

    List<? extends ValueMessageOrBuilder> getItemsOrBuilderList();

    ValueMessageOrBuilder getItemsOrBuilder(int index);

    List<ChildMessage> getChildrenList();

    ChildMessage getChildren(int index);

    int getChildrenCount();

    List<? extends ChildMessageOrBuilder> getChildrenOrBuilderList();

    /**
     * Valid indexes run from 0 to getChildrenCount() minus 1.
     */
    ChildMessageOrBuilder getChildrenOrBuilder(int index);
}
