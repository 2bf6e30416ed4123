/*
 * Holds a public static enabled switch for proxy configuration and a logger whose name is built at
 * class load from a character-masked constant by the local decode routine.
 */
package com.appdynamics.ee.agent.proxy;

import com.fenvetra.util.org.apache.log4j.Logger;

public class ProxyConfig
{
  private static final Logger logger = Logger.getLogger(decode(""));
  public static boolean enabled;

  // Decodes an obfuscated string constant.
  private static String decode(String paramString)
  {
    // Each character is XORed with one of five fixed values chosen by its index modulo 5 (index 7
    // uses the case-2 value), so running the routine twice restores the input.
    char[] arrayOfChar = paramString.toCharArray();
    for (int i = 0; i < arrayOfChar.length; i++) {
      int j;
      switch (i % 5) {
      case 0:
        j = 105;
        break;
      case 1:
        j = 71;
        break;
      case 2:
        j = 75;
        break;
      case 3:
        j = 51;
        break;
      default:
        j = 98;
        break;
      }
      arrayOfChar[i] = (char)(arrayOfChar[i] ^ j);
    }
    return new String(arrayOfChar).intern();
  }
}
