package com.fenvetra.config;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

/**
 * Sets ProtoDescriptors' descriptors and accessor tables from its built file; also the tag type of the
 * package-private constructors that callers pass null to.
 */
final class FileAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        ProtoDescriptors.setFileDescriptor(root);
        // The names must follow the descriptor's field order, because the table derives accessor
        // method names from them.
        final Descriptors.Descriptor property = root.findMessageTypeByName("Property");
        ProtoDescriptors.setDescriptor0(property);
        ProtoDescriptors.setFieldAccessorTable0(new GeneratedMessage.FieldAccessorTable(property, new String[] {"Key", "Value", "Tag", "Name", "Type", "Index", "Required", "Depth", "Flags", "Pair", "Child", "Attribute", "CreatedTime", "UpdatedTime", "Id"}));
        final Descriptors.Descriptor attribute = root.findMessageTypeByName("Attribute");
        ProtoDescriptors.setDescriptor1(attribute);
        // Attribute has no fields, hence the empty name list.
        ProtoDescriptors.setFieldAccessorTable1(new GeneratedMessage.FieldAccessorTable(attribute, new String[] {}));
        // Null means this file registers no extensions.
        return null;
    }
}
