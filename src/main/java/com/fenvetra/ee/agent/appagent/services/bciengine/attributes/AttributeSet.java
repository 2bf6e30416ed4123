package com.fenvetra.ee.agent.appagent.services.bciengine.attributes;

/**
 * A class file attribute of a class, by its kind.
 */
public interface AttributeSet {
    /**
     * Attributes of the same kind are told apart by their values.
     */
    ClassAttribute$AttributeType getType();
}
