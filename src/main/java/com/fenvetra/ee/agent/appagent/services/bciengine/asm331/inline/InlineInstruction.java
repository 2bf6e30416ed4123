/*
 * Base for the pieces of an inlined code template. Each piece holds an opcode and an operand
 * array. Operands may be `DeferredValue`s that `resolveOperands` replaces through a
 * `ValueResolver`, including elements inside array operands, before `emit` writes the piece to a
 * `CodeEmitter`. Static factories build each concrete kind. `setHost` links a piece to the
 * transformer that supplies the current opcode and locals. `clone` gives an unbound copy that
 * reuses the operand objects.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm331.inline;

import com.fenvetra.ee.agent.appagent.services.bciengine.DeferredValue;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstructionOwner;
import com.fenvetra.ee.agent.appagent.services.bciengine.TransformException;
import com.fenvetra.ee.agent.appagent.services.bciengine.ValueResolver;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm331.CodeEmitter;

import java.lang.reflect.Array;

public abstract class InlineInstruction {
    /**
     * Left at 0 by kinds whose emit call takes no opcode.
     */
    protected int opcode;
    /**
     * Null for pieces built with the no-argument constructors, which `resolveOperands` skips.
     */
    protected Object[] operands;
    protected InstructionHost host;
    public static int debugFlag;

    protected InlineInstruction() {
    }

    InlineInstruction(int opcode) {
        this.opcode = opcode;
    }

    protected InlineInstruction(int opcode, Object operand) {
        this.opcode = opcode;
        this.operands = new Object[]{operand};
    }

    protected InlineInstruction(int opcode, Object operand1, Object operand2) {
        this.opcode = opcode;
        this.operands = new Object[]{operand1, operand2};
    }

    protected InlineInstruction(int opcode, Object operand1, Object operand2, Object operand3) {
        this.opcode = opcode;
        this.operands = new Object[]{operand1, operand2, operand3};
    }

    /**
     * Leaves the opcode at 0.
     */
    protected InlineInstruction(Object operand1, Object operand2, Object operand3, Object operand4) {
        this.operands = new Object[]{operand1, operand2, operand3, operand4};
    }

    /**
     * Uses the caller's array directly, so later changes to that array show through.
     */
    protected InlineInstruction(Object... operands) {
        this.operands = operands;
    }

    public static InlineInstruction fieldInstruction(int opcode, Object owner, Object name, Object descriptor) {
        return new FieldInstruction(opcode, owner, name, descriptor);
    }

    public static InlineInstruction iinc(Object local, Object increment) {
        return new IincInstruction(local, increment);
    }

    public static InlineInstruction simpleInsn(int opcode) {
        return new SimpleInstruction(opcode);
    }

    public static InlineInstruction intInsn(int opcode, Object operand) {
        return new IntInstruction(opcode, operand);
    }

    public static InlineInstruction jumpInsn(int opcode, Object label) {
        return new JumpInstruction(opcode, label);
    }

    public static InlineInstruction labelInsn(Object label) {
        return new LabelInstruction(label);
    }

    public static InlineInstruction constantInsn(Object value) {
        return new ConstantInstruction(value);
    }

    /**
     * Targets are held as `Object[]` so they can start as deferred values and be resolved in
     * place.
     */
    public static InlineInstruction switchInsn(Object defaultTarget, int[] keys, Object[] targets) {
        return new SwitchInstruction(defaultTarget, keys, targets);
    }

    public static InlineInstruction methodInsn(int opcode, Object owner, Object name, Object descriptor) {
        return new MethodInstruction(opcode, owner, name, descriptor);
    }

    public static InlineInstruction namedIntInsn(Object name, Object value) {
        return new NamedIntInstruction(name, value);
    }

    public static InlineInstruction compoundInsn(Object opcodeValue, Object valueOperand, Object countOperand, Object[] pairs) {
        return new CompoundInstruction(opcodeValue, valueOperand, countOperand, pairs);
    }

    public static InlineInstruction varInsn(int opcode, Object local) {
        return new VarInstruction(opcode, local);
    }

    public static InlineInstruction typeInsn(int opcode, Object type) {
        return new TypeInstruction(opcode, type);
    }

    public static InlineInstruction nopInsn() {
        return new NopInstruction();
    }

    public static InlineInstruction emptyInsn() {
        return new EmptyInstruction();
    }

    public static InlineInstruction blockInsn() {
        return new BlockInstruction();
    }

    abstract void emit(CodeEmitter emitter);

    /**
     * With `debugFlag` at 0, each top-level `DeferredValue` is replaced and the loop moves on
     * without inspecting the result. Any other array operand has its deferred elements replaced in
     * place through reflection. For example, switch targets `{d, label}` become `{resolved,
     * label}`, while an `int[]` holds no deferred values and is left alone. A resolved element
     * must fit the array's component type, or `Array.set` throws `IllegalArgumentException`.
     * Because arrays change in place, clones sharing them see the resolved values too.
     */
    void resolveOperands(ValueResolver resolver)
            throws TransformException {
        int flag = debugFlag;
        if (this.operands != null) {
            for (int i = 0; i < this.operands.length; i++) {
                if ((this.operands[i] instanceof DeferredValue)) {
                    this.operands[i] = resolver.resolve((DeferredValue) this.operands[i]);

                    if (flag == 0) continue;
                }
                if ((this.operands[i] != null) && (this.operands[i].getClass().isArray())) {
                    int length = Array.getLength(this.operands[i]);
                    for (int j = 0; j < length; j++) {
                        Object value = Array.get(this.operands[i], j);
                        if ((value instanceof DeferredValue)) {
                            value = resolver.resolve((DeferredValue) value);
                            Array.set(this.operands[i], j, value);
                        }

                        if (flag != 0) break;
                    }
                }
                if (flag != 0) break;
            }
        }

    }

    /**
     * Exposes the host only through its `InstructionOwner` view.
     */
    public InstructionOwner getHost() {
        return this.host;
    }

    public void setHost(InstructionHost host) {
        this.host = host;
    }

    @Override
    public abstract InlineInstruction clone();
}
