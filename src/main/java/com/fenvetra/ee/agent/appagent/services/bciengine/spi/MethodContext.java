/*
 * A snapshot of one method as method filters see it. It is built either from plain strings or from
 * a reflective Method or Constructor. The reflective constructors go through a private constructor
 * that derives the class name, directly declared interfaces, modifiers, type names and annotation
 * names from the member and its declaring class. The arrays are stored and returned without
 * copying, so changes by a caller are visible to every filter that shares the context.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Member;
import java.lang.reflect.Method;

/**
 * What a method filter sees of one method: its class, name, descriptor, modifiers, parameter types and annotations.
 */
public class MethodContext {
    private final String className;
    private final String[] interfaceNames;
    private final String methodName;
    private final String descriptor;
    private final int modifiers;
    private final String[] parameterTypeNames;
    private final String returnTypeName;
    private final String[] annotationNames;

    public MethodContext(String className, String[] interfaceNames, String methodName, String descriptor, int modifiers,
            String[] parameterTypeNames, String returnTypeName, String[] annotationNames) {
        this.className = className;
        this.interfaceNames = interfaceNames;
        this.methodName = methodName;
        this.descriptor = descriptor;
        this.modifiers = modifiers;
        this.parameterTypeNames = parameterTypeNames;
        this.returnTypeName = returnTypeName;
        this.annotationNames = annotationNames;
    }

    public MethodContext(Method method) {
        // The return type uses getTypeName, so an array shows as "int[]", not "[I"; the descriptor
        // comes from TypeDescriptors.
        this(method, method.getName(), method.getParameterTypes(), method.getReturnType().getTypeName(),
                method.getDeclaredAnnotations(), TypeDescriptors.of(method));
    }

    public MethodContext(Constructor<?> constructor) {
        // Constructors take the bytecode name "<init>" and a "void" return type, so name filters
        // treat them like their bytecode form.
        this(constructor, "<init>", constructor.getParameterTypes(), "void", constructor.getDeclaredAnnotations(),
                TypeDescriptors.of(constructor));
    }

    private MethodContext(Member member, String name, Class<?>[] params, String returnType, Annotation[] annotations,
            String descriptor) {
        // Class.getName gives the binary name, e.g. "a.B$C" for a nested class.
        this(member.getDeclaringClass().getName(), interfaceNamesOf(member.getDeclaringClass()), name, descriptor,
                member.getModifiers(), namesOf(params), returnType, annotationNamesOf(annotations));
    }

    private static String[] interfaceNamesOf(Class<?> c) {
        // getInterfaces lists only the interfaces that the declaring class names itself, not those
        // of its superclasses.
        return namesOf(c.getInterfaces());
    }

    private static String[] namesOf(Class<?>[] classes) {
        String[] names = new String[classes.length];
        for (int i = 0; i < classes.length; i++) {
            // E.g. String[] gives "java.lang.String[]".
            names[i] = classes[i].getTypeName();
        }
        return names;
    }

    private static String[] annotationNamesOf(Annotation[] annotations) {
        String[] names = new String[annotations.length];
        for (int i = 0; i < annotations.length; i++) {
            // Only declared annotations count; inherited ones are not included.
            names[i] = annotations[i].annotationType().getName();
        }
        return names;
    }

    public String getClassName() {
        return className;
    }

    public String[] getInterfaceNames() {
        return interfaceNames;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getDescriptor() {
        return descriptor;
    }

    public int getModifiers() {
        return modifiers;
    }

    public String[] getParameterTypeNames() {
        return parameterTypeNames;
    }

    public String getReturnTypeName() {
        return returnTypeName;
    }

    public String[] getAnnotationNames() {
        return annotationNames;
    }

    public String toString() {
        // E.g. "a.B", "run" and "()V" print as "a.B.run()V".
        return className + '.' + methodName + descriptor;
    }
}
