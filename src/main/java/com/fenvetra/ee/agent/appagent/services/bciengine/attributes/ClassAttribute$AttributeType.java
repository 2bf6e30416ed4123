package com.fenvetra.ee.agent.appagent.services.bciengine.attributes;

/**
 * The kinds of class file attributes that the engine keeps for a class.
 */
public enum ClassAttribute$AttributeType {
    /**
     * The kinds, each used by one ClassAttribute subclass.
     */
    EnclosingMethod,
    InnerClass,
    Source,
    Generic
}
