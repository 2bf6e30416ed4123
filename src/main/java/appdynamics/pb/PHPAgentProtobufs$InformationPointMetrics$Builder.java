/*
 * Collects the values of one InformationPointMetrics protocol buffer message (six int fields plus
 * a repeated list of Custom entries) and turns them into an immutable message through build or
 * buildPartial. Each scalar field has a presence bit in bitField0_ that its setter raises and its
 * clear method drops. Bit 0x40 records that customMetrics_ is a private, editable copy. The
 * repeated field is kept either as a plain list while customMetricsBuilder_ is null, or in a
 * RepeatedFieldBuilder once getCustomMetricsFieldBuilder runs, and the list methods test that
 * field to pick their path. Data enters through the setters and the mergeFrom overloads, and
 * leaves through buildPartial, which copies the presence bits and hands the list over to the new
 * message.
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

public final class PHPAgentProtobufs$InformationPointMetrics$Builder extends GeneratedMessage.Builder<PHPAgentProtobufs$InformationPointMetrics$Builder> implements PHPAgentProtobufs$InformationPointMetricsOrBuilder
{
    /**
     * Presence bits are 0x1 infoPointID_, 0x2 timeTaken_, 0x4 numOfCalls_, 0x8 numOfErrors_, 0x10
     * minCallTime_ and 0x20 maxCallTime_. Bit 0x40 means customMetrics_ is an ArrayList owned by
     * this builder, so it may be changed in place without copying first.
     */
    private int bitField0_;
    private int infoPointID_;
    private int timeTaken_;
    private int numOfCalls_;
    private int numOfErrors_;
    private int minCallTime_;
    private int maxCallTime_;
    /**
     * Starts as the shared empty list with bit 0x40 clear, so the first edit goes through
     * ensureCustomMetricsIsMutable and copies it into an ArrayList. It is set to null when
     * getCustomMetricsFieldBuilder hands the entries to the field builder.
     */
    private List<PHPAgentProtobufs$InformationPointMetrics$Custom> customMetrics_ = Collections.emptyList();
    /**
     * Null until getCustomMetricsFieldBuilder creates it; while it is non-null it, not
     * customMetrics_, holds the Custom entries.
     */
    private RepeatedFieldBuilder<PHPAgentProtobufs$InformationPointMetrics$Custom, PHPAgentProtobufs$InformationPointMetrics$Custom$Builder, PHPAgentProtobufs$InformationPointMetrics$CustomOrBuilder> customMetricsBuilder_;

    /**
     * Returns the same descriptor as getDescriptorForType, taken from
     * PHPAgentProtobufs._access$81700().
     */
    public static final Descriptors.Descriptor getDescriptor()
    {
        return PHPAgentProtobufs._access$81700();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        // Binds the accessor table to the message and builder classes so protobuf reflection can
        // reach these fields by descriptor.
        return PHPAgentProtobufs._access$81800().ensureFieldAccessorsInitialized(PHPAgentProtobufs$InformationPointMetrics.class, PHPAgentProtobufs$InformationPointMetrics$Builder.class);
    }

    private PHPAgentProtobufs$InformationPointMetrics$Builder()
    {
        maybeForceBuilderInitialization();
    }

    private PHPAgentProtobufs$InformationPointMetrics$Builder(GeneratedMessage.BuilderParent parent)
    {
        super(parent);
        maybeForceBuilderInitialization();
    }

    /**
     * When PHPAgentProtobufs$InformationPointMetrics._access$83600() returns true, the repeated
     * field is moved into field-builder mode at construction, so the list methods take the
     * customMetricsBuilder_ path from the start.
     */
    private void maybeForceBuilderInitialization()
    {
        if (PHPAgentProtobufs$InformationPointMetrics._access$83600())
        {
            getCustomMetricsFieldBuilder();
        }
    }

    /**
     * Shared factory for clone and the static _access$83400 entry point.
     */
    private static PHPAgentProtobufs$InformationPointMetrics$Builder create()
    {
        return new PHPAgentProtobufs$InformationPointMetrics$Builder();
    }

    @Override
    public PHPAgentProtobufs$InformationPointMetrics$Builder clear()
    {
        // Lets the base builder reset its own state before this class zeroes its fields.
        super.clear();
        this.infoPointID_ = 0;
        // Each AND with a negative constant drops one presence bit: -2 is ~0x1, -3 is ~0x2, and so
        // on to -33 for ~0x20. After this, the matching has method returns false and the getter
        // returns 0.
        this.bitField0_ &= -2;
        this.timeTaken_ = 0;
        this.bitField0_ &= -3;
        this.numOfCalls_ = 0;
        this.bitField0_ &= -5;
        this.numOfErrors_ = 0;
        this.bitField0_ &= -9;
        this.minCallTime_ = 0;
        this.bitField0_ &= -17;
        this.maxCallTime_ = 0;
        this.bitField0_ &= -33;

        // In list mode the list is replaced instead of emptied in place, because it may be shared
        // with a message that was already built. Dropping bit 0x40 makes the next write copy it
        // first.
        if (this.customMetricsBuilder_ == null)
        {
            this.customMetrics_ = Collections.emptyList();
            this.bitField0_ &= -65;
            // When the global branch flag is set, execution falls through to the field-builder path
            if (!PHPAgentProtobufs.branchFlag)
                return this;
        }
        this.customMetricsBuilder_.clear();
        return this;
    }

    @Override
    public PHPAgentProtobufs$InformationPointMetrics$Builder clone()
    {
        // Takes a snapshot with buildPartial and merges it into a fresh builder. Because mergeFrom
        // copies only fields whose has method is true, unset fields stay unset in the clone.
        // buildPartial also freezes this builder's list, so a later edit in either builder copies
        // it first instead of changing the other.
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType()
    {
        return PHPAgentProtobufs._access$81700();
    }

    @Override
    public PHPAgentProtobufs$InformationPointMetrics getDefaultInstanceForType()
    {
        return PHPAgentProtobufs$InformationPointMetrics.getDefaultInstance();
    }

    @Override
    public PHPAgentProtobufs$InformationPointMetrics build()
    {
        // Same as buildPartial, but refuses to return a message that reports it is not
        // initialized; see isInitialized for the fields this builder requires.
        PHPAgentProtobufs$InformationPointMetrics result = buildPartial();
        if (!result.isInitialized())
        {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public PHPAgentProtobufs$InformationPointMetrics buildPartial()
    {
        PHPAgentProtobufs$InformationPointMetrics result = new PHPAgentProtobufs$InformationPointMetrics(this, null);
        // Only the six scalar bits are carried across. For example, bitField0_ = 0x45
        // (infoPointID, numOfCalls, editable list) gives to_bitField0_ = 0x05, because bit 0x40
        // describes the builder's list and not the message.
        int from_bitField0_ = this.bitField0_;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 0x1) == 1)
        {
            to_bitField0_ |= 1;
        }
        // Each value is passed whether or not its bit is set; an unset field passes 0, and the
        // copied presence bits tell the message which values were set.
        PHPAgentProtobufs$InformationPointMetrics._access$83802(result, this.infoPointID_);
        if ((from_bitField0_ & 0x2) == 2)
        {
            to_bitField0_ |= 2;
        }
        PHPAgentProtobufs$InformationPointMetrics._access$83902(result, this.timeTaken_);
        if ((from_bitField0_ & 0x4) == 4)
        {
            to_bitField0_ |= 4;
        }
        PHPAgentProtobufs$InformationPointMetrics._access$84002(result, this.numOfCalls_);
        if ((from_bitField0_ & 0x8) == 8)
        {
            to_bitField0_ |= 8;
        }
        PHPAgentProtobufs$InformationPointMetrics._access$84102(result, this.numOfErrors_);
        if ((from_bitField0_ & 0x10) == 16)
        {
            to_bitField0_ |= 16;
        }
        PHPAgentProtobufs$InformationPointMetrics._access$84202(result, this.minCallTime_);
        if ((from_bitField0_ & 0x20) == 32)
        {
            to_bitField0_ |= 32;
        }
        PHPAgentProtobufs$InformationPointMetrics._access$84302(result, this.maxCallTime_);

        if (this.customMetricsBuilder_ == null)
        {
            // Wraps the list as unmodifiable and drops bit 0x40, so the built message and this
            // builder share it. Any later edit in this builder then copies the list first, and the
            // message does not change.
            if ((this.bitField0_ & 0x40) == 64)
            {
                this.customMetrics_ = Collections.unmodifiableList(this.customMetrics_);
                this.bitField0_ &= -65;
            }
            PHPAgentProtobufs$InformationPointMetrics._access$84402(result, this.customMetrics_);
            if (PHPAgentProtobufs.branchFlag)
            {
                PHPAgentProtobufs$InformationPointMetrics._access$84402(result, this.customMetricsBuilder_.build());
            }
        }
        else
        {
            // In builder mode the field builder produces the list of built Custom messages for the
            // result.
            PHPAgentProtobufs$InformationPointMetrics._access$84402(result, this.customMetricsBuilder_.build());
        }

        // Hands the collected presence bits to the result after all values are in place.
        PHPAgentProtobufs$InformationPointMetrics._access$84502(result, to_bitField0_);
        // Informs the base builder that a message has been produced from its current state.
        onBuilt();
        return result;
    }

    @Override
    public PHPAgentProtobufs$InformationPointMetrics$Builder mergeFrom(Message other)
    {
        // A message of this exact type takes the typed merge below; any other Message goes through
        // the base class's descriptor-driven merge.
        if ((other instanceof PHPAgentProtobufs$InformationPointMetrics))
        {
            return mergeFrom((PHPAgentProtobufs$InformationPointMetrics)other);
        }
        super.mergeFrom(other);
        return this;
    }

    public PHPAgentProtobufs$InformationPointMetrics$Builder mergeFrom(PHPAgentProtobufs$InformationPointMetrics other)
    {
        boolean branchFlag = PHPAgentProtobufs.branchFlag;

        // Compared by identity: merging the default instance changes nothing, so the method
        // returns at once without touching unknown fields.
        if (other == PHPAgentProtobufs$InformationPointMetrics.getDefaultInstance())
        {
            return this;
        }
        // A scalar is overwritten only when it is set in other. For example, with this.numOfCalls_
        // = 3 and other's numOfCalls = 7, the result is 7; if other lacks numOfErrors, this
        // builder keeps its own value.
        if (other.hasInfoPointID())
        {
            setInfoPointID(other.getInfoPointID());
        }
        if (other.hasTimeTaken())
        {
            setTimeTaken(other.getTimeTaken());
        }
        if (other.hasNumOfCalls())
        {
            setNumOfCalls(other.getNumOfCalls());
        }
        if (other.hasNumOfErrors())
        {
            setNumOfErrors(other.getNumOfErrors());
        }
        if (other.hasMinCallTime())
        {
            setMinCallTime(other.getMinCallTime());
        }
        if (other.hasMaxCallTime())
        {
            setMaxCallTime(other.getMaxCallTime());
        }

        if (this.customMetricsBuilder_ == null)
        {
            if (!PHPAgentProtobufs$InformationPointMetrics._access$84400(other).isEmpty())
            {
                // An empty list here is simply replaced by other's list. Bit 0x40 is dropped, so a
                // later write copies the list first and other's entries are never changed through
                // this builder.
                if (this.customMetrics_.isEmpty())
                {
                    this.customMetrics_ = PHPAgentProtobufs$InformationPointMetrics._access$84400(other);
                    this.bitField0_ &= -65;
                    if (branchFlag) {
                        ensureCustomMetricsIsMutable();
                        this.customMetrics_.addAll(PHPAgentProtobufs$InformationPointMetrics._access$84400(other));
                    }
                }
                else
                {
                    // Appends other's entries after this builder's own. For example, 2 existing
                    // entries and 3 incoming give 5, with this builder's entries first.
                    ensureCustomMetricsIsMutable();
                    this.customMetrics_.addAll(PHPAgentProtobufs$InformationPointMetrics._access$84400(other));
                }
                onChanged();
                if (!branchFlag)
                {
                    // Unknown fields from other are merged in this early-return path as well, so
                    // they are not lost.
                    mergeUnknownFields(other.getUnknownFields());
                    return this;
                }
            }
        }
        if (!PHPAgentProtobufs$InformationPointMetrics._access$84400(other).isEmpty())
        {
            // An empty field builder is disposed and other's list is adopted as it is. The field
            // builder is recreated only when
            // PHPAgentProtobufs$InformationPointMetrics._access$84600() returns true; otherwise
            // the builder stays in list mode.
            if (this.customMetricsBuilder_.isEmpty())
            {
                this.customMetricsBuilder_.dispose();
                this.customMetricsBuilder_ = null;
                this.customMetrics_ = PHPAgentProtobufs$InformationPointMetrics._access$84400(other);
                this.bitField0_ &= -65;
                this.customMetricsBuilder_ = (PHPAgentProtobufs$InformationPointMetrics._access$84600() ? getCustomMetricsFieldBuilder() : null);

                if (branchFlag)
                    this.customMetricsBuilder_.addAllMessages(PHPAgentProtobufs$InformationPointMetrics._access$84400(other));
            }
            else
            {
                // A non-empty field builder keeps its entries and appends other's messages after
                // them.
                this.customMetricsBuilder_.addAllMessages(PHPAgentProtobufs$InformationPointMetrics._access$84400(other));
            }

        }

        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    public final boolean isInitialized()
    {
        boolean branchFlag = PHPAgentProtobufs.branchFlag;

        // infoPointID, timeTaken, numOfCalls and numOfErrors must all be set; minCallTime and
        // maxCallTime are not checked. A builder with only the first three set returns false until
        // setNumOfErrors is called.
        if (!hasInfoPointID())
        {
            return false;
        }
        if (!hasTimeTaken())
            return false;
        if (!hasNumOfCalls())
            return false;
        if (!hasNumOfErrors())
        {
            return false;
        }
        // Each Custom entry must itself be initialized. An empty list passes this check.
        for (int i = 0; i < getCustomMetricsCount(); i++)
        {
            if (!getCustomMetrics(i).isInitialized())
            {
                return false;
            }
            if (branchFlag) {
                return true;
            }
        }
        return true;
    }

    @Override
    public PHPAgentProtobufs$InformationPointMetrics$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException
    {
        PHPAgentProtobufs$InformationPointMetrics parsedMessage = null;
        try
        {
            // parsePartialFrom does not check required fields, so a stream without numOfErrors
            // still parses here; build reports the gap later.
            parsedMessage = PHPAgentProtobufs$InformationPointMetrics.PARSER.parsePartialFrom(input, extensionRegistry);
        }
        catch (InvalidProtocolBufferException e)
        {
            // On a parse error the partly read message is recovered. The finally block merges it
            // before the exception leaves, so the fields read before the error stay in this
            // builder.
            parsedMessage = (PHPAgentProtobufs$InformationPointMetrics)e.getUnfinishedMessage();
            throw e;
        }
        finally
        {
            if (parsedMessage != null)
                mergeFrom(parsedMessage);
        }
        return this;
    }

    /**
     * True only after setInfoPointID or a merge that set it; clear and clearInfoPointID make it
     * false.
     */
    public boolean hasInfoPointID()
    {
        return (this.bitField0_ & 0x1) == 1;
    }

    public int getInfoPointID()
    {
        return this.infoPointID_;
    }

    public PHPAgentProtobufs$InformationPointMetrics$Builder setInfoPointID(int value)
    {
        // The presence bit is raised before the value is stored, and onChanged lets the base
        // builder pass the change on to any parent builder.
        this.bitField0_ |= 1;
        this.infoPointID_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$InformationPointMetrics$Builder clearInfoPointID()
    {
        // Both the bit and the value are reset, so getInfoPointID returns 0 and not the old value.
        this.bitField0_ &= -2;
        this.infoPointID_ = 0;
        onChanged();
        return this;
    }

    public boolean hasTimeTaken()
    {
        return (this.bitField0_ & 0x2) == 2;
    }

    public int getTimeTaken()
    {
        return this.timeTaken_;
    }

    public PHPAgentProtobufs$InformationPointMetrics$Builder setTimeTaken(int value)
    {
        // Any int is accepted, including negative and zero values; zero still counts as set
        // because presence comes from the bit, not the value.
        this.bitField0_ |= 2;
        this.timeTaken_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$InformationPointMetrics$Builder clearTimeTaken()
    {
        this.bitField0_ &= -3;
        this.timeTaken_ = 0;
        onChanged();
        return this;
    }

    public boolean hasNumOfCalls()
    {
        return (this.bitField0_ & 0x4) == 4;
    }

    public int getNumOfCalls()
    {
        return this.numOfCalls_;
    }

    public PHPAgentProtobufs$InformationPointMetrics$Builder setNumOfCalls(int value)
    {
        // Setting the same value twice leaves the same state but still calls onChanged each time.
        this.bitField0_ |= 4;
        this.numOfCalls_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$InformationPointMetrics$Builder clearNumOfCalls()
    {
        this.bitField0_ &= -5;
        this.numOfCalls_ = 0;
        onChanged();
        return this;
    }

    public boolean hasNumOfErrors()
    {
        return (this.bitField0_ & 0x8) == 8;
    }

    public int getNumOfErrors()
    {
        return this.numOfErrors_;
    }

    public PHPAgentProtobufs$InformationPointMetrics$Builder setNumOfErrors(int value)
    {
        this.bitField0_ |= 8;
        this.numOfErrors_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$InformationPointMetrics$Builder clearNumOfErrors()
    {
        // Clearing a required field makes isInitialized return false again until the field is set.
        this.bitField0_ &= -9;
        this.numOfErrors_ = 0;
        onChanged();
        return this;
    }

    public boolean hasMinCallTime()
    {
        return (this.bitField0_ & 0x10) == 16;
    }

    public int getMinCallTime()
    {
        return this.minCallTime_;
    }

    public PHPAgentProtobufs$InformationPointMetrics$Builder setMinCallTime(int value)
    {
        // minCallTime_ and maxCallTime_ are optional; no check here keeps minCallTime_ at or below
        // maxCallTime_.
        this.bitField0_ |= 16;
        this.minCallTime_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$InformationPointMetrics$Builder clearMinCallTime()
    {
        this.bitField0_ &= -17;
        this.minCallTime_ = 0;
        onChanged();
        return this;
    }

    public boolean hasMaxCallTime()
    {
        return (this.bitField0_ & 0x20) == 32;
    }

    public int getMaxCallTime()
    {
        return this.maxCallTime_;
    }

    public PHPAgentProtobufs$InformationPointMetrics$Builder setMaxCallTime(int value)
    {
        this.bitField0_ |= 32;
        this.maxCallTime_ = value;
        onChanged();
        return this;
    }

    public PHPAgentProtobufs$InformationPointMetrics$Builder clearMaxCallTime()
    {
        this.bitField0_ &= -33;
        this.maxCallTime_ = 0;
        onChanged();
        return this;
    }

    private void ensureCustomMetricsIsMutable()
    {
        // Copy-on-write: while bit 0x40 is clear, the list may be the shared empty list or one
        // shared with a built message or another builder, so it is copied into a new ArrayList
        // before any change. For example, after buildPartial the next addCustomMetrics copies the
        // list first.
        if ((this.bitField0_ & 0x40) != 64)
        {
            this.customMetrics_ = new ArrayList(this.customMetrics_);
            this.bitField0_ |= 64;
        }
    }

    public List<PHPAgentProtobufs$InformationPointMetrics$Custom> getCustomMetricsList()
    {
        if (this.customMetricsBuilder_ == null)
        {
            // Returns a read-only view, so callers cannot change the list without going through
            // ensureCustomMetricsIsMutable.
            return Collections.unmodifiableList(this.customMetrics_);
        }
        return this.customMetricsBuilder_.getMessageList();
    }

    public int getCustomMetricsCount()
    {
        if (this.customMetricsBuilder_ == null)
        {
            return this.customMetrics_.size();
        }
        return this.customMetricsBuilder_.getCount();
    }

    /**
     * Valid indexes run from 0 to getCustomMetricsCount() - 1; in list mode, List.get throws
     * IndexOutOfBoundsException outside that range.
     */
    public PHPAgentProtobufs$InformationPointMetrics$Custom getCustomMetrics(int index)
    {
        if (this.customMetricsBuilder_ == null)
        {
            return this.customMetrics_.get(index);
        }
        return this.customMetricsBuilder_.getMessage(index);
    }

    public PHPAgentProtobufs$InformationPointMetrics$Builder setCustomMetrics(int index, PHPAgentProtobufs$InformationPointMetrics$Custom value)
    {
        if (this.customMetricsBuilder_ == null)
        {
            // A null value is rejected before the list is copied or touched, so a failed call
            // leaves the builder unchanged.
            if (value == null)
            {
                throw new NullPointerException();
            }
            ensureCustomMetricsIsMutable();
            this.customMetrics_.set(index, value);
            onChanged();
            if (!PHPAgentProtobufs.branchFlag)
                return this;
        }
        this.customMetricsBuilder_.setMessage(index, value);

        return this;
    }

    public PHPAgentProtobufs$InformationPointMetrics$Builder setCustomMetrics(int index, PHPAgentProtobufs$InformationPointMetrics$Custom$Builder builderForValue)
    {
        if (this.customMetricsBuilder_ == null)
        {
            ensureCustomMetricsIsMutable();
            // builderForValue is built right away, so later changes to that builder do not reach
            // the stored entry.
            this.customMetrics_.set(index, builderForValue.build());
            onChanged();
            if (!PHPAgentProtobufs.branchFlag)
                return this;
        }
        this.customMetricsBuilder_.setMessage(index, builderForValue.build());

        return this;
    }

    public PHPAgentProtobufs$InformationPointMetrics$Builder addCustomMetrics(PHPAgentProtobufs$InformationPointMetrics$Custom value)
    {
        if (this.customMetricsBuilder_ == null)
        {
            if (value == null)
            {
                throw new NullPointerException();
            }
            ensureCustomMetricsIsMutable();
            // Appends at the end; duplicates are kept, since the list is not checked for equal
            // entries.
            this.customMetrics_.add(value);
            onChanged();
            if (!PHPAgentProtobufs.branchFlag)
                return this;
        }
        this.customMetricsBuilder_.addMessage(value);

        return this;
    }

    public PHPAgentProtobufs$InformationPointMetrics$Builder addCustomMetrics(int index, PHPAgentProtobufs$InformationPointMetrics$Custom value)
    {
        if (this.customMetricsBuilder_ == null)
        {
            if (value == null)
            {
                throw new NullPointerException();
            }
            ensureCustomMetricsIsMutable();
            // Inserts at index and shifts later entries up; index may equal the current count,
            // which appends.
            this.customMetrics_.add(index, value);
            onChanged();
            if (!PHPAgentProtobufs.branchFlag)
                return this;
        }
        this.customMetricsBuilder_.addMessage(index, value);

        return this;
    }

    public PHPAgentProtobufs$InformationPointMetrics$Builder addCustomMetrics(PHPAgentProtobufs$InformationPointMetrics$Custom$Builder builderForValue)
    {
        if (this.customMetricsBuilder_ == null)
        {
            ensureCustomMetricsIsMutable();
            this.customMetrics_.add(builderForValue.build());
            onChanged();
            if (!PHPAgentProtobufs.branchFlag)
                return this;
        }
        this.customMetricsBuilder_.addMessage(builderForValue.build());
        return this;
    }

    public PHPAgentProtobufs$InformationPointMetrics$Builder addCustomMetrics(int index, PHPAgentProtobufs$InformationPointMetrics$Custom$Builder builderForValue)
    {
        if (this.customMetricsBuilder_ == null)
        {
            ensureCustomMetricsIsMutable();
            this.customMetrics_.add(index, builderForValue.build());
            onChanged();
            if (!PHPAgentProtobufs.branchFlag)
                return this;
        }
        this.customMetricsBuilder_.addMessage(index, builderForValue.build());

        return this;
    }

    public PHPAgentProtobufs$InformationPointMetrics$Builder addAllCustomMetrics(Iterable<? extends PHPAgentProtobufs$InformationPointMetrics$Custom> values)
    {
        if (this.customMetricsBuilder_ == null)
        {
            ensureCustomMetricsIsMutable();
            // Copies every element of values into this builder's own list, so later changes to
            // values do not affect it.
            GeneratedMessage.Builder.addAll(values, this.customMetrics_);
            onChanged();
            if (!PHPAgentProtobufs.branchFlag)
                return this;
        }
        this.customMetricsBuilder_.addAllMessages(values);

        return this;
    }

    public PHPAgentProtobufs$InformationPointMetrics$Builder clearCustomMetrics()
    {
        if (this.customMetricsBuilder_ == null)
        {
            // Replaces the list with the shared empty list instead of emptying it in place, so a
            // message built earlier still holds its entries.
            this.customMetrics_ = Collections.emptyList();
            this.bitField0_ &= -65;
            onChanged();
            if (!PHPAgentProtobufs.branchFlag)
                return this;
        }
        this.customMetricsBuilder_.clear();

        return this;
    }

    public PHPAgentProtobufs$InformationPointMetrics$Builder removeCustomMetrics(int index)
    {
        if (this.customMetricsBuilder_ == null)
        {
            ensureCustomMetricsIsMutable();
            // Removes the entry at index and shifts later entries down by one.
            this.customMetrics_.remove(index);
            onChanged();
            if (!PHPAgentProtobufs.branchFlag)
                return this;
        }
        this.customMetricsBuilder_.remove(index);

        return this;
    }

    public PHPAgentProtobufs$InformationPointMetrics$Custom$Builder getCustomMetricsBuilder(int index)
    {
        // Always switches the field into builder mode first; edits made through the returned
        // builder appear in later getCustomMetrics and buildPartial results.
        return getCustomMetricsFieldBuilder().getBuilder(index);
    }

    public PHPAgentProtobufs$InformationPointMetrics$CustomOrBuilder getCustomMetricsOrBuilder(int index)
    {
        // In list mode the stored message itself serves as the read-only view.
        if (this.customMetricsBuilder_ == null)
        {
            return this.customMetrics_.get(index);
        }
        return this.customMetricsBuilder_.getMessageOrBuilder(index);
    }

    public List<? extends PHPAgentProtobufs$InformationPointMetrics$CustomOrBuilder> getCustomMetricsOrBuilderList()
    {
        if (this.customMetricsBuilder_ != null)
        {
            return this.customMetricsBuilder_.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(this.customMetrics_);
    }

    public PHPAgentProtobufs$InformationPointMetrics$Custom$Builder addCustomMetricsBuilder()
    {
        // Appends an entry that starts as the default Custom and returns its builder, so the
        // caller fills it in place.
        return getCustomMetricsFieldBuilder().addBuilder(
                PHPAgentProtobufs$InformationPointMetrics$Custom.getDefaultInstance());
    }

    public PHPAgentProtobufs$InformationPointMetrics$Custom$Builder addCustomMetricsBuilder(int index)
    {
        // Same as the previous method, but inserts the new entry at index instead of appending it.
        return getCustomMetricsFieldBuilder().addBuilder(index,
                PHPAgentProtobufs$InformationPointMetrics$Custom.getDefaultInstance());
    }

    public List<PHPAgentProtobufs$InformationPointMetrics$Custom$Builder> getCustomMetricsBuilderList()
    {
        // Forces builder mode and returns one nested builder per entry, in list order.
        return getCustomMetricsFieldBuilder().getBuilderList();
    }

    private RepeatedFieldBuilder<PHPAgentProtobufs$InformationPointMetrics$Custom, PHPAgentProtobufs$InformationPointMetrics$Custom$Builder, PHPAgentProtobufs$InformationPointMetrics$CustomOrBuilder> getCustomMetricsFieldBuilder()
    {
        if (this.customMetricsBuilder_ == null)
        {
            // Hands the current entries to the new field builder, together with whether this
            // builder owns them (bit 0x40), so the field builder knows whether it may change that
            // list in place. getParentForChildren lets edits in nested builders reach this
            // builder.
            this.customMetricsBuilder_ = new RepeatedFieldBuilder(this.customMetrics_, (this.bitField0_ & 0x40) == 64, getParentForChildren(), isClean());

            // From here on, reads and writes of the entries go through customMetricsBuilder_; the
            // list methods see the non-null field builder and take that path.
            this.customMetrics_ = null;
        }

        return this.customMetricsBuilder_;
    }

    static PHPAgentProtobufs$InformationPointMetrics$Builder _access$83400()
    {
        // Static entry point that other classes use to obtain a new empty builder.
        return create();
    }

    PHPAgentProtobufs$InformationPointMetrics$Builder(GeneratedMessage.BuilderParent parent, PHPAgentProtobufs$1 o)
    {
        // Forwards only the parent, so change notifications reach the enclosing builder; the
        // second argument plays no part in setting up the builder.
        this(parent);
    }
}
