/*
 * Builds a protobuf response message holding two repeated fields: a list of RegisteredMetric
 * messages and a list of invalid-metric strings. Registered metrics live in one of two forms. The
 * plain list registeredMetrics_ is used until a nested builder is asked for. After that, a
 * RepeatedFieldBuilder holds them, and every accessor branches on which form is active. Bits in
 * bitField0_ record whether each list is a private mutable copy, so writes copy shared lists
 * first. buildPartial freezes both lists into the message and clears those bits, so the builder
 * stays editable without changing what it already built.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

	public final class AppAgentMetricRegistration$MetricRegistrationResponse$Builder 
	    extends GeneratedMessage.Builder<AppAgentMetricRegistration$MetricRegistrationResponse$Builder> 
	    implements AppAgentMetricRegistration$MetricRegistrationResponseOrBuilder {
		
	    /**
	     * Returns the same descriptor as getDescriptorForType, taken from the outer
	     * AppAgentMetricRegistration class.
	     */
	    public static final Descriptors.Descriptor getDescriptor() {
	      return AppAgentMetricRegistration.getDescriptorInternal();
	    }
	    
	    /**
	     * Reflective field access goes through this table; ensureFieldAccessorsInitialized binds
	     * it to the message and builder classes on first use.
	     */
	    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
	      return AppAgentMetricRegistration.internalFieldAccessorTable()
	          .ensureFieldAccessorsInitialized(
	              AppAgentMetricRegistration$MetricRegistrationResponse.class, 
	              AppAgentMetricRegistration$MetricRegistrationResponse$Builder.class);
	    }
	    
	    /**
	     * Standalone builder with no parent, reached through create().
	     */
	    private AppAgentMetricRegistration$MetricRegistrationResponse$Builder() {
	      maybeForceBuilderInitialization();
	    }
	    
	    /**
	     * Builder nested in a parent message builder; super(parent) lets onChanged() notify that
	     * parent of edits.
	     */
	    private AppAgentMetricRegistration$MetricRegistrationResponse$Builder(
	        GeneratedMessage.BuilderParent parent) {
	      super(parent);
	      maybeForceBuilderInitialization();
	    }
	    
	    /**
	     * When the message class asks for field builders everywhere, registered metrics switch to
	     * RepeatedFieldBuilder form straight away rather than on first nested-builder request.
	     */
	    private void maybeForceBuilderInitialization() {
	      if (AppAgentMetricRegistration$MetricRegistrationResponse.alwaysUseFieldBuilders()) {
	        getRegisteredMetricsFieldBuilder();
	      }
	    }
	    
	    /**
	     * Single construction point used by clone() and createBuilder().
	     */
	    private static AppAgentMetricRegistration$MetricRegistrationResponse$Builder create() {
	      return new AppAgentMetricRegistration$MetricRegistrationResponse$Builder();
	    }
	    
	    /**
	     * Resets both repeated fields to empty while keeping whichever storage form registered
	     * metrics currently use.
	     */
	    @Override
	    public AppAgentMetricRegistration$MetricRegistrationResponse$Builder clear() {
	      super.clear();
	      // In list form the shared empty list is installed and bit 0x1 cleared, so the next write
	      // must take a fresh copy; in builder form the builder is emptied in place.
	      if (registeredMetricsBuilder_ == null) {
	        registeredMetrics_ = Collections.emptyList();
	        bitField0_ = (bitField0_ & ~0x00000001);
	        if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
	          registeredMetricsBuilder_.clear();
	        }
	      } else {
	        registeredMetricsBuilder_.clear();
	      }
	      // The shared EMPTY list must never be written, so clearing bit 0x2 forces
	      // ensureInvalidMetricsIsMutable to copy before the next add.
	      invalidMetrics_ = LazyStringArrayList.EMPTY;
	      bitField0_ = (bitField0_ & ~0x00000002);
	      return this;
	    }
	    
	    @Override
	    public AppAgentMetricRegistration$MetricRegistrationResponse$Builder clone() {
	      // Snapshots this builder with buildPartial and merges the snapshot into a new builder,
	      // so required-field checks are skipped. Because buildPartial clears the ownership bits,
	      // both builders may end up sharing read-only lists, and each copies on its next write.
	      return create().mergeFrom(buildPartial());
	    }
	    
	    public Descriptors.Descriptor getDescriptorForType() {
	      return AppAgentMetricRegistration.getDescriptorInternal();
	    }
	    
	    @Override
	    public AppAgentMetricRegistration$MetricRegistrationResponse getDefaultInstanceForType() {
	      return AppAgentMetricRegistration$MetricRegistrationResponse.getDefaultInstance();
	    }
	    
	    @Override
	    public AppAgentMetricRegistration$MetricRegistrationResponse build() {
	      // Same as buildPartial, except it throws if isInitialized on the result reports false,
	      // which happens when any registered metric is itself uninitialized.
	      AppAgentMetricRegistration$MetricRegistrationResponse result = buildPartial();
	      if (!result.isInitialized()) {
	        throw newUninitializedMessageException(result);
	      }
	      return result;
	    }
	    
	    @Override
	    public AppAgentMetricRegistration$MetricRegistrationResponse buildPartial() {
	      AppAgentMetricRegistration$MetricRegistrationResponse result = 
	      	new AppAgentMetricRegistration$MetricRegistrationResponse(this, null);
	      // Captures the ownership bits before the branches below clear them.
	      int from_bitField0_ = bitField0_;
	      if (registeredMetricsBuilder_ == null) {
	        // A privately owned list is wrapped read-only and handed to the message, then its bit
	        // is cleared. Later edits through this builder therefore copy first and cannot leak
	        // into the built message.
	        if (((bitField0_ & 0x00000001) == 0x00000001)) {
	          registeredMetrics_ = Collections.unmodifiableList(registeredMetrics_);
	          bitField0_ = (bitField0_ & ~0x00000001);
	        }
	        AppAgentMetricRegistration$MetricRegistrationResponse.setRegisteredMetricsOf(result, registeredMetrics_);
	        if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
	          AppAgentMetricRegistration$MetricRegistrationResponse.setRegisteredMetricsOf(result, registeredMetricsBuilder_.build());
	        }
	      } else {
	        // In builder form the RepeatedFieldBuilder produces the list of built RegisteredMetric
	        // messages itself.
	        AppAgentMetricRegistration$MetricRegistrationResponse.setRegisteredMetricsOf(result, registeredMetricsBuilder_.build());
	      }
	      // Same freeze-and-release step for the string list, using an UnmodifiableLazyStringList
	      // wrapper.
	      if (((bitField0_ & 0x00000002) == 0x00000002)) {
	        invalidMetrics_ = new UnmodifiableLazyStringList(
	            invalidMetrics_);
	        bitField0_ = (bitField0_ & ~0x00000002);
	      }
	      AppAgentMetricRegistration$MetricRegistrationResponse.setInvalidMetricsOf(result, invalidMetrics_);
	      // Informs the base builder that a message was built, which it uses to decide whether
	      // later edits must be reported to a parent.
	      onBuilt();
	      return result;
	    }
	    
	    @Override
	    public AppAgentMetricRegistration$MetricRegistrationResponse$Builder mergeFrom(Message other) {
	      // A message of the same type takes the typed merge below; any other message goes through
	      // the base class's descriptor-driven merge.
	      if (other instanceof AppAgentMetricRegistration$MetricRegistrationResponse) {
	        return mergeFrom((AppAgentMetricRegistration$MetricRegistrationResponse)other);
	      } else {
	        super.mergeFrom(other);
	        return this;
	      }
	    }
	    
	    public AppAgentMetricRegistration$MetricRegistrationResponse$Builder mergeFrom(AppAgentMetricRegistration$MetricRegistrationResponse other) {
	      // The default instance has no entries or unknown fields, so merging it would change
	      // nothing.
	      if (other == AppAgentMetricRegistration$MetricRegistrationResponse.getDefaultInstance()) return this;
	      // Labelled block so the empty and list-form cases can jump straight to the
	      // invalid-metrics merge.
	      mergeRegisteredMetrics: {
	        if (registeredMetricsBuilder_ == null) {
	          if (AppAgentMetricRegistration$MetricRegistrationResponse.registeredMetricsOf(other).isEmpty()) {
	            break mergeRegisteredMetrics;
	          }
	          // An empty builder list adopts the other message's list by reference with bit 0x1
	          // cleared. Example: builder empty, other holds [a, b]; registeredMetrics_ becomes
	          // other's list, and a later addRegisteredMetrics(c) copies it into a new ArrayList
	          // [a, b, c] and sets the bit.
	          if (registeredMetrics_.isEmpty()) {
	            registeredMetrics_ = AppAgentMetricRegistration$MetricRegistrationResponse.registeredMetricsOf(other);
	            bitField0_ = (bitField0_ & ~0x00000001);
	            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
	              ensureRegisteredMetricsIsMutable();
	              registeredMetrics_.addAll(AppAgentMetricRegistration$MetricRegistrationResponse.registeredMetricsOf(other));
	            }
	          } else {
	            // A non-empty list is made private first, then other's entries are appended after
	            // the existing ones, keeping order.
	            ensureRegisteredMetricsIsMutable();
	            registeredMetrics_.addAll(AppAgentMetricRegistration$MetricRegistrationResponse.registeredMetricsOf(other));
	          }
	          onChanged();
	          if (!PHPAgentProtobufs.alwaysUseFieldBuilders) {
	            break mergeRegisteredMetrics;
	          }
	        }
	        // Builder-form merge: entries from other are only added when other actually has some.
	        if (!AppAgentMetricRegistration$MetricRegistrationResponse.registeredMetricsOf(other).isEmpty()) {
	          // An empty RepeatedFieldBuilder is dropped and replaced by a direct reference to
	          // other's list, mirroring the list-form shortcut. A builder is recreated only if the
	          // message class requests field builders during merge.
	          if (registeredMetricsBuilder_.isEmpty()) {
	            registeredMetricsBuilder_.dispose();
	            registeredMetricsBuilder_ = null;
	            registeredMetrics_ = AppAgentMetricRegistration$MetricRegistrationResponse.registeredMetricsOf(other);
	            bitField0_ = (bitField0_ & ~0x00000001);
	            registeredMetricsBuilder_ = 
	              AppAgentMetricRegistration$MetricRegistrationResponse.alwaysUseFieldBuildersForMerge() ?
	                 getRegisteredMetricsFieldBuilder() : null;
	            if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
	              registeredMetricsBuilder_.addAllMessages(AppAgentMetricRegistration$MetricRegistrationResponse.registeredMetricsOf(other));
	            }
	          } else {
	            // A non-empty builder gets other's messages appended after its current entries.
	            registeredMetricsBuilder_.addAllMessages(AppAgentMetricRegistration$MetricRegistrationResponse.registeredMetricsOf(other));
	          }
	        }
	      }
	      // Invalid metrics merge by the same rules: adopt other's list by reference when empty,
	      // otherwise copy and append.
	      if (!AppAgentMetricRegistration$MetricRegistrationResponse.invalidMetricsOf(other).isEmpty()) {
	        if (invalidMetrics_.isEmpty()) {
	          invalidMetrics_ = AppAgentMetricRegistration$MetricRegistrationResponse.invalidMetricsOf(other);
	          bitField0_ = (bitField0_ & ~0x00000002);
	          if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
	            ensureInvalidMetricsIsMutable();
	            invalidMetrics_.addAll(AppAgentMetricRegistration$MetricRegistrationResponse.invalidMetricsOf(other));
	          }
	        } else {
	          ensureInvalidMetricsIsMutable();
	          invalidMetrics_.addAll(AppAgentMetricRegistration$MetricRegistrationResponse.invalidMetricsOf(other));
	        }
	        onChanged();
	      }
	      // Unknown fields carried by other are merged as well, so fields not declared in this
	      // message survive the merge.
	      this.mergeUnknownFields(other.getUnknownFields());
	      return this;
	    }
	    
	    /**
	     * True only if every registered metric reports itself initialized; an empty list yields
	     * true, and the string list has no such requirement.
	     */
	    public final boolean isInitialized() {
	      for (int i = 0; i < getRegisteredMetricsCount(); i++) {
	        if (!getRegisteredMetrics(i).isInitialized()) {
	          
	          return false;
	        }
	        if (PHPAgentProtobufs.alwaysUseFieldBuilders) {
	          break;
	        }
	      }
	      return true;
	    }
	    
	    @Override
	    public AppAgentMetricRegistration$MetricRegistrationResponse$Builder mergeFrom(
	        CodedInputStream input,
	        ExtensionRegistryLite extensionRegistry)
	        throws IOException {
	      // On a parse error the partially read message is recovered from the exception. The
	      // finally block merges it before the exception propagates, so fields read before the
	      // failure remain in this builder. On success the finally block merges the full message.
	      AppAgentMetricRegistration$MetricRegistrationResponse parsedMessage = null;
	      try {
	        parsedMessage = AppAgentMetricRegistration$MetricRegistrationResponse.PARSER.parsePartialFrom(input, extensionRegistry);
	      } catch (InvalidProtocolBufferException e) {
	        parsedMessage = (AppAgentMetricRegistration$MetricRegistrationResponse) e.getUnfinishedMessage();
	        throw e;
	      } finally {
	        if (parsedMessage != null) {
	          mergeFrom(parsedMessage);
	        }
	      }
	      return this;
	    }
	    /**
	     * Ownership bits: 0x1 means registeredMetrics_ is this builder's own ArrayList, 0x2 means
	     * invalidMetrics_ is its own LazyStringArrayList; a cleared bit means the list may be
	     * shared and must not be written.
	     */
	    private int bitField0_;
	    
	    /**
	     * Starts as the shared immutable empty list; it is null whenever registeredMetricsBuilder_
	     * is active.
	     */
	    private List<AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric> registeredMetrics_ =
	      Collections.emptyList();
	    /**
	     * Copy-on-write guard that every list-form mutation calls first. A shared or read-only
	     * list is copied into a new ArrayList, then bit 0x1 is set so further writes reuse that
	     * copy.
	     */
	    private void ensureRegisteredMetricsIsMutable() {
	      if (!((bitField0_ & 0x00000001) == 0x00000001)) {
	        registeredMetrics_ = new ArrayList<AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric>(registeredMetrics_);
	        bitField0_ |= 0x00000001;
	       }
	    }
	    
	    /**
	     * Null until getRegisteredMetricsFieldBuilder runs; once set, it owns the registered
	     * metrics and the plain list is no longer consulted.
	     */
	    private RepeatedFieldBuilder<
	        AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric, AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric$Builder, AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetricOrBuilder> registeredMetricsBuilder_;
	    
	    /**
	     * List form returns a read-only view, so callers cannot bypass the copy-on-write
	     * bookkeeping.
	     */
	    public List<AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric> getRegisteredMetricsList() {
	      if (registeredMetricsBuilder_ == null) {
	        return Collections.unmodifiableList(registeredMetrics_);
	      } else {
	        return registeredMetricsBuilder_.getMessageList();
	      }
	    }
	    public int getRegisteredMetricsCount() {
	      if (registeredMetricsBuilder_ == null) {
	        return registeredMetrics_.size();
	      } else {
	        return registeredMetricsBuilder_.getCount();
	      }
	    }
	    /**
	     * Index must be within 0 and count minus one; out-of-range indices throw from the
	     * underlying list or builder.
	     */
	    public AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric getRegisteredMetrics(int index) {
	      if (registeredMetricsBuilder_ == null) {
	        return registeredMetrics_.get(index);
	      } else {
	        return registeredMetricsBuilder_.getMessage(index);
	      }
	    }
	    /**
	     * Replaces an existing entry; null is rejected explicitly in list form before the list is
	     * copied.
	     */
	    public AppAgentMetricRegistration$MetricRegistrationResponse$Builder setRegisteredMetrics(
	        int index, AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric value) {
	      if (registeredMetricsBuilder_ == null) {
	        if (value == null) {
	          throw new NullPointerException();
	        }
	        ensureRegisteredMetricsIsMutable();
	        registeredMetrics_.set(index, value);
	        onChanged();
	        if (!PHPAgentProtobufs.alwaysUseFieldBuilders) {
	          return this;
	        }
	      }
	      registeredMetricsBuilder_.setMessage(index, value);
	      return this;
	    }
	    /**
	     * The given builder is built at call time, so later edits to that builder are not
	     * reflected here.
	     */
	    public AppAgentMetricRegistration$MetricRegistrationResponse$Builder setRegisteredMetrics(
	        int index, AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric$Builder builderForValue) {
	      if (registeredMetricsBuilder_ == null) {
	        ensureRegisteredMetricsIsMutable();
	        registeredMetrics_.set(index, builderForValue.build());
	        onChanged();
	        if (!PHPAgentProtobufs.alwaysUseFieldBuilders) {
	          return this;
	        }
	      }
	      registeredMetricsBuilder_.setMessage(index, builderForValue.build());
	      return this;
	    }
	    /**
	     * Appends to the end; onChanged notifies a parent builder if one is attached.
	     */
	    public AppAgentMetricRegistration$MetricRegistrationResponse$Builder addRegisteredMetrics(AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric value) {
	      if (registeredMetricsBuilder_ == null) {
	        if (value == null) {
	          throw new NullPointerException();
	        }
	        ensureRegisteredMetricsIsMutable();
	        registeredMetrics_.add(value);
	        onChanged();
	        if (!PHPAgentProtobufs.alwaysUseFieldBuilders) {
	          return this;
	        }
	      }
	      registeredMetricsBuilder_.addMessage(value);
	      return this;
	    }
	    /**
	     * Inserts at index and shifts later entries right; index may range from 0 up to the
	     * current count.
	     */
	    public AppAgentMetricRegistration$MetricRegistrationResponse$Builder addRegisteredMetrics(
	        int index, AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric value) {
	      if (registeredMetricsBuilder_ == null) {
	        if (value == null) {
	          throw new NullPointerException();
	        }
	        ensureRegisteredMetricsIsMutable();
	        registeredMetrics_.add(index, value);
	        onChanged();
	        if (!PHPAgentProtobufs.alwaysUseFieldBuilders) {
	          return this;
	        }
	      }
	      registeredMetricsBuilder_.addMessage(index, value);
	      return this;
	    }
	    /**
	     * Appends a snapshot built from builderForValue; nothing ties the stored message to that
	     * builder afterwards.
	     */
	    public AppAgentMetricRegistration$MetricRegistrationResponse$Builder addRegisteredMetrics(
	        AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric$Builder builderForValue) {
	      if (registeredMetricsBuilder_ == null) {
	        ensureRegisteredMetricsIsMutable();
	        registeredMetrics_.add(builderForValue.build());
	        onChanged();
	        if (!PHPAgentProtobufs.alwaysUseFieldBuilders) {
	          return this;
	        }
	      }
	      registeredMetricsBuilder_.addMessage(builderForValue.build());
	      return this;
	    }
	    public AppAgentMetricRegistration$MetricRegistrationResponse$Builder addRegisteredMetrics(
	        int index, AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric$Builder builderForValue) {
	      if (registeredMetricsBuilder_ == null) {
	        ensureRegisteredMetricsIsMutable();
	        registeredMetrics_.add(index, builderForValue.build());
	        onChanged();
	        if (!PHPAgentProtobufs.alwaysUseFieldBuilders) {
	          return this;
	        }
	      }
	      registeredMetricsBuilder_.addMessage(index, builderForValue.build());
	      return this;
	    }
	    /**
	     * Appends every element of values in iteration order after copying the list if it is
	     * shared.
	     */
	    public AppAgentMetricRegistration$MetricRegistrationResponse$Builder addAllRegisteredMetrics(
	        Iterable<? extends AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric> values) {
	      if (registeredMetricsBuilder_ == null) {
	        ensureRegisteredMetricsIsMutable();
	        GeneratedMessage.Builder.addAll(values, registeredMetrics_);
	        onChanged();
	        if (!PHPAgentProtobufs.alwaysUseFieldBuilders) {
	          return this;
	        }
	      }
	      registeredMetricsBuilder_.addAllMessages(values);
	      return this;
	    }
	    /**
	     * List form falls back to the shared empty list with bit 0x1 cleared instead of emptying
	     * the current list in place.
	     */
	    public AppAgentMetricRegistration$MetricRegistrationResponse$Builder clearRegisteredMetrics() {
	      if (registeredMetricsBuilder_ == null) {
	        registeredMetrics_ = Collections.emptyList();
	        bitField0_ = (bitField0_ & ~0x00000001);
	        onChanged();
	        if (!PHPAgentProtobufs.alwaysUseFieldBuilders) {
	          return this;
	        }
	      }
	      registeredMetricsBuilder_.clear();
	      return this;
	    }
	    /**
	     * Removes one entry and shifts later ones left; the list is copied first if shared.
	     */
	    public AppAgentMetricRegistration$MetricRegistrationResponse$Builder removeRegisteredMetrics(int index) {
	      if (registeredMetricsBuilder_ == null) {
	        ensureRegisteredMetricsIsMutable();
	        registeredMetrics_.remove(index);
	        onChanged();
	        if (!PHPAgentProtobufs.alwaysUseFieldBuilders) {
	          return this;
	        }
	      }
	      registeredMetricsBuilder_.remove(index);
	      return this;
	    }
	    /**
	     * Switches registered metrics to builder form for good; edits made through the returned
	     * builder show up in the next build.
	     */
	    public AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric$Builder getRegisteredMetricsBuilder(
	        int index) {
	      return getRegisteredMetricsFieldBuilder().getBuilder(index);
	    }
	    /**
	     * List form returns the stored immutable message itself, which already satisfies the
	     * OrBuilder view.
	     */
	    public AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetricOrBuilder getRegisteredMetricsOrBuilder(
	        int index) {
	      if (registeredMetricsBuilder_ == null) {
	        return registeredMetrics_.get(index);  } else {
	        return registeredMetricsBuilder_.getMessageOrBuilder(index);
	      }
	    }
	    /**
	     * Builder form may return live builders for entries that are being edited; list form
	     * returns a read-only view of the messages.
	     */
	    public List<? extends AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetricOrBuilder> 
	         getRegisteredMetricsOrBuilderList() {
	      if (registeredMetricsBuilder_ != null) {
	        return registeredMetricsBuilder_.getMessageOrBuilderList();
	      } else {
	        return Collections.unmodifiableList(registeredMetrics_);
	      }
	    }
	    /**
	     * Appends a builder seeded from the default RegisteredMetric and returns it for in-place
	     * editing, forcing builder form.
	     */
	    public AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric$Builder addRegisteredMetricsBuilder() {
	      return getRegisteredMetricsFieldBuilder().addBuilder(
	          AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric.getDefaultInstance());
	    }
	    public AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric$Builder addRegisteredMetricsBuilder(
	        int index) {
	      return getRegisteredMetricsFieldBuilder().addBuilder(
	          index, AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric.getDefaultInstance());
	    }
	    /**
	     * Forces builder form and returns builders for all entries, so every one becomes editable.
	     */
	    public List<AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric$Builder> 
	         getRegisteredMetricsBuilderList() {
	      return getRegisteredMetricsFieldBuilder().getBuilderList();
	    }
	    /**
	     * Converts to builder form on first call. The current list and its ownership bit are
	     * handed over so RepeatedFieldBuilder knows whether it may mutate the list or must copy
	     * it. The parent hookup lets nested edits notify this builder.
	     */
	    private RepeatedFieldBuilder<
	        AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric, AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric$Builder, AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetricOrBuilder> 
	        getRegisteredMetricsFieldBuilder() {
	      if (registeredMetricsBuilder_ == null) {
	        registeredMetricsBuilder_ = new RepeatedFieldBuilder<
	            AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric, AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetric$Builder, AppAgentMetricRegistration$MetricRegistrationResponse$RegisteredMetricOrBuilder>(
	                registeredMetrics_,
	                ((bitField0_ & 0x00000001) == 0x00000001),
	                getParentForChildren(),
	                isClean());
	        // The list is nulled so no stale second copy exists; from here on every accessor takes
	        // the builder branch.
	        registeredMetrics_ = null;
	      }
	      return registeredMetricsBuilder_;
	    }
	    
	    /**
	     * Starts as the shared, unwritable EMPTY list; bit 0x2 stays clear until a copy is made.
	     */
	    private LazyStringList invalidMetrics_ = LazyStringArrayList.EMPTY;
	    /**
	     * Copy-on-write guard for the string list, copying into a new LazyStringArrayList and
	     * setting bit 0x2.
	     */
	    private void ensureInvalidMetricsIsMutable() {
	      if (!((bitField0_ & 0x00000002) == 0x00000002)) {
	        invalidMetrics_ = new LazyStringArrayList(invalidMetrics_);
	        bitField0_ |= 0x00000002;
	       }
	    }
	    
	    /**
	     * Read-only view over the current string list object.
	     */
	    public List<String>
	        getInvalidMetricsList() {
	      return Collections.unmodifiableList(invalidMetrics_);
	    }
	    public int getInvalidMetricsCount() {
	      return invalidMetrics_.size();
	    }
	    public String getInvalidMetrics(int index) {
	      return invalidMetrics_.get(index);
	    }
	    /**
	     * Returns the entry in ByteString form; LazyStringList keeps entries as either String or
	     * bytes and converts on request.
	     */
	    public ByteString getInvalidMetricsBytes(int index) {
	      return invalidMetrics_.getByteString(index);
	    }
	    /**
	     * Null values are rejected before the list is copied, so a failed call leaves ownership
	     * state unchanged.
	     */
	    public AppAgentMetricRegistration$MetricRegistrationResponse$Builder setInvalidMetrics(
	        int index, String value) {
	      if (value == null) {
	    throw new NullPointerException();
	  }
	  ensureInvalidMetricsIsMutable();
	      invalidMetrics_.set(index, value);
	      onChanged();
	      return this;
	    }
	    public AppAgentMetricRegistration$MetricRegistrationResponse$Builder addInvalidMetrics(
	        String value) {
	      if (value == null) {
	    throw new NullPointerException();
	  }
	  ensureInvalidMetricsIsMutable();
	      invalidMetrics_.add(value);
	      onChanged();
	      return this;
	    }
	    /**
	     * Copies the list if shared, then appends all values in iteration order.
	     */
	    public AppAgentMetricRegistration$MetricRegistrationResponse$Builder addAllInvalidMetrics(
	        Iterable<String> values) {
	      ensureInvalidMetricsIsMutable();
	      GeneratedMessage.Builder.addAll(values, invalidMetrics_);
	      onChanged();
	      return this;
	    }
	    /**
	     * Reinstalls the shared EMPTY list and clears bit 0x2 rather than emptying the current
	     * list.
	     */
	    public AppAgentMetricRegistration$MetricRegistrationResponse$Builder clearInvalidMetrics() {
	      invalidMetrics_ = LazyStringArrayList.EMPTY;
	      bitField0_ = (bitField0_ & ~0x00000002);
	      onChanged();
	      return this;
	    }
	    /**
	     * Stores the raw bytes; the list converts them to a String when read through
	     * getInvalidMetrics.
	     */
	    public AppAgentMetricRegistration$MetricRegistrationResponse$Builder addInvalidMetricsBytes(
	        ByteString value) {
	      if (value == null) {
	    throw new NullPointerException();
	  }
	  ensureInvalidMetricsIsMutable();
	      invalidMetrics_.add(value);
	      onChanged();
	      return this;
	    }
	    
	    /**
	     * Package-visible factory through which other classes in this package obtain a standalone
	     * builder.
	     */
	    static AppAgentMetricRegistration$MetricRegistrationResponse$Builder createBuilder() {
	      return create();
	    }
	    
	    // The second parameter only marks this constructor as reachable from the enclosing message classes.
	    AppAgentMetricRegistration$MetricRegistrationResponse$Builder(GeneratedMessage.BuilderParent parent,
	        AppAgentMetricRegistration$1 tag) {
	      // Delegates to the parent-aware constructor, so this builder reports its changes to the
	      // given parent.
	      this(parent);
	    }
	  }
