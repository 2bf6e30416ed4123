/*
 * Accepts a class request only when its internal name equals the one given.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * Accepts the class of one internal (slashed) name.
 */
public class InternalNameMatcher extends ClassFilter {
    private final String internalName;

    public InternalNameMatcher(String internalName) {
        // Dots become slashes, so "a.b.C" and "a/b/C" both match the request name "a/b/C".
        this.internalName = internalName.replace('.', '/');
    }

    public boolean shouldInstrument(ClassRequest classRequest) {
        return internalName.equals(classRequest.getInternalName());
    }
}
