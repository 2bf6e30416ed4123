package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

/**
 * The ways in which a method corruptor damages a method, to test the verification of instrumented code.
 */
public enum MethodCorruptor$CorruptionType {
    /**
     * parseType matches input against these constant names, so renaming a constant changes which
     * names parse.
     */
    INSERT_EXTRA_DUP,
    CORRUPT_CALL_TO_INTERCEPTOR,
    REMOVE_CREATE_PARM_ARRAY
}
