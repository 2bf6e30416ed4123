/*
 * Read access shared by a DataGatherer message and its builder. It covers an enum type, a
 * gathererID, and two optional nested configs, httpDataGathererConfig and
 * methodDataGathererConfig, each with a presence test.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$DataGathererOrBuilder extends MessageOrBuilder {
    boolean hasType();
    PHPAgentProtobufs$DataGatherer$Type getType();
    boolean hasGathererID();
    long getGathererID();
    boolean hasHttpDataGathererConfig();
    PHPAgentProtobufs$HTTPDataGathererConfig getHttpDataGathererConfig();
    /**
     * Each nested config is offered both as a built message and as an OrBuilder view.
     */
    PHPAgentProtobufs$HTTPDataGathererConfigOrBuilder getHttpDataGathererConfigOrBuilder();
    boolean hasMethodDataGathererConfig();
    Instrumentation$MethodDataGathererConfig getMethodDataGathererConfig();
    Instrumentation$MethodDataGathererConfigOrBuilder getMethodDataGathererConfigOrBuilder();
}
