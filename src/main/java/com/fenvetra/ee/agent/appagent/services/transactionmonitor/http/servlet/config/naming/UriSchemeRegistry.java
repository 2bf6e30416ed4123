/*
 * Maps each URI segment scheme to the string value that stands for it, and looks schemes up in
 * either direction. The map is filled once at class load with four schemes whose value strings
 * come from decodeChars. findSchemeByValue falls back to FULL when no value matches.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming;

import java.util.HashMap;
import java.util.Map;

public class UriSchemeRegistry
{
  private static final Map<URISegmentScheme, SchemeValue> SCHEMES = new HashMap();

  /**
   * Scans the map keys linearly; a null or unknown schemeValue matches nothing and yields FULL.
   */
  public static URISegmentScheme findSchemeByValue(String schemeValue) {
    for (URISegmentScheme uriSchemeScheme : SCHEMES.keySet()) {
      boolean isSchemeTheSame = SCHEMES.get(uriSchemeScheme).value.equals(schemeValue);
      if (isSchemeTheSame) {
        return uriSchemeScheme;
      }
      if (NamingStrategy.flowGuard != 0) break; 
    }
    return URISegmentScheme.FULL;
  }

  public static String getSchemeValue(URISegmentScheme scheme) {
    return SCHEMES.get(scheme).value;
  }

  /**
   * XORs each character in place with one of five keys cycled by index modulo 5, and returns the
   * interned string.
   */
  private static String decodeChars(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
      case 0:
        key = 28;
        break;
      case 1:
        key = 48;
        break;
      case 2:
        key = 122;
        break;
      case 3:
        key = 101;
        break;
      default:
        key = 44;
        break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  private static final String[] STRINGS = new String[4];

  static
  {
    STRINGS[0] = decodeChars("".toCharArray());

    STRINGS[1] = decodeChars("".toCharArray());

    STRINGS[2] = decodeChars("".toCharArray());

    STRINGS[3] = decodeChars("".toCharArray());

    // Each of the four registered schemes is paired with one of the strings decoded above.
    SCHEMES.put(URISegmentScheme.FULL, new SchemeValue(STRINGS[2]));
    SCHEMES.put(URISegmentScheme.LAST_N_SEGMENTS, new SchemeValue(STRINGS[1]));
    SCHEMES.put(URISegmentScheme.FIRST_N_SEGMENTS, new SchemeValue(STRINGS[3]));
    SCHEMES.put(URISegmentScheme.SEGMENT_NUMBERS, new SchemeValue(STRINGS[0]));
  }
}
