/*
 * Builds HTTPRequestData messages field by field: two byte-string fields, four repeated lists of
 * Common$NameValuePair, and two text fields held as either String or ByteString. One int,
 * bitField0_, records which singular fields are set and which repeated lists this builder owns and
 * may edit in place. Each repeated field lives either in a plain list or, once a nested builder is
 * requested, in a RepeatedFieldBuilder, and every list accessor first checks which form is live.
 * buildPartial copies the state into a new message and remaps the presence bits, build also
 * rejects a message whose url is unset, and the mergeFrom overloads fold in other messages or
 * parsed wire data.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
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

public final class PHPAgentProtobufs$HTTPRequestData$Builder extends GeneratedMessage.Builder<PHPAgentProtobufs$HTTPRequestData$Builder> implements PHPAgentProtobufs$HTTPRequestDataOrBuilder
{
    /**
     * Bit layout: 0x1 url set, 0x2 sessionID set, 0x4/0x8/0x10/0x20 mean the
     * httpParams/sessionEntries/headers/cookies list is a private mutable copy, 0x40 requestMethod
     * set, 0x80 responseCode set. The list bits are not presence bits: a non-empty list shared
     * with another message has its bit clear.
     */
    private int bitField0_;
    /**
     * Starts as ByteString.EMPTY; whether the field counts as set is decided only by bit 0x1, so
     * an empty value that was explicitly set still reports hasUrl true.
     */
    private ByteString url_;
    private ByteString sessionID_;
    /**
     * Plain-list form of the field; it becomes null once httpParamsBuilder_ is created, and until
     * ensureHttpParamsIsMutable sets bit 0x4 it may be an immutable or shared list that must not
     * be edited directly.
     */
    private List<Common$NameValuePair> httpParams_;
    /**
     * Null until a nested builder is first requested; while non-null it is the only live store for
     * the field and httpParams_ is not read.
     */
    private RepeatedFieldBuilder<Common$NameValuePair, Common$NameValuePair$Builder, Common$NameValuePairOrBuilder> httpParamsBuilder_;
    /**
     * Same two-form scheme as httpParams_, with ownership tracked by bit 0x8.
     */
    private List<Common$NameValuePair> sessionEntries_;
    private RepeatedFieldBuilder<Common$NameValuePair, Common$NameValuePair$Builder, Common$NameValuePairOrBuilder> sessionEntriesBuilder_;
    /**
     * Same two-form scheme, with ownership tracked by bit 0x10.
     */
    private List<Common$NameValuePair> headers_;
    private RepeatedFieldBuilder<Common$NameValuePair, Common$NameValuePair$Builder, Common$NameValuePairOrBuilder> headersBuilder_;
    /**
     * Same two-form scheme, with ownership tracked by bit 0x20.
     */
    private List<Common$NameValuePair> cookies_;
    private RepeatedFieldBuilder<Common$NameValuePair, Common$NameValuePair$Builder, Common$NameValuePairOrBuilder> cookiesBuilder_;
    /**
     * Holds a String or a ByteString; getRequestMethod and getRequestMethodBytes convert and cache
     * in place, so any code reading this field must handle both types.
     */
    private Object requestMethod_;
    /**
     * Like requestMethod_, either a String or a ByteString, converted lazily by its getters.
     */
    private Object responseCode_;
    
    /**
     * Returns the same descriptor as getDescriptorForType, taken from
     * PHPAgentProtobufs._access$50900.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs._access$50900();
    }
    
    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the reflective field accessors to this message class and this builder class; the
        // generic reflection-based paths of the superclass, such as mergeFrom(Message) for foreign
        // messages, go through this table.
        return PHPAgentProtobufs._access$51000().ensureFieldAccessorsInitialized(PHPAgentProtobufs$HTTPRequestData.class, PHPAgentProtobufs$HTTPRequestData$Builder.class);
    }
    
    /**
     * Private so instances come from create() or the parent-taking constructor; every field starts
     * at its empty default with no bits set.
     */
    private PHPAgentProtobufs$HTTPRequestData$Builder() {
        super();
        this.url_ = ByteString.EMPTY;
        this.sessionID_ = ByteString.EMPTY;
        this.httpParams_ = Collections.emptyList();
        this.sessionEntries_ = Collections.emptyList();
        this.headers_ = Collections.emptyList();
        this.cookies_ = Collections.emptyList();
        this.requestMethod_ = "";
        this.responseCode_ = "";
        // Runs after the defaults are assigned because the field builders are seeded from the
        // current lists; called earlier, they would be built over null lists.
        this.maybeForceBuilderInitialization();
    }
    
    /**
     * Same defaults as the no-argument constructor, but the parent passed to the superclass is
     * notified of changes made through this builder.
     */
    private PHPAgentProtobufs$HTTPRequestData$Builder(final GeneratedMessage.BuilderParent parent) {
        super(parent);
        this.url_ = ByteString.EMPTY;
        this.sessionID_ = ByteString.EMPTY;
        this.httpParams_ = Collections.emptyList();
        this.sessionEntries_ = Collections.emptyList();
        this.headers_ = Collections.emptyList();
        this.cookies_ = Collections.emptyList();
        this.requestMethod_ = "";
        this.responseCode_ = "";
        this.maybeForceBuilderInitialization();
    }
    
    /**
     * When PHPAgentProtobufs$HTTPRequestData._access$51400() returns true, all four repeated
     * fields are switched to RepeatedFieldBuilder form at construction, so the plain-list branches
     * of the accessors are not taken afterwards.
     */
    private void maybeForceBuilderInitialization() {
        if (PHPAgentProtobufs$HTTPRequestData._access$51400()) {
            this.getHttpParamsFieldBuilder();
            this.getSessionEntriesFieldBuilder();
            this.getHeadersFieldBuilder();
            this.getCookiesFieldBuilder();
        }
    }
    
    /**
     * Single factory used by clone and by the static _access$51200 helper.
     */
    private static PHPAgentProtobufs$HTTPRequestData$Builder create() {
        return new PHPAgentProtobufs$HTTPRequestData$Builder();
    }
    
    /**
     * Restores every field to its default and clears all eight bits one by one. Lists in plain
     * form are replaced by a fresh empty immutable list rather than emptied, because the old list
     * may be shared with a message already built; a live RepeatedFieldBuilder is emptied in place
     * instead of being discarded.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder clear() {
        // when set, the field-builder branch runs as well
        final boolean fallThrough = PHPAgentProtobufs.fallThrough;
        // Resets the superclass state before the local fields so the builder reports no content
        // from either part.
        super.clear();
        this.url_ = ByteString.EMPTY;
        // 0xFFFFFFFE has every bit set except 0x1, so this AND clears only the url presence bit;
        // the following masks clear 0x2, 0x4 and so on in turn.
        this.bitField0_ &= 0xFFFFFFFE;
        this.sessionID_ = ByteString.EMPTY;
        this.bitField0_ &= 0xFFFFFFFD;
        if (this.httpParamsBuilder_ == null) {
            this.httpParams_ = Collections.emptyList();
            // Dropping bit 0x4 marks the new empty list as not owned, so the first later edit
            // copies it into an ArrayList.
            this.bitField0_ &= 0xFFFFFFFB;
            if (fallThrough) {
                this.httpParamsBuilder_.clear();
            }
        }
        else {
            this.httpParamsBuilder_.clear();
        }
        if (this.sessionEntriesBuilder_ == null) {
            this.sessionEntries_ = Collections.emptyList();
            this.bitField0_ &= 0xFFFFFFF7;
            if (fallThrough) {
                this.sessionEntriesBuilder_.clear();
            }
        }
        else {
            this.sessionEntriesBuilder_.clear();
        }
        if (this.headersBuilder_ == null) {
            this.headers_ = Collections.emptyList();
            this.bitField0_ &= 0xFFFFFFEF;
            if (fallThrough) {
                this.headersBuilder_.clear();
            }
        }
        else {
            this.headersBuilder_.clear();
        }
        if (this.cookiesBuilder_ == null) {
            this.cookies_ = Collections.emptyList();
            this.bitField0_ &= 0xFFFFFFDF;
            if (fallThrough) {
                this.cookiesBuilder_.clear();
            }
        }
        else {
            this.cookiesBuilder_.clear();
        }
        // Reset to a String default; the getters accept either representation.
        this.requestMethod_ = "";
        this.bitField0_ &= 0xFFFFFFBF;
        this.responseCode_ = "";
        this.bitField0_ &= 0xFFFFFF7F;
        return this;
    }
    
    /**
     * Copies through a built message, which has a side effect here: buildPartial freezes this
     * builder's plain lists and clears their ownership bits, so the original builder copies each
     * list before its next edit and the clone cannot see those edits.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder clone() {
        return create().mergeFrom(this.buildPartial());
    }
    
    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return PHPAgentProtobufs._access$50900();
    }
    
    @Override
    public PHPAgentProtobufs$HTTPRequestData getDefaultInstanceForType() {
        return PHPAgentProtobufs$HTTPRequestData.getDefaultInstance();
    }
    
    /**
     * Same as buildPartial except that a result with no url, the only required field, raises an
     * uninitialized-message exception.
     */
    @Override
    public PHPAgentProtobufs$HTTPRequestData build() {
        final PHPAgentProtobufs$HTTPRequestData result = this.buildPartial();
        // isInitialized on the built message decides this, not the builder's own isInitialized,
        // though here both depend on url being set.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }
    
    /**
     * Creates the message and hands it every field, then translates builder bits into message
     * bits, because the message numbers only its four singular fields. The four list-ownership
     * bits are consumed here and never passed on.
     */
    @Override
    public PHPAgentProtobufs$HTTPRequestData buildPartial() {
        final boolean fallThrough = PHPAgentProtobufs.fallThrough;
        // The message constructor receives this builder; the null second argument only selects
        // that constructor overload.
        final PHPAgentProtobufs$HTTPRequestData result = new PHPAgentProtobufs$HTTPRequestData((GeneratedMessage.Builder)this, (PHPAgentProtobufs$1)null);
        // fromBits is a snapshot taken before the list bits below are cleared; only its
        // singular-field bits are read.
        int fromBits = this.bitField0_;
        int toBits = 0;
        // url and sessionID keep their positions, 0x1 and 0x2, in the message's bit field.
        if ((fromBits & 0x1) == 0x1) {
            toBits |= 0x1;
        }
        // The value is copied even when its bit is clear, so an unset field still carries its
        // default into the message.
        PHPAgentProtobufs$HTTPRequestData._access$51602(result, this.url_);
        if ((fromBits & 0x2) == 0x2) {
            toBits |= 0x2;
        }
        PHPAgentProtobufs$HTTPRequestData._access$51702(result, this.sessionID_);
        // Plain-list form: the list is handed to the message without copying.
        if (this.httpParamsBuilder_ == null) {
            if ((this.bitField0_ & 0x4) == 0x4) {
                // Wrapping the list read-only and clearing bit 0x4 makes the message and the
                // builder share it safely: the message cannot change it, and the builder copies it
                // before its next edit instead of altering the message's contents.
                this.httpParams_ = Collections.unmodifiableList((List<? extends Common$NameValuePair>)this.httpParams_);
                this.bitField0_ &= 0xFFFFFFFB;
            }
            PHPAgentProtobufs$HTTPRequestData._access$51802(result, this.httpParams_);
            if (fallThrough) {
                PHPAgentProtobufs$HTTPRequestData._access$51802(result, this.httpParamsBuilder_.build());
            }
        }
        else {
            // Builder form: the RepeatedFieldBuilder produces its own list of built elements for
            // the message.
            PHPAgentProtobufs$HTTPRequestData._access$51802(result, this.httpParamsBuilder_.build());
        }
        // sessionEntries is frozen and handed over the same way, with ownership bit 0x8.
        if (this.sessionEntriesBuilder_ == null) {
            if ((this.bitField0_ & 0x8) == 0x8) {
                this.sessionEntries_ = Collections.unmodifiableList((List<? extends Common$NameValuePair>)this.sessionEntries_);
                this.bitField0_ &= 0xFFFFFFF7;
            }
            PHPAgentProtobufs$HTTPRequestData._access$51902(result, this.sessionEntries_);
            if (fallThrough) {
                PHPAgentProtobufs$HTTPRequestData._access$51902(result, this.sessionEntriesBuilder_.build());
            }
        }
        else {
            PHPAgentProtobufs$HTTPRequestData._access$51902(result, this.sessionEntriesBuilder_.build());
        }
        // headers follows the same pattern with ownership bit 0x10.
        if (this.headersBuilder_ == null) {
            if ((this.bitField0_ & 0x10) == 0x10) {
                this.headers_ = Collections.unmodifiableList((List<? extends Common$NameValuePair>)this.headers_);
                this.bitField0_ &= 0xFFFFFFEF;
            }
            PHPAgentProtobufs$HTTPRequestData._access$52002(result, this.headers_);
            if (fallThrough) {
                PHPAgentProtobufs$HTTPRequestData._access$52002(result, this.headersBuilder_.build());
            }
        }
        else {
            PHPAgentProtobufs$HTTPRequestData._access$52002(result, this.headersBuilder_.build());
        }
        // cookies follows the same pattern with ownership bit 0x20.
        if (this.cookiesBuilder_ == null) {
            if ((this.bitField0_ & 0x20) == 0x20) {
                this.cookies_ = Collections.unmodifiableList((List<? extends Common$NameValuePair>)this.cookies_);
                this.bitField0_ &= 0xFFFFFFDF;
            }
            PHPAgentProtobufs$HTTPRequestData._access$52102(result, this.cookies_);
            if (fallThrough) {
                PHPAgentProtobufs$HTTPRequestData._access$52102(result, this.cookiesBuilder_.build());
            }
        }
        else {
            PHPAgentProtobufs$HTTPRequestData._access$52102(result, this.cookiesBuilder_.build());
        }
        // Builder bit 0x40 becomes message bit 0x4 and builder bit 0x80 becomes message bit 0x8.
        // Example: fromBits 0xC3 (url, sessionID, requestMethod and responseCode set) yields
        // toBits 0x1|0x2|0x4|0x8 = 0xF.
        if ((fromBits & 0x40) == 0x40) {
            toBits |= 0x4;
        }
        // The raw Object is passed, so the message receives whichever of String or ByteString the
        // builder holds at this moment.
        PHPAgentProtobufs$HTTPRequestData._access$52202(result, this.requestMethod_);
        if ((fromBits & 0x80) == 0x80) {
            toBits |= 0x8;
        }
        PHPAgentProtobufs$HTTPRequestData._access$52302(result, this.responseCode_);
        // Presence bits are stored last, after all field values are in place.
        PHPAgentProtobufs$HTTPRequestData._access$52402(result, toBits);
        // Tells the superclass the builder has produced a message, which affects how later changes
        // are reported to a parent.
        this.onBuilt();
        return result;
    }
    
    /**
     * Messages of this exact type take the typed, field-by-field merge; any other Message goes
     * through the superclass's reflective merge, which matches fields by descriptor.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder mergeFrom(final Message message) {
        if (message instanceof PHPAgentProtobufs$HTTPRequestData) {
            return this.mergeFrom((PHPAgentProtobufs$HTTPRequestData)message);
        }
        super.mergeFrom(message);
        return this;
    }
    
    /**
     * Merge rules: singular fields present in data overwrite this builder's values, repeated
     * fields are appended after the current entries, and absent singular fields leave current
     * values alone.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder mergeFrom(final PHPAgentProtobufs$HTTPRequestData data) {
        final boolean fallThrough = PHPAgentProtobufs.fallThrough;
        // Identity check against the shared default instance; it has no fields set, so merging it
        // would change nothing and the work is skipped.
        if (data == PHPAgentProtobufs$HTTPRequestData.getDefaultInstance()) {
            return this;
        }
        // Routed through the public setters so presence bits and change notification follow the
        // normal path.
        if (data.hasUrl()) {
            this.setUrl(data.getUrl());
        }
        if (data.hasSessionID()) {
            this.setSessionID(data.getSessionID());
        }
        // Each labelled block merges one repeated field; the break ends the block once the
        // plain-list branch has merged, so the builder-form code below runs only when a
        // RepeatedFieldBuilder is in use.
        mergeHttpParams: {
            if (this.httpParamsBuilder_ == null) {
                // An empty source list changes nothing, so neither form is touched and no change
                // notification is sent.
                if (!PHPAgentProtobufs$HTTPRequestData._access$51800(data).isEmpty()) {
                    // When this list is empty, the source list is adopted as-is instead of copied.
                    // Example: this builder has 0 params and data has 3; httpParams_ now refers to
                    // data's list of 3, and a later addHttpParams first copies those 3 into an
                    // ArrayList and then adds, giving 4 without touching data.
                    if (this.httpParams_.isEmpty()) {
                        this.httpParams_ = PHPAgentProtobufs$HTTPRequestData._access$51800(data);
                        // Clearing bit 0x4 records that the adopted list belongs to data and must
                        // be copied before any edit.
                        this.bitField0_ &= 0xFFFFFFFB;
                        if (fallThrough) {
                            this.ensureHttpParamsIsMutable();
                            this.httpParams_.addAll(PHPAgentProtobufs$HTTPRequestData._access$51800(data));
                        }
                    }
                    else {
                        // Both sides are non-empty: take ownership of a mutable copy, then append
                        // the source entries after the existing ones.
                        this.ensureHttpParamsIsMutable();
                        this.httpParams_.addAll(PHPAgentProtobufs$HTTPRequestData._access$51800(data));
                    }
                    this.onChanged();
                    if (!fallThrough) {
                        break mergeHttpParams;
                    }
                }
            }
            // Builder form. A non-empty source is either adopted or appended, depending on whether
            // the builder holds any entries.
            if (!PHPAgentProtobufs$HTTPRequestData._access$51800(data).isEmpty()) {
                // An empty RepeatedFieldBuilder is disposed and the field falls back to plain-list
                // form so the source list can be shared without copying each element into a nested
                // builder.
                if (this.httpParamsBuilder_.isEmpty()) {
                    this.httpParamsBuilder_.dispose();
                    this.httpParamsBuilder_ = null;
                    this.httpParams_ = PHPAgentProtobufs$HTTPRequestData._access$51800(data);
                    this.bitField0_ &= 0xFFFFFFFB;
                    // The RepeatedFieldBuilder is recreated over the adopted list only when
                    // PHPAgentProtobufs$HTTPRequestData._access$52500() returns true; otherwise
                    // the field stays in plain-list form.
                    this.httpParamsBuilder_ = (PHPAgentProtobufs$HTTPRequestData._access$52500() ? this.getHttpParamsFieldBuilder() : null);
                    if (fallThrough) {
                        this.httpParamsBuilder_.addAllMessages(PHPAgentProtobufs$HTTPRequestData._access$51800(data));
                    }
                }
                else {
                    // Non-empty builder: the source messages are appended after the current
                    // entries.
                    this.httpParamsBuilder_.addAllMessages(PHPAgentProtobufs$HTTPRequestData._access$51800(data));
                }
            }
        }
        // sessionEntries merges exactly like httpParams, with ownership bit 0x8.
        mergeSessionEntries: {
            if (this.sessionEntriesBuilder_ == null) {
                if (!PHPAgentProtobufs$HTTPRequestData._access$51900(data).isEmpty()) {
                    if (this.sessionEntries_.isEmpty()) {
                        this.sessionEntries_ = PHPAgentProtobufs$HTTPRequestData._access$51900(data);
                        this.bitField0_ &= 0xFFFFFFF7;
                        if (fallThrough) {
                            this.ensureSessionEntriesIsMutable();
                            this.sessionEntries_.addAll(PHPAgentProtobufs$HTTPRequestData._access$51900(data));
                        }
                    }
                    else {
                        this.ensureSessionEntriesIsMutable();
                        this.sessionEntries_.addAll(PHPAgentProtobufs$HTTPRequestData._access$51900(data));
                    }
                    this.onChanged();
                    if (!fallThrough) {
                        break mergeSessionEntries;
                    }
                }
            }
            if (!PHPAgentProtobufs$HTTPRequestData._access$51900(data).isEmpty()) {
                if (this.sessionEntriesBuilder_.isEmpty()) {
                    this.sessionEntriesBuilder_.dispose();
                    this.sessionEntriesBuilder_ = null;
                    this.sessionEntries_ = PHPAgentProtobufs$HTTPRequestData._access$51900(data);
                    this.bitField0_ &= 0xFFFFFFF7;
                    // The builder form is restored only when
                    // PHPAgentProtobufs$HTTPRequestData._access$52600() returns true.
                    this.sessionEntriesBuilder_ = (PHPAgentProtobufs$HTTPRequestData._access$52600() ? this.getSessionEntriesFieldBuilder() : null);
                    if (fallThrough) {
                        this.sessionEntriesBuilder_.addAllMessages(PHPAgentProtobufs$HTTPRequestData._access$51900(data));
                    }
                }
                else {
                    this.sessionEntriesBuilder_.addAllMessages(PHPAgentProtobufs$HTTPRequestData._access$51900(data));
                }
            }
        }
        // headers merges the same way, with ownership bit 0x10.
        mergeHeaders: {
            if (this.headersBuilder_ == null) {
                if (!PHPAgentProtobufs$HTTPRequestData._access$52000(data).isEmpty()) {
                    if (this.headers_.isEmpty()) {
                        this.headers_ = PHPAgentProtobufs$HTTPRequestData._access$52000(data);
                        this.bitField0_ &= 0xFFFFFFEF;
                        if (fallThrough) {
                            this.ensureHeadersIsMutable();
                            this.headers_.addAll(PHPAgentProtobufs$HTTPRequestData._access$52000(data));
                        }
                    }
                    else {
                        this.ensureHeadersIsMutable();
                        this.headers_.addAll(PHPAgentProtobufs$HTTPRequestData._access$52000(data));
                    }
                    this.onChanged();
                    if (!fallThrough) {
                        break mergeHeaders;
                    }
                }
            }
            if (!PHPAgentProtobufs$HTTPRequestData._access$52000(data).isEmpty()) {
                if (this.headersBuilder_.isEmpty()) {
                    this.headersBuilder_.dispose();
                    this.headersBuilder_ = null;
                    this.headers_ = PHPAgentProtobufs$HTTPRequestData._access$52000(data);
                    this.bitField0_ &= 0xFFFFFFEF;
                    // The builder form is restored only when
                    // PHPAgentProtobufs$HTTPRequestData._access$52700() returns true.
                    this.headersBuilder_ = (PHPAgentProtobufs$HTTPRequestData._access$52700() ? this.getHeadersFieldBuilder() : null);
                    if (fallThrough) {
                        this.headersBuilder_.addAllMessages(PHPAgentProtobufs$HTTPRequestData._access$52000(data));
                    }
                }
                else {
                    this.headersBuilder_.addAllMessages(PHPAgentProtobufs$HTTPRequestData._access$52000(data));
                }
            }
        }
        // cookies merges the same way, with ownership bit 0x20.
        mergeCookies: {
            if (this.cookiesBuilder_ == null) {
                if (!PHPAgentProtobufs$HTTPRequestData._access$52100(data).isEmpty()) {
                    if (this.cookies_.isEmpty()) {
                        this.cookies_ = PHPAgentProtobufs$HTTPRequestData._access$52100(data);
                        this.bitField0_ &= 0xFFFFFFDF;
                        if (fallThrough) {
                            this.ensureCookiesIsMutable();
                            this.cookies_.addAll(PHPAgentProtobufs$HTTPRequestData._access$52100(data));
                        }
                    }
                    else {
                        this.ensureCookiesIsMutable();
                        this.cookies_.addAll(PHPAgentProtobufs$HTTPRequestData._access$52100(data));
                    }
                    this.onChanged();
                    if (!fallThrough) {
                        break mergeCookies;
                    }
                }
            }
            if (!PHPAgentProtobufs$HTTPRequestData._access$52100(data).isEmpty()) {
                if (this.cookiesBuilder_.isEmpty()) {
                    this.cookiesBuilder_.dispose();
                    this.cookiesBuilder_ = null;
                    this.cookies_ = PHPAgentProtobufs$HTTPRequestData._access$52100(data);
                    this.bitField0_ &= 0xFFFFFFDF;
                    // The builder form is restored only when
                    // PHPAgentProtobufs$HTTPRequestData._access$52800() returns true.
                    this.cookiesBuilder_ = (PHPAgentProtobufs$HTTPRequestData._access$52800() ? this.getCookiesFieldBuilder() : null);
                    if (fallThrough) {
                        this.cookiesBuilder_.addAllMessages(PHPAgentProtobufs$HTTPRequestData._access$52100(data));
                    }
                }
                else {
                    this.cookiesBuilder_.addAllMessages(PHPAgentProtobufs$HTTPRequestData._access$52100(data));
                }
            }
        }
        // Unlike url, this bypasses setRequestMethod and copies the message's raw field, which may
        // be a String or a ByteString; the getters handle either.
        if (data.hasRequestMethod()) {
            this.bitField0_ |= 0x40;
            this.requestMethod_ = PHPAgentProtobufs$HTTPRequestData._access$52200(data);
            this.onChanged();
        }
        // Same raw copy for responseCode, setting builder bit 0x80.
        if (data.hasResponseCode()) {
            this.bitField0_ |= 0x80;
            this.responseCode_ = PHPAgentProtobufs$HTTPRequestData._access$52300(data);
            this.onChanged();
        }
        // Fields that data read from the wire but this message type does not define are carried
        // over too.
        this.mergeUnknownFields(data.getUnknownFields());
        return this;
    }
    
    /**
     * Only the presence of url is checked; the entries of the four repeated lists are not
     * inspected here.
     */
    public final boolean isInitialized() {
        return this.hasUrl();
    }
    
    /**
     * Parses a whole message from the stream, then merges it with the typed mergeFrom, so the
     * parsed fields are added on top of what the builder already holds.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder mergeFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        PHPAgentProtobufs$HTTPRequestData parsed = null;
        try {
            // parsePartialFrom does not enforce required fields, so a stream without url still
            // merges; only build rejects it later.
            parsed = PHPAgentProtobufs$HTTPRequestData.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
        }
        catch (InvalidProtocolBufferException ex) {
            // On a parse failure the exception may carry the fields read before the error; keeping
            // them lets the finally block merge that partial data before the exception propagates.
            parsed = (PHPAgentProtobufs$HTTPRequestData)ex.getUnfinishedMessage();
            // Rethrown unchanged; the caller still sees the failure even though part of the data
            // has already been merged.
            throw ex;
        }
        finally {
            // parsed remains null when no message was produced, for example when an IOException
            // other than InvalidProtocolBufferException escapes, or when the exception carries no
            // unfinished message; then nothing is merged.
            if (parsed != null) {
                this.mergeFrom(parsed);
            }
        }
        return this;
    }
    
    /**
     * Reads bit 0x1 only; the value of url_ plays no part.
     */
    public boolean hasUrl() {
        return (this.bitField0_ & 0x1) == 0x1;
    }
    
    public ByteString getUrl() {
        return this.url_;
    }
    
    /**
     * Null is refused; an empty ByteString is accepted and still marks the field as set.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder setUrl(final ByteString url_) {
        if (url_ == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 0x1;
        this.url_ = url_;
        this.onChanged();
        return this;
    }
    
    /**
     * Clears bit 0x1 and restores the default instance's value, so getUrl after this matches a
     * freshly created builder.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder clearUrl() {
        this.bitField0_ &= 0xFFFFFFFE;
        this.url_ = PHPAgentProtobufs$HTTPRequestData.getDefaultInstance().getUrl();
        this.onChanged();
        return this;
    }
    
    /**
     * Reads bit 0x2 only.
     */
    public boolean hasSessionID() {
        return (this.bitField0_ & 0x2) == 0x2;
    }
    
    public ByteString getSessionID() {
        return this.sessionID_;
    }
    
    /**
     * Null is refused before any state changes, so a failed call leaves the builder untouched.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder setSessionID(final ByteString sessionID_) {
        if (sessionID_ == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 0x2;
        this.sessionID_ = sessionID_;
        this.onChanged();
        return this;
    }
    
    /**
     * Resets to the default instance's value and clears bit 0x2.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder clearSessionID() {
        this.bitField0_ &= 0xFFFFFFFD;
        this.sessionID_ = PHPAgentProtobufs$HTTPRequestData.getDefaultInstance().getSessionID();
        this.onChanged();
        return this;
    }
    
    /**
     * Copy-on-write guard used before every in-place edit of the plain list: without bit 0x4, the
     * list may be immutable or shared with a built message or a merged source, so it is replaced
     * by a private ArrayList copy and the bit is set. Once owned, later calls do nothing.
     */
    private void ensureHttpParamsIsMutable() {
        if ((this.bitField0_ & 0x4) != 0x4) {
            this.httpParams_ = new ArrayList<Common$NameValuePair>(this.httpParams_);
            this.bitField0_ |= 0x4;
        }
    }
    
    /**
     * Plain form returns a read-only view, so callers cannot bypass ensureHttpParamsIsMutable;
     * builder form returns the RepeatedFieldBuilder's message list.
     */
    @Override
    public List<Common$NameValuePair> getHttpParamsList() {
        if (this.httpParamsBuilder_ == null) {
            return Collections.unmodifiableList((List<? extends Common$NameValuePair>)this.httpParams_);
        }
        return this.httpParamsBuilder_.getMessageList();
    }
    
    @Override
    public int getHttpParamsCount() {
        if (this.httpParamsBuilder_ == null) {
            return this.httpParams_.size();
        }
        return this.httpParamsBuilder_.getCount();
    }
    
    @Override
    public Common$NameValuePair getHttpParams(final int n) {
        if (this.httpParamsBuilder_ == null) {
            return this.httpParams_.get(n);
        }
        return this.httpParamsBuilder_.getMessage(n);
    }
    
    /**
     * Replaces the entry at n, which must already exist. The null check here covers only the
     * plain-list branch.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder setHttpParams(final int n, final Common$NameValuePair pair) {
        if (this.httpParamsBuilder_ == null) {
            if (pair == null) {
                throw new NullPointerException();
            }
            this.ensureHttpParamsIsMutable();
            // Written after ensureHttpParamsIsMutable, so a list shared with a built message is
            // never altered.
            this.httpParams_.set(n, pair);
            this.onChanged();
            // The guarded returns in this and the following list methods end the plain-list branch
            // when PHPAgentProtobufs.fallThrough is false.
            if (!PHPAgentProtobufs.fallThrough) {
                return this;
            }
        }
        this.httpParamsBuilder_.setMessage(n, pair);
        return this;
    }
    
    /**
     * The nested builder is built at call time, so later edits to that builder do not reach this
     * list.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder setHttpParams(final int n, final Common$NameValuePair$Builder builder) {
        if (this.httpParamsBuilder_ == null) {
            this.ensureHttpParamsIsMutable();
            this.httpParams_.set(n, builder.build());
            this.onChanged();
            if (!PHPAgentProtobufs.fallThrough) {
                return this;
            }
        }
        this.httpParamsBuilder_.setMessage(n, builder.build());
        return this;
    }
    
    /**
     * Appends after the current last entry, which becomes index count minus 1.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder addHttpParams(final Common$NameValuePair pair) {
        if (this.httpParamsBuilder_ == null) {
            if (pair == null) {
                throw new NullPointerException();
            }
            this.ensureHttpParamsIsMutable();
            this.httpParams_.add(pair);
            this.onChanged();
            if (!PHPAgentProtobufs.fallThrough) {
                return this;
            }
        }
        this.httpParamsBuilder_.addMessage(pair);
        return this;
    }
    
    /**
     * Inserts at n and shifts later entries up by one; n may range from 0 to the current count,
     * where count means appending.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder addHttpParams(final int n, final Common$NameValuePair pair) {
        if (this.httpParamsBuilder_ == null) {
            if (pair == null) {
                throw new NullPointerException();
            }
            this.ensureHttpParamsIsMutable();
            this.httpParams_.add(n, pair);
            this.onChanged();
            if (!PHPAgentProtobufs.fallThrough) {
                return this;
            }
        }
        this.httpParamsBuilder_.addMessage(n, pair);
        return this;
    }
    
    /**
     * Builds the given builder at call time and appends the result.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder addHttpParams(final Common$NameValuePair$Builder builder) {
        if (this.httpParamsBuilder_ == null) {
            this.ensureHttpParamsIsMutable();
            this.httpParams_.add(builder.build());
            this.onChanged();
            if (!PHPAgentProtobufs.fallThrough) {
                return this;
            }
        }
        this.httpParamsBuilder_.addMessage(builder.build());
        return this;
    }
    
    /**
     * Inserts the built message at n, shifting later entries up.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder addHttpParams(final int n, final Common$NameValuePair$Builder builder) {
        if (this.httpParamsBuilder_ == null) {
            this.ensureHttpParamsIsMutable();
            this.httpParams_.add(n, builder.build());
            this.onChanged();
            if (!PHPAgentProtobufs.fallThrough) {
                return this;
            }
        }
        this.httpParamsBuilder_.addMessage(n, builder.build());
        return this;
    }
    
    /**
     * Appends every element in iteration order through the superclass helper, after taking
     * ownership of the list.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder addAllHttpParams(final Iterable<? extends Common$NameValuePair> iterable) {
        if (this.httpParamsBuilder_ == null) {
            this.ensureHttpParamsIsMutable();
            GeneratedMessage.Builder.addAll(iterable, this.httpParams_);
            this.onChanged();
            if (!PHPAgentProtobufs.fallThrough) {
                return this;
            }
        }
        this.httpParamsBuilder_.addAllMessages(iterable);
        return this;
    }
    
    /**
     * Replaces the list with an empty immutable one instead of emptying it, which avoids editing a
     * list still shared with a built message; the ownership bit is cleared to match.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder clearHttpParams() {
        if (this.httpParamsBuilder_ == null) {
            this.httpParams_ = Collections.emptyList();
            this.bitField0_ &= 0xFFFFFFFB;
            this.onChanged();
            if (!PHPAgentProtobufs.fallThrough) {
                return this;
            }
        }
        this.httpParamsBuilder_.clear();
        return this;
    }
    
    /**
     * Removes the entry at n and shifts later entries down by one.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder removeHttpParams(final int n) {
        if (this.httpParamsBuilder_ == null) {
            this.ensureHttpParamsIsMutable();
            this.httpParams_.remove(n);
            this.onChanged();
            if (!PHPAgentProtobufs.fallThrough) {
                return this;
            }
        }
        this.httpParamsBuilder_.remove(n);
        return this;
    }
    
    /**
     * Forces the field into builder form for good; the returned nested builder stays linked, so
     * edits to it appear in later builds.
     */
    public Common$NameValuePair$Builder getHttpParamsBuilder(final int n) {
        return this.getHttpParamsFieldBuilder().getBuilder(n);
    }
    
    /**
     * Plain form returns the stored message itself; builder form may return a live nested builder
     * rather than a built message.
     */
    @Override
    public Common$NameValuePairOrBuilder getHttpParamsOrBuilder(final int n) {
        if (this.httpParamsBuilder_ == null) {
            return this.httpParams_.get(n);
        }
        return this.httpParamsBuilder_.getMessageOrBuilder(n);
    }
    
    /**
     * Same choice of form as getHttpParamsOrBuilder, applied to the whole list.
     */
    @Override
    public List<? extends Common$NameValuePairOrBuilder> getHttpParamsOrBuilderList() {
        if (this.httpParamsBuilder_ != null) {
            return this.httpParamsBuilder_.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList((List<? extends Common$NameValuePairOrBuilder>)this.httpParams_);
    }
    
    /**
     * Appends a default entry and returns its nested builder, switching the field to builder form
     * first.
     */
    public Common$NameValuePair$Builder addHttpParamsBuilder() {
        return this.getHttpParamsFieldBuilder().addBuilder(Common$NameValuePair.getDefaultInstance());
    }
    
    /**
     * Inserts a default entry at n and returns its nested builder.
     */
    public Common$NameValuePair$Builder addHttpParamsBuilder(final int n) {
        return this.getHttpParamsFieldBuilder().addBuilder(n, Common$NameValuePair.getDefaultInstance());
    }
    
    /**
     * Returns builders for every entry, converting the field to builder form.
     */
    public List<Common$NameValuePair$Builder> getHttpParamsBuilderList() {
        return this.getHttpParamsFieldBuilder().getBuilderList();
    }
    
    /**
     * Creates the RepeatedFieldBuilder on first use, seeding it with the current list and with
     * whether bit 0x4 says this builder owns that list, so the RepeatedFieldBuilder knows whether
     * it must copy before editing.
     */
    private RepeatedFieldBuilder<Common$NameValuePair, Common$NameValuePair$Builder, Common$NameValuePairOrBuilder> getHttpParamsFieldBuilder() {
        if (this.httpParamsBuilder_ == null) {
            this.httpParamsBuilder_ = new RepeatedFieldBuilder<Common$NameValuePair, Common$NameValuePair$Builder, Common$NameValuePairOrBuilder>(this.httpParams_, (this.bitField0_ & 0x4) == 0x4, this.getParentForChildren(), this.isClean());
            // The list field is nulled so that only the RepeatedFieldBuilder holds the entries
            // from now on; every accessor checks httpParamsBuilder_ first and never reads this
            // null.
            this.httpParams_ = null;
        }
        return this.httpParamsBuilder_;
    }
    
    /**
     * Copy-on-write guard for sessionEntries: copies the list into a private ArrayList and sets
     * bit 0x8 unless that bit is already set.
     */
    private void ensureSessionEntriesIsMutable() {
        if ((this.bitField0_ & 0x8) != 0x8) {
            this.sessionEntries_ = new ArrayList<Common$NameValuePair>(this.sessionEntries_);
            this.bitField0_ |= 0x8;
        }
    }
    
    /**
     * Read-only view in plain form, the RepeatedFieldBuilder's list in builder form.
     */
    @Override
    public List<Common$NameValuePair> getSessionEntriesList() {
        if (this.sessionEntriesBuilder_ == null) {
            return Collections.unmodifiableList((List<? extends Common$NameValuePair>)this.sessionEntries_);
        }
        return this.sessionEntriesBuilder_.getMessageList();
    }
    
    /**
     * Counts whichever form is currently live.
     */
    @Override
    public int getSessionEntriesCount() {
        if (this.sessionEntriesBuilder_ == null) {
            return this.sessionEntries_.size();
        }
        return this.sessionEntriesBuilder_.getCount();
    }
    
    /**
     * Valid indexes run from 0 to getSessionEntriesCount() minus 1.
     */
    @Override
    public Common$NameValuePair getSessionEntries(final int n) {
        if (this.sessionEntriesBuilder_ == null) {
            return this.sessionEntries_.get(n);
        }
        return this.sessionEntriesBuilder_.getMessage(n);
    }
    
    /**
     * Replaces an existing entry; null is refused in the plain-list branch.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder setSessionEntries(final int n, final Common$NameValuePair pair) {
        if (this.sessionEntriesBuilder_ == null) {
            if (pair == null) {
                throw new NullPointerException();
            }
            this.ensureSessionEntriesIsMutable();
            this.sessionEntries_.set(n, pair);
            this.onChanged();
            if (!PHPAgentProtobufs.fallThrough) {
                return this;
            }
        }
        this.sessionEntriesBuilder_.setMessage(n, pair);
        return this;
    }
    
    /**
     * The nested builder is built once at call time; later changes to it are not seen here.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder setSessionEntries(final int n, final Common$NameValuePair$Builder builder) {
        if (this.sessionEntriesBuilder_ == null) {
            this.ensureSessionEntriesIsMutable();
            this.sessionEntries_.set(n, builder.build());
            this.onChanged();
            if (!PHPAgentProtobufs.fallThrough) {
                return this;
            }
        }
        this.sessionEntriesBuilder_.setMessage(n, builder.build());
        return this;
    }
    
    /**
     * Appends the entry at the end of the list.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder addSessionEntries(final Common$NameValuePair pair) {
        if (this.sessionEntriesBuilder_ == null) {
            if (pair == null) {
                throw new NullPointerException();
            }
            this.ensureSessionEntriesIsMutable();
            this.sessionEntries_.add(pair);
            this.onChanged();
            if (!PHPAgentProtobufs.fallThrough) {
                return this;
            }
        }
        this.sessionEntriesBuilder_.addMessage(pair);
        return this;
    }
    
    /**
     * Inserts at n, shifting later entries; n equal to the count appends.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder addSessionEntries(final int n, final Common$NameValuePair pair) {
        if (this.sessionEntriesBuilder_ == null) {
            if (pair == null) {
                throw new NullPointerException();
            }
            this.ensureSessionEntriesIsMutable();
            this.sessionEntries_.add(n, pair);
            this.onChanged();
            if (!PHPAgentProtobufs.fallThrough) {
                return this;
            }
        }
        this.sessionEntriesBuilder_.addMessage(n, pair);
        return this;
    }
    
    /**
     * Builds the argument and appends the result.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder addSessionEntries(final Common$NameValuePair$Builder builder) {
        if (this.sessionEntriesBuilder_ == null) {
            this.ensureSessionEntriesIsMutable();
            this.sessionEntries_.add(builder.build());
            this.onChanged();
            if (!PHPAgentProtobufs.fallThrough) {
                return this;
            }
        }
        this.sessionEntriesBuilder_.addMessage(builder.build());
        return this;
    }
    
    /**
     * Builds the argument and inserts it at n.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder addSessionEntries(final int n, final Common$NameValuePair$Builder builder) {
        if (this.sessionEntriesBuilder_ == null) {
            this.ensureSessionEntriesIsMutable();
            this.sessionEntries_.add(n, builder.build());
            this.onChanged();
            if (!PHPAgentProtobufs.fallThrough) {
                return this;
            }
        }
        this.sessionEntriesBuilder_.addMessage(n, builder.build());
        return this;
    }
    
    /**
     * Appends every element of the iterable in order after taking ownership of the list.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder addAllSessionEntries(final Iterable<? extends Common$NameValuePair> iterable) {
        if (this.sessionEntriesBuilder_ == null) {
            this.ensureSessionEntriesIsMutable();
            GeneratedMessage.Builder.addAll(iterable, this.sessionEntries_);
            this.onChanged();
            if (!PHPAgentProtobufs.fallThrough) {
                return this;
            }
        }
        this.sessionEntriesBuilder_.addAllMessages(iterable);
        return this;
    }
    
    /**
     * Swaps in an empty immutable list and clears bit 0x8 rather than emptying a possibly shared
     * list.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder clearSessionEntries() {
        if (this.sessionEntriesBuilder_ == null) {
            this.sessionEntries_ = Collections.emptyList();
            this.bitField0_ &= 0xFFFFFFF7;
            this.onChanged();
            if (!PHPAgentProtobufs.fallThrough) {
                return this;
            }
        }
        this.sessionEntriesBuilder_.clear();
        return this;
    }
    
    /**
     * Removes the entry at n; later entries move down by one.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder removeSessionEntries(final int n) {
        if (this.sessionEntriesBuilder_ == null) {
            this.ensureSessionEntriesIsMutable();
            this.sessionEntries_.remove(n);
            this.onChanged();
            if (!PHPAgentProtobufs.fallThrough) {
                return this;
            }
        }
        this.sessionEntriesBuilder_.remove(n);
        return this;
    }
    
    /**
     * Switches sessionEntries to builder form and returns the live nested builder at n.
     */
    public Common$NameValuePair$Builder getSessionEntriesBuilder(final int n) {
        return this.getSessionEntriesFieldBuilder().getBuilder(n);
    }
    
    /**
     * In builder form this may be a nested builder rather than a built message.
     */
    @Override
    public Common$NameValuePairOrBuilder getSessionEntriesOrBuilder(final int n) {
        if (this.sessionEntriesBuilder_ == null) {
            return this.sessionEntries_.get(n);
        }
        return this.sessionEntriesBuilder_.getMessageOrBuilder(n);
    }
    
    /**
     * List counterpart of getSessionEntriesOrBuilder.
     */
    @Override
    public List<? extends Common$NameValuePairOrBuilder> getSessionEntriesOrBuilderList() {
        if (this.sessionEntriesBuilder_ != null) {
            return this.sessionEntriesBuilder_.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList((List<? extends Common$NameValuePairOrBuilder>)this.sessionEntries_);
    }
    
    /**
     * Appends a default entry in builder form and returns its builder.
     */
    public Common$NameValuePair$Builder addSessionEntriesBuilder() {
        return this.getSessionEntriesFieldBuilder().addBuilder(Common$NameValuePair.getDefaultInstance());
    }
    
    /**
     * Inserts a default entry at n in builder form and returns its builder.
     */
    public Common$NameValuePair$Builder addSessionEntriesBuilder(final int n) {
        return this.getSessionEntriesFieldBuilder().addBuilder(n, Common$NameValuePair.getDefaultInstance());
    }
    
    /**
     * Converts the field to builder form and returns a builder per entry.
     */
    public List<Common$NameValuePair$Builder> getSessionEntriesBuilderList() {
        return this.getSessionEntriesFieldBuilder().getBuilderList();
    }
    
    /**
     * Lazily creates the RepeatedFieldBuilder from the current list, passing bit 0x8 as the
     * ownership flag, then nulls the list so only one store is live.
     */
    private RepeatedFieldBuilder<Common$NameValuePair, Common$NameValuePair$Builder, Common$NameValuePairOrBuilder> getSessionEntriesFieldBuilder() {
        if (this.sessionEntriesBuilder_ == null) {
            this.sessionEntriesBuilder_ = new RepeatedFieldBuilder<Common$NameValuePair, Common$NameValuePair$Builder, Common$NameValuePairOrBuilder>(this.sessionEntries_, (this.bitField0_ & 0x8) == 0x8, this.getParentForChildren(), this.isClean());
            this.sessionEntries_ = null;
        }
        return this.sessionEntriesBuilder_;
    }
    
    /**
     * Copy-on-write guard for headers, keyed on bit 0x10.
     */
    private void ensureHeadersIsMutable() {
        if ((this.bitField0_ & 0x10) != 0x10) {
            this.headers_ = new ArrayList<Common$NameValuePair>(this.headers_);
            this.bitField0_ |= 0x10;
        }
    }
    
    /**
     * Read-only view in plain form so edits must go through the setters.
     */
    @Override
    public List<Common$NameValuePair> getHeadersList() {
        if (this.headersBuilder_ == null) {
            return Collections.unmodifiableList((List<? extends Common$NameValuePair>)this.headers_);
        }
        return this.headersBuilder_.getMessageList();
    }
    
    /**
     * Counts the live form of the headers field.
     */
    @Override
    public int getHeadersCount() {
        if (this.headersBuilder_ == null) {
            return this.headers_.size();
        }
        return this.headersBuilder_.getCount();
    }
    
    /**
     * Index must lie within 0 to getHeadersCount() minus 1.
     */
    @Override
    public Common$NameValuePair getHeaders(final int n) {
        if (this.headersBuilder_ == null) {
            return this.headers_.get(n);
        }
        return this.headersBuilder_.getMessage(n);
    }
    
    /**
     * Replaces an existing header entry; null is refused in the plain-list branch.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder setHeaders(final int n, final Common$NameValuePair pair) {
        if (this.headersBuilder_ == null) {
            if (pair == null) {
                throw new NullPointerException();
            }
            this.ensureHeadersIsMutable();
            this.headers_.set(n, pair);
            this.onChanged();
            if (!PHPAgentProtobufs.fallThrough) {
                return this;
            }
        }
        this.headersBuilder_.setMessage(n, pair);
        return this;
    }
    
    /**
     * Builds the argument now and stores the result at n.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder setHeaders(final int n, final Common$NameValuePair$Builder builder) {
        if (this.headersBuilder_ == null) {
            this.ensureHeadersIsMutable();
            this.headers_.set(n, builder.build());
            this.onChanged();
            if (!PHPAgentProtobufs.fallThrough) {
                return this;
            }
        }
        this.headersBuilder_.setMessage(n, builder.build());
        return this;
    }
    
    /**
     * Appends at the end of the headers list.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder addHeaders(final Common$NameValuePair pair) {
        if (this.headersBuilder_ == null) {
            if (pair == null) {
                throw new NullPointerException();
            }
            this.ensureHeadersIsMutable();
            this.headers_.add(pair);
            this.onChanged();
            if (!PHPAgentProtobufs.fallThrough) {
                return this;
            }
        }
        this.headersBuilder_.addMessage(pair);
        return this;
    }
    
    /**
     * Inserts at n, where n may be anything from 0 up to the current count.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder addHeaders(final int n, final Common$NameValuePair pair) {
        if (this.headersBuilder_ == null) {
            if (pair == null) {
                throw new NullPointerException();
            }
            this.ensureHeadersIsMutable();
            this.headers_.add(n, pair);
            this.onChanged();
            if (!PHPAgentProtobufs.fallThrough) {
                return this;
            }
        }
        this.headersBuilder_.addMessage(n, pair);
        return this;
    }
    
    /**
     * Builds the argument and appends it.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder addHeaders(final Common$NameValuePair$Builder builder) {
        if (this.headersBuilder_ == null) {
            this.ensureHeadersIsMutable();
            this.headers_.add(builder.build());
            this.onChanged();
            if (!PHPAgentProtobufs.fallThrough) {
                return this;
            }
        }
        this.headersBuilder_.addMessage(builder.build());
        return this;
    }
    
    /**
     * Builds the argument and inserts it at n.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder addHeaders(final int n, final Common$NameValuePair$Builder builder) {
        if (this.headersBuilder_ == null) {
            this.ensureHeadersIsMutable();
            this.headers_.add(n, builder.build());
            this.onChanged();
            if (!PHPAgentProtobufs.fallThrough) {
                return this;
            }
        }
        this.headersBuilder_.addMessage(n, builder.build());
        return this;
    }
    
    /**
     * Appends all elements in iteration order.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder addAllHeaders(final Iterable<? extends Common$NameValuePair> iterable) {
        if (this.headersBuilder_ == null) {
            this.ensureHeadersIsMutable();
            GeneratedMessage.Builder.addAll(iterable, this.headers_);
            this.onChanged();
            if (!PHPAgentProtobufs.fallThrough) {
                return this;
            }
        }
        this.headersBuilder_.addAllMessages(iterable);
        return this;
    }
    
    /**
     * Replaces the list with an empty immutable one and clears bit 0x10, leaving any shared list
     * unchanged.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder clearHeaders() {
        if (this.headersBuilder_ == null) {
            this.headers_ = Collections.emptyList();
            this.bitField0_ &= 0xFFFFFFEF;
            this.onChanged();
            if (!PHPAgentProtobufs.fallThrough) {
                return this;
            }
        }
        this.headersBuilder_.clear();
        return this;
    }
    
    /**
     * Removes the header at n.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder removeHeaders(final int n) {
        if (this.headersBuilder_ == null) {
            this.ensureHeadersIsMutable();
            this.headers_.remove(n);
            this.onChanged();
            if (!PHPAgentProtobufs.fallThrough) {
                return this;
            }
        }
        this.headersBuilder_.remove(n);
        return this;
    }
    
    /**
     * Moves headers into builder form and returns the live builder at n.
     */
    public Common$NameValuePair$Builder getHeadersBuilder(final int n) {
        return this.getHeadersFieldBuilder().getBuilder(n);
    }
    
    /**
     * Returns a stored message in plain form or a live nested builder in builder form.
     */
    @Override
    public Common$NameValuePairOrBuilder getHeadersOrBuilder(final int n) {
        if (this.headersBuilder_ == null) {
            return this.headers_.get(n);
        }
        return this.headersBuilder_.getMessageOrBuilder(n);
    }
    
    /**
     * Whole-list counterpart of getHeadersOrBuilder.
     */
    @Override
    public List<? extends Common$NameValuePairOrBuilder> getHeadersOrBuilderList() {
        if (this.headersBuilder_ != null) {
            return this.headersBuilder_.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList((List<? extends Common$NameValuePairOrBuilder>)this.headers_);
    }
    
    /**
     * Appends a default header entry in builder form.
     */
    public Common$NameValuePair$Builder addHeadersBuilder() {
        return this.getHeadersFieldBuilder().addBuilder(Common$NameValuePair.getDefaultInstance());
    }
    
    /**
     * Inserts a default header entry at n in builder form.
     */
    public Common$NameValuePair$Builder addHeadersBuilder(final int n) {
        return this.getHeadersFieldBuilder().addBuilder(n, Common$NameValuePair.getDefaultInstance());
    }
    
    /**
     * Converts headers to builder form and returns every nested builder.
     */
    public List<Common$NameValuePair$Builder> getHeadersBuilderList() {
        return this.getHeadersFieldBuilder().getBuilderList();
    }
    
    /**
     * First call moves the headers list into a new RepeatedFieldBuilder, passing bit 0x10 as
     * ownership, and nulls headers_.
     */
    private RepeatedFieldBuilder<Common$NameValuePair, Common$NameValuePair$Builder, Common$NameValuePairOrBuilder> getHeadersFieldBuilder() {
        if (this.headersBuilder_ == null) {
            this.headersBuilder_ = new RepeatedFieldBuilder<Common$NameValuePair, Common$NameValuePair$Builder, Common$NameValuePairOrBuilder>(this.headers_, (this.bitField0_ & 0x10) == 0x10, this.getParentForChildren(), this.isClean());
            this.headers_ = null;
        }
        return this.headersBuilder_;
    }
    
    /**
     * Copy-on-write guard for cookies, keyed on bit 0x20.
     */
    private void ensureCookiesIsMutable() {
        if ((this.bitField0_ & 0x20) != 0x20) {
            this.cookies_ = new ArrayList<Common$NameValuePair>(this.cookies_);
            this.bitField0_ |= 0x20;
        }
    }
    
    /**
     * Read-only view in plain form; the builder's list otherwise.
     */
    @Override
    public List<Common$NameValuePair> getCookiesList() {
        if (this.cookiesBuilder_ == null) {
            return Collections.unmodifiableList((List<? extends Common$NameValuePair>)this.cookies_);
        }
        return this.cookiesBuilder_.getMessageList();
    }
    
    /**
     * Counts the live form of the cookies field.
     */
    @Override
    public int getCookiesCount() {
        if (this.cookiesBuilder_ == null) {
            return this.cookies_.size();
        }
        return this.cookiesBuilder_.getCount();
    }
    
    /**
     * Index must lie within 0 to getCookiesCount() minus 1.
     */
    @Override
    public Common$NameValuePair getCookies(final int n) {
        if (this.cookiesBuilder_ == null) {
            return this.cookies_.get(n);
        }
        return this.cookiesBuilder_.getMessage(n);
    }
    
    /**
     * Replaces an existing cookie entry; null is refused in the plain-list branch.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder setCookies(final int n, final Common$NameValuePair pair) {
        if (this.cookiesBuilder_ == null) {
            if (pair == null) {
                throw new NullPointerException();
            }
            this.ensureCookiesIsMutable();
            this.cookies_.set(n, pair);
            this.onChanged();
            if (!PHPAgentProtobufs.fallThrough) {
                return this;
            }
        }
        this.cookiesBuilder_.setMessage(n, pair);
        return this;
    }
    
    /**
     * Builds the argument at call time and stores the result at n.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder setCookies(final int n, final Common$NameValuePair$Builder builder) {
        if (this.cookiesBuilder_ == null) {
            this.ensureCookiesIsMutable();
            this.cookies_.set(n, builder.build());
            this.onChanged();
            if (!PHPAgentProtobufs.fallThrough) {
                return this;
            }
        }
        this.cookiesBuilder_.setMessage(n, builder.build());
        return this;
    }
    
    /**
     * Appends a cookie at the end.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder addCookies(final Common$NameValuePair pair) {
        if (this.cookiesBuilder_ == null) {
            if (pair == null) {
                throw new NullPointerException();
            }
            this.ensureCookiesIsMutable();
            this.cookies_.add(pair);
            this.onChanged();
            if (!PHPAgentProtobufs.fallThrough) {
                return this;
            }
        }
        this.cookiesBuilder_.addMessage(pair);
        return this;
    }
    
    /**
     * Inserts at n; n equal to the current count appends.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder addCookies(final int n, final Common$NameValuePair pair) {
        if (this.cookiesBuilder_ == null) {
            if (pair == null) {
                throw new NullPointerException();
            }
            this.ensureCookiesIsMutable();
            this.cookies_.add(n, pair);
            this.onChanged();
            if (!PHPAgentProtobufs.fallThrough) {
                return this;
            }
        }
        this.cookiesBuilder_.addMessage(n, pair);
        return this;
    }
    
    /**
     * Builds the argument and appends it.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder addCookies(final Common$NameValuePair$Builder builder) {
        if (this.cookiesBuilder_ == null) {
            this.ensureCookiesIsMutable();
            this.cookies_.add(builder.build());
            this.onChanged();
            if (!PHPAgentProtobufs.fallThrough) {
                return this;
            }
        }
        this.cookiesBuilder_.addMessage(builder.build());
        return this;
    }
    
    /**
     * Builds the argument and inserts it at n.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder addCookies(final int n, final Common$NameValuePair$Builder builder) {
        if (this.cookiesBuilder_ == null) {
            this.ensureCookiesIsMutable();
            this.cookies_.add(n, builder.build());
            this.onChanged();
            if (!PHPAgentProtobufs.fallThrough) {
                return this;
            }
        }
        this.cookiesBuilder_.addMessage(n, builder.build());
        return this;
    }
    
    /**
     * Appends all elements after taking ownership of the list.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder addAllCookies(final Iterable<? extends Common$NameValuePair> iterable) {
        if (this.cookiesBuilder_ == null) {
            this.ensureCookiesIsMutable();
            GeneratedMessage.Builder.addAll(iterable, this.cookies_);
            this.onChanged();
            if (!PHPAgentProtobufs.fallThrough) {
                return this;
            }
        }
        this.cookiesBuilder_.addAllMessages(iterable);
        return this;
    }
    
    /**
     * Swaps in an empty immutable list and clears bit 0x20 rather than emptying a possibly shared
     * list.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder clearCookies() {
        if (this.cookiesBuilder_ == null) {
            this.cookies_ = Collections.emptyList();
            this.bitField0_ &= 0xFFFFFFDF;
            this.onChanged();
            if (!PHPAgentProtobufs.fallThrough) {
                return this;
            }
        }
        this.cookiesBuilder_.clear();
        return this;
    }
    
    /**
     * Removes the cookie at n; later entries shift down.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder removeCookies(final int n) {
        if (this.cookiesBuilder_ == null) {
            this.ensureCookiesIsMutable();
            this.cookies_.remove(n);
            this.onChanged();
            if (!PHPAgentProtobufs.fallThrough) {
                return this;
            }
        }
        this.cookiesBuilder_.remove(n);
        return this;
    }
    
    /**
     * Switches cookies to builder form and returns the live builder at n.
     */
    public Common$NameValuePair$Builder getCookiesBuilder(final int n) {
        return this.getCookiesFieldBuilder().getBuilder(n);
    }
    
    /**
     * Stored message in plain form, possibly a nested builder in builder form.
     */
    @Override
    public Common$NameValuePairOrBuilder getCookiesOrBuilder(final int n) {
        if (this.cookiesBuilder_ == null) {
            return this.cookies_.get(n);
        }
        return this.cookiesBuilder_.getMessageOrBuilder(n);
    }
    
    /**
     * Whole-list counterpart of getCookiesOrBuilder.
     */
    @Override
    public List<? extends Common$NameValuePairOrBuilder> getCookiesOrBuilderList() {
        if (this.cookiesBuilder_ != null) {
            return this.cookiesBuilder_.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList((List<? extends Common$NameValuePairOrBuilder>)this.cookies_);
    }
    
    /**
     * Appends a default cookie entry in builder form and returns its builder.
     */
    public Common$NameValuePair$Builder addCookiesBuilder() {
        return this.getCookiesFieldBuilder().addBuilder(Common$NameValuePair.getDefaultInstance());
    }
    
    /**
     * Inserts a default cookie entry at n in builder form.
     */
    public Common$NameValuePair$Builder addCookiesBuilder(final int n) {
        return this.getCookiesFieldBuilder().addBuilder(n, Common$NameValuePair.getDefaultInstance());
    }
    
    /**
     * Converts cookies to builder form and returns every nested builder.
     */
    public List<Common$NameValuePair$Builder> getCookiesBuilderList() {
        return this.getCookiesFieldBuilder().getBuilderList();
    }
    
    /**
     * First call hands cookies_ to a new RepeatedFieldBuilder with bit 0x20 as the ownership flag,
     * then nulls the list.
     */
    private RepeatedFieldBuilder<Common$NameValuePair, Common$NameValuePair$Builder, Common$NameValuePairOrBuilder> getCookiesFieldBuilder() {
        if (this.cookiesBuilder_ == null) {
            this.cookiesBuilder_ = new RepeatedFieldBuilder<Common$NameValuePair, Common$NameValuePair$Builder, Common$NameValuePairOrBuilder>(this.cookies_, (this.bitField0_ & 0x20) == 0x20, this.getParentForChildren(), this.isClean());
            this.cookies_ = null;
        }
        return this.cookiesBuilder_;
    }
    
    /**
     * Reads bit 0x40 only; the stored value may be the empty default even when set.
     */
    public boolean hasRequestMethod() {
        return (this.bitField0_ & 0x40) == 0x40;
    }
    
    /**
     * A ByteString is decoded as UTF-8 and the String is cached back into the field, so repeated
     * calls decode only once until the bytes getter switches it back.
     */
    public String getRequestMethod() {
        final Object requestMethod_ = this.requestMethod_;
        if (!(requestMethod_ instanceof String)) {
            final String s = ((ByteString)requestMethod_).toStringUtf8();
            this.requestMethod_ = s;
            return s;
        }
        return (String)requestMethod_;
    }
    
    /**
     * Inverse of getRequestMethod: a String is encoded to UTF-8 and the ByteString is cached, so
     * alternating calls convert each time the form changes.
     */
    public ByteString getRequestMethodBytes() {
        final Object requestMethod_ = this.requestMethod_;
        if (requestMethod_ instanceof String) {
            final ByteString bytes = ByteString.copyFromUtf8((String)requestMethod_);
            this.requestMethod_ = bytes;
            return bytes;
        }
        return (ByteString)requestMethod_;
    }
    
    /**
     * Null is refused; the String is stored unchanged and marks bit 0x40.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder setRequestMethod(final String requestMethod_) {
        if (requestMethod_ == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 0x40;
        this.requestMethod_ = requestMethod_;
        this.onChanged();
        return this;
    }
    
    /**
     * Restores the default instance's value and clears bit 0x40.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder clearRequestMethod() {
        this.bitField0_ &= 0xFFFFFFBF;
        this.requestMethod_ = PHPAgentProtobufs$HTTPRequestData.getDefaultInstance().getRequestMethod();
        this.onChanged();
        return this;
    }
    
    /**
     * Stores the bytes unchanged and sets bit 0x40; they are decoded as UTF-8 only when
     * getRequestMethod is next called.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder setRequestMethodBytes(final ByteString requestMethod_) {
        if (requestMethod_ == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 0x40;
        this.requestMethod_ = requestMethod_;
        this.onChanged();
        return this;
    }
    
    /**
     * Reads bit 0x80 only.
     */
    public boolean hasResponseCode() {
        return (this.bitField0_ & 0x80) == 0x80;
    }
    
    /**
     * Decodes a stored ByteString as UTF-8 and caches the String, like getRequestMethod.
     */
    public String getResponseCode() {
        final Object responseCode_ = this.responseCode_;
        if (!(responseCode_ instanceof String)) {
            final String s = ((ByteString)responseCode_).toStringUtf8();
            this.responseCode_ = s;
            return s;
        }
        return (String)responseCode_;
    }
    
    /**
     * Encodes a stored String as UTF-8 and caches the ByteString.
     */
    public ByteString getResponseCodeBytes() {
        final Object responseCode_ = this.responseCode_;
        if (responseCode_ instanceof String) {
            final ByteString bytes = ByteString.copyFromUtf8((String)responseCode_);
            this.responseCode_ = bytes;
            return bytes;
        }
        return (ByteString)responseCode_;
    }
    
    /**
     * Null is refused before the bit is set, so a failed call changes nothing.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder setResponseCode(final String responseCode_) {
        if (responseCode_ == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 0x80;
        this.responseCode_ = responseCode_;
        this.onChanged();
        return this;
    }
    
    /**
     * Restores the default instance's value and clears bit 0x80.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder clearResponseCode() {
        this.bitField0_ &= 0xFFFFFF7F;
        this.responseCode_ = PHPAgentProtobufs$HTTPRequestData.getDefaultInstance().getResponseCode();
        this.onChanged();
        return this;
    }
    
    /**
     * Stores the bytes unchanged and sets bit 0x80; conversion to String waits for
     * getResponseCode.
     */
    public PHPAgentProtobufs$HTTPRequestData$Builder setResponseCodeBytes(final ByteString responseCode_) {
        if (responseCode_ == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 0x80;
        this.responseCode_ = responseCode_;
        this.onChanged();
        return this;
    }
    
    /**
     * Static entry point that returns a fresh builder from create().
     */
    static PHPAgentProtobufs$HTTPRequestData$Builder _access$51200() {
        return create();
    }
    
    /**
     * Delegates to the parent-taking constructor, so the resulting builder reports its changes to
     * that parent.
     */
    PHPAgentProtobufs$HTTPRequestData$Builder(final GeneratedMessage.BuilderParent parent, final PHPAgentProtobufs$1 marker) {
        this(parent);
    }
}
