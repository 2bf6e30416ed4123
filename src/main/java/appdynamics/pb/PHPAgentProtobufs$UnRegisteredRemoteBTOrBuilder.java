/*
 * Read-only view of an UnRegisteredRemoteBT with four singular fields, each with a has-check.
 * btName is bytes, so it has only a ByteString getter; the two string fields also expose their
 * UTF-8 bytes.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$UnRegisteredRemoteBTOrBuilder extends MessageOrBuilder {
    boolean hasMatchCriteriaType();
    PHPAgentProtobufs$UnRegisteredRemoteBT$MatchCriteriaType getMatchCriteriaType();
    boolean hasBtName();
    ByteString getBtName();
    boolean hasEntryPointType();
    String getEntryPointType();
    ByteString getEntryPointTypeBytes();
    boolean hasNamingSchemeType();
    String getNamingSchemeType();
    ByteString getNamingSchemeTypeBytes();
}
