package com.fenvetra.ee.agent.appagent.services.bciengine.asm501.inline.template;

/**
 * Where a template method is inlined: at the method entry, at its normal exits, or at its exits by an exception.
 */
public enum TemplateMethod$MethodType {
    /**
     * The declaration order is the EnumMap iteration order, which fixes the order in which
     * template methods get their slots.
     */
    methodEntry,
    normalMethodExit,
    exceptionMethodExit
}
