package com.fenvetra.ee.agent.appagent.services.bciengine.attributes;

/**
 * The source file and the source debug extension of a class.
 */
public class SourceAttribute extends ClassAttribute {
    /**
     * Either value may be null when the class file has no such attribute.
     */
    public SourceAttribute(String source, String debug) {
        super(ClassAttribute$AttributeType.Source, source, debug);
    }
}
