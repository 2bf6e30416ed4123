/*
 * Builds the package's protobuf file descriptor once, during class initialization, from a
 * text-format definition. It then looks up each message type by name and pairs it with a
 * reflection accessor table. Message classes and builders read these through package-private
 * static getters, as DataMessage and ChildMessageBuilder do. The JVM finishes the static block
 * before any getter returns, so callers never see unset fields, and a bad definition surfaces on
 * first use as an initialization error. Only Batch and NamedItemList declare fields; the other 37
 * types are empty.
 */
package com.fenvetra.config;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.TextFormat;

/**
 * Final, with a private constructor, so it is only a holder of static state; the descriptor and
 * table fields are static final and assigned once in the static block, and class initialization
 * makes them visible to every thread.
 */
public final class DependencyDescriptors {
    /**
     * Text form of a FileDescriptorProto: file name, package com.fenvetra.config, and one
     * message_type block per type. type_name values are fully qualified with a leading dot, so
     * .com.fenvetra.config.BatchEntry names the BatchEntry type of this same file. Since buildFrom
     * gets no dependencies, every referenced type must be declared here. A new type also needs its
     * own descriptor field, lookup, table and getters below, with the lookup string matching the
     * name here exactly.
     */
    private static final String PROTO = "name: \"DependencyDescriptors.proto\" package: \"com.fenvetra.config\" "
            + "message_type { name: \"BinaryPayloadMessage\" "
            + "} "
            + "message_type { name: \"BooleanPayloadMessage\" "
            + "} "
            + "message_type { name: \"DataMessage\" "
            + "} "
            + "message_type { name: \"HeaderMessage2\" "
            + "} "
            + "message_type { name: \"ListPayloadMessage\" "
            + "} "
            + "message_type { name: \"MapPayloadMessage\" "
            + "} "
            + "message_type { name: \"NumericPayloadMessage\" "
            + "} "
            + "message_type { name: \"PayloadMessage\" "
            + "} "
            + "message_type { name: \"ProtoMessageB\" "
            + "} "
            + "message_type { name: \"ProtoMessageC\" "
            + "} "
            + "message_type { name: \"ProtoMessageD\" "
            + "} "
            + "message_type { name: \"ProtoMessageE\" "
            + "} "
            + "message_type { name: \"RegistrationMessage\" "
            + "} "
            + "message_type { name: \"ReportMessage\" "
            + "} "
            + "message_type { name: \"RequestMessage\" "
            + "} "
            + "message_type { name: \"ResponseMessage\" "
            + "} "
            + "message_type { name: \"ResultMessage\" "
            + "} "
            + "message_type { name: \"StatusMessage2\" "
            + "} "
            + "message_type { name: \"TextPayloadMessage\" "
            + "} "
            + "message_type { name: \"BatchEntry\" "
            + "} "
            + "message_type { name: \"EntityState\" "
            + "} "
            + "message_type { name: \"EntryKey\" "
            + "} "
            + "message_type { name: \"EntryMessage\" "
            + "} "
            + "message_type { name: \"FooterMessage\" "
            + "} "
            + "message_type { name: \"Header\" "
            + "} "
            + "message_type { name: \"HeaderMessage\" "
            + "} "
            + "message_type { name: \"ItemMessage\" "
            + "} "
            + "message_type { name: \"LimitMessage\" "
            + "} "
            + "message_type { name: \"MetadataMessage\" "
            + "} "
            + "message_type { name: \"Schedule\" "
            + "} "
            + "message_type { name: \"SourceMessage\" "
            + "} "
            + "message_type { name: \"Entry\" "
            + "} "
            + "message_type { name: \"BTConfiguration2\" "
            + "} "
            + "message_type { name: \"MetricToRegister\" "
            + "} "
            + "message_type { name: \"ChildMessage\" "
            + "} "
            + "message_type { name: \"MessageValue\" "
            + "} "
            + "message_type { name: \"Filter\" "
            + "} "
            + "message_type { name: \"Batch\" "
            + "  field { name: \"entries\" number: 1 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".com.fenvetra.config.BatchEntry\" } "
            + "  field { name: \"records\" number: 2 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".com.fenvetra.config.BatchEntry\" } "
            + "} "
            + "message_type { name: \"NamedItemList\" "
            + "  field { name: \"name\" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING } "
            + "  field { name: \"entry\" number: 2 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".com.fenvetra.config.Entry\" } "
            + "} ";
    /**
     * The built file; getFileDescriptor and getDescriptor both return this same object.
     */
    private static final Descriptors.FileDescriptor descriptor;
    /**
     * Each message type has one descriptor field and one accessor table field; the table is built
     * over the descriptor, so within each pair the descriptor must be assigned first.
     */
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_BinaryPayloadMessage_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_BinaryPayloadMessage_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_BooleanPayloadMessage_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_BooleanPayloadMessage_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_DataMessage_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_DataMessage_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_HeaderMessage2_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_HeaderMessage2_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_ListPayloadMessage_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_ListPayloadMessage_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_MapPayloadMessage_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_MapPayloadMessage_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_NumericPayloadMessage_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_NumericPayloadMessage_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_PayloadMessage_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_PayloadMessage_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_ProtoMessageB_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_ProtoMessageB_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_ProtoMessageC_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_ProtoMessageC_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_ProtoMessageD_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_ProtoMessageD_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_ProtoMessageE_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_ProtoMessageE_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_RegistrationMessage_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_RegistrationMessage_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_ReportMessage_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_ReportMessage_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_RequestMessage_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_RequestMessage_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_ResponseMessage_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_ResponseMessage_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_ResultMessage_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_ResultMessage_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_StatusMessage2_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_StatusMessage2_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_TextPayloadMessage_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_TextPayloadMessage_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_BatchEntry_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_BatchEntry_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_EntityState_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_EntityState_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_EntryKey_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_EntryKey_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_EntryMessage_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_EntryMessage_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_FooterMessage_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_FooterMessage_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_Header_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_Header_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_HeaderMessage_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_HeaderMessage_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_ItemMessage_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_ItemMessage_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_LimitMessage_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_LimitMessage_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_MetadataMessage_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_MetadataMessage_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_Schedule_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_Schedule_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_SourceMessage_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_SourceMessage_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_Entry_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_Entry_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_BTConfiguration2_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_BTConfiguration2_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_MetricToRegister_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_MetricToRegister_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_ChildMessage_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_ChildMessage_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_MessageValue_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_MessageValue_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_Filter_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_Filter_fieldAccessorTable;
    /**
     * Batch's pair; its table is the first in this list built with field names, because its
     * descriptor has two fields.
     */
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_Batch_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_Batch_fieldAccessorTable;
    /**
     * NamedItemList's pair, the only other type whose table gets field names.
     */
    static final Descriptors.Descriptor internal_static_com_fenvetra_config_NamedItemList_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_fenvetra_config_NamedItemList_fieldAccessorTable;
    static int fieldBuilderFlag;
    static int controlFlag;
    static int mode;
    static int useBuilders;
    static int flag;

    /**
     * Returns the same FileDescriptor as getDescriptor.
     */
    public static Descriptors.FileDescriptor getFileDescriptor() {
        return descriptor;
    }

    /**
     * Private, so no instance is ever made and all access goes through static members.
     */
    private DependencyDescriptors() {
    }

    static {
        // Mutable builder that TextFormat fills; build() then freezes it into the
        // FileDescriptorProto handed to buildFrom.
        final DescriptorProtos.FileDescriptorProto.Builder proto = DescriptorProtos.FileDescriptorProto.newBuilder();
        try {
            // Parses PROTO into the builder; malformed text, such as an unknown keyword or an
            // unbalanced brace, throws TextFormat.ParseException.
            TextFormat.merge(PROTO, proto);
            // Validates and links the definition against an empty dependency array, so type_name
            // references resolve only within this file; an unresolvable name throws
            // DescriptorValidationException.
            descriptor = Descriptors.FileDescriptor.buildFrom(proto.build(), new Descriptors.FileDescriptor[] {});
        } catch (TextFormat.ParseException e) {
            // Both checked exceptions become IllegalStateException; thrown from a static
            // initializer, it reaches the first caller as ExceptionInInitializerError, and later
            // uses of the class fail with NoClassDefFoundError.
            throw new IllegalStateException(e);
        } catch (Descriptors.DescriptorValidationException e) {
            // Same wrapping for a definition that parses but fails validation.
            throw new IllegalStateException(e);
        }
        // findMessageTypeByName searches only the top-level messages of this file and returns null
        // for a name not in PROTO, so a misspelt name here produces a null descriptor instead of
        // failing at the lookup itself.
        internal_static_com_fenvetra_config_BinaryPayloadMessage_descriptor = descriptor.findMessageTypeByName("BinaryPayloadMessage");
        // The empty name array matches the empty field list of BinaryPayloadMessage; the table's
        // accessors are bound later, when ensureFieldAccessorsInitialized is called with the
        // message and builder classes.
        internal_static_com_fenvetra_config_BinaryPayloadMessage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_BinaryPayloadMessage_descriptor, new String[] {});
        internal_static_com_fenvetra_config_BooleanPayloadMessage_descriptor = descriptor.findMessageTypeByName("BooleanPayloadMessage");
        internal_static_com_fenvetra_config_BooleanPayloadMessage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_BooleanPayloadMessage_descriptor, new String[] {});
        // DataMessage's pair, read by DataMessage and DataMessageBuilder through their getters.
        internal_static_com_fenvetra_config_DataMessage_descriptor = descriptor.findMessageTypeByName("DataMessage");
        internal_static_com_fenvetra_config_DataMessage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_DataMessage_descriptor, new String[] {});
        internal_static_com_fenvetra_config_HeaderMessage2_descriptor = descriptor.findMessageTypeByName("HeaderMessage2");
        internal_static_com_fenvetra_config_HeaderMessage2_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_HeaderMessage2_descriptor, new String[] {});
        internal_static_com_fenvetra_config_ListPayloadMessage_descriptor = descriptor.findMessageTypeByName("ListPayloadMessage");
        internal_static_com_fenvetra_config_ListPayloadMessage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_ListPayloadMessage_descriptor, new String[] {});
        internal_static_com_fenvetra_config_MapPayloadMessage_descriptor = descriptor.findMessageTypeByName("MapPayloadMessage");
        internal_static_com_fenvetra_config_MapPayloadMessage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_MapPayloadMessage_descriptor, new String[] {});
        internal_static_com_fenvetra_config_NumericPayloadMessage_descriptor = descriptor.findMessageTypeByName("NumericPayloadMessage");
        internal_static_com_fenvetra_config_NumericPayloadMessage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_NumericPayloadMessage_descriptor, new String[] {});
        internal_static_com_fenvetra_config_PayloadMessage_descriptor = descriptor.findMessageTypeByName("PayloadMessage");
        internal_static_com_fenvetra_config_PayloadMessage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_PayloadMessage_descriptor, new String[] {});
        internal_static_com_fenvetra_config_ProtoMessageB_descriptor = descriptor.findMessageTypeByName("ProtoMessageB");
        internal_static_com_fenvetra_config_ProtoMessageB_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_ProtoMessageB_descriptor, new String[] {});
        internal_static_com_fenvetra_config_ProtoMessageC_descriptor = descriptor.findMessageTypeByName("ProtoMessageC");
        internal_static_com_fenvetra_config_ProtoMessageC_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_ProtoMessageC_descriptor, new String[] {});
        internal_static_com_fenvetra_config_ProtoMessageD_descriptor = descriptor.findMessageTypeByName("ProtoMessageD");
        internal_static_com_fenvetra_config_ProtoMessageD_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_ProtoMessageD_descriptor, new String[] {});
        internal_static_com_fenvetra_config_ProtoMessageE_descriptor = descriptor.findMessageTypeByName("ProtoMessageE");
        internal_static_com_fenvetra_config_ProtoMessageE_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_ProtoMessageE_descriptor, new String[] {});
        internal_static_com_fenvetra_config_RegistrationMessage_descriptor = descriptor.findMessageTypeByName("RegistrationMessage");
        internal_static_com_fenvetra_config_RegistrationMessage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_RegistrationMessage_descriptor, new String[] {});
        internal_static_com_fenvetra_config_ReportMessage_descriptor = descriptor.findMessageTypeByName("ReportMessage");
        internal_static_com_fenvetra_config_ReportMessage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_ReportMessage_descriptor, new String[] {});
        internal_static_com_fenvetra_config_RequestMessage_descriptor = descriptor.findMessageTypeByName("RequestMessage");
        internal_static_com_fenvetra_config_RequestMessage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_RequestMessage_descriptor, new String[] {});
        internal_static_com_fenvetra_config_ResponseMessage_descriptor = descriptor.findMessageTypeByName("ResponseMessage");
        internal_static_com_fenvetra_config_ResponseMessage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_ResponseMessage_descriptor, new String[] {});
        internal_static_com_fenvetra_config_ResultMessage_descriptor = descriptor.findMessageTypeByName("ResultMessage");
        internal_static_com_fenvetra_config_ResultMessage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_ResultMessage_descriptor, new String[] {});
        internal_static_com_fenvetra_config_StatusMessage2_descriptor = descriptor.findMessageTypeByName("StatusMessage2");
        internal_static_com_fenvetra_config_StatusMessage2_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_StatusMessage2_descriptor, new String[] {});
        internal_static_com_fenvetra_config_TextPayloadMessage_descriptor = descriptor.findMessageTypeByName("TextPayloadMessage");
        internal_static_com_fenvetra_config_TextPayloadMessage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_TextPayloadMessage_descriptor, new String[] {});
        internal_static_com_fenvetra_config_BatchEntry_descriptor = descriptor.findMessageTypeByName("BatchEntry");
        internal_static_com_fenvetra_config_BatchEntry_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_BatchEntry_descriptor, new String[] {});
        internal_static_com_fenvetra_config_EntityState_descriptor = descriptor.findMessageTypeByName("EntityState");
        internal_static_com_fenvetra_config_EntityState_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_EntityState_descriptor, new String[] {});
        internal_static_com_fenvetra_config_EntryKey_descriptor = descriptor.findMessageTypeByName("EntryKey");
        internal_static_com_fenvetra_config_EntryKey_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_EntryKey_descriptor, new String[] {});
        internal_static_com_fenvetra_config_EntryMessage_descriptor = descriptor.findMessageTypeByName("EntryMessage");
        internal_static_com_fenvetra_config_EntryMessage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_EntryMessage_descriptor, new String[] {});
        internal_static_com_fenvetra_config_FooterMessage_descriptor = descriptor.findMessageTypeByName("FooterMessage");
        internal_static_com_fenvetra_config_FooterMessage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_FooterMessage_descriptor, new String[] {});
        internal_static_com_fenvetra_config_Header_descriptor = descriptor.findMessageTypeByName("Header");
        internal_static_com_fenvetra_config_Header_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_Header_descriptor, new String[] {});
        internal_static_com_fenvetra_config_HeaderMessage_descriptor = descriptor.findMessageTypeByName("HeaderMessage");
        internal_static_com_fenvetra_config_HeaderMessage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_HeaderMessage_descriptor, new String[] {});
        internal_static_com_fenvetra_config_ItemMessage_descriptor = descriptor.findMessageTypeByName("ItemMessage");
        internal_static_com_fenvetra_config_ItemMessage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_ItemMessage_descriptor, new String[] {});
        internal_static_com_fenvetra_config_LimitMessage_descriptor = descriptor.findMessageTypeByName("LimitMessage");
        internal_static_com_fenvetra_config_LimitMessage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_LimitMessage_descriptor, new String[] {});
        internal_static_com_fenvetra_config_MetadataMessage_descriptor = descriptor.findMessageTypeByName("MetadataMessage");
        internal_static_com_fenvetra_config_MetadataMessage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_MetadataMessage_descriptor, new String[] {});
        internal_static_com_fenvetra_config_Schedule_descriptor = descriptor.findMessageTypeByName("Schedule");
        internal_static_com_fenvetra_config_Schedule_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_Schedule_descriptor, new String[] {});
        internal_static_com_fenvetra_config_SourceMessage_descriptor = descriptor.findMessageTypeByName("SourceMessage");
        internal_static_com_fenvetra_config_SourceMessage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_SourceMessage_descriptor, new String[] {});
        internal_static_com_fenvetra_config_Entry_descriptor = descriptor.findMessageTypeByName("Entry");
        internal_static_com_fenvetra_config_Entry_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_Entry_descriptor, new String[] {});
        internal_static_com_fenvetra_config_BTConfiguration2_descriptor = descriptor.findMessageTypeByName("BTConfiguration2");
        internal_static_com_fenvetra_config_BTConfiguration2_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_BTConfiguration2_descriptor, new String[] {});
        internal_static_com_fenvetra_config_MetricToRegister_descriptor = descriptor.findMessageTypeByName("MetricToRegister");
        internal_static_com_fenvetra_config_MetricToRegister_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_MetricToRegister_descriptor, new String[] {});
        // ChildMessage's pair, read by ChildMessageBuilder for its descriptor and accessor table.
        internal_static_com_fenvetra_config_ChildMessage_descriptor = descriptor.findMessageTypeByName("ChildMessage");
        internal_static_com_fenvetra_config_ChildMessage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_ChildMessage_descriptor, new String[] {});
        internal_static_com_fenvetra_config_MessageValue_descriptor = descriptor.findMessageTypeByName("MessageValue");
        internal_static_com_fenvetra_config_MessageValue_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_MessageValue_descriptor, new String[] {});
        internal_static_com_fenvetra_config_Filter_descriptor = descriptor.findMessageTypeByName("Filter");
        internal_static_com_fenvetra_config_Filter_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_Filter_descriptor, new String[] {});
        // Batch has fields, so this descriptor feeds a table built with names.
        internal_static_com_fenvetra_config_Batch_descriptor = descriptor.findMessageTypeByName("Batch");
        // Names are the field names with their first letter capitalized, given in field order:
        // entries becomes Entries and records becomes Records, and the library derives accessor
        // names such as getEntriesList from them. Order and count must match the descriptor's
        // fields, so a new Batch field in PROTO needs a name added here at the same position.
        internal_static_com_fenvetra_config_Batch_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_Batch_descriptor, new String[] {"Entries", "Records"});
        internal_static_com_fenvetra_config_NamedItemList_descriptor = descriptor.findMessageTypeByName("NamedItemList");
        // Same rule for NamedItemList: Name for optional string field 1 and Entry for repeated
        // field 2, giving accessors such as getName and getEntryList.
        internal_static_com_fenvetra_config_NamedItemList_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_fenvetra_config_NamedItemList_descriptor, new String[] {"Name", "Entry"});
    }

    /**
     * Returns the file built in the static block; a first call to any static member runs that
     * block.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Descriptor of BinaryPayloadMessage, found by name in the static block; it declares no
     * fields.
     */
    static Descriptors.Descriptor getBinaryPayloadMessageDescriptor() {
        return internal_static_com_fenvetra_config_BinaryPayloadMessage_descriptor;
    }

    /**
     * BinaryPayloadMessage's table, built over an empty name list.
     */
    static GeneratedMessage.FieldAccessorTable getBinaryPayloadMessageFieldAccessorTable() {
        return internal_static_com_fenvetra_config_BinaryPayloadMessage_fieldAccessorTable;
    }

    /**
     * Descriptor of BooleanPayloadMessage; getFields() on it returns an empty list.
     */
    static Descriptors.Descriptor getBooleanPayloadMessageDescriptor() {
        return internal_static_com_fenvetra_config_BooleanPayloadMessage_descriptor;
    }

    /**
     * BooleanPayloadMessage's table, which still needs ensureFieldAccessorsInitialized with
     * message and builder classes before any reflective use.
     */
    static GeneratedMessage.FieldAccessorTable getBooleanPayloadMessageFieldAccessorTable() {
        return internal_static_com_fenvetra_config_BooleanPayloadMessage_fieldAccessorTable;
    }

    /**
     * Read by DataMessage.getDescriptor and by both descriptor methods of DataMessageBuilder.
     */
    static Descriptors.Descriptor getDataMessageDescriptor() {
        return internal_static_com_fenvetra_config_DataMessage_descriptor;
    }

    /**
     * Read by the internalGetFieldAccessorTable of DataMessage and DataMessageBuilder, which bind
     * it to those two classes on first use.
     */
    static GeneratedMessage.FieldAccessorTable getDataMessageFieldAccessorTable() {
        return internal_static_com_fenvetra_config_DataMessage_fieldAccessorTable;
    }

    /**
     * HeaderMessage2 is a separate type from HeaderMessage and Header, because lookups match the
     * exact name.
     */
    static Descriptors.Descriptor getHeaderMessage2Descriptor() {
        return internal_static_com_fenvetra_config_HeaderMessage2_descriptor;
    }

    /**
     * HeaderMessage2's table, with no field names.
     */
    static GeneratedMessage.FieldAccessorTable getHeaderMessage2FieldAccessorTable() {
        return internal_static_com_fenvetra_config_HeaderMessage2_fieldAccessorTable;
    }

    /**
     * Descriptor of ListPayloadMessage; PROTO declares no repeated or other fields for it.
     */
    static Descriptors.Descriptor getListPayloadMessageDescriptor() {
        return internal_static_com_fenvetra_config_ListPayloadMessage_descriptor;
    }

    /**
     * ListPayloadMessage's table, empty because its descriptor has no fields to pair with names.
     */
    static GeneratedMessage.FieldAccessorTable getListPayloadMessageFieldAccessorTable() {
        return internal_static_com_fenvetra_config_ListPayloadMessage_fieldAccessorTable;
    }

    /**
     * Descriptor of MapPayloadMessage; PROTO gives it no fields and no nested types.
     */
    static Descriptors.Descriptor getMapPayloadMessageDescriptor() {
        return internal_static_com_fenvetra_config_MapPayloadMessage_descriptor;
    }

    /**
     * MapPayloadMessage's table, with nothing to bind.
     */
    static GeneratedMessage.FieldAccessorTable getMapPayloadMessageFieldAccessorTable() {
        return internal_static_com_fenvetra_config_MapPayloadMessage_fieldAccessorTable;
    }

    /**
     * Descriptor of NumericPayloadMessage, which has no fields, like the other payload types.
     */
    static Descriptors.Descriptor getNumericPayloadMessageDescriptor() {
        return internal_static_com_fenvetra_config_NumericPayloadMessage_descriptor;
    }

    /**
     * NumericPayloadMessage's table, over an empty name array.
     */
    static GeneratedMessage.FieldAccessorTable getNumericPayloadMessageFieldAccessorTable() {
        return internal_static_com_fenvetra_config_NumericPayloadMessage_fieldAccessorTable;
    }

    /**
     * Descriptor of PayloadMessage; no type_name links it to the other payload types.
     */
    static Descriptors.Descriptor getPayloadMessageDescriptor() {
        return internal_static_com_fenvetra_config_PayloadMessage_descriptor;
    }

    /**
     * PayloadMessage's table, with no accessors.
     */
    static GeneratedMessage.FieldAccessorTable getPayloadMessageFieldAccessorTable() {
        return internal_static_com_fenvetra_config_PayloadMessage_fieldAccessorTable;
    }

    /**
     * Descriptor of ProtoMessageB; its full name is com.fenvetra.config.ProtoMessageB, taken from
     * the package in PROTO.
     */
    static Descriptors.Descriptor getProtoMessageBDescriptor() {
        return internal_static_com_fenvetra_config_ProtoMessageB_descriptor;
    }

    /**
     * ProtoMessageB's table, over an empty field list.
     */
    static GeneratedMessage.FieldAccessorTable getProtoMessageBFieldAccessorTable() {
        return internal_static_com_fenvetra_config_ProtoMessageB_fieldAccessorTable;
    }

    /**
     * Descriptor of ProtoMessageC; lookup order does not matter, because the whole file is built
     * before the first lookup.
     */
    static Descriptors.Descriptor getProtoMessageCDescriptor() {
        return internal_static_com_fenvetra_config_ProtoMessageC_descriptor;
    }

    /**
     * ProtoMessageC's table, built right after its descriptor is assigned.
     */
    static GeneratedMessage.FieldAccessorTable getProtoMessageCFieldAccessorTable() {
        return internal_static_com_fenvetra_config_ProtoMessageC_fieldAccessorTable;
    }

    /**
     * Descriptor of ProtoMessageD, which declares no fields.
     */
    static Descriptors.Descriptor getProtoMessageDDescriptor() {
        return internal_static_com_fenvetra_config_ProtoMessageD_descriptor;
    }

    /**
     * ProtoMessageD's table, paired with an empty name list.
     */
    static GeneratedMessage.FieldAccessorTable getProtoMessageDFieldAccessorTable() {
        return internal_static_com_fenvetra_config_ProtoMessageD_fieldAccessorTable;
    }

    /**
     * Descriptor of ProtoMessageE, a static final value visible to every thread once class
     * initialization ends.
     */
    static Descriptors.Descriptor getProtoMessageEDescriptor() {
        return internal_static_com_fenvetra_config_ProtoMessageE_descriptor;
    }

    /**
     * ProtoMessageE's table; each caller gets the same shared object.
     */
    static GeneratedMessage.FieldAccessorTable getProtoMessageEFieldAccessorTable() {
        return internal_static_com_fenvetra_config_ProtoMessageE_fieldAccessorTable;
    }

    /**
     * Descriptor of RegistrationMessage, with no fields declared in PROTO.
     */
    static Descriptors.Descriptor getRegistrationMessageDescriptor() {
        return internal_static_com_fenvetra_config_RegistrationMessage_descriptor;
    }

    /**
     * RegistrationMessage's table, with an empty name array.
     */
    static GeneratedMessage.FieldAccessorTable getRegistrationMessageFieldAccessorTable() {
        return internal_static_com_fenvetra_config_RegistrationMessage_fieldAccessorTable;
    }

    /**
     * Descriptor of ReportMessage, a top-level type of the file, which is why
     * findMessageTypeByName finds it.
     */
    static Descriptors.Descriptor getReportMessageDescriptor() {
        return internal_static_com_fenvetra_config_ReportMessage_descriptor;
    }

    /**
     * ReportMessage's table, built over the descriptor from that lookup.
     */
    static GeneratedMessage.FieldAccessorTable getReportMessageFieldAccessorTable() {
        return internal_static_com_fenvetra_config_ReportMessage_fieldAccessorTable;
    }

    /**
     * Descriptor of RequestMessage, with an empty field list.
     */
    static Descriptors.Descriptor getRequestMessageDescriptor() {
        return internal_static_com_fenvetra_config_RequestMessage_descriptor;
    }

    /**
     * RequestMessage's table; with no names, no accessor methods are looked up on the bound
     * classes.
     */
    static GeneratedMessage.FieldAccessorTable getRequestMessageFieldAccessorTable() {
        return internal_static_com_fenvetra_config_RequestMessage_fieldAccessorTable;
    }

    /**
     * Descriptor of ResponseMessage, which declares no fields.
     */
    static Descriptors.Descriptor getResponseMessageDescriptor() {
        return internal_static_com_fenvetra_config_ResponseMessage_descriptor;
    }

    /**
     * ResponseMessage's table, with no field accessors.
     */
    static GeneratedMessage.FieldAccessorTable getResponseMessageFieldAccessorTable() {
        return internal_static_com_fenvetra_config_ResponseMessage_fieldAccessorTable;
    }

    /**
     * Descriptor of ResultMessage, found by exact name during class initialization.
     */
    static Descriptors.Descriptor getResultMessageDescriptor() {
        return internal_static_com_fenvetra_config_ResultMessage_descriptor;
    }

    /**
     * ResultMessage's table, over an empty name list.
     */
    static GeneratedMessage.FieldAccessorTable getResultMessageFieldAccessorTable() {
        return internal_static_com_fenvetra_config_ResultMessage_fieldAccessorTable;
    }

    /**
     * Descriptor of StatusMessage2, with no declared fields.
     */
    static Descriptors.Descriptor getStatusMessage2Descriptor() {
        return internal_static_com_fenvetra_config_StatusMessage2_descriptor;
    }

    /**
     * StatusMessage2's table, which binds no accessors.
     */
    static GeneratedMessage.FieldAccessorTable getStatusMessage2FieldAccessorTable() {
        return internal_static_com_fenvetra_config_StatusMessage2_fieldAccessorTable;
    }

    /**
     * Descriptor of TextPayloadMessage; PROTO gives it no string field despite the name.
     */
    static Descriptors.Descriptor getTextPayloadMessageDescriptor() {
        return internal_static_com_fenvetra_config_TextPayloadMessage_descriptor;
    }

    /**
     * TextPayloadMessage's table, empty like its field list.
     */
    static GeneratedMessage.FieldAccessorTable getTextPayloadMessageFieldAccessorTable() {
        return internal_static_com_fenvetra_config_TextPayloadMessage_fieldAccessorTable;
    }

    /**
     * Descriptor of BatchEntry, the message type of both Batch fields, so those fields'
     * getMessageType() return this same object.
     */
    static Descriptors.Descriptor getBatchEntryDescriptor() {
        return internal_static_com_fenvetra_config_BatchEntry_descriptor;
    }

    /**
     * BatchEntry's table; BatchEntry itself has no fields, even though Batch holds lists of it.
     */
    static GeneratedMessage.FieldAccessorTable getBatchEntryFieldAccessorTable() {
        return internal_static_com_fenvetra_config_BatchEntry_fieldAccessorTable;
    }

    /**
     * Descriptor of EntityState, which declares no fields.
     */
    static Descriptors.Descriptor getEntityStateDescriptor() {
        return internal_static_com_fenvetra_config_EntityState_descriptor;
    }

    /**
     * EntityState's table, with no names.
     */
    static GeneratedMessage.FieldAccessorTable getEntityStateFieldAccessorTable() {
        return internal_static_com_fenvetra_config_EntityState_fieldAccessorTable;
    }

    /**
     * Descriptor of EntryKey, a separate type from Entry and EntryMessage.
     */
    static Descriptors.Descriptor getEntryKeyDescriptor() {
        return internal_static_com_fenvetra_config_EntryKey_descriptor;
    }

    /**
     * EntryKey's table, over an empty name list.
     */
    static GeneratedMessage.FieldAccessorTable getEntryKeyFieldAccessorTable() {
        return internal_static_com_fenvetra_config_EntryKey_fieldAccessorTable;
    }

    /**
     * Descriptor of EntryMessage, distinct from the Entry type that NamedItemList refers to.
     */
    static Descriptors.Descriptor getEntryMessageDescriptor() {
        return internal_static_com_fenvetra_config_EntryMessage_descriptor;
    }

    /**
     * EntryMessage's table, with no accessors.
     */
    static GeneratedMessage.FieldAccessorTable getEntryMessageFieldAccessorTable() {
        return internal_static_com_fenvetra_config_EntryMessage_fieldAccessorTable;
    }

    /**
     * Descriptor of FooterMessage, which has no fields.
     */
    static Descriptors.Descriptor getFooterMessageDescriptor() {
        return internal_static_com_fenvetra_config_FooterMessage_descriptor;
    }

    /**
     * FooterMessage's table, empty.
     */
    static GeneratedMessage.FieldAccessorTable getFooterMessageFieldAccessorTable() {
        return internal_static_com_fenvetra_config_FooterMessage_fieldAccessorTable;
    }

    /**
     * Returns the Header type, not HeaderMessage; the two are separate entries in PROTO.
     */
    static Descriptors.Descriptor getHeaderDescriptor() {
        return internal_static_com_fenvetra_config_Header_descriptor;
    }

    /**
     * Header's table, over an empty name array.
     */
    static GeneratedMessage.FieldAccessorTable getHeaderFieldAccessorTable() {
        return internal_static_com_fenvetra_config_Header_fieldAccessorTable;
    }

    /**
     * Descriptor of HeaderMessage, the unsuffixed sibling of HeaderMessage2.
     */
    static Descriptors.Descriptor getHeaderMessageDescriptor() {
        return internal_static_com_fenvetra_config_HeaderMessage_descriptor;
    }

    /**
     * HeaderMessage's table, with no field names.
     */
    static GeneratedMessage.FieldAccessorTable getHeaderMessageFieldAccessorTable() {
        return internal_static_com_fenvetra_config_HeaderMessage_fieldAccessorTable;
    }

    /**
     * Descriptor of ItemMessage, which declares no fields.
     */
    static Descriptors.Descriptor getItemMessageDescriptor() {
        return internal_static_com_fenvetra_config_ItemMessage_descriptor;
    }

    /**
     * ItemMessage's table, binding nothing.
     */
    static GeneratedMessage.FieldAccessorTable getItemMessageFieldAccessorTable() {
        return internal_static_com_fenvetra_config_ItemMessage_fieldAccessorTable;
    }

    /**
     * Descriptor of LimitMessage; PROTO gives it no numeric fields.
     */
    static Descriptors.Descriptor getLimitMessageDescriptor() {
        return internal_static_com_fenvetra_config_LimitMessage_descriptor;
    }

    /**
     * LimitMessage's table, empty.
     */
    static GeneratedMessage.FieldAccessorTable getLimitMessageFieldAccessorTable() {
        return internal_static_com_fenvetra_config_LimitMessage_fieldAccessorTable;
    }

    /**
     * Descriptor of MetadataMessage, with no fields.
     */
    static Descriptors.Descriptor getMetadataMessageDescriptor() {
        return internal_static_com_fenvetra_config_MetadataMessage_descriptor;
    }

    /**
     * MetadataMessage's table, over an empty name list.
     */
    static GeneratedMessage.FieldAccessorTable getMetadataMessageFieldAccessorTable() {
        return internal_static_com_fenvetra_config_MetadataMessage_fieldAccessorTable;
    }

    /**
     * Descriptor of Schedule, which declares no fields.
     */
    static Descriptors.Descriptor getScheduleDescriptor() {
        return internal_static_com_fenvetra_config_Schedule_descriptor;
    }

    /**
     * Schedule's table, with no accessors.
     */
    static GeneratedMessage.FieldAccessorTable getScheduleFieldAccessorTable() {
        return internal_static_com_fenvetra_config_Schedule_fieldAccessorTable;
    }

    /**
     * Descriptor of SourceMessage, a fieldless type.
     */
    static Descriptors.Descriptor getSourceMessageDescriptor() {
        return internal_static_com_fenvetra_config_SourceMessage_descriptor;
    }

    /**
     * SourceMessage's table, empty like its descriptor.
     */
    static GeneratedMessage.FieldAccessorTable getSourceMessageFieldAccessorTable() {
        return internal_static_com_fenvetra_config_SourceMessage_fieldAccessorTable;
    }

    /**
     * Descriptor of Entry; NamedItemList's entry field resolves to this object.
     */
    static Descriptors.Descriptor getEntryDescriptor() {
        return internal_static_com_fenvetra_config_Entry_descriptor;
    }

    /**
     * Entry's table; Entry has no fields of its own, though NamedItemList holds a list of it.
     */
    static GeneratedMessage.FieldAccessorTable getEntryFieldAccessorTable() {
        return internal_static_com_fenvetra_config_Entry_fieldAccessorTable;
    }

    /**
     * Descriptor of BTConfiguration2, which declares no fields.
     */
    static Descriptors.Descriptor getBTConfiguration2Descriptor() {
        return internal_static_com_fenvetra_config_BTConfiguration2_descriptor;
    }

    /**
     * BTConfiguration2's table, with an empty name array.
     */
    static GeneratedMessage.FieldAccessorTable getBTConfiguration2FieldAccessorTable() {
        return internal_static_com_fenvetra_config_BTConfiguration2_fieldAccessorTable;
    }

    /**
     * Descriptor of MetricToRegister, with no fields.
     */
    static Descriptors.Descriptor getMetricToRegisterDescriptor() {
        return internal_static_com_fenvetra_config_MetricToRegister_descriptor;
    }

    /**
     * MetricToRegister's table, binding no accessors.
     */
    static GeneratedMessage.FieldAccessorTable getMetricToRegisterFieldAccessorTable() {
        return internal_static_com_fenvetra_config_MetricToRegister_fieldAccessorTable;
    }

    /**
     * Read by both descriptor methods of ChildMessageBuilder.
     */
    static Descriptors.Descriptor getChildMessageDescriptor() {
        return internal_static_com_fenvetra_config_ChildMessage_descriptor;
    }

    /**
     * Read by ChildMessageBuilder.internalGetFieldAccessorTable, which binds it to ChildMessage
     * and ChildMessageBuilder.
     */
    static GeneratedMessage.FieldAccessorTable getChildMessageFieldAccessorTable() {
        return internal_static_com_fenvetra_config_ChildMessage_fieldAccessorTable;
    }

    /**
     * Descriptor of MessageValue, which declares no fields.
     */
    static Descriptors.Descriptor getMessageValueDescriptor() {
        return internal_static_com_fenvetra_config_MessageValue_descriptor;
    }

    /**
     * MessageValue's table, over an empty name list.
     */
    static GeneratedMessage.FieldAccessorTable getMessageValueFieldAccessorTable() {
        return internal_static_com_fenvetra_config_MessageValue_fieldAccessorTable;
    }

    /**
     * Descriptor of Filter, a fieldless type.
     */
    static Descriptors.Descriptor getFilterDescriptor() {
        return internal_static_com_fenvetra_config_Filter_descriptor;
    }

    /**
     * Filter's table, with no names.
     */
    static GeneratedMessage.FieldAccessorTable getFilterFieldAccessorTable() {
        return internal_static_com_fenvetra_config_Filter_fieldAccessorTable;
    }

    /**
     * Descriptor of Batch, with two fields in order: entries, number 1, and records, number 2,
     * both repeated BatchEntry.
     */
    static Descriptors.Descriptor getBatchDescriptor() {
        return internal_static_com_fenvetra_config_Batch_descriptor;
    }

    /**
     * Batch's table, naming Entries and Records in that order.
     */
    static GeneratedMessage.FieldAccessorTable getBatchFieldAccessorTable() {
        return internal_static_com_fenvetra_config_Batch_fieldAccessorTable;
    }

    /**
     * Descriptor of NamedItemList: field 1 is name, an optional string, and field 2 is entry, a
     * repeated Entry.
     */
    static Descriptors.Descriptor getNamedItemListDescriptor() {
        return internal_static_com_fenvetra_config_NamedItemList_descriptor;
    }

    /**
     * NamedItemList's table, naming Name and Entry to match those two fields.
     */
    static GeneratedMessage.FieldAccessorTable getNamedItemListFieldAccessorTable() {
        return internal_static_com_fenvetra_config_NamedItemList_fieldAccessorTable;
    }
}
