package com.fenvetra.ee.agent.appagent.services.bciengine.attributes;

/**
 * An entry of the inner classes attribute: the inner class, its outer class, its simple name and its modifiers.
 */
public class InnerClassAttribute extends ClassAttribute {
    /**
     * outerName and innerName may be null for local and anonymous classes. The boxed access takes
     * part in equality.
     */
    public InnerClassAttribute(String name, String outerName, String innerName, int access) {
        super(ClassAttribute$AttributeType.InnerClass, name, outerName, innerName, access);
    }
}
