/*
 * Read access shared by ErrorInfo and its builder to its repeated errors list, by whole list, by
 * count, by index or through OrBuilder views.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$ErrorInfoOrBuilder extends MessageOrBuilder {
    List<PHPAgentProtobufs$Error> getErrorsList();
    int getErrorsCount();
    PHPAgentProtobufs$Error getErrors(int index);
    List<? extends PHPAgentProtobufs$ErrorOrBuilder> getErrorsOrBuilderList();
    PHPAgentProtobufs$ErrorOrBuilder getErrorsOrBuilder(int index);
}
