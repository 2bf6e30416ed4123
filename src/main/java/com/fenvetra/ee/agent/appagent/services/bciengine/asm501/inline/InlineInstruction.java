/*
 * Keeps one bytecode instruction as a kind tag, an opcode and an operand array, so code can be
 * built first through the static factories and written into a method later through emit. The
 * factory fixes the kind, and emit picks the MethodVisitor call from it and reads the operands
 * back in the order the factory stored them.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501.inline;

import com.fenvetra.asm501.org.objectweb.asm.MethodVisitor;
import com.fenvetra.asm501.org.objectweb.asm.Opcodes;

/**
 * One instruction of the code that an injector writes into a method: a plain instruction, a local variable
 * instruction, a constant, or a method call.
 */
public class InlineInstruction {
    /**
     * Kind tags that only the factories set and only emit reads; a kind that emit does not list
     * falls through to visitInsn.
     */
    private static final int INSN = 0;
    private static final int VAR = 1;
    private static final int LDC = 2;
    private static final int METHOD = 3;

    private final int kind;
    private final int opcode;
    private final Object[] operands;

    protected InlineInstruction(int kind, int opcode, Object... operands) {
        this.kind = kind;
        this.opcode = opcode;
        this.operands = operands;
    }

    public static InlineInstruction insn(int opcode) {
        return new InlineInstruction(INSN, opcode);
    }

    public static InlineInstruction varInsn(int opcode, Integer local) {
        return new InlineInstruction(VAR, opcode, local);
    }

    public static InlineInstruction ldc(Object constant) {
        // The opcode is always LDC here, so emit never reads it for this kind.
        return new InlineInstruction(LDC, Opcodes.LDC, constant);
    }

    public static InlineInstruction methodInsn(int opcode, String owner, String name, String desc) {
        return new InlineInstruction(METHOD, opcode, owner, name, desc);
    }

    public void emit(MethodVisitor mv) {
        switch (kind) {
            case VAR:
                mv.visitVarInsn(opcode, (Integer) operands[0]);
                break;
            case LDC:
                mv.visitLdcInsn(operands[0]);
                break;
            case METHOD:
                // The interface flag is true only for INVOKEINTERFACE, so every other call opcode
                // is written with an owner that is not an interface.
                mv.visitMethodInsn(opcode, (String) operands[0], (String) operands[1], (String) operands[2],
                        opcode == Opcodes.INVOKEINTERFACE);
                break;
            default:
                mv.visitInsn(opcode);
                break;
        }
    }
}
