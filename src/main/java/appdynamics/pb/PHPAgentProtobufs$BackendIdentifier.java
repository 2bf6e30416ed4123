/*
 * Holds one backend identifier message with four optional fields (a type enum, an exit point
 * subtype string, and a registered or an unregistered backend sub-message) and converts it to and
 * from the protobuf wire format. The private stream constructor fills fields by tag and records
 * each one's presence in bitField0_, and the has methods, writeTo, getSerializedSize and
 * isInitialized all test those same bits. Serialized size and initialization state are memoized on
 * first use. The static _access methods let package code assign fields and presence bits directly.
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

public final class PHPAgentProtobufs$BackendIdentifier extends GeneratedMessage
  implements PHPAgentProtobufs$BackendIdentifierOrBuilder
{
  /**
   * Shared empty message returned by both default-instance getters, built in the static block with
   * the values from initFields.
   */
  private static final PHPAgentProtobufs$BackendIdentifier defaultInstance;
  /**
   * Presence bits: 1 type, 2 exit point subtype, 4 registered backend, 8 unregistered backend;
   * they are set while parsing or through _access$73602, and nothing in this class clears them.
   */
  private int bitField0_;
  public static final int TYPE_FIELD_NUMBER = 1;
  private PHPAgentProtobufs$BackendIdentifier$Type type_;
  public static final int EXITPOINTSUBTYPE_FIELD_NUMBER = 2;
  /**
   * Holds either a String or a ByteString, and the two subtype getters swap the stored form to
   * whichever they last produced.
   */
  private Object exitPointSubtype_;
  public static final int REGISTEREDBACKEND_FIELD_NUMBER = 3;
  private PHPAgentProtobufs$RegisteredBackend registeredBackend_;
  public static final int UNREGISTEREDBACKEND_FIELD_NUMBER = 4;
  private PHPAgentProtobufs$UnRegisteredBackend unregisteredBackend_;
  private final UnknownFieldSet unknownFields;
  /**
   * -1 means not yet computed, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Stays -1 until getSerializedSize first runs, then caches its result.
   */
  private int memoizedSerializedSize = -1;
  private static final long serialVersionUID = 0L;
  public static Parser<PHPAgentProtobufs$BackendIdentifier> PARSER = new PHPAgentProtobufs$BackendIdentifier$1();

  private PHPAgentProtobufs$BackendIdentifier(GeneratedMessage.Builder<?> builder)
  {
    super((GeneratedMessage.Builder) builder);
    // Keeps the builder's unrecognized fields so they are written back out by writeTo.
    unknownFields = builder.getUnknownFields();
  }

  private PHPAgentProtobufs$BackendIdentifier(boolean noInit)
  {
    // Only the default instance uses this constructor, and the static block fills its fields
    // afterwards through initFields.
    unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  public static PHPAgentProtobufs$BackendIdentifier getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public PHPAgentProtobufs$BackendIdentifier getDefaultInstanceForType() {
    return defaultInstance;
  }

  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  private PHPAgentProtobufs$BackendIdentifier(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
  {
    super();
    boolean controlFlag = PHPAgentProtobufs.controlFlag;
    // Defaults are set first so any field absent from the input reads as its default.
    initFields();
    int mutable_bitField0_ = 0;
    // Collects unrecognized fields; this local shadows the field and is copied into it in the
    // finally block.
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      do {
        if (done) {
          return;
        }
        // readTag yields 0 at end of input, which the case 0 branch treats as done.
        int tag = input.readTag();
        // leaving a labelled block runs the field reader that follows it
        unregisteredField: {
          registeredField: {
            subtypeField: {
              typeField: {
                // A tag is field number shifted left by 3 plus wire type: 8 is field 1 as a
                // varint, 18 is 2<<3|2 for field 2 length-delimited, 26 and 34 are fields 3 and 4
                // length-delimited.
                switch (tag)
                {
                case 0:
                  done = true;
                  if (controlFlag) {
                    break;
                  }
                  continue;
                case 8:
                  break typeField;
                case 18:
                  break subtypeField;
                case 26:
                  break registeredField;
                case 34:
                  break unregisteredField;
                default:
                  break;
                }
                // parseUnknownField stores the field and returns true, or returns false on an
                // end-group tag, which stops the loop.
                if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                  continue;
                }
                done = true;
                if (!controlFlag) {
                  continue;
                }
              }
              int rawValue = input.readEnum();
              // valueOf gives null for a number this enum does not define; the raw number is then
              // kept as unknown varint field 1 so it is written out again, while type_ and its
              // presence bit stay unset.
              PHPAgentProtobufs$BackendIdentifier$Type value = PHPAgentProtobufs$BackendIdentifier$Type.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(1, rawValue);
                if (!controlFlag) {
                  continue;
                }
              }
              this.bitField0_ |= 1;
              this.type_ = value;
              if (!controlFlag) {
                continue;
              }
            }
            this.bitField0_ |= 2;
            // Raw bytes are stored; UTF-8 decoding waits until getExitPointSubtype is called.
            this.exitPointSubtype_ = input.readBytes();
            if (!controlFlag) {
              continue;
            }
          }
          PHPAgentProtobufs$RegisteredBackend$Builder subBuilder1 = null;
          // When field 3 appears more than once, the new message is merged into the earlier one
          // instead of replacing it; field 4 below follows the same rule.
          if ((this.bitField0_ & 0x4) == 4) {
            subBuilder1 = this.registeredBackend_.toBuilder();
          }
          this.registeredBackend_ = input.readMessage(PHPAgentProtobufs$RegisteredBackend.PARSER, extensionRegistry);
          if (subBuilder1 != null) {
            subBuilder1.mergeFrom(this.registeredBackend_);
            this.registeredBackend_ = subBuilder1.buildPartial();
          }
          this.bitField0_ |= 4;
          if (!controlFlag) {
            continue;
          }
        }
        PHPAgentProtobufs$UnRegisteredBackend$Builder subBuilder2 = null;
        if ((this.bitField0_ & 0x8) == 8) {
          subBuilder2 = this.unregisteredBackend_.toBuilder();
        }
        this.unregisteredBackend_ = input.readMessage(PHPAgentProtobufs$UnRegisteredBackend.PARSER, extensionRegistry);
        if (subBuilder2 != null) {
          subBuilder2.mergeFrom(this.unregisteredBackend_);
          this.unregisteredBackend_ = subBuilder2.buildPartial();
        }
        this.bitField0_ |= 8;
      } while (!controlFlag);
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception so callers can inspect what was read.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on failure as well, so an unfinished message still carries the unknown fields read so
      // far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

	public static final Descriptors.Descriptor getDescriptor() {
		return PHPAgentProtobufs._access$72500();
	}

	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return PHPAgentProtobufs._access$72600().ensureFieldAccessorsInitialized(PHPAgentProtobufs$BackendIdentifier.class, PHPAgentProtobufs$BackendIdentifier$Builder.class);
	}

	public Parser<PHPAgentProtobufs$BackendIdentifier> getParserForType() {
		return PARSER;
	}

	public boolean hasType() {
		// Bit 1 is set only when the input held a known enum number, so an unknown number leaves
		// this false.
		return (this.bitField0_ & 0x1) == 1;
	}

	public PHPAgentProtobufs$BackendIdentifier$Type getType() {
		return this.type_;
	}

	public boolean hasExitPointSubtype() {
		return (this.bitField0_ & 0x2) == 2;
	}

	public String getExitPointSubtype() {
		// A String already in place is returned without conversion.
		Object ref = this.exitPointSubtype_;
		if ((ref instanceof String)) {
			return (String) ref;
		}
		ByteString bs = (ByteString) ref;
		String s = bs.toStringUtf8();
		// Only valid UTF-8 is cached as a String; invalid bytes stay as the ByteString, are
		// decoded again on each call, and getExitPointSubtypeBytes still returns them unchanged.
		if (bs.isValidUtf8()) {
			this.exitPointSubtype_ = s;
		}
		return s;
	}

	public ByteString getExitPointSubtypeBytes() {
		Object ref = this.exitPointSubtype_;
		if ((ref instanceof String)) {
			// The encoded bytes replace the String in the field, so writeTo and getSerializedSize
			// reuse them.
			ByteString b = ByteString.copyFromUtf8((String) ref);
			this.exitPointSubtype_ = b;
			return b;
		}
		return (ByteString) ref;
	}

	public boolean hasRegisteredBackend() {
		return (this.bitField0_ & 0x4) == 4;
	}

	public PHPAgentProtobufs$RegisteredBackend getRegisteredBackend() {
		return this.registeredBackend_;
	}

	/**
	 * Returns the same stored message, since a built message also serves as its own OrBuilder
	 * view.
	 */
	public PHPAgentProtobufs$RegisteredBackendOrBuilder getRegisteredBackendOrBuilder() {
		return this.registeredBackend_;
	}

	public boolean hasUnregisteredBackend() {
		return (this.bitField0_ & 0x8) == 8;
	}

	public PHPAgentProtobufs$UnRegisteredBackend getUnregisteredBackend() {
		return this.unregisteredBackend_;
	}

	public PHPAgentProtobufs$UnRegisteredBackendOrBuilder getUnregisteredBackendOrBuilder() {
		return this.unregisteredBackend_;
	}

	private void initFields() {
		this.type_ = PHPAgentProtobufs$BackendIdentifier$Type.UNREGISTERED;
		this.exitPointSubtype_ = "";
		this.registeredBackend_ = PHPAgentProtobufs$RegisteredBackend.getDefaultInstance();
		this.unregisteredBackend_ = PHPAgentProtobufs$UnRegisteredBackend.getDefaultInstance();
	}

	public final boolean isInitialized() {
		// A cached answer is returned at once; the checks below run only the first time.
		byte isInitialized = this.memoizedIsInitialized;
		if (isInitialized != -1) {
			return isInitialized == 1;
		}
		// The type is the only field this message itself requires; the sub-messages are checked
		// only when present.
		if (!hasType()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if (hasRegisteredBackend()) {
			if (!getRegisteredBackend().isInitialized()) {
				this.memoizedIsInitialized = 0;
				return false;
			}
		}
		if (hasUnregisteredBackend()) {
			if (!getUnregisteredBackend().isInitialized()) {
				this.memoizedIsInitialized = 0;
				return false;
			}
		}
		this.memoizedIsInitialized = 1;
		return true;
	}

	public void writeTo(CodedOutputStream output) throws IOException {
		// writeMessage prefixes each nested message with its length, so sizes are computed and
		// memoized here before anything is written.
		getSerializedSize();
		if ((this.bitField0_ & 0x1) == 1) {
			output.writeEnum(1, this.type_.getNumber());
		}
		if ((this.bitField0_ & 0x2) == 2) {
			output.writeBytes(2, getExitPointSubtypeBytes());
		}
		if ((this.bitField0_ & 0x4) == 4) {
			output.writeMessage(3, this.registeredBackend_);
		}
		if ((this.bitField0_ & 0x8) == 8) {
			output.writeMessage(4, this.unregisteredBackend_);
		}
		getUnknownFields().writeTo(output);
	}

	public int getSerializedSize() {
		int size = this.memoizedSerializedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		if ((this.bitField0_ & 0x1) == 1) {
			// For example, an enum number below 128 costs 2 bytes: 1 tag byte and 1 varint byte.
			size += CodedOutputStream.computeEnumSize(1, this.type_.getNumber());
		}
		if ((this.bitField0_ & 0x2) == 2) {
			// Tag, length varint and the bytes themselves: a 5-byte ASCII subtype costs 1 + 1 + 5
			// = 7 bytes.
			size += CodedOutputStream.computeBytesSize(2, getExitPointSubtypeBytes());
		}
		if ((this.bitField0_ & 0x4) == 4) {
			size += CodedOutputStream.computeMessageSize(3, this.registeredBackend_);
		}
		if ((this.bitField0_ & 0x8) == 8) {
			size += CodedOutputStream.computeMessageSize(4, this.unregisteredBackend_);
		}
		// Unknown fields count toward the size because writeTo writes them after the known ones.
		size += getUnknownFields().getSerializedSize();
		this.memoizedSerializedSize = size;
		return size;
	}

	@Override
	protected Object writeReplace() throws ObjectStreamException {
		// Java serialization writes the object returned by the superclass instead of this
		// instance's fields.
		return super.writeReplace();
	}

	/**
	 * All parseFrom and parseDelimitedFrom overloads delegate to PARSER; the delimited forms read
	 * a varint length prefix before the message.
	 */
	public static PHPAgentProtobufs$BackendIdentifier parseFrom(ByteString data) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static PHPAgentProtobufs$BackendIdentifier parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static PHPAgentProtobufs$BackendIdentifier parseFrom(byte[] data) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static PHPAgentProtobufs$BackendIdentifier parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static PHPAgentProtobufs$BackendIdentifier parseFrom(InputStream input) throws IOException {
		return PARSER.parseFrom(input);
	}

	public static PHPAgentProtobufs$BackendIdentifier parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	public static PHPAgentProtobufs$BackendIdentifier parseDelimitedFrom(InputStream input) throws IOException {
		return PARSER.parseDelimitedFrom(input);
	}

	public static PHPAgentProtobufs$BackendIdentifier parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return PARSER.parseDelimitedFrom(input, extensionRegistry);
	}

	public static PHPAgentProtobufs$BackendIdentifier parseFrom(CodedInputStream input) throws IOException {
		return PARSER.parseFrom(input);
	}

	public static PHPAgentProtobufs$BackendIdentifier parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	public static PHPAgentProtobufs$BackendIdentifier$Builder newBuilder() {
		return PHPAgentProtobufs$BackendIdentifier$Builder._access$72800();
	}

	@Override
	public PHPAgentProtobufs$BackendIdentifier$Builder newBuilderForType() {
		return newBuilder();
	}

	public static PHPAgentProtobufs$BackendIdentifier$Builder newBuilder(PHPAgentProtobufs$BackendIdentifier prototype) {
		// Starts an empty builder and copies in the fields that are set on the prototype.
		return newBuilder().mergeFrom(prototype);
	}

	@Override
	public PHPAgentProtobufs$BackendIdentifier$Builder toBuilder() {
		return newBuilder(this);
	}

	@Override
	protected PHPAgentProtobufs$BackendIdentifier$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
		// The builder is created with the given parent instead of standalone.
		PHPAgentProtobufs$BackendIdentifier$Builder builder = new PHPAgentProtobufs$BackendIdentifier$Builder(parent, null);
		return builder;
	}

	static
	{
		// The noInit constructor leaves fields unset, so initFields must follow before the
		// instance is used.
		defaultInstance = new PHPAgentProtobufs$BackendIdentifier(true);
		defaultInstance.initFields();
	}

	/**
	 * Package-visible wrapper over the private stream constructor; the accessTag argument is not
	 * used and only selects this overload.
	 */
	PHPAgentProtobufs$BackendIdentifier(CodedInputStream input, ExtensionRegistryLite extensionRegistry, PHPAgentProtobufs$1 accessTag) throws InvalidProtocolBufferException {
		this(input, extensionRegistry);
	}

	static boolean _access$73000() {
		// Exposes the inherited alwaysUseFieldBuilders flag to package code.
		return alwaysUseFieldBuilders;
	}

	PHPAgentProtobufs$BackendIdentifier(GeneratedMessage.Builder builder, PHPAgentProtobufs$1 accessTag) { this(builder); }

	/**
	 * Assigns the field and returns the value; it does not touch bitField0_, so presence must be
	 * set separately through _access$73602, as with the other setters below.
	 */
	static PHPAgentProtobufs$BackendIdentifier$Type _access$73202(PHPAgentProtobufs$BackendIdentifier identifier,
			PHPAgentProtobufs$BackendIdentifier$Type type_) {
		identifier.type_ = type_;
		return type_;
	}

	static Object _access$73302(PHPAgentProtobufs$BackendIdentifier identifier, Object exitPointSubtype_) {
		identifier.exitPointSubtype_ = exitPointSubtype_;
		return exitPointSubtype_;
	}

	static PHPAgentProtobufs$RegisteredBackend _access$73402(PHPAgentProtobufs$BackendIdentifier identifier,
			PHPAgentProtobufs$RegisteredBackend registeredBackend_) {
		identifier.registeredBackend_ = registeredBackend_;
		return registeredBackend_;
	}

	static PHPAgentProtobufs$UnRegisteredBackend _access$73502(PHPAgentProtobufs$BackendIdentifier identifier,
			PHPAgentProtobufs$UnRegisteredBackend unregisteredBackend_) {
		identifier.unregisteredBackend_ = unregisteredBackend_;
		return unregisteredBackend_;
	}

	static int _access$73602(PHPAgentProtobufs$BackendIdentifier identifier, int bitField0_) {
		identifier.bitField0_ = bitField0_;
		return bitField0_;
	}

	/**
	 * Returns the stored object as is, String or ByteString, without converting it.
	 */
	static Object _access$73300(PHPAgentProtobufs$BackendIdentifier identifier) {
		return identifier.exitPointSubtype_;
	}

}
