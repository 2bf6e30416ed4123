/*
 * Mutable builder for a SnapshotInfo message, which holds a required trigger enum and a required
 * nested Snapshot. Presence of each field is tracked in bitField0: bit 1 is the trigger and bit 2
 * is the snapshot. The setters and merges raise these bits, and the clear methods drop them.
 * buildPartial copies the bits into a new immutable message, and build also rejects a result whose
 * trigger or snapshot is absent or whose snapshot is itself incomplete. The snapshot is stored
 * either in a plain field or in a SingleFieldBuilder; once the field builder exists, the plain
 * field is nulled and the accessors that check for it read through the builder.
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

public final class PHPAgentProtobufs$SnapshotInfo$Builder extends GeneratedMessage.Builder<PHPAgentProtobufs$SnapshotInfo$Builder> implements PHPAgentProtobufs$SnapshotInfoOrBuilder {
    /**
     * Presence bits, 1 for trigger and 2 for snapshot. Values stay at their defaults while a bit
     * is clear, so a getter alone cannot tell a field set to its default from an unset one.
     */
    private int bitField0;
    private PHPAgentProtobufs$SnapshotInfo$Trigger trigger;
    /**
     * Holds the snapshot only while snapshotBuilder is null; getSnapshotFieldBuilder hands the
     * value to the field builder and sets this to null.
     */
    private PHPAgentProtobufs$Snapshot snapshot;
    private SingleFieldBuilder<PHPAgentProtobufs$Snapshot, PHPAgentProtobufs$Snapshot$Builder, PHPAgentProtobufs$SnapshotOrBuilder> snapshotBuilder;
    
	public static final Descriptors.Descriptor getDescriptor() {
		return PHPAgentProtobufs.getSnapshotInfoDescriptor();
	}
	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return PHPAgentProtobufs.getSnapshotInfoFieldAccessorTable()
				.ensureFieldAccessorsInitialized(PHPAgentProtobufs$SnapshotInfo.class,
						PHPAgentProtobufs$SnapshotInfo$Builder.class);
	}

	// Construct using PHPAgentProtobufs$SnapshotInfo.newBuilder()
	private PHPAgentProtobufs$SnapshotInfo$Builder() {
		this.trigger = PHPAgentProtobufs$SnapshotInfo$Trigger.REQUIRED;
		this.snapshot = PHPAgentProtobufs$Snapshot.getDefaultInstance();
		this.maybeForceBuilderInitialization();
	}

	private PHPAgentProtobufs$SnapshotInfo$Builder(GeneratedMessage.BuilderParent parent) {
		super(parent);
		this.trigger = PHPAgentProtobufs$SnapshotInfo$Trigger.REQUIRED;
		this.snapshot = PHPAgentProtobufs$Snapshot.getDefaultInstance();
		this.maybeForceBuilderInitialization();
	}

	/**
	 * When the runtime flag forces field builders, the nested builder is created up front rather
	 * than on first use.
	 */
	private void maybeForceBuilderInitialization() {
		if (PHPAgentProtobufs$SnapshotInfo.useFieldBuilders()) {
			this.getSnapshotFieldBuilder();
		}

	}

	static PHPAgentProtobufs$SnapshotInfo$Builder create() {
		return new PHPAgentProtobufs$SnapshotInfo$Builder();
	}

	/**
	 * Returns both fields to their defaults and clears both presence bits, so hasTrigger and
	 * hasSnapshot report false afterwards.
	 */
	public PHPAgentProtobufs$SnapshotInfo$Builder clear() {
		super.clear();
		this.trigger = PHPAgentProtobufs$SnapshotInfo$Trigger.REQUIRED;
		this.bitField0 &= ~1;
		if (this.snapshotBuilder == null) {
			this.snapshot = PHPAgentProtobufs$Snapshot.getDefaultInstance();
			if (PHPAgentProtobufs.AgentBootstrap) {
				this.snapshotBuilder.clear();
			}
		} else {
			this.snapshotBuilder.clear();
		}

		this.bitField0 &= ~2;
		return this;
	}

	public PHPAgentProtobufs$SnapshotInfo$Builder clone() {
		// Copies through a partial build, so a builder still missing required fields can be cloned
		// without throwing.
		return create().mergeFrom(this.buildPartial());
	}

	public Descriptors.Descriptor getDescriptorForType() {
		return PHPAgentProtobufs.getSnapshotInfoDescriptor();
	}

	public PHPAgentProtobufs$SnapshotInfo getDefaultInstanceForType() {
		return PHPAgentProtobufs$SnapshotInfo.getDefaultInstance();
	}

	public PHPAgentProtobufs$SnapshotInfo build() {
		// Throws when the result fails isInitialized; for example, a builder on which only
		// setTrigger was called has no snapshot and is rejected.
		PHPAgentProtobufs$SnapshotInfo result = this.buildPartial();
		if (!result.isInitialized()) {
			throw newUninitializedMessageException(result);
		} else {
			return result;
		}
	}

	public PHPAgentProtobufs$SnapshotInfo buildPartial() {
		PHPAgentProtobufs$SnapshotInfo result = new PHPAgentProtobufs$SnapshotInfo(this, null);
		int from_bitField0 = this.bitField0;
		int to_bitField0 = 0;
		// Only presence bits decide hasX on the result; the trigger value is copied even when bit
		// 1 is clear, so an unset trigger carries REQUIRED.
		if ((from_bitField0 & 1) == 1) {
			to_bitField0 |= 1;
		}

		result.trigger = this.trigger;
		if ((from_bitField0 & 2) == 2) {
			to_bitField0 |= 2;
		}

		if (this.snapshotBuilder == null) {
			result.snapshot = this.snapshot;
			if (PHPAgentProtobufs.AgentBootstrap) {
				result.snapshot = this.snapshotBuilder.build();
			}
		} else {
			result.snapshot = this.snapshotBuilder.build();
		}

		result.bitField0 = to_bitField0;
		// Tells the base builder that a message has been built from its current state.
		this.onBuilt();
		return result;
	}

	/**
	 * Messages of other types fall back to the base class's descriptor-driven merge.
	 */
	public PHPAgentProtobufs$SnapshotInfo$Builder mergeFrom(Message other) {
		if (other instanceof PHPAgentProtobufs$SnapshotInfo) {
			return this.mergeFrom((PHPAgentProtobufs$SnapshotInfo) other);
		} else {
			super.mergeFrom(other);
			return this;
		}
	}

	public PHPAgentProtobufs$SnapshotInfo$Builder mergeFrom(PHPAgentProtobufs$SnapshotInfo other) {
		// The shared default instance has nothing present, so merging it is skipped by an identity
		// check.
		if (other == PHPAgentProtobufs$SnapshotInfo.getDefaultInstance()) {
			return this;
		} else {
			if (other.hasTrigger()) {
				this.setTrigger(other.getTrigger());
			}

			// A present snapshot is merged into the existing one rather than replacing it; see
			// mergeSnapshot.
			if (other.hasSnapshot()) {
				this.mergeSnapshot(other.getSnapshot());
			}

			this.mergeUnknownFields(other.getUnknownFields());
			return this;
		}
	}

	public final boolean isInitialized() {
		if (!this.hasTrigger()) {
			return false;
		} else if (!this.hasSnapshot()) {
			return false;
		} else if (!this.getSnapshot().isInitialized()) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * If parsing fails partway, the finally block still merges the fields read so far before the
	 * exception propagates, so the builder can hold partial data after an error.
	 */
	public PHPAgentProtobufs$SnapshotInfo$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
			throws IOException {
		PHPAgentProtobufs$SnapshotInfo parsedMessage = null;

		try {
			parsedMessage = PHPAgentProtobufs$SnapshotInfo.PARSER
					.parsePartialFrom(input, extensionRegistry);
		} catch (InvalidProtocolBufferException e) {
			parsedMessage = (PHPAgentProtobufs$SnapshotInfo) e.getUnfinishedMessage();
			throw e;
		} finally {
			if (parsedMessage != null) {
				this.mergeFrom(parsedMessage);
			}

		}

		return this;
	}

	public boolean hasTrigger() {
		return (this.bitField0 & 1) == 1;
	}

	public PHPAgentProtobufs$SnapshotInfo$Trigger getTrigger() {
		return this.trigger;
	}

	public PHPAgentProtobufs$SnapshotInfo$Builder setTrigger(PHPAgentProtobufs$SnapshotInfo$Trigger value) {
		if (value == null) {
			throw new NullPointerException();
		} else {
			this.bitField0 |= 1;
			this.trigger = value;
			this.onChanged();
			return this;
		}
	}

	public PHPAgentProtobufs$SnapshotInfo$Builder clearTrigger() {
		this.bitField0 &= ~1;
		this.trigger = PHPAgentProtobufs$SnapshotInfo$Trigger.REQUIRED;
		this.onChanged();
		return this;
	}

	public boolean hasSnapshot() {
		return (this.bitField0 & 2) == 2;
	}

	public PHPAgentProtobufs$Snapshot getSnapshot() {
		return this.snapshotBuilder == null ? this.snapshot : this.snapshotBuilder
				.getMessage();
	}

	/**
	 * Replaces the snapshot outright and marks it present; on the plain-field path a null value
	 * raises NullPointerException before anything changes.
	 */
	public PHPAgentProtobufs$SnapshotInfo$Builder setSnapshot(PHPAgentProtobufs$Snapshot value) {
		if (this.snapshotBuilder == null) {
			if (value == null) {
				throw new NullPointerException();
			}

			this.snapshot = value;
			this.onChanged();
			if (PHPAgentProtobufs.AgentBootstrap) {
				this.snapshotBuilder.setMessage(value);
			}
		} else {
			this.snapshotBuilder.setMessage(value);
		}

		this.bitField0 |= 2;
		return this;
	}

	public PHPAgentProtobufs$SnapshotInfo$Builder setSnapshot(PHPAgentProtobufs$Snapshot$Builder builderForValue) {
		if (this.snapshotBuilder == null) {
			this.snapshot = builderForValue.build();
			this.onChanged();
			if (PHPAgentProtobufs.AgentBootstrap) {
				this.snapshotBuilder.setMessage(builderForValue.build());
			}
		} else {
			this.snapshotBuilder.setMessage(builderForValue.build());
		}

		this.bitField0 |= 2;
		return this;
	}

	public PHPAgentProtobufs$SnapshotInfo$Builder mergeSnapshot(PHPAgentProtobufs$Snapshot value) {
		boolean agentBootstrap = PHPAgentProtobufs.AgentBootstrap;
		if (this.snapshotBuilder == null) {
			// With a non-default snapshot already present, the incoming value is merged onto it by
			// protobuf merge rules (set scalars overwrite, repeated fields append); otherwise the
			// value simply becomes the snapshot.
			if ((this.bitField0 & 2) == 2
					&& this.snapshot != PHPAgentProtobufs$Snapshot.getDefaultInstance()) {
				this.snapshot = PHPAgentProtobufs$Snapshot.newBuilder(this.snapshot).mergeFrom(value)
						.buildPartial();
				if (agentBootstrap) {
					this.snapshot = value;
				}
			} else {
				this.snapshot = value;
			}

			this.onChanged();
			if (agentBootstrap) {
				this.snapshotBuilder.mergeFrom(value);
			}
		} else {
			this.snapshotBuilder.mergeFrom(value);
		}

		this.bitField0 |= 2;
		return this;
	}

	public PHPAgentProtobufs$SnapshotInfo$Builder clearSnapshot() {
		if (this.snapshotBuilder == null) {
			this.snapshot = PHPAgentProtobufs$Snapshot.getDefaultInstance();
			this.onChanged();
			if (PHPAgentProtobufs.AgentBootstrap) {
				this.snapshotBuilder.clear();
			}
		} else {
			this.snapshotBuilder.clear();
		}

		this.bitField0 &= ~2;
		return this;
	}

	/**
	 * Marks the snapshot present before any nested field is edited, and moves storage to the field
	 * builder for the rest of this builder's life.
	 */
	public PHPAgentProtobufs$Snapshot$Builder getSnapshotBuilder() {
		this.bitField0 |= 2;
		this.onChanged();
		return this.getSnapshotFieldBuilder().getBuilder();
	}

	public PHPAgentProtobufs$SnapshotOrBuilder getSnapshotOrBuilder() {
		return (this.snapshotBuilder != null ? this.snapshotBuilder
					.getMessageOrBuilder() : this.snapshot);
	}

	/**
	 * Creates the field builder lazily, seeded with the current snapshot and this builder's parent
	 * link; nulling snapshot afterwards leaves the field builder as the single holder.
	 */
	private SingleFieldBuilder<PHPAgentProtobufs$Snapshot, PHPAgentProtobufs$Snapshot$Builder, PHPAgentProtobufs$SnapshotOrBuilder> getSnapshotFieldBuilder() {
		if (this.snapshotBuilder == null) {
			this.snapshotBuilder = new SingleFieldBuilder(this.snapshot, this.getParentForChildren(),
					this.isClean());
			this.snapshot = null;
		}

		return this.snapshotBuilder;
	}

	/**
	 * Package-level entry used by the message's newBuilderForType(parent); the ignored argument
	 * only gives the constructor a distinct signature.
	 */
	PHPAgentProtobufs$SnapshotInfo$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 ignored) {
		this(parent);
	}
}
