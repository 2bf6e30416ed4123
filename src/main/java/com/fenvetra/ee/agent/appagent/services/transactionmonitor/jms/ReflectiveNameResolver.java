/*
 * Looks up a listener's name through reflection, and three static values of a class, falling back
 * to fixed strings when a lookup fails. resolveName tries a field read first and then a path read.
 * Two shared static flags stop a failed step from being retried, so after both steps fail every
 * call returns the fixed name. The loader methods ignore those flags and return an empty string on
 * failure.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

public class ReflectiveNameResolver
{
    /**
     * Reads values reflectively from loaded classes and objects. Once a reflective
     * lookup of a name fails, reflection is switched off and a fixed name is used.
     */

    private static Logger logger = Logger.getLogger(ReflectiveNameResolver.xorDecode(toXorChars("")));

    private ReflectiveNameResolver()
    {
        // No instantiation
    }

    /**
     * This flag is shared by all callers. Once it is cleared, nothing sets it back to true, so
     * reflection stays off for the life of the class.
     */
    private static volatile boolean reflectionEnabled = true;
    /**
     * This flag is set after the first null field result. From then on, resolveName skips the
     * field read and goes straight to the path read.
     */
    private static volatile boolean fallbackAttempted = false;
    
    public static String loadNameFromLoader(ClassLoader loader)
    {
        try
        {
            // String.valueOf turns a null field value into the text "null". Only a
            // ReflectionException leads to the empty-string result.
            return String.valueOf(ReflectionUtility.getStaticField(encodedStrings[0],
                    loader,
                    encodedStrings[3]));
        }
        catch (ReflectionException e)
        {
            if (!e.isLoggingSuppressed())
            {
                logger.warn(encodedStrings[4], e);
            }
            return "";
        }
    }
    
    public static String loadVersionFromLoader(ClassLoader loader)
    {
        try
        {
            // This reads the same class as the name lookup but a different field, and a failure is
            // logged at error level instead of warn.
            return String.valueOf(ReflectionUtility.getStaticField(encodedStrings[0], loader, encodedStrings[2]));
        }
        catch (ReflectionException e)
        {
            if (!e.isLoggingSuppressed())
            {
                logger.error(encodedStrings[1], e);
            }
            return "";
        }
    }

    public static String loadHostFromLoader(ClassLoader loader)
    {
        try
        {
            return String.valueOf(ReflectionUtility.getStaticField(encodedStrings[0],
                    loader,
                    encodedStrings[13]));
        }
        catch (ReflectionException e)
        {
            if (!e.isLoggingSuppressed())
            {
                logger.error(encodedStrings[14], e);
            }
            return "";
        }
    }
    
    @SuppressWarnings({"ThrowableResultOfMethodCallIgnored"})
    public static String resolveName(final Object listener)
    {
        String fieldName = null;
        
        // Example: listener A's field read throws, so fallbackAttempted becomes true and the path
        // read supplies A's name. For listener B the field read is skipped. If B's path read
        // throws, B and every later listener get the fixed name.
        if (reflectionEnabled)
        {
            // the field lookup is tried until it has failed once, then only the path lookup is used
            if (!fallbackAttempted)
            {
                fieldName = resolveViaField(listener, fieldName);
            }
            
            if (fieldName == null)
            {
                fallbackAttempted = true;
                fieldName = resolveViaMethod(listener, fieldName);
            }
        }
    
        // This is reached when reflection was already off or when both reads gave null, so the
        // result is never null.
        if (fieldName == null)
        {
            reflectionEnabled = false;
            fieldName = encodedStrings[8];
        }
        
        if (logger.isDebugEnabled())
        {
            logger.debug(encodedStrings[9] + fieldName);
        }
        
        return fieldName;
    }
    
    /**
     * On a thrown error the passed-in value comes back unchanged. A field that holds null looks
     * the same to the caller, so both cases trigger the fallback.
     */
    private static String resolveViaField(Object listener, String fieldName)
    {
        try
        {
            final String s = (String) ReflectionUtility.getFieldValueChecked(listener, encodedStrings[12], true);
            fieldName = s;
        }
        catch (ReflectionException e)
        {
            if (!e.isLoggingSuppressed())
            {
                logger.warn(encodedStrings[10] + listener.getClass() + encodedStrings[11] + e);
            }
        }
        return fieldName;
    }
    
    /**
     * A thrown error here turns reflection off at once. A null result instead leaves that to
     * resolveName.
     */
    private static String resolveViaMethod(Object listener, String fieldName)
    {
        try
        {
            final String s = (String) ReflectionUtility.getByPath(listener, encodedStrings[6]);
            fieldName = s;
        }
        catch (ReflectionException e)
        {
            if (!e.isLoggingSuppressed())
            {
                logger.warn(encodedStrings[7] + listener.getClass() + encodedStrings[5] + e);
            }
            reflectionEnabled = false;
        }
        return fieldName;
    }
    
    private static char[] toXorChars(String p_xorString)
    {
        char[] chars;
        chars = p_xorString.toCharArray();
        // A one-character input gets an extra XOR before the per-position key is applied.
        if (chars.length == 1) chars[0] ^= 'x';

        return chars;
    }

    private static String xorDecode(char[] p_xorChars)
    {
        //noinspection ForLoopReplaceableByForEach
        for (int i = 0, p_xorCharsLength = p_xorChars.length; i < p_xorCharsLength; i++)
        {
            char xorChar = p_xorChars[i];
            // The key repeats every five characters and the array is changed in place. Interning
            // lets equal strings share one instance.
            switch (i % 5)
            {
                case 0: p_xorChars[i] = (char)(xorChar ^ 'Q');
                    break;
                case 1: p_xorChars[i] = (char)(xorChar ^ '5');
                    break;
                case 2: p_xorChars[i] = (char)(xorChar ^ '\u007f');
                    break;
                case 3: p_xorChars[i] = (char)(xorChar ^ 'd');
                    break;
                default: p_xorChars[i] = (char)(xorChar ^ 'x');
                    break;
            }
        }
        return new String(p_xorChars).intern();
    }

    /**
     * Class initialization fills all fifteen entries before any method can read them, and the
     * indexes used above run from 0 to 14.
     */
    private static final String[] encodedStrings = {
                        xorDecode(toXorChars("")),
                        xorDecode(toXorChars("")),
                        xorDecode(toXorChars("")),
                        xorDecode(toXorChars("")),
                        xorDecode(toXorChars("")),
                        xorDecode(toXorChars("")),
                        xorDecode(toXorChars("")),
                        xorDecode(toXorChars("")),
                        xorDecode(toXorChars("")),
                        xorDecode(toXorChars("")),
                        xorDecode(toXorChars("")),
                        xorDecode(toXorChars("")),
                        xorDecode(toXorChars("")),
                        xorDecode(toXorChars("")),
                        xorDecode(toXorChars(""))
                                };
                        
}
