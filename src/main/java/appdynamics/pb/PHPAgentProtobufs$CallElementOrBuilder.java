/*
 * Read-only accessors shared by a call-element message and its builder, so code can read either
 * without knowing which one it holds. Scalar and enum fields pair a has-method, which tells
 * whether the field was set, with a getter. The class, method and file name come back as raw
 * ByteString bytes. Repeated exit calls and per-element data are exposed as a list, a count, an
 * indexed getter and OrBuilder views.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$CallElementOrBuilder extends MessageOrBuilder {
    boolean hasNumChildren();
    int getNumChildren();
    boolean hasTimeTaken();
    int getTimeTaken();
    boolean hasKlass();
    ByteString getKlass();
    boolean hasMethod();
    ByteString getMethod();
    boolean hasFileName();
    ByteString getFileName();
    boolean hasLineNumber();
    int getLineNumber();
    boolean hasType();
    PHPAgentProtobufs$CallElement$Type getType();
    List<PHPAgentProtobufs$SnapshotExitCall> getExitCallsList();
    int getExitCallsCount();
    PHPAgentProtobufs$SnapshotExitCall getExitCalls(int index);
    List<? extends PHPAgentProtobufs$SnapshotExitCallOrBuilder> getExitCallsOrBuilderList();
    PHPAgentProtobufs$SnapshotExitCallOrBuilder getExitCallsOrBuilder(int index);
    List<PHPAgentProtobufs$ProcCallElemBTData> getProcCallElemBTDataList();
    int getProcCallElemBTDataCount();
    PHPAgentProtobufs$ProcCallElemBTData getProcCallElemBTData(int index);
    List<? extends PHPAgentProtobufs$ProcCallElemBTDataOrBuilder> getProcCallElemBTDataOrBuilderList();
    PHPAgentProtobufs$ProcCallElemBTDataOrBuilder getProcCallElemBTDataOrBuilder(int index);
}
