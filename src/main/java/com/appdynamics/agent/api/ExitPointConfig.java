/*
 * Protobuf descriptor assigner that stores the built file descriptor in MessageDescriptors.
 */
package com.appdynamics.agent.api;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

/**
 * Sets MessageDescriptors' file descriptor once it is built.
 */
final class ExitPointConfig implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    /**
     * Returning null registers no extensions.
     */
    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        MessageDescriptors.setFileDescriptor(root);
        return null;
    }
}
