package com.fenvetra.ee.agent.appagent.services.bciengine.asm501.inline;

/**
 * A part of the code that the engine inlines into instrumented methods.
 */
public interface InlineComponent {
}
