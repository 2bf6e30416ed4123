/*
 * Holds the protobuf file descriptor for the config messages, together with four numbered pairs of
 * message descriptors and field accessor tables. A static initializer parses the PROTO text into a
 * FileDescriptorProto, links it against the Controller and Common descriptors it depends on, and
 * passes the built descriptor to FileAssigner. Generated message classes read the results through
 * the numbered package-private getters, and the matching setters are the only way to write these
 * fields from outside the class. The class has only static state and cannot be instantiated.
 */
package com.fenvetra.config;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.TextFormat;
import appdynamics.pb.Common;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;
import com.fenvetra.ee.rest.controller.ControllerProto;

public final class ProtoDescriptors {
    /**
     * Text-format FileDescriptorProto parsed when the class loads. It declares a Property message
     * with fifteen fields and an empty Attribute message. Property's fields are optional strings
     * and ints, repeated tag and id values, and repeated pair, child and attribute messages. child
     * refers back to Property, and pair uses a message type from the Common dependency. Field
     * numbers define the wire format, so renumbering a field breaks data that is already encoded.
     */
    private static final String PROTO = "name: \"ProtoDescriptors.proto\" package: \"com.fenvetra.config\" "
            + "dependency: \"Controller.proto\" "
            + "dependency: \"Common.proto\" "
            + "message_type { name: \"Property\" "
            + "  field { name: \"key\" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING } "
            + "  field { name: \"value\" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING } "
            + "  field { name: \"tag\" number: 3 label: LABEL_REPEATED type: TYPE_STRING } "
            + "  field { name: \"name\" number: 4 label: LABEL_OPTIONAL type: TYPE_STRING } "
            + "  field { name: \"type\" number: 5 label: LABEL_OPTIONAL type: TYPE_STRING } "
            + "  field { name: \"index\" number: 6 label: LABEL_OPTIONAL type: TYPE_INT32 } "
            + "  field { name: \"required\" number: 7 label: LABEL_OPTIONAL type: TYPE_BOOL } "
            + "  field { name: \"depth\" number: 8 label: LABEL_OPTIONAL type: TYPE_INT32 } "
            + "  field { name: \"flags\" number: 9 label: LABEL_OPTIONAL type: TYPE_INT32 } "
            + "  field { name: \"pair\" number: 10 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.NameValuePair\" } "
            + "  field { name: \"child\" number: 11 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".com.fenvetra.config.Property\" } "
            + "  field { name: \"attribute\" number: 12 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".com.fenvetra.config.Attribute\" } "
            + "  field { name: \"createdTime\" number: 13 label: LABEL_OPTIONAL type: TYPE_INT64 } "
            + "  field { name: \"updatedTime\" number: 14 label: LABEL_OPTIONAL type: TYPE_INT64 } "
            + "  field { name: \"id\" number: 15 label: LABEL_REPEATED type: TYPE_INT64 } "
            + "} "
            + "message_type { name: \"Attribute\" "
            + "} ";

    /**
     * Descriptor and accessor-table pairs 0 to 3, written only through the setters below; each
     * stays null until its setter runs.
     */
    private static Descriptors.Descriptor descriptor0;
    private static GeneratedMessage.FieldAccessorTable fieldAccessorTable0;
    private static Descriptors.Descriptor descriptor1;
    private static GeneratedMessage.FieldAccessorTable fieldAccessorTable1;
    private static Descriptors.Descriptor descriptor2;
    private static GeneratedMessage.FieldAccessorTable fieldAccessorTable2;
    private static Descriptors.Descriptor descriptor3;
    private static GeneratedMessage.FieldAccessorTable fieldAccessorTable3;
    /**
     * Stays null until setFileDescriptor is called, so getFileDescriptor returns null before that.
     */
    private static Descriptors.FileDescriptor fileDescriptor;

    private ProtoDescriptors() {
    }

    /**
     * No extensions are declared, so there is nothing to register.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    /**
     * The numbered getters are package-private, so only classes in this package can reach the
     * per-message descriptors and accessor tables.
     */
    static Descriptors.Descriptor getDescriptor0() {
        return descriptor0;
    }

    static GeneratedMessage.FieldAccessorTable getFieldAccessorTable0() {
        return fieldAccessorTable0;
    }

    static Descriptors.Descriptor getDescriptor1() {
        return descriptor1;
    }

    static GeneratedMessage.FieldAccessorTable getFieldAccessorTable1() {
        return fieldAccessorTable1;
    }

    static Descriptors.Descriptor getDescriptor2() {
        return descriptor2;
    }

    static GeneratedMessage.FieldAccessorTable getFieldAccessorTable2() {
        return fieldAccessorTable2;
    }

    static Descriptors.Descriptor getDescriptor3() {
        return descriptor3;
    }

    static GeneratedMessage.FieldAccessorTable getFieldAccessorTable3() {
        return fieldAccessorTable3;
    }

    static {
        String[] descriptorData = new String[2];
        // Each string is XOR-decoded with a repeating five-value key.
        char[] chars = "".toCharArray();
        for (int index = 0; chars.length > index; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 87;
                    break;
                case 1:
                    key = 51;
                    break;
                case 2:
                    key = 92;
                    break;
                case 3:
                    key = 14;
                    break;
                default:
                    key = 67;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        descriptorData[0] = new String(chars).intern();
        chars = "".toCharArray();
        for (int index = 0; chars.length > index; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 87;
                    break;
                case 1:
                    key = 51;
                    break;
                case 2:
                    key = 92;
                    break;
                case 3:
                    key = 14;
                    break;
                default:
                    key = 67;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        descriptorData[1] = new String(chars).intern();

        // The file descriptor is built from text rather than from serialized bytes:
        // TextFormat.merge fills this builder from PROTO.
        final DescriptorProtos.FileDescriptorProto.Builder proto = DescriptorProtos.FileDescriptorProto.newBuilder();
        try {
            TextFormat.merge(PROTO, proto);
            // buildFrom must receive already-built descriptors matching PROTO's dependency list,
            // Controller then Common. A missing or mismatched dependency, or an unknown type_name,
            // raises DescriptorValidationException.
            new FileAssigner().assignDescriptors(Descriptors.FileDescriptor.buildFrom(proto.build(), new Descriptors.FileDescriptor[] {ControllerProto.getDescriptor(), Common.getDescriptor()}));
        } catch (TextFormat.ParseException e) {
            // A malformed PROTO string aborts class initialization. Because this happens in a
            // static initializer, every later use of the class fails with NoClassDefFoundError.
            throw new IllegalStateException(e);
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each setter returns the value it stored, so it can be used inline inside another expression.
     */
    static Descriptors.FileDescriptor setFileDescriptor(Descriptors.FileDescriptor fileDescriptor) {
        return ProtoDescriptors.fileDescriptor = fileDescriptor;
    }

    static Descriptors.Descriptor setDescriptor0(Descriptors.Descriptor descriptor0) {
        return ProtoDescriptors.descriptor0 = descriptor0;
    }

    static GeneratedMessage.FieldAccessorTable setFieldAccessorTable0(GeneratedMessage.FieldAccessorTable fieldAccessorTable0) {
        return ProtoDescriptors.fieldAccessorTable0 = fieldAccessorTable0;
    }

    static Descriptors.Descriptor setDescriptor1(Descriptors.Descriptor descriptor1) {
        return ProtoDescriptors.descriptor1 = descriptor1;
    }

    static GeneratedMessage.FieldAccessorTable setFieldAccessorTable1(GeneratedMessage.FieldAccessorTable fieldAccessorTable1) {
        return ProtoDescriptors.fieldAccessorTable1 = fieldAccessorTable1;
    }

    static Descriptors.Descriptor setDescriptor2(Descriptors.Descriptor descriptor2) {
        return ProtoDescriptors.descriptor2 = descriptor2;
    }

    static GeneratedMessage.FieldAccessorTable setFieldAccessorTable2(GeneratedMessage.FieldAccessorTable fieldAccessorTable2) {
        return ProtoDescriptors.fieldAccessorTable2 = fieldAccessorTable2;
    }

    static Descriptors.Descriptor setDescriptor3(Descriptors.Descriptor descriptor3) {
        return ProtoDescriptors.descriptor3 = descriptor3;
    }

    static GeneratedMessage.FieldAccessorTable setFieldAccessorTable3(GeneratedMessage.FieldAccessorTable fieldAccessorTable3) {
        return ProtoDescriptors.fieldAccessorTable3 = fieldAccessorTable3;
    }
}
