/*
 * Maps each of six info point counter types to the counter name that MetricDefinitionKey uses for
 * a metric definition when a key has no parent name. The names are built once at class load. A
 * static block decodes six strings. A second static block must run after it, because it reads
 * those strings to store one CounterDescriptor per type in a shared map, and getCounterName reads
 * that map.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import java.util.HashMap;
import java.util.Map;

/**
 * Utility class that maps info point counter types to their metric counter names.
 *
 */
public class CounterNameMapping {

  private static final String[] strings;
  static
  {
	  strings = new String[] { decodeChars("".toCharArray()), decodeChars("".toCharArray()), decodeChars("".toCharArray()), decodeChars("".toCharArray()), decodeChars("".toCharArray()), decodeChars("".toCharArray()) };
  }

  /**
   * Written only during class initialization and only read afterwards. It holds exactly the six
   * types put below.
   */
  private static final Map<InfoPointPerformanceCounterType, CounterDescriptor> counterTypes = new HashMap<InfoPointPerformanceCounterType, CounterDescriptor>();
  static {
    counterTypes.put(InfoPointPerformanceCounterType.CALLS_PER_MIN, new CounterDescriptor(strings[1]));
    counterTypes.put(InfoPointPerformanceCounterType.NUMBER_OF_CALLS, new CounterDescriptor(strings[0]));
    counterTypes.put(InfoPointPerformanceCounterType.AVERAGE_RESPONSE_TIME, new CounterDescriptor(strings[2]));
    counterTypes.put(InfoPointPerformanceCounterType.ERRORS_PER_MIN, new CounterDescriptor(strings[5]));
    counterTypes.put(InfoPointPerformanceCounterType.NUMBER_OF_ERRORS, new CounterDescriptor(strings[4]));
    counterTypes.put(InfoPointPerformanceCounterType.AVERAGE_CPU_USED, new CounterDescriptor(strings[3]));
  }

  /**
   * A type missing from the map makes get return null, so reading name then throws
   * NullPointerException.
   */
  static String getCounterName(final InfoPointPerformanceCounterType counter) {
    return counterTypes.get(counter).name;
  }
	  
  /**
   * Each char is XORed with a key chosen by its index mod 5; for example, index 7 gives 7 % 5 = 2
   * and the key '\002'. XOR undoes itself. The passed array is overwritten in place and the result
   * is interned.
   */
  private static String decodeChars(char[] s) {
	    char last;
	    for (int i = 0; i < s.length; i++) {
	      last = s[i];
	      switch(i % 5) {
          case 0:
        	  s[i] = (char)(last ^ 'F');
        	  break;
          case 1:
        	  s[i] = (char)(last ^ 'V');
        	  break;
          case 2:
        	  s[i] = (char)(last ^ '\002');
        	  break;
          case 3:
        	  s[i] = (char)(last ^ ')');
        	  break;
          default:
        	  s[i] = (char)(last ^ '\030');
	      }
	    }
	    return new String(s).intern();
	  }
}
