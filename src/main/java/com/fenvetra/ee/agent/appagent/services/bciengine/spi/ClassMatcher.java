/*
 * Works in one of two modes fixed by the constructor: built from class names, it accepts only
 * those classes and matches every method; built from a method name, it accepts every class and
 * checks methods by name, then return type, then parameter types. Type comparisons go through
 * sameType, which lets a rule write a full Java name, a simple name or a descriptor. Properties
 * and attributes are only collected for readers and play no part in matching or equality.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Selects by names: the classes of the given names (as a class selector), or a method by name, and optionally by
 * return type and parameter types (Java names). The properties and attributes that are added go with the rule to the
 * interceptors.
 */
public class ClassMatcher extends AbstractRequestFilter implements ClassMatcher2 {
    private final Set<String> classNames;
    private final String methodName;
    private final String returnType;
    /**
     * Not final: null means any parameter list matches, and addParameterType creates the list on
     * first use, which turns "any parameters" into "exactly these".
     */
    private List<String> parameterTypes;
    private final List<String> properties = new ArrayList<String>();
    private final List<String> attributes = new ArrayList<String>();

    /**
     * A selector of the classes of the names (dotted or slashed); it matches every method.
     */
    public ClassMatcher(String[] classNames) {
        // Names are stored dotted so that accepts, which compares them with the dotted
        // ClassRequest name, matches "java/util/List" given in either form.
        this.classNames = new HashSet<String>();
        for (String name : classNames) {
            this.classNames.add(name.replace('/', '.'));
        }
        this.methodName = null;
        this.returnType = null;
    }

    public ClassMatcher(String methodName, String returnType) {
        this(methodName, returnType, (String[]) null);
    }

    public ClassMatcher(String methodName, String returnType, String[] parameterTypes) {
        this.classNames = null;
        this.methodName = methodName;
        // An empty return type is treated like null, meaning any return type matches.
        this.returnType = returnType == null || returnType.length() == 0 ? null : returnType;
        this.parameterTypes = parameterTypes == null ? null : new ArrayList<String>(Arrays.asList(parameterTypes));
    }

    public String getMethodName() {
        return methodName;
    }

    public String getReturnType() {
        return returnType;
    }

    /**
     * @return the parameter types, or null when any parameters match
     */
    public String[] getParameterTypes() {
        return parameterTypes == null ? null : parameterTypes.toArray(new String[parameterTypes.size()]);
    }

    public void addParameterType(String type) {
        if (parameterTypes == null) {
            parameterTypes = new ArrayList<String>();
        }
        parameterTypes.add(type);
    }

    public void add(String type) {
        addParameterType(type);
    }

    public void addCondition(String type) {
        addParameterType(type);
    }

    public boolean accepts(ClassRequest classRequest) {
        // A method-mode matcher, whose classNames is null, accepts every class.
        return classNames == null || classNames.contains(classRequest.getClassName());
    }

    public void addProperty(String property) {
        properties.add(property);
    }

    public List<String> getProperties() {
        return properties;
    }

    public void addAttribute(String attribute) {
        attributes.add(attribute);
    }

    public List<String> getAttributes() {
        return attributes;
    }

    public boolean matches(MethodContext mc) {
        return matches(mc.getMethodName(), mc.getReturnTypeName(), mc.getParameterTypeNames());
    }

    public boolean matches(String name, String returnTypeName, String[] parameterTypeNames) {
        if (methodName == null) {
            return true;
        }
        if (!methodName.equals(name)) {
            return false;
        }
        if (returnType != null && !sameType(returnType, returnTypeName)) {
            return false;
        }
        if (parameterTypes == null) {
            return true;
        }
        // Parameters must match by count and by position; a null list from the method fails once
        // parameter types are set.
        if (parameterTypeNames == null || parameterTypeNames.length != parameterTypes.size()) {
            return false;
        }
        for (int i = 0; i < parameterTypeNames.length; i++) {
            if (!sameType(parameterTypes.get(i), parameterTypeNames[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Compares a type as a rule writes it (Java name, simple name, or descriptor) with a Java type name.
     */
    static boolean sameType(String ruleType, String javaName) {
        // Identical strings match; otherwise a null Java name never matches.
        if (ruleType.equals(javaName) || javaName == null) {
            return ruleType.equals(javaName);
        }
        // A semicolon, a single character or a leading '[' marks a descriptor such as "I" or
        // "[Ljava.lang.String;", whose dots are turned into slashes before
        // TypeDescriptors.javaName converts it for the comparison.
        if (ruleType.indexOf(';') >= 0 || ruleType.length() == 1 || ruleType.startsWith("[")) {
            return TypeDescriptors.javaName(ruleType.replace('.', '/')).equals(javaName);
        }
        // Otherwise only an undotted simple name can still match, by suffix: "String" matches
        // "java.lang.String", while "lang.String" fails.
        return ruleType.indexOf('.') < 0 && javaName.endsWith('.' + ruleType);
    }

    public boolean equals(Object o) {
        if (!(o instanceof ClassMatcher) || o.getClass() != getClass()) {
            return false;
        }
        ClassMatcher r = (ClassMatcher) o;
        // Properties and attributes are left out, so matchers that differ only in them are equal.
        return eq(classNames, r.classNames) && eq(methodName, r.methodName) && eq(returnType, r.returnType) && eq(parameterTypes, r.parameterTypes);
    }

    private static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public int hashCode() {
        // Uses only the method name, or the class names in class mode; return and parameter types,
        // which equals also compares, are left out, so equal matchers still get equal hashes.
        return methodName == null ? classNames.hashCode() : methodName.hashCode();
    }

    public String toString() {
        if (methodName == null) {
            return String.valueOf(classNames);
        }
        return methodName + (parameterTypes == null ? "(..)" : "(" + parameterTypes + ")")
                + (returnType == null ? "" : " : " + returnType);
    }
}
