/*
 * Holds, in static slots, the protobuf file descriptor and six per-message descriptors, each with
 * its field accessor table, for the verifier messages. When the class is initialized, the static
 * block parses the text-format descriptor in PROTO into a FileDescriptorProto. It then builds and
 * validates a FileDescriptor from that proto with no dependencies and passes the result to
 * VerifierDescriptorAssigner. The package-private setters fill the slots and the matching getters
 * read them back, so a getter returns null until its setter has run. A parse or validation failure
 * aborts class initialization.
 */
package com.appdynamics.controller.eventsvc.verifier;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.TextFormat;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

public final class VerifierDescriptors {
    /**
     * Text-format FileDescriptorProto declaring one message, VerifierRequest, with twelve fields:
     * four optional bools (numbers 1 to 4), an optional int64 timeout (5), and seven repeated
     * fields, two of strings (6 and 10) and five of int64 (7, 8, 9, 11 and 12). Field numbers fix
     * the wire encoding, so renumbering breaks compatibility with data already written. The static
     * block parses this string with TextFormat.merge, so a syntax slip here makes class loading
     * fail.
     */
    private static final String PROTO = "name: \"VerifierDescriptors.proto\" package: \"com.appdynamics.controller.eventsvc.verifier\" "
            + "message_type { name: \"VerifierRequest\" "
            + "  field { name: \"firstFlag\" number: 1 label: LABEL_OPTIONAL type: TYPE_BOOL } "
            + "  field { name: \"secondFlag\" number: 2 label: LABEL_OPTIONAL type: TYPE_BOOL } "
            + "  field { name: \"thirdFlag\" number: 3 label: LABEL_OPTIONAL type: TYPE_BOOL } "
            + "  field { name: \"fourthFlag\" number: 4 label: LABEL_OPTIONAL type: TYPE_BOOL } "
            + "  field { name: \"timeoutMillis\" number: 5 label: LABEL_OPTIONAL type: TYPE_INT64 } "
            + "  field { name: \"names\" number: 6 label: LABEL_REPEATED type: TYPE_STRING } "
            + "  field { name: \"ids\" number: 7 label: LABEL_REPEATED type: TYPE_INT64 } "
            + "  field { name: \"sizes\" number: 8 label: LABEL_REPEATED type: TYPE_INT64 } "
            + "  field { name: \"offsets\" number: 9 label: LABEL_REPEATED type: TYPE_INT64 } "
            + "  field { name: \"labels\" number: 10 label: LABEL_REPEATED type: TYPE_STRING } "
            + "  field { name: \"timestamps\" number: 11 label: LABEL_REPEATED type: TYPE_INT64 } "
            + "  field { name: \"sequences\" number: 12 label: LABEL_REPEATED type: TYPE_INT64 } "
            + "} ";


    /**
     * Private so the class serves only as a static holder and is never instantiated.
     */
    private VerifierDescriptors() {
    }

    /**
     * Leaves the registry unchanged because PROTO declares no extensions.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    /**
     * Returns whatever setFileDescriptor last stored, or null if it has not been called yet.
     */
    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    /**
     * Six descriptor and accessor-table pairs, numbered 0 to 5 in the getDescriptorN,
     * getAccessorTableN, setDescriptorN and setAccessorTableN methods: 0 is Request_Info, 1
     * Request, 2 Response_Info, 3 Response, 4 Event_Info, 5 Event_Field. Each slot stays null
     * until its setter runs.
     */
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
    /**
     * Root descriptor, stored by setFileDescriptor and read by getFileDescriptor.
     */
    private static com.google.protobuf.Descriptors.FileDescriptor fileDescriptor;
    public static boolean initialized;

    /**
     * Reads the same slot as getDescriptor0, so both return the same descriptor object.
     */
    static Descriptors.Descriptor getVerifierRequestDescriptor() {
        return internal_static_Verifier_Request_Info_descriptor;
    }

    /**
     * Reads the same slot as getAccessorTable0, so the two are interchangeable.
     */
    static com.google.protobuf.GeneratedMessage.FieldAccessorTable getVerifierRequestFieldAccessorTable() {
        return internal_static_Verifier_Request_Info_fieldAccessorTable;
    }

    /**
     * Slot 0, shared with getVerifierRequestDescriptor.
     */
    static com.google.protobuf.Descriptors.Descriptor getDescriptor0() {
        return internal_static_Verifier_Request_Info_descriptor;
    }

    static com.google.protobuf.GeneratedMessage.FieldAccessorTable getAccessorTable0() {
        return internal_static_Verifier_Request_Info_fieldAccessorTable;
    }

    /**
     * Slot 1; from here to getAccessorTable5 each getter reads its own slot, and none of these
     * slots is shared with another getter.
     */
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

    /**
     * Stores the root descriptor and returns it unchanged, so a caller can assign and keep using
     * the value in one expression; a later call overwrites the earlier value.
     */
    static com.google.protobuf.Descriptors.FileDescriptor setFileDescriptor(com.google.protobuf.Descriptors.FileDescriptor root) {
        VerifierDescriptors.fileDescriptor = root;
        return root;
    }

    /**
     * Slot 0 is also read by getVerifierRequestDescriptor, so setting it changes what both getters
     * return.
     */
    static com.google.protobuf.Descriptors.Descriptor setDescriptor0(com.google.protobuf.Descriptors.Descriptor descriptor) {
        internal_static_Verifier_Request_Info_descriptor = descriptor;
        return descriptor;
    }

    /**
     * Slot 0 table, also read by getVerifierRequestFieldAccessorTable.
     */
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
        // Builder that TextFormat.merge fills from PROTO; build() then turns it into the immutable
        // proto handed to buildFrom.
        final DescriptorProtos.FileDescriptorProto.Builder proto = DescriptorProtos.FileDescriptorProto.newBuilder();
        try {
            // Parses PROTO into the builder; malformed text raises TextFormat.ParseException.
            TextFormat.merge(PROTO, proto);
            // buildFrom validates names, numbers and types and resolves type references. The empty
            // dependency array works only because PROTO imports no other file and uses only scalar
            // field types, so a field that refers to a message in another file would need that
            // file listed here. The validated descriptor then goes to VerifierDescriptorAssigner.
            new VerifierDescriptorAssigner().assignDescriptors(Descriptors.FileDescriptor.buildFrom(proto.build(), new Descriptors.FileDescriptor[0]));
        } catch (TextFormat.ParseException e) {
            // Wrapped as unchecked because a static initializer cannot throw checked exceptions;
            // the JVM reports it as ExceptionInInitializerError, and later uses of the class fail
            // with NoClassDefFoundError.
            throw new IllegalStateException(e);
        } catch (Descriptors.DescriptorValidationException e) {
            // Raised when buildFrom rejects the descriptor, for example over duplicate field
            // numbers, and handled the same way as a parse failure.
            throw new IllegalStateException(e);
        }
    }
}
