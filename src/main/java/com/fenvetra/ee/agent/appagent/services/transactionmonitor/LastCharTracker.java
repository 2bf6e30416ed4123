/*
 * Captures, for a tracked exit call, a field read by reflection from the call's first argument
 * together with that value's last character, and uses a fixed fallback when no character is found.
 * Static setup builds a small string table and the logger once at class load. The constructor then
 * reads the field, derives the last character and applies the fallback, and the two getters only
 * return what it stored.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Objects;

public class LastCharTracker extends ExitCallInfo2{
  private static final Logger logger;
  private static final String[] strings;

  private String lastChar;

  private String value;

  // Reads a field of the first parameter and keeps its last character, falling back to a default.
  public LastCharTracker(Object[] methodParams, AbstractExitCallInterceptor paramResolver){
    super(paramResolver);
    try {
      // methodParams must hold at least one element. A null field value stays null here instead of
      // being turned into text.
      this.value = Objects.toString(ReflectionUtility.getFieldValue(methodParams[0], strings[2]), null);

      if (this.value != null) {
        // Splitting on the empty pattern yields one string per char, so "ab7" gives three parts
        // and lastChar "7". An empty value gives one empty part, which is left to the fallback
        // below.
        String[] chars = this.value.split("");
        if (chars.length != 0)
          this.lastChar = chars[(chars.length - 1)];
      }
    }
    catch (ReflectionException e)
    {
      // Ignorable reflection failures are dropped without logging. In both cases construction goes
      // on to the fallback.
      if (!e.isIgnorable()) {
        logger.error(strings[1], e);
      }
    }

    // Covers a null value, an empty value and any caught reflection failure.
    if (StringUtil.isEmpty(this.lastChar))
      this.lastChar = strings[0];
  }

  public String getValue()
  {
    return this.value;
  }

  public String getLastChar()
  {
    return this.lastChar;
  }

  static
  {
    strings = new String[] { xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")) };
    logger = Logger.getLogger(xorDecode(toXorChars("")));
  }

  private static char[] toXorChars(String encoded)
  {
    char[] chars = encoded.toCharArray();

    // Only single-char input is XORed with 0x51 here, and longer arrays pass through unchanged.
    if (chars.length == 1) {
      chars[0] ^= 0x51;
    }

    return chars;
  }

  // XORs each character with a key chosen by its position modulo 5.
  private static String xorDecode(char[] chars)
  {
    // For example, index 7 gives 7 % 5 = 2 and so key 73.
    int i = 0; for (int j = chars.length; i < j; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 125;
          break;
        case 1:
          key = 82;
          break;
        case 2:
          key = 73;
          break;
        case 3:
          key = 126;
          break;
        default:
          key = 81;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }

    return new String(chars).intern();
  }
}
