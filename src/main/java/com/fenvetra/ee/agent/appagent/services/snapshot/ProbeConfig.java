/*
 * Tree of timed probes. Running a node busy-waits on the calling thread for its delay in
 * milliseconds, then runs each non-null child in array order, so a whole tree takes roughly the
 * sum of all its delays. Both run and TaskRunner start at depth 0, and the static interruptFlag
 * can cut the walk short.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

public class ProbeConfig implements Runnable
{
    final int index;
    final int delay;
    final ProbeConfig[] children;
    private final boolean disabled = false;
    /**
     * Read once when each node starts; a non-zero value stops that node after its first child
     * slot, whether or not that slot held a child.
     */
    public static int interruptFlag;
    private static final String[] strings;

public ProbeConfig(final int index, final int delay, final ProbeConfig[] children) {
        this.index = index;
        this.delay = delay;
        this.children = children;
}

public void run() {
        this.spinAndRun(0);
}

public void spinAndRun(final int depth) {
        final int flag = interruptFlag;
        // Example: a node with delay 5 and two children with delay 5 each keeps the thread
        // spinning about 15 ms, since each child waits only after its parent and earlier siblings
        // finish.
        final long endTime = this.now() + this.delay;
        // Busy-waits until the delay has passed.
        while (this.now() < endTime) {}
        ProbeConfig[] children;
        for (int length = (children = this.children).length, i = 0; i < length; ++i) {
            final ProbeConfig probeConfig = children[i];
            if (probeConfig != null) {
                probeConfig.spinAndRun(depth + 1);
            }
            if (flag != 0) {
                break;
            }
        }
}

/**
 * Kept as a separate, non-final, package-private method, so subclasses in this package can change
 * the clock that the wait is measured against.
 */
long now() {
        return System.currentTimeMillis();
}

@Override
public String toString() {
        // Shows delay, index and the child count, or strings[2] when the children array is null,
        // and ends with a closing brace.
        return ProbeConfig.strings[3] + this.delay + ProbeConfig.strings[1] + this.index + ProbeConfig.strings[0] + ((this.children == null) ? ProbeConfig.strings[2] : Integer.valueOf(this.children.length)) + '}';
}

    // Decodes the string constants.
    static {
        String[] decoded = new String[4];
        char[] decode = "".toCharArray();
        for (int i = 0; i < decode.length; ++i) {
            decode[i] = (char) (decode[i] ^ (i % 5 == 0 ? 75 : i % 5 == 1 ? 126 : i % 5 == 2 ? 90 : i % 5 == 3 ? 58 : 127));
        }
        decoded[0] = new String(decode).intern();
        decode = "".toCharArray();
        for (int i = 0; i < decode.length; ++i) {
            decode[i] = (char) (decode[i] ^ (i % 5 == 0 ? 75 : i % 5 == 1 ? 126 : i % 5 == 2 ? 90 : i % 5 == 3 ? 58 : 127));
        }
        decoded[1] = new String(decode).intern();
        decode = "".toCharArray();
        for (int i = 0; i < decode.length; ++i) {
            decode[i] = (char) (decode[i] ^ (i % 5 == 0 ? 75 : i % 5 == 1 ? 126 : i % 5 == 2 ? 90 : i % 5 == 3 ? 58 : 127));
        }
        decoded[2] = new String(decode).intern();
        decode = "".toCharArray();
        for (int i = 0; i < decode.length; ++i) {
            decode[i] = (char) (decode[i] ^ (i % 5 == 0 ? 75 : i % 5 == 1 ? 126 : i % 5 == 2 ? 90 : i % 5 == 3 ? 58 : 127));
        }
        decoded[3] = new String(decode).intern();
        strings = decoded;
    }

}
