/*
 * Receives the built file descriptor and stores it in MessageDescriptors. For each of four message
 * types, it looks the type up by name and stores its descriptor with a FieldAccessorTable built
 * from the type's field names.
 */
package com.fenvetra.config;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

/**
 * Sets MessageDescriptors' descriptors and accessor tables from its built file; also the tag type of the
 * package-private constructors that callers pass null to.
 */
final class DescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        MessageDescriptors.setFileDescriptor(root);
        final Descriptors.Descriptor elementList = root.findMessageTypeByName("ElementList");
        MessageDescriptors.setMessageDescriptor9(elementList);
        // Once initialized, the table maps each camel-case name to reflective accessors on the
        // message and builder classes, so each array must list the type's fields in declaration
        // order.
        MessageDescriptors.setAccessorTable9(new GeneratedMessage.FieldAccessorTable(elementList, new String[] {"Element"}));
        final Descriptors.Descriptor itemList2 = root.findMessageTypeByName("ItemList2");
        MessageDescriptors.setMessageDescriptor10(itemList2);
        MessageDescriptors.setAccessorTable10(new GeneratedMessage.FieldAccessorTable(itemList2, new String[] {"Messages"}));
        final Descriptors.Descriptor item = root.findMessageTypeByName("Item");
        MessageDescriptors.setMessageDescriptor11(item);
        MessageDescriptors.setAccessorTable11(new GeneratedMessage.FieldAccessorTable(item, new String[] {"Name", "Label", "Code", "Timestamp", "Description", "Owner", "Source", "Items", "Children"}));
        final Descriptors.Descriptor valueMessage = root.findMessageTypeByName("ValueMessage");
        MessageDescriptors.setMessageDescriptor12(valueMessage);
        MessageDescriptors.setAccessorTable12(new GeneratedMessage.FieldAccessorTable(valueMessage, new String[] {"Value"}));
        // Null tells the library there are no extensions to register.
        return null;
    }
}
