/*
 * Builds the protobuf file descriptor for four message types from a text-format
 * FileDescriptorProto when the class is first loaded, then looks up each message's descriptor and
 * makes a field accessor table for it. The package-private getters hand these to the message
 * classes, so none of them works unless the static block ran without error. ItemList holds a
 * repeated list of Item2, and ValueOptions embeds a Value, which has no fields.
 */
package com.fenvetra.config;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.TextFormat;

public final class ValueProto {
    /**
     * Each type_name is fully qualified with a leading dot and must name a message declared in
     * this same text, because the file is built with no dependencies.
     */
    private static final String PROTO = "name: \"ValueProto.proto\" package: \"com.fenvetra.config\" "
            + "message_type { name: \"ItemList\" "
            + "  field { name: \"item\" number: 1 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".com.fenvetra.config.Item2\" } "
            + "} "
            + "message_type { name: \"Item2\" "
            + "  field { name: \"value\" number: 1 label: LABEL_OPTIONAL type: TYPE_INT64 } "
            + "  field { name: \"count\" number: 2 label: LABEL_OPTIONAL type: TYPE_INT64 } "
            + "} "
            + "message_type { name: \"ValueOptions\" "
            + "  field { name: \"value\" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".com.fenvetra.config.Value\" } "
            + "  field { name: \"count\" number: 2 label: LABEL_OPTIONAL type: TYPE_INT32 } "
            + "  field { name: \"enabled\" number: 3 label: LABEL_OPTIONAL type: TYPE_BOOL } "
            + "  field { name: \"visible\" number: 4 label: LABEL_OPTIONAL type: TYPE_BOOL } "
            + "} "
            + "message_type { name: \"Value\" "
            + "} ";
    private static final Descriptors.FileDescriptor descriptor;
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_ItemList_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_ItemList_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_Item2_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_Item2_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_ValueOptions_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_ValueOptions_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_Value_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_Value_fieldAccessorTable;

    private ValueProto() {
    }

    static {
        final DescriptorProtos.FileDescriptorProto.Builder proto = DescriptorProtos.FileDescriptorProto.newBuilder();
        try {
            // merge parses the text into the builder; a syntax error in PROTO surfaces as
            // ParseException.
            TextFormat.merge(PROTO, proto);
            // buildFrom validates against an empty dependency array, so a type_name pointing
            // outside this file fails with DescriptorValidationException.
            descriptor = Descriptors.FileDescriptor.buildFrom(proto.build(), new Descriptors.FileDescriptor[] {});
        } catch (TextFormat.ParseException e) {
            // Either failure is rethrown from the static initializer, so the class cannot be
            // initialized and no descriptor or table becomes available.
            throw new IllegalStateException(e);
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
        // Lookup is by short name within the built file and gives null for a name absent from
        // PROTO, so each name here must match a message_type name above.
        internal_static_com_fenvetra_config_ItemList_descriptor = descriptor.findMessageTypeByName("ItemList");
        // The names array gives each field's camel-case name in field-number order; ItemList has
        // one field, item, so there is one name.
        internal_static_com_fenvetra_config_ItemList_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_ItemList_descriptor, new String[] {"Item"});
        internal_static_com_fenvetra_config_Item2_descriptor = descriptor.findMessageTypeByName("Item2");
        // Item2 has value (number 1) and count (number 2), so the names come in that order.
        internal_static_com_fenvetra_config_Item2_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_Item2_descriptor, new String[] {"Value", "Count"});
        internal_static_com_fenvetra_config_ValueOptions_descriptor = descriptor.findMessageTypeByName("ValueOptions");
        // Four names for ValueOptions' four fields, ordered by field numbers 1 to 4.
        internal_static_com_fenvetra_config_ValueOptions_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_ValueOptions_descriptor, new String[] {"Value", "Count", "Enabled", "Visible"});
        internal_static_com_fenvetra_config_Value_descriptor = descriptor.findMessageTypeByName("Value");
        // Value declares no fields, so its names array is empty.
        internal_static_com_fenvetra_config_Value_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_Value_descriptor, new String[] {});
    }

    /**
     * The only public getter; the per-message descriptors and tables stay package-private.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static Descriptors.Descriptor getItemListDescriptor() {
        return internal_static_com_fenvetra_config_ItemList_descriptor;
    }

    static GeneratedMessage.FieldAccessorTable getItemListFieldAccessorTable() {
        return internal_static_com_fenvetra_config_ItemList_fieldAccessorTable;
    }

    static Descriptors.Descriptor getItem2Descriptor() {
        return internal_static_com_fenvetra_config_Item2_descriptor;
    }

    static GeneratedMessage.FieldAccessorTable getItem2FieldAccessorTable() {
        return internal_static_com_fenvetra_config_Item2_fieldAccessorTable;
    }

    static Descriptors.Descriptor getValueOptionsDescriptor() {
        return internal_static_com_fenvetra_config_ValueOptions_descriptor;
    }

    static GeneratedMessage.FieldAccessorTable getValueOptionsFieldAccessorTable() {
        return internal_static_com_fenvetra_config_ValueOptions_fieldAccessorTable;
    }

    static Descriptors.Descriptor getValueDescriptor() {
        return internal_static_com_fenvetra_config_Value_descriptor;
    }

    static GeneratedMessage.FieldAccessorTable getValueFieldAccessorTable() {
        return internal_static_com_fenvetra_config_Value_fieldAccessorTable;
    }
}
