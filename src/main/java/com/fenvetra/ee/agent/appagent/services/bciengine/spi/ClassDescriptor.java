/*
 * Holds what was read of a class's declaration and turns it into dotted Java names for matching:
 * getTypeNames joins the interfaces and the super class, and getAnnotationNames asks each
 * annotation for its type name. The getters return the stored arrays themselves, so a caller that
 * writes into them changes this descriptor.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * The declared types of a class read from its bytes: super class, interfaces and annotations.
 */
public class ClassDescriptor implements ClassDetails {
    private final String superName;
    private final String[] interfaceNames;
    private final ConfigOptions[] annotations;
    private final ClassBytesHolder classBytes;

    public ClassDescriptor(String superName, String[] interfaceNames, ConfigOptions[] annotations, ClassBytesHolder classBytes) {
        this.superName = superName;
        this.interfaceNames = interfaceNames;
        this.annotations = annotations;
        this.classBytes = classBytes;
    }

    public String getSuperName() {
        return superName;
    }

    public String[] getInterfaceNames() {
        return interfaceNames;
    }

    public ConfigOptions[] getAnnotations() {
        return annotations;
    }

    public ClassBytesHolder getClassBytes() {
        return classBytes;
    }

    /**
     * Interfaces keep their order and the super class goes last, in the extra slot only when it is
     * non-null; for interfaces {"java/io/Serializable"} and super "java/lang/Object" the result is
     * {"java.io.Serializable", "java.lang.Object"}.
     */
    public String[] getTypeNames() {
        String[] names = new String[interfaceNames.length + (superName == null ? 0 : 1)];
        for (int i = 0; i < interfaceNames.length; i++) {
            names[i] = interfaceNames[i].replace('/', '.');
        }
        if (superName != null) {
            names[interfaceNames.length] = superName.replace('/', '.');
        }
        return names;
    }

    public String[] getAnnotationNames() {
        String[] names = new String[annotations.length];
        for (int i = 0; i < annotations.length; i++) {
            names[i] = annotations[i].getTypeName();
        }
        return names;
    }
}
