/*
 * Flattens MBean attribute values into MBeanAttribute records, resolves nested attribute paths,
 * converts string inputs into typed values and invokes MBean operations. collectAttributes starts
 * a recursive walk in collectValue, which picks a branch by runtime type: numbers, booleans and
 * strings go to collectPrimitive, while arrays, tabular data, maps, composite data and plain beans
 * are expanded into child maps until maxDepth is reached. The root value is appended to the
 * caller's list as an MBeanAttribute, and each nested value is stored in its parent's map.
 * resolveAttribute walks a delimited path token by token, convertParams and convertValue rely on
 * parseValue, and invokeOperation keeps parsed signatures in a static map shared by all calls.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.controller.api.dto.jmx.MBeanAttribute;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.management.InstanceNotFoundException;
import javax.management.IntrospectionException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.openmbean.CompositeData;
import javax.management.openmbean.TabularDataSupport;

public class JmxAccessor {
    private static final Logger logger;
    private static final String[] encodedStrings;
    /**
     * Starting depth limit for the recursive walk; maxDepth is set from it at class load.
     */
    public static int defaultDepth;
    /**
     * Public and volatile, so it can be changed at run time. collectAttributes starts at depth 1
     * and each nesting level adds 1, so with the default of 5 a value reached at depth 5 is stored
     * as a primitive or as its toString instead of being expanded.
     */
    public static volatile int maxDepth;
    /**
     * Keyed by the full operation string. It holds the argument class names and argument values
     * used for later invocations, and the shown code never removes entries.
     */
    private static Map<String, OperationSignature> signatureCache;

    /**
     * The attribute's writable flag is passed down, but only top-level primitive or toString
     * entries keep it; every container branch in collectValue forces it to false.
     */
    public static void collectAttributes(String params, Object param, List<MBeanAttribute> prefix,
            MBeanAttributeInfo attribute) {

        String object = params;
        collectValue(object, param, prefix, (Map) null, attribute.isWritable(), 1);
    }

    private static void collectValue(String localVarObject, Object localVarAttribute, List<MBeanAttribute> prefix,
            Map<String, Object> childAttributes, boolean writable, int depth) {
        // A null value produces no entry in either the list or the parent map.
        if (localVarAttribute == null)
            return;

        try {
            // At or past the cap there is no more recursion: primitives are recorded as usual, and
            // anything else is recorded under its class name as its toString.
            if (depth >= maxDepth) {
                if (!collectPrimitive(localVarObject, localVarAttribute, prefix, childAttributes, writable))
                    addAttribute(localVarObject, localVarAttribute.getClass().getName(), localVarAttribute.toString(), prefix, childAttributes, writable);

                return;
            }

            if (collectPrimitive(localVarObject, localVarAttribute, prefix, childAttributes, writable))
                return;

            // Array elements are collected into a new map keyed by the parent name plus the index,
            // one level deeper, and the array entry itself is always recorded as not writable.
            if (localVarAttribute.getClass().isArray()) {
                HashMap<String, Object> values = new HashMap<String, Object>();

                collectArrayElements(localVarObject, localVarAttribute, prefix, values, writable, depth);

                addAttribute(localVarObject, localVarAttribute.getClass().getName(), values, prefix, childAttributes, false);
                return;
            }
            if (localVarAttribute instanceof TabularDataSupport) {
                // Table keys are lists of index values, so each row is looked up by its key turned
                // into an array. Each child is named with the parent name joined to the key's
                // toString, and the table's own bean properties are then added to the same map.
                writable = false;
                HashMap<String, Object> values = new HashMap<String, Object>();

                TabularDataSupport table = (TabularDataSupport) localVarAttribute;

                for (Object key : table.keySet()) {
                    collectValue(localVarObject + key.toString(), table.get(((List) key).toArray()), prefix, values, writable, depth + 1);
                }

                collectBeanProperties(localVarObject, localVarAttribute, prefix, values, writable, depth + 1);
                addAttribute(localVarObject, localVarAttribute.getClass().getName(), values, prefix, childAttributes, writable);
                return;
            }

            // Each map entry is recursed under the parent name joined to the key's toString, so
            // two keys with equal toString overwrite each other in the child map.
            if (localVarAttribute instanceof Map) {
                writable = false;
                HashMap<String, Object> values = new HashMap<String, Object>();

                Map map = (Map) localVarAttribute;
                for (Object key : map.keySet()) {
                    collectValue(localVarObject + "" + key.toString(), map.get(key), prefix, values, writable, depth + 1);
                }

                addAttribute(localVarObject, localVarAttribute.getClass().getName(), values, prefix, childAttributes, writable);
                return;
            }

            // Items are read by the names in the composite type; the object's bean properties are
            // then merged into the same child map.
            if (localVarAttribute instanceof CompositeData) {
                writable = false;
                HashMap<String, Object> values = new HashMap<String, Object>();

                CompositeData data = (CompositeData) localVarAttribute;
                for (String key : data.getCompositeType().keySet()) {
                    collectValue(localVarObject + "" + key, data.get(key), prefix, values, writable, depth + 1);
                }

                collectBeanProperties(localVarObject, localVarAttribute, prefix, values, writable, depth + 1);
                addAttribute(localVarObject, localVarAttribute.getClass().getName(), values, prefix, childAttributes, writable);
                return;
            }

            // Collections other than maps are not expanded; only their toString is recorded, as
            // not writable.
            if (localVarAttribute instanceof Collection) {
                addAttribute(localVarObject, localVarAttribute.getClass().getName(), localVarAttribute.toString(), prefix, childAttributes, false);
                return;
            }

            // Fallback for any other object: it is expanded through its bean getters, and if no
            // getter was evaluated the object's toString is recorded instead.
            Map<String, Object> values = new HashMap<String, Object>();
            writable = false;
            // write props
            boolean wroteProps = collectBeanProperties(localVarObject, localVarAttribute, prefix, values, writable, depth + 1);
            if (wroteProps) {
                addAttribute(localVarObject, localVarAttribute.getClass().getName(), values, prefix, childAttributes, writable);
            } else {
                addAttribute(localVarObject, localVarAttribute.getClass().getName(), localVarAttribute.toString(), prefix, childAttributes, writable);
            }

        } catch (Throwable t) {
            // Any failure is logged and only this value is dropped; callers looping over siblings
            // go on with the next one.
            logger.error(t);
        }
    }

    /**
     * Parameters are named out of order: the third is the result list, the fourth the parent map
     * and the fifth the writable flag. Numeric types are converted to Long with longValue, so
     * fractions are truncated while the type label keeps the source type; a Double 3.7 becomes 3
     * labelled double. Returns true only when a value was recorded.
     */
    private static boolean collectPrimitive(String localVarObject, Object localVarAttribute, List<MBeanAttribute> writable,
            Map<String, Object> prefix, boolean childAttributes) {
        try {
            boolean writtenPrimitive = false;
            Object stringValue = null;
            Object type = Object.class.getName();

            if (localVarAttribute instanceof Long) {
                stringValue = (Long) localVarAttribute;
                type = long.class.getName();
                writtenPrimitive = true;
            } else if (localVarAttribute instanceof Integer) {
                stringValue = ((Integer) localVarAttribute).longValue();
                type = int.class.getName();
                writtenPrimitive = true;
            } else if (localVarAttribute instanceof Float) {
                stringValue = ((Float) localVarAttribute).longValue();
                type = float.class.getName();
                writtenPrimitive = true;
            } else if (localVarAttribute instanceof Double) {
                stringValue = ((Double) localVarAttribute).longValue();
                type = double.class.getName();
                writtenPrimitive = true;
            } else if (localVarAttribute instanceof Short) {
                stringValue = ((Short) localVarAttribute).longValue();
                type = short.class.getName();
                writtenPrimitive = true;
            } else if (localVarAttribute instanceof Byte) {
                stringValue = ((Byte) localVarAttribute).longValue();
                type = byte.class.getName();
                writtenPrimitive = true;
            } else if (localVarAttribute instanceof Boolean) {
                stringValue = localVarAttribute;
                type = boolean.class.getName();
                writtenPrimitive = true;
            } else if (localVarAttribute instanceof String) {
                try {
                    // Strings are tried as long first, then as a truncated double, and otherwise
                    // kept as is. For example, "42" gives 42 labelled long, "2.5" gives 2 labelled
                    // double, and "abc" stays "abc" labelled java.lang.String.
                    stringValue = Long.parseLong((String) localVarAttribute);
                    type = long.class.getName();
                    writtenPrimitive = true;
                } catch (NumberFormatException nfe) {

                    try {
                        stringValue = Double.valueOf(Double.parseDouble((String) localVarAttribute)).longValue();
                        type = double.class.getName();
                        writtenPrimitive = true;
                    } catch (NumberFormatException nfe1) {
                        stringValue = localVarAttribute;
                        type = String.class.getName();
                        writtenPrimitive = true;
                    }
                }

            }
            // Only unrecognised types reach here with a null value, so collectValue goes on to its
            // structured branches.
            if (stringValue == null) {
                // leave it to the caller to serialize the object
                return false;
            }
            // The shuffled parameter names line up with addAttribute's order: list, map, writable
            // flag.
            addAttribute(localVarObject, (String) type, stringValue, writable, prefix, childAttributes);

            return writtenPrimitive;
        } catch (Throwable t) {
            logger.error(t);
            return false;
        }
    }

    /**
     * The last parameter is the depth. Array.get boxes primitive elements, so the elements of an
     * int[] are handled by collectPrimitive, each named with the parent name plus its index.
     */
    private static void collectArrayElements(String localVarObject, Object array, List<MBeanAttribute> prefix,
            Map<String, Object> attributes, boolean suffix, int writable) {
        try {
            int length = Array.getLength(array);
            for (int i = 0; i < length; i++) {
                Object arrayElem = Array.get(array, i);
                collectValue(localVarObject + "" + i + "", arrayElem, prefix, attributes, suffix, writable + 1);
            }
        } catch (Throwable t) {
            logger.error(t);
        }
    }

    /**
     * Lists the bean properties through Introspector and recurses into each readable one, skipping
     * two property names taken from the string table. The getter name is cut by 3 or 2 characters
     * depending on which table prefix it starts with. Returns true once any getter has been
     * invoked, even if it returned null; an exception stops the loop but keeps that result.
     */
    private static boolean collectBeanProperties(String localVarObject, Object localVarAttribute, List<MBeanAttribute> prefix,
            Map<String, Object> childAttributes, boolean writable, int depth) {
        boolean wroteProps = false;
        try {
            BeanInfo beanInfo = Introspector.getBeanInfo(localVarAttribute.getClass());
            PropertyDescriptor[] props = beanInfo.getPropertyDescriptors();
            for (PropertyDescriptor prop : props) {
                Method getterMethod = prop.getReadMethod();
                String propName = prop.getName();
                if (getterMethod == null || encodedStrings[8].equals(propName) || encodedStrings[9].equals(propName))
                    continue;
                // normalize name
                String getterName = getterMethod.getName();

                if (getterName.startsWith(encodedStrings[4]))
                    getterName = getterName.substring(3);
                else if (getterName.startsWith(encodedStrings[1]))
                    getterName = getterName.substring(2);

                // evaluate prop
                Object propValue = prop.getReadMethod().invoke(localVarAttribute);

                collectValue(localVarObject + "" + getterName, propValue, prefix, childAttributes, writable, depth + 1);
                wroteProps = true;
            }
        } catch (Throwable t) {
            logger.error(t);
        }
        return wroteProps;
    }

    /**
     * Parameters are named out of order: the second is the type name, the third the value, the
     * fourth the result list, the fifth the parent map and the last the writable flag. With a map
     * present, only the value is stored under the name, so the type and the writable flag are
     * dropped and a duplicate name overwrites the earlier entry.
     */
    private static void addAttribute(String localVarObject, String localVarAttribute, Object writable,
            List<MBeanAttribute> prefix, Map<String, Object> childAttributes, boolean suffix) {
        if (null == childAttributes) {
            MBeanAttribute attr = new MBeanAttribute();
            attr.setName(localVarObject);
            attr.setType(localVarAttribute);
            attr.setValue(writable);
            attr.setWritable(suffix);
            prefix.add(attr);
            return;
        }
        childAttributes.put(localVarObject, writable);
    }

    /**
     * Tries the whole string as an attribute name first. Failing that, it tokenizes with
     * delimiters returned as tokens, fetches the first token as the base attribute, then reads
     * delimiter and token pairs: a ':' step looks up a map or composite key, a '.' step reads a
     * property by reflection, and a '[' step indexes a table or array. The walk stops as soon as a
     * step yields null.
     */
    public static Object resolveAttribute(MBeanServer server, String attribute, ObjectName name) throws Exception {
        Object ret = null;

        // try canonical attribute name - direct fetch
        try {
            // Exceptions are swallowed here so that the path fallback below can run.
            ret = server.getAttribute(name, attribute);

            if (ret != null)
                return ret;

        } catch (Exception ex) {
            // swallow
        }

        // not found - decompose given attribute path by tokenizing
        StringTokenizer tokenizer = null;
        tokenizer = new StringTokenizer(attribute, encodedStrings[2], true);

        // Unlike the direct fetch above, a failure on the base attribute propagates to the caller.
        ret = server.getAttribute(name, tokenizer.nextToken());
        while (ret != null && tokenizer.hasMoreTokens()) {
            String delims = tokenizer.nextToken();
            // Each delimiter must be followed by a token; a path ending in a delimiter makes
            // nextToken throw NoSuchElementException.
            String token = tokenizer.nextToken();

            char deliminator = delims.charAt(0);

            switch (deliminator) {
                case ':':
                    // If the value is neither a map nor composite data, a warning is logged and
                    // the value stays unchanged for the next step.
                    if (ReflectionUtility.isAssignableTo(ret.getClass(), Map.class)) {
                        ret = ((Map) ret).get(token);
                    } else if (ReflectionUtility.isAssignableTo(ret.getClass(), CompositeData.class)) {
                        ret = ((CompositeData) ret).get(token);
                    } else {
                        logger.warn(encodedStrings[3] + ret.getClass());
                    }
                    break;
                case '.':
                    // try accessor prefixes, then direct access
                    try {
                        // Tries the two accessor prefixes from the string table, then the bare
                        // token; only the last attempt's exception reaches the caller.
                        ret = ReflectionUtility.getByPath(ret, encodedStrings[4] + token);
                    } catch (Exception ex) {
                        try {
                            ret = ReflectionUtility.getByPath(ret, encodedStrings[1] + token);
                        } catch (Exception ex2) {
                            ret = ReflectionUtility.getByPath(ret, token);
                        }
                    }
                    break;
                case '[':
                    // A row matches when its index list's toString equals the token; if several
                    // match, the last one seen wins.
                    if (ret instanceof TabularDataSupport) {

                        String localVarObject = token + "";
                        TabularDataSupport table = (TabularDataSupport) ret;

                        Set<Object> keys = table.keySet();

                        boolean found = false;
                        for (Object key : keys) {
                            if (key.toString().equals(localVarObject)) {
                                ret = table.get(((List) key).toArray());
                                found = true;
                            }
                        }
                        // If no row matched, the value is left as the table itself.
                        if (!found) {
                            logger.error(attribute + encodedStrings[0] + localVarObject);
                        }

                        // skip the closing token
                        tokenizer.nextToken();
                        break;
                    }
                    // array types
                    int index = Integer.parseInt(token);
                    // decide on array type
                    try {
                        // Object arrays are tried first. Any throwable from that cast or index
                        // falls through to the primitive array checks, which box the element; if
                        // none match, the value is unchanged. A non-numeric index has already
                        // thrown NumberFormatException to the caller.
                        ret = ((Object[]) ret)[index];
                    } catch (Throwable t) {

                        if (ret instanceof int[]) {
                            ret = ((int[]) ret)[index];
                        } else if (ret instanceof long[]) {

                            ret = ((long[]) ret)[index];
                        } else if (ret instanceof double[]) {

                            ret = ((double[]) ret)[index];
                        } else if (ret instanceof float[]) {

                            ret = ((float[]) ret)[index];
                        } else if (ret instanceof short[]) {

                            ret = ((short[]) ret)[index];
                        } else if (ret instanceof boolean[]) {

                            ret = ((boolean[]) ret)[index];
                        } else if (ret instanceof char[]) {

                            ret = ((char[]) ret)[index];
                        } else if (ret instanceof byte[]) {

                            ret = ((byte[]) ret)[index];
                        }
                    }

                    // skip the closing token
                    tokenizer.nextToken();
                    break;

            }
        }

        // Null when the direct fetch failed and some step in the path found no value.
        return ret;
    }

    /**
     * params holds type names matching paramValues by position and must be at least as long.
     * Strings are parsed into those types, Booleans pass through, and any other value type throws
     * UnsupportedOperationException.
     */
    public static Object[] convertParams(String[] params, Object[] paramValues) throws Exception {
        Object[] typedParams = new Object[paramValues.length];

        for (int i = 0; i < paramValues.length; i++) {
            if (paramValues[i] instanceof String) {

                typedParams[i] = parseValue(params[i], (String) paramValues[i]);
            } else if (paramValues[i] instanceof Boolean) {
                typedParams[i] = paramValues[i];
            } else {
                throw new UnsupportedOperationException(encodedStrings[6] + paramValues[i].getClass().getName()
                        + encodedStrings[5] + paramValues[i]);
            }
        }

        return typedParams;
    }

    /**
     * Finds the attribute whose name matches exactly in the MBean's info and parses a String into
     * its declared type, or passes a Boolean through. No match, or any other value type, throws
     * UnsupportedOperationException naming the value's class, or null when the value is null.
     */
    public static Object convertValue(String param, Object paramValue, ObjectName name, MBeanServer server)
            throws Exception {
        // this can throw exception

        MBeanAttributeInfo[] attribuets = server.getMBeanInfo(name).getAttributes();
        for (MBeanAttributeInfo attribuet : attribuets) {
            if (attribuet.getName().equals(param)) {
                if (paramValue instanceof String) {
                    return parseValue(attribuet.getType(), (String) paramValue);
                } else if (paramValue instanceof Boolean) {
                    return paramValue;
                }
            }
        }
        // unable to parse types
        String type = null;
        if (paramValue != null) {
            type = paramValue.getClass().getName();
        }
        throw new UnsupportedOperationException(
                encodedStrings[6]
                        + type
                        + encodedStrings[5]
                        + paramValue);
    }

    /**
     * Accepts both primitive and wrapper class names; for example, "int" or "java.lang.Integer"
     * with "12" gives Integer 12. Malformed numbers throw NumberFormatException,
     * Boolean.parseBoolean gives false for anything but "true" in any case, and unlisted types
     * such as char throw UnsupportedOperationException.
     */
    private static Object parseValue(String type, String value) throws Exception {
        if (int.class.getName().equals(type) || Integer.class.getName().equals(type)) {
            return Integer.parseInt(value);
        } else if (float.class.getName().equals(type) || Float.class.getName().equals(type)) {
            return Float.parseFloat(value);
        } else if (double.class.getName().equals(type) || Double.class.getName().equals(type)) {
            return Double.parseDouble(value);
        } else if (short.class.getName().equals(type) || Short.class.getName().equals(type)) {
            return Short.parseShort(value);
        } else if (long.class.getName().equals(type) || Long.class.getName().equals(type)) {
            return Long.parseLong(value);
        } else if (boolean.class.getName().equals(type) || Boolean.class.getName().equals(type)) {
            return Boolean.parseBoolean(value);
        } else if (byte.class.getName().equals(type) || Byte.class.getName().equals(type)) {
            return Byte.parseByte(value);
        } else if (String.class.getName().equals(type)) {
            return value;
        }

        throw new UnsupportedOperationException(encodedStrings[6] + type + encodedStrings[5] + value);
    }

    /**
     * The part before fieldOffset is the operation name. Argument types and values are parsed from
     * the whole string by ReflectionUtility, then cached under that string, so repeated calls skip
     * parsing and reuse the same argument objects.
     */
    public static Object invokeOperation(MBeanServer server, String op, ObjectName name) throws Exception {
        int fieldOffset = op.indexOf("");

        if (fieldOffset == -1) {
            throw new IllegalArgumentException(encodedStrings[7] + op);
        }

        String accessorName = op.substring(0, fieldOffset);
        OperationSignature signature = signatureCache.get(op);
        if (signature == null) {
            Class[] argumentTypes = ReflectionUtility.getParsedArgTypes(op, fieldOffset);
            Object[] arguments = ReflectionUtility.getParsedArgValues(op, fieldOffset);
            String[] classNames = null;
            // build signature

            int len = arguments.length;
            // With no arguments, both arrays are passed to invoke as null.
            if (len > 0) {
                classNames = new String[len];
                for (int i = 0; i < len; i++) {
                    classNames[i] = argumentTypes[i].getName();
                }
            } else {
                arguments = null;
                classNames = null;
            }
            signature = new OperationSignature(classNames, arguments);
            signatureCache.put(op, signature);

        }
        Object ret = server.invoke(name, accessorName, signature.arguments, signature.classNames);

        return ret;
    }

    /**
     * Only when the containment test passes does it scan the MBean's attribute infos, returning
     * true if none has exactly that name; otherwise it returns false without asking the server.
     */
    public static boolean isMissingAttribute(MBeanServer server, String attr, ObjectName name)
            throws InstanceNotFoundException, IntrospectionException, ReflectionException {
        boolean missingAttribute = false;
        // Simple name or complex path to an attribute
        if (attr.contains("")) {
            missingAttribute = true;
            MBeanAttributeInfo[] attributeInfos = server.getMBeanInfo(name).getAttributes();
            for (MBeanAttributeInfo attributeInfo : attributeInfos) {
                if (attr.equals(attributeInfo.getName())) {
                    missingAttribute = false;
                    break;
                }
            }
        }

        return missingAttribute;
    }

    static {
        // Runs at class load: the logger name and the string table are decoded here, and the depth
        // limit starts at 5.
        logger = Logger.getLogger(decodeString(prepareChars("")));
        defaultDepth = 5;
        maxDepth = defaultDepth;
        signatureCache = new HashMap<String, OperationSignature>();
        encodedStrings = (new String[] { decodeString(prepareChars("")), decodeString(prepareChars("")),
                decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
                decodeString(prepareChars("")), decodeString(prepareChars("")),
                decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")) });
    }

    /**
     * A single-character input is XORed with 0x5E before decoding; longer inputs are passed
     * through unchanged.
     */
    private static char[] prepareChars(String paramString) {
        char[] arrayOfChar = paramString.toCharArray();
        if (arrayOfChar.length == 1) {
            arrayOfChar[0] = ((char) (arrayOfChar[0] ^ 0x5E));
        }
        return arrayOfChar;
    }

    /**
     * XORs each character in place with a key that repeats every five positions, so position 7
     * uses key index 2, which is 84. The result is interned.
     */
    private static String decodeString(char[] paramArrayOfChar) {
        int length = paramArrayOfChar.length;
        for (int i = 0; i < length; i++) {
            paramArrayOfChar[i] = ((char) (paramArrayOfChar[i] ^ new int[] { 73, 95, 84, 36, 94 }[(i % 5)]));
        }
        return new String(paramArrayOfChar).intern();
    }
}
