/*
 * Read access shared by DataGathererBTConfig and its builder to its repeated btConfig entries,
 * which can be read as a whole list, as a count or by index.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$DataGathererBTConfigOrBuilder extends MessageOrBuilder {
    List<PHPAgentProtobufs$DataGathererBTConfig$Entry> getBtConfigList();
    int getBtConfigCount();
    PHPAgentProtobufs$DataGathererBTConfig$Entry getBtConfig(int index);
    /**
     * The OrBuilder variants return readable views of the entries, which callers can read the same
     * way whether they come from a message or a builder.
     */
    List<? extends PHPAgentProtobufs$DataGathererBTConfig$EntryOrBuilder> getBtConfigOrBuilderList();
    PHPAgentProtobufs$DataGathererBTConfig$EntryOrBuilder getBtConfigOrBuilder(int index);
}
