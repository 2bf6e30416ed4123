/*
 * Read-only view implemented by BackendMetric: each of its seven fields has a has method for
 * presence and a getter, and category can be read either as a String or as raw bytes.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$BackendMetricOrBuilder extends MessageOrBuilder {
    boolean hasBackendIdentifier();
    PHPAgentProtobufs$BackendIdentifier getBackendIdentifier();
    PHPAgentProtobufs$BackendIdentifierOrBuilder getBackendIdentifierOrBuilder();
    boolean hasTimeTaken();
    int getTimeTaken();
    boolean hasNumOfCalls();
    int getNumOfCalls();
    boolean hasNumOfErrors();
    int getNumOfErrors();
    boolean hasMinCallTime();
    int getMinCallTime();
    boolean hasMaxCallTime();
    int getMaxCallTime();
    boolean hasCategory();
    String getCategory();
    ByteString getCategoryBytes();
}
