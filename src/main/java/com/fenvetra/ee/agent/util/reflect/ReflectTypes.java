/*
 * Preallocated parameter-type and argument arrays for reflective method lookups and calls, so
 * callers need not build new arrays each time. Many constants are aliases of one array object: the
 * empty group, the single-String group, the String pair group, the Object group and the int group
 * each point at a single shared instance.
 */
package com.fenvetra.ee.agent.util.reflect;

/**
 * Parameter type arrays shared by reflective calls.
 */
public class ReflectTypes {
    public static int flowFlag;

    /**
     * This zero-length array also backs NO_PARAMETERS, EMPTY_TYPES and NO_PARAMETER_TYPES.
     */
    public static final Class[] EMPTY_CLASS_ARRAY = new Class[0];
    public static final Class[] NO_PARAMETERS = EMPTY_CLASS_ARRAY;
    public static final Class[] EMPTY_TYPES = EMPTY_CLASS_ARRAY;
    /**
     * The argument array for invoking no-argument methods; NO_ARGUMENTS is the same object.
     */
    public static final Object[] EMPTY_VALUES = new Object[0];
    public static final Object[] NO_ARGUMENTS = EMPTY_VALUES;
    public static final Class[] NO_PARAMETER_TYPES = EMPTY_CLASS_ARRAY;
    /**
     * ONE_STRING, STRING_PARAM_TYPES, stringParamTypes, SINGLE_STRING_PARAMETER and classes below
     * all refer to this one array.
     */
    public static final Class[] STRING = new Class[]{String.class};
    public static final Class[] ONE_STRING = STRING;
    public static final Class[] STRING_PARAM_TYPES = STRING;
    public static final Class[] stringParamTypes = STRING;
    public static final Class[] SINGLE_STRING_PARAMETER = STRING;
    public static final Class[] classes = STRING;
    public static final Class[] STRING_STRING = new Class[]{String.class, String.class};
    public static final Class[] TWO_STRINGS = STRING_STRING;
    public static final Class[] TWO_STRING_PARAMETERS = STRING_STRING;
    public static final Class[] STRING_OBJECT = new Class[]{String.class, Object.class};
    public static final Class[] OBJECT_PARAMS = new Class[]{Object.class};
    public static final Class[] OBJECT_ARG_TYPES = OBJECT_PARAMS;
    /**
     * Holds int.class, so a lookup with it matches only methods declaring a primitive int
     * parameter, not Integer.
     */
    public static final Class[] INT = new Class[]{int.class};
    public static final Class[] INT_ARG_TYPES = INT;
    public static final Class[] BOOLEAN = new Class[]{boolean.class};
}
