/*
 * Reads HTTP request details from request objects that this code sees only as Object, by reaching
 * their members through ReflectionUtility using names and paths held in static constants. Nearly
 * every getter catches ReflectionException, logs a warning unless the exception asks for silence,
 * and returns a neutral value: an empty string, zero, null or an empty collection. Callers must
 * read those values as unknown. The static initializer builds every constant, the logger, the
 * display-name cache and the one instance returned by getInstance. Several getters chain two
 * reflective steps: they fetch an intermediate object first, then read an attribute from it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request;

import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * All state is static, so any instance behaves the same. getInstance hands out the instance
 * created when the class is initialized.
 */
public class RequestDataReader implements RequestDataSource
{
    private static final String wrapperClassName;
    private static final String nameFieldName;
    private static final String pathFieldName;
    private static final String hostFieldName;
    private static final String protocolKey;
    private static final String hostKey;
    private static final String pathKey;
    private static final String queryKey;
    private static final String bodyKey;
    private static final String contentKey;
    private static final String statusCodeField;
    public static final String uriFieldName;
    private static final String queryField;
    private static final String methodField;
    private static final String protocolField;
    private static final String sessionField;
    private static final String auxiliaryKey;
    private static final String methodKey;
    private static final String auxiliaryField;
    private static final String headersMethodName;
    private static final String headerNamesKey;
    private static final String paramMapKey;
    private static final String postParamsKey;
    private static final String valueKey;
    private static final String typeKey;
    private static final String rawKey;
    private static final String flagKey;
    private static final String stringAttrMethod;
    private static final String enumAttrMethod;
    private static final String headerNamesField;
    private static final String contentLengthField;
    private static final String requestObjectMethod;
    private static final String attributeMethod;
    private static final String enumerationMethod;
    /**
     * The parameter-type arrays and falseArgs are shared and reused for every invokeMethodOn call,
     * so they must never be modified.
     */
    private static final Class[] stringParamTypes;
    private static final Class[] booleanParamTypes;
    private static final Object[] falseArgs;
    private static final Class[] stringObjectParamTypes;
    /**
     * The two-step path walked in getDisplayName, pathFieldName and then nameFieldName. It is
     * filled in the static initializer only after both of those names are assigned.
     */
    private static final String[] fieldKeys;
    public static final String versionKey;
    /**
     * Log-message prefixes and fallback values, looked up by fixed index throughout the class.
     * Reordering the array in the static initializer changes which text each method logs or
     * returns.
     */
    private static final String[] messages;
    
    private static Logger logger;
    /**
     * Caches the display name per class name, so every object of a class shares one resolved name.
     * It is a ConcurrentHashMap because getDisplayName can run on many threads.
     */
    private static Map<String, RequestHolder> resolvedNameCache;
    private static final RequestDataReader instance;
    
    public static final RequestDataReader getInstance()
    {
        return instance;
    }
    
    
    /**
     * Returns an empty string when the path lookup fails, so a missing scheme and a failed read
     * look the same to the caller.
     */
    public String getScheme(final Object request) {
        try {
            return (String)ReflectionUtility.getByPath(request, methodKey);
        }
        catch (ReflectionException e) {
            if (!e.isLoggingSuppressed()) {
                logger.warn(messages[2] + e.getMessage(), e);
            }
            return "";
        }
    }
    
    
    public boolean isTargetInstance(final Object object) {
        if (object == null) {
            return false;
        }
        Class clazz = null;
        try {
            // The class is resolved through the object's own class loader, so the lookup sees the
            // classes that are visible to that object rather than to this class. If the class is
            // not found, the object is treated as not a target.
            clazz = ReflectionUtility.loadClassWithLoader(wrapperClassName, false, object.getClass().getClassLoader());
        }
        catch (ClassNotFoundException e) {
            logger.warn(messages[12]);
            return false;
        }
        return ReflectionUtility.isInstance(clazz, object);
    }
    
    
    /**
     * The object must be non-null; unlike isTargetInstance, neither class-name getter checks for
     * null.
     */
    public String getClassName(final Object object) {
        return object.getClass().getName();
    }
    
    public String getSimpleClassName(final Object object) {
        return object.getClass().getSimpleName();
    }
    
    public String getDisplayName(final Object object) {
        // Resolves a name once per class and then serves it from resolvedNameCache. If a class
        // matches the type named by messages[14], one field is read. If it matches the type named
        // by messages[15], the two-step fieldKeys path is walked. Otherwise the simple class name
        // is used. A failure also stores the simple name, so a failing class is not retried.
        String name = "";
        RequestHolder holder = resolvedNameCache.get(this.getClassName(object));
        if (holder == null) {
            holder = new RequestHolder();
            resolvedNameCache.put(this.getClassName(object), holder);
        }
        // A cached null means the lookup produced no name, so the lookup runs again on the next
        // call.
        if (holder.value != null) {
            return holder.value;
        }
        try {
            if (ReflectionUtility.isInstanceOfName(messages[14], object)) {
                name = (String)ReflectionUtility.getByPath(object, nameFieldName);
            }
            else if (ReflectionUtility.isInstanceOfName(messages[15], object)) {
                name = (String)ReflectionUtility.walkPathWithIndex(object, fieldKeys);
            }
            else {
                name = object.getClass().getSimpleName();
            }
            holder.value = name;
        }
        catch (Exception e) {
            logger.warn(messages[17] + this.getClassName(object) + messages[16] + e.getMessage());
            holder.value = object.getClass().getSimpleName();
        }
        return holder.value;
    }

    public String getStringField(final Object object) {
        try {
            return (String)ReflectionUtility.getByPath(object, hostFieldName);
        }
        catch (ReflectionException e) {
            if (!e.isLoggingSuppressed()) {
                logger.warn(messages[0] + e.getMessage(), e);
            }
            return "";
        }
    }
    
    public int getIntField(final Object object) {
        try {
            // The member is unboxed to int. A failed lookup yields 0, which callers cannot tell
            // apart from a real zero.
            return (int)ReflectionUtility.getMember(object, statusCodeField);
        }
        catch (ReflectionException e) {
            if (!e.isLoggingSuppressed()) {
                logger.warn(messages[27] + e.getMessage(), e);
            }
            return 0;
        }
    }
    
    public int getPositiveIntField(final Object object) {
        try {
            // Reads the member and clamps the result to zero or more. A null member gives 0, and a
            // stored value of -1 also becomes 0.
            final Object member = ReflectionUtility.getMember(object, contentLengthField);
            if (member == null) {
                return 0;
            }
            int intValue = (int)member;
            if (intValue < 0) {
                intValue = 0;
            }
            return intValue;
        }
        catch (ReflectionException e) {
            if (!e.isLoggingSuppressed()) {
                logger.warn(messages[23] + e.getMessage(), e);
            }
            return 0;
        }
    }
    
    public String getUri(final Object object) {
        try {
            return (String)ReflectionUtility.getByPath(object, uriFieldName);
        }
        catch (ReflectionException e) {
            if (!e.isLoggingSuppressed()) {
                logger.warn(messages[22] + e.getMessage(), e);
            }
            return "";
        }
    }
    
    public String getQuery(final Object object) {
        try {
            final Object query = ReflectionUtility.getByPath(object, queryField);
            // toString is used instead of a cast, so any query object is accepted and a null query
            // becomes an empty string.
            return query == null ? "" : query.toString();
        }
        catch (ReflectionException e) {
            if (!e.isLoggingSuppressed()) {
                logger.warn(messages[20] + e.getMessage(), e);
            }
            return "";
        }
    }
    
    public String getMethod(final Object object) {
        try {
            // The value is converted with toString, so the member may be any type whose string
            // form is the method.
            return ReflectionUtility.getByPath(object, methodField).toString();
        }
        catch (ReflectionException e) {
            if (!e.isLoggingSuppressed()) {
                logger.warn(messages[28] + e.getMessage(), e);
            }
            return "";
        }
    }
    
    public String getProtocol(final Object object) {
        try {
            return (String)ReflectionUtility.getByPath(object, protocolField);
        }
        catch (ReflectionException e) {
            if (!e.isLoggingSuppressed()) {
                logger.warn(messages[1] + e.getMessage(), e);
            }
            return "";
        }
    }
    
    public String getSessionName(final Object object) {
        // Has three outcomes: the session's value when a session exists, the messages[24] fallback
        // when the session is null, and an empty string when reflection fails.
        try {
            final Object session = ReflectionUtility.getByPath(object, sessionField);
            if (session != null) {
                return (String)ReflectionUtility.getByPath(session, valueKey);
            }
        }
        catch (ReflectionException e) {
            if (!e.isLoggingSuppressed()) {
                logger.warn(messages[25] + e.getMessage(), e);
            }
            return "";
        }
        return messages[24];
    }
    
    /**
     * This getter and the five after it share one pattern and one log prefix, messages[2]. Each
     * reads a single path and returns an empty string on failure.
     */
    public String getProtocol2(final Object request) {
        try {
            return (String)ReflectionUtility.getByPath(request, protocolKey);
        }
        catch (ReflectionException e) {
            if (!e.isLoggingSuppressed()) {
                logger.warn(messages[2] + e.getMessage(), e);
            }
            return "";
        }
    }
    
    public String getHostName(final Object object) {
        try {
            return (String)ReflectionUtility.getByPath(object, hostKey);
        }
        catch (ReflectionException e) {
            if (!e.isLoggingSuppressed()) {
                logger.warn(messages[2] + e.getMessage(), e);
            }
            return "";
        }
    }
        
    public String getUrlPath(final Object object) {
        try {
            return (String)ReflectionUtility.getByPath(object, pathKey);
        }
        catch (ReflectionException e) {
            if (!e.isLoggingSuppressed()) {
                logger.warn(messages[2] + e.getMessage(), e);
            }
            return "";
        }
    }
        
    public String getRequestLine(final Object object) {
        try {
            return (String)ReflectionUtility.getByPath(object, queryKey);
        }
        catch (ReflectionException e) {
            if (!e.isLoggingSuppressed()) {
                logger.warn(messages[2] + e.getMessage(), e);
            }
            return "";
        }
    }
        
    public String getContentType(final Object object) {
        try {
            return (String)ReflectionUtility.getByPath(object, bodyKey);
        }
        catch (ReflectionException e) {
            if (!e.isLoggingSuppressed()) {
                logger.warn(messages[2] + e.getMessage(), e);
            }
            return "";
        }
    }
        
    public String getRemoteAddress(final Object object) {
        try {
            return (String)ReflectionUtility.getByPath(object, contentKey);
        }
        catch (ReflectionException e) {
            if (!e.isLoggingSuppressed()) {
                logger.warn(messages[2] + e.getMessage(), e);
            }
            return "";
        }
    }
    
    public String[] getStringArray(final Object object, final String header) {
        try {
            // Passes ReflectionUtility's own stringParamTypes rather than this class's array.
            // Returns null both when the call yields null and when it fails, so callers must check
            // for null.
            final Object result = ReflectionUtility.invokeMethodOn(object, headersMethodName, ReflectionUtility.stringParamTypes, new Object[] { header });
            if (result == null) {
                return null;
            }
            return (String[])result;
        }
        catch (ReflectionException e) {
            if (!e.isLoggingSuppressed()) {
                // Logged at error level and includes the requested header name between two message
                // fragments.
                logger.error(messages[19] + header + messages[18], e);
            }
            return null;
        }
    }
    
    public Set<String> getHeaderNames(final Object object) {
        // A HashSet, so repeated names appear once. The set is empty, not null, when the lookup
        // fails.
        final Set<String> names = new HashSet<String>();
        try {
            final Enumeration e = (Enumeration)ReflectionUtility.getByPath(object, headerNamesKey);
            while (e.hasMoreElements()) {
                names.add((String)e.nextElement());
            }
        }
        catch (ReflectionException e2) {
            if (!e2.isLoggingSuppressed()) {
                logger.warn(messages[21] + e2.getMessage(), e2);
            }
        }
        return names;
    }
    
    public Map<String, String[]> getParameterMap(final Object object) {
        try {
            // Unchecked cast. Returns null on failure, unlike getHeaderNames, which returns an
            // empty set.
            return (Map<String, String[]>)ReflectionUtility.getByPath(object, paramMapKey);
        }
        catch (ReflectionException ex) {
            if (!ex.isLoggingSuppressed()) {
                logger.warn(messages[21] + ex.getMessage(), ex);
            }
            return null;
        }
    }
    
    public List<HeaderEntry> getEntries(final Object object) {
        // Each element of the reflected array becomes an entry keyed by its valueKey member, with
        // the element itself kept alongside. If reading one element fails, the loop stops and the
        // entries built so far are returned.
        final List<HeaderEntry> entries = new ArrayList<HeaderEntry>();
        try {
            final Object[] values = (Object[])ReflectionUtility.getByPath(object, postParamsKey);
            if (values != null) {
                for (final Object o : values) {
                    final HeaderEntry e = new HeaderEntry((String)ReflectionUtility.getByPath(o, valueKey), o);
                    entries.add(e);
                }
            }
        }
        catch (ReflectionException ex) {
            if (!ex.isLoggingSuppressed()) {
                logger.warn(messages[26] + ex.getMessage(), ex);
            }
        }
        return entries;
    }
    
    public Enumeration<String> getEnumerationAttribute(final Object object, final String name) {
        try {
            // Returns null on failure, while getStringAttribute returns an empty string; the two
            // attribute getters use different sentinels.
            return (Enumeration<String>)ReflectionUtility.invokeMethodOn(object, enumAttrMethod, stringParamTypes, new Object[] { name });
        }
        catch (ReflectionException e) {
            if (!e.isLoggingSuppressed()) {
                logger.warn(messages[11] + e.getMessage(), e);
            }
            return null;
        }
    }
    
    public String getStringAttribute(final Object object, final String name) {
        try {
            return (String)ReflectionUtility.invokeMethodOn(object, stringAttrMethod, stringParamTypes, new Object[] { name });
        }
        catch (ReflectionException e) {
            if (!e.isLoggingSuppressed()) {
                logger.warn(messages[11] + e.getMessage(), e);
            }
            return "";
        }
    }
    
    public List<String> getEnumerationStrings(final Object object) {
        // Each element is added through toString, so non-String elements are accepted. The list is
        // empty on failure.
        final List<String> strings = new ArrayList<String>();
        try {
            final Enumeration ee = (Enumeration)ReflectionUtility.getByPath(object, headerNamesField);
            while (ee.hasMoreElements()) {
                strings.add(ee.nextElement().toString());
            }
        }
        catch (ReflectionException e) {
            if (!e.isLoggingSuppressed()) {
                logger.warn(messages[11] + e.getMessage(), e);
            }
        }
        return strings;
    }
    
    public String getChainedValue(final Object object, String attrName) {
        try {
            String string = null;
            // When the name ends with the messages[6] suffix, it is split at the last '.' before
            // the first '('. For "a.b.c(x)", indexOf('(') gives 5 and lastIndexOf('.', 5) gives 3.
            // So "a.b" becomes the attribute name and "c(x)" becomes the path that getValueString
            // evaluates.
            if (attrName.endsWith(messages[6])) {
                final int pos = attrName.lastIndexOf(46, attrName.indexOf(40));
                string = attrName.substring(pos + 1);
                attrName = attrName.substring(0, pos);
            }
            // First obtains an intermediate object by calling requestObjectMethod with a false
            // boolean argument. Then it reads the named attribute from that object. A null at
            // either step gives an empty string.
            Object result = ReflectionUtility.invokeMethodOn(object, requestObjectMethod, booleanParamTypes, falseArgs);
            if (result == null) {
                return "";
            }
            result = ReflectionUtility.invokeMethodOn(result, attributeMethod, stringParamTypes, new Object[] { attrName });
            if (result == null) {
                return "";
            }
            if (string == null) {
                return result.toString();
            }
            return this.getValueString(result, string);
        }
        catch (Exception e) {
            logger.warn(messages[5] + attrName + messages[7] + object + "" + e.getMessage(), e);
            return "";
        }
    }
    
    public String getChainedValueType(final Object object, final String name) {
        try {
            Object result = ReflectionUtility.invokeMethodOn(object, requestObjectMethod, booleanParamTypes, falseArgs);
            if (result == null) {
                return "";
            }
            result = ReflectionUtility.invokeMethodOn(result, attributeMethod, stringParamTypes, new Object[] { name });
            if (result == null) {
                return "";
            }
            // A String attribute is returned as its own value; any other attribute yields its
            // class name instead.
            if (result instanceof String) {
                return result.toString();
            }
            return result.getClass().getName();
        }
        catch (Exception e) {
            logger.warn(messages[11] + e.getMessage(), e);
            return "";
        }
    }
    
    public Enumeration<String> getRequestEnumeration(final Object object) {
        try {
            // Uses the same intermediate object as getChainedValue, then reads the enumeration
            // path from it. Returns null if the intermediate object is null or any step fails.
            Object result = ReflectionUtility.invokeMethodOn(object, requestObjectMethod, booleanParamTypes, falseArgs);
            if (result == null) {
                return null;
            }
            result = ReflectionUtility.getByPath(result, enumerationMethod);
            return (Enumeration<String>)result;
        }
        catch (Exception e) {
            logger.warn(messages[11] + e.getMessage(), e);
            return null;
        }
    }
    
    public String getValueString(final Object object, final String methodName) {
        try {
            // Resolves a member path on the given object. On failure it returns the messages[10]
            // fallback rather than an empty string, so callers such as getChainedValue can pass it
            // through unchanged.
            return String.valueOf(ReflectionUtility.getValueByPath(object, methodName));
        }
        catch (ReflectionException e) {
            if (!e.isLoggingSuppressed()) {
                logger.warn(messages[9] + methodName + messages[8]);
            }
            return messages[10];
        }
    }
    
    public Map<String, String> getAttributeMap(final Object object) {
        return null;
    }
    
    /**
     * Unlike the instance getters, these package-level helpers let ReflectionException propagate,
     * so the caller decides how to handle it.
     */
    static String getRequestName(final Object object) throws ReflectionException {
        return (String)ReflectionUtility.getByPath(object, rawKey);
    }
    
    static String getRequestKey(final Object object) throws ReflectionException {
        return (String)ReflectionUtility.getByPath(object, typeKey);
    }
    
    static Boolean getRequestFlag(final Object object) throws ReflectionException {
        return (Boolean)ReflectionUtility.getByPath(object, flagKey);
    }
    
    public void setAttribute(final Object object, final String name, final Object value) {
        try {
            // Invokes the method named by messages[4] with a (String, Object) signature. A failure
            // is only logged, with the target class name, and the caller gets no signal.
            ReflectionUtility.invokeMethodOn(object, messages[4], stringObjectParamTypes, new Object[] { name, value });
        }
        catch (ReflectionException e) {
            if (!e.isLoggingSuppressed()) {
                logger.error(messages[3] + object.getClass().getName(), e);
            }
        }
    }
    
    /**
     * Same split as getChainedValue, but the attribute is read straight from the given object with
     * no intermediate step. Only ReflectionException is caught here, so the name must contain '('
     * whenever it ends with the suffix.
     */
    public String getChainedPath(final Object object, String attrName) {
        try {
            String mName = null;
            if (attrName.endsWith(messages[6])) {
                final int pos = attrName.lastIndexOf(46, attrName.indexOf(40));
                mName = attrName.substring(pos + 1);
                attrName = attrName.substring(0, pos);
            }
            final Object result = ReflectionUtility.invokeMethodOn(object, attributeMethod, stringParamTypes, new Object[] { attrName });
            if (result == null) {
                return "";
            }
            if (mName != null) {
                return this.getValueString(result, mName);
            }
            return result.toString();
        }
        catch (ReflectionException e) {
            if (!e.isLoggingSuppressed()) {
                logger.warn(messages[13] + e.getMessage(), e);
            }
            return "";
        }
    }
    
    // First step of the string decoding: single-character strings get an extra XOR
    private static char[] prepare(final String s) {
        // toCharArray returns a new array, so decode can rewrite it in place without touching the
        // source string.
        final char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x7f;
        }
        return chars;
    }
    
    // Second step of the string decoding: XOR with a repeating five-value key
    private static String decode(final char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 21;
                    break;
                case 1:
                    key = 93;
                    break;
                case 2:
                    key = 122;
                    break;
                case 3:
                    key = 49;
                    break;
                default:
                    key = 127;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        // The result is interned, so equal constants share one String instance.
        return new String(chars).intern();
    }
    
    static {
        // Constants are assigned first, because fieldKeys below copies pathFieldName and
        // nameFieldName and would hold nulls if it were built earlier.
        attributeMethod = decode(prepare(""));
        sessionField = decode(prepare(""));
        wrapperClassName = decode(prepare(""));
        hostFieldName = decode(prepare(""));
        queryField = decode(prepare(""));
        stringAttrMethod = decode(prepare(""));
        methodField = decode(prepare(""));
        headerNamesField = decode(prepare(""));
        nameFieldName = decode(prepare(""));
        auxiliaryKey = decode(prepare(""));
        pathFieldName = decode(prepare(""));
        enumAttrMethod = decode(prepare(""));
        protocolField = decode(prepare(""));
        protocolKey = decode(prepare(""));
        contentLengthField = decode(prepare(""));
        contentKey = decode(prepare(""));
        flagKey = decode(prepare(""));
        headersMethodName = decode(prepare(""));
        postParamsKey = decode(prepare(""));
        versionKey = decode(prepare(""));
        enumerationMethod = decode(prepare(""));
        pathKey = decode(prepare(""));
        typeKey = decode(prepare(""));
        hostKey = decode(prepare(""));
        requestObjectMethod = decode(prepare(""));
        rawKey = decode(prepare(""));
        methodKey = decode(prepare(""));
        uriFieldName = decode(prepare(""));
        paramMapKey = decode(prepare(""));
        auxiliaryField = decode(prepare(""));
        bodyKey = decode(prepare(""));
        statusCodeField = decode(prepare(""));
        headerNamesKey = decode(prepare(""));
        queryKey = decode(prepare(""));
        valueKey = decode(prepare(""));
        messages = new String[] { decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")) };
        // The logger is created before the instance, so no getter can run with a null logger.
        logger = Logger.getLogger(decode(prepare("")));
        stringParamTypes = new Class[] { String.class };
        booleanParamTypes = new Class[] { Boolean.TYPE };
        falseArgs = new Object[] { false };
        stringObjectParamTypes = new Class[] { String.class, Object.class };
        fieldKeys = new String[] { pathFieldName, nameFieldName };
        resolvedNameCache = new ConcurrentHashMap<String, RequestHolder>();
        // Created last, after every constant, the logger and the cache exist.
        instance = new RequestDataReader();
    }
}
