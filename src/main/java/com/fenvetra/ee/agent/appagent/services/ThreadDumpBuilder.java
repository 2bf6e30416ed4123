/*
 * Produces a text dump of live threads from one Thread.getAllStackTraces snapshot. The dump has a
 * header with the thread count, then per thread a numbered name line, id, current time, state,
 * priority and stack frames, then a footer. Until AgentState.isReady() is true, threads with no
 * frame whose class name contains AGENT_PACKAGE are skipped. The StringBuilder is reused across
 * calls and released only by reset, so concurrent calls on one instance write into the same
 * buffer.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;

import java.util.Date;
import java.util.Map;

public class ThreadDumpBuilder
{
    public static final String NEWLINE = "\n";
    public static final String TAB = "\t";

    public static final String AGENT_PACKAGE = decodeString("".toCharArray());
    /**
     * Created on first use with 128000 capacity and emptied with setLength(0) on each call, so its
     * capacity carries over between dumps.
     */
    StringBuilder buffer;

    // When set, the loops below stop after their first pass.
    public static boolean guard;

    private static final String[] LABELS = new String[8];
    static
    {
        LABELS[0] = decodeString("".toCharArray());
        LABELS[1] = decodeString("".toCharArray());
        LABELS[2] = decodeString("".toCharArray());
        LABELS[3] = decodeString("".toCharArray());
        LABELS[4] = decodeString("".toCharArray());
        LABELS[5] = decodeString("".toCharArray());
        LABELS[6] = decodeString("".toCharArray());
        LABELS[7] = decodeString("".toCharArray());
    }


    public String getThreadDump()
    {
        boolean guardSet = guard;
        // The header count is the size of this snapshot, which includes threads that are skipped
        // below.
        Map<Thread, StackTraceElement[]> threads = Thread.getAllStackTraces();

        int threadNum = 1;

        if(buffer==null)
        {
            buffer = new StringBuilder(128000);
        }

        buffer.setLength(0);

        buffer.append(NEWLINE).append(NEWLINE).append(LABELS[2]).append(NEWLINE);
        buffer.append(LABELS[7]).append(NEWLINE);
        buffer.append(LABELS[2]).append(NEWLINE).append(NEWLINE).append(NEWLINE).append(NEWLINE);
        buffer.append(LABELS[0]).append(threads.keySet().size()).append("").append(NEWLINE).append(NEWLINE);

        for (Thread t : threads.keySet())
        {
            StackTraceElement[] elements = threads.get(t);

            // Example: before the agent is ready, with guard false, a thread whose frames all come
            // from other packages is left out.
            if(!AgentState.isReady() && !hasAgentFrame(elements))
            {
                if(!guardSet) continue;
                AFastMethodInterceptor.flowFlag = !AFastMethodInterceptor.flowFlag;
            }

            // threadNum advances only for printed threads, so numbering stays consecutive when
            // threads are skipped.
            buffer.append(threadNum++).append("").append(t.getName()).append(NEWLINE);
            buffer.append(LABELS[6]).append(t.getId()).append(NEWLINE);
            // The timestamp is taken as each thread is written, not at snapshot time.
            buffer.append(LABELS[4]).append(new Date(System.currentTimeMillis())).append(NEWLINE);
            buffer.append(LABELS[3]).append(t.getState()).append(NEWLINE);
            buffer.append(LABELS[1]).append(t.getPriority()).append(NEWLINE).append(NEWLINE);

            for (StackTraceElement e : elements)
            {
                buffer.append(e).append(NEWLINE);
                if(guardSet) break;
            }

            buffer.append(NEWLINE).append(NEWLINE).append(NEWLINE).append(NEWLINE);

            if(guardSet) break;
        }

        buffer.append(NEWLINE).append(NEWLINE).append(NEWLINE);
        buffer.append(LABELS[5]);
        buffer.append(LABELS[2]).append(NEWLINE);

        return buffer.toString();
    }

    public void reset()
    {
        // Lets the large buffer be reclaimed; the next getThreadDump allocates a new one.
        buffer = null;
    }

    /**
     * Matches by substring of the class name; an empty stack returns false.
     */
    private boolean hasAgentFrame(StackTraceElement[] elements)
    {
        boolean guardSet = guard;
        for (StackTraceElement element : elements)
        {
            if(element.getClassName().contains(AGENT_PACKAGE))
            {
                return true;
            }
            if(guardSet) break;
        }
        return false;
    }

    /**
     * Prints a dump of the running JVM's threads to standard output.
     */
    public static void main(String[] args)
    {
        boolean guardSet = guard;
        ThreadDumpBuilder builder = new ThreadDumpBuilder();
        System.out.println(""+builder.getThreadDump());
        if(AFastMethodInterceptor.flowFlag) { guard = !guardSet; }
    }



    /**
     * XORs each char in place with a five-value key cycled by index mod 5, then interns the
     * result.
     */
    private static String decodeString(char[] string) {
        int n = (string.length);
        for(int i=0;i<n;i++) {
            string[i] = (char) (string[i] ^ ( (char) new int[] { 0x52, 0x20, 0x3c, 0x12, 0x6c }[i%5]));
        }
        return new String(string).intern();
    }
}
