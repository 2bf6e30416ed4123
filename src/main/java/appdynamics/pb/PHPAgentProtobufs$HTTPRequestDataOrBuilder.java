/*
 * Read-only accessors implemented by HTTPRequestData: an optional url and session ID as raw bytes,
 * four repeated name/value-pair lists (HTTP params, session entries, headers, cookies), and an
 * optional request method and response code readable as String or bytes. Every list offers a
 * whole-list view, a count, zero-based indexed access and OrBuilder views. The has methods tell an
 * unset scalar from its default.
 */
package appdynamics.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$HTTPRequestDataOrBuilder extends MessageOrBuilder {
    boolean hasUrl();
    ByteString getUrl();
    boolean hasSessionID();
    ByteString getSessionID();
    List<Common$NameValuePair> getHttpParamsList();
    int getHttpParamsCount();
    Common$NameValuePair getHttpParams(int index);
    List<? extends Common$NameValuePairOrBuilder> getHttpParamsOrBuilderList();
    Common$NameValuePairOrBuilder getHttpParamsOrBuilder(int index);
    List<Common$NameValuePair> getSessionEntriesList();
    int getSessionEntriesCount();
    Common$NameValuePair getSessionEntries(int index);
    List<? extends Common$NameValuePairOrBuilder> getSessionEntriesOrBuilderList();
    Common$NameValuePairOrBuilder getSessionEntriesOrBuilder(int index);
    List<Common$NameValuePair> getHeadersList();
    int getHeadersCount();
    Common$NameValuePair getHeaders(int index);
    List<? extends Common$NameValuePairOrBuilder> getHeadersOrBuilderList();
    Common$NameValuePairOrBuilder getHeadersOrBuilder(int index);
    List<Common$NameValuePair> getCookiesList();
    int getCookiesCount();
    Common$NameValuePair getCookies(int index);
    List<? extends Common$NameValuePairOrBuilder> getCookiesOrBuilderList();
    Common$NameValuePairOrBuilder getCookiesOrBuilder(int index);
    boolean hasRequestMethod();
    /**
     * In HTTPRequestData, decoding bytes that are not valid UTF-8 still yields a String while the
     * raw bytes are kept for getRequestMethodBytes.
     */
    String getRequestMethod();
    ByteString getRequestMethodBytes();
    boolean hasResponseCode();
    String getResponseCode();
    ByteString getResponseCodeBytes();
}
