/*
 * Identifies a class by its loader and name, storing the name in slashed internal form and giving
 * it back dotted on request.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * A class that the engine is asked about: its loader and name.
 */
public class ClassRequest {
    public final ClassLoader classLoader;
    private final String internalName;
    private Class<?> clazz;

    /**
     * @param className the class's name, dotted or slashed
     */
    public ClassRequest(ClassLoader classLoader, String className) {
        this.classLoader = classLoader;
        // Normalizing here makes requests built from "a.B" and "a/B" equal; a null name stays
        // null.
        this.internalName = className == null ? null : className.replace('.', '/');
    }

    public ClassLoader getClassLoader() {
        return classLoader;
    }

    /**
     * @return the dotted name
     */
    public String getClassName() {
        return internalName == null ? null : internalName.replace('/', '.');
    }

    public String getInternalName() {
        return internalName;
    }

    public Class<?> getRequestClass() {
        return clazz;
    }

    /**
     * The class object is optional and mutable, and it takes no part in equals or hashCode.
     */
    public void setClass(Class<?> clazz) {
        this.clazz = clazz;
    }

    public boolean equals(Object o) {
        if (!(o instanceof ClassRequest)) {
            return false;
        }
        ClassRequest r = (ClassRequest) o;
        // Loaders compare by identity, not by equals; two null loaders count as the same.
        return classLoader == r.classLoader && (internalName == null ? r.internalName == null : internalName.equals(r.internalName));
    }

    public int hashCode() {
        return internalName == null ? 0 : internalName.hashCode();
    }

    public String toString() {
        return getClassName() + '@' + classLoader;
    }
}
