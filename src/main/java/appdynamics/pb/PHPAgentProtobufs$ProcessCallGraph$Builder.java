/*
 * Builds ProcessCallGraph messages, which hold a required count of root elements plus a repeated
 * list of CallElement messages. The repeated field lives in one of two forms at a time. While
 * callElementsBuilder_ is null it is a plain list in callElements_; once
 * getCallElementsFieldBuilder creates a RepeatedFieldBuilder, callElements_ is null. bitField0_ is
 * shared state: bit 0x1 marks that numOfRootElements was set, and bit 0x2 marks that callElements_
 * is a private mutable copy rather than a list shared with a built message or a merge source.
 * buildPartial snapshots these fields into a message, build adds the isInitialized check, and the
 * mergeFrom overloads fold in other messages or parsed bytes.
 */
package appdynamics.pb;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;

public  final class PHPAgentProtobufs$ProcessCallGraph$Builder
 extends GeneratedMessage.Builder<PHPAgentProtobufs$ProcessCallGraph$Builder>
 implements PHPAgentProtobufs$ProcessCallGraphOrBuilder
{
    /**
     * Presence and ownership flags; only bits 0x1 and 0x2 are used here, and buildPartial carries
     * just bit 0x1 into the message.
     */
    private int bitField0_;

     /**
      * Holds 0 until set; a stored 0 and an unset count differ only by bit 0x1, so callers must
      * check hasNumOfRootElements rather than the value.
      */
     private int numOfRootElements_ ;
     public boolean hasNumOfRootElements()
    {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
     public int getNumOfRootElements()
    {
        return numOfRootElements_;
    }
     public PHPAgentProtobufs$ProcessCallGraph$Builder setNumOfRootElements(int value)
    {
        // Setting the bit is what makes the count present for isInitialized and buildPartial.
        bitField0_ |= 0x00000001;
        numOfRootElements_ = value;
        // onChanged lets a parent builder, if one was given at construction, learn that this
        // builder changed.
        onChanged();
        return this;
    }
     public PHPAgentProtobufs$ProcessCallGraph$Builder clearNumOfRootElements()
    {
        // Clears presence as well as the value, so build fails isInitialized until the count is
        // set again.
        bitField0_ = (bitField0_ & ~0x00000001);
        numOfRootElements_ = 0;
        onChanged();
        return this;
    }
     /**
      * Starts as the shared immutable empty list; bit 0x2 stays clear until
      * ensureCallElementsIsMutable replaces it with an ArrayList.
      */
     private java.util.List<PHPAgentProtobufs$CallElement> callElements_ = java.util.Collections.emptyList();
     // Copies the shared list before the first local modification.
     private void ensureCallElementsIsMutable()
    {
        // Copies at most once per ownership cycle: after buildPartial clears bit 0x2, the next add
        // copies the frozen list, so the built message never sees later edits.
        if (!((bitField0_ & 0x00000002) == 0x00000002))
        {
            callElements_ = new java.util.ArrayList<PHPAgentProtobufs$CallElement>(callElements_);
            bitField0_ |= 0x00000002;
        }
    }
    /**
     * Null until a builder-style accessor needs it; while non-null it is the only holder of the
     * elements.
     */
    private RepeatedFieldBuilder
            <PHPAgentProtobufs$CallElement, PHPAgentProtobufs$CallElement$Builder, PHPAgentProtobufs$CallElementOrBuilder> callElementsBuilder_;
     public java.util.List<PHPAgentProtobufs$CallElement> getCallElementsList()
    {
        if (callElementsBuilder_ == null) {
            // A read-only view, so callers cannot edit the list without going through
            // ensureCallElementsIsMutable and onChanged.
            return java.util.Collections.unmodifiableList(callElements_);
        }
        else
        {
            return callElementsBuilder_.getMessageList();
        }
    }
     public int getCallElementsCount()
    {
        if (callElementsBuilder_ == null) {
            return callElements_.size();
        }
        else
        {
            return callElementsBuilder_.getCount();
        }
    }
     public PHPAgentProtobufs$CallElement getCallElements(int index)
    {
        if (callElementsBuilder_ == null) {
            return callElements_.get(index);
        }
        else
        {
            return callElementsBuilder_.getMessage(index);
        }
    }
     public PHPAgentProtobufs$ProcessCallGraph$Builder setCallElements(int index, PHPAgentProtobufs$CallElement value)
    {
        if (callElementsBuilder_ == null) {
                // Null elements are rejected on the list path; set follows List index rules, so an
                // index outside 0..size-1 throws IndexOutOfBoundsException.
                if (value == null) {
                        throw new NullPointerException();
                    }
                ensureCallElementsIsMutable();
                callElements_.set(index, value);
                onChanged();
                // When PHPAgentProtobufs.branchFlag is false the list path ends here, as in the
                // other list-path branches below.
                if (!PHPAgentProtobufs.branchFlag) {
                    return this;
                }
            }
        callElementsBuilder_.setMessage(index, value);
        return this;
    }
     public PHPAgentProtobufs$ProcessCallGraph$Builder setCallElements(int index, PHPAgentProtobufs$CallElement$Builder builderForValue)
    {
        if (callElementsBuilder_ == null) {
                ensureCallElementsIsMutable();
                // The element is built at call time, so later edits to builderForValue do not
                // reach this list.
                callElements_.set(index, builderForValue.build());
                onChanged();
                if (!PHPAgentProtobufs.branchFlag) {
                    return this;
                }
            }
        callElementsBuilder_.setMessage(index, builderForValue.build());
        return this;
    }
     public PHPAgentProtobufs$ProcessCallGraph$Builder addCallElements(PHPAgentProtobufs$CallElement value)
    {
        if (callElementsBuilder_ == null) {
                if (value == null) {
                        throw new NullPointerException();
                    }
                ensureCallElementsIsMutable();
                callElements_.add(value);
                onChanged();
                if (!PHPAgentProtobufs.branchFlag) {
                    return this;
                }
            }
        callElementsBuilder_.addMessage(value);
        return this;
    }
     public PHPAgentProtobufs$ProcessCallGraph$Builder addCallElements(int index, PHPAgentProtobufs$CallElement value)
    {
        if (callElementsBuilder_ == null) {
                if (value == null) {
                        throw new NullPointerException();
                    }
                ensureCallElementsIsMutable();
                // add with an index accepts 0..size; for a list of size 3, index 3 appends at the
                // end.
                callElements_.add(index, value);
                onChanged();
                if (!PHPAgentProtobufs.branchFlag) {
                    return this;
                }
            }
        callElementsBuilder_.addMessage(index, value);
        return this;
    }
     public PHPAgentProtobufs$ProcessCallGraph$Builder addCallElements(PHPAgentProtobufs$CallElement$Builder builderForValue)
    {
        if (callElementsBuilder_ == null) {
                ensureCallElementsIsMutable();
                callElements_.add(builderForValue.build());
                onChanged();
                if (!PHPAgentProtobufs.branchFlag) {
                    return this;
                }
            }
        callElementsBuilder_.addMessage(builderForValue.build());
        return this;
    }
     public PHPAgentProtobufs$ProcessCallGraph$Builder addCallElements(int index, PHPAgentProtobufs$CallElement$Builder builderForValue)
    {
        if (callElementsBuilder_ == null) {
                ensureCallElementsIsMutable();
                callElements_.add(index, builderForValue.build());
                onChanged();
                if (!PHPAgentProtobufs.branchFlag) {
                    return this;
                }
            }
        callElementsBuilder_.addMessage(index, builderForValue.build());
        return this;
    }
     public PHPAgentProtobufs$ProcessCallGraph$Builder addAllCallElements(Iterable<? extends PHPAgentProtobufs$CallElement> values)
    {
        if (callElementsBuilder_ == null) {
                ensureCallElementsIsMutable();
                // Appends every value in iteration order to the now-private list.
                GeneratedMessage.Builder.addAll(values, callElements_);
                onChanged();
                if (!PHPAgentProtobufs.branchFlag) {
                    return this;
                }
            }
        callElementsBuilder_.addAllMessages(values);
        return this;
    }
     public PHPAgentProtobufs$ProcessCallGraph$Builder clearCallElements()
    {
        if (callElementsBuilder_ == null) {
                // Returns to the shared empty list instead of clearing in place, so a list already
                // handed to a built message is left untouched.
                callElements_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
                onChanged();
                if (!PHPAgentProtobufs.branchFlag) {
                    return this;
                }
            }
        callElementsBuilder_.clear();
        return this;
    }
     public PHPAgentProtobufs$ProcessCallGraph$Builder removeCallElements(int index)
    {
        if (callElementsBuilder_ == null) {
            ensureCallElementsIsMutable();
            // List.remove shifts later elements down by one, so indexes held by callers move.
            callElements_.remove(index);
            onChanged();
            if (!PHPAgentProtobufs.branchFlag) {
                return this;
            }
        }
        callElementsBuilder_.remove(index);
        return this;
    }
     public PHPAgentProtobufs$CallElement$Builder getCallElementsBuilder(int index)
    {
        // Asking for an element builder forces the switch to the field builder, after which
        // callElements_ stays null.
        return getCallElementsFieldBuilder().getBuilder(index);
    }
     public PHPAgentProtobufs$CallElementOrBuilder getCallElementsOrBuilder(int index)
    {
        if (callElementsBuilder_ == null) {
            return callElements_.get(index);
        } else
        {
            // Returns either a built element or a live builder, whichever the field builder holds
            // at that index.
            return callElementsBuilder_.getMessageOrBuilder(index);
        }
    }
     public java.util.List<? extends PHPAgentProtobufs$CallElementOrBuilder>
    getCallElementsOrBuilderList()
    {
        if (callElementsBuilder_ != null) {
            return callElementsBuilder_.getMessageOrBuilderList();
        }
        else
        {
            return java.util.Collections.unmodifiableList(callElements_);
        }
    }
     public PHPAgentProtobufs$CallElement$Builder addCallElementsBuilder()
    {
        // Appends a builder started from the default CallElement and returns it; edits made
        // through it show up in this builder's elements.
        return getCallElementsFieldBuilder().addBuilder(
                PHPAgentProtobufs$CallElement.getDefaultInstance()
        );
    }
     public PHPAgentProtobufs$CallElement$Builder addCallElementsBuilder(int index)
    {
        return getCallElementsFieldBuilder().addBuilder(index,
                PHPAgentProtobufs$CallElement.getDefaultInstance()
        );
    }
     public java.util.List<PHPAgentProtobufs$CallElement$Builder>
    getCallElementsBuilderList()
    {
        return getCallElementsFieldBuilder().getBuilderList();
    }
    // Lazily switches the repeated field over to a field builder.
    private RepeatedFieldBuilder
            <PHPAgentProtobufs$CallElement, PHPAgentProtobufs$CallElement$Builder, PHPAgentProtobufs$CallElementOrBuilder>
    getCallElementsFieldBuilder()
    {
        if (callElementsBuilder_ == null) {
            // The ownership bit tells the field builder whether it may edit the list in place or
            // must copy it first; isClean tells it whether changes should notify the parent.
            callElementsBuilder_ = new RepeatedFieldBuilder
                    <PHPAgentProtobufs$CallElement, PHPAgentProtobufs$CallElement$Builder, PHPAgentProtobufs$CallElementOrBuilder>(
                    callElements_,
                    ((bitField0_ & 0x00000002) == 0x00000002),
                    getParentForChildren(),
                    isClean());
            // Dropping the list makes every later accessor take the field builder branch; keeping
            // it would split the elements across two stores.
            callElements_ = null;
        }
        return callElementsBuilder_;
    }
    public static final Descriptors.Descriptor
    getDescriptor()
    {
        // The same descriptor is returned by getDescriptorForType.
        return PHPAgentProtobufs._access$60700();
    }

    protected GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable()
    {
        // The accessor table is initialized on first use and drives reflective access, such as the
        // superclass mergeFrom for other message types.
        return PHPAgentProtobufs._access$60800()
                .ensureFieldAccessorsInitialized(
                        PHPAgentProtobufs$ProcessCallGraph.class, PHPAgentProtobufs$ProcessCallGraph$Builder.class);
    }
    private PHPAgentProtobufs$ProcessCallGraph$Builder()
    {
        // Both constructors give maybeForceBuilderInitialization a chance to create the field
        // builder up front.
        maybeForceBuilderInitialization();
    }
    private PHPAgentProtobufs$ProcessCallGraph$Builder(
            GeneratedMessage.BuilderParent parent)
    {
        // The parent receives this builder's change notifications through onChanged.
        super(parent);
        maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization()
    {
        // When the message class's flag is true, the field builder is created eagerly instead of
        // on first builder-style access.
        if (PHPAgentProtobufs$ProcessCallGraph._access$61200()) {
            getCallElementsFieldBuilder();
        }
    }
    private static PHPAgentProtobufs$ProcessCallGraph$Builder create()
    {
        return new PHPAgentProtobufs$ProcessCallGraph$Builder();
    }
    @Override
    public PHPAgentProtobufs$ProcessCallGraph$Builder clear()
    {
        // super.clear resets unknown fields; the rest mirrors clearNumOfRootElements and
        // clearCallElements without their onChanged calls.
        super.clear();
        numOfRootElements_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        if (callElementsBuilder_ == null) {
            callElements_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000002);
            if (!PHPAgentProtobufs.branchFlag) {
                return this;
            }
        }
        callElementsBuilder_.clear();
        return this;
    }
    @Override
    public PHPAgentProtobufs$ProcessCallGraph$Builder clone()
    {
        // Copies by building a partial message and merging it into a fresh builder, so cloning an
        // incomplete builder does not throw.
        return create().mergeFrom(buildPartial());
    }
    public Descriptors.Descriptor
    getDescriptorForType()
    {
        return PHPAgentProtobufs._access$60700();
    }
    @Override
    public PHPAgentProtobufs$ProcessCallGraph
    getDefaultInstanceForType()
    {
        return PHPAgentProtobufs$ProcessCallGraph.getDefaultInstance();
    }
    @Override
    public PHPAgentProtobufs$ProcessCallGraph
    build()
    {
        PHPAgentProtobufs$ProcessCallGraph result = buildPartial();
        // Fails when numOfRootElements is unset or any element is uninitialized, per
        // isInitialized.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }
    @Override
    public PHPAgentProtobufs$ProcessCallGraph
    buildPartial()
    {
        PHPAgentProtobufs$ProcessCallGraph result = new PHPAgentProtobufs$ProcessCallGraph(this, null);
        // Only the presence bit is carried over; for example, bitField0_ 0x3 (count set, private
        // list) yields to_bitField0_ 0x1.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001))
        {
            to_bitField0_ |= 0x00000001;
        }
        // The count is handed over whether or not it was set; presence travels separately in
        // to_bitField0_.
        PHPAgentProtobufs$ProcessCallGraph._access$61402(result, numOfRootElements_);
        if (callElementsBuilder_ == null) {
            if (((bitField0_ & 0x00000002) == 0x00000002))
            {
                // Freezing the list and clearing bit 0x2 lets the message share it; a later edit
                // in this builder copies it first instead of changing the built message.
                callElements_ = java.util.Collections.unmodifiableList(callElements_);
                bitField0_ = (bitField0_ & ~0x00000002);
            }
            PHPAgentProtobufs$ProcessCallGraph._access$61502(result, callElements_);
            if (PHPAgentProtobufs.branchFlag) {
                PHPAgentProtobufs$ProcessCallGraph._access$61502(result, callElementsBuilder_.build());
            }
        } else
        {
            // The field builder produces the element list itself.
            PHPAgentProtobufs$ProcessCallGraph._access$61502(result, callElementsBuilder_.build());
        }
        PHPAgentProtobufs$ProcessCallGraph._access$61602(result, to_bitField0_);
        // onBuilt marks the builder clean, so the next change notifies the parent again.
        onBuilt();
        return result;
    }
    @Override
    public PHPAgentProtobufs$ProcessCallGraph$Builder mergeFrom(Message other)
    {
        // Same-type messages take the field-by-field merge below; any other message goes through
        // the reflective merge in the superclass.
        if (other instanceof PHPAgentProtobufs$ProcessCallGraph) {
            return mergeFrom((PHPAgentProtobufs$ProcessCallGraph)other);
        }
        else
        {
            super.mergeFrom(other);
            return this;
        }
    }
    public PHPAgentProtobufs$ProcessCallGraph$Builder mergeFrom(PHPAgentProtobufs$ProcessCallGraph other)
    {
        // Merging the default instance changes nothing, unknown fields included.
        if (other == PHPAgentProtobufs$ProcessCallGraph.getDefaultInstance()) {
            return this;
        }
        if (other.hasNumOfRootElements()) {
            // A set count in other overwrites this one; an unset one leaves this count alone.
            setNumOfRootElements(other.getNumOfRootElements());
        }
        if (callElementsBuilder_ == null) {
            if (!PHPAgentProtobufs$ProcessCallGraph._access$61500(other).isEmpty()) {
                // When this list is empty, other's list is shared rather than copied and bit 0x2
                // is cleared, so the next edit copies it; merging two elements into an empty
                // builder therefore makes no copy.
                if (callElements_.isEmpty()) {
                    callElements_ = PHPAgentProtobufs$ProcessCallGraph._access$61500(other);
                    bitField0_ = (bitField0_ & ~0x00000002);
                    if (PHPAgentProtobufs.branchFlag) {
                        ensureCallElementsIsMutable();
                        callElements_.addAll(PHPAgentProtobufs$ProcessCallGraph._access$61500(other));
                    }
                } else
                {
                    // Otherwise other's elements are appended after the existing ones.
                    ensureCallElementsIsMutable();
                    callElements_.addAll(PHPAgentProtobufs$ProcessCallGraph._access$61500(other));
                }
                onChanged();
                if (!PHPAgentProtobufs.branchFlag) {
                    this.mergeUnknownFields(other.getUnknownFields());
                    return this;
                }
            }
        }
        if (!PHPAgentProtobufs$ProcessCallGraph._access$61500(other).isEmpty()) {
            // An empty field builder is disposed of and other's list adopted directly, as on the
            // list path; a new field builder is made only when the message class's flag asks for
            // it.
            if (callElementsBuilder_.isEmpty()) {
                callElementsBuilder_.dispose();
                callElementsBuilder_ = null;
                callElements_ = PHPAgentProtobufs$ProcessCallGraph._access$61500(other);
                bitField0_ = (bitField0_ & ~0x00000002);
                callElementsBuilder_ =
                        PHPAgentProtobufs$ProcessCallGraph._access$61700()
                        ? getCallElementsFieldBuilder()
                        : null;
                if (PHPAgentProtobufs.branchFlag) {
                    callElementsBuilder_.addAllMessages(PHPAgentProtobufs$ProcessCallGraph._access$61500(other));
                }
            } else
            {
                // A non-empty field builder keeps its elements and appends other's after them.
                callElementsBuilder_.addAllMessages(PHPAgentProtobufs$ProcessCallGraph._access$61500(other));
            }
        }
        // Unknown fields from other are merged after the known fields.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }
    public final boolean isInitialized()
    {
        // numOfRootElements is required: a builder with elements but no count is not initialized.
        if (!hasNumOfRootElements()) {
            return false;
        }
        for (int i = 0; (i) < (getCallElementsCount()); (i)++)
        {
            // A single uninitialized element makes the whole graph uninitialized.
            if (!getCallElements(i).isInitialized()) {
                return false;
            }
            if (PHPAgentProtobufs.branchFlag) {
                break;
            }
        }
        return true;
    }
    @Override
    public PHPAgentProtobufs$ProcessCallGraph$Builder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException
    {
        PHPAgentProtobufs$ProcessCallGraph parsedMessage = null;
        try
        {
            // parsePartialFrom does not enforce required fields, so a missing count surfaces
            // later, at build.
            parsedMessage = PHPAgentProtobufs$ProcessCallGraph.PARSER.parsePartialFrom(input, extensionRegistry);
        }
        catch (com.google.protobuf.InvalidProtocolBufferException e)
        {
            // On a parse error the part read so far is kept, and the finally block merges it
            // before the exception propagates, so this builder holds whatever fields were decoded.
            parsedMessage = (PHPAgentProtobufs$ProcessCallGraph) e.getUnfinishedMessage();
            throw e;
        }
        finally
        {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }
    /**
     * Package-level entry to the private create(), giving a fresh builder with no parent.
     */
    static PHPAgentProtobufs$ProcessCallGraph$Builder _access$61000()
    {
        return create();
    }
    /**
     * Delegates to the parent-taking constructor; the second argument is unused and only
     * distinguishes the signature.
     */
    PHPAgentProtobufs$ProcessCallGraph$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 ignored)
    {
        this(parent);
    }
}
