package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.AppAgentMetricsService;
import com.fenvetra.ee.agent.appagent.kernel.ControllerRequestSender;
import com.fenvetra.ee.agent.appagent.kernel.KernelHolder;
import com.fenvetra.ee.agent.appagent.kernel.PojoDefaultKernel;
import com.fenvetra.ee.agent.appagent.kernel.config.ConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotProperties;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CustomAsyncExitCallMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.EntryPointHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.PhpWebTransactionDefinition;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.AbstractExitCallHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCache;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCorrelator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.TransactionLimits;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BTPerformanceCounterType;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BusinessTransactionMetrics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorRegistrationProcessor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorRuleRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorReportWrapper;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.StringErrorKey;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.PhpErrorDetails;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.TaggedException;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitCallDetailMetric;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitCallMetricsService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.PojoTransactionProvider;
import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregation;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.SumAggregator;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.agent.configuration.ConfigException;
import com.fenvetra.ee.controller.api.dto.ErrorConfiguration;
import com.fenvetra.ee.controller.api.dto.ErrorRedirectPage;
import com.fenvetra.ee.controller.api.dto.HttpErrorReturnCode;
import com.fenvetra.ee.agent.util.BackendRef;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.NodeResolutionInfo;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestUserExperience;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BTRequestThresholds;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.RequestThreshold;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MatchPointDiscoveryConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.ee.rest.controller.request.ExcludedBT;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.javaspecific.SizedList;
import org.junit.BeforeClass;
import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The agent API's transaction demarcator, as TransactionMonitorService sets it up on the service's monitor: a
 * transaction begun by name discovers its business transaction, a candidate in the monitor's registry.
 */
public class TransactionMonitorAgentTest {

    private static IConfigManager configManager;
    private static TransactionMonitor monitor;
    private static TransactionMonitorAgent demarcator;

    @BeforeClass
    public static void initializeMonitor() throws Exception {
        final String dir = Files.createTempDirectory("tm").toString();
        AgentConfigFacade.init(null);
        configManager = createConfigManager(dir);
        final AgentServices agentServices = new AgentServices(
                new ControllerRequestSender(configManager.getIConfigChannel()), configManager.getIConfigChannel(),
                KernelHolder.getKernel());
        monitor = TransactionMonitorService.getTransactionMonitor();
        monitor.initialize(null, new AppAgentMetricsService(configManager, agentServices), agentServices,
                snapshotService(), configManager, null, AgentConfigFacade.getExecutor());
        demarcator = new TransactionMonitorAgent(configManager, AgentConfigFacade.getExecutor(), 0, 0);
    }

    @Test
    public void aProxiedEntryPointKeepsTheMatchPointConfigTheDiscoveryServiceHandsIt() {
        final EntryPointHandler handler = new PhpWebTransactionDefinition();
        final TransactionMatchPointConfig config = new TransactionMatchPointConfig(true, null,
                new HashSet<CustomMatchPointDefinition>());
        handler.applyMatchPointConfig(config);
        assertSame(config, handler.getTransactionMatchPointConfig());
    }

    @Test
    public void aHandlerIsEnabledByAConfigWithDiscoveryOnAndDisabledByADisabledOne() {
        final PhpWebTransactionDefinition handler = new PhpWebTransactionDefinition();
        handler.applyMatchPointConfig(new TransactionMatchPointConfig(true, new MatchPointDiscoveryConfig(true, null,
                null), new HashSet<CustomMatchPointDefinition>()));
        handler.updateTransactionState();
        assertTrue(handler.isEnabled());

        handler.applyMatchPointConfig(new TransactionMatchPointConfig(false, null,
                new HashSet<CustomMatchPointDefinition>()));
        handler.updateTransactionState();
        assertFalse(handler.isEnabled());
    }

    @Test
    public void beginningATransactionDiscoversItsBusinessTransaction() {
        final TransactionRegistry registry = monitor.getBusinessTransactionService();
        final int pending = registry.getPendingCount();
        demarcator.beginOriginatingTransactionAndAddCurrentThread("checkout", null);

        registry.promoteCandidate(key("checkout"));
        assertEquals(pending + 1, registry.getPendingCount());
    }

    @Test
    public void noBusinessTransactionIsDiscoveredPastTheLimit() {
        final TransactionRegistry registry = monitor.getBusinessTransactionService();
        final int pending = registry.getPendingCount();
        final int limit = monitor.maxEntryPoints.getValue();
        monitor.maxEntryPoints.setValue(registry.getTransactionCount() + pending);
        try {
            demarcator.beginOriginatingTransactionAndAddCurrentThread("payment", null);
        } finally {
            monitor.maxEntryPoints.setValue(limit);
        }

        registry.promoteCandidate(key("payment"));
        assertEquals(pending, registry.getPendingCount());
    }

    // As the proxy resolves a language agent's business transaction that a custom rule names (AgentProxyService
    // getTransaction): it awaits registration, under a match rule that takes the rule's id.
    @Test
    public void aTransactionNamedByACustomRuleAwaitsRegistration() {
        final TransactionRegistry registry = monitor.getBusinessTransactionService();
        final int pending = registry.getPendingCount();
        final TransactionInfo info = new PojoTransactionProvider(monitor).resolveTransaction("refunds", null, false);

        assertEquals(pending + 1, registry.getPendingCount());
        assertNotNull(info.getMatchCriteria().getMatchRule());
    }

    // As the proxy finds the registered transaction that continues another tier's (AgentProxyService
    // getRemoteRegisteredTransaction): each request's correlation gives the chain of calls anew.
    @Test
    public void aContinuingTransactionIsFoundByItsChainOfCalls() {
        final TransactionRegistry registry = monitor.getBusinessTransactionService();
        final TransactionInfo continued = new TransactionInfo(9L);
        registry.getTransactionsByParams().put(new BackendRuleKey(9L, chain()), continued);

        assertSame(continued, registry.getTransactionByParams(9L, chain()));
    }

    // As the proxy takes the correlation of a language agent's transaction that continues another tier's
    // (AgentProxyService.getRemoteRegisteredTransaction, on its BT details): its component links name no exit call.
    @Test
    public void theCorrelationOfAContinuingTransactionIsTaken() {
        monitor.pushCorrelation(chain());
    }

    // A transaction that makes an exit call keeps the header built for it (TransactionLimits.buildHeaderInternal,
    // which then asks whether the transaction is a remote request): it stays one that originated here.
    @Test
    public void aTransactionThatCallsOutStillOriginatesHere() {
        final TransactionContext originating = new TransactionContext3(new TransactionInfo(9L));
        ExitCallCorrelator.buildHeaderForExit(originating, TransactionExitPointType.HTTP, "get", false);

        assertNotNull(originating.getHeaderInfo());
        assertFalse(originating.isContinuing());
    }

    // As the exit call interceptors put the header on a call (JdkHttpUrlConnectionInterceptor, JmsExitCallInterceptor:
    // addCorrelationValue with the transaction's correlation value): a transaction that originated here sends one too.
    @Test
    public void anOriginatingTransactionsExitCallCarriesAHeader() {
        final TransactionContext originating = new TransactionContext3(new TransactionInfo(9L));
        originating.setExitCallInfo(new ExitCallInfo2(new CustomAsyncExitCallMonitor()));

        assertFalse(ExitCallCorrelator.emptyHeader().equals(
                ExitCallCorrelator.addCorrelationValue(originating, originating.getCorrelationValue())));
    }

    // As an exit call monitor handles a transaction's calls (AbstractExitCallMonitor: a new call is set on the
    // transaction and numbered at its start, its header takes the index, its snapshot call the counter again):
    // one call keeps one number, and the next call takes the next one.
    @Test
    public void anExitCallKeepsOneSequenceNumber() {
        final TransactionContext tx = new TransactionContext3(new TransactionInfo(9L));
        tx.setExitCallInfo(new ExitCallInfo2(new CustomAsyncExitCallMonitor()));
        final int started = tx.getSequenceCounter();

        assertEquals(started, tx.getSequenceIndex());
        assertEquals(started, tx.getSequenceCounter());
        tx.setExitCallInfo(null);
        tx.setExitCallInfo(new ExitCallInfo2(new CustomAsyncExitCallMonitor()));
        assertEquals(started + 1, tx.getSequenceCounter());
    }

    // As the agent continues a transaction that another tier's correlation names (TransactionLimits
    // processIncomingHeader): the headers of its own exit calls carry that chain of calls on (addMatchCriteria).
    @Test
    public void aContinuingTransactionCarriesItsChainOfCallsOn() {
        monitor.getBusinessTransactionService().getTransactionsByParams().put(new BackendRuleKey(11L, chain()),
                new TransactionInfo(11L));
        final List<String> none = Collections.emptyList();
        final TransactionContext continuing = monitor.createTransactionContext(Collections.singletonList("11"), none,
                none, none, none, none, BusinessTransactionType.POJO, TransactionEntryPointType.POJO, chain());

        assertEquals(chain(), continuing.getBackendRules());
    }

    // As the agent continues a transaction whose caller took a snapshot (TransactionCallHelper.startPojoTransaction
    // forces it): its own snapshot starts with it (SnapshotPolicy2.startFlaggedSnapshot), before any exit call.
    @Test
    public void aContinuingTransactionWhoseCallerTookASnapshotTakesOne() {
        final TransactionContext continuing = new TransactionContext3(new TransactionInfo(9L));
        continuing.setCorrelated(true);
        continuing.setForceSnapshot(true);

        assertTrue(continuing.isSnapshotRequestedUpstream());
    }

    // As the proxy makes the context of a language agent's transaction (AgentProxyService.getCTC): one that comes
    // with another tier's correlation continues that tier's transaction, one without starts its own.
    @Test
    public void aTransactionCorrelatedWithAnotherTierContinuesIt() {
        final TransactionContext continuing = new TransactionContext3(new TransactionInfo(9L));
        continuing.setCorrelationLinks(chain());
        continuing.setCorrelated(true);
        final TransactionContext originating = new TransactionContext3(new TransactionInfo(9L));
        originating.setCorrelated(false);

        assertTrue(continuing.isContinuing());
        assertFalse(originating.isContinuing());
    }

    // As the proxy ends a transaction that a language agent reports (AgentProxyService.reportBTMetric); the metrics
    // are made as the kernel (which can't start) would make them, their counters by the business transaction's
    // registration.
    @Test
    public void aTransactionThatEndsRecordsItsCallAndResponseTime() throws Exception {
        final BusinessTransactionMetrics metrics = registered(new BusinessTransactionMetrics(
                monitor.getMetricService().getMetricProvider()));
        final TransactionContext ctc = new TransactionContext3(measured(7L, metrics));
        ctc.getCompletionListener().complete(ctc, null, 120);

        assertEquals(1L, ((SumAggregator) metrics.getCallsPerMin()).getSum());
        assertEquals(1, metrics.getAvgResponseTimeCount());
        assertEquals(120f, metrics.getAvgResponseTimeMax(), 0f);
    }

    // As the proxy ends a language agent's transaction of a business transaction the controller has not registered
    // yet (reportBTMetric on a pending one): it is rated, and nothing is counted, as it has no counters.
    @Test
    public void aTransactionOfAPendingBusinessTransactionEndsRatedAndUncounted() throws Exception {
        final BusinessTransactionMetrics metrics = new BusinessTransactionMetrics(
                monitor.getMetricService().getMetricProvider());
        final TransactionContext ctc = new TransactionContext3(measured(0L, metrics));
        ctc.getCompletionListener().complete(ctc, null, 90);

        assertEquals(ThresholdCompareResult$Result.BELOW_THRESHOLD, ctc.getResponseTimeInfo().getResult());
        assertNull(metrics.getCallsPerMin());
    }

    // As the proxy ends a transaction that a language agent reports as failed (BTMetrics.isError): it is counted
    // with its business transaction's errors.
    @Test
    public void aFailedTransactionThatEndsIsCountedWithTheErrors() throws Exception {
        final BusinessTransactionMetrics metrics = registered(new BusinessTransactionMetrics(
                monitor.getMetricService().getMetricProvider()));
        final TransactionContext ctc = new TransactionContext3(measured(10L, metrics));
        ctc.getCompletionListener().getErrorState().markError();
        ctc.getCompletionListener().complete(ctc, null, 80);

        assertEquals(1L, ((SumAggregator) metrics.getErrorsPerMin()).getSum());
    }

    // A transaction slower than its business transaction's slow threshold ends rated slow (the proxy's SLOW snapshot
    // trigger takes the verdict's message) and is counted with the slow requests.
    @Test
    public void aSlowTransactionEndsRatedAndCountedSlow() throws Exception {
        final RequestThreshold slow = new RequestThreshold();
        slow.setStaticThresholdInMillis(100);
        final BusinessTransactionMetrics metrics = registered(metricsWithSlowThreshold(slow));
        final TransactionContext ctc = new TransactionContext3(measured(9L, metrics));
        ctc.getCompletionListener().complete(ctc, null, 250);

        assertEquals(RequestUserExperience.SLOW, ctc.getStatus());
        assertEquals(ThresholdCompareResult$Result.SLOW, ctc.getResponseTimeInfo().getResult());
        assertEquals(1L, ((SumAggregator) metrics.getWarningSla()).getSum());
    }

    // As another agent continues a transaction on a thread of its own through the agent API (createRecord,
    // addThreadToTransaction), calls out from it, takes the thread out with an error and ends the transaction: its
    // call and error are counted, its external call with the backend's calls.
    @Test
    public void aTransactionEndedThroughTheAgentApiRecordsItsCallsAndItsExternalCall() throws Exception {
        final BusinessTransactionMetrics metrics = registered(new BusinessTransactionMetrics(
                monitor.getMetricService().getMetricProvider()));
        monitor.setCurrentContext(new TransactionContext3(measured(12L, metrics)));
        final ExitCallRecord record = demarcator.createRecord("order", null);
        monitor.clearCurrentContext();
        demarcator.addThreadToTransaction(record, "worker", null);
        final TransactionContext worker = monitor.getCurrentTransaction();
        demarcator.endExternalCall(true, demarcator.beginExternalCall((String) null, "stock", false));
        demarcator.removeCurrentThreadFromTransaction("worker", new IllegalStateException("sold out"));

        assertTrue(demarcator.endContinuingTransaction("worker"));
        assertEquals(1L, ((SumAggregator) metrics.getCallsPerMin()).getSum());
        assertEquals(1L, ((SumAggregator) metrics.getErrorsPerMin()).getSum());
        assertEquals(1L, ((SumAggregator) metrics.createMetrics("stock", TransactionExitPointType.CUSTOM,
                worker.getCallChain(), null, true, true).getCallAggregation()).getSum());
    }

    // As the agent API ends a transaction with the error of one of its threads (ExitCallParameter
    // endOriginatingWithError): the error, kept under the thread's id, keeps its message.
    @Test
    public void theErrorOfATransactionsThreadKeepsItsMessage() {
        final TransactionContext transaction = new TransactionContext3(new TransactionInfo(8L));
        transaction.getCompletionListener().getErrorDetails().addError(
                ErrorRuleRegistry.getErrorReport(new IllegalStateException("sold out"), null), "worker");

        assertTrue(transaction.getErrors().iterator().next().getMessage().contains("sold out"));
    }

    // As TransactionConfigHandler hands the controller's error configuration to the kernel (the Java agent's
    // default kernel; the proxy's kernels give theirs to the language agents): the node's error capture takes it.
    @Test
    public void theControllersErrorConfigurationReachesTheErrorCapture() {
        new PojoDefaultKernel().applyErrorConfiguration(new ErrorConfiguration() {
            @Override
            public HttpErrorReturnCode[] getHttpErrorReturnCodes() {
                return new HttpErrorReturnCode[] {new HttpErrorReturnCode()};
            }
        }, null);

        assertEquals(1, monitor.getErrorCaptureService().getHttpErrorCodes().length);
    }

    // A later error configuration without error pages drops the pages an earlier one set.
    @Test
    public void anErrorConfigurationWithoutErrorPagesDropsTheEarlierOnes() {
        new PojoDefaultKernel().applyErrorConfiguration(new ErrorConfiguration() {
            @Override
            public ErrorRedirectPage[] getErrorRedirectPages() {
                return new ErrorRedirectPage[] {new ErrorRedirectPage()};
            }
        }, null);
        new PojoDefaultKernel().applyErrorConfiguration(new ErrorConfiguration(), null);

        assertEquals(0, monitor.getErrorCaptureService().getErrorRedirectPages().length);
    }

    // As the proxy records an error that a language agent logged (ProxyErrorLogger): the error is one of the
    // thread's transaction's errors.
    @Test
    public void anErrorLoggedInATransactionIsOneOfItsErrors() {
        final TransactionContext transaction = new TransactionContext3(new TransactionInfo(8L));
        monitor.setCurrentContext(transaction);
        try {
            final ErrorRecord error = transaction.createErrorRecord("refund", "card declined", "ERROR");

            assertTrue(transaction.getErrors().contains(error));
        } finally {
            monitor.setCurrentContext(null);
        }
    }

    // As the proxy resolves a backend that a language agent reports and the controller has not resolved yet
    // (AgentProxyService.resolveBackend): it is handed to the backend caches once and then waits among the pending.
    @Test
    public void aNewBackendWaitsForItsResolution() {
        final ExitCallInfo call = new ExitCallInfo(TransactionExitPointType.DB, Collections.singletonMap("HOST", "db1"));
        final ExitCallHandler handler = AbstractExitCallHandler.getInstance();
        handler.createBackend(call, call.toString());

        assertTrue(handler.getPendingBackends().contains(call));
    }

    // As the proxy names a backend that a language agent reports by its exit call (AgentProxyService.resolveBackend)
    // once the controller resolved it to a backend id.
    @Test
    public void aResolvedBackendIsFoundByItsExitCall() {
        final Map<String, String> host = Collections.singletonMap("HOST", "db2");
        ((ExitCallCache) AbstractExitCallHandler.getExitCallRegistry()).registerResolution(42L, 0L,
                new NodeResolutionInfo(TransactionExitPointType.DB, null, NameValuePair.convertMap(host)), false);

        final ResolvedBackend backend = AbstractExitCallHandler.getInstance()
                .findUnregisteredBackend(new ExitCallInfo(TransactionExitPointType.DB, host));
        assertEquals("42", backend.getBackendKey());
    }

    // As the proxy handles a language agent's self re-resolution of a backend (AgentProxyService
    // processSelfBackendReResolution): the exit calls resolved to that backend are resolved anew.
    @Test
    public void aBackendReResolvedIsNoLongerResolved() {
        final ExitCallCache exitCalls = (ExitCallCache) monitor.getBusinessTransactionService().getExitCallRegistry();
        final int resolved = exitCalls.getResolvedCallsMap().size();
        exitCalls.registerResolution(43L, 0L, new NodeResolutionInfo(TransactionExitPointType.HTTP, null,
                new NameValuePair[] {new NameValuePair("host", "shop")}), false);
        assertEquals(resolved + 1, exitCalls.getResolvedCallsMap().size());

        monitor.reResolveBackend(43L);

        assertEquals(resolved, exitCalls.getResolvedCallsMap().size());
    }

    // As a request comes from another tier's backend that the agent does not know (AbstractTransactionDetector):
    // the registration cycle (TransactionRegistry.doReport) has it to send until the controller resolves it.
    @Test
    public void aBackendOfAnotherTierIsPendingUntilResolved() {
        final ExitCallCache exitCalls = new ExitCallCache(monitor, null);
        exitCalls.register(44L);
        exitCalls.markAsync(new BackendRef(44L));
        assertTrue(exitCalls.hasPendingChanges());

        exitCalls.markComponentResolved(44L);

        assertFalse(exitCalls.hasPendingChanges());
    }

    // As the proxy reports a language agent's calls to a backend (AgentProxyService.reportBackendExitCallMetrics):
    // the tier's metrics of the backend's exit calls count them.
    @Test
    public void aLanguageAgentsBackendCallsAreCountedInTheTiersExitCallMetrics() throws Exception {
        final ExitCallMetricsService exitCalls = monitor.getExitCallMetricsService();
        exitCalls.reportExitCall(null, TransactionExitPointType.DB, "DB", "db3", true, 12, false, true, 3, 0, 5, 20);

        assertEquals(3L, ((SumAggregator) exitCalls.joinedMetric(null, "db3", TransactionExitPointType.DB, null, "DB",
                true, true).getCallAggregation()).getSum());
    }

    // As the proxy reports a language agent's calls to a backend with their call time range: the backend's average
    // response time weighs each report by its calls (76 ms over 4 calls), not one value per report.
    @Test
    public void aLanguageAgentsBackendCallsWeighTheAverageResponseTimeByTheirCalls() throws Exception {
        final ExitCallMetricsService exitCalls = monitor.getExitCallMetricsService();
        exitCalls.reportExitCall(null, TransactionExitPointType.DB, "DB", "db4", true, 12, false, true, 3, 0, 5, 20);
        exitCalls.reportExitCall(null, TransactionExitPointType.DB, "DB", "db4", true, 40, false, true, 1, 0, 40, 40);

        final MetricAggregation responseTime = exitCalls.joinedMetric(null, "db4", TransactionExitPointType.DB, null,
                "DB", true, true).getValueAggregation();
        responseTime.snapshot();
        assertEquals(19L, responseTime.getValue());
    }

    // As the proxy reports a language agent's snapshot (RequestState.reportTransaction): the snapshot prepared at the
    // transaction's end stays open for the HTTP data and details the proxy adds before it submits the transaction.
    @Test
    public void aPreparedSnapshotStaysOpenForItsDetails() {
        final TransactionContext transaction = new TransactionContext3(new TransactionInfo(9L));
        final SnapshotProperties snapshot = transaction.createSnapshot("REQUIRED", null, null);
        transaction.setSnapshot(snapshot);
        TransactionMonitor.prepareSnapshot(transaction);

        assertFalse(snapshot.isFinished());
    }

    // As the proxy reports a language agent's snapshot (RequestState.reportTransaction): its process id and GUIDs are
    // the segment's transaction properties (SegmentSubmitter), none of the log messages that its summary takes in.
    @Test
    public void aLanguageAgentsProcessIdIsATransactionPropertyOfItsSnapshot() {
        final TransactionContext transaction = new TransactionContext3(new TransactionInfo(9L));
        final SnapshotProperties snapshot = transaction.createSnapshot("REQUIRED", null, null);
        snapshot.addDetail("ProcessID", "4242");

        assertEquals("4242", snapshot.getTransactionProperties().get("ProcessID"));
        assertEquals(0, snapshot.getLogMessageCount());
    }

    // As a snapshot policy starts a snapshot after its transaction began (SnapshotPolicy2's error and hotspot
    // snapshots) and the segment tells it (SegmentSubmitter): it began late, by the time between, on the clock.
    @Test
    public void aSnapshotStartedAfterItsTransactionIsDelayedByTheTimeBetween() {
        final TransactionContext3 transaction = new TransactionContext3(new TransactionInfo(9L));
        transaction.setStartTime(Clock.now() - 500L);
        final SnapshotProperties snapshot = transaction.createSnapshot("ERROR_SAMPLING", null, null);
        snapshot.setStartTime(transaction.getTiming().now());

        assertTrue(snapshot.isDelayedDeepDive());
        assertTrue(snapshot.getDelayedDeepDiveOffset() >= 500 && snapshot.getDelayedDeepDiveOffset() < 60000);
    }

    // As the proxy reports a language agent's snapshot (RequestState.reportTransaction), some time after it made its
    // transaction: the snapshot covers the transaction from its start, and is no delayed one (SegmentSubmitter).
    @Test
    public void aLanguageAgentsSnapshotIsNoDelayedOne() throws Exception {
        final TransactionContext transaction = new TransactionContext3(new TransactionInfo(9L));
        Thread.sleep(5L);
        final SnapshotProperties snapshot = transaction.createSnapshot("REQUIRED", null, null);

        assertFalse(snapshot.isDelayedDeepDive());
    }

    // As the proxy builds the language agents' blacklist (AgentConfigProxy.buildTransactionInfo): the monitor hands
    // the business transactions that the controller ignores, the registry the excluded ones.
    @Test
    public void theIgnoredBusinessTransactionsAreBlacklisted() {
        final TransactionRegistry registry = monitor.getBusinessTransactionService();
        registry.includeTransactions(Collections.singletonList(new BusinessTransaction(
                configManager.getIConfigChannel().getComponentID(), TransactionEntryPointType.PHP_WEB, 0L, "blocked")));
        try {
            assertTrue(monitor.getExcludedBTs().contains(new ExcludedBT("blocked", TransactionEntryPointType.PHP_WEB)));
        } finally {
            registry.includeTransactions(Collections.<BusinessTransaction>emptyList());
        }
    }

    // As the proxy reports a language agent's exception (AgentProxyService.processExceptionInfo): one of a kind the
    // controller registered already is queued with its id, which the registration cycle counts and raises events by.
    @Test
    public void anExceptionOfARegisteredKindIsReportedWithItsId() {
        final ErrorRegistrationProcessor processor = monitor.getErrorHandler().getProcessor();
        processor.register("PDOException", new StringErrorKey("PDOException"));
        processor.applyIds(Collections.singletonMap("PDOException", 42L));
        final ErrorRecord error = new ErrorReportWrapper(
                new PhpErrorDetails(new TaggedException("PDOException", null, "gone away", 1), null, 1));
        monitor.getErrorHandler().report(error);

        assertEquals(42L, error.getId());
    }

    // As the proxy reports the exceptions of a language agent's snapshot before it reports the snapshot
    // (AgentProxyService.processSnapshot): each is one of the thread's transaction's errors.
    @Test
    public void aReportedExceptionIsOneOfItsTransactionsErrors() {
        final TransactionContext transaction = new TransactionContext3(new TransactionInfo(8L));
        monitor.setCurrentContext(transaction);
        try {
            final ErrorRecord error = new ErrorReportWrapper(
                    new PhpErrorDetails(new TaggedException("LogicException", null, "bad state", 1), null, 1));
            monitor.getErrorHandler().report(error);

            assertTrue(transaction.getErrors().contains(error));
        } finally {
            monitor.setCurrentContext(null);
        }
    }

    // As the proxy answers a BT info request (AgentProxyService.processBTInfoRequest): a relative slow threshold
    // whose average has no data yet is none (-1), which the proxy doesn't send, not a threshold of 0 ms.
    @Test
    public void aRelativeSlowThresholdWithoutDataIsNone() {
        final RequestThreshold slow = new RequestThreshold();
        slow.setStandardDeviationThreshold(3);
        final BusinessTransactionMetrics metrics = metricsWithSlowThreshold(slow);
        final TransactionInfo transaction = measured(10L, metrics);

        assertEquals(-1, monitor.getThresholdService().getThresholds(transaction).getSlowThreshold());
    }

    // As a backend's resolution is checked while it was confirmed lately (ExitCallCache.isBackendTimedOut): it is
    // live, and no timeout is reported for it.
    @Test
    public void aBackendConfirmedLatelyIsNotReportedTimedOut() {
        final ExitCallCache exitCalls = new ExitCallCache(monitor, null);
        exitCalls.registerResolution(45L, 46L, new NodeResolutionInfo(TransactionExitPointType.DB, null,
                new NameValuePair[0]), false);

        assertFalse(exitCalls.isBackendTimedOut(new BackendRef(45L)));
        assertFalse(exitCalls.getBackendState(new BackendRef(45L)).isWarned());
    }

    // As a correlation header arrives while correlation is off in the configuration (processIncomingHeader): no
    // transaction is made from it. The header's names are hidden (empty), so its one value names a JMS call.
    @Test
    public void noTransactionIsMadeFromAHeaderWhileCorrelationIsOff() throws Exception {
        final Field enabled = TransactionMonitorService.class.getDeclaredField("correlationEnabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, false);
        try {
            assertFalse(TransactionLimits.processIncomingHeader("=JMS"));
        } finally {
            enabled.setBoolean(null, true);
        }
    }

    // As an exit call's detail metric is made on a thread whose pool holds none to reuse (ExitCallDetailMetric
    // create): it is the metric of the transaction given, as a reused one is.
    @Test
    public void aNewExitCallDetailMetricIsOfItsTransaction() {
        assertTrue(ExitCallDetailMetric.create(0L, "tx75", BTPerformanceCounterType.BT_TIME,
                TransactionExitPointType.DB, "db5", "calls", false, null, true).toString().contains("tx75"));
    }

    // The business transaction's metrics as the kernel makes them, with the slow threshold the controller set.
    private static BusinessTransactionMetrics metricsWithSlowThreshold(final RequestThreshold slow) {
        return new BusinessTransactionMetrics(monitor.getMetricService().getMetricProvider()) {
            @Override
            public BTRequestThresholds getBtRequestThresholds() {
                return new BTRequestThresholds() {
                    @Override
                    public RequestThreshold getStartingNodeSlowThreshold() {
                        return slow;
                    }
                };
            }
        };
    }

    // Registers the business transaction's counters as the registry does when the controller registered it
    // (setTransactionId); the kernel's own counter comes last and can't be made here, where the kernel can't load.
    private static BusinessTransactionMetrics registered(BusinessTransactionMetrics metrics) {
        try {
            metrics.setTransactionId(7L);
        } catch (LinkageError kernelLoaderCantLoad) {
        }
        return metrics;
    }

    private static TransactionInfo measured(long id, final BusinessTransactionMetrics metrics) {
        return new TransactionInfo(id) {
            @Override
            public BusinessTransactionMetrics getMetrics() {
                return metrics;
            }
        };
    }

    // The kernel's snapshot service, which starts with the kernel and so not here: it takes no snapshots.
    private static SnapshotContext snapshotService() {
        return (SnapshotContext) Proxy.newProxyInstance(SnapshotContext.class.getClassLoader(),
                new Class<?>[] {SnapshotContext.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        final Class<?> type = method.getReturnType();
                        return type == boolean.class ? Boolean.FALSE : type == int.class ? Integer.valueOf(0) : null;
                    }
                });
    }

    private static List<BackendRule> chain() {
        final List<BackendRule> chain = new SizedList<BackendRule>(1);
        chain.add(new BackendRule("3", "5", TransactionExitPointType.HTTP));
        return chain;
    }

    private static BusinessTransactionKey key(String name) {
        return new BusinessTransactionKey(name, TransactionEntryPointType.POJO,
                configManager.getIConfigChannel().getComponentID());
    }

    // The local node resolution is awaited for a few milliseconds only: the first tries may time out.
    private static IConfigManager createConfigManager(String dir) throws ConfigException {
        for (int i = 0; ; i++) {
            try {
                return ConfigManager.create(dir, dir, dir, null, AgentConfigFacade.getExecutor(), null, dir);
            } catch (ConfigException e) {
                if (i == 20) {
                    throw e;
                }
            }
        }
    }
}
