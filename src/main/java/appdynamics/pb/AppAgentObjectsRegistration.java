/*
 * Builds a protobuf file descriptor once, in the static initializer, from string chunks run
 * through a position-keyed XOR, then caches descriptors and reflection accessor tables for four
 * message types. The build call parses the chunks, links them against two dependency descriptors
 * and calls back into an assigner that stores the root and picks message types by index. Each
 * accessor table needs one name per field, made by turning snake-case field names into capitalized
 * camel case. Callers read the result through getDescriptor, which is filled in as soon as the
 * class is loaded.
 */
package appdynamics.pb;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;
import com.fenvetra.config.DependencyDescriptors;
import com.fenvetra.config.ValueProto;

import java.util.List;

public final class AppAgentObjectsRegistration {
    private AppAgentObjectsRegistration() {}

    /**
     * Written once by the assigner during static initialization; like the other descriptor and
     * table fields, it stays null until the build call reaches the assigner.
     */
    private static Descriptors.Descriptor internal_static_appdynamics_pb_Agent_Objects_RegistrationRequest_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_Agent_Objects_RegistrationRequest_fieldAccessorTable;
    private static Descriptors.Descriptor internal_static_appdynamics_pb_Agent_Objects_RegisteredApplicationDiagnosticData_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_Agent_Objects_RegisteredApplicationDiagnosticData_fieldAccessorTable;
    private static Descriptors.Descriptor internal_static_appdynamics_pb_Agent_Objects_RegisteredApplicationDiagnosticDataGroup_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_Agent_Objects_RegisteredApplicationDiagnosticDataGroup_fieldAccessorTable;
    private static Descriptors.Descriptor internal_static_appdynamics_pb_Agent_Objects_RegistrationResponse_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_Agent_Objects_RegistrationResponse_fieldAccessorTable;
    /**
     * Root of the parsed file, returned by getDescriptor; the assigner reads it back through
     * getDescriptor, so it has to be set before any message type lookup.
     */
    private static Descriptors.FileDescriptor descriptor;

    static {
        // Serialized file descriptor, stored XOR-encoded
        String[] descriptorData = new String[5];
        // Each chunk is decoded on its own, so the key cycle restarts at index 0 for every chunk;
        // the build call joins the chunks in array order.
        descriptorData[0] = decode("");
        descriptorData[1] = decode("");
        descriptorData[2] = decode("");
        descriptorData[3] = decode("");
        descriptorData[4] = decode("");
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                        // Must run first: every lookup below goes through getDescriptor, which
                        // would return null without this assignment.
                        descriptor = root;
                        internal_static_appdynamics_pb_Agent_Objects_RegistrationRequest_descriptor =
                                getDescriptor().getMessageTypes().get(0);
                        internal_static_appdynamics_pb_Agent_Objects_RegistrationRequest_fieldAccessorTable =
                                new GeneratedMessage.FieldAccessorTable(
                                        internal_static_appdynamics_pb_Agent_Objects_RegistrationRequest_descriptor,
                                        accessorNames(internal_static_appdynamics_pb_Agent_Objects_RegistrationRequest_descriptor));
                        internal_static_appdynamics_pb_Agent_Objects_RegisteredApplicationDiagnosticData_descriptor =
                                getDescriptor().getMessageTypes().get(1);
                        internal_static_appdynamics_pb_Agent_Objects_RegisteredApplicationDiagnosticData_fieldAccessorTable =
                                new GeneratedMessage.FieldAccessorTable(
                                        internal_static_appdynamics_pb_Agent_Objects_RegisteredApplicationDiagnosticData_descriptor,
                                        accessorNames(internal_static_appdynamics_pb_Agent_Objects_RegisteredApplicationDiagnosticData_descriptor));
                        internal_static_appdynamics_pb_Agent_Objects_RegisteredApplicationDiagnosticDataGroup_descriptor =
                                getDescriptor().getMessageTypes().get(2);
                        internal_static_appdynamics_pb_Agent_Objects_RegisteredApplicationDiagnosticDataGroup_fieldAccessorTable =
                                new GeneratedMessage.FieldAccessorTable(
                                        internal_static_appdynamics_pb_Agent_Objects_RegisteredApplicationDiagnosticDataGroup_descriptor,
                                        accessorNames(internal_static_appdynamics_pb_Agent_Objects_RegisteredApplicationDiagnosticDataGroup_descriptor));
                        internal_static_appdynamics_pb_Agent_Objects_RegistrationResponse_descriptor =
                                getDescriptor().getMessageTypes().get(3);
                        internal_static_appdynamics_pb_Agent_Objects_RegistrationResponse_fieldAccessorTable =
                                new GeneratedMessage.FieldAccessorTable(
                                        internal_static_appdynamics_pb_Agent_Objects_RegistrationResponse_descriptor,
                                        accessorNames(internal_static_appdynamics_pb_Agent_Objects_RegistrationResponse_descriptor));
                        // Returning null tells the protobuf runtime there is no extension registry
                        // to re-parse options with, which matches the empty registerAllExtensions.
                        return null;
                    }
                };
        // Requesting the two dependency descriptors loads those classes first, so their
        // descriptors exist before this file is linked against them.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{DependencyDescriptors.getDescriptor(), ValueProto.getDescriptor()},
                assigner);
    }

    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key repeats every five characters: for index 7, 7 % 5 = 2 selects 41, and
            // indexes 0 and 4 both use 15.
            switch (i % 5) {
                case 0:
                    key = 15;
                    break;
                case 1:
                    key = 43;
                    break;
                case 2:
                    key = 41;
                    break;
                case 3:
                    key = 83;
                    break;
                default:
                    key = 15;
                    break;
            }
            // XOR with the same key undoes itself, so applying decode twice gives back the input;
            // an empty string yields an empty, interned result.
            chars[i] = (char) (chars[i] ^ key);
        }
        // intern returns the single pooled instance for this content, so equal decoded strings
        // share one object.
        return new String(chars).intern();
    }

    // Accessor names in the capitalized camel case used by generated messages
    private static String[] accessorNames(Descriptors.Descriptor type) {
        // The output array follows getFields order, and the accessor table matches names to fields
        // by that position.
        List<Descriptors.FieldDescriptor> fields = type.getFields();
        String[] names = new String[fields.size()];
        for (int i = 0; i < names.length; i++) {
            String name = fields.get(i).getName();
            StringBuilder result = new StringBuilder();
            boolean capitalizeNext = true;
            // Trace of registered_app_id2x: r is capitalized because the flag starts true, each
            // underscore is dropped and raises the next letter, and the digit 2 is kept and also
            // raises the next letter, giving RegisteredAppId2X; leading or repeated underscores
            // simply vanish.
            for (int j = 0; j < name.length(); j++) {
                char c = name.charAt(j);
                if (c == '_') {
                    capitalizeNext = true;
                } else if (Character.isDigit(c)) {
                    result.append(c);
                    capitalizeNext = true;
                } else if (capitalizeNext) {
                    result.append(Character.toUpperCase(c));
                    capitalizeNext = false;
                } else {
                    result.append(c);
                }
            }
            names[i] = result.toString();
        }
        return names;
    }

    /**
     * No extensions are declared here, so nothing is added to the registry.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {}

    /**
     * Non-null once static initialization finishes, because the assigner sets the field during
     * that step.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
}
