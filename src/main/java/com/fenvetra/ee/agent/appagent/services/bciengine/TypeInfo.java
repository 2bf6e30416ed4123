package com.fenvetra.ee.agent.appagent.services.bciengine;

/**
 * A class as the engine's class hierarchies (the ASM 3 and the ASM 5 one) know it: its names, its super types and
 * its methods. The two hierarchies name some of the same things differently; each name answers for the other.
 */
public interface TypeInfo {
    boolean isInterface();

    String getSuperName();

    String[] getInterfaceNames();

    ClassLoader getClassLoader();

    String[] getAnnotationNames();

    boolean hasMethod(String name, String descriptor);

    boolean isSubclassOf(TypeInfo type);

    /**
     * @return the dotted class name
     */
    default String getName() {
        // The defaults form cycles (getName and getName2, the super class trio,
        // implementsInterface and hasSupertype, the two name lists, the three depths): an
        // implementation must override one method of each, or calls recurse until
        // StackOverflowError.
        return getName2();
    }

    default String getName2() {
        return getName();
    }

    default String getTypeName() {
        return getName();
    }

    default String getClassName() {
        return getName();
    }

    default TypeInfo getSuperClass() {
        return getSuperclass();
    }

    default TypeInfo getSuperclass() {
        return getSuperClass();
    }

    default TypeInfo getSuperType() {
        return getSuperClass();
    }

    /**
     * @return whether the type is an interface that this type implements, itself or through its super types
     */
    default boolean implementsInterface(TypeInfo type) {
        return hasSupertype(type);
    }

    default boolean hasSupertype(TypeInfo type) {
        return implementsInterface(type);
    }

    default boolean isAssignableFrom(TypeInfo type) {
        // Each side asks the other, so at least one of the two types must override one of these.
        return type.isAssignableTo(this);
    }

    default boolean isAssignableTo(TypeInfo type) {
        return type.isAssignableFrom(this);
    }

    /**
     * @return the names of all the super classes and interfaces
     */
    default String[] getAllSupertypeNames() {
        return getSupertypeNames();
    }

    default String[] getSupertypeNames() {
        return getAllSupertypeNames();
    }

    /**
     * @return the type's own name, then the names of all its super types
     */
    default String[] getNames() {
        // For a type with two super types this is an array of 3, with the type's own name at index
        // 0.
        String[] supertypes = getAllSupertypeNames();
        String[] names = new String[supertypes.length + 1];
        names[0] = getName();
        System.arraycopy(supertypes, 0, names, 1, supertypes.length);
        return names;
    }

    /**
     * @return the number of array dimensions, 0 for a class
     */
    default int getDepth() {
        return getDimensions();
    }

    default int getDimensions() {
        return getArrayDepth();
    }

    default int getArrayDepth() {
        return getDepth();
    }

    default String describe() {
        return getName() + (getSuperName() == null ? "" : " extends " + getSuperName());
    }
}
