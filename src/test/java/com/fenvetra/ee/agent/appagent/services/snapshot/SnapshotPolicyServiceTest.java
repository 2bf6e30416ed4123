package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.appdynamics.ee.agent.proxy.CountingRequestCounter;
import com.appdynamics.ee.agent.proxy.PythonProxyConfig;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackCollector;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.SnapshotCountTracker;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ErrorRecord;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestCounter$Type;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionContext3;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotPolicy;
import com.fenvetra.ee.rest.controller.request.ConfigRequest;
import com.fenvetra.ee.util.spi.ControllerResponse;
import org.junit.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SnapshotPolicyServiceTest {

    /**
     * The controller asks for on-demand snapshots of a business transaction in its configuration reply: the
     * policy takes that many of its transactions' snapshots (the default number for none given), under the
     * requested name, and none of the other transactions.
     */
    @Test
    public void takesTheRequestedNumberOfOnDemandSnapshotsOfATransaction() {
        final Map<Long, Object[]> requests = new HashMap<Long, Object[]>();
        // Transaction 1 asks for 2 snapshots under "checkout". Transaction 2 asks for 0, which
        // means the default number.
        requests.put(1L, new Object[]{"checkout", 2});
        requests.put(2L, new Object[]{"login", 0});
        final SnapshotPolicyService policy = new SnapshotPolicyService(null);
        // send throws, so applying the node properties must not call the controller.
        policy.applyNodeProperties(new ConfigRequest() {
            {
                snapshotRequests = requests;
            }

            public ControllerResponse send() {
                throw new UnsupportedOperationException();
            }
        });

        // Transaction 1 gets exactly two snapshots, named "checkout", and then none.
        final SnapshotResult first = policy.resolve(null, 1L);
        assertTrue(first.isSnapshotRequired());
        assertEquals("checkout", first.getPolicyData());
        assertTrue(policy.resolve(null, 1L).isSnapshotRequired());
        assertFalse(policy.resolve(null, 1L).isSnapshotRequired());
        // A request of 0 gives defaultLevel snapshots and then stops.
        for (int taken = 0; taken < SnapshotPolicyService.defaultLevel; taken++) {
            assertTrue(policy.resolve(null, 2L).isSnapshotRequired());
        }
        assertFalse(policy.resolve(null, 2L).isSnapshotRequired());
        // Transaction 3 made no request and gets none.
        assertFalse(policy.resolve(null, 3L).isSnapshotRequired());
    }

    /**
     * The proxy's snapshot policy counts the snapshots it asks the language agents for with the proxy kernel's
     * collector, which the kernel hands each snapshot an agent completes: a completed snapshot holds no place, so
     * the proxy goes on taking snapshots, interval after interval.
     */
    @Test
    public void theProxysCollectorKeepsTakingSnapshotsThatAgentsComplete() {
        final PythonProxyConfig kernel = new PythonProxyConfig();
        final SnapshotCountTracker collector = kernel.createCallStackCollector(null, null, null, false);
        final TransactionContext transaction = new TransactionContext3(new TransactionInfo(9L));
        // Each round records a snapshot, completes it and runs the collector. If completed
        // snapshots kept their place, the limit of 10 would stop this at the 11th round.
        for (int snapshot = 0; snapshot < 20; snapshot++) {
            assertTrue(collector.canSnapshot(transaction));
            collector.recordSnapshot(transaction);
            kernel.attachCallStackFrame(collector, transaction);
            ((CallStackCollector) collector).run();
        }
    }

    /**
     * The proxy's collector takes as many snapshots an interval as the agent's snapshot settings allow, as the
     * Java agent's samplers do, with at most its limit of them (10) in flight: an 11th waits until an agent
     * completes one.
     */
    @Test
    public void theProxysCollectorTakesAsManySnapshotsAsTheSettingsAllow() {
        // The weight is static. It is raised to 30 so one interval allows 30 snapshots, and it is
        // restored in finally.
        final int weight = SnapshotService2.snapshotWeight;
        SnapshotService2.snapshotWeight = 30;
        try {
            final PythonProxyConfig kernel = new PythonProxyConfig();
            final SnapshotCountTracker collector = kernel.createCallStackCollector(null, null, null, false);
            final TransactionContext transaction = new TransactionContext3(new TransactionInfo(9L));
            for (int snapshot = 0; snapshot < 30; snapshot++) {
                // From the 11th on, the collector is full; completing one frees a place, so the
                // next canSnapshot passes.
                if (snapshot >= 10) {
                    assertFalse(collector.canTakeSnapshot());
                    kernel.attachCallStackFrame(collector, transaction);
                }
                assertTrue(collector.canSnapshot(transaction));
                collector.recordSnapshot(transaction);
            }
        } finally {
            SnapshotService2.snapshotWeight = weight;
        }
    }

    /**
     * A snapshot that a policy asks for while ten run (an on-demand one, recorded without the collector's check)
     * runs too: when an agent completes one of the eleven, ten still run and the collector takes no more.
     */
    @Test
    public void aSnapshotRecordedWhileTenRunKeepsTheCollectorFullUntilOneMoreCompletes() {
        final PythonProxyConfig kernel = new PythonProxyConfig();
        final SnapshotCountTracker collector = kernel.createCallStackCollector(null, null, null, false);
        final TransactionContext transaction = new TransactionContext3(new TransactionInfo(9L));
        // Eleven are recorded without the check, one over the limit of 10.
        for (int snapshot = 0; snapshot < 11; snapshot++) {
            collector.recordSnapshot(transaction);
        }
        // One completion leaves 10 in flight, which is still full. A second leaves 9, which gives
        // room.
        kernel.attachCallStackFrame(collector, transaction);
        assertFalse(collector.canTakeSnapshot());
        kernel.attachCallStackFrame(collector, transaction);
        assertTrue(collector.canTakeSnapshot());
    }

    /**
     * A diagnostic session takes its policy's number of snapshots a minute: that many in each check period, then
     * none until the next check opens it again.
     */
    @Test
    public void aDiagnosticSessionTakesItsPolicysSnapshotsAMinute() {
        final SnapshotSessions sessions = new SnapshotSessions(null);
        final SnapshotManager manager = new SnapshotManager(sessions, new CountingRequestCounter(RequestCounter$Type.DIAGNOSTIC));
        final SnapshotSettings settings = new SnapshotSettings(10, 5, 0, 0);
        // With a threshold of 3, three snapshots are taken in each check period.
        settings.setThreshold(3);
        sessions.startSnapshot(SnapshotPolicy.SLOW_DIAGNOSTIC_SESSION, new TransactionInfo(7L), "slow", settings, "s1");
        for (int snapshot = 0; snapshot < 3; snapshot++) {
            assertTrue(manager.resolve(null, 7L).isSnapshotRequired());
        }
        assertFalse(manager.resolve(null, 7L).isSnapshotRequired());
        // The check opens a new period, so snapshots are taken again.
        sessions.checkSnapshots();
        assertTrue(manager.resolve(null, 7L).isSnapshotRequired());
    }

    /**
     * A transaction called from an application that took a snapshot (the flag the proxy stores from the language
     * agent's BT info request before it asks for the transaction's snapshot) gets a cross-app snapshot.
     */
    @Test
    public void aTransactionCalledFromAnApplicationThatTookASnapshotTakesOne() {
        final TransactionMonitor monitor = TransactionMonitorService.getInstance();
        final SnapshotManager manager = new SnapshotManager(new SnapshotSessions(null),
                new CountingRequestCounter(RequestCounter$Type.DIAGNOSTIC));
        // Before the incoming flag is set, transaction 5 takes no snapshot.
        assertFalse(manager.resolve(null, 5L).isSnapshotRequired());
        // The cross-app settings are shared, so the flag is cleared in finally.
        monitor.getCrossAppSettings().setIncomingSnapshotEnabled(true);
        try {
            assertEquals(SnapshotPolicy.CROSS_APP_POLICY, manager.resolve(null, 5L).getPolicy());
        } finally {
            monitor.getCrossAppSettings().setIncomingSnapshotEnabled(false);
        }
    }

    /**
     * A segment held back while its errors wait for registration goes out at the send after, with its errors.
     */
    @Test
    public void aSegmentHeldBackForItsErrorsGoesOutWithThem() {
        // The error has id 7, an HTTP error code type and the summary "HTTP 500". Other methods
        // answer with their own name.
        final ErrorRecord error = (ErrorRecord) Proxy.newProxyInstance(ErrorRecord.class.getClassLoader(),
                new Class[]{ErrorRecord.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        final String name = method.getName();
                        return name.equals("getId") ? (Object) 7L : name.equals("getErrorType") ? ErrorType.HTTP_ERROR_CODE
                                : name.equals("getSummary") ? "HTTP 500" : name;
                    }
                });
        final SegmentBuilder builder = new SegmentBuilder(new RequestSegmentPopulator());
        final RequestSegmentData segment = new RequestSegmentData();
        segment.setSummary("slow");
        builder.deferSegment(segment, "c1", "slow", Collections.singletonList(error));
        // A deferred segment is not in the first send.
        assertTrue(builder.getPendingSegments().isEmpty());
        // It is in the send after that, with the error's summary added to its own.
        final List<RequestSegmentData> sent = builder.getPendingSegments();
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).getSummary(), sent.get(0).getSummary().contains("HTTP 500"));
    }
}
