/*
 * Queues outgoing snapshot candidates in arrival order in a BoundedList created with a limit of
 * 1000 and a silent-fail bounds policy. offer appends under the queue's lock and, when the list
 * refuses the item, reports it through recordEvent; drain returns the oldest items first, up to
 * the requested count, and clear empties the list.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.util.BoundedList;
import com.fenvetra.ee.util.collections.bounded.BoundsPolicy;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;

/**
 * A basic implementation for a queue that stores itemized outgoing snapshots.
 *
 */
public class SnapshotQueue extends AbstractSnapshotRecorder
{

    private static final Logger logger;
    private ArrayList<SnapshotProperties> pending = new BoundedList<SnapshotProperties>(1000, BoundsPolicy.SILENT_FAIL_BOUND_EXCEEDED, decodedStrings[1], decodedStrings[0]);

    public SnapshotQueue()
    {
        super(logger);
    }

    @Override
    public boolean offer(SnapshotProperties properties)
    {
        boolean ret;
        synchronized (this)
        {
            ret = pending.add(properties);
        }
        // The refusal is reported after the lock is released, so recordEvent does not run while
        // this queue is held.
        if (!ret)
        {
            recordEvent(properties, false);
        }
        return ret;
    }

    @Override
    public synchronized ArrayList<SnapshotProperties> drain(int maxRequestedSize)
    {
        ArrayList<SnapshotProperties> ret = new ArrayList<>(maxRequestedSize);
        // Each remove(0) shifts the remaining items left, so taking n items from a list of m costs
        // on the order of n times m moves.
        while (ret.size() < maxRequestedSize && (!pending.isEmpty()))
        ret.add(pending.remove(0));
        return ret;
    }

    @Override
    public synchronized boolean clear()
    {
        pending.clear();
        return true;
    }

    private static final String [] decodedStrings = { 
        xorDecode(toXorChars("")), xorDecode(toXorChars("")) 
    }; 


    private static char[] toXorChars(String toXor) {
        char[] tmp = toXor.toCharArray();
        if (tmp.length == 1) {
            tmp[0] ^= 57;
        }
        return tmp;
    }

    /**
     * Every character is XORed in place with one of five fixed values picked by its index modulo
     * 5, and the result is interned.
     */
    private static String xorDecode(char[] toXor) {
        int len = toXor.length;
        for (int i = 0; i < len; i++) {
            switch (i % 5) {
                case 0:
                    toXor[i] ^= 91;
                    break;
                case 1:
                    toXor[i] ^= 79;
                    break;
                case 2:
                    toXor[i] ^= 124;
                    break;
                case 3:
                    toXor[i] ^= 36;
                    break;
                default:
                    toXor[i] ^= 57;
                    break;
            }
        }
        return new String(toXor).intern();
    }

    static {
        logger = Logger.getLogger(xorDecode(toXorChars("")));
    }
}
