/*
 * Checks how TemplateInliner copies a template method's code into a target method. The template's
 * receiver and locals get fresh slots after the target's own, while each template argument is
 * replaced by a value the transformer resolves. Target subclasses TemplateTransformer, records
 * which argument names it is asked for, answers each with 7, and prints the emitted opcodes with
 * their local slots for comparison.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm331.inline.template;

import com.fenvetra.asm331.org.objectweb.asm.Opcodes;
import com.fenvetra.asm331.org.objectweb.asm.Type;
import com.fenvetra.asm331.org.objectweb.asm.tree.AbstractInsnNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.IincInsnNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.InsnNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.LabelNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.LocalVariableNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.MethodNode;
import com.fenvetra.asm331.org.objectweb.asm.tree.VarInsnNode;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm331.CodeEmitter;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm331.inline.InlineInstruction;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.inline.template.TemplateMethod$MethodType;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class TemplateInlinerTest {

    /** The method inlined into: an instance method taking a long and an int, so its new locals start at 4. */
    static class Target extends TemplateTransformer {
        /**
         * Names passed to resolveValue, in call order, to show which template locals were treated
         * as arguments.
         */
        final List<String> askedNames = new ArrayList<String>();
        /**
         * Descriptor (JI)V on an instance method: slot 0 is this, the long takes slots 1 and 2,
         * the int slot 3, so the first free slot is 4.
         */
        final MethodNode out = new MethodNode(0, "m", "(JI)V", null, null);

        Target() {
            super("demo.NoTemplate", null);
            // Points the inherited emitter at out, which emit reads back.
            emitter = new CodeEmitter(0, "(JI)V", out, null, null);
        }

        @Override
        public Object resolveValue(int index, String name, TemplateMethod$MethodType methodType, Type type) {
            askedNames.add(name);
            // 7 lies outside the ICONST_0 to ICONST_5 range, so its push shows up as a BIPUSH in
            // the output.
            return Integer.valueOf(7);
        }

        /**
         * Emits the inlined step, then renders each instruction as its opcode, adding ':' and the
         * slot for local loads, stores and increments, separated by spaces.
         */
        String emit(InlineInstruction[] instructions) {
            createStep(instructions).emit(emitter);
            StringBuilder sb = new StringBuilder();
            for (AbstractInsnNode insn = out.instructions.getFirst(); insn != null; insn = insn.getNext()) {
                sb.append(insn.getOpcode());
                if (insn instanceof VarInsnNode) {
                    sb.append(':').append(((VarInsnNode) insn).var);
                } else if (insn instanceof IincInsnNode) {
                    sb.append(':').append(((IincInsnNode) insn).var);
                }
                sb.append(' ');
            }
            return sb.toString().trim();
        }
    }

    @Test
    public void instanceTemplateKeepsItsReceiverAndLocalsApartFromItsArguments() {
        // void t(int count) { Object self = this; int n = count; n++; }
        MethodNode template = new MethodNode(0, "t", "(I)V", null, null);
        // Template slots: 0 is this, 1 the int argument count, 2 and 3 the template's own locals
        // self and n.
        template.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0));
        template.instructions.add(new VarInsnNode(Opcodes.ASTORE, 2));
        template.instructions.add(new VarInsnNode(Opcodes.ILOAD, 1));
        template.instructions.add(new VarInsnNode(Opcodes.ISTORE, 3));
        // The increment names slot 3 directly, so it must be renumbered like the loads and stores.
        template.instructions.add(new IincInsnNode(3, 1));
        // RETURN is absent from the expected output, so the template's return is not copied.
        template.instructions.add(new InsnNode(Opcodes.RETURN));
        // Only this and count have local variable entries; slots 2 and 3 have none.
        template.localVariables.add(new LocalVariableNode("this", "Ldemo/T;", null, new LabelNode(), new LabelNode(), 0));
        template.localVariables.add(new LocalVariableNode("count", "I", null, new LabelNode(), new LabelNode(), 1));
        Target target = new Target();

        // Worked mapping: slot 0 becomes 4, 2 becomes 5, 3 becomes 6, and ILOAD 1 becomes the
        // resolved value 7.
        String code = target.emit(new TemplateInliner(template, TemplateMethod$MethodType.methodEntry, target).inline(target));

        // the receiver (4) and the template's locals (5, 6) are new locals, the argument is its value 7 (BIPUSH)
        assertEquals(Opcodes.ALOAD + ":4 " + Opcodes.ASTORE + ":5 " + Opcodes.BIPUSH + " " + Opcodes.ISTORE + ":6 "
                + Opcodes.IINC + ":6", code);
        // Only count is resolved; the receiver is not asked for, as it maps to a new local.
        assertEquals("[count]", target.askedNames.toString());
    }
}
