package com.fenvetra.ee.agent.appagent.services.bciengine.attributes;

/**
 * The method (or class) that encloses a local or anonymous class: its owner, name and descriptor.
 */
public class EnclosingMethodAttribute extends ClassAttribute {
    private final String owner;
    private final String name;
    private final String descriptor;

    /**
     * Name and descriptor are null when the class is enclosed by a class rather than a method. All
     * three values go into equality.
     */
    public EnclosingMethodAttribute(String owner, String name, String descriptor) {
        super(ClassAttribute$AttributeType.EnclosingMethod, owner, name, descriptor);
        this.owner = owner;
        this.name = name;
        this.descriptor = descriptor;
    }

    public String getOwner() {
        return owner;
    }

    public String getName() {
        return name;
    }

    public String getDescriptor() {
        return descriptor;
    }
}
