package com.fenvetra.ee.agent.appagent.services.bciengine.asm331;

import com.fenvetra.asm331.org.objectweb.asm.Label;
import com.fenvetra.asm331.org.objectweb.asm.MethodVisitor;
import com.fenvetra.asm331.org.objectweb.asm.Opcodes;
import com.fenvetra.asm331.org.objectweb.asm.commons.LocalVariablesSorter;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Writes the code that the inline transformers add to a method: the method's own code passes through with its
 * locals moved up past the new ones, and the added instructions go straight to the method, with the locals that
 * newLocal handed out.
 */
public class CodeEmitter extends LocalVariablesSorter {
    /**
     * Shared by all emitters, so entry indexes are unique across the JVM: 0, 1, 2 and on, until
     * int overflow wraps them negative.
     */
    private static final AtomicInteger entryIndex = new AtomicInteger();

    private final Class<?> targetClass;
    private final ClassLoader loader;

    public CodeEmitter(int access, String descriptor, MethodVisitor methodVisitor, Class<?> targetClass,
            ClassLoader loader) {
        super(access, descriptor, methodVisitor);
        this.targetClass = targetClass;
        this.loader = loader;
    }

    /**
     * @return a new index for an instrumented method entry
     */
    public static int getEntryIndex() {
        return entryIndex.getAndIncrement();
    }

    /**
     * @return the class being redefined, or null when the class is loaded for the first time
     */
    public Class<?> getTargetClass() {
        return targetClass;
    }

    public ClassLoader getLoader() {
        return loader;
    }

    /**
     * @return the number of locals that the method uses now, the new ones included
     */
    public int getMaxLocals() {
        // Example: an instance method (I)V uses 0 and 1 for this and the argument; one newLocal of
        // an Object then makes this 3.
        return nextLocal;
    }

    /**
     * The emit methods write to the next visitor directly, skipping the sorter's remapping: local
     * indexes passed in must already be final, such as those newLocal returns.
     */
    public void emitInsn(int opcode) {
        mv.visitInsn(opcode);
    }

    public void emitIntInsn(int opcode, int operand) {
        mv.visitIntInsn(opcode, operand);
    }

    public void emitVarInsn(int opcode, int var) {
        mv.visitVarInsn(opcode, var);
    }

    public void emitTypeInsn(int opcode, String type) {
        mv.visitTypeInsn(opcode, type);
    }

    public void emitFieldInsn(int opcode, String owner, String name, String descriptor) {
        mv.visitFieldInsn(opcode, owner, name, descriptor);
    }

    public void emitMethodInsn(int opcode, String owner, String name, String descriptor) {
        mv.visitMethodInsn(opcode, owner, name, descriptor);
    }

    public void emitJumpInsn(int opcode, Label label) {
        mv.visitJumpInsn(opcode, label);
    }

    public void emitLabel(Label label) {
        mv.visitLabel(label);
    }

    public void emitLdc(Object value) {
        mv.visitLdcInsn(value);
    }

    public void emitIinc(int var, int increment) {
        mv.visitIincInsn(var, increment);
    }

    /**
     * Writes a LOOKUPSWITCH; the JVM requires the keys in increasing order, one label per key.
     */
    public void emitSwitch(Label defaultLabel, int[] keys, Label[] labels) {
        mv.visitLookupSwitchInsn(defaultLabel, keys, labels);
    }

    /**
     * labels needs max - min + 1 entries, one per value from min to max.
     */
    public void emitTableSwitch(int min, int max, Label defaultLabel, Label[] labels) {
        mv.visitTableSwitchInsn(min, max, defaultLabel, labels);
    }

    /**
     * Emits a MULTIANEWARRAY of the array type and dimensions.
     */
    public void emitNamedIntInsn(String descriptor, int dimensions) {
        mv.visitMultiANewArrayInsn(descriptor, dimensions);
    }

    public void emitNop() {
        mv.visitInsn(Opcodes.NOP);
    }
}
