package com.fenvetra.ee.agent.appagent.services.bciengine.attributes;

/**
 * A non standard attribute of a class, by its name.
 */
public class GenericAttribute extends ClassAttribute {
    /**
     * Generic attributes are equal when their names are equal.
     */
    public GenericAttribute(String name) {
        super(ClassAttribute$AttributeType.Generic, name);
    }
}
