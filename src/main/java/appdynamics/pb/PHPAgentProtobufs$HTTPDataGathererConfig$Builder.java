/*
 * Assembles HTTPDataGathererConfig protobuf messages from a required gatherSessionID flag, three
 * repeated string lists (cookieNames, sessionKeys, headers) and a repeated list of
 * HTTPRequestParameter messages. Each field is staged in a private member. The bits of bitField0_
 * record whether gatherSessionID was set (0x1) and whether each list is a copy this builder owns
 * and may mutate (0x2, 0x4, 0x8, 0x10). Lists start out shared and are copied on the first write
 * by the ensure...IsMutable helpers. buildPartial freezes them and hands them to the message, so
 * the next write copies again. Request parameters live either in a plain list or, once
 * getRequestParamsFieldBuilder runs, in a RepeatedFieldBuilder, and every accessor branches on
 * which store is live.
 */
package appdynamics.pb;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

public final class PHPAgentProtobufs$HTTPDataGathererConfig$Builder
		extends GeneratedMessage.Builder<PHPAgentProtobufs$HTTPDataGathererConfig$Builder> implements
		PHPAgentProtobufs$HTTPDataGathererConfigOrBuilder {

	/**
	 * Returns the same descriptor as getDescriptorForType; both come from the outer
	 * PHPAgentProtobufs holder.
	 */
	public static final Descriptors.Descriptor getDescriptor() {
		return PHPAgentProtobufs.getInternalDescriptor();
	}

	/**
	 * Reflection table binding the message and builder classes; ensureFieldAccessorsInitialized
	 * fills it in on first use, so later calls reuse the same table.
	 */
	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return PHPAgentProtobufs.getInternalFieldAccessorTable().ensureFieldAccessorsInitialized(
				PHPAgentProtobufs$HTTPDataGathererConfig.class,
				PHPAgentProtobufs$HTTPDataGathererConfig$Builder.class);
	}

	/**
	 * Only reachable through create, which is how clone and the static factories obtain a fresh
	 * builder.
	 */
	private PHPAgentProtobufs$HTTPDataGathererConfig$Builder() {
		maybeForceBuilderInitialization();
	}

	/**
	 * Nested variant: the parent is passed to the superclass so that onChanged calls made here can
	 * reach the builder that owns this one.
	 */
	private PHPAgentProtobufs$HTTPDataGathererConfig$Builder(GeneratedMessage.BuilderParent parent) {
		super(parent);
		maybeForceBuilderInitialization();
	}

	/**
	 * When the message class's shouldForceFieldBuilders is true, the request parameter field
	 * builder is created eagerly, which leaves requestParams_ null from construction onward.
	 */
	private void maybeForceBuilderInitialization() {
		if (PHPAgentProtobufs$HTTPDataGathererConfig.shouldForceFieldBuilders()) {
			getRequestParamsFieldBuilder();
		}
	}

	private static PHPAgentProtobufs$HTTPDataGathererConfig$Builder create() {
		return new PHPAgentProtobufs$HTTPDataGathererConfig$Builder();
	}

	@Override
	public PHPAgentProtobufs$HTTPDataGathererConfig$Builder clear() {
		// Each field goes back to its default and loses its bit, so gatherSessionID reads as unset
		// and the next list write copies a fresh list instead of touching a shared one.
		super.clear();
		gatherSessionID_ = false;
		bitField0_ = (bitField0_ & ~0x00000001);
		// The shared immutable EMPTY list is stored here; with bit 0x2 cleared,
		// ensureCookieNamesIsMutable copies it before any add.
		cookieNames_ = com.google.protobuf.LazyStringArrayList.EMPTY;
		bitField0_ = (bitField0_ & ~0x00000002);
		sessionKeys_ = com.google.protobuf.LazyStringArrayList.EMPTY;
		bitField0_ = (bitField0_ & ~0x00000004);
		headers_ = com.google.protobuf.LazyStringArrayList.EMPTY;
		bitField0_ = (bitField0_ & ~0x00000008);
		// In plain-list mode the list is replaced with an empty one; when a field builder exists,
		// that builder is emptied instead.
		if (requestParamsBuilder_ == null) {
			requestParams_ = java.util.Collections.emptyList();
			bitField0_ = (bitField0_ & ~0x00000010);
			// with the global flag set, control falls through to the field builder as well
			if (!PHPAgentProtobufs.bootstrapFlag) {
				return this;
			}
		}
		requestParamsBuilder_.clear();
		return this;
	}

	@Override
	public PHPAgentProtobufs$HTTPDataGathererConfig$Builder clone() {
		// Snapshots the current state through buildPartial and merges it into a new builder.
		// buildPartial also clears this builder's list ownership bits, so its next write copies
		// rather than changing lists the clone now references.
		return create().mergeFrom(buildPartial());
	}

	public Descriptors.Descriptor getDescriptorForType() {
		return PHPAgentProtobufs.getInternalDescriptor();
	}

	@Override
	public PHPAgentProtobufs$HTTPDataGathererConfig getDefaultInstanceForType() {
		return PHPAgentProtobufs$HTTPDataGathererConfig.getDefaultInstance();
	}

	@Override
	public PHPAgentProtobufs$HTTPDataGathererConfig build() {
		// buildPartial never validates; the check here throws when the built message reports
		// itself uninitialized, for instance when the required gatherSessionID was never set.
		PHPAgentProtobufs$HTTPDataGathererConfig base = buildPartial();
		if (!base.isInitialized()) {
			throw newUninitializedMessageException(base);
		}
		return base;
	}

	@Override
	public PHPAgentProtobufs$HTTPDataGathererConfig buildPartial() {
		PHPAgentProtobufs$HTTPDataGathererConfig result = new PHPAgentProtobufs$HTTPDataGathererConfig(this, null);
		// Only bit 0x1, the presence mark for gatherSessionID, is carried into the message. The
		// list bits are builder-only ownership marks: bitField0_ = 0x13 gives to_bitField0_ = 0x1.
		int from_bitField0_ = bitField0_;
		int to_bitField0_ = 0;
		if ((from_bitField0_ & 0x00000001) == 0x00000001) {
			to_bitField0_ |= 0x00000001;
		}
		PHPAgentProtobufs$HTTPDataGathererConfig.setConfigGatherSessionID(result, gatherSessionID_);
		// A list owned by the builder is wrapped as unmodifiable and its bit is cleared. The
		// message and the builder then share the frozen list, and the builder copies it again
		// before its next change.
		if ((bitField0_ & 0x00000002) == 0x00000002) {
			cookieNames_ = new com.google.protobuf.UnmodifiableLazyStringList(cookieNames_);
			bitField0_ = (bitField0_ & ~0x00000002);
		}
		PHPAgentProtobufs$HTTPDataGathererConfig.setConfigCookieNames(result, cookieNames_);
		if ((bitField0_ & 0x00000004) == 0x00000004) {
			sessionKeys_ = new com.google.protobuf.UnmodifiableLazyStringList(sessionKeys_);
			bitField0_ = (bitField0_ & ~0x00000004);
		}
		PHPAgentProtobufs$HTTPDataGathererConfig.setConfigSessionKeys(result, sessionKeys_);
		if ((bitField0_ & 0x00000008) == 0x00000008) {
			headers_ = new com.google.protobuf.UnmodifiableLazyStringList(headers_);
			bitField0_ = (bitField0_ & ~0x00000008);
		}
		PHPAgentProtobufs$HTTPDataGathererConfig.setConfigHeaders(result, headers_);
		// Without a field builder the plain list is frozen the same way; otherwise the field
		// builder produces the message list.
		if (requestParamsBuilder_ == null) {
			if ((bitField0_ & 0x00000010) == 0x00000010) {
				requestParams_ = java.util.Collections.unmodifiableList(requestParams_);
				bitField0_ = (bitField0_ & ~0x00000010);
			}
			PHPAgentProtobufs$HTTPDataGathererConfig.setConfigRequestParams(result, requestParams_);
			if (PHPAgentProtobufs.bootstrapFlag) {
				PHPAgentProtobufs$HTTPDataGathererConfig.setConfigRequestParams(
						result, requestParamsBuilder_.build());
			}
		} else {
			PHPAgentProtobufs$HTTPDataGathererConfig.setConfigRequestParams(
					result, requestParamsBuilder_.build());
		}
		// Presence bits are set only after every field has been handed to the message; onBuilt
		// then lets the superclass record that a message was produced.
		PHPAgentProtobufs$HTTPDataGathererConfig.setConfigBitField(result, to_bitField0_);
		onBuilt();
		return result;
	}

	@Override
	public PHPAgentProtobufs$HTTPDataGathererConfig$Builder mergeFrom(com.google.protobuf.Message other) {
		// A message of this exact type goes to the typed merge below; any other message falls back
		// to the superclass's reflective merge.
		if (other instanceof PHPAgentProtobufs$HTTPDataGathererConfig) {
			return mergeFrom((PHPAgentProtobufs$HTTPDataGathererConfig) other);
		} else {
			super.mergeFrom(other);
			return this;
		}
	}

	public PHPAgentProtobufs$HTTPDataGathererConfig$Builder mergeFrom(
			PHPAgentProtobufs$HTTPDataGathererConfig other) {
		// The global flag is read once, so the whole merge sees one value even if the flag changes
		// meanwhile.
		boolean bootstrapFlag = PHPAgentProtobufs.bootstrapFlag;
		// Merging the default instance changes nothing, so the method returns at once.
		if (other == PHPAgentProtobufs$HTTPDataGathererConfig.getDefaultInstance())
			return this;
		// The scalar is overwritten only when the other message has it set; an unset field in
		// other leaves this builder's value alone.
		if (other.hasGatherSessionID()) {
			setGatherSessionID(other.getGatherSessionID());
		}
		// Repeated strings are appended. If this list is empty, the other message's list is
		// adopted by reference and the ownership bit is cleared, so a later write copies it
		// instead of mutating other. Otherwise the list is copied if needed and appended: own [a]
		// with other [b, c] gives [a, b, c].
		if (!PHPAgentProtobufs$HTTPDataGathererConfig.getConfigCookieNames(other).isEmpty()) {
			if (cookieNames_.isEmpty()) {
				cookieNames_ = PHPAgentProtobufs$HTTPDataGathererConfig.getConfigCookieNames(other);
				bitField0_ = (bitField0_ & ~0x00000002);
				if (bootstrapFlag) {
					ensureCookieNamesIsMutable();
					cookieNames_.addAll(PHPAgentProtobufs$HTTPDataGathererConfig.getConfigCookieNames(other));
				}
			} else {
				ensureCookieNamesIsMutable();
				cookieNames_.addAll(PHPAgentProtobufs$HTTPDataGathererConfig.getConfigCookieNames(other));
			}
			onChanged();
		}
		// Session keys follow the same adopt-or-append rule as cookie names, using bit 0x4.
		if (!PHPAgentProtobufs$HTTPDataGathererConfig.getConfigSessionKeys(other).isEmpty()) {
			if (sessionKeys_.isEmpty()) {
				sessionKeys_ = PHPAgentProtobufs$HTTPDataGathererConfig.getConfigSessionKeys(other);
				bitField0_ = (bitField0_ & ~0x00000004);
				if (bootstrapFlag) {
					ensureSessionKeysIsMutable();
					sessionKeys_.addAll(PHPAgentProtobufs$HTTPDataGathererConfig.getConfigSessionKeys(other));
				}
			} else {
				ensureSessionKeysIsMutable();
				sessionKeys_.addAll(PHPAgentProtobufs$HTTPDataGathererConfig.getConfigSessionKeys(other));
			}
			onChanged();
		}
		// Headers follow the same rule, using bit 0x8.
		if (!PHPAgentProtobufs$HTTPDataGathererConfig.getConfigHeaders(other).isEmpty()) {
			if (headers_.isEmpty()) {
				headers_ = PHPAgentProtobufs$HTTPDataGathererConfig.getConfigHeaders(other);
				bitField0_ = (bitField0_ & ~0x00000008);
				if (bootstrapFlag) {
					ensureHeadersIsMutable();
					headers_.addAll(PHPAgentProtobufs$HTTPDataGathererConfig.getConfigHeaders(other));
				}
			} else {
				ensureHeadersIsMutable();
				headers_.addAll(PHPAgentProtobufs$HTTPDataGathererConfig.getConfigHeaders(other));
			}
			onChanged();
		}
		// In plain-list mode, if other carries no request parameters, the merge finishes here by
		// merging unknown fields.
		if (requestParamsBuilder_ == null) {
			if (PHPAgentProtobufs$HTTPDataGathererConfig.getConfigRequestParams(other).isEmpty()) {
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}
			// Same adopt-or-append rule for request parameters under bit 0x10, with an ArrayList
			// copy made on append.
			if (requestParams_.isEmpty()) {
				requestParams_ = PHPAgentProtobufs$HTTPDataGathererConfig.getConfigRequestParams(other);
				bitField0_ = (bitField0_ & ~0x00000010);
				if (bootstrapFlag) {
					ensureRequestParamsIsMutable();
					requestParams_.addAll(PHPAgentProtobufs$HTTPDataGathererConfig.getConfigRequestParams(other));
				}
			} else {
				ensureRequestParamsIsMutable();
				requestParams_.addAll(PHPAgentProtobufs$HTTPDataGathererConfig.getConfigRequestParams(other));
			}
			onChanged();
			if (!bootstrapFlag) {
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}
		}
		// Field builder path: if the builder holds nothing, it is disposed and other's list is
		// adopted as the plain list. A new field builder is created only when
		// shouldUseRequestParamsBuilder says so; otherwise the builder stays in plain-list mode.
		if (!PHPAgentProtobufs$HTTPDataGathererConfig.getConfigRequestParams(other).isEmpty()) {
			if (requestParamsBuilder_.isEmpty()) {
				requestParamsBuilder_.dispose();
				requestParamsBuilder_ = null;
				requestParams_ = PHPAgentProtobufs$HTTPDataGathererConfig.getConfigRequestParams(other);
				bitField0_ = (bitField0_ & ~0x00000010);
				requestParamsBuilder_ = (PHPAgentProtobufs$HTTPDataGathererConfig
						.shouldUseRequestParamsBuilder()) ? getRequestParamsFieldBuilder() : null;
				if (bootstrapFlag) {
					requestParamsBuilder_.addAllMessages(PHPAgentProtobufs$HTTPDataGathererConfig
							.getConfigRequestParams(other));
				}
			} else {
				// A non-empty field builder appends other's messages after its own.
				requestParamsBuilder_.addAllMessages(PHPAgentProtobufs$HTTPDataGathererConfig
						.getConfigRequestParams(other));
			}
		}
		// Unknown fields from other are merged last, after all known fields.
		this.mergeUnknownFields(other.getUnknownFields());
		return this;
	}

	/**
	 * Returns false until the required gatherSessionID is set, then asks each request parameter
	 * whether it is initialized. With the global flag set, the loop stops after the first element.
	 */
	public final boolean isInitialized() {
		boolean bootstrapFlag = PHPAgentProtobufs.bootstrapFlag;
		if (!hasGatherSessionID()) {
			return false;
		}
		for (int i = 0; i < getRequestParamsCount(); i++) {
			if (!getRequestParams(i).isInitialized()) {
				return false;
			}
			if (bootstrapFlag) {
				break;
			}
		}
		return true;
	}

	/**
	 * Parses a partial message, so required fields are not enforced at this point.
	 */
	@Override
	public PHPAgentProtobufs$HTTPDataGathererConfig$Builder mergeFrom(
			com.google.protobuf.CodedInputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
		PHPAgentProtobufs$HTTPDataGathererConfig parsedMessage = null;
		try {
			parsedMessage = PHPAgentProtobufs$HTTPDataGathererConfig.PARSER
					.parsePartialFrom(input, extensionRegistry);
		} catch (com.google.protobuf.InvalidProtocolBufferException e) {
			// On a parse error the partly read message is kept, so the finally block still merges
			// whatever was decoded before the exception is rethrown.
			parsedMessage = (PHPAgentProtobufs$HTTPDataGathererConfig) e.getUnfinishedMessage();
			throw e;
		} finally {
			if (parsedMessage != null) {
				mergeFrom(parsedMessage);
			}
		}
		return this;
	}

	/**
	 * Bit 0x1 marks gatherSessionID as set. Bits 0x2, 0x4, 0x8 and 0x10 mark the cookie, session
	 * key, header and request parameter lists as owned and mutable.
	 */
	private int bitField0_;

	// required bool gatherSessionID
	private boolean gatherSessionID_;

	/**
	 * Presence is tracked apart from the value, so an explicit false still counts as set and
	 * satisfies isInitialized.
	 */
	public boolean hasGatherSessionID() {
		return ((bitField0_ & 0x00000001) == 0x00000001);
	}

	public boolean getGatherSessionID() {
		return gatherSessionID_;
	}

	/**
	 * Setting the bit is what makes the field present in the next buildPartial, whatever the
	 * value.
	 */
	public PHPAgentProtobufs$HTTPDataGathererConfig$Builder setGatherSessionID(boolean value) {
		bitField0_ |= 0x00000001;
		gatherSessionID_ = value;
		onChanged();
		return this;
	}

	/**
	 * Clears both the bit and the value; isInitialized then returns false until the field is set
	 * again.
	 */
	public PHPAgentProtobufs$HTTPDataGathererConfig$Builder clearGatherSessionID() {
		bitField0_ = (bitField0_ & ~0x00000001);
		gatherSessionID_ = false;
		onChanged();
		return this;
	}

	// repeated string cookieNames
	private com.google.protobuf.LazyStringList cookieNames_ = com.google.protobuf.LazyStringArrayList.EMPTY;

	/**
	 * A clear bit means the list may be shared: the EMPTY constant, a list frozen by buildPartial,
	 * or one adopted in mergeFrom. It is copied into a new LazyStringArrayList, and the bit then
	 * claims it for this builder.
	 */
	private void ensureCookieNamesIsMutable() {
		if ((bitField0_ & 0x00000002) != 0x00000002) {
			cookieNames_ = new com.google.protobuf.LazyStringArrayList(cookieNames_);
			bitField0_ |= 0x00000002;
		}
	}

	/**
	 * The view wraps the list current at call time; after a later copy-on-write, the view still
	 * shows the old list.
	 */
	public java.util.List<String> getCookieNamesList() {
		return java.util.Collections.unmodifiableList(cookieNames_);
	}

	public int getCookieNamesCount() {
		return cookieNames_.size();
	}

	public String getCookieNames(int index) {
		return cookieNames_.get(index);
	}

	/**
	 * LazyStringList keeps each element as a String or as bytes and converts it on request, so
	 * this returns the UTF-8 form of entry index.
	 */
	public com.google.protobuf.ByteString getCookieNamesBytes(int index) {
		return cookieNames_.getByteString(index);
	}

	/**
	 * Null is rejected before the copy, so a failed call leaves the list untouched; a bad index
	 * throws from the list's set.
	 */
	public PHPAgentProtobufs$HTTPDataGathererConfig$Builder setCookieNames(int index, String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		ensureCookieNamesIsMutable();
		cookieNames_.set(index, value);
		onChanged();
		return this;
	}

	public PHPAgentProtobufs$HTTPDataGathererConfig$Builder addCookieNames(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		ensureCookieNamesIsMutable();
		cookieNames_.add(value);
		onChanged();
		return this;
	}

	/**
	 * The list is copied first, then each value is appended through the inherited addAll helper.
	 */
	public PHPAgentProtobufs$HTTPDataGathererConfig$Builder addAllCookieNames(
			Iterable<String> values) {
		ensureCookieNamesIsMutable();
		addAll(values, cookieNames_);
		onChanged();
		return this;
	}

	/**
	 * The field is reassigned rather than emptied in place, because the current list may be shared
	 * with a built message.
	 */
	public PHPAgentProtobufs$HTTPDataGathererConfig$Builder clearCookieNames() {
		cookieNames_ = com.google.protobuf.LazyStringArrayList.EMPTY;
		bitField0_ = (bitField0_ & ~0x00000002);
		onChanged();
		return this;
	}

	/**
	 * Stores the raw bytes; getCookieNames decodes them to a String when read.
	 */
	public PHPAgentProtobufs$HTTPDataGathererConfig$Builder addCookieNamesBytes(
			com.google.protobuf.ByteString value) {
		if (value == null) {
			throw new NullPointerException();
		}
		ensureCookieNamesIsMutable();
		cookieNames_.add(value);
		onChanged();
		return this;
	}

	// repeated string sessionKeys
	private com.google.protobuf.LazyStringList sessionKeys_ = com.google.protobuf.LazyStringArrayList.EMPTY;

	/**
	 * Copy-on-write for session keys under bit 0x4, the same scheme as ensureCookieNamesIsMutable.
	 */
	private void ensureSessionKeysIsMutable() {
		if ((bitField0_ & 0x00000004) != 0x00000004) {
			sessionKeys_ = new com.google.protobuf.LazyStringArrayList(sessionKeys_);
			bitField0_ |= 0x00000004;
		}
	}

	public java.util.List<String> getSessionKeysList() {
		return java.util.Collections.unmodifiableList(sessionKeys_);
	}

	public int getSessionKeysCount() {
		return sessionKeys_.size();
	}

	public String getSessionKeys(int index) {
		return sessionKeys_.get(index);
	}

	public com.google.protobuf.ByteString getSessionKeysBytes(int index) {
		return sessionKeys_.getByteString(index);
	}

	/**
	 * Copies the list if needed, then replaces entry index; null values are refused first.
	 */
	public PHPAgentProtobufs$HTTPDataGathererConfig$Builder setSessionKeys(int index, String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		ensureSessionKeysIsMutable();
		sessionKeys_.set(index, value);
		onChanged();
		return this;
	}

	public PHPAgentProtobufs$HTTPDataGathererConfig$Builder addSessionKeys(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		ensureSessionKeysIsMutable();
		sessionKeys_.add(value);
		onChanged();
		return this;
	}

	public PHPAgentProtobufs$HTTPDataGathererConfig$Builder addAllSessionKeys(
			Iterable<String> values) {
		ensureSessionKeysIsMutable();
		addAll(values, sessionKeys_);
		onChanged();
		return this;
	}

	/**
	 * Reassigns EMPTY and clears bit 0x4, so a frozen list handed to a message stays as it was.
	 */
	public PHPAgentProtobufs$HTTPDataGathererConfig$Builder clearSessionKeys() {
		sessionKeys_ = com.google.protobuf.LazyStringArrayList.EMPTY;
		bitField0_ = (bitField0_ & ~0x00000004);
		onChanged();
		return this;
	}

	public PHPAgentProtobufs$HTTPDataGathererConfig$Builder addSessionKeysBytes(
			com.google.protobuf.ByteString value) {
		if (value == null) {
			throw new NullPointerException();
		}
		ensureSessionKeysIsMutable();
		sessionKeys_.add(value);
		onChanged();
		return this;
	}

	// repeated string headers
	private com.google.protobuf.LazyStringList headers_ = com.google.protobuf.LazyStringArrayList.EMPTY;

	/**
	 * Copy-on-write for headers under bit 0x8.
	 */
	private void ensureHeadersIsMutable() {
		if ((bitField0_ & 0x00000008) != 0x00000008) {
			headers_ = new com.google.protobuf.LazyStringArrayList(headers_);
			bitField0_ |= 0x00000008;
		}
	}

	public java.util.List<String> getHeadersList() {
		return java.util.Collections.unmodifiableList(headers_);
	}

	public int getHeadersCount() {
		return headers_.size();
	}

	public String getHeaders(int index) {
		return headers_.get(index);
	}

	public com.google.protobuf.ByteString getHeadersBytes(int index) {
		return headers_.getByteString(index);
	}

	/**
	 * Copies the list if needed, then replaces entry index; null values are refused first.
	 */
	public PHPAgentProtobufs$HTTPDataGathererConfig$Builder setHeaders(int index, String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		ensureHeadersIsMutable();
		headers_.set(index, value);
		onChanged();
		return this;
	}

	public PHPAgentProtobufs$HTTPDataGathererConfig$Builder addHeaders(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		ensureHeadersIsMutable();
		headers_.add(value);
		onChanged();
		return this;
	}

	public PHPAgentProtobufs$HTTPDataGathererConfig$Builder addAllHeaders(Iterable<String> values) {
		ensureHeadersIsMutable();
		addAll(values, headers_);
		onChanged();
		return this;
	}

	/**
	 * Reassigns EMPTY and clears bit 0x8, for the same sharing reason as clearCookieNames.
	 */
	public PHPAgentProtobufs$HTTPDataGathererConfig$Builder clearHeaders() {
		headers_ = com.google.protobuf.LazyStringArrayList.EMPTY;
		bitField0_ = (bitField0_ & ~0x00000008);
		onChanged();
		return this;
	}

	public PHPAgentProtobufs$HTTPDataGathererConfig$Builder addHeadersBytes(
			com.google.protobuf.ByteString value) {
		if (value == null) {
			throw new NullPointerException();
		}
		ensureHeadersIsMutable();
		headers_.add(value);
		onChanged();
		return this;
	}

	// repeated HTTPRequestParameter requestParams
	private java.util.List<PHPAgentProtobufs$HTTPRequestParameter> requestParams_ = java.util.Collections
			.emptyList();

	/**
	 * Copies the request parameters into an ArrayList the builder owns, unless bit 0x10 shows it
	 * already owns one.
	 */
	private void ensureRequestParamsIsMutable() {
		if ((bitField0_ & 0x00000010) != 0x00000010) {
			requestParams_ = new java.util.ArrayList<PHPAgentProtobufs$HTTPRequestParameter>(
					requestParams_);
			bitField0_ |= 0x00000010;
		}
	}

	/**
	 * Once created, this builder takes over the elements and requestParams_ is set to null, so
	 * only one of the two stores is live.
	 */
	private com.google.protobuf.RepeatedFieldBuilder<PHPAgentProtobufs$HTTPRequestParameter, PHPAgentProtobufs$HTTPRequestParameter$Builder, PHPAgentProtobufs$HTTPRequestParameterOrBuilder> requestParamsBuilder_;

	/**
	 * In plain-list mode, returns a read-only view of the list; in field builder mode, returns the
	 * builder's message list.
	 */
	public java.util.List<PHPAgentProtobufs$HTTPRequestParameter> getRequestParamsList() {
		if (requestParamsBuilder_ == null) {
			return java.util.Collections.unmodifiableList(requestParams_);
		} else {
			return requestParamsBuilder_.getMessageList();
		}
	}

	public int getRequestParamsCount() {
		if (requestParamsBuilder_ == null) {
			return requestParams_.size();
		} else {
			return requestParamsBuilder_.getCount();
		}
	}

	public PHPAgentProtobufs$HTTPRequestParameter getRequestParams(int index) {
		if (requestParamsBuilder_ == null) {
			return requestParams_.get(index);
		} else {
			return requestParamsBuilder_.getMessage(index);
		}
	}

	/**
	 * In plain-list mode, the list is copied if needed and the entry is replaced. With the global
	 * flag set, control also continues to the field builder call.
	 */
	public PHPAgentProtobufs$HTTPDataGathererConfig$Builder setRequestParams(int index,
			PHPAgentProtobufs$HTTPRequestParameter value) {
		if (requestParamsBuilder_ == null) {
			if (value == null) {
				throw new NullPointerException();
			}
			ensureRequestParamsIsMutable();
			requestParams_.set(index, value);
			onChanged();
			if (!PHPAgentProtobufs.bootstrapFlag) {
				return this;
			}
		}
		requestParamsBuilder_.setMessage(index, value);
		return this;
	}

	/**
	 * Calls build() on the given nested builder, so an uninitialized nested message throws here
	 * before anything changes.
	 */
	public PHPAgentProtobufs$HTTPDataGathererConfig$Builder setRequestParams(int index,
			PHPAgentProtobufs$HTTPRequestParameter$Builder builderForValue) {
		if (requestParamsBuilder_ == null) {
			ensureRequestParamsIsMutable();
			requestParams_.set(index, builderForValue.build());
			onChanged();
			if (!PHPAgentProtobufs.bootstrapFlag) {
				return this;
			}
		}
		requestParamsBuilder_.setMessage(index, builderForValue.build());
		return this;
	}

	/**
	 * Appends in whichever store is live; null is refused only on the plain-list path shown here.
	 */
	public PHPAgentProtobufs$HTTPDataGathererConfig$Builder addRequestParams(
			PHPAgentProtobufs$HTTPRequestParameter value) {
		if (requestParamsBuilder_ == null) {
			if (value == null) {
				throw new NullPointerException();
			}
			ensureRequestParamsIsMutable();
			requestParams_.add(value);
			onChanged();
			if (!PHPAgentProtobufs.bootstrapFlag) {
				return this;
			}
		}
		requestParamsBuilder_.addMessage(value);
		return this;
	}

	/**
	 * Inserts at index, shifting later elements; an out-of-range index throws from the list or the
	 * field builder.
	 */
	public PHPAgentProtobufs$HTTPDataGathererConfig$Builder addRequestParams(int index,
			PHPAgentProtobufs$HTTPRequestParameter value) {
		if (requestParamsBuilder_ == null) {
			if (value == null) {
				throw new NullPointerException();
			}
			ensureRequestParamsIsMutable();
			requestParams_.add(index, value);
			onChanged();
			if (!PHPAgentProtobufs.bootstrapFlag) {
				return this;
			}
		}
		requestParamsBuilder_.addMessage(index, value);
		return this;
	}

	/**
	 * The nested builder is built now, so later edits to builderForValue don't reach the stored
	 * element.
	 */
	public PHPAgentProtobufs$HTTPDataGathererConfig$Builder addRequestParams(
			PHPAgentProtobufs$HTTPRequestParameter$Builder builderForValue) {
		if (requestParamsBuilder_ == null) {
			ensureRequestParamsIsMutable();
			requestParams_.add(builderForValue.build());
			onChanged();
			if (!PHPAgentProtobufs.bootstrapFlag) {
				return this;
			}
		}
		requestParamsBuilder_.addMessage(builderForValue.build());
		return this;
	}

	public PHPAgentProtobufs$HTTPDataGathererConfig$Builder addRequestParams(int index,
			PHPAgentProtobufs$HTTPRequestParameter$Builder builderForValue) {
		if (requestParamsBuilder_ == null) {
			ensureRequestParamsIsMutable();
			requestParams_.add(index, builderForValue.build());
			onChanged();
			if (!PHPAgentProtobufs.bootstrapFlag) {
				return this;
			}
		}
		requestParamsBuilder_.addMessage(index, builderForValue.build());
		return this;
	}

	/**
	 * Bulk append into the live store; the plain path copies first so a shared list is never
	 * altered.
	 */
	public PHPAgentProtobufs$HTTPDataGathererConfig$Builder addAllRequestParams(
			Iterable<? extends PHPAgentProtobufs$HTTPRequestParameter> values) {
		if (requestParamsBuilder_ == null) {
			ensureRequestParamsIsMutable();
			addAll(values, requestParams_);
			onChanged();
			if (!PHPAgentProtobufs.bootstrapFlag) {
				return this;
			}
		}
		requestParamsBuilder_.addAllMessages(values);
		return this;
	}

	/**
	 * Plain-list mode swaps in an empty list and drops bit 0x10; field builder mode empties the
	 * builder.
	 */
	public PHPAgentProtobufs$HTTPDataGathererConfig$Builder clearRequestParams() {
		if (requestParamsBuilder_ == null) {
			requestParams_ = java.util.Collections.emptyList();
			bitField0_ = (bitField0_ & ~0x00000010);
			onChanged();
			if (!PHPAgentProtobufs.bootstrapFlag) {
				return this;
			}
		}
		requestParamsBuilder_.clear();
		return this;
	}

	/**
	 * Removes the element at index from the live store; the plain path copies first.
	 */
	public PHPAgentProtobufs$HTTPDataGathererConfig$Builder removeRequestParams(int index) {
		if (requestParamsBuilder_ == null) {
			ensureRequestParamsIsMutable();
			requestParams_.remove(index);
			onChanged();
			if (!PHPAgentProtobufs.bootstrapFlag) {
				return this;
			}
		}
		requestParamsBuilder_.remove(index);
		return this;
	}

	/**
	 * Returns a mutable nested builder; this switches the field to field-builder mode for the rest
	 * of this builder's life.
	 */
	public PHPAgentProtobufs$HTTPRequestParameter$Builder getRequestParamsBuilder(
			int index) {
		return getRequestParamsFieldBuilder().getBuilder(index);
	}

	/**
	 * Reads without forcing field-builder mode; the plain path returns the stored message itself.
	 */
	public PHPAgentProtobufs$HTTPRequestParameterOrBuilder getRequestParamsOrBuilder(
			int index) {
		if (requestParamsBuilder_ == null) {
			return requestParams_.get(index);
		} else {
			return requestParamsBuilder_.getMessageOrBuilder(index);
		}
	}

	public java.util.List<? extends PHPAgentProtobufs$HTTPRequestParameterOrBuilder> getRequestParamsOrBuilderList() {
		if (requestParamsBuilder_ != null) {
			return requestParamsBuilder_.getMessageOrBuilderList();
		} else {
			return java.util.Collections.unmodifiableList(requestParams_);
		}
	}

	/**
	 * Appends a new nested builder seeded from the default HTTPRequestParameter, switching to
	 * field-builder mode.
	 */
	public PHPAgentProtobufs$HTTPRequestParameter$Builder addRequestParamsBuilder() {
		return getRequestParamsFieldBuilder().addBuilder(
				PHPAgentProtobufs$HTTPRequestParameter.getDefaultInstance());
	}

	public PHPAgentProtobufs$HTTPRequestParameter$Builder addRequestParamsBuilder(
			int index) {
		return getRequestParamsFieldBuilder().addBuilder(index,
				PHPAgentProtobufs$HTTPRequestParameter.getDefaultInstance());
	}

	/**
	 * Gives mutable builders for every element, which also forces field-builder mode.
	 */
	public java.util.List<PHPAgentProtobufs$HTTPRequestParameter$Builder> getRequestParamsBuilderList() {
		return getRequestParamsFieldBuilder().getBuilderList();
	}

	/**
	 * Creates the field builder from the current list. The ownership bit tells it whether the list
	 * may be changed in place, and getParentForChildren and isClean connect nested edits to this
	 * builder's change tracking. The plain list is then nulled.
	 */
	private com.google.protobuf.RepeatedFieldBuilder<PHPAgentProtobufs$HTTPRequestParameter, PHPAgentProtobufs$HTTPRequestParameter$Builder, PHPAgentProtobufs$HTTPRequestParameterOrBuilder> getRequestParamsFieldBuilder() {
		if (requestParamsBuilder_ == null) {
			requestParamsBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<PHPAgentProtobufs$HTTPRequestParameter, PHPAgentProtobufs$HTTPRequestParameter$Builder, PHPAgentProtobufs$HTTPRequestParameterOrBuilder>(
					requestParams_, ((bitField0_ & 0x00000010) == 0x00000010),
					getParentForChildren(), isClean());
			requestParams_ = null;
		}
		return requestParamsBuilder_;
	}

	/**
	 * Package-level factory returning a fresh, empty builder.
	 */
	static PHPAgentProtobufs$HTTPDataGathererConfig$Builder createBuilder() {
		return create();
	}

	/**
	 * Delegates to the nested constructor; the second parameter is ignored.
	 */
	PHPAgentProtobufs$HTTPDataGathererConfig$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 unused) {
		this(parent);
	}

    /**
     * Returns a fresh builder through create, like createBuilder.
     */
    static PHPAgentProtobufs$HTTPDataGathererConfig$Builder _access$78600() {
        return create();
    }
}
