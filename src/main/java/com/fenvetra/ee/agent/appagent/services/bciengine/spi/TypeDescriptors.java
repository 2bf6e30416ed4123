/*
 * Works in both directions: the of overloads build descriptors from names, classes, methods and
 * constructors, while parameterNames and returnName parse a method descriptor back, walking it one
 * type at a time with typeEnd and converting each with javaName.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * JVM type descriptors of Java type names and of reflected methods.
 */
public final class TypeDescriptors {
    private TypeDescriptors() {
    }

    /**
     * The descriptor of a type written as in Java source or by Class.getName(): "int", "java.lang.String[]",
     * "[Ljava.lang.String;".
     */
    public static String of(String typeName) {
        if (typeName.startsWith("[")) {
            // A name already in Class.getName() array form needs only its dots swapped:
            // "[Ljava.lang.String;" becomes "[Ljava/lang/String;".
            return typeName.replace('.', '/');
        }
        if (typeName.endsWith("[]")) {
            // Each trailing [] adds one leading [: "int[][]" gives "[" + of("int[]"), which is
            // "[[I".
            return "[" + of(typeName.substring(0, typeName.length() - 2));
        }
        if ("void".equals(typeName)) {
            return "V";
        }
        if ("boolean".equals(typeName)) {
            return "Z";
        }
        if ("byte".equals(typeName)) {
            return "B";
        }
        if ("char".equals(typeName)) {
            return "C";
        }
        if ("short".equals(typeName)) {
            return "S";
        }
        if ("int".equals(typeName)) {
            return "I";
        }
        if ("long".equals(typeName)) {
            return "J";
        }
        if ("float".equals(typeName)) {
            return "F";
        }
        if ("double".equals(typeName)) {
            return "D";
        }
        // Anything that is not a primitive keyword is taken as a class: "java.lang.String" gives
        // "Ljava/lang/String;".
        return "L" + typeName.replace('.', '/') + ";";
    }

    public static String of(Class<?> type) {
        // Class.getName() writes arrays in descriptor form and other types dotted, and both forms
        // are handled above.
        return of(type.getName());
    }

    public static String of(Method method) {
        return of(method.getParameterTypes(), method.getReturnType());
    }

    public static String of(Constructor<?> constructor) {
        // A constructor's descriptor always ends in V.
        return of(constructor.getParameterTypes(), void.class);
    }

    private static String of(Class<?>[] params, Class<?> returnType) {
        StringBuilder sb = new StringBuilder("(");
        for (Class<?> p : params) {
            sb.append(of(p));
        }
        // A method taking (int, String) and returning void yields "(ILjava/lang/String;)V".
        return sb.append(')').append(of(returnType)).toString();
    }

    /**
     * The Java names of a method descriptor's parameter types, as Class.getName() writes them for non-arrays.
     */
    public static String[] parameterNames(String descriptor) {
        java.util.List<String> names = new java.util.ArrayList<String>();
        // Index 0 holds the opening parenthesis; a descriptor without a closing one makes charAt
        // throw.
        int i = 1;
        while (descriptor.charAt(i) != ')') {
            // end is the index just past the current type, which becomes the start of the next.
            int end = typeEnd(descriptor, i);
            names.add(javaName(descriptor.substring(i, end)));
            i = end;
        }
        return names.toArray(new String[names.size()]);
    }

    public static String returnName(String descriptor) {
        // Everything after ')' is the return type.
        return javaName(descriptor.substring(descriptor.indexOf(')') + 1));
    }

    private static int typeEnd(String d, int i) {
        while (d.charAt(i) == '[') {
            i++;
        }
        // Skips array dimensions, then ends a class type after its ';' and any other type after
        // one character: "[J" from 0 gives 2, and "Ljava/lang/String;" from 0 gives 18.
        return d.charAt(i) == 'L' ? d.indexOf(';', i) + 1 : i + 1;
    }

    /**
     * Expects exactly one type descriptor, as parameterNames and returnName pass it.
     */
    static String javaName(String desc) {
        switch (desc.charAt(0)) {
        case '[':
            // Arrays recurse on the element type: "[[I" gives "int[][]".
            return javaName(desc.substring(1)) + "[]";
        case 'L':
            // Drops the leading L and trailing ; and restores the dots.
            return desc.substring(1, desc.length() - 1).replace('/', '.');
        case 'V':
            return "void";
        case 'Z':
            return "boolean";
        case 'B':
            return "byte";
        case 'C':
            return "char";
        case 'S':
            return "short";
        case 'I':
            return "int";
        case 'J':
            return "long";
        case 'F':
            return "float";
        default:
            // Any other character, D included, maps to double.
            return "double";
        }
    }
}
