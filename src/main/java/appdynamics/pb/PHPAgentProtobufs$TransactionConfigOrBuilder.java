/*
 * Declares the read access shared by a transaction configuration message and its builder. It
 * covers ten match-point configuration entries, one for each kind of request or runtime named by
 * the methods. Each entry has a has method that reports presence, a getter for the message, and an
 * OrBuilder getter that can also return a builder still being edited.
 */
package appdynamics.pb;

import com.google.protobuf.MessageOrBuilder;

public interface PHPAgentProtobufs$TransactionConfigOrBuilder extends
    MessageOrBuilder {

  boolean hasHttp();
  /**
   * This returns the same entry as getHttp, typed as the built message; the other nine entries
   * follow the same three-method pattern.
   */
  TransactionMatchPointConfig$MatchPointConfig getHttp();
  TransactionMatchPointConfig$MatchPointConfigOrBuilder getHttpOrBuilder();

  boolean hasMvc();
  TransactionMatchPointConfig$MatchPointConfig getMvc();
  TransactionMatchPointConfig$MatchPointConfigOrBuilder getMvcOrBuilder();

  boolean hasDrupal();
  TransactionMatchPointConfig$MatchPointConfig getDrupal();
  TransactionMatchPointConfig$MatchPointConfigOrBuilder getDrupalOrBuilder();

  boolean hasWordpress();
  TransactionMatchPointConfig$MatchPointConfig getWordpress();
  TransactionMatchPointConfig$MatchPointConfigOrBuilder getWordpressOrBuilder();

  boolean hasCli();
  TransactionMatchPointConfig$MatchPointConfig getCli();
  TransactionMatchPointConfig$MatchPointConfigOrBuilder getCliOrBuilder();

  boolean hasWebservice();
  TransactionMatchPointConfig$MatchPointConfig getWebservice();
  TransactionMatchPointConfig$MatchPointConfigOrBuilder getWebserviceOrBuilder();

  boolean hasNodejsWeb();
  TransactionMatchPointConfig$MatchPointConfig getNodejsWeb();
  TransactionMatchPointConfig$MatchPointConfigOrBuilder getNodejsWebOrBuilder();

  boolean hasNative();
  TransactionMatchPointConfig$MatchPointConfig getNative();
  TransactionMatchPointConfig$MatchPointConfigOrBuilder getNativeOrBuilder();

  boolean hasPythonWeb();
  TransactionMatchPointConfig$MatchPointConfig getPythonWeb();
  TransactionMatchPointConfig$MatchPointConfigOrBuilder getPythonWebOrBuilder();

  boolean hasWeb();
  TransactionMatchPointConfig$MatchPointConfig getWeb();
  TransactionMatchPointConfig$MatchPointConfigOrBuilder getWebOrBuilder();
}
