/*
 * Reads the char array held inside a SQL String by reflection, and falls back to a copy.
 * getCharsSafely calls reflectChars first. If that throws anything, it logs the Throwable at debug
 * level through SqlBinder's logger and returns sql.toCharArray() instead. The field name and the
 * log message are taken from the strings table filled in the static block.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;

public class CharArrayReflector
{
    static char[] reflectChars(String sql) throws ReflectionException
    {
        // The field name is strings[0]. The cast expects the field to hold a char[]; any other
        // type raises ClassCastException, which getCharsSafely catches along with any
        // ReflectionException.
        char[] array = (char[])ReflectionUtility.getFieldValue((Object) sql, strings[0]);

        return array;
    }

    static char[] getCharsSafely(String sql)
    {
        char[] array = null;
        try
        {
            array = reflectChars(sql);
        }
        catch (Throwable e)
        {
            SqlBinder.LOG.debug(strings[1], e);
            // The fallback is a fresh copy of the string's characters, so the caller still gets a
            // usable array.
            array = sql.toCharArray();
        }
        return array;
    }

    private static final String[] strings;

    static {
        // The static block must fill strings before either method runs, since both index into it.
        String[] decoded = new String[2];
        decoded[0] = CharArrayReflector.decodeString("".toCharArray());
        decoded[1] = CharArrayReflector.decodeString("".toCharArray());
        strings = decoded;
    }

    // reverses the XOR obfuscation of the string constants
    private static String decodeString(char[] chars) {
        int length = chars.length;
        // Each char is XORed with one of five keys chosen by i % 5, so the key cycle repeats every
        // five characters. The passed array is changed in place, and the result is interned.
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 68;
                    break;
                case 1:
                    key = 14;
                    break;
                case 2:
                    key = 118;
                    break;
                case 3:
                    key = 74;
                    break;
                default:
                    key = 108;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
