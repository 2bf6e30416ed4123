/*
 * Reads string values out of a wrapped object by following chains of members read through
 * ReflectionUtility. Each getter starts at firstFieldName, passes one or two intermediate members,
 * ends at finalFieldName and converts the result with ServiceUtil.asString. A reflection failure
 * yields an empty string and is logged at warn level unless it is ignorable. All member names are
 * set by decode when the class loads, and every other Frame method throws
 * UnsupportedOperationException.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

public class ReflectiveFieldReader implements Frame {
    private static final Logger log;
    private static final Class[] noArgTypes;
    private static final Class[] stringArgTypes;
    /**
     * Root object of every member chain, fixed at construction.
     */
    private Object target;

    public final static String pathFieldName;

    public final static String finalFieldName;

    public final static String thirdFieldName;
    public final static String alternateSecondFieldName;
    public final static String secondFieldName;
    public final static String extraFieldName;

    public final static String firstFieldName;

    public final static String typeFieldName;

    public static int instanceCounter = 0;

    private static final String[] stringTable;

    static {
        // Member names are assigned first, then the three log-message prefixes, then the logger.
        String[] strings = new String[3];
        pathFieldName = decode(toChars(""));
        finalFieldName = decode(toChars(""));
        thirdFieldName = decode(toChars(""));
        alternateSecondFieldName = decode(toChars(""));
        secondFieldName = decode(toChars(""));
        extraFieldName = decode(toChars(""));
        firstFieldName = decode(toChars(""));
        typeFieldName = decode(toChars(""));
        strings[0] = decode(toChars(""));
        strings[1] = decode(toChars(""));
        strings[2] = decode(toChars(""));
        stringTable = strings;
        log = Logger.getLogger(decode(toChars("")));
        noArgTypes = new Class[]{String.class};
        stringArgTypes = new Class[]{String.class, String.class};
    }

    public ReflectiveFieldReader(Object target) {
        this.target = target;
    }

    public String getFirstValue() {
        try {
            // Four reads: firstFieldName, then secondFieldName, then thirdFieldName, then
            // finalFieldName.
            return ServiceUtil.asString( ReflectionUtility.get( ReflectionUtility.get( ReflectionUtility.get( ReflectionUtility.get( target, firstFieldName), secondFieldName), thirdFieldName), finalFieldName) );
        } catch (ReflectionException e) {
            // Both the logged and the ignorable case fall through to return an empty string.
            if (!e.isIgnorable()) {
                log.warn(stringTable[0] + e.getMessage(), e);
            }
        }
        return "";
    }

    public String getSecondValue() {
        try {
            // Three reads, the same chain as getFirstValue without the thirdFieldName step.
            return ServiceUtil.asString(ReflectionUtility.get(ReflectionUtility.get(ReflectionUtility.get(target, firstFieldName), secondFieldName), finalFieldName));
        } catch (ReflectionException e) {
            if (!e.isIgnorable()) {
                log.warn(stringTable[2] + e.getMessage(), e);
            }
        }
        return "";
    }

    public String getThirdValue() {
        try {
            // Same shape as getSecondValue but with alternateSecondFieldName in the middle, and it
            // logs with message prefix 1 rather than 2.
            return ServiceUtil.asString(ReflectionUtility.get(ReflectionUtility.get(ReflectionUtility.get(target, firstFieldName), alternateSecondFieldName), finalFieldName));
        } catch (ReflectionException e) {
            if (!e.isIgnorable()) {
                log.warn(stringTable[1] + e.getMessage(), e);
            }
        }
        return "";
    }

    /**
     * This and the following Frame methods always throw, so callers may use only the three getters
     * above.
     */
    public String getName() {
        throw new UnsupportedOperationException();
    }

    public String getDescription() {
        throw new UnsupportedOperationException();

    }

    public String getType() {
        throw new UnsupportedOperationException();

    }

    public String getValue() {
        throw new UnsupportedOperationException();

    }

    public void setValue(String value) {
        throw new UnsupportedOperationException();
    }

    public String getPath() {
        throw new UnsupportedOperationException();
    }

    /**
     * A single-character string gets an extra XOR with 9 before decode.
     */
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 9;
        }
        return chars;
    }

    /**
     * XORs each char in place with one of five keys, cycling by index modulo 5, then interns the
     * result.
     */
    private static String decode(char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 42;
                    break;
                case 1:
                    key = 47;
                    break;
                case 2:
                    key = 15;
                    break;
                case 3:
                    key = 63;
                    break;
                default:
                    key = 9;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
