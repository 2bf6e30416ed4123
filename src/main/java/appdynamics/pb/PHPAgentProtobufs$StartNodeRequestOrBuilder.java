/*
 * Declares read access to the fields of a start-node request, for types that implement it. Each
 * text field has a String getter and a ByteString getter for its raw bytes; the ports are ints and
 * sslEnabled is a boolean.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface PHPAgentProtobufs$StartNodeRequestOrBuilder extends MessageOrBuilder {
    String getAccountAccessKey();

    ByteString getAccountAccessKeyBytes();

    String getAccountName();

    ByteString getAccountNameBytes();

    String getAppName();

    ByteString getAppNameBytes();

    String getControllerHost();

    ByteString getControllerHostBytes();

    int getControllerPort();

    boolean getSslEnabled();

    String getHttpProxyHost();

    ByteString getHttpProxyHostBytes();

    String getHttpProxyPasswordFile();

    ByteString getHttpProxyPasswordFileBytes();

    int getHttpProxyPort();

    String getHttpProxyUser();

    ByteString getHttpProxyUserBytes();

    String getLogsDir();

    ByteString getLogsDirBytes();

    String getNodeName();

    ByteString getNodeNameBytes();

    String getTierName();

    ByteString getTierNameBytes();

    /**
     * Every field has a has method, which tells a value that was set apart from one that was left
     * at its default.
     */
    boolean hasAccountAccessKey();

    boolean hasAccountName();

    boolean hasAppName();

    boolean hasControllerHost();

    boolean hasControllerPort();

    boolean hasHttpProxyHost();

    boolean hasHttpProxyPasswordFile();

    boolean hasHttpProxyPort();

    boolean hasHttpProxyUser();

    boolean hasLogsDir();

    boolean hasNodeName();

    boolean hasSslEnabled();

    boolean hasTierName();
}
