package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

/**
 * The frames of one call stack sample, read by index from the outermost call.
 */
public class FrameList<T> {
    private final T[] frames;

    public FrameList(T[] frames) {
        this.frames = frames;
    }

    public int size() {
        return frames.length;
    }

    public T get(int index) {
        // There is no bounds check of its own; an index outside 0..size()-1 throws
        // ArrayIndexOutOfBoundsException.
        return frames[index];
    }
}
