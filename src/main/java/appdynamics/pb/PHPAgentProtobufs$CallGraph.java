/*
 * Holds an immutable list of CallElement messages under field 1 and converts it to and from the
 * protobuf wire format. Parsing goes through the static PARSER to the private stream constructor,
 * which collects elements into a list that is made unmodifiable before the message is returned.
 * Serialization first computes and caches the total size, then writes each element as a
 * length-delimited field, followed by any unknown fields kept from parsing. Builders are created
 * with newBuilder and filled with mergeFrom. Package-level static accessors read and replace the
 * element list.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PHPAgentProtobufs$CallGraph extends GeneratedMessage
        implements PHPAgentProtobufs$CallGraphOrBuilder {
    public static final int CALLELEMENTS_FIELD_NUMBER = 1;
    /**
     * Starts as an empty list via initFields, so a message with no elements reports a count of 0
     * rather than failing on size or iteration.
     */
    private List<PHPAgentProtobufs$CallElement> callElements_;
    /**
     * Holds wire fields this schema does not define. writeTo writes them back, so a
     * parse-then-write round trip keeps them.
     */
    private final UnknownFieldSet unknownFields;
    public static Parser<PHPAgentProtobufs$CallGraph> PARSER = new PHPAgentProtobufs$CallGraph$1();
    private static final PHPAgentProtobufs$CallGraph defaultInstance;
    /**
     * Caches isInitialized: -1 means not yet computed, 0 means false and 1 means true. Caching
     * holds because the fields are not reassigned by this class after construction.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until getSerializedSize first runs. After that the stored byte count is returned
     * without walking the list again.
     */
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;

    /**
     * Takes only the unknown fields from the builder. The element list is not assigned here.
     */
    private PHPAgentProtobufs$CallGraph(final GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance. The boolean is never read, and the static block supplies
     * the empty list by calling initFields.
     */
    private PHPAgentProtobufs$CallGraph(final boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static PHPAgentProtobufs$CallGraph getDefaultInstance() {
        return PHPAgentProtobufs$CallGraph.defaultInstance;
    }

    @Override
    public PHPAgentProtobufs$CallGraph getDefaultInstanceForType() {
        return PHPAgentProtobufs$CallGraph.defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    // The guard flag is a static switch that cuts the parse loop short when set.
    private PHPAgentProtobufs$CallGraph(final CodedInputStream input, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        super();
        final boolean guardFlag = PHPAgentProtobufs.guardFlag;
        // Starts from an empty list, so a stream with no field-1 entries yields a count of 0.
        this.initFields();
        // Bit 0x1 records that a mutable ArrayList has replaced the shared empty list. It drives
        // both the lazy allocation below and whether the finally block must wrap the list.
        int mutableBits = 0;
        final UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            do {
                if (done) {
                    return;
                }
                // readTag returns 0 at end of input. Tag 10 is field 1 with wire type 2, because
                // (1 << 3) | 2 = 10; that wire type is the length-delimited encoding of an
                // embedded CallElement.
                final int tag = input.readTag();
                readElement: {
                    switch (tag) {
                        case 0:
                            done = true;
                            if (guardFlag) {
                                break;
                            }
                            continue;
                        case 10:
                            break readElement;
                        default:
                            break;
                    }
                    // Any other tag is stored in unknownFieldsBuilder. A false return, as for an
                    // end-group tag, ends parsing just like end of input.
                    if (this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistryLite, tag)) {
                        continue;
                    }
                    done = true;
                    if (!guardFlag) {
                        continue;
                    }
                }
                if ((mutableBits & 0x1) != 0x1) {
                    this.callElements_ = new ArrayList<PHPAgentProtobufs$CallElement>();
                    mutableBits |= 0x1;
                }
                // readMessage reads the varint length prefix and parses that many bytes as one
                // CallElement, using the same extension registry.
                this.callElements_.add(input.readMessage(PHPAgentProtobufs$CallElement.PARSER, extensionRegistryLite));
            } while (!guardFlag);
        }
        catch (InvalidProtocolBufferException ex3) {
            // The partially built message is attached to the exception, so callers can recover the
            // elements read before the error.
            throw ex3.setUnfinishedMessage(this);
        }
        catch (IOException ex2) {
            // Plain I/O errors are rethrown as protocol errors carrying the same partial message.
            throw new InvalidProtocolBufferException(ex2.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs on success and on error alike, so even an unfinished message exposes an
            // unmodifiable list and a built unknown-field set.
            if ((mutableBits & 0x1) == 0x1) {
                this.callElements_ = Collections.unmodifiableList(this.callElements_);
            }
            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return PHPAgentProtobufs._access$56700();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PHPAgentProtobufs._access$56800().ensureFieldAccessorsInitialized(PHPAgentProtobufs$CallGraph.class, PHPAgentProtobufs$CallGraph$Builder.class);
    }

    public Parser<PHPAgentProtobufs$CallGraph> getParserForType() {
        return PHPAgentProtobufs$CallGraph.PARSER;
    }

    @Override
    public List<PHPAgentProtobufs$CallElement> getCallElementsList() {
        // Returns the stored list itself, not a copy. After parsing that list is unmodifiable, so
        // callers cannot alter the message through it.
        return this.callElements_;
    }

    @Override
    public List<? extends PHPAgentProtobufs$CallElementOrBuilder> getCallElementsOrBuilderList() {
        return this.callElements_;
    }

    @Override
    public int getCallElementsCount() {
        return this.callElements_.size();
    }

    @Override
    public PHPAgentProtobufs$CallElement getCallElements(final int n) {
        // Throws IndexOutOfBoundsException for n outside 0 to count minus 1, as List.get does.
        return this.callElements_.get(n);
    }

    @Override
    public PHPAgentProtobufs$CallElementOrBuilder getCallElementsOrBuilder(final int n) {
        return this.callElements_.get(n);
    }

    private void initFields() {
        this.callElements_ = Collections.emptyList();
    }

    @Override
    public final boolean isInitialized() {
        final boolean guardFlag = PHPAgentProtobufs.guardFlag;
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized != -1) {
            return memoizedIsInitialized == 1;
        }
        // Returns false at the first element that is not initialized. An empty list yields true,
        // and either answer is memoized.
        int i = 0;
        while (i < this.getCallElementsCount()) {
            if (!this.getCallElements(i).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            ++i;
            if (guardFlag) {
                break;
            }
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(final CodedOutputStream output) throws IOException {
        final boolean guardFlag = PHPAgentProtobufs.guardFlag;
        // Called for its side effect: it memoizes this message's size and, through
        // computeMessageSize, each element's size, before writeMessage needs those sizes for the
        // length prefixes.
        this.getSerializedSize();
        int i = 0;
        while (i < this.callElements_.size()) {
            output.writeMessage(1, this.callElements_.get(i));
            ++i;
            if (guardFlag) {
                break;
            }
        }
        // Unknown fields are appended after the known ones, so they survive a parse-then-write
        // round trip.
        this.getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        final boolean guardFlag = PHPAgentProtobufs.guardFlag;
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int n = 0;
        int i = 0;
        while (i < this.callElements_.size()) {
            // Each entry costs its tag byte, its varint length and the element's own bytes. For
            // example, a 5-byte element adds 1 + 1 + 5 = 7.
            n += CodedOutputStream.computeMessageSize(1, this.callElements_.get(i));
            ++i;
            if (guardFlag) {
                break;
            }
        }
        size = n + this.getUnknownFields().getSerializedSize();
        return this.memoizedSerializedSize = size;
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
        // Delegates to GeneratedMessage, which substitutes a serialized-bytes form for Java object
        // serialization.
        return super.writeReplace();
    }

    public static PHPAgentProtobufs$CallGraph parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        // Every parseFrom overload hands the input and optional extension registry to PARSER.
        return PHPAgentProtobufs$CallGraph.PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$CallGraph parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PHPAgentProtobufs$CallGraph.PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$CallGraph parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return PHPAgentProtobufs$CallGraph.PARSER.parseFrom(data);
    }

    public static PHPAgentProtobufs$CallGraph parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PHPAgentProtobufs$CallGraph.PARSER.parseFrom(data, extensionRegistry);
    }

    public static PHPAgentProtobufs$CallGraph parseFrom(final InputStream inputStream) throws IOException {
        return PHPAgentProtobufs$CallGraph.PARSER.parseFrom(inputStream);
    }

    public static PHPAgentProtobufs$CallGraph parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return PHPAgentProtobufs$CallGraph.PARSER.parseFrom(inputStream, extensionRegistry);
    }

    public static PHPAgentProtobufs$CallGraph parseDelimitedFrom(final InputStream inputStream) throws IOException {
        // The delimited forms first read a varint length and then parse only that many bytes as
        // one message.
        return PHPAgentProtobufs$CallGraph.PARSER.parseDelimitedFrom(inputStream);
    }

    public static PHPAgentProtobufs$CallGraph parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return PHPAgentProtobufs$CallGraph.PARSER.parseDelimitedFrom(inputStream, extensionRegistry);
    }

    public static PHPAgentProtobufs$CallGraph parseFrom(final CodedInputStream input) throws IOException {
        return PHPAgentProtobufs$CallGraph.PARSER.parseFrom(input);
    }

    public static PHPAgentProtobufs$CallGraph parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return PHPAgentProtobufs$CallGraph.PARSER.parseFrom(input, extensionRegistry);
    }

    public static PHPAgentProtobufs$CallGraph$Builder newBuilder() {
        return PHPAgentProtobufs$CallGraph$Builder._access$57000();
    }

    @Override
    public PHPAgentProtobufs$CallGraph$Builder newBuilderForType() {
        return newBuilder();
    }

    public static PHPAgentProtobufs$CallGraph$Builder newBuilder(final PHPAgentProtobufs$CallGraph prototype) {
        // Copies the prototype's elements and unknown fields into a new builder. toBuilder uses
        // this to give an editable copy while the message itself stays unchanged.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public PHPAgentProtobufs$CallGraph$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected PHPAgentProtobufs$CallGraph$Builder newBuilderForType(final GeneratedMessage.BuilderParent builderParent) {
        // Creates a builder attached to a parent builder, so edits to a nested CallGraph can be
        // reported upward.
        return new PHPAgentProtobufs$CallGraph$Builder(builderParent, null);
    }

    static {
        // The default instance is built with the no-init constructor and then given its empty
        // list, so getDefaultInstance reports zero elements.
        defaultInstance = new PHPAgentProtobufs$CallGraph(true);
        PHPAgentProtobufs$CallGraph.defaultInstance.initFields();
    }

    /**
     * The PHPAgentProtobufs$1 argument only gives this package-visible constructor a distinct
     * signature. It forwards to the private stream constructor.
     */
    PHPAgentProtobufs$CallGraph(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry, final PHPAgentProtobufs$1 object) throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    static boolean _access$57200() {
        // Reports GeneratedMessage's alwaysUseFieldBuilders flag.
        return alwaysUseFieldBuilders;
    }

    PHPAgentProtobufs$CallGraph(final GeneratedMessage.Builder builder, final PHPAgentProtobufs$1 object) {
        this(builder);
    }

    static List _access$57402(final PHPAgentProtobufs$CallGraph graph, final List callElements_) {
        // Stores the given list on graph as it is, then returns that same list.
        graph.callElements_ = callElements_;
        return callElements_;
    }

    static List _access$57400(final PHPAgentProtobufs$CallGraph graph) {
        // Returns the stored list reference itself, not a copy.
        return graph.callElements_;
    }

    static boolean _access$57500() {
        return alwaysUseFieldBuilders;
    }
}
