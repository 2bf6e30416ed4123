package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import com.fenvetra.asm501.org.objectweb.asm.tree.analysis.Analyzer;
import com.fenvetra.asm501.org.objectweb.asm.tree.analysis.Frame;

/**
 * Tracks frames related to bytecode inspection and transformation.
 */
public class FrameAnalyzer extends Analyzer {

    private final FrameVerifier listener;

    /**
     * Constructs a new analyzer with the given interpreter and
     * listener.
     *
     * @param listener for capturing frame information
     */
    public FrameAnalyzer(FrameVerifier listener) {
        super(listener);
        this.listener = listener;
    }

    /**
     * Constructs new frames of the type we track
     */
    @Override
    protected Frame newFrame(Frame base) {
        return new TrackingFrame(base, listener);
    }

    /**
     * Constructs new frames of the type we track
     */
    @Override
    protected Frame newFrame(int nLocals, int nStack) {
        return new TrackingFrame(nLocals, nStack, listener);
    }

}
