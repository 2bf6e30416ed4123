package com.fenvetra.ee.agent.appagent.services.bciengine.attributes;

import java.util.Set;

/**
 * Gives the class file attributes of a class.
 */
public interface AttributeProvider {
    /**
     * The attributes to use when the store has none kept for the class.
     */
    Set<AttributeSet> getAttributes();
}
