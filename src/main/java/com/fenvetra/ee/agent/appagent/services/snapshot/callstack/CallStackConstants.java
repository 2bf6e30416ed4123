/*
 * Holds five package-level string constants, each decoded once by the static initializer when the
 * class is first loaded.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

class CallStackConstants
{
  static final String FIRST_STRING;

  static final String SECOND_STRING;

  static final String THIRD_STRING;

  static final String FOURTH_STRING;

  static final String FIFTH_STRING;

  static {
    SECOND_STRING = decodeString("");
    THIRD_STRING = decodeString("");
    FIFTH_STRING = decodeString("");
    FOURTH_STRING = decodeString("");
    FIRST_STRING = decodeString("");
  }

  // XOR-decodes an obfuscated string literal.
  private static String decodeString(String encoded) {
    char[] chars = encoded.toCharArray();
    // Each character is XORed with a key chosen by its position modulo 5, and applying the same
    // key again restores the input; the result is interned.
    int length = chars.length; for (int i = 0; length > i; 
      i++)
      switch (i % 5)
      {
      case 0:
        chars[i] = (char)(chars[i] ^ 12);
        break;
      case 1:
        chars[i] = (char)(chars[i] ^ 21);
        break;
      case 2:
        chars[i] = (char)(chars[i] ^ 116);
        break;
      case 3:
        chars[i] = (char)(chars[i] ^ 81);
        break;
      default:
        chars[i] = (char)(chars[i] ^ 100);
      }
    return new String(chars).intern();
  }
}
