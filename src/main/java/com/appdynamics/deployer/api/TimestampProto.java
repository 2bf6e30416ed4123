/*
 * Builds the protobuf file descriptor for one message type at class load time. It parses an
 * embedded text-format FileDescriptorProto and validates it with no dependency files. The message
 * descriptor and its field accessor table are then kept in static fields and exposed through
 * package-level getters.
 */
package com.appdynamics.deployer.api;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.TextFormat;

public final class TimestampProto {
    /**
     * Text-format description of the file: one message whose only field is a required int64 with
     * number 1. That number and type fix the wire encoding, so changing them makes data that is
     * already encoded unreadable.
     */
    private static final String PROTO = "name: \"TimestampProto.proto\" package: \"com.appdynamics.deployer.api\" "
            + "message_type { name: \"TimestampMessage\" "
            + "  field { name: \"timestamp\" number: 1 label: LABEL_REQUIRED type: TYPE_INT64 } "
            + "} ";
    private static final Descriptors.FileDescriptor descriptor;
    static final Descriptors.Descriptor internal_static_com_appdynamics_deployer_api_TimestampMessage_descriptor;
    static final GeneratedMessage.FieldAccessorTable internal_static_com_appdynamics_deployer_api_TimestampMessage_fieldAccessorTable;

    private TimestampProto() {
    }

    static {
        final DescriptorProtos.FileDescriptorProto.Builder proto = DescriptorProtos.FileDescriptorProto.newBuilder();
        try {
            TextFormat.merge(PROTO, proto);
            descriptor = Descriptors.FileDescriptor.buildFrom(proto.build(), new Descriptors.FileDescriptor[] {});
        } catch (TextFormat.ParseException e) {
            // Either failure means the embedded text does not describe a valid file. Throwing here
            // makes the class fail to initialize, rather than leaving the descriptor null.
            throw new IllegalStateException(e);
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
        internal_static_com_appdynamics_deployer_api_TimestampMessage_descriptor = descriptor.findMessageTypeByName("TimestampMessage");
        // The accessor name "Timestamp" must match the hasTimestamp and getTimestamp methods,
        // which protobuf looks up by reflection from this name.
        internal_static_com_appdynamics_deployer_api_TimestampMessage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_appdynamics_deployer_api_TimestampMessage_descriptor, new String[] {"Timestamp"});
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static Descriptors.Descriptor getTimestampDescriptor() {
        return internal_static_com_appdynamics_deployer_api_TimestampMessage_descriptor;
    }

    static GeneratedMessage.FieldAccessorTable getTimestampFieldAccessorTable() {
        return internal_static_com_appdynamics_deployer_api_TimestampMessage_fieldAccessorTable;
    }
}
