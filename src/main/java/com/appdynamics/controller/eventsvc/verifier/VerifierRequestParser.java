/*
 * Protobuf parser for VerifierRequest; it hands the stream and extension registry to the message's
 * parsing constructor.
 */
package com.appdynamics.controller.eventsvc.verifier;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class VerifierRequestParser extends AbstractParser<VerifierRequest> {
    public VerifierRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Null fills the constructor's tag argument.
        return new VerifierRequest(input, extensionRegistry, null);
    }
}
