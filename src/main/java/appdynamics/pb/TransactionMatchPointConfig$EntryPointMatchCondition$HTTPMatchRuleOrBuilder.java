/*
 * Read-only view of an HTTP match rule that both the message and its builder can offer, so code
 * can inspect a rule without knowing which one it holds. It has an HTTP method enum and three
 * optional string-match conditions for URI, host and port, each with its own has-check. It also
 * has four repeated fields: params, cookies and headers as key-value matches, and properties as
 * name-value pairs.
 */
package appdynamics.pb;

public interface TransactionMatchPointConfig$EntryPointMatchCondition$HTTPMatchRuleOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
  /**
   * Each singular field pairs a has-method with its getter, and the message-typed ones also have
   * an OrBuilder getter.
   */
  boolean hasMethod();
  TransactionMatchPointConfig$HTTPMethod getMethod();
  boolean hasUri();
  Common$StringMatchCondition getUri();
  Common$StringMatchConditionOrBuilder getUriOrBuilder();
  boolean hasHost();
  Common$StringMatchCondition getHost();
  Common$StringMatchConditionOrBuilder getHostOrBuilder();
  boolean hasPort();
  Common$StringMatchCondition getPort();
  Common$StringMatchConditionOrBuilder getPortOrBuilder();
  /**
   * Each repeated field comes in five forms: the whole list, its size, one element by index, and
   * OrBuilder versions of the list and of one element; indexes run from 0 to the count minus one.
   */
  java.util.List<TransactionMatchPointConfig$KeyValueMatch> getParamsList();
  int getParamsCount();
  TransactionMatchPointConfig$KeyValueMatch getParams(int index);
  java.util.List<? extends TransactionMatchPointConfig$KeyValueMatchOrBuilder> getParamsOrBuilderList();
  TransactionMatchPointConfig$KeyValueMatchOrBuilder getParamsOrBuilder(int index);
  java.util.List<TransactionMatchPointConfig$KeyValueMatch> getCookiesList();
  int getCookiesCount();
  TransactionMatchPointConfig$KeyValueMatch getCookies(int index);
  java.util.List<? extends TransactionMatchPointConfig$KeyValueMatchOrBuilder> getCookiesOrBuilderList();
  TransactionMatchPointConfig$KeyValueMatchOrBuilder getCookiesOrBuilder(int index);
  java.util.List<TransactionMatchPointConfig$KeyValueMatch> getHeadersList();
  int getHeadersCount();
  TransactionMatchPointConfig$KeyValueMatch getHeaders(int index);
  java.util.List<? extends TransactionMatchPointConfig$KeyValueMatchOrBuilder> getHeadersOrBuilderList();
  TransactionMatchPointConfig$KeyValueMatchOrBuilder getHeadersOrBuilder(int index);
  java.util.List<Common$NameValuePair> getPropertiesList();
  int getPropertiesCount();
  Common$NameValuePair getProperties(int index);
  java.util.List<? extends Common$NameValuePairOrBuilder> getPropertiesOrBuilderList();
  Common$NameValuePairOrBuilder getPropertiesOrBuilder(int index);
}
