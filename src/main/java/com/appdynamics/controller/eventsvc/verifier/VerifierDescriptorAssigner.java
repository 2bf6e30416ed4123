/*
 * The protobuf runtime calls this once the verifier file descriptor is built. It stores the
 * descriptor, looks up the VerifierRequest message type and builds that type's field accessor
 * table, and it registers no extensions.
 */
package com.appdynamics.controller.eventsvc.verifier;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

/**
 * Sets VerifierDescriptors' descriptors and accessor tables from its built file.
 */
final class VerifierDescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        VerifierDescriptors.setFileDescriptor(root);
        final Descriptors.Descriptor request = root.findMessageTypeByName("VerifierRequest");
        VerifierDescriptors.setDescriptor0(request);
        // The twelve names pair by position with the message's fields, so their order must follow
        // the descriptor's field order.
        VerifierDescriptors.setAccessorTable0(new GeneratedMessage.FieldAccessorTable(request, new String[] {"FirstFlag", "SecondFlag", "ThirdFlag", "FourthFlag", "TimeoutMillis", "Names", "Ids", "Sizes", "Offsets", "Labels", "Timestamps", "Sequences"}));
        return null;
    }
}
