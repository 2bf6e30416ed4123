/*
 * Reads one string field and one integer field from any object through ReflectionHelper and
 * returns a usable value even when reflection fails. Each reader takes its field name from the
 * strings table. On a ReflectionException it logs a warning with the cause only if the exception
 * is not ignorable, then falls back to a default. The table and fieldName are built once at class
 * initialisation by running each literal through decodeChars and interning the result.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.rmi;

import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionHelper;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Reads fields of a remote object by reflection, falling back to default values when they
 * cannot be read.
 */
public class RemoteFieldReader {

    /**
     * Assigned once in the static block, which runs after the strings table initialiser, using the
     * same transform and interning.
     */
    public static final String fieldName;


    /**
     * Index 0 names the string field and index 4 the port field. Indexes 1 and 3 are warning
     * prefixes, and index 2 is the fallback string.
     */
    private static final String[] strings = new String[] {
        /* 00 */ toInterned(decodeChars("")),
        /* 01 */ toInterned(decodeChars("")),
        /* 02 */ toInterned(decodeChars("")),
        /* 03 */ toInterned(decodeChars("")),
        /* 04 */ toInterned(decodeChars(""))
          };

    static {
        fieldName = toInterned(decodeChars(""));
    }

    /**
     * Never returns null: a null field value and a reflection failure both end in strings[2]. Only
     * ReflectionException is caught, so other exceptions reach the caller.
     */
    public static String readStringField(Object obj, Logger logger) {
        String field = null;
        try {
            field = (String) ReflectionHelper.readFieldValue(obj, strings[0]);
        } catch (ReflectionException e) {
            if (!e.isIgnorable()) {
                logger.warn(strings[1] + e.getMessage(), e.getCause());
            }
        }
        // Covers both the field holding null and the catch path, where field is still null.
        if (field == null) {
            field = strings[2];
        }
        return field;
    }

    /**
     * Answers always contain a string.
     */
    public static String readPortAsString(Object obj, Logger logger) {
        // Starts at -1 so that a reflection failure returns "-1", while a stored 1099 returns
        // "1099".
        int intValue = -1;
        try {
            intValue = ((Integer) ReflectionHelper.readFieldValue(obj, strings[4])).intValue();
        } catch (ReflectionException e) {
            if (!e.isIgnorable()) {
                logger.warn(strings[3] + e.getMessage(), e.getCause());
            }
        }
        String field = String.valueOf(intValue);
        return field;
    }


    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0, l = chars.length; i < l; i++) {
            // Each char is XORed with a key picked by index modulo 5. For example, index 7 gives 7
            // % 5 = 2 and uses 40, and index 10 uses 117.
            chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? 117 : i % 5 == 1 ? 92 : i % 5 == 2 ? 40 : i % 5 == 3 ? 58 : 110));
        }
        return chars;
    }

    private static String toInterned(char[] chars) {
        // Interning makes equal results share one String instance.
        return new String(chars).intern();
    }
}
