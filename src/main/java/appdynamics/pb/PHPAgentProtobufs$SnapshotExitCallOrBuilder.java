/*
 * Read-only view of the exit-call fields, implemented by SnapshotExitCall; has-methods report
 * presence of singular fields, the repeated properties field is read through list, count and index
 * accessors, and the OrBuilder variants return nested values under their read-only interfaces.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$SnapshotExitCallOrBuilder extends MessageOrBuilder {
    boolean hasBackendIdentifier();
    PHPAgentProtobufs$BackendIdentifier getBackendIdentifier();
    PHPAgentProtobufs$BackendIdentifierOrBuilder getBackendIdentifierOrBuilder();
    boolean hasTimeTaken();
    int getTimeTaken();
    boolean hasSequenceInfo();
    String getSequenceInfo();
    ByteString getSequenceInfoBytes();
    boolean hasDetailString();
    ByteString getDetailString();
    boolean hasCount();
    int getCount();
    List<Common$NameValuePair> getPropertiesList();
    int getPropertiesCount();
    Common$NameValuePair getProperties(int index);
    List<? extends Common$NameValuePairOrBuilder> getPropertiesOrBuilderList();
    Common$NameValuePairOrBuilder getPropertiesOrBuilder(int index);
    boolean hasErrorDetails();
    ByteString getErrorDetails();
    boolean hasBoundParameters();
    PHPAgentProtobufs$BoundParameters getBoundParameters();
    PHPAgentProtobufs$BoundParametersOrBuilder getBoundParametersOrBuilder();
}
