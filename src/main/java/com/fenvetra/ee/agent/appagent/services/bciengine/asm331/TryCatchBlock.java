package com.fenvetra.ee.agent.appagent.services.bciengine.asm331;

import com.fenvetra.asm331.org.objectweb.asm.Label;
import com.fenvetra.asm331.org.objectweb.asm.MethodVisitor;

/**
 * A try/catch block that inlined code adds to a method: its range, its handler and the exception type it catches
 * (internal name, or null for any).
 */
public class TryCatchBlock {
    private final Label start;
    private final Label end;
    private final Label handler;
    private final String type;

    public TryCatchBlock(Label start, Label end, Label handler, String type) {
        this.start = start;
        this.end = end;
        this.handler = handler;
        this.type = type;
    }

    public Label getStart() {
        return start;
    }

    public Label getEnd() {
        return end;
    }

    public Label getHandler() {
        return handler;
    }

    public String getType() {
        return type;
    }

    /**
     * Replays the block on the visitor. ASM requires visitTryCatchBlock before any of its labels
     * is visited, so accept must run before the code at start is emitted.
     */
    public void accept(MethodVisitor visitor) {
        visitor.visitTryCatchBlock(start, end, handler, type);
    }
}
