package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * The bytes of a class being defined or redefined, with the class itself when it is loaded already.
 */
public class ClassBytesHolder {
    private final Class<?> redefinedClass;
    private final String className;
    private final ClassLoader loader;
    private final byte[] bytes;
    private final boolean pending;

    /**
     * Name and loader are read from the class, so redefinedClass must not be null here.
     */
    public ClassBytesHolder(Class<?> redefinedClass, boolean pending, byte[] bytes) {
        this.redefinedClass = redefinedClass;
        this.className = redefinedClass.getName();
        this.loader = redefinedClass.getClassLoader();
        this.bytes = bytes;
        this.pending = pending;
    }

    public ClassBytesHolder(Class<?> clazz, byte[] bytes) {
        this(clazz, false, bytes);
    }

    /**
     * No bytes: getBytes and getClassBytes return null.
     */
    public ClassBytesHolder(Class<?> clazz, boolean pending) {
        this(clazz, pending, null);
    }

    /**
     * For a class not yet defined: there is no Class object and the holder is always pending; a
     * slashed name is stored dotted.
     */
    public ClassBytesHolder(String className, byte[] bytes, ClassLoader loader) {
        this.redefinedClass = null;
        this.className = className.replace('/', '.');
        this.loader = loader;
        this.bytes = bytes;
        this.pending = true;
    }

    public Class<?> getRedefinedClass() {
        return redefinedClass;
    }

    public String getClassName() {
        return className;
    }

    public ClassLoader getLoader() {
        return loader;
    }

    /**
     * Returns the array passed in, not a copy; getClassBytes returns the same one.
     */
    public byte[] getBytes() {
        return bytes;
    }

    public byte[] getClassBytes() {
        return bytes;
    }

    /**
     * @return whether the class is to be transformed even if no rule matched it before
     */
    public boolean isPending() {
        return pending;
    }
}
