/*
 * Holds a name constant computed once at class load, by XOR-ing each character of a source string
 * with one of five keys picked by its position, plus a public mutable enabled flag.
 */
package com.fenvetra.config;

public class AgentConstants    
{
  public static final String NAME;
  public static boolean enabled;

  // Decodes the obfuscated constant.
  static
  {
    char[] chars = "".toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      // The keys repeat every five characters, so index 7 uses the case 2 key.
      switch (i % 5) {
        case 0:
          key = 108;
          break;
        case 1:
          key = 10;
          break;
        case 2:
          key = 67;
          break;
        case 3:
          key = 106;
          break;
        default:
          key = 68;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    NAME = new String(chars).intern();
  }
}
