/*
 * Fills a caller's map with two fixed key/value pairs, logs one fixed debug message and returns a
 * fixed string. The object and boolean arguments are ignored. All texts come from a table built by
 * xorDecode at class load, which XORs each character with a key chosen by its position modulo 5.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;

/**
 * Puts two fixed entries into the given map and returns a fixed value.
 */
class MapDataPopulator implements ObjectSerializer {

  private static final String[] strings = new String[]{
      xorDecode(""),
      xorDecode(""),
      xorDecode(""),
      xorDecode(""),
      xorDecode(""),
      xorDecode(""),
  };

  private MapDataPopulator() {

  }

  /**
   * The map must be non-null and writable; existing entries under the two keys are overwritten.
   */
  public String populate(Object object, Map<String, String> map, boolean b, Logger logger) {
    map.put(strings[3], strings[4]);
    map.put(strings[5], strings[1]);
    logger.debug(strings[2]);
    return strings[0];
  }

  private static String xorDecode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0, len = chars.length; i < len; i++) {
      char ch = chars[i];
      int key;
      switch (i % 5) {
        case 0:
          key = 31;
          break;
        case 1:
          key = 57;
          break;
        case 2:
          key = 85;
          break;
        case 3:
          key = 42;
          break;
        default:
          key = 51;
      }
      chars[i] = (char) (ch ^ key);
    }
    return new String(chars).intern();
  }
}
