/*
 * Builds Operator messages and tracks no field values beyond the unknown fields kept by its base
 * builder. Field accessor lookups go through the descriptor tables in Instrumentation. build is
 * buildPartial plus an initialization check that always passes, since isInitialized returns true.
 * The mergeFrom overloads either copy another Operator's unknown fields or parse one from a stream
 * and merge it the same way.
 */
package appdynamics.pb;

public final class Instrumentation$Operator$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<Instrumentation$Operator$Builder>
    implements Instrumentation$OperatorOrBuilder {
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return Instrumentation.internal_static_appdynamics_pb_Operator_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Instrumentation.internal_static_appdynamics_pb_Operator_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Instrumentation$Operator.class, Instrumentation$Operator$Builder.class);
  }

  private Instrumentation$Operator$Builder() {
    maybeForceBuilderInitialization();
  }

  Instrumentation$Operator$Builder(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  private void maybeForceBuilderInitialization() {
    if (Instrumentation$Operator.useFieldBuilders()) {
    }
  }
  static Instrumentation$Operator$Builder create() {
    return new Instrumentation$Operator$Builder();
  }

  public Instrumentation$Operator$Builder clear() {
    super.clear();
    return this;
  }

  /**
   * Copies by building a snapshot and merging it into a new builder.
   */
  public Instrumentation$Operator$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
    return Instrumentation.internal_static_appdynamics_pb_Operator_descriptor;
  }

  public Instrumentation$Operator getDefaultInstanceForType() {
    return Instrumentation$Operator.getDefaultInstance();
  }

  /**
   * Throws UninitializedMessageException when the built message is not initialized.
   */
  public Instrumentation$Operator build() {
    Instrumentation$Operator result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Instrumentation$Operator buildPartial() {
    Instrumentation$Operator result = new Instrumentation$Operator(this);
    int from_bitField0_ = bitField0_;
    onBuilt();
    return result;
  }

  /**
   * Another Operator takes the typed path; any other message is merged reflectively by the base
   * class.
   */
  public Instrumentation$Operator$Builder mergeFrom(com.google.protobuf.Message other) {
    if (other instanceof Instrumentation$Operator) {
      return mergeFrom((Instrumentation$Operator)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public Instrumentation$Operator$Builder mergeFrom(Instrumentation$Operator other) {
    // Merging the shared default instance is skipped by an identity check, since it carries
    // nothing.
    if (other == Instrumentation$Operator.getDefaultInstance()) return this;
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  /**
   * On a parse error the partly read message is still merged in the finally block before the
   * exception propagates, so the builder keeps whatever was read before the failure.
   */
  public Instrumentation$Operator$Builder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Instrumentation$Operator parsedMessage = null;
    try {
      parsedMessage = Instrumentation$Operator.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (Instrumentation$Operator) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

}
