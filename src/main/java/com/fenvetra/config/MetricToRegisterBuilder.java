/*
 * Accumulates unknown fields and produces MetricToRegister messages from them. Merging a
 * MetricToRegister copies its unknown fields, any other Message takes the library's generic merge,
 * and stream input is parsed with MetricToRegister.PARSER and then merged. buildPartial hands this
 * builder to the MetricToRegister constructor. The builder shares its descriptor and accessor
 * table with MetricToRegister through DependencyDescriptors, and it implements the same read-side
 * interface as the message.
 */
package com.fenvetra.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import java.io.IOException;

public final class MetricToRegisterBuilder extends GeneratedMessage.Builder<MetricToRegisterBuilder> implements MetricToRegisterOrBuilder {

    private MetricToRegisterBuilder() {
        maybeForceBuilderInitialization();
    }

    MetricToRegisterBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    static MetricToRegisterBuilder create() {
        return new MetricToRegisterBuilder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return DependencyDescriptors.getMetricToRegisterDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the shared accessor table to MetricToRegister and this builder before reflective
        // field access uses it.
        return DependencyDescriptors.getMetricToRegisterFieldAccessorTable().ensureFieldAccessorsInitialized(MetricToRegister.class, MetricToRegisterBuilder.class);
    }

    private void maybeForceBuilderInitialization() {
    }

    public MetricToRegisterBuilder clear() {
        super.clear();
        return this;
    }

    public MetricToRegisterBuilder clone() {
        // Builds a partial message from the current state and merges it into a new builder, giving
        // an independent copy with the same unknown fields.
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return DependencyDescriptors.getMetricToRegisterDescriptor();
    }

    public MetricToRegister getDefaultInstanceForType() {
        return MetricToRegister.getDefaultInstance();
    }

    public MetricToRegister build() {
        final MetricToRegister result = buildPartial();
        // The built message is checked, and a failure is thrown through the library's
        // UninitializedMessageException.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public MetricToRegister buildPartial() {
        final MetricToRegister result = new MetricToRegister(this);
        // onBuilt lets the library mark this builder clean toward a parent passed to the
        // parent-taking constructor.
        onBuilt();
        return result;
    }

    public MetricToRegisterBuilder mergeFrom(Message other) {
        if (other instanceof MetricToRegister) {
            return mergeFrom((MetricToRegister) other);
        }
        // Messages of other classes go to the library's descriptor-based merge, which expects the
        // same descriptor type.
        super.mergeFrom(other);
        return this;
    }

    public MetricToRegisterBuilder mergeFrom(MetricToRegister other) {
        // Identity comparison: the shared default instance returns at once. Other empty messages
        // reach mergeUnknownFields and add nothing.
        if (other == MetricToRegister.getDefaultInstance()) {
            return this;
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    public MetricToRegisterBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        MetricToRegister parsedMessage = null;
        try {
            parsedMessage = MetricToRegister.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The finally block still merges the partly parsed message before rethrowing, so
            // fields read before the error stay in the builder. A null unfinished message merges
            // nothing.
            parsedMessage = (MetricToRegister) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
}
