/*
 * Static helpers that pull connection, header and named-value data out of request and message
 * objects by reflection, using member and field names kept in a string table. Most readers first
 * step from the given object to a handle member (index 2) and then read fields from that handle,
 * falling back to a default, the text "null" or -1 when a value is absent. createRequestInfo
 * combines the name, endpoint host and port, and protocol into a ConnectionInfo. The named-value
 * helpers scan a collection field with a NameMatcher, and setFieldValue uses them to add an entry
 * only when no matching entry is already present.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.NameMatcher;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.ConnectionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HeaderEntry;
import com.fenvetra.ee.agent.util.reflect.ReflectTypes;
import com.fenvetra.ee.agent.util.reflect.ReflectionHelper;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ExitCallSupport {
    private static final String TARGET_CLASS_NAME;
    private static final String WRAPPER_CLASS_NAME;
    /**
     * Reflective member and field names plus log messages, looked up by index; the static block
     * fills all 27 slots.
     */
    private static final String[] stringTable;
    public static final String keyName;
    private static final Logger LOGGER;
    /**
     * Public filter that accepts every object, shared by callers outside this class.
     */
    public static final Filter matcher;
    /**
     * Built from string table entry 14, the same name setFieldValue uses for the entry it adds, so
     * a repeated call finds that entry and adds nothing.
     */
    private static final NameMatcher nameMatcher;
    private static final Converter<Object, String> stringConverter;
    private static final Converter<Object, HeaderEntry> requestConverter;
    public static int callCount;

    /**
     * Reads every part of the ConnectionInfo from the handle member of requestObj; a missing name
     * falls back to string table entry 10, and a missing host or port to the defaults of the two
     * readers.
     */
    public static ConnectionInfo createRequestInfo(Logger log, Object requestObj) {
        int n = callCount;
        Object requestHandle = ReflectionUtility.getMemberQuietly(log, requestObj, stringTable[2]);
        String reqName = ExitCallSupport.getStringField(log, requestHandle, stringTable[4]);
        if (StringUtil.isEmpty(reqName)) {
            reqName = stringTable[10];
        }
        Object endpointObj = ReflectionUtility.getMemberQuietly(log, requestHandle, stringTable[7]);
        // Only logs; the readers below still run, with the null endpoint as their target.
        if (endpointObj == null) {
            log.debug(stringTable[6]);
        }
        String host = ExitCallSupport.readStringProperty(log, endpointObj);
        int port = ExitCallSupport.readIntProperty(log, endpointObj);
        // Joins the prefix, host, port and the handle's text form; for host "h" and port 8080 the
        // middle part is "h8080".
        String hashString = stringTable[10] + host + "" + port + requestHandle.toString();
        Object protocolObj = ReflectionUtility.getMemberQuietly(log, requestHandle, stringTable[1]);
        // String.valueOf turns a missing protocol member into the text "null" instead of a null
        // field.
        ConnectionInfo info2 = new ConnectionInfo(reqName, host, port, hashString, String.valueOf(protocolObj));
        if (n != 0) {
            AFastMethodInterceptor.controlFlag = !AFastMethodInterceptor.controlFlag;
        }
        return info2;
    }

    /**
     * Returns the endpoint host by the same two-step path as createRequestInfo, with the same
     * fallback when either step yields nothing.
     */
    protected static String getEndpointName(Logger log, Object requestObj) {
        Object endpointObj = ReflectionUtility.getMemberQuietly(log, ReflectionUtility.getMemberQuietly(log, requestObj, stringTable[2]), stringTable[7]);
        if (endpointObj == null) {
            log.debug(stringTable[6]);
        }
        String result = ExitCallSupport.readStringProperty(log, endpointObj);
        return result;
    }

    /**
     * Reads the handle's member at index 1, the member createRequestInfo and getRequestPath also
     * read, and calls a one-String method on it with headerName; the result is converted into a
     * String array.
     */
    protected static String[] getHeaderValues(Logger log, Object requestObj, String headerName) {
        Object headersObj = ReflectionUtility.getMemberQuietly(log, ReflectionUtility.getMemberQuietly(log, requestObj, stringTable[2]), stringTable[1]);
        Object rawValues = null;
        try {
            String methodName = stringTable[11];
            Class[] paramTypes = ReflectTypes.SINGLE_STRING_PARAMETER;
            Object[] args = new Object[]{headerName};
            rawValues = ReflectionUtility.invokeMethodOn(headersObj, methodName, paramTypes, args);
        }
        catch (ReflectionException e) {
            // The failed invocation never assigned rawValues, so only a null value reaches the
            // conversion here.
            if (e.isIgnorable()) return ReflectionHelper.toTypedArray(log, rawValues, String.class);
            log.error(stringTable[12], e);
            return null;
        }
        return ReflectionHelper.toTypedArray(log, rawValues, String.class);
    }

    /**
     * Collects the header names into a HashSet, so duplicate names collapse to one and their order
     * is lost.
     */
    protected static Set<String> getHeaderNameSet(Logger log, Object requestObj) {
        int n = callCount;
        Object headersObj = ReflectionUtility.getMemberQuietly(log, ReflectionUtility.getMemberQuietly(log, requestObj, stringTable[2]), stringTable[1]);
        Object rawNames = ReflectionUtility.getMemberQuietly(log, headersObj, stringTable[26]);
        String[] strings = (String[])ReflectionArrays.toArray(log, rawNames, String.class);
        List<String> nameList = Arrays.asList(strings);
        HashSet<String> resultSet = new HashSet<String>(nameList);
        if (AFastMethodInterceptor.controlFlag) {
            n = ++callCount;
        }
        return resultSet;
    }

    /**
     * Two-step read: a property object from the bean, then a String from that property; a missing
     * value at either step gives string table entry 18 instead of null.
     */
    private static String readStringProperty(Logger log, Object bean) {
        Object property = ReflectionUtility.getMemberQuietly(log, bean, stringTable[21]);
        if (property == null) {
            log.debug(stringTable[19]);
            return stringTable[18];
        }
        // The cast requires the second member to be a String; any other type throws
        // ClassCastException.
        String value = (String)ReflectionUtility.getMemberQuietly(log, property, stringTable[20]);
        if (value == null) {
            log.debug(stringTable[17]);
            return stringTable[18];
        }
        return value;
    }

    /**
     * Returns -1 when the port member is missing, so callers can tell "no port" apart from any
     * real port.
     */
    private static int readIntProperty(Logger log, Object bean) {
        Object portValue = ReflectionUtility.getMemberQuietly(log, bean, stringTable[23]);
        if (portValue == null) {
            log.debug(stringTable[22]);
            return -1;
        }
        // Unboxing requires an Integer; another numeric type throws ClassCastException.
        return (Integer)portValue;
    }

    /**
     * Unlike getFirstArgument there is no length check: args must hold at least two elements and
     * args[1] is read directly.
     */
    protected static Object getSecondArgument(Logger log, Object[] args) {
        Object handle = ReflectionUtility.getMemberQuietly(log, args[1], stringTable[8]);
        return handle;
    }

    /**
     * Returns null, with a debug log, for a null or empty args array.
     */
    protected static Object getFirstArgument(Logger log, Object[] args) {
        if (args != null && args.length >= 1) {
            return args[0];
        }
        log.debug(stringTable[5]);
        return null;
    }

    /**
     * Looks for the entry under the fixed name from string table entry 14, using the shared
     * matcher.
     */
    protected static String findMatchingName(Logger log, Object collectionObj) {
        Object result = ExitCallSupport.matchNamedValue(log, collectionObj, nameMatcher);
        return (String)result;
    }

    /**
     * Builds a new NameMatcher for each call, so any name can be searched for.
     */
    protected static String findNamedValue(Logger log, Object collectionObj, String name) {
        Object result = ExitCallSupport.matchNamedValue(log, collectionObj, new NameMatcher(name));
        return (String)result;
    }

    /**
     * Reads index 16 as a field rather than a member and converts each element with the String
     * converter.
     */
    protected static List<String> getStringCollection(Logger log, Object collectionField) {
        Object rawList = ReflectionUtility.getFieldQuietly(log, collectionField, stringTable[16]);
        List<String> result = ReflectionHelper.convertAll(log, rawList, stringConverter);
        return result;
    }

    /**
     * Converts each element of the collection member at index 0 into a HeaderEntry with the
     * request converter.
     */
    protected static List<HeaderEntry> getRequestList(Logger log, Object collectionObj) {
        Object rawList = ReflectionUtility.getMemberQuietly(log, collectionObj, stringTable[0]);
        List<HeaderEntry> result = ReflectionHelper.convertAll(log, rawList, requestConverter);
        return result;
    }

    static Logger getLogger() {
        return LOGGER;
    }

    /**
     * Package-level entry point to the private getStringField, for other classes in this package.
     */
    static String readStringField(Logger log, Object instance, String path) {
        return ExitCallSupport.getStringField(log, instance, path);
    }

    /**
     * Adds an entry under the fixed name only when none exists yet, so repeated calls leave
     * exactly one entry; any failure, including a missing class, is logged and never thrown to the
     * caller.
     */
    protected static void setFieldValue(Logger log, Object collectionObj, String value) {
        try {
            Object rawList = ReflectionUtility.getMemberQuietly(log, collectionObj, stringTable[16]);
            String existing = ExitCallSupport.findMatchingName(log, collectionObj);
            if (existing != null) {
                log.debug(stringTable[15]);
                return;
            }

            // invokeStaticFactory takes the value first, but passes the name first to the
            // constructor.
            ReflectionHelper.add(log, rawList, ExitCallSupport.invokeStaticFactory(value, stringTable[14]));
        }
        catch (Throwable t) {
            log.error(stringTable[13], t);
        }
    }

    /**
     * Returns the text "null" when the member is absent, never a null reference.
     */
    protected static String getValueString(Logger log, Object messageObj) {
        Object value = ReflectionUtility.getMemberQuietly(log, messageObj, stringTable[3]);
        return String.valueOf(value);
    }

    /**
     * Passes 0 as the default for a named value that is missing or cannot be read as an int.
     */
    protected static int parseIntProperty(Logger log, Object messageObj) {
        String name = ExitCallSupport.findNamedValue(log, messageObj, keyName);
        int result = StringUtil.toIntOrDefault(name, 0);
        return result;
    }

    /**
     * Reads the same handle member at index 1 as the protocol in createRequestInfo, returned as
     * text, and "null" when absent.
     */
    protected static String getRequestPath(Logger log, Object requestObj) {
        Object requestHandle = ReflectionUtility.getMemberQuietly(log, requestObj, stringTable[2]);
        Object pathObj = ReflectionUtility.getMemberQuietly(log, requestHandle, stringTable[1]);
        return String.valueOf(pathObj);
    }

    /**
     * Same path as the request name in createRequestInfo, but without its fallback, so this may
     * return null.
     */
    public static String getRequestId(Logger log, Object messageObj) {
        Object messageHandle = ReflectionUtility.getMemberQuietly(log, messageObj, stringTable[2]);
        String value = ExitCallSupport.getStringField(log, messageHandle, stringTable[4]);
        return value;
    }

    /**
     * The cast requires the member to be a String or null; any other type throws
     * ClassCastException.
     */
    private static String getStringField(Logger log, Object instance, String path) {
        Object rawValue = ReflectionUtility.getMemberQuietly(log, instance, path);
        return (String)rawValue;
    }

    /**
     * Finds the first element of the collection field that the matcher accepts and returns its
     * value field at index 24; with no match it logs at debug level and returns null.
     */
    private static String matchNamedValue(Logger log, Object collectionObj, NameMatcher matcher) {
        Object rawList = ReflectionUtility.getFieldQuietly(log, collectionObj, stringTable[16]);
        Object found = ReflectionHelper.findFirst(log, rawList, matcher);
        if (found == null) {
            if (log.isDebugEnabled()) {
                log.debug(stringTable[25] + matcher);
            }
            return null;
        }
        return ExitCallSupport.getStringField(log, found, stringTable[24]);
    }

    /**
     * Uses String.valueOf, so a missing name comes back as the text "null".
     */
    protected static String getRequestName(Logger log, Object requestObj) {
        Object reqContainer = ReflectionUtility.getMemberQuietly(log, requestObj, stringTable[2]);
        Object rawName = ReflectionUtility.getMemberQuietly(log, reqContainer, stringTable[9]);
        String name = String.valueOf(rawName);
        return name;
    }

    /**
     * Returns the endpoint port by the same path as createRequestInfo, and -1 when the port is
     * missing.
     */
    protected static int getEndpointPort(Logger log, Object requestObj) {
        Object endpointObj = ReflectionUtility.getMemberQuietly(log, ReflectionUtility.getMemberQuietly(log, requestObj, stringTable[2]), stringTable[7]);
        if (endpointObj == null) {
            log.debug(stringTable[6]);
        }
        int result = ExitCallSupport.readIntProperty(log, endpointObj);
        return result;
    }

    /**
     * Text form of the handle itself, or "null" when it is absent.
     */
    protected static String getRequestIdentity(Logger log, Object requestObj) {
        Object handle = ReflectionUtility.getMemberQuietly(log, requestObj, stringTable[2]);
        return String.valueOf(handle);
    }

    /**
     * @return whether the target is an instance of the wrapper class, whose keys carry the marker
     */
    public static boolean shouldMarkKey(Object target) {
        // Compares the exact runtime class name, so a subclass of the wrapper class does not
        // match.
        return target != null && WRAPPER_CLASS_NAME.equals(target.getClass().getName());
    }

    /**
     * Loads the target class through the thread's context class loader without initializing it,
     * then calls its two-String constructor with the name and then the value.
     */
    protected static Object invokeStaticFactory(String value, String name) throws ClassNotFoundException, ReflectionException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Class<?> clazz = Class.forName(TARGET_CLASS_NAME, false, loader);
        Object instance = ReflectionUtility.newInstanceWithArgs(clazz, ReflectTypes.TWO_STRING_PARAMETERS, new Object[]{name, value});
        return instance;
    }


    static {
        // stringTable must be assigned before nameMatcher is built, because that matcher reads
        // entry 14.
        String[] stringArray = new String[27];
        keyName = ExitCallSupport.decodeString(ExitCallSupport.encodeChars(""));
        TARGET_CLASS_NAME = ExitCallSupport.decodeString(ExitCallSupport.encodeChars(""));
        WRAPPER_CLASS_NAME = ExitCallSupport.decodeString(ExitCallSupport.encodeChars(""));
        stringArray[0] = ExitCallSupport.decodeString(ExitCallSupport.encodeChars(""));
        stringArray[1] = ExitCallSupport.decodeString(ExitCallSupport.encodeChars(""));
        stringArray[2] = ExitCallSupport.decodeString(ExitCallSupport.encodeChars(""));
        stringArray[3] = ExitCallSupport.decodeString(ExitCallSupport.encodeChars(""));
        stringArray[4] = ExitCallSupport.decodeString(ExitCallSupport.encodeChars(""));
        stringArray[5] = ExitCallSupport.decodeString(ExitCallSupport.encodeChars(""));
        stringArray[6] = ExitCallSupport.decodeString(ExitCallSupport.encodeChars(""));
        stringArray[7] = ExitCallSupport.decodeString(ExitCallSupport.encodeChars(""));
        stringArray[8] = ExitCallSupport.decodeString(ExitCallSupport.encodeChars(""));
        stringArray[9] = ExitCallSupport.decodeString(ExitCallSupport.encodeChars(""));
        stringArray[10] = ExitCallSupport.decodeString(ExitCallSupport.encodeChars(""));
        stringArray[11] = ExitCallSupport.decodeString(ExitCallSupport.encodeChars(""));
        stringArray[12] = ExitCallSupport.decodeString(ExitCallSupport.encodeChars(""));
        stringArray[13] = ExitCallSupport.decodeString(ExitCallSupport.encodeChars(""));
        stringArray[14] = ExitCallSupport.decodeString(ExitCallSupport.encodeChars(""));
        stringArray[15] = ExitCallSupport.decodeString(ExitCallSupport.encodeChars(""));
        stringArray[16] = ExitCallSupport.decodeString(ExitCallSupport.encodeChars(""));
        stringArray[17] = ExitCallSupport.decodeString(ExitCallSupport.encodeChars(""));
        stringArray[18] = ExitCallSupport.decodeString(ExitCallSupport.encodeChars(""));
        stringArray[19] = ExitCallSupport.decodeString(ExitCallSupport.encodeChars(""));
        stringArray[20] = ExitCallSupport.decodeString(ExitCallSupport.encodeChars(""));
        stringArray[21] = ExitCallSupport.decodeString(ExitCallSupport.encodeChars(""));
        stringArray[22] = ExitCallSupport.decodeString(ExitCallSupport.encodeChars(""));
        stringArray[23] = ExitCallSupport.decodeString(ExitCallSupport.encodeChars(""));
        stringArray[24] = ExitCallSupport.decodeString(ExitCallSupport.encodeChars(""));
        stringArray[25] = ExitCallSupport.decodeString(ExitCallSupport.encodeChars(""));
        stringArray[26] = ExitCallSupport.decodeString(ExitCallSupport.encodeChars(""));
        stringTable = stringArray;
        LOGGER = Logger.getLogger(ExitCallSupport.decodeString(ExitCallSupport.encodeChars("")));
        matcher = new AlwaysTrueFilter();
        nameMatcher = new NameMatcher(stringTable[14]);
        stringConverter = new StringConverter();
        requestConverter = new RequestConverter();
    }

    // First step of decoding the obfuscated string constants.
    private static char[] encodeChars(String str) {
        // Only a one-character string is changed before decodeString runs.
        char[] chars = str.toCharArray();
        if (chars.length == 1) {
            int n = 0;
            chars[n] = (char)(chars[n] ^ 118);
        }
        return chars;
    }

    // XORs each character with a key cycling over five values.
    private static String decodeString(char[] chars) {
        int length = chars.length;
        for (int i = 0; length > i; ++i) {
            char[] cArray = chars;
            int n = i;
            cArray[n] = (char)(cArray[n] ^ (1 != i % 5 ? (0 != i % 5 ? (3 == i % 5 ? 101 : (2 != i % 5 ? 118 : 122)) : 28) : 28));
        }
        // Interning means equal decoded names share one String instance.
        return new String(chars).intern();
    }
}
