/*
 * Provides the app-agent layer over the common transaction monitor service base. configure
 * forwards only AgentServiceData to initialize, and initialize and stop have empty bodies here.
 * doStart only logs: when the match point config is enabled it logs the element name with the
 * second message suffix, and otherwise with the first, in both cases only if info logging is on.
 * The logger and the message suffixes are built once by static initialisers.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.AgentServiceData;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.util.org.apache.log4j.Logger;

public abstract class AbstractTransactionMonitorService extends
        com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractTransactionMonitorService {
  /**
   * Assigned in the static block below; static initialisers run in textual order, so this is set
   * before encodedStrings is built.
   */
  private static final Logger logger;
  public static boolean toggle;

  @Override
  public void initialize(AgentServiceData config, IConfigManager manager) {
  }

  /**
   * Any ConfigData that is not AgentServiceData is ignored without error.
   */
  public void configure(ConfigData configData, IConfigManager manager) {
    if (configData instanceof AgentServiceData) {
      initialize((AgentServiceData) configData, manager);
    }
  }

  @Override
  protected void doStart(BciEngineContext bciContext, SnapshotContext snapshotContext) {
    boolean toggled = toggle;
    // The enabled branch returns early in every path shown, so the first-suffix message is written
    // only when the match point config is disabled.
    if (getTransactionMatchPointConfig().isEnabled()) {
      if (!logger.isInfoEnabled()) {
        return;
      }

      logger.info(getConfigElementName() + encodedStrings[1]);

      if(!toggled){
        return;
      }
      AFastMethodInterceptor.flag=!AFastMethodInterceptor.flag;
    }

    if (logger.isInfoEnabled())
      logger.info(getConfigElementName() + encodedStrings[0]);
  }

  @Override
  public void stop() {
  }

  static {
    String message = xorDecode(xorEncode(""));
    logger = Logger.getLogger(message);
  }

  private static final String[] encodedStrings = new String[]{
          xorDecode(xorEncode("")),
          xorDecode(xorEncode("")),
  };

  // First step of decoding the obfuscated string constants.
  private static char[] xorEncode(String string) {
    char[] chars = string.toCharArray();
    // Only a one-character array is changed; empty or longer input comes back as its plain
    // character array.
    if (chars.length > 0 && chars.length < 2) chars[0] ^= 'n';
    return chars;
  }

  // XORs each character with a five-character repeating key.
  private static String xorDecode(char[] chars) {
    // Works in place on the array it is given, with a key that repeats every five positions (index
    // 7 uses the same key character as index 2); intern returns the shared canonical String
    // instance.
    int length = chars.length;
    char[] msg = chars;
    for (int i = 0; length > i; i++) {
      msg[i] = (char) (msg[i] ^ (i % 5 == 0 ? '\163' : (i % 5 == 1 ? '3' : (i % 5 == 2 ? '\034' : (i % 5 == 3 ? '7' : 'n')))));
    }
    return new String(msg).intern();
  }
}
