/*
 * Read-only view of the enabled flag and whether it is present, implemented by EUMConfig.
 */
package appdynamics.pb;

import com.google.protobuf.MessageOrBuilder;

public interface PHPAgentProtobufs$EUMConfigOrBuilder extends MessageOrBuilder {
    boolean hasEnabled();

    boolean getEnabled();
}
