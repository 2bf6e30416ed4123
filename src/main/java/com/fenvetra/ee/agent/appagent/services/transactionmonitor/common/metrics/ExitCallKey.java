/*
 * Describes one exit call for diagnostic logging: a name, a failure counter that starts at zero,
 * and the identifying properties and exit point type read from an ExitCallInfo at construction.
 * DiagnosticsTask writes instances to the log through toString.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

import java.util.Map;

class ExitCallKey {
  String name;
  
  com.fenvetra.ee.util.spi.CounterValue counter;
  private TransactionExitPointType exitPointType;
  
  Map<String, String> identifyingProperties;
  
  final ExitCallMetrics owner;
  
  public ExitCallKey(ExitCallMetrics owner, String name, ExitCallInfo exitCallInfo) {
    this.owner = owner;
    this.name = name;
    
    
    identifyingProperties = exitCallInfo.getIdentifyingProperties();
    exitPointType = exitCallInfo.getExitPointType();
    // Every key starts with a zero count, whatever the call info holds.
    counter = new com.fenvetra.ee.util.javaspecific.FailureCounter(0);
  }

  @Override
  public String toString() {
    // Output order is name (quoted), counter, identifying properties and exit point type, each
    // preceded by a label from the strings array and closed by a brace.
    return strings[2] + 
             name + '\'' + 
             strings[3] + counter + 
             strings[0] + identifyingProperties + 
             strings[1] + exitPointType + 
           '}';
  }

  private static final String[] strings;

  static {
    String[] decoded = new String[4];
    decoded[0] = decode("");
    decoded[1] = decode("");
    decoded[2] = decode("");
    decoded[3] = decode("");
    strings = decoded;
  }

  // XOR-decodes an obfuscated literal with a repeating five-value key
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 3;
          break;
        case 1:
          key = 11;
          break;
        case 2:
          key = 49;
          break;
        case 3:
          key = 56;
          break;
        default:
          key = 34;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
