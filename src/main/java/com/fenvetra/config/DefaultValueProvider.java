/*
 * Provider whose getValue returns one fixed string. The string is computed once at class load by
 * XOR-ing each character of a source string with a five-key cycle picked by position, and the
 * result is interned.
 */
package com.fenvetra.config;

public class DefaultValueProvider extends BaseProvider
{
  private static final String value;

  // Decodes the obfuscated constant.
  static
  {
    char[] chars = "".toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 80;
          break;
        case 1:
          key = 101;
          break;
        case 2:
          key = 72;
          break;
        case 3:
          key = 38;
          break;
        default:
          key = 99;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    value = new String(chars).intern();
  }
  
  @Override
  public String getValue()
  {
    return value;
  }
}
