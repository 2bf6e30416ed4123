package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * The types that a class declares: its super class and interfaces (internal names), and its annotations.
 */
public interface ClassDetails {
    /**
     * Internal (slashed) name; ClassDescriptor allows null here and leaves it out of getTypeNames.
     */
    String getSuperName();

    String[] getInterfaceNames();

    /**
     * @return the super class and the interfaces, in Java (dotted) names
     */
    String[] getTypeNames();

    String[] getAnnotationNames();
}
