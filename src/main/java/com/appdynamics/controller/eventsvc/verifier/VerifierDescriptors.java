package com.appdynamics.controller.eventsvc.verifier;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

public final class VerifierDescriptors {

    private VerifierDescriptors() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    private static com.google.protobuf.Descriptors.Descriptor internal_static_Verifier_Request_Info_descriptor;
    private static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_Verifier_Request_Info_fieldAccessorTable;
    private static com.google.protobuf.Descriptors.Descriptor internal_static_Verifier_Request_Descriptor;
    private static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_Verifier_Request_Descriptor_fieldAccessorTable;
    private static com.google.protobuf.Descriptors.Descriptor internal_static_Verifier_Response_Info_descriptor;
    private static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_Verifier_Response_Info_fieldAccessorTable;
    private static com.google.protobuf.Descriptors.Descriptor internal_static_Verifier_Response_Descriptor;
    private static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_Verifier_Response_Descriptor_fieldAccessorTable;
    private static com.google.protobuf.Descriptors.Descriptor internal_static_Verifier_Event_Info_descriptor;
    private static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_Verifier_Event_Info_fieldAccessorTable;
    private static com.google.protobuf.Descriptors.Descriptor internal_static_Verifier_Event_Field_Descriptor;
    private static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_Verifier_Event_Field_Descriptor_fieldAccessorTable;
    private static com.google.protobuf.Descriptors.FileDescriptor fileDescriptor;
    public static boolean initialized;

    static com.google.protobuf.Descriptors.Descriptor getDescriptor0() {
        return internal_static_Verifier_Request_Info_descriptor;
    }

    static com.google.protobuf.GeneratedMessage.FieldAccessorTable getAccessorTable0() {
        return internal_static_Verifier_Request_Info_fieldAccessorTable;
    }

    static com.google.protobuf.Descriptors.Descriptor getDescriptor1() {
        return internal_static_Verifier_Request_Descriptor;
    }

    static com.google.protobuf.GeneratedMessage.FieldAccessorTable getAccessorTable1() {
        return internal_static_Verifier_Request_Descriptor_fieldAccessorTable;
    }

    static com.google.protobuf.Descriptors.Descriptor getDescriptor2() {
        return internal_static_Verifier_Response_Info_descriptor;
    }

    static com.google.protobuf.GeneratedMessage.FieldAccessorTable getAccessorTable2() {
        return internal_static_Verifier_Response_Info_fieldAccessorTable;
    }

    static com.google.protobuf.Descriptors.Descriptor getDescriptor3() {
        return internal_static_Verifier_Response_Descriptor;
    }

    static com.google.protobuf.GeneratedMessage.FieldAccessorTable getAccessorTable3() {
        return internal_static_Verifier_Response_Descriptor_fieldAccessorTable;
    }

    static com.google.protobuf.Descriptors.Descriptor getDescriptor4() {
        return internal_static_Verifier_Event_Info_descriptor;
    }

    static com.google.protobuf.GeneratedMessage.FieldAccessorTable getAccessorTable4() {
        return internal_static_Verifier_Event_Info_fieldAccessorTable;
    }

    static com.google.protobuf.Descriptors.Descriptor getDescriptor5() {
        return internal_static_Verifier_Event_Field_Descriptor;
    }

    static com.google.protobuf.GeneratedMessage.FieldAccessorTable getAccessorTable5() {
        return internal_static_Verifier_Event_Field_Descriptor_fieldAccessorTable;
    }

    static com.google.protobuf.Descriptors.FileDescriptor setFileDescriptor(com.google.protobuf.Descriptors.FileDescriptor root) {
        VerifierDescriptors.fileDescriptor = root;
        return root;
    }

    static com.google.protobuf.Descriptors.Descriptor setDescriptor0(com.google.protobuf.Descriptors.Descriptor descriptor) {
        internal_static_Verifier_Request_Info_descriptor = descriptor;
        return descriptor;
    }

    static com.google.protobuf.GeneratedMessage.FieldAccessorTable setAccessorTable0(com.google.protobuf.GeneratedMessage.FieldAccessorTable table) {
        internal_static_Verifier_Request_Info_fieldAccessorTable = table;
        return table;
    }

    static com.google.protobuf.Descriptors.Descriptor setDescriptor1(com.google.protobuf.Descriptors.Descriptor descriptor) {
        internal_static_Verifier_Request_Descriptor = descriptor;
        return descriptor;
    }

    static com.google.protobuf.GeneratedMessage.FieldAccessorTable setAccessorTable1(com.google.protobuf.GeneratedMessage.FieldAccessorTable table) {
        internal_static_Verifier_Request_Descriptor_fieldAccessorTable = table;
        return table;
    }

    static com.google.protobuf.Descriptors.Descriptor setDescriptor2(com.google.protobuf.Descriptors.Descriptor descriptor) {
        internal_static_Verifier_Response_Info_descriptor = descriptor;
        return descriptor;
    }

    static com.google.protobuf.GeneratedMessage.FieldAccessorTable setAccessorTable2(com.google.protobuf.GeneratedMessage.FieldAccessorTable table) {
        internal_static_Verifier_Response_Info_fieldAccessorTable = table;
        return table;
    }

    static com.google.protobuf.Descriptors.Descriptor setDescriptor3(com.google.protobuf.Descriptors.Descriptor descriptor) {
        internal_static_Verifier_Response_Descriptor = descriptor;
        return descriptor;
    }

    static com.google.protobuf.GeneratedMessage.FieldAccessorTable setAccessorTable3(com.google.protobuf.GeneratedMessage.FieldAccessorTable table) {
        internal_static_Verifier_Response_Descriptor_fieldAccessorTable = table;
        return table;
    }

    static com.google.protobuf.Descriptors.Descriptor setDescriptor4(com.google.protobuf.Descriptors.Descriptor descriptor) {
        internal_static_Verifier_Event_Info_descriptor = descriptor;
        return descriptor;
    }

    static com.google.protobuf.GeneratedMessage.FieldAccessorTable setAccessorTable4(com.google.protobuf.GeneratedMessage.FieldAccessorTable table) {
        internal_static_Verifier_Event_Info_fieldAccessorTable = table;
        return table;
    }

    static com.google.protobuf.Descriptors.Descriptor setDescriptor5(com.google.protobuf.Descriptors.Descriptor descriptor) {
        internal_static_Verifier_Event_Field_Descriptor = descriptor;
        return descriptor;
    }

    static com.google.protobuf.GeneratedMessage.FieldAccessorTable setAccessorTable5(com.google.protobuf.GeneratedMessage.FieldAccessorTable table) {
        internal_static_Verifier_Event_Field_Descriptor_fieldAccessorTable = table;
        return table;
    }

    // XOR-decodes an obfuscated descriptor string with a repeating five-value key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 74;
                    break;
                case 1:
                    key = 103;
                    break;
                case 2:
                    key = 35;
                    break;
                case 3:
                    key = 29;
                    break;
                default:
                    key = 8;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    static {
        String[] descriptorData = new String[] { decode(""), decode(""), decode(""), decode("") };
        VerifierDescriptorAssigner assigner = new VerifierDescriptorAssigner();

        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] { }, assigner);
    }
}
