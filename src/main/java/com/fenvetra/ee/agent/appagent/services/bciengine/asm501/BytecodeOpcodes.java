/*
 * Names JVM opcodes as int constants, using the values the JVM specification gives invokevirtual,
 * invokestatic, invokeinterface, getstatic and aload.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

public interface BytecodeOpcodes
{
    public static final int INVOKE_VIRTUAL = 182;
    public static final int INVOKE_STATIC = 184;
    public static final int INVOKE_INTERFACE = 185;
    public static final int GET_STATIC = 178;
    public static final int ALOAD = 25;
}
