/*
 * Maps a JMS destination string to a type label by searching it for fragments in
 * ExcludedClassNames.classNameSet and returning that fragment's entry in
 * ExcludedClassNames.classNames, or defaultType when nothing matches. resolveDestinationType
 * memoizes each lookup in a shared SafeMap, so repeat calls for the same destination skip the
 * scan. isKnown builds on that lookup, and isQueue, isTopic and isTemporary compare a type against
 * fixed labels. Every string constant is built at class load by running its characters through
 * decodeChars and then decodeString.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Given a destination, this class' methods will provide a type based on known name fragments.
 */
public class ClassNames
{
    public static final String defaultType;

    private static final String[] strings;

    static
    {
        defaultType = decodeString(decodeChars(""));
        strings = new String[]{decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))};
    }

    static final Logger log = Logger.getLogger(decodeString(decodeChars("")));

    /**
     * Keyed by the full destination string; entries are only added here, never removed.
     */
    private static SafeMap<String, String> cache = new SafeMap<String, String>();

    /**
     * Returns the type of the given destination, caching the result.
     *
     * @param destination the destination
     * @return a string with the known type.
     */
    public static String resolveDestinationType(String destination)
    {
        String type = cache.get(destination);
        // A miss runs the scan and stores its result, so each distinct destination is scanned once
        // unless the stored type is null.
        if (type == null)
        {
            type = lookupDestinationType(destination);
            cache.put(destination, type);
        }
        if (log.isDebugEnabled())
        {
        	log.debug(strings[4] + type + strings[3] + destination);
        }

        return type;
    }

    private static String lookupDestinationType(String destination)
    {
        int i = JmsExitCall.invocationCount;

        for (String prefix : ExcludedClassNames.classNameSet)
        {
            // The first fragment in the set's iteration order that occurs anywhere in the
            // destination decides the type.
            if (destination.contains(prefix))
            {
                return ExcludedClassNames.classNames.get(prefix);
            }
            if (i != 0) break;
        }

        return defaultType;
    }


    /**
     * Reduces a class name to the known name fragment that it holds, or leaves it as it is.
     */
    public static String normalize(String className)
    {
        for (String prefix : ExcludedClassNames.classNameSet)
        {
            // Empty fragments are skipped because every string contains the empty string, so one
            // would be returned for any input.
            if (prefix.length() > 0 && className.contains(prefix))
            {
                return prefix;
            }
        }
        return className;
    }

    public static boolean isKnown(String name)
    {
        // True when the destination resolves to anything other than defaultType; the call also
        // fills the cache for that name.
        return !defaultType.equals(resolveDestinationType(name));
    }

    public static boolean isTemporary(String type)
    {
        return type.equals(strings[2]);
    }

    public static boolean isTopic(String type)
    {
        return type.equals(strings[1]);
    }

    public static boolean isQueue(String type)
    {
        return type.equals(strings[0]);
    }

    private static char[] decodeChars(String str)
    {
        char[] decodeChars = str.toCharArray();
        // Only one-character inputs get this extra XOR before decodeString runs its pass over
        // them.
        if (decodeChars.length == 1)
        {
            decodeChars[0] = (char) (decodeChars[0] ^ 0x7E);
        }
        return decodeChars;
    }

    private static String decodeString(char[] decodeChars)
    {
        for (int i = 0, length = decodeChars.length; i < length; i++)
        {
            int key;
            // The key cycles with the position: index 7 gives 7 % 5 = 2 and key 102, while index 9
            // gives 4 and the default key 126.
            switch (i % 5)
            {
                case 0:
                    key = 22;
                    break;
                case 1:
                    key = 15;
                    break;
                case 2:
                    key = 102;
                    break;
                case 3:
                    key = 60;
                    break;
                default:
                    key = 126;
                    break;
            }
            decodeChars[i] = (char) (decodeChars[i] ^ key);
        }
        String decodedStr = new String(decodeChars);
        // Interning lets equal decoded constants share one instance.
        return decodedStr.intern();
    }

}
