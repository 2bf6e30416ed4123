/*
 * Builds the Controller.proto file descriptor at run time from a text-format descriptor. It then
 * stores that descriptor, the LongList and StringList message descriptors and their field accessor
 * tables through ControllerProto's static setters. Both message classes read these values back
 * through ControllerProto getters for their descriptor and reflection. The assignment must
 * therefore finish before either message is reflected on. The root argument is ignored, and the
 * file is built with no dependencies.
 */
package com.fenvetra.ee.rest.controller;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.TextFormat;

/**
 * Assigns the descriptors of {@link ControllerProto}: the file with the LongList and StringList messages.
 */
final class ControllerProtoAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    private static final String PROTO =
            "name: \"Controller.proto\"\n" +
            "package: \"controller\"\n" +
            "message_type { name: \"LongList\"\n" +
            "  field { name: \"values\" number: 1 label: LABEL_REPEATED type: TYPE_INT64 }\n" +
            "}\n" +
            "message_type { name: \"StringList\"\n" +
            "  field { name: \"values\" number: 1 label: LABEL_REPEATED type: TYPE_STRING }\n" +
            "}\n";

    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        Descriptors.FileDescriptor file;
        try {
            DescriptorProtos.FileDescriptorProto.Builder proto = DescriptorProtos.FileDescriptorProto.newBuilder();
            // The text is merged into an empty builder. A malformed PROTO text, or a descriptor
            // that fails validation, is rethrown as an unchecked IllegalStateException, which is
            // the only way out of this method.
            TextFormat.merge(PROTO, proto);
            file = Descriptors.FileDescriptor.buildFrom(proto.build(), new Descriptors.FileDescriptor[0]);
        } catch (TextFormat.ParseException e) {
            throw new IllegalStateException(e);
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
        ControllerProto.setFileDescriptor(file);
        // Each message descriptor must be stored before its accessor table is built, because the
        // table's constructor reads the descriptor back through the getter.
        ControllerProto.setLongListDescriptor(file.findMessageTypeByName("LongList"));
        // "Values" is the camel-case field name that the table uses to find the message's
        // accessors, such as getValuesList, getValuesCount and getValues.
        ControllerProto.setLongListFieldAccessorTable(new GeneratedMessage.FieldAccessorTable(
                ControllerProto.getLongListDescriptor(), new String[] { "Values" }));
        ControllerProto.setStringListDescriptor(file.findMessageTypeByName("StringList"));
        ControllerProto.setStringListFieldAccessorTable(new GeneratedMessage.FieldAccessorTable(
                ControllerProto.getStringListDescriptor(), new String[] { "Values" }));
        // A null return tells the protobuf runtime that there are no extensions to register.
        return null;
    }
}
