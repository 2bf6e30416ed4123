package com.fenvetra.ee.agent.util;

import java.util.Arrays;

/**
 * Stack traces and thread descriptions for snapshots, errors and diagnostics.
 */
public final class StackTraceCapture {
    private StackTraceCapture() {
    }

    public static Thread currentThread() {
        return Thread.currentThread();
    }

    public static long getThreadId(Thread thread) {
        return thread.getId();
    }

    public static long getThreadKey(Thread thread) {
        // Same value as getThreadId.
        return thread.getId();
    }

    public static String getThreadName(Thread thread) {
        return thread.getName();
    }

    public static String describeThread(Thread thread) {
        // For example "main[1]".
        return thread.getName() + "[" + thread.getId() + "]";
    }

    public static StackTraceElement[] getStackTrace(Thread thread) {
        return thread.getStackTrace();
    }

    /**
     * The first frames of the throwable's stack, at most maxFrames of them.
     */
    public static StackTraceElement[] getStackTrace(Throwable t, int maxFrames) {
        StackTraceElement[] frames = t.getStackTrace();
        // Ten frames with maxFrames 3 gives the first three. A negative maxFrames gives an empty
        // array.
        return frames.length <= maxFrames ? frames : Arrays.copyOf(frames, Math.max(0, maxFrames));
    }

    public static StackTraceElement[] capture(Throwable t, int maxFrames) {
        return getStackTrace(t, maxFrames);
    }

    /**
     * The stack of the calling thread, from its caller on.
     */
    public static StackTraceElement[] capture(Object caller) {
        StackTraceElement[] frames = Thread.currentThread().getStackTrace();
        // Frame 0 is getStackTrace and frame 1 is this method, so copying from 2 starts at the
        // caller.
        return frames.length > 2 ? Arrays.copyOfRange(frames, 2, frames.length) : frames;
    }

    /**
     * The stack of the given thread, without its first skipFrames frames, at most maxDepth frames deep.
     */
    public static StackTraceElement[] capture(Object context, Thread thread, int maxDepth, Object filter,
                                              int skipFrames, Object options) {
        StackTraceElement[] frames = thread.getStackTrace();
        // skipFrames is clamped to 0 through the frame count, and a maxDepth of 0 or less means no
        // limit. For example, 20 frames with skip 3 and depth 5 gives frames 3 to 7.
        int from = Math.min(Math.max(0, skipFrames), frames.length);
        int to = maxDepth > 0 ? Math.min(frames.length, from + maxDepth) : frames.length;
        return Arrays.copyOfRange(frames, from, to);
    }

    /**
     * The stack of the given thread as text.
     */
    public static String capture(Thread thread) {
        return formatStackTrace(thread.getStackTrace());
    }

    public static String captureStack(Thread thread) {
        return describeThread(thread) + "\n" + formatStackTrace(thread.getStackTrace());
    }

    public static String formatStackTrace(StackTraceElement[] frames) {
        StringBuilder text = new StringBuilder();
        for (StackTraceElement frame : frames) {
            // Formatted like printStackTrace: a tab, "at ", the frame and a newline.
            text.append("\tat ").append(frame).append('\n');
        }
        return text.toString();
    }
}
