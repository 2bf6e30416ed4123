/*
 * Read access to a root exception record: a root Exception message, a repeated list of cause
 * Exceptions readable whole, by count, by index or as builder views, and an int count. The root
 * and the count each have a presence check.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$RootExceptionOrBuilder extends MessageOrBuilder {
    boolean hasRoot();
    PHPAgentProtobufs$Exception getRoot();
    PHPAgentProtobufs$ExceptionOrBuilder getRootOrBuilder();
    List<PHPAgentProtobufs$Exception> getCausesList();
    int getCausesCount();
    PHPAgentProtobufs$Exception getCauses(int index);
    List<? extends PHPAgentProtobufs$ExceptionOrBuilder> getCausesOrBuilderList();
    PHPAgentProtobufs$ExceptionOrBuilder getCausesOrBuilder(int index);
    boolean hasCount();
    int getCount();
}
