/*
 * Checks that a lookup switch made by InlineInstruction.switchInsn with a deferred case target is
 * emitted with the label the resolver supplies. resolveOperands must run before emit, so that
 * emission sees the resolved value in place of the DeferredValue.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm331.inline;

import com.fenvetra.asm331.org.objectweb.asm.Label;
import com.fenvetra.asm331.org.objectweb.asm.Opcodes;
import com.fenvetra.asm331.org.objectweb.asm.tree.LabelNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.LookupSwitchInsnNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.MethodNode;
import com.fenvetra.ee.agent.appagent.services.bciengine.DeferredValue;
import com.fenvetra.ee.agent.appagent.services.bciengine.ValueResolver;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm331.CodeEmitter;

import org.junit.Test;

import static org.junit.Assert.assertSame;

public class SwitchInstructionTest {

    @Test
    public void switchWithDeferredTargetsInAnObjectArrayIsEmittedWithTheResolvedLabels() throws Exception {
        final Label target = new Label();
        Label defaultTarget = new Label();
        // Case targets come as an Object array, so an entry can be a DeferredValue rather than a
        // Label; key 1 maps to it.
        InlineInstruction insn = InlineInstruction.switchInsn(defaultTarget, new int[] {1}, new Object[] {new DeferredValue() { }});
        // Every deferred value resolves to the same target label.
        insn.resolveOperands(new ValueResolver() {
            public Object resolve(DeferredValue value) {
                return target;
            }
        });

        // A static no-argument void method starts with an empty instruction list, so the switch is
        // its first instruction.
        MethodNode method = new MethodNode(Opcodes.ACC_STATIC, "m", "()V", null, null);
        insn.emit(new CodeEmitter(Opcodes.ACC_STATIC, "()V", method, null, null));

        LookupSwitchInsnNode node = (LookupSwitchInsnNode) method.instructions.getFirst();
        assertSame(target, ((LabelNode) node.labels.get(0)).getLabel());
        // The default label was never deferred and must pass through unchanged.
        assertSame(defaultTarget, node.dflt.getLabel());
    }
}
