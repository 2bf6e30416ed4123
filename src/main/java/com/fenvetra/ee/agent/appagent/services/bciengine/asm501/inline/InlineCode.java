package com.fenvetra.ee.agent.appagent.services.bciengine.asm501.inline;

import com.fenvetra.asm501.org.objectweb.asm.MethodVisitor;
import com.fenvetra.asm501.org.objectweb.asm.tree.MethodNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.TryCatchBlockNode;

/**
 * The code that an injector writes at a method's entry or exit: its own instructions, then the code inlined from
 * a template (with its exception handlers).
 */
public class InlineCode {
    private final InlineInstruction[] instructions;
    private final MethodNode inlined;
    private final InlineComponent owner;

    /**
     * @param inlined the inlined template code, or null
     */
    public InlineCode(InlineInstruction[] instructions, MethodNode inlined, InlineComponent owner) {
        this.instructions = instructions;
        this.inlined = inlined;
        this.owner = owner;
    }

    public InlineComponent getOwner() {
        return owner;
    }

    public void emit(MethodVisitor mv) {
        // Either part may be null; with both null nothing is written.
        if (instructions != null) {
            for (InlineInstruction instruction : instructions) {
                instruction.emit(mv);
            }
        }
        if (inlined != null) {
            // The handlers are visited before the instructions whose labels they name.
            for (Object block : inlined.tryCatchBlocks) {
                ((TryCatchBlockNode) block).accept(mv);
            }
            inlined.instructions.accept(mv);
        }
    }
}
