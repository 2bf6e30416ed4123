/*
 * Builds a protobuf file descriptor once, when the class loads, from a text-format
 * FileDescriptorProto. The descriptor declares one message, FloatSeriesMessage, with an optional
 * bool field enabled (number 2) and a repeated float field values (number 3). The static
 * initializer parses the text, builds the descriptor with no dependencies, then looks up the
 * message type and wraps it in a field accessor table. The three getters only return those cached
 * objects.
 */
package com.fenvetra.config;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.TextFormat;

public final class ProtoDescriptors2 {
    /**
     * Text-format FileDescriptorProto; the field numbers here are the wire tags, so changing them
     * makes already-serialized data decode into different fields.
     */
    private static final String PROTO = "name: \"ProtoDescriptors2.proto\" package: \"com.fenvetra.config\" "
            + "message_type { name: \"FloatSeriesMessage\" "
            + "  field { name: \"enabled\" number: 2 label: LABEL_OPTIONAL type: TYPE_BOOL } "
            + "  field { name: \"values\" number: 3 label: LABEL_REPEATED type: TYPE_FLOAT } "
            + "} ";
    private static final Descriptors.FileDescriptor descriptor;
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_FloatSeriesMessage_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_FloatSeriesMessage_fieldAccessorTable;

    private ProtoDescriptors2() {
    }

    static {
        final DescriptorProtos.FileDescriptorProto.Builder proto = DescriptorProtos.FileDescriptorProto.newBuilder();
        try {
            TextFormat.merge(PROTO, proto);
            // The empty array means the file imports nothing; a malformed text or an invalid
            // descriptor is rethrown unchecked, so initialization of this class fails.
            descriptor = Descriptors.FileDescriptor.buildFrom(proto.build(), new Descriptors.FileDescriptor[] {});
        } catch (TextFormat.ParseException e) {
            throw new IllegalStateException(e);
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
        internal_static_com_fenvetra_config_FloatSeriesMessage_descriptor = descriptor.findMessageTypeByName("FloatSeriesMessage");
        // The camel-case names must follow the field order of the descriptor: Enabled for enabled,
        // then Values for values.
        internal_static_com_fenvetra_config_FloatSeriesMessage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_FloatSeriesMessage_descriptor, new String[] {"Enabled", "Values"});
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static Descriptors.Descriptor floatSeriesMessageDescriptor() {
        return internal_static_com_fenvetra_config_FloatSeriesMessage_descriptor;
    }

    static GeneratedMessage.FieldAccessorTable floatSeriesMessageFieldAccessorTable() {
        return internal_static_com_fenvetra_config_FloatSeriesMessage_fieldAccessorTable;
    }
}
