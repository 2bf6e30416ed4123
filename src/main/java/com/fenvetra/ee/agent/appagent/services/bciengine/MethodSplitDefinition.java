package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AgentModule;

/**
 * The configuration that a method split binding carries: the element that defines the splits (the arguments to
 * split on, and the names of the splits).
 */
public class MethodSplitDefinition implements AgentModule {
    /**
     * Held as the element itself, not parsed here; later changes to the element show through.
     */
    private final Element definitionElement;

    public MethodSplitDefinition(Element definitionElement) {
        this.definitionElement = definitionElement;
    }

    public Element getDefinitionElement() {
        return definitionElement;
    }
}
