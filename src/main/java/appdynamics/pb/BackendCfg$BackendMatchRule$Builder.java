/*
 * Builds BackendCfg$BackendMatchRule protobuf messages that carry up to six optional nested match
 * rules: DB, Cache, HTTP, WebService, Rabbitmq and Module. Each nested rule is held in one of two
 * places. At first it is a plain message field; once a nested builder has been requested, a
 * SingleFieldBuilder owns the value instead, and every accessor checks which holder is live. One
 * presence bit per rule in bitField0_ records whether that rule has been set. buildPartial copies
 * those bits and values into a new message, and build adds the initialization check on top.
 * Merging from another message, from a parsed stream or from a single nested value fills only the
 * rules the source actually has.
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
 * Implements BackendCfg$BackendMatchRuleOrBuilder, so callers can read a half-built rule set with
 * the same has and get methods that the finished message offers.
 */
public final class BackendCfg$BackendMatchRule$Builder extends GeneratedMessage.Builder<BackendCfg$BackendMatchRule$Builder>
        implements BackendCfg$BackendMatchRuleOrBuilder {

    /**
     * Presence bits, one per nested rule: 0x01 DB, 0x02 Cache, 0x04 HTTP, 0x08 WebService, 0x10
     * Rabbitmq, 0x20 Module. A value of 0x05, for example, means only the DB and HTTP rules are
     * present. Only these six low bits are ever read or written by this class.
     */
    private int bitField0_;
    /**
     * Plain holder for the DB rule, starting at the default instance. getDbMatchRuleFieldBuilder
     * sets it to null once it creates dbMatchRuleBuilder_; from then on the builder holds the
     * value and this field is no longer read.
     */
    private BackendCfg$BackendMatchRule$DB dbMatchRule_ = BackendCfg$BackendMatchRule$DB.getDefaultInstance();

    /**
     * Created lazily. While it is null, dbMatchRule_ is the live value. Once it is non-null,
     * nothing in this class sets it back to null, so every later read and write of the DB rule
     * goes through it.
     */
    private SingleFieldBuilder<BackendCfg$BackendMatchRule$DB, BackendCfg$BackendMatchRule$DB$Builder, BackendCfg$BackendMatchRule$DBOrBuilder> dbMatchRuleBuilder_;
    /**
     * Plain holder for the Cache rule under bit 0x02. It follows the same two-holder scheme as the
     * DB rule: it starts at the default instance and becomes null once cacheMatchRuleBuilder_
     * exists.
     */
    private BackendCfg$BackendMatchRule$Cache cacheMatchRule_ = BackendCfg$BackendMatchRule$Cache
            .getDefaultInstance();

    private SingleFieldBuilder<BackendCfg$BackendMatchRule$Cache, BackendCfg$BackendMatchRule$Cache$Builder, BackendCfg$BackendMatchRule$CacheOrBuilder> cacheMatchRuleBuilder_;
    /**
     * Plain holder for the HTTP rule under bit 0x04. It becomes null once httpMatchRuleBuilder_ is
     * created.
     */
    private BackendCfg$BackendMatchRule$HTTP httpMatchRule_ = BackendCfg$BackendMatchRule$HTTP.getDefaultInstance();

    private SingleFieldBuilder<BackendCfg$BackendMatchRule$HTTP, BackendCfg$BackendMatchRule$HTTP$Builder, BackendCfg$BackendMatchRule$HTTPOrBuilder> httpMatchRuleBuilder_;
    /**
     * Plain holder for the WebService rule under bit 0x08. It becomes null once
     * webServiceMatchRuleBuilder_ is created.
     */
    private BackendCfg$BackendMatchRule$WebService webServiceMatchRule_ = BackendCfg$BackendMatchRule$WebService
            .getDefaultInstance();

    private SingleFieldBuilder<BackendCfg$BackendMatchRule$WebService, BackendCfg$BackendMatchRule$WebService$Builder, BackendCfg$BackendMatchRule$WebServiceOrBuilder> webServiceMatchRuleBuilder_;
    /**
     * Plain holder for the Rabbitmq rule under bit 0x10. It becomes null once
     * rabbitMQMatchRuleBuilder_ is created.
     */
    private BackendCfg$BackendMatchRule$Rabbitmq rabbitMQMatchRule_ = BackendCfg$BackendMatchRule$Rabbitmq
            .getDefaultInstance();

    private SingleFieldBuilder<BackendCfg$BackendMatchRule$Rabbitmq, BackendCfg$BackendMatchRule$Rabbitmq$Builder, BackendCfg$BackendMatchRule$RabbitmqOrBuilder> rabbitMQMatchRuleBuilder_;
    /**
     * Plain holder for the Module rule under bit 0x20. It becomes null once
     * moduleMatchRuleBuilder_ is created.
     */
    private BackendCfg$BackendMatchRule$Module moduleMatchRule_ = BackendCfg$BackendMatchRule$Module
            .getDefaultInstance();

    private SingleFieldBuilder<BackendCfg$BackendMatchRule$Module, BackendCfg$BackendMatchRule$Module$Builder, BackendCfg$BackendMatchRule$ModuleOrBuilder> moduleMatchRuleBuilder_;

    /**
     * Static form of getDescriptorForType; both return the descriptor from
     * BackendCfg._access$11300().
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return BackendCfg._access$11300();
    }

    /**
     * Supplies the reflection table that the GeneratedMessage.Builder base class uses for generic
     * field access. ensureFieldAccessorsInitialized binds the table to this message class and this
     * builder class before returning it.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return BackendCfg._access$11400()
                .ensureFieldAccessorsInitialized(BackendCfg$BackendMatchRule.class, BackendCfg$BackendMatchRule$Builder.class);
    }

    /**
     * Parentless builder, used only through create(). Nothing above it is told about changes.
     */
    private BackendCfg$BackendMatchRule$Builder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Form used when this builder sits inside another builder. The parent is passed to the base
     * class, which onChanged then uses to report edits upward.
     */
    private BackendCfg$BackendMatchRule$Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    /**
     * When BackendCfg$BackendMatchRule._access$18900() returns true, all six nested field builders
     * are created at construction time rather than on first request. Each creation also moves the
     * initial default value out of its plain field.
     */
    private void maybeForceBuilderInitialization() {
        if (BackendCfg$BackendMatchRule._access$18900()) {
            getDbMatchRuleFieldBuilder();
            getCacheMatchRuleFieldBuilder();
            getHttpMatchRuleFieldBuilder();
            getWebServiceMatchRuleFieldBuilder();
            getRabbitMQMatchRuleFieldBuilder();
            getModuleMatchRuleFieldBuilder();
        }
    }

    /**
     * Only place a parentless builder is made; clone and _access$18700 both go through it.
     */
    private static BackendCfg$BackendMatchRule$Builder create() {
        return new BackendCfg$BackendMatchRule$Builder();
    }

    /**
     * Resets the base-class state first, then each of the six rules to its default, clearing each
     * presence bit in turn. Afterwards the low six bits of bitField0_ are zero whatever they held
     * before.
     */
    public BackendCfg$BackendMatchRule$Builder clear() {
        boolean flowFlag = PHPAgentProtobufs.flowFlag;
        super.clear();
        // When no nested builder exists, the plain field is replaced by the default. Otherwise the
        // builder itself is cleared, because the plain field is null at that point and is no
        // longer read.
        if (dbMatchRuleBuilder_ == null) {
            dbMatchRule_ = BackendCfg$BackendMatchRule$DB.getDefaultInstance();
            if (flowFlag) {
                dbMatchRuleBuilder_.clear();
            }
        } else {
            dbMatchRuleBuilder_.clear();
        }
        // The mask ~0x01 drops only the DB bit and keeps the other five; for instance 0x23 becomes
        // 0x22.
        bitField0_ = (bitField0_ & ~0x00000001);
        if (cacheMatchRuleBuilder_ == null) {
            cacheMatchRule_ = BackendCfg$BackendMatchRule$Cache.getDefaultInstance();
            if (flowFlag) {
                cacheMatchRuleBuilder_.clear();
            }
        } else {
            cacheMatchRuleBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        if (httpMatchRuleBuilder_ == null) {
            httpMatchRule_ = BackendCfg$BackendMatchRule$HTTP.getDefaultInstance();
            if (flowFlag) {
                httpMatchRuleBuilder_.clear();
            }
        } else {
            httpMatchRuleBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        if (webServiceMatchRuleBuilder_ == null) {
            webServiceMatchRule_ = BackendCfg$BackendMatchRule$WebService.getDefaultInstance();
            if (flowFlag) {
                webServiceMatchRuleBuilder_.clear();
            }
        } else {
            webServiceMatchRuleBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        if (rabbitMQMatchRuleBuilder_ == null) {
            rabbitMQMatchRule_ = BackendCfg$BackendMatchRule$Rabbitmq.getDefaultInstance();
            if (flowFlag) {
                rabbitMQMatchRuleBuilder_.clear();
            }
        } else {
            rabbitMQMatchRuleBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000010);
        if (moduleMatchRuleBuilder_ == null) {
            moduleMatchRule_ = BackendCfg$BackendMatchRule$Module.getDefaultInstance();
            if (flowFlag) {
                moduleMatchRuleBuilder_.clear();
            }
        } else {
            moduleMatchRuleBuilder_.clear();
        }
        // Last of the six masks; after it, a starting value of 0x3F has become 0.
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
    }

    /**
     * Takes a snapshot with buildPartial and merges it into a fresh parentless builder. Because
     * buildPartial skips the initialization check, cloning also works while nested rules still
     * lack required data. The clone starts from a built message rather than sharing this builder's
     * nested builders.
     */
    public BackendCfg$BackendMatchRule$Builder clone() {
        return create().mergeFrom(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return BackendCfg._access$11300();
    }

    /**
     * Returns the shared default message, the same instance that mergeFrom compares against by
     * identity.
     */
    public BackendCfg$BackendMatchRule getDefaultInstanceForType() {
        return BackendCfg$BackendMatchRule.getDefaultInstance();
    }

    /**
     * Same as buildPartial, but a result whose present nested rules are not all initialized is not
     * returned. Instead, the exception from newUninitializedMessageException is thrown.
     */
    public BackendCfg$BackendMatchRule build() {
        BackendCfg$BackendMatchRule result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Creates the message with its two-argument constructor and passes it each rule's current
     * value. The value comes from the nested builder when one exists and from the plain field
     * otherwise. Presence bits are copied one by one into to_bitField0_; for instance, bitField0_
     * = 0x21 yields 0x21, meaning DB and Module are present. Values of absent rules are passed as
     * well, so has-methods on the result depend on the bits, not on the values.
     */
    public BackendCfg$BackendMatchRule buildPartial() {
        boolean flowFlag = PHPAgentProtobufs.flowFlag;
        BackendCfg$BackendMatchRule result = new BackendCfg$BackendMatchRule(this, null);
        // Read once into a local so that all six bit tests below see the same snapshot.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        // Each of the six tests copies one bit across unchanged; bits outside 0x3F are never
        // carried over.
        if ((from_bitField0_ & 0x00000001) == 0x00000001) {
            to_bitField0_ |= 0x00000001;
        }
        // Whichever holder is live supplies the value. When the nested builder exists, its build()
        // is called and the plain field, which is null at that point, is ignored.
        if (dbMatchRuleBuilder_ == null) {
            BackendCfg$BackendMatchRule._access$19102(result, dbMatchRule_);
            if (flowFlag) {
                BackendCfg$BackendMatchRule._access$19102(result, dbMatchRuleBuilder_.build());
            }
        } else {
            BackendCfg$BackendMatchRule._access$19102(result, dbMatchRuleBuilder_.build());
        }
        if ((from_bitField0_ & 0x00000002) == 0x00000002) {
            to_bitField0_ |= 0x00000002;
        }
        if (cacheMatchRuleBuilder_ == null) {
            BackendCfg$BackendMatchRule._access$19202(result, cacheMatchRule_);
            if (flowFlag) {
                BackendCfg$BackendMatchRule._access$19202(result, cacheMatchRuleBuilder_.build());
            }
        } else {
            BackendCfg$BackendMatchRule._access$19202(result, cacheMatchRuleBuilder_.build());
        }
        if ((from_bitField0_ & 0x00000004) == 0x00000004) {
            to_bitField0_ |= 0x00000004;
        }
        if (httpMatchRuleBuilder_ == null) {
            BackendCfg$BackendMatchRule._access$19302(result, httpMatchRule_);
            if (flowFlag) {
                BackendCfg$BackendMatchRule._access$19302(result, httpMatchRuleBuilder_.build());
            }
        } else {
            BackendCfg$BackendMatchRule._access$19302(result, httpMatchRuleBuilder_.build());
        }
        if ((from_bitField0_ & 0x00000008) == 0x00000008) {
            to_bitField0_ |= 0x00000008;
        }
        if (webServiceMatchRuleBuilder_ == null) {
            BackendCfg$BackendMatchRule._access$19402(result, webServiceMatchRule_);
            if (flowFlag) {
                BackendCfg$BackendMatchRule._access$19402(result, webServiceMatchRuleBuilder_.build());
            }
        } else {
            BackendCfg$BackendMatchRule._access$19402(result, webServiceMatchRuleBuilder_.build());
        }
        if ((from_bitField0_ & 0x00000010) == 0x00000010) {
            to_bitField0_ |= 0x00000010;
        }
        if (rabbitMQMatchRuleBuilder_ == null) {
            BackendCfg$BackendMatchRule._access$19502(result, rabbitMQMatchRule_);
            if (flowFlag) {
                BackendCfg$BackendMatchRule._access$19502(result, rabbitMQMatchRuleBuilder_.build());
            }
        } else {
            BackendCfg$BackendMatchRule._access$19502(result, rabbitMQMatchRuleBuilder_.build());
        }
        if ((from_bitField0_ & 0x00000020) == 0x00000020) {
            to_bitField0_ |= 0x00000020;
        }
        if (moduleMatchRuleBuilder_ == null) {
            BackendCfg$BackendMatchRule._access$19602(result, moduleMatchRule_);
            if (flowFlag) {
                BackendCfg$BackendMatchRule._access$19602(result, moduleMatchRuleBuilder_.build());
            }
        } else {
            BackendCfg$BackendMatchRule._access$19602(result, moduleMatchRuleBuilder_.build());
        }
        // The collected presence bits are passed over only after all six values have been handed
        // to the result.
        BackendCfg$BackendMatchRule._access$19702(result, to_bitField0_);
        // Called after the result is complete, for the base class's own bookkeeping.
        onBuilt();
        return result;
    }

    /**
     * Generic entry point. A BackendCfg$BackendMatchRule goes to the typed merge below; any other
     * Message falls back to the base class's reflective merge.
     */
    public BackendCfg$BackendMatchRule$Builder mergeFrom(Message other) {
        if (other instanceof BackendCfg$BackendMatchRule) {
            return mergeFrom((BackendCfg$BackendMatchRule) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Returns at once when other is the shared default instance, since it has no rules to give.
     * Each rule present in other goes through its own merge method, so a rule already set here is
     * combined rather than replaced, and a rule absent in other leaves this builder's rule
     * untouched. Unknown fields are merged last.
     */
    public BackendCfg$BackendMatchRule$Builder mergeFrom(BackendCfg$BackendMatchRule other) {
        if (other == BackendCfg$BackendMatchRule.getDefaultInstance()) { return this; }
        if (other.hasDbMatchRule()) {
            mergeDbMatchRule(other.getDbMatchRule());
        }
        if (other.hasCacheMatchRule()) {
            mergeCacheMatchRule(other.getCacheMatchRule());
        }
        if (other.hasHttpMatchRule()) {
            mergeHttpMatchRule(other.getHttpMatchRule());
        }
        if (other.hasWebServiceMatchRule()) {
            mergeWebServiceMatchRule(other.getWebServiceMatchRule());
        }
        if (other.hasRabbitMQMatchRule()) {
            mergeRabbitMQMatchRule(other.getRabbitMQMatchRule());
        }
        if (other.hasModuleMatchRule()) {
            mergeModuleMatchRule(other.getModuleMatchRule());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * A rule that is absent never makes the builder uninitialized. Present rules are checked in
     * bit order, and the first uninitialized one ends the check with false. With no rules set, the
     * result is true.
     */
    public final boolean isInitialized() {
        if (hasDbMatchRule()) {
            if (!getDbMatchRule().isInitialized()) { return false; }
        }
        if (hasCacheMatchRule()) {
            if (!getCacheMatchRule().isInitialized()) { return false; }
        }
        if (hasHttpMatchRule()) {
            if (!getHttpMatchRule().isInitialized()) { return false; }
        }
        if (hasWebServiceMatchRule()) {
            if (!getWebServiceMatchRule().isInitialized()) { return false; }
        }
        if (hasRabbitMQMatchRule()) {
            if (!getRabbitMQMatchRule().isInitialized()) { return false; }
        }
        if (hasModuleMatchRule()) {
            if (!getModuleMatchRule().isInitialized()) { return false; }
        }
        return true;
    }

    /**
     * Parses with PARSER.parsePartialFrom, which does not enforce initialization. On
     * InvalidProtocolBufferException, the partly read message is taken from the exception and the
     * exception is rethrown. The finally block still merges whatever was read, so this builder
     * keeps the fields parsed before the error. Other IOExceptions propagate with nothing merged,
     * because parsedMessage is still null.
     */
    public BackendCfg$BackendMatchRule$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        BackendCfg$BackendMatchRule parsedMessage = null;
        try {
            parsedMessage = BackendCfg$BackendMatchRule.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (BackendCfg$BackendMatchRule) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Reads bit 0x01 only. The bit is set by the set and merge methods and by
     * getDbMatchRuleBuilder, and cleared by clear and clearDbMatchRule, regardless of whether the
     * value equals the default.
     */
    public boolean hasDbMatchRule() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * Returns the nested builder's current message when one exists, otherwise the plain field.
     * Since the plain field starts at the default instance, an unset rule yields the default
     * rather than null.
     */
    public BackendCfg$BackendMatchRule$DB getDbMatchRule() {
        if (dbMatchRuleBuilder_ == null) {
            return dbMatchRule_;
        } else {
            return dbMatchRuleBuilder_.getMessage();
        }
    }

    /**
     * Replaces the DB rule outright and sets bit 0x01. In the plain-field branch, a null value
     * throws NullPointerException before the field is touched. onChanged then reports the edit to
     * the base class.
     */
    public BackendCfg$BackendMatchRule$Builder setDbMatchRule(BackendCfg$BackendMatchRule$DB value) {
        if (dbMatchRuleBuilder_ == null) {
            if (value == null) { throw new NullPointerException(); }
            dbMatchRule_ = value;
            onChanged();
            if (PHPAgentProtobufs.flowFlag) {
                dbMatchRuleBuilder_.setMessage(value);
            }
        } else {
            dbMatchRuleBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
    }

    /**
     * Stores the message built from builderForValue at the time of the call and sets bit 0x01.
     * There is no explicit null check here, so a null builderForValue fails on its build() call.
     */
    public BackendCfg$BackendMatchRule$Builder setDbMatchRule(BackendCfg$BackendMatchRule$DB$Builder builderForValue) {
        if (dbMatchRuleBuilder_ == null) {
            dbMatchRule_ = builderForValue.build();
            onChanged();
            if (PHPAgentProtobufs.flowFlag) {
                dbMatchRuleBuilder_.setMessage(builderForValue.build());
            }
        } else {
            dbMatchRuleBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
    }

    /**
     * Combines value into the DB rule and sets bit 0x01. Without a nested builder, an existing
     * non-default rule whose bit is set is merged field by field through a temporary DB builder,
     * using buildPartial so missing required data is tolerated. Otherwise value simply becomes the
     * rule. With a nested builder, that builder's mergeFrom does the work.
     */
    public BackendCfg$BackendMatchRule$Builder mergeDbMatchRule(BackendCfg$BackendMatchRule$DB value) {
        boolean flowFlag = PHPAgentProtobufs.flowFlag;
        if (dbMatchRuleBuilder_ == null) {
            // Both conditions are needed. A rule that was never set, or that is still the shared
            // default instance, has nothing to combine with, so storing value directly gives the
            // same result without a copy.
            if (((bitField0_ & 0x00000001) == 0x00000001) &&
                    dbMatchRule_ != BackendCfg$BackendMatchRule$DB.getDefaultInstance()) {
                dbMatchRule_ =
                        BackendCfg$BackendMatchRule$DB.newBuilder(dbMatchRule_).mergeFrom(value).buildPartial();
                if (flowFlag) {
                    dbMatchRule_ = value;
                }
            } else {
                dbMatchRule_ = value;
            }
            onChanged();
            if (flowFlag) {
                dbMatchRuleBuilder_.mergeFrom(value);
            }
        } else {
            dbMatchRuleBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
    }

    /**
     * Resets the DB rule and clears bit 0x01; for instance 0x03 becomes 0x02. An existing nested
     * builder is cleared rather than discarded, so dbMatchRuleBuilder_ stays non-null afterwards.
     */
    public BackendCfg$BackendMatchRule$Builder clearDbMatchRule() {
        if (dbMatchRuleBuilder_ == null) {
            dbMatchRule_ = BackendCfg$BackendMatchRule$DB.getDefaultInstance();
            onChanged();
            if (PHPAgentProtobufs.flowFlag) {
                dbMatchRuleBuilder_.clear();
            }
        } else {
            dbMatchRuleBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    /**
     * Sets bit 0x01 and reports a change before returning the nested builder, so merely asking for
     * it makes hasDbMatchRule true even if nothing is edited. It also forces the
     * SingleFieldBuilder into existence, after which dbMatchRule_ stays null.
     */
    public BackendCfg$BackendMatchRule$DB$Builder getDbMatchRuleBuilder() {
        bitField0_ |= 0x00000001;
        onChanged();
        return getDbMatchRuleFieldBuilder().getBuilder();
    }

    /**
     * Read-only view. Unlike getDbMatchRuleBuilder, it never creates the SingleFieldBuilder and
     * never touches the presence bit.
     */
    public BackendCfg$BackendMatchRule$DBOrBuilder getDbMatchRuleOrBuilder() {
        if (dbMatchRuleBuilder_ != null) {
            return dbMatchRuleBuilder_.getMessageOrBuilder();
        } else {
            return dbMatchRule_;
        }
    }

    /**
     * Wraps the current DB value in a SingleFieldBuilder on first call. The wrapper reports to
     * getParentForChildren() and starts with this builder's isClean() state. dbMatchRule_ is
     * nulled only after the wrapper has taken the value, so from then on the value has exactly one
     * holder.
     */
    private SingleFieldBuilder<BackendCfg$BackendMatchRule$DB, BackendCfg$BackendMatchRule$DB$Builder, BackendCfg$BackendMatchRule$DBOrBuilder> getDbMatchRuleFieldBuilder() {
        if (dbMatchRuleBuilder_ == null) {
            dbMatchRuleBuilder_ = new SingleFieldBuilder<BackendCfg$BackendMatchRule$DB, BackendCfg$BackendMatchRule$DB$Builder, BackendCfg$BackendMatchRule$DBOrBuilder>(
                    dbMatchRule_, getParentForChildren(), isClean());
            dbMatchRule_ = null;
        }
        return dbMatchRuleBuilder_;
    }

    /**
     * Reads bit 0x02 only; for instance, bitField0_ = 0x06 gives true here and in
     * hasHttpMatchRule.
     */
    public boolean hasCacheMatchRule() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * Nested builder first, plain field otherwise, so an unset Cache rule reads as the default
     * instance.
     */
    public BackendCfg$BackendMatchRule$Cache getCacheMatchRule() {
        if (cacheMatchRuleBuilder_ == null) {
            return cacheMatchRule_;
        } else {
            return cacheMatchRuleBuilder_.getMessage();
        }
    }

    /**
     * Replaces the Cache rule and sets bit 0x02. In the plain-field branch, null is rejected with
     * NullPointerException before the field changes.
     */
    public BackendCfg$BackendMatchRule$Builder setCacheMatchRule(BackendCfg$BackendMatchRule$Cache value) {
        if (cacheMatchRuleBuilder_ == null) {
            if (value == null) { throw new NullPointerException(); }
            cacheMatchRule_ = value;
            onChanged();
            if (PHPAgentProtobufs.flowFlag) {
                cacheMatchRuleBuilder_.setMessage(value);
            }
        } else {
            cacheMatchRuleBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
    }

    /**
     * Stores the message built from builderForValue at call time and sets bit 0x02. A null
     * builderForValue fails on its build() call.
     */
    public BackendCfg$BackendMatchRule$Builder setCacheMatchRule(BackendCfg$BackendMatchRule$Cache$Builder builderForValue) {
        if (cacheMatchRuleBuilder_ == null) {
            cacheMatchRule_ = builderForValue.build();
            onChanged();
            if (PHPAgentProtobufs.flowFlag) {
                cacheMatchRuleBuilder_.setMessage(builderForValue.build());
            }
        } else {
            cacheMatchRuleBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
    }

    /**
     * Uses the same merge rule as the DB rule. Only a Cache rule that is already present and not
     * the default instance is combined through
     * Cache.newBuilder(...).mergeFrom(value).buildPartial(); in every other case value is stored
     * as it is.
     */
    public BackendCfg$BackendMatchRule$Builder mergeCacheMatchRule(BackendCfg$BackendMatchRule$Cache value) {
        boolean flowFlag = PHPAgentProtobufs.flowFlag;
        if (cacheMatchRuleBuilder_ == null) {
            if (((bitField0_ & 0x00000002) == 0x00000002) &&
                    cacheMatchRule_ != BackendCfg$BackendMatchRule$Cache.getDefaultInstance()) {
                cacheMatchRule_ = BackendCfg$BackendMatchRule$Cache.newBuilder(cacheMatchRule_).mergeFrom(value)
                        .buildPartial();
                if (flowFlag) {
                    cacheMatchRule_ = value;
                }
            } else {
                cacheMatchRule_ = value;
            }
            onChanged();
            if (flowFlag) {
                cacheMatchRuleBuilder_.mergeFrom(value);
            }
        } else {
            cacheMatchRuleBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
    }

    /**
     * Clears bit 0x02 with the mask ~0x02, so 0x07 becomes 0x05. An existing nested builder is
     * cleared and kept.
     */
    public BackendCfg$BackendMatchRule$Builder clearCacheMatchRule() {
        if (cacheMatchRuleBuilder_ == null) {
            cacheMatchRule_ = BackendCfg$BackendMatchRule$Cache.getDefaultInstance();
            onChanged();
            if (PHPAgentProtobufs.flowFlag) {
                cacheMatchRuleBuilder_.clear();
            }
        } else {
            cacheMatchRuleBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    /**
     * Sets bit 0x02 and reports a change before handing out the nested builder, so
     * hasCacheMatchRule turns true from this call alone.
     */
    public BackendCfg$BackendMatchRule$Cache$Builder getCacheMatchRuleBuilder() {
        bitField0_ |= 0x00000002;
        onChanged();
        return getCacheMatchRuleFieldBuilder().getBuilder();
    }

    /**
     * Returns whichever holder is live, without creating the nested builder.
     */
    public BackendCfg$BackendMatchRule$CacheOrBuilder getCacheMatchRuleOrBuilder() {
        if (cacheMatchRuleBuilder_ != null) {
            return cacheMatchRuleBuilder_.getMessageOrBuilder();
        } else {
            return cacheMatchRule_;
        }
    }

    /**
     * First call moves the Cache value into a new SingleFieldBuilder tied to
     * getParentForChildren(). After that, cacheMatchRule_ is null and the builder is the only
     * holder.
     */
    private SingleFieldBuilder<BackendCfg$BackendMatchRule$Cache, BackendCfg$BackendMatchRule$Cache$Builder, BackendCfg$BackendMatchRule$CacheOrBuilder> getCacheMatchRuleFieldBuilder() {
        if (cacheMatchRuleBuilder_ == null) {
            cacheMatchRuleBuilder_ = new SingleFieldBuilder<BackendCfg$BackendMatchRule$Cache, BackendCfg$BackendMatchRule$Cache$Builder, BackendCfg$BackendMatchRule$CacheOrBuilder>(
                    cacheMatchRule_, getParentForChildren(), isClean());
            cacheMatchRule_ = null;
        }
        return cacheMatchRuleBuilder_;
    }

    /**
     * Reads bit 0x04 only; for instance, 0x04 alone means HTTP is the single rule present.
     */
    public boolean hasHttpMatchRule() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    /**
     * Nested builder first, plain field otherwise; an unset HTTP rule reads as the default
     * instance.
     */
    public BackendCfg$BackendMatchRule$HTTP getHttpMatchRule() {
        if (httpMatchRuleBuilder_ == null) {
            return httpMatchRule_;
        } else {
            return httpMatchRuleBuilder_.getMessage();
        }
    }

    /**
     * Replaces the HTTP rule and sets bit 0x04. In the plain-field branch, null is rejected with
     * NullPointerException before the field changes.
     */
    public BackendCfg$BackendMatchRule$Builder setHttpMatchRule(BackendCfg$BackendMatchRule$HTTP value) {
        if (httpMatchRuleBuilder_ == null) {
            if (value == null) { throw new NullPointerException(); }
            httpMatchRule_ = value;
            onChanged();
            if (PHPAgentProtobufs.flowFlag) {
                httpMatchRuleBuilder_.setMessage(value);
            }
        } else {
            httpMatchRuleBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000004;
        return this;
    }

    /**
     * Stores the message built from builderForValue at call time and sets bit 0x04.
     */
    public BackendCfg$BackendMatchRule$Builder setHttpMatchRule(BackendCfg$BackendMatchRule$HTTP$Builder builderForValue) {
        if (httpMatchRuleBuilder_ == null) {
            httpMatchRule_ = builderForValue.build();
            onChanged();
            if (PHPAgentProtobufs.flowFlag) {
                httpMatchRuleBuilder_.setMessage(builderForValue.build());
            }
        } else {
            httpMatchRuleBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        return this;
    }

    /**
     * An HTTP rule that is already present and not the default instance is combined with value
     * through a temporary HTTP builder and buildPartial. Otherwise value replaces the field. The
     * bit is set in either case.
     */
    public BackendCfg$BackendMatchRule$Builder mergeHttpMatchRule(BackendCfg$BackendMatchRule$HTTP value) {
        boolean flowFlag = PHPAgentProtobufs.flowFlag;
        if (httpMatchRuleBuilder_ == null) {
            if (((bitField0_ & 0x00000004) == 0x00000004) &&
                    httpMatchRule_ != BackendCfg$BackendMatchRule$HTTP.getDefaultInstance()) {
                httpMatchRule_ =
                        BackendCfg$BackendMatchRule$HTTP.newBuilder(httpMatchRule_).mergeFrom(value).buildPartial();
                if (flowFlag) {
                    httpMatchRule_ = value;
                }
            } else {
                httpMatchRule_ = value;
            }
            onChanged();
            if (flowFlag) {
                httpMatchRuleBuilder_.mergeFrom(value);
            }
        } else {
            httpMatchRuleBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000004;
        return this;
    }

    /**
     * Clears bit 0x04; for instance 0x0C becomes 0x08.
     */
    public BackendCfg$BackendMatchRule$Builder clearHttpMatchRule() {
        if (httpMatchRuleBuilder_ == null) {
            httpMatchRule_ = BackendCfg$BackendMatchRule$HTTP.getDefaultInstance();
            onChanged();
            if (PHPAgentProtobufs.flowFlag) {
                httpMatchRuleBuilder_.clear();
            }
        } else {
            httpMatchRuleBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    /**
     * Marks HTTP present, reports a change, and forces the nested builder into existence before
     * returning its child builder.
     */
    public BackendCfg$BackendMatchRule$HTTP$Builder getHttpMatchRuleBuilder() {
        bitField0_ |= 0x00000004;
        onChanged();
        return getHttpMatchRuleFieldBuilder().getBuilder();
    }

    /**
     * Read-only view that leaves the holders and the presence bit as they are.
     */
    public BackendCfg$BackendMatchRule$HTTPOrBuilder getHttpMatchRuleOrBuilder() {
        if (httpMatchRuleBuilder_ != null) {
            return httpMatchRuleBuilder_.getMessageOrBuilder();
        } else {
            return httpMatchRule_;
        }
    }

    /**
     * First call moves the HTTP value into a SingleFieldBuilder and nulls httpMatchRule_, in that
     * order, so the value is never lost between holders.
     */
    private SingleFieldBuilder<BackendCfg$BackendMatchRule$HTTP, BackendCfg$BackendMatchRule$HTTP$Builder, BackendCfg$BackendMatchRule$HTTPOrBuilder> getHttpMatchRuleFieldBuilder() {
        if (httpMatchRuleBuilder_ == null) {
            httpMatchRuleBuilder_ = new SingleFieldBuilder<BackendCfg$BackendMatchRule$HTTP, BackendCfg$BackendMatchRule$HTTP$Builder, BackendCfg$BackendMatchRule$HTTPOrBuilder>(
                    httpMatchRule_, getParentForChildren(), isClean());
            httpMatchRule_ = null;
        }
        return httpMatchRuleBuilder_;
    }

    /**
     * Reads bit 0x08 only; for instance, 0x18 means WebService and Rabbitmq are present.
     */
    public boolean hasWebServiceMatchRule() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    /**
     * Nested builder first, plain field otherwise; an unset WebService rule reads as the default
     * instance.
     */
    public BackendCfg$BackendMatchRule$WebService getWebServiceMatchRule() {
        if (webServiceMatchRuleBuilder_ == null) {
            return webServiceMatchRule_;
        } else {
            return webServiceMatchRuleBuilder_.getMessage();
        }
    }

    /**
     * Replaces the WebService rule and sets bit 0x08. In the plain-field branch, null is rejected
     * before the field changes.
     */
    public BackendCfg$BackendMatchRule$Builder setWebServiceMatchRule(BackendCfg$BackendMatchRule$WebService value) {
        if (webServiceMatchRuleBuilder_ == null) {
            if (value == null) { throw new NullPointerException(); }
            webServiceMatchRule_ = value;
            onChanged();
            if (PHPAgentProtobufs.flowFlag) {
                webServiceMatchRuleBuilder_.setMessage(value);
            }
        } else {
            webServiceMatchRuleBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000008;
        return this;
    }

    /**
     * Stores the message built from builderForValue at call time and sets bit 0x08.
     */
    public BackendCfg$BackendMatchRule$Builder setWebServiceMatchRule(BackendCfg$BackendMatchRule$WebService$Builder builderForValue) {
        if (webServiceMatchRuleBuilder_ == null) {
            webServiceMatchRule_ = builderForValue.build();
            onChanged();
            if (PHPAgentProtobufs.flowFlag) {
                webServiceMatchRuleBuilder_.setMessage(builderForValue.build());
            }
        } else {
            webServiceMatchRuleBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000008;
        return this;
    }

    /**
     * An already present, non-default WebService rule is combined with value through
     * WebService.newBuilder and buildPartial. A rule that is unset or still the default is
     * replaced by value. Bit 0x08 is set afterwards.
     */
    public BackendCfg$BackendMatchRule$Builder mergeWebServiceMatchRule(BackendCfg$BackendMatchRule$WebService value) {
        boolean flowFlag = PHPAgentProtobufs.flowFlag;
        if (webServiceMatchRuleBuilder_ == null) {
            if (((bitField0_ & 0x00000008) == 0x00000008) &&
                    webServiceMatchRule_ != BackendCfg$BackendMatchRule$WebService.getDefaultInstance()) {
                webServiceMatchRule_ =
                        BackendCfg$BackendMatchRule$WebService.newBuilder(webServiceMatchRule_).mergeFrom(value)
                                .buildPartial();
                if (flowFlag) {
                    webServiceMatchRule_ = value;
                }
            } else {
                webServiceMatchRule_ = value;
            }
            onChanged();
            if (flowFlag) {
                webServiceMatchRuleBuilder_.mergeFrom(value);
            }
        } else {
            webServiceMatchRuleBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000008;
        return this;
    }

    /**
     * Clears bit 0x08; for instance 0x0F becomes 0x07.
     */
    public BackendCfg$BackendMatchRule$Builder clearWebServiceMatchRule() {
        if (webServiceMatchRuleBuilder_ == null) {
            webServiceMatchRule_ = BackendCfg$BackendMatchRule$WebService.getDefaultInstance();
            onChanged();
            if (PHPAgentProtobufs.flowFlag) {
                webServiceMatchRuleBuilder_.clear();
            }
        } else {
            webServiceMatchRuleBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
    }

    /**
     * Calling this sets bit 0x08 even if the returned builder is never edited.
     */
    public BackendCfg$BackendMatchRule$WebService$Builder getWebServiceMatchRuleBuilder() {
        bitField0_ |= 0x00000008;
        onChanged();
        return getWebServiceMatchRuleFieldBuilder().getBuilder();
    }

    /**
     * Returns the live holder without creating the nested builder.
     */
    public BackendCfg$BackendMatchRule$WebServiceOrBuilder getWebServiceMatchRuleOrBuilder() {
        if (webServiceMatchRuleBuilder_ != null) {
            return webServiceMatchRuleBuilder_.getMessageOrBuilder();
        } else {
            return webServiceMatchRule_;
        }
    }

    /**
     * First call creates the WebService SingleFieldBuilder from the current value and nulls the
     * plain field. Later calls return the same instance.
     */
    private SingleFieldBuilder<BackendCfg$BackendMatchRule$WebService, BackendCfg$BackendMatchRule$WebService$Builder, BackendCfg$BackendMatchRule$WebServiceOrBuilder> getWebServiceMatchRuleFieldBuilder() {
        if (webServiceMatchRuleBuilder_ == null) {
            webServiceMatchRuleBuilder_ = new SingleFieldBuilder<BackendCfg$BackendMatchRule$WebService, BackendCfg$BackendMatchRule$WebService$Builder, BackendCfg$BackendMatchRule$WebServiceOrBuilder>(
                    webServiceMatchRule_, getParentForChildren(), isClean());
            webServiceMatchRule_ = null;
        }
        return webServiceMatchRuleBuilder_;
    }

    /**
     * Reads bit 0x10 only; for instance, 0x30 means Rabbitmq and Module are present.
     */
    public boolean hasRabbitMQMatchRule() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    /**
     * Nested builder first, plain field otherwise; an unset Rabbitmq rule reads as the default
     * instance.
     */
    public BackendCfg$BackendMatchRule$Rabbitmq getRabbitMQMatchRule() {
        if (rabbitMQMatchRuleBuilder_ == null) {
            return rabbitMQMatchRule_;
        } else {
            return rabbitMQMatchRuleBuilder_.getMessage();
        }
    }

    /**
     * Replaces the Rabbitmq rule and sets bit 0x10. In the plain-field branch, null is rejected
     * before the field changes.
     */
    public BackendCfg$BackendMatchRule$Builder setRabbitMQMatchRule(BackendCfg$BackendMatchRule$Rabbitmq value) {
        if (rabbitMQMatchRuleBuilder_ == null) {
            if (value == null) { throw new NullPointerException(); }
            rabbitMQMatchRule_ = value;
            onChanged();
            if (PHPAgentProtobufs.flowFlag) {
                rabbitMQMatchRuleBuilder_.setMessage(value);
            }
        } else {
            rabbitMQMatchRuleBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000010;
        return this;
    }

    /**
     * Stores the message built from builderForValue at call time and sets bit 0x10.
     */
    public BackendCfg$BackendMatchRule$Builder setRabbitMQMatchRule(BackendCfg$BackendMatchRule$Rabbitmq$Builder builderForValue) {
        if (rabbitMQMatchRuleBuilder_ == null) {
            rabbitMQMatchRule_ = builderForValue.build();
            onChanged();
            if (PHPAgentProtobufs.flowFlag) {
                rabbitMQMatchRuleBuilder_.setMessage(builderForValue.build());
            }
        } else {
            rabbitMQMatchRuleBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000010;
        return this;
    }

    /**
     * Same combine-or-replace choice as the other rules. Only a present, non-default Rabbitmq rule
     * is merged field by field; otherwise value is stored directly. Bit 0x10 is set afterwards.
     */
    public BackendCfg$BackendMatchRule$Builder mergeRabbitMQMatchRule(BackendCfg$BackendMatchRule$Rabbitmq value) {
        boolean flowFlag = PHPAgentProtobufs.flowFlag;
        if (rabbitMQMatchRuleBuilder_ == null) {
            if (((bitField0_ & 0x00000010) == 0x00000010) &&
                    rabbitMQMatchRule_ != BackendCfg$BackendMatchRule$Rabbitmq.getDefaultInstance()) {
                rabbitMQMatchRule_ =
                        BackendCfg$BackendMatchRule$Rabbitmq.newBuilder(rabbitMQMatchRule_).mergeFrom(value)
                                .buildPartial();
                if (flowFlag) {
                    rabbitMQMatchRule_ = value;
                }
            } else {
                rabbitMQMatchRule_ = value;
            }
            onChanged();
            if (flowFlag) {
                rabbitMQMatchRuleBuilder_.mergeFrom(value);
            }
        } else {
            rabbitMQMatchRuleBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000010;
        return this;
    }

    /**
     * Clears bit 0x10; for instance 0x11 becomes 0x01.
     */
    public BackendCfg$BackendMatchRule$Builder clearRabbitMQMatchRule() {
        if (rabbitMQMatchRuleBuilder_ == null) {
            rabbitMQMatchRule_ = BackendCfg$BackendMatchRule$Rabbitmq.getDefaultInstance();
            onChanged();
            if (PHPAgentProtobufs.flowFlag) {
                rabbitMQMatchRuleBuilder_.clear();
            }
        } else {
            rabbitMQMatchRuleBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
    }

    /**
     * Sets bit 0x10 and reports a change before returning the nested Rabbitmq builder.
     */
    public BackendCfg$BackendMatchRule$Rabbitmq$Builder getRabbitMQMatchRuleBuilder() {
        bitField0_ |= 0x00000010;
        onChanged();
        return getRabbitMQMatchRuleFieldBuilder().getBuilder();
    }

    /**
     * Returns the live holder without creating the nested builder.
     */
    public BackendCfg$BackendMatchRule$RabbitmqOrBuilder getRabbitMQMatchRuleOrBuilder() {
        if (rabbitMQMatchRuleBuilder_ != null) {
            return rabbitMQMatchRuleBuilder_.getMessageOrBuilder();
        } else {
            return rabbitMQMatchRule_;
        }
    }

    /**
     * First call moves the Rabbitmq value into a SingleFieldBuilder and nulls rabbitMQMatchRule_.
     */
    private SingleFieldBuilder<BackendCfg$BackendMatchRule$Rabbitmq, BackendCfg$BackendMatchRule$Rabbitmq$Builder, BackendCfg$BackendMatchRule$RabbitmqOrBuilder> getRabbitMQMatchRuleFieldBuilder() {
        if (rabbitMQMatchRuleBuilder_ == null) {
            rabbitMQMatchRuleBuilder_ = new SingleFieldBuilder<BackendCfg$BackendMatchRule$Rabbitmq, BackendCfg$BackendMatchRule$Rabbitmq$Builder, BackendCfg$BackendMatchRule$RabbitmqOrBuilder>(
                    rabbitMQMatchRule_, getParentForChildren(), isClean());
            rabbitMQMatchRule_ = null;
        }
        return rabbitMQMatchRuleBuilder_;
    }

    /**
     * Reads bit 0x20, the highest of the six; for instance, 0x3F means all rules are present.
     */
    public boolean hasModuleMatchRule() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    /**
     * Nested builder first, plain field otherwise; an unset Module rule reads as the default
     * instance.
     */
    public BackendCfg$BackendMatchRule$Module getModuleMatchRule() {
        if (moduleMatchRuleBuilder_ == null) {
            return moduleMatchRule_;
        } else {
            return moduleMatchRuleBuilder_.getMessage();
        }
    }

    /**
     * Replaces the Module rule and sets bit 0x20. In the plain-field branch, null is rejected
     * before the field changes.
     */
    public BackendCfg$BackendMatchRule$Builder setModuleMatchRule(BackendCfg$BackendMatchRule$Module value) {
        if (moduleMatchRuleBuilder_ == null) {
            if (value == null) { throw new NullPointerException(); }
            moduleMatchRule_ = value;
            onChanged();
            if (PHPAgentProtobufs.flowFlag) {
                moduleMatchRuleBuilder_.setMessage(value);
            }
        } else {
            moduleMatchRuleBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000020;
        return this;
    }

    /**
     * Stores the message built from builderForValue at call time and sets bit 0x20.
     */
    public BackendCfg$BackendMatchRule$Builder setModuleMatchRule(BackendCfg$BackendMatchRule$Module$Builder builderForValue) {
        if (moduleMatchRuleBuilder_ == null) {
            moduleMatchRule_ = builderForValue.build();
            onChanged();
            if (PHPAgentProtobufs.flowFlag) {
                moduleMatchRuleBuilder_.setMessage(builderForValue.build());
            }
        } else {
            moduleMatchRuleBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000020;
        return this;
    }

    /**
     * A present, non-default Module rule is combined with value through Module.newBuilder and
     * buildPartial. Otherwise value replaces the field. Bit 0x20 is set afterwards.
     */
    public BackendCfg$BackendMatchRule$Builder mergeModuleMatchRule(BackendCfg$BackendMatchRule$Module value) {
        boolean flowFlag = PHPAgentProtobufs.flowFlag;
        if (moduleMatchRuleBuilder_ == null) {
            if (((bitField0_ & 0x00000020) == 0x00000020) &&
                    moduleMatchRule_ != BackendCfg$BackendMatchRule$Module.getDefaultInstance()) {
                moduleMatchRule_ =
                        BackendCfg$BackendMatchRule$Module.newBuilder(moduleMatchRule_).mergeFrom(value).buildPartial();
                if (flowFlag) {
                    moduleMatchRule_ = value;
                }
            } else {
                moduleMatchRule_ = value;
            }
            onChanged();
            if (flowFlag) {
                moduleMatchRuleBuilder_.mergeFrom(value);
            }
        } else {
            moduleMatchRuleBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000020;
        return this;
    }

    /**
     * Clears bit 0x20; for instance 0x3F becomes 0x1F.
     */
    public BackendCfg$BackendMatchRule$Builder clearModuleMatchRule() {
        if (moduleMatchRuleBuilder_ == null) {
            moduleMatchRule_ = BackendCfg$BackendMatchRule$Module.getDefaultInstance();
            onChanged();
            if (PHPAgentProtobufs.flowFlag) {
                moduleMatchRuleBuilder_.clear();
            }
        } else {
            moduleMatchRuleBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
    }

    /**
     * Sets bit 0x20 and reports a change before returning the nested Module builder.
     */
    public BackendCfg$BackendMatchRule$Module$Builder getModuleMatchRuleBuilder() {
        bitField0_ |= 0x00000020;
        onChanged();
        return getModuleMatchRuleFieldBuilder().getBuilder();
    }

    /**
     * Returns the live holder without creating the nested builder.
     */
    public BackendCfg$BackendMatchRule$ModuleOrBuilder getModuleMatchRuleOrBuilder() {
        if (moduleMatchRuleBuilder_ != null) {
            return moduleMatchRuleBuilder_.getMessageOrBuilder();
        } else {
            return moduleMatchRule_;
        }
    }

    /**
     * First call moves the Module value into a SingleFieldBuilder and nulls moduleMatchRule_.
     */
    private SingleFieldBuilder<BackendCfg$BackendMatchRule$Module, BackendCfg$BackendMatchRule$Module$Builder, BackendCfg$BackendMatchRule$ModuleOrBuilder> getModuleMatchRuleFieldBuilder() {
        if (moduleMatchRuleBuilder_ == null) {
            moduleMatchRuleBuilder_ = new SingleFieldBuilder<BackendCfg$BackendMatchRule$Module, BackendCfg$BackendMatchRule$Module$Builder, BackendCfg$BackendMatchRule$ModuleOrBuilder>(
                    moduleMatchRule_, getParentForChildren(), isClean());
            moduleMatchRule_ = null;
        }
        return moduleMatchRuleBuilder_;
    }

    /**
     * Static entry that returns create(), the way to obtain a parentless builder from outside this
     * class, since the constructors and create are private.
     */
    static BackendCfg$BackendMatchRule$Builder _access$18700() {
        return create();
    }

    /**
     * Forwards parent to the private parent constructor, so the eager nested-builder setup in
     * maybeForceBuilderInitialization runs here as well.
     */
    BackendCfg$BackendMatchRule$Builder(GeneratedMessage.BuilderParent parent, BackendCfg$1 marker) {
        this(parent);
    }

}
