package com.appdynamics.ee.agent.proxy;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotConfig;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService2;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackCollector;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.util.org.apache.log4j.Logger;

public final class CallStackSnapshotPolicy extends CallStackCollector
{
    private static final Logger LOG;
    private static final String[] messages;
    public static int gate;
    
    public CallStackSnapshotPolicy(final com.fenvetra.ee.util.spi.Scheduler scheduler, final SnapshotService snapshotService, final AgentServices agentServices) {
        super(scheduler, snapshotService, agentServices);
    }
    
    @Override
    public boolean shouldCaptureCallStack(final boolean b, final boolean b2, final TransactionContext transactionContext) {
        final int gateValue = CallStackSnapshotPolicy.gate;
        if (b2) {
            return exitCallCount.get() < SnapshotConfig.maxExitCalls;
        }
        boolean b3;
        decided: {
            if (b) {
                b3 = (!captureLimiter.isSaturated() && errorSnapshotCount.get() < SnapshotService2.snapshotQueue.get());
                if (gateValue == 0) {
                    break decided;
                }
                AFastMethodInterceptor.globalToggle = !AFastMethodInterceptor.globalToggle;
            }
            final int snapshotWeight = SnapshotService2.snapshotWeight;
            b3 = (!captureLimiter.isSaturated() && snapshotCount.get() < snapshotWeight && traceCount.get() < SnapshotService2.maxTraceCount);
            if (!b3 && CallStackSnapshotPolicy.LOG.isDebugEnabled()) {
                CallStackSnapshotPolicy.LOG.debug(CallStackSnapshotPolicy.messages[0] + captureLimiter.isSaturated() + CallStackSnapshotPolicy.messages[4] + snapshotCount.get() + CallStackSnapshotPolicy.messages[2] + snapshotWeight + CallStackSnapshotPolicy.messages[3] + CallStackSnapshotPolicy.messages[1] + transactionContext.getName() + CallStackSnapshotPolicy.messages[5] + transactionContext.getId());
            }
        }
        if (!b3) {
            ZmqProxyStarter.reportCaptureDecision(false, true);
        }
        return b3;
    }
    
    @Override
    public boolean b() {
        return false;
    }
    
    private static char[] xorChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length == 1) {
            final char[] array = charArray;
            final int n = 0;
            array[n] ^= 'G';
        }
        return charArray;
    }
    
    private static String xorDecode(final char[] array) {
        for (int length = array.length, i = 0; i < length; ++i) {
            array[i] ^= ((i % 5 != 4) ? ((i % 5 != 3) ? ((i % 5 != 2) ? ((i % 5 != 1) ? 'i' : 'N') : '\u0004') : 'I') : 'G');
        }
        return new String(array).intern();
    }
    
    // Decodes the string table and the logger name.
    static {
        final String[] array = new String[6];
        int n = 0;
        String encoded = "";
        int n2 = -1;
        while (true) {
            final String xorDecode = xorDecode(xorChars(encoded));
            switch (n2) {
                default: {
                    array[n] = xorDecode;
                    n = 1;
                    encoded = "";
                    n2 = 0;
                    continue;
                }
                case 0: {
                    array[n] = xorDecode;
                    n = 2;
                    encoded = "";
                    n2 = 1;
                    continue;
                }
                case 1: {
                    array[n] = xorDecode;
                    n = 3;
                    encoded = "";
                    n2 = 2;
                    continue;
                }
                case 2: {
                    array[n] = xorDecode;
                    n = 4;
                    encoded = "";
                    n2 = 3;
                    continue;
                }
                case 3: {
                    array[n] = xorDecode;
                    n = 5;
                    encoded = "";
                    n2 = 4;
                    continue;
                }
                case 4: {
                    array[n] = xorDecode;
                    break;
                }
            }
            break;
        }
        messages = array;
        LOG = Logger.getLogger(xorDecode(xorChars("")));
    }
}
