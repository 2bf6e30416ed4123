/*
 * Callback that protobuf runs once the ApiProto file descriptor is built. It stores that
 * descriptor in ApiProto's static slots and, for each of four message types, stores the type's
 * descriptor and field accessor table.
 */
package com.appdynamics.rest.api;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

/**
 * Sets ApiProto's descriptors and accessor tables from its built file; also the tag type of the
 * package-private constructors that callers pass null to.
 */
final class DescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    /**
     * Must run before any of these messages is used, because their getDescriptor and accessor
     * table methods read the slots set here.
     */
    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        ApiProto.setFileDescriptor(root);
        final Descriptors.Descriptor itemLists = root.findMessageTypeByName("ItemLists");
        ApiProto.setMessageDescriptor30(itemLists);
        // The three names must match the ItemLists accessor methods that protobuf finds by
        // reflection. The other three messages declare no fields, so their name arrays are empty.
        ApiProto.setMessageFieldAccessorTable30(new GeneratedMessage.FieldAccessorTable(itemLists, new String[] {"FirstItem", "SecondItem", "ThirdItem"}));
        final Descriptors.Descriptor firstItem = root.findMessageTypeByName("FirstItem");
        ApiProto.setMessageDescriptor31(firstItem);
        ApiProto.setMessageFieldAccessorTable31(new GeneratedMessage.FieldAccessorTable(firstItem, new String[] {}));
        final Descriptors.Descriptor secondItem = root.findMessageTypeByName("SecondItem");
        ApiProto.setMessageDescriptor32(secondItem);
        ApiProto.setMessageFieldAccessorTable32(new GeneratedMessage.FieldAccessorTable(secondItem, new String[] {}));
        final Descriptors.Descriptor thirdItem = root.findMessageTypeByName("ThirdItem");
        ApiProto.setMessageDescriptor33(thirdItem);
        ApiProto.setMessageFieldAccessorTable33(new GeneratedMessage.FieldAccessorTable(thirdItem, new String[] {}));
        // Returning null tells protobuf this file has no extensions to register.
        return null;
    }
}
