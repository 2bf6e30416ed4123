/*
 * Name/value pair whose value may be null, meaning a name-only pair. The display text is built
 * once in the constructor. parseList splits a string into tokens and each token into a pair.
 * equals and hashCode compare name and value, and toString wraps the fields with entries from a
 * string table built at class load.
 */
package com.fenvetra.config;

import com.fenvetra.ee.util.spi.TokenIterator;
import com.fenvetra.ee.util.string.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class KeyValuePair {
  private static final String[] strings;
  private final String name;
  private String value;
  private final String display;

  // Decodes the obfuscated string table.
  static {
    String[] decoded = new String[5];
    for (int n = 0; n < decoded.length; n++) {
      char[] chars = "".toCharArray();
      for (int i = 0; i < chars.length; i++) {
        int key;
        switch (i % 5) {
          case 0:
            key = 69;
            break;
          case 1:
            key = 64;
            break;
          case 2:
            key = 47;
            break;
          case 3:
            key = 11;
            break;
          default:
            key = 57;
            break;
        }
        chars[i] = (char) (chars[i] ^ key);
      }
      decoded[n] = new String(chars).intern();
    }
    strings = decoded;
  }

  public KeyValuePair(String name) {
    this.name = name;
    // display is fixed here from the fields, and value is not reassigned elsewhere in this class,
    // so the two stay in step.
    this.display = buildDisplay();
  }

  public KeyValuePair(String name, String value) {
    this.name = name;
    this.value = value;
    this.display = buildDisplay();
  }

  public String getName() {
    return this.name;
  }

  public String getValue() {
    return this.value;
  }

  public static List<KeyValuePair> parseList(String pairs) {
    // NameSpaceComponent.enabled is read once, so one call behaves the same for every token.
    int flag = NameSpaceComponent.enabled;
    List<KeyValuePair> result = new ArrayList<KeyValuePair>();
    TokenIterator iter = StringUtil.tokenizer(pairs, "");
    while (iter.hasMoreTokens()) {
      String current = iter.nextToken();
      KeyValuePair pair;
      // A token is split into name and value only when the separator occurs past position 0 and
      // the flag is 0; otherwise the whole token becomes a name-only pair.
      if (current.indexOf("") > 0 && flag == 0) {
        String name = current.substring(0, current.indexOf(""));
        // The value starts one character after the separator, so this assumes a one-character
        // separator.
        String value = current.substring(
          current.indexOf("") + 1, current.length());
        pair = new KeyValuePair(name, value);
      } else {
        pair = new KeyValuePair(current);
      }

      result.add(pair);

      // A nonzero flag stops after the first token, so the result then holds at most one pair.
      if (flag != 0) {
        break;
      }
    }

    return result;
  }

  public String getDisplay() {
    return this.display;
  }

  public String buildDisplay() {
    StringBuilder sb = new StringBuilder(10);
    sb.append(this.name);
    if (this.value != null) {
      sb.append("").append(this.value);
    }
    return sb.toString();
  }

  /**
   * Requires a non-null name on this pair; values match when both are null or both are equal.
   */
  public boolean equals(Object o) {
    if (!(o instanceof KeyValuePair)) {
      return false;
    }
    KeyValuePair obj = (KeyValuePair)o;
    return (this.name.equals(obj.name)) && 
      (this.value == null ? obj.value == null : this.value.equals(obj.value));
  }

  public int hashCode() {
    int result = this.name != null ? this.name.hashCode() : 0;
    // With a null value the result is 31 times the name hash, or 0 when the name is null too.
    result = 31 * result + (this.value != null ? this.value.hashCode() : 0);
    return result;
  }

  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append(strings[3])
      .append(this.name)
      .append("");
    // The value part is appended only when the pair has a value.
    if (this.value != null) {
      sb.append(strings[2])
        .append(this.value)
        .append(strings[4]);
    }
    return sb.toString();
  }

  public static void main(String[] args) {
    System.out.println(strings[1] + parseList(
      strings[0]));
  }
}
