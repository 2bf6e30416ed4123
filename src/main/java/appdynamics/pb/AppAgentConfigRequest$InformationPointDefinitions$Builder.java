/*
 * Assembles an InformationPointDefinitions message from a timestamp that tracks whether it was
 * set, plus a repeated list of definitions. The list is held in one of two ways. At first it is a
 * plain List in definitions_. Once getDefinitionsFieldBuilder runs, it is a RepeatedFieldBuilder
 * and definitions_ becomes null, so each list accessor checks definitionsBuilder_ before touching
 * definitions_. buildPartial freezes the list and passes the fields to the message through static
 * helpers on the message class. build also requires isInitialized, meaning the timestamp is set
 * and no definition fails its own check. The mergeFrom variants fold in another message, a generic
 * Message or a parsed stream.
 */
package appdynamics.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppAgentConfigRequest$InformationPointDefinitions$Builder extends
		GeneratedMessage.Builder<AppAgentConfigRequest$InformationPointDefinitions$Builder> implements
		AppAgentConfigRequest$InformationPointDefinitionsOrBuilder {
	/**
	 * Bit 0x1 marks that timestamp_ was set, because 0 is also a valid value. Bit 0x2 marks that
	 * definitions_ is a private ArrayList this builder owns and may change in place, rather than a
	 * shared or frozen list.
	 */
	private int bitField0_;

	/**
	 * Only meaningful while bit 0x1 is set; clear and clearTimestamp put it back to 0.
	 */
	private long timestamp_;

	/**
	 * Starts as the shared immutable empty list and is set to null once the field builder takes
	 * ownership of the elements.
	 */
	private List<AppAgentConfigRequest$InformationPointDefinition> definitions_ = Collections.emptyList();

	/**
	 * Created lazily; while it is non-null it alone holds the list contents.
	 */
	private RepeatedFieldBuilder<AppAgentConfigRequest$InformationPointDefinition, AppAgentConfigRequest$InformationPointDefinition$Builder, AppAgentConfigRequest$InformationPointDefinitionOrBuilder> definitionsBuilder_;

	public static final Descriptors.Descriptor getDescriptor() {
		return AppAgentConfigRequest._access$7300();
	}

	@Override
	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		// The table links descriptor fields to accessors on both the message and builder classes,
		// for reflective GeneratedMessage operations; ensureFieldAccessorsInitialized fills it on
		// first use.
		return AppAgentConfigRequest._access$7400().ensureFieldAccessorsInitialized(
				AppAgentConfigRequest$InformationPointDefinitions.class, AppAgentConfigRequest$InformationPointDefinitions$Builder.class);
	}

	private AppAgentConfigRequest$InformationPointDefinitions$Builder() {
		maybeForceBuilderInitialization();
	}

	private AppAgentConfigRequest$InformationPointDefinitions$Builder(GeneratedMessage.BuilderParent parent) {
		super(parent);
		maybeForceBuilderInitialization();
	}

	/**
	 * When the message-class helper returns true, the field builder is created up front; otherwise
	 * it stays null until a builder-returning accessor asks for it.
	 */
	private void maybeForceBuilderInitialization() {
		if (AppAgentConfigRequest$InformationPointDefinitions._access$7800()) {
			getDefinitionsFieldBuilder();
		}
	}

	private static AppAgentConfigRequest$InformationPointDefinitions$Builder create() {
		return new AppAgentConfigRequest$InformationPointDefinitions$Builder();
	}

	/**
	 * The timestamp and its presence bit are reset. The plain list is swapped for the shared empty
	 * list with the ownership bit dropped, while an existing field builder is emptied in place and
	 * kept.
	 */
	public AppAgentConfigRequest$InformationPointDefinitions$Builder clear() {
		super.clear();
		timestamp_ = 0L;
		bitField0_ = (bitField0_ & ~0x00000001);
		if (definitionsBuilder_ == null) {
			definitions_ = Collections.emptyList();
			bitField0_ = (bitField0_ & ~0x00000002);
			// the shared flag also routes through the field builder path
			if (PHPAgentProtobufs.controlFlowFlag) {
				definitionsBuilder_.clear();
			}
		} else {
			definitionsBuilder_.clear();
		}
		return this;
	}

	public AppAgentConfigRequest$InformationPointDefinitions$Builder clone() {
		// Goes through buildPartial, so cloning works even without the required timestamp. Side
		// effect: this builder's own list is frozen and its ownership bit cleared, so its next
		// edit makes a fresh copy.
		return create().mergeFrom(buildPartial());
	}

	public Descriptors.Descriptor getDescriptorForType() {
		return AppAgentConfigRequest._access$7300();
	}

	public AppAgentConfigRequest$InformationPointDefinitions getDefaultInstanceForType() {
		return AppAgentConfigRequest$InformationPointDefinitions.getDefaultInstance();
	}

	/**
	 * Same as buildPartial but rejects a result whose isInitialized is false, for example when
	 * setTimestamp was never called.
	 */
	public AppAgentConfigRequest$InformationPointDefinitions build() {
		AppAgentConfigRequest$InformationPointDefinitions result = buildPartial();
		if (!result.isInitialized()) {
			throw newUninitializedMessageException(result);
		}
		return result;
	}

	public AppAgentConfigRequest$InformationPointDefinitions buildPartial() {
		AppAgentConfigRequest$InformationPointDefinitions result = new AppAgentConfigRequest$InformationPointDefinitions(this,
				null);
		// Only the timestamp presence bit is carried into the message; bit 0x2 is builder
		// bookkeeping and is dropped.
		int from_bitField0_ = bitField0_;
		int to_bitField0_ = 0;
		if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
			to_bitField0_ |= 0x00000001;
		}
		AppAgentConfigRequest$InformationPointDefinitions._access$8002(result, timestamp_);
		if (definitionsBuilder_ == null) {
			// Freezing the owned list and dropping the ownership bit lets the message share it. A
			// later edit here goes through ensureDefinitionsIsMutable and copies it first, so with
			// two definitions, build, then add a third, the built message still holds two.
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				definitions_ = Collections.unmodifiableList(definitions_);
				bitField0_ = (bitField0_ & ~0x00000002);
			}
			AppAgentConfigRequest$InformationPointDefinitions._access$8102(result, definitions_);
			if (PHPAgentProtobufs.controlFlowFlag) {
				AppAgentConfigRequest$InformationPointDefinitions._access$8102(result, definitionsBuilder_.build());
			}
		} else {
			// The field builder builds each child builder and returns an immutable list of the
			// finished messages.
			AppAgentConfigRequest$InformationPointDefinitions._access$8102(result, definitionsBuilder_.build());
		}
		AppAgentConfigRequest$InformationPointDefinitions._access$8202(result, to_bitField0_);
		// Tells the GeneratedMessage.Builder base that a message was built from the current state,
		// so later edits notify a parent builder again.
		onBuilt();
		return result;
	}

	/**
	 * Only the same message type takes the field-by-field path; anything else goes to the base
	 * class's reflective merge.
	 */
	public AppAgentConfigRequest$InformationPointDefinitions$Builder mergeFrom(Message other) {
		if (other instanceof AppAgentConfigRequest$InformationPointDefinitions) {
			return mergeFrom((AppAgentConfigRequest$InformationPointDefinitions) other);
		} else {
			super.mergeFrom(other);
			return this;
		}
	}

	public AppAgentConfigRequest$InformationPointDefinitions$Builder mergeFrom(
			AppAgentConfigRequest$InformationPointDefinitions other) {
		boolean controlFlowFlag = PHPAgentProtobufs.controlFlowFlag;
		// Merging the default instance changes nothing, so it returns at once by identity.
		if (other == AppAgentConfigRequest$InformationPointDefinitions.getDefaultInstance())
			return this;
		// The timestamp is overwritten only when the other message has it set; otherwise ours
		// stays.
		if (other.hasTimestamp()) {
			setTimestamp(other.getTimestamp());
		}
		if (definitionsBuilder_ == null) {
			// An empty incoming list leaves ours untouched, and only unknown fields are merged.
			if (AppAgentConfigRequest$InformationPointDefinitions._access$8100(other).isEmpty()) {
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}
			// When ours is empty, the other message's list is adopted without copying and the
			// ownership bit is cleared, so the first later edit copies it instead of changing the
			// other message's data.
			if (definitions_.isEmpty()) {
				definitions_ = AppAgentConfigRequest$InformationPointDefinitions._access$8100(other);
				bitField0_ = (bitField0_ & ~0x00000002);
				if (controlFlowFlag) {
					ensureDefinitionsIsMutable();
					definitions_.addAll(AppAgentConfigRequest$InformationPointDefinitions._access$8100(other));
				}
			} else {
				// Otherwise the incoming elements are appended after ours in order; duplicates are
				// kept.
				ensureDefinitionsIsMutable();
				definitions_.addAll(AppAgentConfigRequest$InformationPointDefinitions._access$8100(other));
			}
			onChanged();
			if (!controlFlowFlag) {
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}
		}
		if (!AppAgentConfigRequest$InformationPointDefinitions._access$8100(other).isEmpty()) {
			// An empty field builder is disposed and the incoming list is adopted as plain
			// storage, just as for the plain path. The field builder is recreated only if the
			// message-class helper asks for it.
			if (definitionsBuilder_.isEmpty()) {
				definitionsBuilder_.dispose();
				definitionsBuilder_ = null;
				definitions_ = AppAgentConfigRequest$InformationPointDefinitions._access$8100(other);
				bitField0_ = (bitField0_ & ~0x00000002);
				definitionsBuilder_ = AppAgentConfigRequest$InformationPointDefinitions._access$8300()
						? getDefinitionsFieldBuilder() : null;
				if (controlFlowFlag) {
					definitionsBuilder_.addAllMessages(AppAgentConfigRequest$InformationPointDefinitions._access$8100(other));
				}
			} else {
				// A non-empty field builder keeps its children, and the incoming messages are
				// appended after them.
				definitionsBuilder_.addAllMessages(AppAgentConfigRequest$InformationPointDefinitions._access$8100(other));
			}
		}
		// Unknown fields are merged last, after the known fields.
		this.mergeUnknownFields(other.getUnknownFields());
		return this;
	}

	public final boolean isInitialized() {
		boolean controlFlowFlag = PHPAgentProtobufs.controlFlowFlag;
		// The timestamp is required; definitions are then checked in order and the first one that
		// fails makes the whole check fail.
		if (!hasTimestamp()) {
			return false;
		}
		for (int i = 0; i < getDefinitionsCount(); i++) {
			if (!getDefinitions(i).isInitialized()) {
				return false;
			}
			if (controlFlowFlag) {
				break;
			}
		}
		return true;
	}

	/**
	 * The message is parsed partially and then merged. If parsing throws, the part read before the
	 * error is still merged in the finally block before the exception propagates, so the builder
	 * may hold partial data afterwards.
	 */
	public AppAgentConfigRequest$InformationPointDefinitions$Builder mergeFrom(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		AppAgentConfigRequest$InformationPointDefinitions parsedMessage = null;
		try {
			parsedMessage = AppAgentConfigRequest$InformationPointDefinitions.PARSER.parsePartialFrom(input,
					extensionRegistry);
		} catch (InvalidProtocolBufferException e) {
			parsedMessage = (AppAgentConfigRequest$InformationPointDefinitions) e.getUnfinishedMessage();
			throw e;
		} finally {
			if (parsedMessage != null) {
				mergeFrom(parsedMessage);
			}
		}
		return this;
	}

	public boolean hasTimestamp() {
		return ((bitField0_ & 0x00000001) == 0x00000001);
	}

	public long getTimestamp() {
		return timestamp_;
	}

	/**
	 * Sets the presence bit as well, so setTimestamp(0) makes hasTimestamp true.
	 */
	public AppAgentConfigRequest$InformationPointDefinitions$Builder setTimestamp(long value) {
		bitField0_ |= 0x00000001;
		timestamp_ = value;
		onChanged();
		return this;
	}

	public AppAgentConfigRequest$InformationPointDefinitions$Builder clearTimestamp() {
		bitField0_ = (bitField0_ & ~0x00000001);
		timestamp_ = 0L;
		onChanged();
		return this;
	}

	/**
	 * Copy-on-write step: the first edit after adopting a shared, empty or frozen list copies it
	 * into a new ArrayList and sets bit 0x2. Later edits skip the copy. Only used on the
	 * plain-list path.
	 */
	private void ensureDefinitionsIsMutable() {
		if (!((bitField0_ & 0x00000002) == 0x00000002)) {
			definitions_ = new ArrayList<AppAgentConfigRequest$InformationPointDefinition>(definitions_);
			bitField0_ |= 0x00000002;
		}
	}

	public List<AppAgentConfigRequest$InformationPointDefinition> getDefinitionsList() {
		// The wrapper stops callers from changing the builder's list through the returned value.
		if (definitionsBuilder_ == null) {
			return Collections.unmodifiableList(definitions_);
		} else {
			return definitionsBuilder_.getMessageList();
		}
	}

	public int getDefinitionsCount() {
		if (definitionsBuilder_ == null) {
			return definitions_.size();
		} else {
			return definitionsBuilder_.getCount();
		}
	}

	public AppAgentConfigRequest$InformationPointDefinition getDefinitions(int index) {
		if (definitionsBuilder_ == null) {
			// An index outside 0 to size-1 throws from List.get.
			return definitions_.get(index);
		} else {
			return definitionsBuilder_.getMessage(index);
		}
	}

	public AppAgentConfigRequest$InformationPointDefinitions$Builder setDefinitions(int index,
			AppAgentConfigRequest$InformationPointDefinition value) {
		if (definitionsBuilder_ == null) {
			// Null is rejected before the list is copied, so a failed call leaves the builder
			// unchanged.
			if (value == null) {
				throw new NullPointerException();
			}
			ensureDefinitionsIsMutable();
			definitions_.set(index, value);
			onChanged();
			if (PHPAgentProtobufs.controlFlowFlag) {
				definitionsBuilder_.setMessage(index, value);
			}
		} else {
			definitionsBuilder_.setMessage(index, value);
		}
		return this;
	}

	/**
	 * Calls build() on the given child builder, so a child that is not initialized makes this call
	 * throw.
	 */
	public AppAgentConfigRequest$InformationPointDefinitions$Builder setDefinitions(int index,
			AppAgentConfigRequest$InformationPointDefinition$Builder builderForValue) {
		if (definitionsBuilder_ == null) {
			ensureDefinitionsIsMutable();
			definitions_.set(index, builderForValue.build());
			onChanged();
			if (PHPAgentProtobufs.controlFlowFlag) {
				definitionsBuilder_.setMessage(index, builderForValue.build());
			}
		} else {
			definitionsBuilder_.setMessage(index, builderForValue.build());
		}
		return this;
	}

	/**
	 * Appends at the end of the list.
	 */
	public AppAgentConfigRequest$InformationPointDefinitions$Builder addDefinitions(
			AppAgentConfigRequest$InformationPointDefinition value) {
		if (definitionsBuilder_ == null) {
			if (value == null) {
				throw new NullPointerException();
			}
			ensureDefinitionsIsMutable();
			definitions_.add(value);
			onChanged();
			if (PHPAgentProtobufs.controlFlowFlag) {
				definitionsBuilder_.addMessage(value);
			}
		} else {
			definitionsBuilder_.addMessage(value);
		}
		return this;
	}

	/**
	 * Inserts at index and shifts later elements right; index may equal the size, which appends.
	 */
	public AppAgentConfigRequest$InformationPointDefinitions$Builder addDefinitions(int index,
			AppAgentConfigRequest$InformationPointDefinition value) {
		if (definitionsBuilder_ == null) {
			if (value == null) {
				throw new NullPointerException();
			}
			ensureDefinitionsIsMutable();
			definitions_.add(index, value);
			onChanged();
			if (PHPAgentProtobufs.controlFlowFlag) {
				definitionsBuilder_.addMessage(index, value);
			}
		} else {
			definitionsBuilder_.addMessage(index, value);
		}
		return this;
	}

	public AppAgentConfigRequest$InformationPointDefinitions$Builder addDefinitions(
			AppAgentConfigRequest$InformationPointDefinition$Builder builderForValue) {
		if (definitionsBuilder_ == null) {
			ensureDefinitionsIsMutable();
			definitions_.add(builderForValue.build());
			onChanged();
			if (PHPAgentProtobufs.controlFlowFlag) {
				definitionsBuilder_.addMessage(builderForValue.build());
			}
		} else {
			definitionsBuilder_.addMessage(builderForValue.build());
		}
		return this;
	}

	public AppAgentConfigRequest$InformationPointDefinitions$Builder addDefinitions(int index,
			AppAgentConfigRequest$InformationPointDefinition$Builder builderForValue) {
		if (definitionsBuilder_ == null) {
			ensureDefinitionsIsMutable();
			definitions_.add(index, builderForValue.build());
			onChanged();
			if (PHPAgentProtobufs.controlFlowFlag) {
				definitionsBuilder_.addMessage(index, builderForValue.build());
			}
		} else {
			definitionsBuilder_.addMessage(index, builderForValue.build());
		}
		return this;
	}

	/**
	 * Appends the values in iteration order after any existing elements.
	 */
	public AppAgentConfigRequest$InformationPointDefinitions$Builder addAllDefinitions(
			Iterable<? extends AppAgentConfigRequest$InformationPointDefinition> values) {
		if (definitionsBuilder_ == null) {
			ensureDefinitionsIsMutable();
			GeneratedMessage.Builder.addAll(values, definitions_);
			onChanged();
			if (PHPAgentProtobufs.controlFlowFlag) {
				definitionsBuilder_.addAllMessages(values);
			}
		} else {
			definitionsBuilder_.addAllMessages(values);
		}
		return this;
	}

	/**
	 * Replaces the list instead of clearing it in place, so a list adopted from another message is
	 * never emptied.
	 */
	public AppAgentConfigRequest$InformationPointDefinitions$Builder clearDefinitions() {
		if (definitionsBuilder_ == null) {
			definitions_ = Collections.emptyList();
			bitField0_ = (bitField0_ & ~0x00000002);
			onChanged();
			if (PHPAgentProtobufs.controlFlowFlag) {
				definitionsBuilder_.clear();
			}
		} else {
			definitionsBuilder_.clear();
		}
		return this;
	}

	/**
	 * Later elements shift left by one; an out-of-range index throws.
	 */
	public AppAgentConfigRequest$InformationPointDefinitions$Builder removeDefinitions(int index) {
		if (definitionsBuilder_ == null) {
			ensureDefinitionsIsMutable();
			definitions_.remove(index);
			onChanged();
			if (PHPAgentProtobufs.controlFlowFlag) {
				definitionsBuilder_.remove(index);
			}
		} else {
			definitionsBuilder_.remove(index);
		}
		return this;
	}

	/**
	 * Asking for a child builder moves storage into the field builder, and it stays there for the
	 * life of this builder.
	 */
	public AppAgentConfigRequest$InformationPointDefinition$Builder getDefinitionsBuilder(int index) {
		return getDefinitionsFieldBuilder().getBuilder(index);
	}

	/**
	 * Returns the stored message, or the live child builder if one exists, so reads need not build
	 * it.
	 */
	public AppAgentConfigRequest$InformationPointDefinitionOrBuilder getDefinitionsOrBuilder(int index) {
		if (definitionsBuilder_ == null) {
			return definitions_.get(index);
		} else {
			return definitionsBuilder_.getMessageOrBuilder(index);
		}
	}

	public List<? extends AppAgentConfigRequest$InformationPointDefinitionOrBuilder> getDefinitionsOrBuilderList() {
		if (definitionsBuilder_ != null) {
			return definitionsBuilder_.getMessageOrBuilderList();
		} else {
			return Collections.unmodifiableList(definitions_);
		}
	}

	/**
	 * Appends a child builder seeded from the default definition; edits to it show up in the next
	 * build.
	 */
	public AppAgentConfigRequest$InformationPointDefinition$Builder addDefinitionsBuilder() {
		return getDefinitionsFieldBuilder()
				.addBuilder(AppAgentConfigRequest$InformationPointDefinition.getDefaultInstance());
	}

	public AppAgentConfigRequest$InformationPointDefinition$Builder addDefinitionsBuilder(int index) {
		return getDefinitionsFieldBuilder().addBuilder(index,
				AppAgentConfigRequest$InformationPointDefinition.getDefaultInstance());
	}

	public List<AppAgentConfigRequest$InformationPointDefinition$Builder> getDefinitionsBuilderList() {
		return getDefinitionsFieldBuilder().getBuilderList();
	}

	/**
	 * The current list is handed over together with its ownership bit, which tells the field
	 * builder whether it may change the list or must copy it, plus the parent for change notices
	 * and the clean state. Setting definitions_ to null leaves the field builder as the single
	 * owner.
	 */
	private RepeatedFieldBuilder<AppAgentConfigRequest$InformationPointDefinition, AppAgentConfigRequest$InformationPointDefinition$Builder, AppAgentConfigRequest$InformationPointDefinitionOrBuilder> getDefinitionsFieldBuilder() {
		if (definitionsBuilder_ == null) {
			definitionsBuilder_ = new RepeatedFieldBuilder<AppAgentConfigRequest$InformationPointDefinition, AppAgentConfigRequest$InformationPointDefinition$Builder, AppAgentConfigRequest$InformationPointDefinitionOrBuilder>(
					definitions_, ((bitField0_ & 0x00000002) == 0x00000002), getParentForChildren(), isClean());
			definitions_ = null;
		}
		return definitionsBuilder_;
	}

	/**
	 * Static entry point that returns a fresh root builder from create().
	 */
	static AppAgentConfigRequest$InformationPointDefinitions$Builder _access$7600() {
		return create();
	}

	/**
	 * The extra parameter is ignored; it only gives this constructor a signature distinct from the
	 * private one it calls.
	 */
	AppAgentConfigRequest$InformationPointDefinitions$Builder(GeneratedMessage.BuilderParent parent,
			AppAgentConfigRequest$1 ignored) {
		this(parent);
	}
}
