/*
 * Builds DataGatherer protobuf messages from a required type enum, a required 64-bit gatherer ID
 * and two optional nested configs, one for HTTP and one for methods. Each field's presence is one
 * bit in bitField0_ (1 type, 2 ID, 4 HTTP config, 8 method config), and hasX, clearX,
 * isInitialized and buildPartial all read it. A nested config lives either in its plain message
 * field or, once its SingleFieldBuilder exists, only inside that builder, and every accessor picks
 * its path by testing the builder field for null. Values come in through setters and the mergeFrom
 * overloads, and leave through build or buildPartial.
 */
package appdynamics.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;

import java.io.IOException;

/**
 * Mutable counterpart of PHPAgentProtobufs$DataGatherer; instances come from create or the
 * parent-linked constructor, and each setter returns this so calls can be chained.
 */
public  final class PHPAgentProtobufs$DataGatherer$Builder extends
    GeneratedMessage.Builder<PHPAgentProtobufs$DataGatherer$Builder> implements
    PHPAgentProtobufs$DataGathererOrBuilder {
  /**
   * Static form of getDescriptorForType; both return the same descriptor from the outer class.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return PHPAgentProtobufs._access$77100();
  }

  /**
   * Binds reflective field access to the message and builder classes; the base builder relies on
   * this table for descriptor-driven operations such as the generic mergeFrom(Message) path.
   */
  protected GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return PHPAgentProtobufs._access$77200()
        .ensureFieldAccessorsInitialized(
            PHPAgentProtobufs$DataGatherer.class, PHPAgentProtobufs$DataGatherer$Builder.class);
  }

  /**
   * Standalone builder with no parent; create uses it.
   */
  private PHPAgentProtobufs$DataGatherer$Builder() {
    maybeForceBuilderInitialization();
  }

  /**
   * Builder owned by a parent message builder, so onChanged calls reach that parent.
   */
  private PHPAgentProtobufs$DataGatherer$Builder(
      GeneratedMessage.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  /**
   * When the outer class's flag returns true, both nested field builders are created at once;
   * otherwise each is created lazily by its getXBuilder call. Either way, creation moves the
   * config into the builder and nulls the plain field.
   */
  private void maybeForceBuilderInitialization() {
    if (PHPAgentProtobufs$DataGatherer._access$77600()) {
      getHttpDataGathererConfigFieldBuilder();
      getMethodDataGathererConfigFieldBuilder();
    }
  }
  /**
   * Shared factory for clone and the static accessor near the end.
   */
  private static PHPAgentProtobufs$DataGatherer$Builder create() {
    return new PHPAgentProtobufs$DataGatherer$Builder();
  }

  /**
   * Returns every field to its default and clears all four presence bits, so afterwards
   * isInitialized is false until type and ID are set again.
   */
  public PHPAgentProtobufs$DataGatherer$Builder clear() {
    // when the shared flag is set, the builder path runs as well
    boolean fallThrough = PHPAgentProtobufs.fallThrough;
    super.clear();
    // HTTP matches the field initializer and clearType, so every reset path leaves the same type
    // value.
    type_ = PHPAgentProtobufs$DataGatherer$Type.HTTP;
    bitField0_ = (bitField0_ & ~0x00000001);
    gathererID_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000002);
    // A nested config is reset in whichever storage currently holds it; once a field builder
    // exists, the plain field stays null.
    if (httpDataGathererConfigBuilder_ == null) {
      httpDataGathererConfig_ = PHPAgentProtobufs$HTTPDataGathererConfig.getDefaultInstance();
      if (fallThrough) {
        httpDataGathererConfigBuilder_.clear();
      }
    } else {
      httpDataGathererConfigBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000004);
    if (methodDataGathererConfigBuilder_ == null) {
      methodDataGathererConfig_ = Instrumentation$MethodDataGathererConfig.getDefaultInstance();
      if (fallThrough) {
        methodDataGathererConfigBuilder_.clear();
      }
    } else {
      methodDataGathererConfigBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }

  /**
   * Snapshots the current state with buildPartial and merges it into a fresh builder; because the
   * snapshot carries the presence bits, only set fields are copied and the clone reports the same
   * hasX answers.
   */
  public PHPAgentProtobufs$DataGatherer$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return PHPAgentProtobufs._access$77100();
  }

  public PHPAgentProtobufs$DataGatherer getDefaultInstanceForType() {
    return PHPAgentProtobufs$DataGatherer.getDefaultInstance();
  }

  /**
   * Unlike buildPartial, rejects a result missing type or ID, or holding a present nested config
   * that is itself uninitialized.
   */
  public PHPAgentProtobufs$DataGatherer build() {
    PHPAgentProtobufs$DataGatherer result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Copies every value into the new message whether or not it is set; only the copied presence
   * bits decide what the message reports as present. Example: after only setGathererID(7),
   * from_bitField0_ is 0b0010, so to_bitField0_ is 0b0010 and the result holds type HTTP with
   * hasType false, which build would reject.
   */
  public PHPAgentProtobufs$DataGatherer buildPartial() {
    boolean fallThrough = PHPAgentProtobufs.fallThrough;
    // The null second argument only selects the message constructor that takes a builder.
    PHPAgentProtobufs$DataGatherer result = new PHPAgentProtobufs$DataGatherer(this, null);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    PHPAgentProtobufs$DataGatherer._access$77802(result, type_);
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    PHPAgentProtobufs$DataGatherer._access$77902(result, gathererID_);
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    // The HTTP config is read from the active storage, built from the field builder when one
    // exists.
    if (httpDataGathererConfigBuilder_ == null) {
      PHPAgentProtobufs$DataGatherer._access$78002(result, httpDataGathererConfig_);
      if (fallThrough) {
        PHPAgentProtobufs$DataGatherer._access$78002(result, httpDataGathererConfigBuilder_.build());
      }
    } else {
      PHPAgentProtobufs$DataGatherer._access$78002(result, httpDataGathererConfigBuilder_.build());
    }
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    if (methodDataGathererConfigBuilder_ == null) {
      PHPAgentProtobufs$DataGatherer._access$78102(result, methodDataGathererConfig_);
      if (fallThrough) {
        PHPAgentProtobufs$DataGatherer._access$78102(result, methodDataGathererConfigBuilder_.build());
      }
    } else {
      PHPAgentProtobufs$DataGatherer._access$78102(result, methodDataGathererConfigBuilder_.build());
    }
    // The presence bits are stored last, after all field values are in place.
    PHPAgentProtobufs$DataGatherer._access$78202(result, to_bitField0_);
    onBuilt();
    return result;
  }

  /**
   * Messages of this exact type take the typed merge below; any other message goes through the
   * base class's reflective merge.
   */
  public PHPAgentProtobufs$DataGatherer$Builder mergeFrom(Message other) {
    if (other instanceof PHPAgentProtobufs$DataGatherer) {
      return mergeFrom((PHPAgentProtobufs$DataGatherer)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  /**
   * Scalars set in other overwrite this builder's values, nested configs are merged field by
   * field, and unknown fields are appended. The identity check against the default instance skips
   * the work when nothing can be set.
   */
  public PHPAgentProtobufs$DataGatherer$Builder mergeFrom(PHPAgentProtobufs$DataGatherer other) {
    if (other == PHPAgentProtobufs$DataGatherer.getDefaultInstance()) return this;
    if (other.hasType()) {
      setType(other.getType());
    }
    if (other.hasGathererID()) {
      setGathererID(other.getGathererID());
    }
    if (other.hasHttpDataGathererConfig()) {
      mergeHttpDataGathererConfig(other.getHttpDataGathererConfig());
    }
    if (other.hasMethodDataGathererConfig()) {
      mergeMethodDataGathererConfig(other.getMethodDataGathererConfig());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Requires type and ID; a nested config is checked only when its bit is set. Example: type and
   * ID set, neither config present, gives true.
   */
  public final boolean isInitialized() {
    if (!hasType()) {
      return false;
    }
    if (!hasGathererID()) {
      return false;
    }
    if (hasHttpDataGathererConfig()) {
      if (!getHttpDataGathererConfig().isInitialized()) {
        return false;
      }
    }
    if (hasMethodDataGathererConfig()) {
      if (!getMethodDataGathererConfig().isInitialized()) {
        return false;
      }
    }
    return true;
  }

  /**
   * Parses a whole DataGatherer from the stream and merges it in. On a parse error the partly read
   * message is still merged in the finally block before the exception propagates, so the builder
   * keeps whatever fields were read.
   */
  public PHPAgentProtobufs$DataGatherer$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    PHPAgentProtobufs$DataGatherer parsedMessage = null;
    try {
      parsedMessage = PHPAgentProtobufs$DataGatherer.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (PHPAgentProtobufs$DataGatherer) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Presence bits for the four fields, in the order listed in the overview.
   */
  private int bitField0_;

  private PHPAgentProtobufs$DataGatherer$Type type_ = PHPAgentProtobufs$DataGatherer$Type.HTTP;
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public PHPAgentProtobufs$DataGatherer$Type getType() {
    return type_;
  }
  /**
   * Null is rejected with NullPointerException before the bit is set, so a failed call leaves the
   * builder unchanged.
   */
  public PHPAgentProtobufs$DataGatherer$Builder setType(PHPAgentProtobufs$DataGatherer$Type value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    type_ = value;
    onChanged();
    return this;
  }
  public PHPAgentProtobufs$DataGatherer$Builder clearType() {
    bitField0_ = (bitField0_ & ~0x00000001);
    type_ = PHPAgentProtobufs$DataGatherer$Type.HTTP;
    onChanged();
    return this;
  }

  /**
   * Zero is a valid ID once set; only bit 2 tells a set zero from an unset one.
   */
  private long gathererID_ ;
  public boolean hasGathererID() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public long getGathererID() {
    return gathererID_;
  }
  /**
   * Accepts any long, including zero and negative values.
   */
  public PHPAgentProtobufs$DataGatherer$Builder setGathererID(long value) {
    bitField0_ |= 0x00000002;
    gathererID_ = value;
    onChanged();
    return this;
  }
  public PHPAgentProtobufs$DataGatherer$Builder clearGathererID() {
    bitField0_ = (bitField0_ & ~0x00000002);
    gathererID_ = 0L;
    onChanged();
    return this;
  }

  /**
   * Holds the HTTP config until the field builder is created, then becomes null for the rest of
   * this builder's life.
   */
  private PHPAgentProtobufs$HTTPDataGathererConfig httpDataGathererConfig_ = PHPAgentProtobufs$HTTPDataGathererConfig.getDefaultInstance();
  private SingleFieldBuilder<
      PHPAgentProtobufs$HTTPDataGathererConfig, PHPAgentProtobufs$HTTPDataGathererConfig$Builder, PHPAgentProtobufs$HTTPDataGathererConfigOrBuilder> httpDataGathererConfigBuilder_;
  public boolean hasHttpDataGathererConfig() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  /**
   * When never set, this returns the default instance rather than null.
   */
  public PHPAgentProtobufs$HTTPDataGathererConfig getHttpDataGathererConfig() {
    if (httpDataGathererConfigBuilder_ == null) {
      return httpDataGathererConfig_;
    } else {
      return httpDataGathererConfigBuilder_.getMessage();
    }
  }
  /**
   * On the plain path a null value throws NullPointerException before the bit is set; on the
   * builder path the value is handed to setMessage.
   */
  public PHPAgentProtobufs$DataGatherer$Builder setHttpDataGathererConfig(PHPAgentProtobufs$HTTPDataGathererConfig value) {
    if (httpDataGathererConfigBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      httpDataGathererConfig_ = value;
      onChanged();
      if (PHPAgentProtobufs.fallThrough) {
        httpDataGathererConfigBuilder_.setMessage(value);
      }
    } else {
      httpDataGathererConfigBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000004;
    return this;
  }
  /**
   * The given builder is built once at call time, so later edits to builderForValue do not reach
   * this field.
   */
  public PHPAgentProtobufs$DataGatherer$Builder setHttpDataGathererConfig(
      PHPAgentProtobufs$HTTPDataGathererConfig$Builder builderForValue) {
    if (httpDataGathererConfigBuilder_ == null) {
      httpDataGathererConfig_ = builderForValue.build();
      onChanged();
      if (PHPAgentProtobufs.fallThrough) {
        httpDataGathererConfigBuilder_.setMessage(builderForValue.build());
      }
    } else {
      httpDataGathererConfigBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000004;
    return this;
  }
  /**
   * On the plain path, a present, non-default existing config is combined with value through a new
   * builder, using buildPartial so no required-field check runs; if the field is absent or still
   * default, value is stored as is. Example: on a fresh builder the bit is clear, so value is
   * simply kept.
   */
  public PHPAgentProtobufs$DataGatherer$Builder mergeHttpDataGathererConfig(PHPAgentProtobufs$HTTPDataGathererConfig value) {
    boolean fallThrough = PHPAgentProtobufs.fallThrough;
    if (httpDataGathererConfigBuilder_ == null) {
      if (((bitField0_ & 0x00000004) == 0x00000004) &&
          httpDataGathererConfig_ != PHPAgentProtobufs$HTTPDataGathererConfig.getDefaultInstance()) {
        httpDataGathererConfig_ =
          PHPAgentProtobufs$HTTPDataGathererConfig.newBuilder(httpDataGathererConfig_).mergeFrom(value).buildPartial();
        if (fallThrough) {
          httpDataGathererConfig_ = value;
        }
      } else {
        httpDataGathererConfig_ = value;
      }
      onChanged();
      if (fallThrough) {
        httpDataGathererConfigBuilder_.mergeFrom(value);
      }
    } else {
      httpDataGathererConfigBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000004;
    return this;
  }
  /**
   * Clears bit 4 after resetting the active storage, so hasHttpDataGathererConfig is false even
   * when a field builder still exists.
   */
  public PHPAgentProtobufs$DataGatherer$Builder clearHttpDataGathererConfig() {
    if (httpDataGathererConfigBuilder_ == null) {
      httpDataGathererConfig_ = PHPAgentProtobufs$HTTPDataGathererConfig.getDefaultInstance();
      onChanged();
      if (PHPAgentProtobufs.fallThrough) {
        httpDataGathererConfigBuilder_.clear();
      }
    } else {
      httpDataGathererConfigBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }
  /**
   * Marks the field present before any edit is made, so merely calling this makes the config
   * appear in the built message; it also switches storage to the field builder for good.
   */
  public PHPAgentProtobufs$HTTPDataGathererConfig$Builder getHttpDataGathererConfigBuilder() {
    bitField0_ |= 0x00000004;
    onChanged();
    return getHttpDataGathererConfigFieldBuilder().getBuilder();
  }
  /**
   * Returns a live view without building: the field builder's message-or-builder when one exists,
   * otherwise the stored message.
   */
  public PHPAgentProtobufs$HTTPDataGathererConfigOrBuilder getHttpDataGathererConfigOrBuilder() {
    if (httpDataGathererConfigBuilder_ != null) {
      return httpDataGathererConfigBuilder_.getMessageOrBuilder();
    } else {
      return httpDataGathererConfig_;
    }
  }
  /**
   * Created at most once per builder, seeded with the current message, this builder's parent hook
   * and its clean flag. Nulling the plain field afterwards makes the field builder the only
   * holder, so every accessor then takes its builder branch.
   */
  private SingleFieldBuilder<
      PHPAgentProtobufs$HTTPDataGathererConfig, PHPAgentProtobufs$HTTPDataGathererConfig$Builder, PHPAgentProtobufs$HTTPDataGathererConfigOrBuilder>
      getHttpDataGathererConfigFieldBuilder() {
    if (httpDataGathererConfigBuilder_ == null) {
      httpDataGathererConfigBuilder_ = new SingleFieldBuilder<
          PHPAgentProtobufs$HTTPDataGathererConfig, PHPAgentProtobufs$HTTPDataGathererConfig$Builder, PHPAgentProtobufs$HTTPDataGathererConfigOrBuilder>(
              httpDataGathererConfig_,
              getParentForChildren(),
              isClean());
      httpDataGathererConfig_ = null;
    }
    return httpDataGathererConfigBuilder_;
  }

  /**
   * Method-config counterpart of the HTTP field, with the same null-after-builder-creation rule.
   */
  private Instrumentation$MethodDataGathererConfig methodDataGathererConfig_ = Instrumentation$MethodDataGathererConfig.getDefaultInstance();
  private SingleFieldBuilder<
      Instrumentation$MethodDataGathererConfig, Instrumentation$MethodDataGathererConfig$Builder, Instrumentation$MethodDataGathererConfigOrBuilder> methodDataGathererConfigBuilder_;
  public boolean hasMethodDataGathererConfig() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  /**
   * Returns the default instance, not null, when the method config was never set.
   */
  public Instrumentation$MethodDataGathererConfig getMethodDataGathererConfig() {
    if (methodDataGathererConfigBuilder_ == null) {
      return methodDataGathererConfig_;
    } else {
      return methodDataGathererConfigBuilder_.getMessage();
    }
  }
  /**
   * On the plain path, null is rejected before bit 8 is set.
   */
  public PHPAgentProtobufs$DataGatherer$Builder setMethodDataGathererConfig(Instrumentation$MethodDataGathererConfig value) {
    if (methodDataGathererConfigBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      methodDataGathererConfig_ = value;
      onChanged();
      if (PHPAgentProtobufs.fallThrough) {
        methodDataGathererConfigBuilder_.setMessage(value);
      }
    } else {
      methodDataGathererConfigBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000008;
    return this;
  }
  /**
   * The argument is built once here, so later changes to builderForValue are not seen.
   */
  public PHPAgentProtobufs$DataGatherer$Builder setMethodDataGathererConfig(
      Instrumentation$MethodDataGathererConfig$Builder builderForValue) {
    if (methodDataGathererConfigBuilder_ == null) {
      methodDataGathererConfig_ = builderForValue.build();
      onChanged();
      if (PHPAgentProtobufs.fallThrough) {
        methodDataGathererConfigBuilder_.setMessage(builderForValue.build());
      }
    } else {
      methodDataGathererConfigBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000008;
    return this;
  }
  /**
   * Same merge rule as the HTTP config: a present, non-default value is combined through
   * buildPartial; otherwise value replaces it.
   */
  public PHPAgentProtobufs$DataGatherer$Builder mergeMethodDataGathererConfig(Instrumentation$MethodDataGathererConfig value) {
    boolean fallThrough = PHPAgentProtobufs.fallThrough;
    if (methodDataGathererConfigBuilder_ == null) {
      if (((bitField0_ & 0x00000008) == 0x00000008) &&
          methodDataGathererConfig_ != Instrumentation$MethodDataGathererConfig.getDefaultInstance()) {
        methodDataGathererConfig_ =
          Instrumentation$MethodDataGathererConfig.newBuilder(methodDataGathererConfig_).mergeFrom(value).buildPartial();
        if (fallThrough) {
          methodDataGathererConfig_ = value;
        }
      } else {
        methodDataGathererConfig_ = value;
      }
      onChanged();
      if (fallThrough) {
        methodDataGathererConfigBuilder_.mergeFrom(value);
      }
    } else {
      methodDataGathererConfigBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000008;
    return this;
  }
  /**
   * Resets the active storage and clears bit 8.
   */
  public PHPAgentProtobufs$DataGatherer$Builder clearMethodDataGathererConfig() {
    if (methodDataGathererConfigBuilder_ == null) {
      methodDataGathererConfig_ = Instrumentation$MethodDataGathererConfig.getDefaultInstance();
      onChanged();
      if (PHPAgentProtobufs.fallThrough) {
        methodDataGathererConfigBuilder_.clear();
      }
    } else {
      methodDataGathererConfigBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }
  /**
   * Sets bit 8 and moves storage to the field builder, even if the caller never edits the returned
   * builder.
   */
  public Instrumentation$MethodDataGathererConfig$Builder getMethodDataGathererConfigBuilder() {
    bitField0_ |= 0x00000008;
    onChanged();
    return getMethodDataGathererConfigFieldBuilder().getBuilder();
  }
  /**
   * Returns without building anything; which object comes back depends on whether the field
   * builder exists yet.
   */
  public Instrumentation$MethodDataGathererConfigOrBuilder getMethodDataGathererConfigOrBuilder() {
    if (methodDataGathererConfigBuilder_ != null) {
      return methodDataGathererConfigBuilder_.getMessageOrBuilder();
    } else {
      return methodDataGathererConfig_;
    }
  }
  /**
   * Lazily created like the HTTP field builder; after this the plain method-config field is null.
   */
  private SingleFieldBuilder<
      Instrumentation$MethodDataGathererConfig, Instrumentation$MethodDataGathererConfig$Builder, Instrumentation$MethodDataGathererConfigOrBuilder>
      getMethodDataGathererConfigFieldBuilder() {
    if (methodDataGathererConfigBuilder_ == null) {
      methodDataGathererConfigBuilder_ = new SingleFieldBuilder<
          Instrumentation$MethodDataGathererConfig, Instrumentation$MethodDataGathererConfig$Builder, Instrumentation$MethodDataGathererConfigOrBuilder>(
              methodDataGathererConfig_,
              getParentForChildren(),
              isClean());
      methodDataGathererConfig_ = null;
    }
    return methodDataGathererConfigBuilder_;
  }

  /**
   * Static entry for the outer message class to obtain a new standalone builder.
   */
  static PHPAgentProtobufs$DataGatherer$Builder _access$77400() {
    return create();
  }

  /**
   * The marker parameter only gives this constructor a separate signature; it delegates to the
   * parent-linked constructor.
   */
  PHPAgentProtobufs$DataGatherer$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 marker) {
    this(parent);
  }
}
