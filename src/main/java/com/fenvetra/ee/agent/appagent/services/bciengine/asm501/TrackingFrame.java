/*
 * An ASM frame that tells its FrameVerifier which instruction it is about to execute.
 * FrameAnalyzer also passes that verifier as the interpreter, so the verifier's callbacks know the
 * current instruction. Both constructors keep the verifier, so copied frames report to it too.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import com.fenvetra.asm501.org.objectweb.asm.tree.AbstractInsnNode;
import com.fenvetra.asm501.org.objectweb.asm.tree.analysis.AnalyzerException;
import com.fenvetra.asm501.org.objectweb.asm.tree.analysis.Frame;
import com.fenvetra.asm501.org.objectweb.asm.tree.analysis.Interpreter;

class TrackingFrame extends Frame {

    private final FrameVerifier listener;

    public TrackingFrame(final int nLocals, final int nStack, FrameVerifier listener) {
        super(nLocals, nStack);
        this.listener = listener;
    }

    public TrackingFrame(final Frame src, FrameVerifier listener) {
        super(src);
        this.listener = listener;
    }

    @Override
    public void execute(final AbstractInsnNode insn,
                        final Interpreter interpreter) throws AnalyzerException {
        // This must come before super.execute, which triggers the interpreter callbacks.
        listener.setCurrentInsn(insn);
        super.execute(insn, interpreter);
    }

}
