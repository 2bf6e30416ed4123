package com.fenvetra.ee.util.reflect;

import java.lang.reflect.Array;

/**
 * Class names, class loaders and instances for log lines and for code that loads its classes by
 * reflection.
 */
public final class ReflectionUtil {

    private ReflectionUtil() {
    }

    public static String getClassName(Class<?> type) {
        return type.getName();
    }

    public static String typeName(Class<?> type) {
        return type.getName();
    }

    /**
     * The class name without its package: "Map$Entry" for java.util.Map$Entry.
     */
    public static String getShortClassName(Class<?> type) {
        String name = type.getName();
        // A class without a package has no dot, so lastIndexOf gives -1 and the whole name is
        // kept.
        return name.substring(name.lastIndexOf('.') + 1);
    }

    public static String getShortName(Class<?> type) {
        return getShortClassName(type);
    }

    public static String getSimpleClassName(Class<?> type) {
        // Differs for nested classes ("Entry" rather than "Map$Entry") and is "" for anonymous
        // ones.
        return type.getSimpleName();
    }

    /**
     * The class's name with the loader that defined it.
     */
    public static String describeClass(Class<?> type) {
        // Bootstrap classes show "@null", since their loader is null.
        return type.getName() + "@" + type.getClassLoader();
    }

    public static boolean isArray(Class<?> type) {
        return type.isArray();
    }

    /**
     * A new array of the datum's own class.
     */
    public static Object newArray(Object datum, int length) {
        // The component type is the datum's class, so a String datum gives a String[].
        return Array.newInstance(datum.getClass(), length);
    }

    /**
     * The loader of the class, or of the object's class; the system loader for the bootstrap
     * classes.
     */
    public static ClassLoader getClassLoader(Object object) {
        Class<?> type = object instanceof Class ? (Class<?>) object : object.getClass();
        ClassLoader loader = type.getClassLoader();
        return loader != null ? loader : ClassLoader.getSystemClassLoader();
    }

    /**
     * Loads the class of that name through the loader and makes one with its no-argument
     * constructor.
     */
    public static Object newInstance(ClassLoader loader, Class<?> type) {
        try {
            // Loaded and initialized through the given loader, so the result may be a different
            // class than type when that loader defines its own.
            return Class.forName(type.getName(), true, loader).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type.getName(), e);
        }
    }
}
