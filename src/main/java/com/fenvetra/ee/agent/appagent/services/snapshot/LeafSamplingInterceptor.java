/*
 * Times each intercepted method and reports slow calls to the current transaction's snapshot
 * context. onMethodBegin returns the start time from Clock.now, and the engine hands it back to
 * onMethodEnd as obj. onMethodEnd computes the elapsed time. When that reaches THRESHOLD_MS and a
 * transaction is current on the TransactionMonitor, it passes the start time to recordElapsed. The
 * should* methods tell the engine that only the end callback is needed, without parameters or
 * return value.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.util.org.apache.log4j.Logger;

public class LeafSamplingInterceptor extends AbstractInterceptor {
    private static final Logger logger;
    private static final String name;
    private static final String description;
    private final static int interceptorId;
    private static final int THRESHOLD_MS = 10;
    /**
     * Static, so every instance shares it; it counts end callbacks while
     * AFastMethodInterceptor.countingEnabled is set.
     */
    private static int count;

    static {
        char[] chars = "".toCharArray();
        for (int i = 0, len = chars.length; i < len; i = i + 1) {
            switch (i % 5) {
                case 0:
                    chars[i] = (char) (chars[i] ^ 37);
                    break;
                case 1:
                    chars[i] = (char) (chars[i] ^ 23);
                    break;
                case 2:
                    chars[i] = (char) (chars[i] ^ 50);
                    break;
                case 3:
                    chars[i] = (char) (chars[i] ^ 53);
                    break;
                default:
                    chars[i] = (char) (chars[i] ^ 45);
                    break;
            }
        }
        name = new String(chars).intern();
        chars = "".toCharArray();
        for (int i = 0, len = chars.length; i < len; i = i + 1) {
            switch (i % 5) {
                case 0:
                    chars[i] = (char) (chars[i] ^ 37);
                    break;
                case 1:
                    chars[i] = (char) (chars[i] ^ 23);
                    break;
                case 2:
                    chars[i] = (char) (chars[i] ^ 50);
                    break;
                case 3:
                    chars[i] = (char) (chars[i] ^ 53);
                    break;
                default:
                    chars[i] = (char) (chars[i] ^ 45);
                    break;
            }
        }
        description = new String(chars).intern();
        interceptorId = FastInterceptorClassRegistry$Id.LeafSamplingInterceptor.ordinal();
        // The logger is created last because it is named by name, which must already be assigned
        // above.
        logger = Logger.getLogger(name);
    }

    @Override
    public Object onMethodBegin(Object costMetric, String className, String methodName, Object[] parameter, int hotspotIndex) {
        return Clock.now();
    }

    @Override
    public void onMethodEnd(Object obj, Object costMetric, String className, String methodName, Object[] parameter, Throwable throwable, Object returnValue, int hotspotIndex) {
        Long l = (Long) obj;
        // With a null start value there is nothing to measure, so the method returns before the
        // call is counted.
        if (l == null) {
            return;
        }

        long then = l;
        long duration = Clock.now() - then;
        // Example: a start of 1000 and a now of 1012 give 12, which is at least 10, so the call is
        // recorded; a now of 1009 gives 9 and the call is ignored. recordElapsed receives the
        // start, not the duration.
        if (duration >= THRESHOLD_MS) {
            TransactionMonitor tm = TransactionMonitorService.getMonitor();
            TransactionContext ctx = tm.getCurrentTransaction();
            // Outside a transaction there is nothing to attach the time to, so the slow call is
            // dropped.
            if (ctx != null) {
                tm.getSnapshotContext().recordElapsed(ctx, then);
            }
        }
        if (AFastMethodInterceptor.countingEnabled) {
            count++;
        }
    }

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public boolean shouldPassParamsToOnMethodBegin() {
        return false;
    }

    @Override
    public boolean shouldCallOnMethodEnd() {
        // Must stay true, because all timing and recording happen in onMethodEnd.
        return true;
    }

    @Override
    public boolean shouldPassReturnValueToOnMethodEnd() {
        return false;
    }
}
