/*
 * Pulls a value out of an intercepted method call and then either turns it into text or tests it
 * against match rules. gatherValue picks the invoked object, the parameter at a configured
 * position, or the return value, depending on the config's gatherer type. transformValue or
 * transformValueQuietly then reduces that value through a field read, a getter path, the simple
 * class name, or a user-defined name, or leaves it as it is. The extract methods chain these two
 * steps, and the matches methods pass extracted values to StringMatch or to class checks, stopping
 * at the first condition that fails.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.util.reflect.ErrorSink;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataMatchCondition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ObjectDataTransformer;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity.PojoMatchCriteria;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.reflect.ReflectionUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

public class TransactionDataGatherer
{
    private static final Logger log;
    
    /**
     * Used only by extractMatchingValue, to trace the class-filter decisions.
     */
    private static final Logger debugLog;

    /**
     * Short form with no error sink and with Boolean values left unchanged; it delegates to the
     * full extractString.
     */
    public static String extractString(Object invokedObject, String className, String methodName, Object[] paramValues,
                                       Object returnValue, MethodInvocationDataGathererConfig config)
    {
        return extractString(invokedObject, className, methodName, paramValues, returnValue, config, null, false);
    }

    public static String extractString(Object invokedObject, String className, String methodName, Object[] paramValues,
                                       Object returnValue, MethodInvocationDataGathererConfig config, boolean useBooleanAsDeviation)
    {
        return extractString(invokedObject, className, methodName, paramValues, returnValue, config, null, useBooleanAsDeviation);
    }

    /**
     * Short form that passes the caller's sink through, so matchesConditions can detect failures
     * without Boolean rewriting.
     */
    public static String extractString(Object invokedObject, String className, String methodName, Object[] paramValues,
                                       Object returnValue, MethodInvocationDataGathererConfig config, ErrorSink errorSink)
    {
        return extractString(invokedObject, className, methodName, paramValues, returnValue, config, errorSink, false);
    }

    /**
     * Gathers the raw value, applies the config's transformer, and renders the result as text. A
     * null raw value returns null without ever reaching the transformer.
     */
    public static String extractString(Object invokedObject, String className, String methodName, Object[] paramValues,
                                       Object returnValue, MethodInvocationDataGathererConfig config, ErrorSink errorSink, boolean useBooleanAsDeviation)
    {
        // Extract the value
        Object value = gatherValue(invokedObject, className, methodName, paramValues, returnValue, config, errorSink);

        // Null value?
        if (value != null)
        {
            // Transform the value
            value = transformValue(value, config.getObjectDataTransformer(), errorSink);

            // The value as a string
            if (useBooleanAsDeviation && value instanceof Boolean)
            {
                value = ((Boolean) value).booleanValue() ? "" : "";
            }
            String out = toStringValue(value);

            // Return
            return out;
        }
        // There is no value, we're done
        else
        {
            return null;
        }
    }

    /**
     * Follows the same gather-and-transform path as extractString but returns the transformed
     * object itself, keeping the type of the field or getter result. On a reflection failure, the
     * fallback value from transformValue comes back.
     */
    public static Object extractValue(Object invokedObject, String className, String methodName, Object[] paramValues,
                              Object returnValue, MethodInvocationDataGathererConfig config, ErrorSink errorSink)
    {
        // Extract the value
        Object value = gatherValue(invokedObject, className, methodName, paramValues, returnValue, config, errorSink);

        // Null value?
        if (value != null)
        {
            // Transform the value
            value = transformValue(value, config.getObjectDataTransformer(), errorSink);

            // Return
            return value;
        }
        // There is no value, we're done
        else
        {
            return null;
        }
    }

    /**
     * Strings are returned as they are; any other value is rendered by
     * CollectionUtils.safeToString.
     */
    private static String toStringValue(Object value)
    {
        if (value instanceof String)
        {
            return (String)value;
        }

        return CollectionUtils.safeToString(value);
    }
    
    /**
     * Gathers from the environment's fields, then transforms and stringifies without a sink, so
     * failures show only in the log.
     */
    public static String extractString(MethodExecutionEnvironment env, MethodInvocationDataGathererConfig config)
    {
        // Extract the value
        Object value = gatherEnvironmentValue(env, config);

        // Null value?
        if (value != null)
        {
            // Extract the string
            String out = extractString(value, config.getObjectDataTransformer());

            // Return
            return out;
        }
        // There is no value, we're done
        else
        {
            return null;
        }
    }

    /**
     * Gets an object value matching the MethodExecutionEnvironment and returns it.
     */
    public static Object extractValue(Object invokedObject, String className, String methodName, Object[] paramValues,
            Object returnValue, MethodInvocationDataGathererConfig config)
    {
        // Same as extractMatchingValue with no class filter, so any non-null gathered value is
        // transformed quietly and returned.
        return extractMatchingValue(invokedObject, className, methodName, paramValues, returnValue, config, null);
    }
    
    /**
     * Gets an object value matching the MethodExecutionEnvironment and returns it.
     */
    public static Object extractMatchingValue(Object invokedObject, String className, String methodName, Object[] paramValues,
                                      Object returnValue, MethodInvocationDataGathererConfig config, String classFilter)
    {
        // Extract the value
        Object value = gatherValue(invokedObject, className, methodName, paramValues, returnValue, config);

        // Null value?
        if (debugLog.isDebugEnabled()) {
            debugLog.debug(strings[14] + value + strings[11] + classFilter);
        }
        // When a filter is given, it is compared by equals with the name of the value's runtime
        // class from ReflectionUtil.getClassName. The names of supertypes are not considered.
        if (value != null)
        {
            // If classFilter is non-null, apply it to the extracted value
            if (classFilter != null) {
                String valueClass = ReflectionUtil.getClassName(value.getClass()); 
                if (!valueClass.equals(classFilter)) {
                    if (classFilter != null && debugLog.isDebugEnabled()) {
                        debugLog.debug(strings[12] + value + strings[10] + classFilter + strings[13] + value.getClass());
                    }
                    // A filtered-out value returns null, the same as when nothing is gathered, so
                    // callers cannot tell the two cases apart.
                    return null;
                }
            }
            
            // Transform the value
            value = transformValueQuietly(value, config.getObjectDataTransformer());

            // Return
            return value;
        }
        // There is no value, we're done
        else
        {
            return null;
        }
    }

    /**
     * Short form with no error sink; gatherValue then reports failures only through the log.
     */
    public static Object gatherValue(Object invokedObject, String className, String methodName, Object[] paramValues,
                              Object returnValue, MethodInvocationDataGathererConfig config)
    {
        return gatherValue(invokedObject, className, methodName, paramValues, returnValue, config, null);
    }     
    
    /**
     * Gets a raw value from the method execution environment based on the gatherer config.  No
     * {@link ObjectDataTransformer} is applied at this stage.
     */
    public static Object gatherValue(Object invokedObject, String className, String methodName, Object[] paramValues,
                              Object returnValue, MethodInvocationDataGathererConfig config, ErrorSink errorSink)
    {
        // Init
        Object out = null;

        // Determine the type of gatherer
        String gathererType = config.getGathererType();

        // Get the invokedObject from the context
        if (gathererType.equals(strings[6]))
        {
            // No invokedObject?
            if (invokedObject == null)
            {
                // Notify the error sink?
                if (errorSink != null)
                {
                    // Marking the sink as failed lets matchesConditions reject the condition
                    // instead of matching a string against a missing value.
                    errorSink.setSuccess(false);
                    errorSink.setMessage(strings[3]);
                }

                log.warn(strings[5] + className + "" +
                        methodName + "");
                return null;
            }
            else
            {
                // Assign the invokedObject
                out = invokedObject;
            }
        }
        // Get the param value from the context
        else if (gathererType.equals(strings[9]))
        {
            // Init
            int position = config.getPosition();

            // Position not specified in method?
            if (paramValues == null || paramValues.length <= position)
            {
                // Notify the error sink?
                if (errorSink != null)
                {
                    // Valid positions run from 0 to length minus 1. For example, position 2 with
                    // two parameters fails here, and a null parameter array counts as zero
                    // parameters in the message.
                    errorSink.setSuccess(false);
                    errorSink.setMessage(strings[8]);
                }

                int numParams = paramValues != null ? paramValues.length : 0;
                String msg = String.format(strings[2],
                        position, methodName, numParams); 
                log.warn(msg);
                return null;
            }

            // Assign the param value
            out = paramValues[config.getPosition()];
        }
        // Get the return value from the context
        else if (gathererType.equals(strings[7]))
        {
            // Assign the return value
            if (log.isDebugEnabled()) {
                log.debug(strings[4] + returnValue); 
            }
            // A null return value is passed on as null, and callers treat it as nothing gathered.
            // A gatherer type that matches none of the three branches also leaves out as null.
            out = returnValue;
        }

        // Return
        return out;
    }    

    public static Object gatherEnvironmentValue(MethodExecutionEnvironment env, MethodInvocationDataGathererConfig config)
    {
        // Unpacks the environment into gatherValue's arguments without a sink; the thrown
        // exception is not used by gathering.
        return gatherValue(env.getInvokedObject(),
                        env.getClassName(),
                        env.getMethodName(),
                        env.getParamValues(),
                        env.getReturnValue(),
                        config);
    }

    /**
     * Transforms with no sink, so a reflection failure is visible only in the log and the fallback
     * value is stringified.
     */
    public static String extractString(Object value, ObjectDataTransformer objectDataTransformer)
    {
        // Transform the value
        value = transformValue(value, objectDataTransformer, null);

        // Set the value
        String out = toStringValue(value);

        // Return
        return out;
    }

    /**
     * Dispatches on the transformer type string. For the field and getter-path types, reflection
     * errors are caught, the sink is marked failed, the error is logged, and the value is replaced
     * by a fixed fallback string.
     */
    public static Object transformValue(Object value, ObjectDataTransformer objectDataTransformer, ErrorSink errorSink)
    {
        // Field data extractor?
        if (objectDataTransformer.getTransformerType().equals(strings[16]))
        {
            try
            {
                value = ReflectionUtility.getFieldValueChecked(value, objectDataTransformer.getFieldName(), true); 
            }
            catch (ReflectionException e)
            {
                if (errorSink != null)
                {
                    errorSink.setSuccess(false);
                    errorSink.setMessage(strings[23] + objectDataTransformer.getFieldName() + "");
                }

                // Quiet reflection errors still mark the sink as failed, but they skip the
                // warning.
                if (!e.isQuiet()) {
                    log.warn(strings[20] + objectDataTransformer.getFieldName() + "", e);
                }
                value = "";
            }
            catch (Exception e)
            {
                // Any other exception is handled like a reflection failure, except that it is
                // always logged.
                if (errorSink != null)
                {
                    errorSink.setSuccess(false);
                    errorSink.setMessage(strings[23] + objectDataTransformer.getFieldName() + "");
                }

                log.warn(strings[20] + objectDataTransformer.getFieldName() + "", e);
                value = "";
            }
        }
        // Methods data extractor?
        else if (objectDataTransformer.getTransformerType().equals(strings[19]))
        {
            // Walk the getter methods...
            try
            {
                // The sink is passed on so that walkPath can report its own failures as well.
                value = ReflectionUtility.walkPath(
                        value,
                        objectDataTransformer.getObjectStateGetterMethods(),
                        errorSink
                        );
            }
            catch (ReflectionException e)
            {
                if (errorSink != null)
                {
                    errorSink.setSuccess(false);
                    errorSink.setMessage(strings[22]);
                }

                if (!e.isQuiet()) {
                    // The assignment above did not complete, so value is still the starting
                    // object, and the message names that object's class.
                    log.warn(strings[18] + CollectionUtil.toDisplayString(objectDataTransformer.getObjectStateGetterMethods()) + strings[21] + strings[15] + ReflectionUtility.getSimpleName(value.getClass()), e);
                }
                value = "";
            }
            catch (Exception e)
            {
                if (errorSink != null)
                {
                    errorSink.setSuccess(false);
                    errorSink.setMessage(strings[22]);
                }

                log.warn(strings[18] + CollectionUtil.toDisplayString(objectDataTransformer.getObjectStateGetterMethods()) + strings[21] + strings[15] + ReflectionUtility.getSimpleName(value.getClass()), e);
                value = "";
            }
        }
        // Simple class name?
        else if (objectDataTransformer.getTransformerType().equals(strings[25]))
        {
            // Replaces the value with its own simple class name. The extract methods that gather
            // first reach this only with a non-null value.
            value = ReflectionUtil.getSimpleClassName(value.getClass());
        }
        // Default data extractor?
        else if (objectDataTransformer.getTransformerType().equals(strings[24]))
        {
            // Do nothing at this stage...
        }
        // User defined data extractor?
        else if (objectDataTransformer.getTransformerType().equals(strings[17]))
        {
            // The gathered value is discarded, and the configured name is returned in its place.
            value = objectDataTransformer.getUserDefinedName();
        }
        // Unknown data extractor?
        else
        {
            value = "";
        }

        return value;
    }

    /**
     * Uses the same type dispatch as transformValue but has no sink, and it handles only the field
     * and getter-path types; for every other type it returns the value unchanged. If reflection
     * fails, the untransformed input is returned, because the failing assignment never completed.
     */
    public static Object transformValueQuietly(Object value, ObjectDataTransformer objectDataTransformer)
    {
        // Field data extractor?
        if (objectDataTransformer.getTransformerType().equals(strings[16]))
        {
            try
            {
                value = ReflectionUtility.getFieldValue(value, objectDataTransformer.getFieldName());
            }
            catch (ReflectionException e)
            {
                if (!e.isQuiet()) {
                    log.warn(strings[20] + objectDataTransformer.getFieldName() + "", e);
                }
                return value; 
            }
            catch (Exception e)
            {
                log.warn(strings[20] + objectDataTransformer.getFieldName() + "", e);
                if (!TransactionMonitor.pc) return value;
            }
        }
        // Methods data extractor?
        else if (objectDataTransformer.getTransformerType().equals(strings[19]))
        {
            // Walk the getter methods...
            try
            {
                // Unlike walkPath in transformValue, this path lookup takes no sink.
                value = ReflectionUtility.getValueByPathArray(
                        value,
                        objectDataTransformer.getObjectStateGetterMethods()
                        );
            }
            catch (ReflectionException e)
            {
                if (!e.isQuiet()) {
                    log.warn(strings[18] + CollectionUtil.toDisplayString(objectDataTransformer.getObjectStateGetterMethods()) + strings[21] + strings[15] + ReflectionUtility.getSimpleName(value.getClass()), e);
                }
                return value;
            }
            catch (Exception e)
            {
                log.warn(strings[18] + CollectionUtil.toDisplayString(objectDataTransformer.getObjectStateGetterMethods()) + strings[21] + strings[15] + ReflectionUtility.getSimpleName(value.getClass()), e);
                return value;
            }
        }

        // value is unchanged
        return value;
    }    

    /**
     * Determines whether the given POJOMethodDefinition matches the method execution environment
     * represented by <tt>env</tt>
     */
    public static boolean matchesPojo(POJOMethodDefinition pojoDef,
                                      MethodExecutionEnvironment env)
    {
        // Passes the environment's thrown exception and return value through, so return-value
        // gatherers can see them.
        return matchesPojo(pojoDef, env.getInvokedObject(), env.getClassName(),
                            env.getMethodName(), env.getParamValues(), env.getThrownException(), env.getReturnValue());
    }

    /**
     * Determines whether the given POJOMethodDefinition matches the arguments to a method call.
     */
    public static boolean matchesPojo(POJOMethodDefinition pojoDef, Object invokedObject, String className,
                                      String methodName, Object[] paramValues)
    {
        // Passes null for the exception and the return value, so a condition that gathers the
        // return value sees nothing.
        return matchesPojo(pojoDef, invokedObject, className, methodName, paramValues, null, null);
    }

    /**
     * Determines whether the given POJOMethodDefinition matches the arguments to a method call.
     */
    public static boolean matchesPojo(POJOMethodDefinition pojoDef, Object invokedObject, String className,
                                      String methodName, Object[] paramValues, Throwable thrown, Object returnValue)
    {
        // Only the definition's match conditions decide the result, so a definition with a null
        // condition array matches any call.
        boolean result = matchesConditions(
                pojoDef.getMatchConditions(),
                invokedObject,
                className,
                methodName,
                paramValues,
                thrown,
                returnValue
                );

        return result;
    }

    /**
     * Matches a set of 'AND' conditions against a given method execution context (<tt>invokedObject</tt>,
     * <tt>className</tt>, <tt>methodName</tt>, and <tt>paramValues</tt>).
     */
    public static boolean matchesActivities(com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity.PojoMatchCriteria[] criteria,
                                            Object invokedObject, String className, String methodName, Object[] paramValues,
                                            Throwable thrown, Object returnValue)
    {
        // A null criteria array imposes no restriction, so the call matches.
        if (null == criteria) {
            return true;
        }
        
        // For each condition...
        for (PojoMatchCriteria criterion : criteria)
        {
            // Extract the value
            Object value = extractValue(invokedObject, className, methodName, paramValues, returnValue,
                                                         criterion.getDataGathererConfig());
            // Match the value
            if (null == value || !matchesActivity(criterion, value) ) {
                // Values come from extractValue, which transforms quietly. A null gathered value
                // fails the criterion outright, so a missing parameter or a null return value
                // never matches.
                return false;
            }
            
            if (TransactionMonitor.pc) {
                break;
            }
        }

        // All conditions were met...
        return true;
    }

    /**
     * Checks the class of <tt>value</tt> against the match type and name of <tt>activity</tt>.
     */
    public static boolean matchesActivity(PojoMatchCriteria activity, Object value)
    {
        // Each match type is checked with one ReflectionUtility test on the name against the value
        // or its class. An unrecognised match type, or any exception raised by the tests, gives
        // false.
        try
        {
            // equals is called on the enum constant, so a null match type falls through to false
            // instead of throwing.
            if (POJOMatchType.IMPLEMENTS_INTERFACE.equals(activity.getMatchType()))
            {
                return ReflectionUtility.implementsInHierarchy(value.getClass(), activity.getName());
            }
            else if (POJOMatchType.MATCHES_CLASS.equals(activity.getMatchType()))
            {
                return ReflectionUtility.isInstanceOfName(activity.getName(), value);
            }
            else if (POJOMatchType.INHERITS_FROM_CLASS.equals(activity.getMatchType()))
            {
                return ReflectionUtility.hasSuperclassNamed(value.getClass(), activity.getName());
            }
            else if (POJOMatchType.HAS_CLASS_ANNOTATION.equals(activity.getMatchType()))
            {
                return ReflectionUtility.hasAnnotationEquals(value.getClass(), activity.getName());    
            }
            else {
                return false;
            }
            
        }
        catch(Exception e)
        {
            // The error is logged and reported as no match, so the exception never leaves this
            // method and matchesActivities simply returns false.
            log.error(strings[26] + activity + strings[27] + value + strings[21], e);
            return false;
        }
    }

    /**
     * Matches a set of 'AND' conditions against a given method execution context (<tt>invokedObject</tt>,
     * <tt>className</tt>, <tt>methodName</tt>, and <tt>paramValues</tt>).
     */
    public static boolean matchesConditions(MethodInvocationDataMatchCondition[] conditions, Object invokedObject,
                                            String className, String methodName, Object[] paramValues, Throwable thrown,
                                            Object returnValue)
    {
        // No conditions defined?
        if (conditions == null)
        {
            // A null condition array means there is nothing to check, so every call matches.
            return true;
        }

        // Init
        final boolean isDebugEnabled = log.isDebugEnabled();
        // One sink is reused across all conditions. Its success flag is reset before each
        // extraction, so a failure is charged only to the current condition.
        ErrorSink errorSink = new ErrorSink();

        // For each condition...
        for (MethodInvocationDataMatchCondition condition : conditions)
        {
            // Get match condition
            StringMatch match = condition.getMatch();

            // Get the data gatherer
            MethodInvocationDataGathererConfig config = condition.getMethodDataGathererConfig();

            // Extract the value
            errorSink.setSuccess(true);
            // With a sink passed in, gather and transform failures clear the success flag instead
            // of throwing, and the fallback string is still returned.
            String value = extractString(invokedObject, className, methodName, paramValues, returnValue,
                                                         config, errorSink);

            if (isDebugEnabled)
            {
                log.debug(strings[1] + value + strings[0] + match + "");
            }

            // There were errors?
            if (!errorSink.isSuccess())
            {
                // A gather or transform failure rejects the whole set without consulting the
                // StringMatch, even if the fallback value would have matched.
                return false;
            }

            // Match the value
            if (!match.matchString(value))
            {
                // Conditions are ANDed, so the first mismatch ends the loop with false. For
                // example, with conditions A and B, if A does not match, B is never gathered or
                // tested.
                return false;
            }

            if (TransactionMonitor.pc) {
                break;
            }
        }

        // All conditions were met...
        return true;
    }
    
    /**
     * Fixed message and type-key strings, built once when the class initializes, before the static
     * block below runs. gatherValue compares the gatherer type with entries 6, 9 and 7, and
     * transformValue compares the transformer type with entries 16, 19, 25, 24 and 17.
     */
    private static final String[] strings = {
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer(""))
    };
    
    static
    {
        // Both logger names are built with the same helpers as the strings table.
        log = Logger.getLogger(decodeString(toCharBuffer("")));
        debugLog = Logger.getLogger(decodeString(toCharBuffer("")));
    }

    /**
     * Changes only a one-character input by XORing that character with a fixed mask; empty and
     * longer strings are returned unchanged.
     */
    private static char[] toCharBuffer(String str)
    {
        char[] out = str.toCharArray();
        if (out.length > 0 && out.length < 2) {
            out[0] ^= 0x7b;
        }
        return out;
    }

    /**
     * Overwrites the given array in place, XORing each character with one of five key values
     * picked by index modulo 5, then interns the resulting string.
     */
    private static String decodeString(char[] in)
    {
        char[] out = in;
        char chr;
        for (int i = 0, length = out.length; i < length; i++)
        {
            switch (i % 5)
            {
                case 0:
                    chr = 0x3f;
                    break;
                case 1:
                    chr = 0x15;
                    break;
                case 2:
                    chr = 0x4a;
                    break;
                case 3:
                    chr = 0x76;
                    break;
                default:
                    chr = 0x7b;
                    break;
            }
            out[i] ^= chr;
        }
        return new String(out).intern();
    }
}
