package com.fenvetra.ee.agent.appagent.services.bciengine.attributes;

/**
 * The enclosing method attribute as the class visitor reports it (visitOuterClass).
 */
public class OuterClassAttribute extends EnclosingMethodAttribute {
    /**
     * Equal to an EnclosingMethodAttribute with the same values, since equality looks only at the
     * kind and the values.
     */
    public OuterClassAttribute(String owner, String name, String descriptor) {
        super(owner, name, descriptor);
    }
}
