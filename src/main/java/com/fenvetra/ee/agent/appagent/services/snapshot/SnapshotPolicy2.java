/*
 * Decides whether and how each monitored transaction gets a snapshot, then starts, finishes and
 * hands off the snapshot frames it creates. The constructor wires one pipeline: a segment
 * recorder, populator and submitter, a call-graph queue drained by a scheduled task, and an
 * ordered list of snapshot services registered with the config manager for live updates. The start
 * methods ask the sampler (a volatile SnapshotCountTracker) for permission, then try upstream or
 * slow-session requests, scheduled policies and finally the service list in order. A context that
 * got a frame from a start method must later pass through finishSnapshot, which returns the
 * sampler's count and completes the frame. Stall segments take a separate path through
 * populateSegment, which fills a RequestSegmentData and gives it to SnapshotService3.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.kernel.AgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigChangeListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigService;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.BasicCountTracker;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackConfig;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackConfigurer;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackSettings;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.ErrorSamplingCountTracker;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.SnapshotCountTracker;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ErrorTimeWindow;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.KernelListener;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionSummary;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.TierConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.TierConfigRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.IncomingHttpRequest;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.WebServiceContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.HttpSnapshotFilter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.RequestUrlDecorator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext5;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.agent.debug.AgentDebugEventSender;
import com.fenvetra.ee.agent.debug.events.AgentDebugSnapshotEvent;
import com.fenvetra.ee.agent.util.StackTraceCapture;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ProcessSnapshotData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestUserExperience;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotPolicy;
import com.fenvetra.ee.rest.controller.request.BTConfigurations;
import com.fenvetra.ee.rest.controller.request.ConfigRequest;
import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.instrument.Instrumentation;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SnapshotPolicy2 implements ConfigChangeListener, KernelListener {
    private static final Logger logger = Logger.getLogger(xorDecode(toXorChars("")));
    /**
     * Read path for resolution and policy lookup; always replaced by a fresh copy, never modified
     * in place, so a reader that copies the reference into a local can iterate without locking.
     */
    private volatile List<SnapshotService> services;
    /**
     * Master list that addService and removeService modify; it also serves as the lock that guards
     * rebuilding services.
     */
    private final List<SnapshotService> registeredServices;
    private final CallStackSettings callStackSettings;
    private final CallStackConfigurer callStackConfigurer;
    private final SnapshotManager snapshotManager;
    private final SnapshotService3 snapshotService3;
    private final RequestSegmentPopulator segmentPopulator;
    private final SegmentSubmitter dispatcher;
    private final CallGraphQueue snapshotQueue;
    /**
     * Volatile because setErrorSampling can swap in a tracker of the other kind while transactions
     * are running; each method calls the current instance.
     */
    private volatile SnapshotCountTracker sampler;
    /**
     * Read once into a local by each start method so that the settings chosen and the flag passed
     * to start always agree, even if setDeepCollection runs in between.
     */
    private volatile boolean deepCollection;
    /**
     * Fallback thread id and name for summaries when the kernel returns no thread for a context.
     */
    private final String hostName = AgentKernel.getInstance().getHostName();

    public SnapshotPolicy2(IConfigurationChannel configurationChannel, ConfigService configService, Map<String, String> config, HotspotTable invocationManager, String agentName, Instrumentation instrumentation, Scheduler scheduler, IConfigManager configManager, boolean errorSamplingEnabled, boolean deepCollection) {
        boolean flag = SnapshotResult.flag;
        // A missing or non-numeric trace level becomes 0 before it reaches CallStackSettings.
        int traceLevel = StringUtil.toIntOrDefault(config.get(encodedStrings[18]), 0);
        String includedPackageWhiteSpace = config.get(encodedStrings[20]);
        String excludedPackageWhiteSpace = config.get(encodedStrings[8]);
        String includedClassWhiteSpace = config.get(encodedStrings[7]);
        String excludedClassWhiteSpace = config.get(encodedStrings[16]);
        RequestSegmentRecorder segmentRecorder = new RequestSegmentRecorder(instrumentation);
        this.segmentPopulator = new RequestSegmentPopulator();
        this.dispatcher = new SegmentSubmitter(configurationChannel, segmentRecorder, configService.getServices().getRequestFactory(), this.segmentPopulator, new SegmentBuilder(this.segmentPopulator), TransactionMonitorService.getInstance());
        // The queue type is fixed here for this instance's lifetime: a plain queue when sampling
        // is off, a slotted sampler when it is on.
        this.snapshotQueue = !AgentConfig.isSamplingEnabled() ? new SnapshotQueue() : new SlottedSampler();
        // The call-graph task drains snapshotQueue; initial delay and period both equal the flush
        // interval, in seconds, so frames passed to submitSnapshot are processed only on this
        // schedule.
        scheduler.scheduleWithFixedDelay(new CallGraphTask(this, invocationManager, this.snapshotQueue), SnapshotService2.getFlushInterval(), SnapshotService2.getFlushInterval(), AgentTimeUnit.SECONDS);
        this.deepCollection = deepCollection;
        this.callStackSettings = new CallStackSettings(agentName, traceLevel);
        this.callStackConfigurer = new CallStackConfigurer(this.callStackSettings, includedPackageWhiteSpace, excludedPackageWhiteSpace, includedClassWhiteSpace, excludedClassWhiteSpace);
        this.snapshotService3 = new SnapshotService3(AgentConfiguration.getSnapshotUploadSettings(), this.dispatcher, new ProcessDataSource(configurationChannel, this.dispatcher, invocationManager.getProcessStats()));
        String currentPolicies = config.get(encodedStrings[13]);
        SnapshotPolicyService policyService = new SnapshotPolicyService(currentPolicies);
        configManager.registerConfigPropertyChangeListener(encodedStrings[19], encodedStrings[13], policyService);
        configManager.registerConfigDataChangeListener(encodedStrings[21], policyService);
        boolean useFastRuleMatching = Boolean.parseBoolean(config.get(encodedStrings[15]));
        RuleConfigHolder ruleConfigHolder = new RuleConfigHolder(useFastRuleMatching);
        configManager.registerConfigPropertyChangeListener(encodedStrings[19], encodedStrings[15], ruleConfigHolder);
        this.snapshotManager = new SnapshotManager(this.callStackSettings, configService, AgentConfiguration.getSnapshotCollectionSettings());
        configManager.registerConfigDataChangeListener(encodedStrings[9], this.callStackConfigurer);
        // The same keys read at construction are registered here, so later edits to the include
        // and exclude lists reach the configurer without a restart.
        String[] properties = new String[]{encodedStrings[7], encodedStrings[8], encodedStrings[20], encodedStrings[16], encodedStrings[17]};
        configManager.registerConfigPropertyChangeListener(encodedStrings[19], properties, this.callStackConfigurer);
        configManager.registerConfigDataChangeListener(encodedStrings[11], this);
        configManager.registerConfigPropertyChangeListener(encodedStrings[19], encodedStrings[14], this.snapshotService3);
        // List order is the order in which resolveResult, createFrame and getScheduledPolicy ask
        // the services, so the first service that matches decides the policy.
        ArrayList<SnapshotService> as = new ArrayList<>();
        as.add(new RequestCounterService());
        as.add(this.snapshotManager);
        as.add(ruleConfigHolder);
        as.add(policyService);
        as.add(new SnapshotScheduler(scheduler));
        as.add(new ChannelMonitor(configurationChannel, scheduler));
        as.add(new ProcessSnapshotCollector());
        as.add(new PassthroughService());
        this.services = as;
        // Separate copy so later registrations change registeredServices and then republish
        // services instead of altering the list readers may be iterating.
        this.registeredServices = new ArrayList<>(this.services);
        // The kernel builds the tracker; errorSamplingEnabled picks its kind, which
        // setErrorSampling later checks with instanceof.
        this.sampler = AgentKernel.getInstance().createSampler(scheduler, this.snapshotService3, configService.getSettings(), errorSamplingEnabled);
        if (logger.isDebugEnabled()) {
            logger.debug(encodedStrings[12] + (errorSamplingEnabled ? encodedStrings[3] : encodedStrings[1]) + encodedStrings[10]);
        }
        // The sampler must be running before any transaction reaches the start methods, which all
        // ask it for permission first.
        this.sampler.start();
        // Registers for onNotify, which sends the debug snapshot events.
        AgentKernel.getInstance().registerListener(this);
        if (flag) {
            AFastMethodInterceptor.toggleFlag = !AFastMethodInterceptor.toggleFlag;
        }
    }

    public CallStackSettings getCallStackSettings() {
        return this.callStackSettings;
    }

    public void fillNodeProperties(ConfigRequest configRequest) {
    }

    /**
     * Applies business transaction configurations to each service and passes snapshot rules to the
     * manager; any Throwable is logged as a warning, so a bad update never propagates to the
     * caller.
     */
    public void applyNodeProperties(ConfigRequest configRequest) {
        try {
            BTConfigurations config = configRequest.getBtConfigurations();
            if (config != null) {
                this.applyToServices(config);
            }
            // Null or empty rule maps are skipped, so an update without rules leaves the manager's
            // failure snapshot rules unchanged.
            Map snapshotMap = configRequest.getSnapshotRules();
            if (snapshotMap != null && snapshotMap.size() > 0) {
                this.snapshotManager.collectFailureSnapshots(snapshotMap);
            }
        }
        catch (Throwable e) {
            logger.warn(encodedStrings[40], e);
        }
    }

    /**
     * Reads the volatile list once, so a concurrent addService or removeService cannot change
     * which services receive this configuration partway through.
     */
    private void applyToServices(BTConfigurations config) {
        boolean flag = SnapshotResult.flag;
        List<SnapshotService> list = this.services;
        for (SnapshotService aList : list) {
            aList.applyConfigurations(config);
            if (flag) {
                break;
            }
        }
    }

    /**
     * Only asks the sampler; unlike the start methods it records nothing and leaves the context
     * untouched.
     */
    public boolean shouldSample(TransactionContext context) {
        return this.sampler.canSnapshot(context);
    }

    /**
     * A permitted context is counted on the sampler before it is flagged, so the count taken here
     * is the one finishSnapshot or onTransactionExit returns later.
     */
    public void onTransactionStart(TransactionContext context) {
        if (this.sampler.canSnapshot(context)) {
            this.sampler.recordSnapshot(context);
            context.setSnapshotStarted(true);
        } else {
            context.setSnapshotStarted(false);
        }
    }

    /**
     * Asks the services in list order and returns the first matched result, counting it on the
     * sampler; if none match it returns the shared NOT_MATCHED instance and counts nothing.
     */
    public SnapshotResult resolveResult(TransactionContext context) {
        boolean flag = SnapshotResult.flag;
        TransactionInfo transactionInfo = context.getTransactionInfo();
        // Resolution needs a registered transaction id; the check runs only when Java assertions
        // are enabled.
        assert transactionInfo.isRegistered() : encodedStrings[4];
        long businessTransactionId = transactionInfo.getId();
        for (SnapshotService aList : this.services) {
            SnapshotResult result = aList.resolve(context, businessTransactionId);
            if (result.isMatched()) {
                // A service that matched without naming a policy gets its own name recorded, so
                // callers always see which rule fired.
                if (result.getPolicyName() == null) {
                    result.setPolicyName(aList.getName());
                }
                this.sampler.recordSnapshot(context);
                return result;
            }
            if (flag) {
                break;
            }
        }
        if (logger.isDebugEnabled()) {
            logger.debug(encodedStrings[5]);
        }
        // Reached when no service matched, so nothing was counted on the sampler.
        return SnapshotResult.NOT_MATCHED;
    }

    public void onTransactionExit(TransactionContext context) {
        this.sampler.release(context);
    }

    /**
     * Runs only if the sampler allows; the label lets the requested and scheduled cases skip
     * service resolution, and only a frame that actually started is counted and kept on the
     * context.
     */
    public void startSnapshot(TransactionContext context, CallStackConfig callStackConfig) {
        boolean flag = SnapshotResult.flag;
        if (this.sampler.canSnapshot(context)) {
            boolean started = false;
            // a requested snapshot or a scheduled one ends the lookup; otherwise the services decide
            snapshot: {
                if (context.isSnapshotRequested()) {
                    started = this.startFlaggedSnapshot(context, callStackConfig);
                    if (!flag) {
                        break snapshot;
                    }
                }
                // A scheduled policy marks the context with the policy name and schedule id but
                // leaves started false, so the context ends with setSnapshotStarted(false) and no
                // frame.
                if (SnapshotService2.snapshotsEnabled && this.hasScheduledPolicy(context.getTransactionInfo().getId())) {
                    context.setScheduledSnapshot(true);
                    context.setScheduledPolicy(this.getScheduledPolicy(context.getTransactionInfo().getId()));
                    if (logger.isDebugEnabled()) {
                        logger.debug(encodedStrings[6] + context.toString());
                    }
                    context.setScheduleId(this.getScheduledPolicy(context.getTransactionInfo().getId()));
                    if (!flag) {
                        break snapshot;
                    }
                }
                // Null when no service matched, leaving started false.
                SnapshotProperties executionFrame = this.createFrame(context);
                if (executionFrame != null) {
                    // Picks deep or normal call-graph settings from one read of the field; the
                    // same value is also passed on as the deep-collection flag.
                    boolean deepCollection = this.deepCollection;
                    started = executionFrame.start(context, callStackConfig, deepCollection ? AgentConfiguration.getDeepCallGraphSettings() : AgentConfiguration.getCallGraphSettings(), AgentConfiguration.getExitCallSettings(), this.sampler, this.callStackSettings, deepCollection);
                    if (started) {
                        context.setSnapshot(executionFrame);
                    }
                }
            }
            // Counting only started frames keeps the sampler's tally in line with the release in
            // finishSnapshot, which only releases started, counted frames.
            if (started) {
                this.sampler.recordSnapshot(context);
            }
            context.setSnapshotStarted(started);
        } else {
            context.setSnapshotStarted(false);
        }
    }

    /**
     * Same decision order as startSnapshot minus the requested case, but the frame also receives
     * the invocation target and arguments from transactionContext, and the sampler is counted
     * right where the frame starts.
     */
    public void startSnapshotWithTransaction(TransactionContext context, TransactionContext5 transactionContext, CallStackConfig callStackConfig) {
        if (this.sampler.canSnapshot(context)) {
            boolean started = false;
            // When a scheduled policy applies the method returns after marking the context,
            // without creating a frame or setting the started flag.
            if (SnapshotService2.snapshotsEnabled && this.hasScheduledPolicy(context.getTransactionInfo().getId())) {
                context.setScheduledSnapshot(true);
                context.setScheduledPolicy(this.getScheduledPolicy(context.getTransactionInfo().getId()));
                if (logger.isDebugEnabled()) {
                    logger.debug(encodedStrings[6] + context.toString());
                }
                context.setScheduleId(this.getScheduledPolicy(context.getTransactionInfo().getId()));
                if (!SnapshotResult.flag) {
                    return;
                }
            }
            SnapshotProperties executionFrame = this.createFrame(context);
            if (executionFrame != null) {
                // One read of the volatile field picks the settings and the flag passed to start.
                boolean deepCollection = this.deepCollection;
                started = executionFrame.start(context, callStackConfig, deepCollection ? AgentConfiguration.getDeepCallGraphSettings() : AgentConfiguration.getCallGraphSettings(), AgentConfiguration.getExitCallSettings(), this.sampler, this.callStackSettings, transactionContext.getInvocationTarget(), transactionContext.getInvocationArgs(), deepCollection);
                if (started) {
                    context.setSnapshot(executionFrame);
                    this.sampler.recordSnapshot(context);
                }
            }
            context.setSnapshotStarted(started);
        } else {
            context.setSnapshotStarted(false);
        }
    }

    /**
     * Builds a frame for a snapshot requested from upstream or for an in-flight slow session; any
     * other request produces no frame and returns false, and counting on the sampler is left to
     * startSnapshot.
     */
    private boolean startFlaggedSnapshot(TransactionContext context, CallStackConfig callStackConfig) {
        SnapshotProperties executionFrame = null;
        boolean started = false;
        // The upstream check comes first, so a context that is both upstream-requested and a slow
        // session uses the fixed upstream policy name and carries no slow-session data.
        if (context.isSnapshotRequestedUpstream()) {
            executionFrame = context.createSnapshot(encodedStrings[30], null, this);
        } else if (context.isInflightSlowSession()) {
            String snapshotPolicyName = EnumUtils.nameOf(SnapshotPolicy.INFLIGHT_SLOW_SESSION, SnapshotPolicy.INFLIGHT_SLOW_SESSION);
            executionFrame = context.createSnapshot(snapshotPolicyName, context.getSlowSessionData(), this);
        }
        // A frame only replaces the context's snapshot if start reports success; a failed start
        // leaves the context as it was.
        if (executionFrame != null) {
            if (logger.isDebugEnabled()) {
                logger.debug(encodedStrings[29] + (context.isInflightSlowSession() ? encodedStrings[28] : "") + encodedStrings[27] + context + "");
            }
            boolean deepCollection = this.deepCollection;
            started = executionFrame.start(context, callStackConfig, deepCollection ? AgentConfiguration.getDeepCallGraphSettings() : AgentConfiguration.getCallGraphSettings(), AgentConfiguration.getExitCallSettings(), this.sampler, this.callStackSettings, deepCollection);
            if (started) {
                context.setSnapshot(executionFrame);
            }
        }
        return started;
    }

    /**
     * Returns a new, not yet started frame for the first matching service, or null if none
     * matched; unlike resolveResult it records nothing on the sampler.
     */
    private SnapshotProperties createFrame(TransactionContext context) {
        boolean flag = SnapshotResult.flag;
        TransactionInfo transactionInfo = context.getTransactionInfo();
        long businessTransactionId = transactionInfo.getId();
        List<SnapshotService> list = this.services;
        for (SnapshotService aList : list) {
            SnapshotResult result = aList.resolve(context, businessTransactionId);
            if (result.isMatched()) {
                // The policy name defaults to the service name and is overridden by the result's
                // own policy name when it has one.
                String policyName = EnumUtils.nameOfOther(aList.getName(), aList.getName());
                if (result.getPolicyName() != null) {
                    policyName = EnumUtils.nameOfOther(result.getPolicyName(), result.getPolicyName());
                }
                if (logger.isDebugEnabled()) {
                    logger.debug(encodedStrings[32] + context + encodedStrings[31] + aList.getName() + "");
                }
                // The result's policy data, session info and options are carried onto the frame,
                // so start can use them.
                SnapshotProperties executionFrame = context.createSnapshot(policyName, result.getPolicyData(), this);
                executionFrame.setSessionInfo(result.getSessionInfo());
                executionFrame.setOptions(result.getOptions());
                return executionFrame;
            }
            if (flag) {
                break;
            }
        }
        return null;
    }

    /**
     * Creates an error-sampling frame without asking the sampler, so it is limited only by the
     * existing-snapshot check and the error time window.
     */
    public void recordErrorSample(TransactionContext context, long startTimeMillis) {
        if (context.getSnapshot() != null) {
            return;
        }
        ErrorTimeWindow tw = ErrorTimeWindow.getInstance();
        // The window decides from the transaction's start time, not the current time, whether one
        // more error sample is allowed.
        if (!tw.allowsSample(startTimeMillis)) {
            return;
        }
        // The frame is marked started here but never goes through start, so the call-graph
        // settings used by the other paths are not applied to it.
        SnapshotProperties executionFrame = context.createSnapshot(EnumUtils.nameOf(SnapshotPolicy.ERROR_SAMPLING, SnapshotPolicy.ERROR_SAMPLING), null, this);
        context.setSnapshot(executionFrame);
        executionFrame.setStartTime(context.getTiming().now());
        context.setSnapshotStarted(true);
    }

    /**
     * Attaches a hotspot frame for the recorder when the sampler permits hotspots and the context
     * has no snapshot yet; an existing frame is never replaced.
     */
    public void startHotspotSnapshot(TransactionContext context, HotspotRecorder hotspotRecorder) {
        if (!this.sampler.isHotspotAllowed()) {
            return;
        }
        if (context.getSnapshot() != null) {
            return;
        }
        long businessTransactionId = context.getTransactionInfo().getId();
        SnapshotProperties executionFrame = context.createSnapshot(EnumUtils.nameOf(SnapshotPolicy.HOTSPOT, SnapshotPolicy.HOTSPOT), null, this);
        context.setSnapshot(executionFrame);
        // A key already on the context is reused so the hotspot frame links to it; otherwise the
        // frame is marked scheduled and takes the manager's key for this transaction id.
        if (context.hasSnapshotKey()) {
            executionFrame.setSnapshotKey(context.getSnapshotKey());
            if (logger.isDebugEnabled()) {
                logger.debug(encodedStrings[35] + context.getSnapshotKey() + encodedStrings[34]);
                if (SnapshotResult.flag) {
                    executionFrame.setScheduled(true);
                    executionFrame.setSnapshotKey(this.snapshotManager.getSnapshotKey(businessTransactionId));
                }
            }
        } else {
            executionFrame.setScheduled(true);
            executionFrame.setSnapshotKey(this.snapshotManager.getSnapshotKey(businessTransactionId));
        }
        executionFrame.setStartTime(context.getTiming().now());
        // The context's exit-call tracker is both set and registered on the frame, so exit calls
        // made after this point are recorded in the hotspot snapshot.
        executionFrame.setExitCallTracker(context.getExitCallTracker());
        executionFrame.registerExitCallTracker(context.getExitCallTracker());
        executionFrame.setHotspotRecorder(hotspotRecorder);
        context.setSnapshotStarted(true);
        if (logger.isDebugEnabled()) {
            logger.debug(encodedStrings[33] + executionFrame.getRequestData().getRequestGUID() + encodedStrings[36]);
        }
    }

    /**
     * Safe to call more than once or on a context without a frame: a missing or already finished
     * frame returns at once.
     */
    public void finishSnapshot(TransactionContext context) {
        SnapshotProperties topFrame = context.getSnapshot();
        if (topFrame == null || topFrame.isFinished()) {
            return;
        }
        if (logger.isDebugEnabled()) {
            logger.debug(encodedStrings[38] + context + "");
        }
        try {
            // Errors are copied before the end time is set; if either step throws, the Throwable
            // is logged and the finally block still runs.
            if (context.hasErrors()) {
                topFrame.setErrorOccurred(true);
                topFrame.setErrors(context.getErrors());
            }
            topFrame.setEndTime(context.getTiming().now());
        }
        catch (Throwable e) {
            logger.error(encodedStrings[37], e);
        }
        finally {
            // Only a started and counted frame returns its count to the sampler, matching the
            // record calls made by the start paths.
            if (topFrame.isStarted()) {
                if (topFrame.isCounted()) {
                    this.sampler.release(context);
                }
            }
            // The kernel is notified and the frame completed even after a failure above, so a
            // frame is not left open.
            AgentKernel.getInstance().onSnapshotComplete(this.sampler, context);
            topFrame.complete();
        }
    }

    /**
     * Builds a stall segment from the given thread and deep-dive timings, with a summary from
     * createSummary, and hands it to SnapshotService3.
     */
    public void populateSegment(TransactionContext context, TransactionContext5 realContext, IConfigurationChannel configurationChannel, Thread requestThread, String pathToStall, int timeBeforeDeepDiveBegan, boolean isDeepDive, long startOfDeepDive, int timeSpentInDeepDive) {
        boolean flag = SnapshotResult.flag;
        TransactionInfo transactionInfo = context.getTransactionInfo();
        RequestSegmentData requestSegmentData = new RequestSegmentData();
        requestSegmentData.setServerStartTime(configurationChannel.getSkewHandler().a(startOfDeepDive));
        requestSegmentData.setTimeTakenInMilliSecs(timeSpentInDeepDive);
        requestSegmentData.setUserExperience(EnumUtils.nameOfOther(RequestUserExperience.STALL, RequestUserExperience.STALL));
        requestSegmentData.setLocalStartTime(context.getTiming().getTime());
        requestSegmentData.setRequestGUID(context.getRequestGUID());
        requestSegmentData.setDelayedDeepDiveOffSet(timeBeforeDeepDiveBegan);
        requestSegmentData.setBusinessTransactionId(transactionInfo.getId());
        // A stack dump of the request thread is captured only for a deep dive; other stall
        // segments carry just the thread id, name and summary.
        if (isDeepDive) {
            requestSegmentData.setStallDump(StackTraceCapture.captureStack(requestThread));
        }
        requestSegmentData.setThreadID(StackTraceCapture.getThreadId(requestThread));
        requestSegmentData.setThreadName(StackTraceCapture.getThreadName(requestThread));
        requestSegmentData.setSummary(pathToStall);
        // Exit calls start as the empty array and are replaced with the context's exit calls only
        // after the populator has run.
        requestSegmentData.setSnapshotExitCalls(SnapshotExitCall.EMPTY);
        requestSegmentData.setApplicationComponentId(configurationChannel.getComponentID());
        requestSegmentData.setApplicationComponentNodeId(configurationChannel.getNodeID());
        List backendRules = context.getCallChain();
        // An empty call chain marks this node as the first in the chain; otherwise the chain is
        // built from the context's backend rules.
        if (backendRules.isEmpty()) {
            requestSegmentData.setFirstInChain(true);
            if (flag) {
                requestSegmentData.setCallChain(BackendRule.buildChain(backendRules));
            }
        } else {
            requestSegmentData.setCallChain(BackendRule.buildChain(backendRules));
        }
        // The user experience is forced to STALL here, whether or not the context holds a stall
        // event.
        TransactionSummary summary = this.createSummary(context, transactionInfo, realContext);
        summary.setUserExperience(RequestUserExperience.STALL);
        this.segmentPopulator.populateSegment(requestSegmentData, summary, TransactionMonitorService.getInstance());
        requestSegmentData.setSnapshotExitCalls(CollectionUtil.toArray(context.getExitCalls(), SnapshotExitCall.EMPTY));
        Map businessData = context.getBusinessData();
        // An empty business data map becomes the shared empty array instead of a converted map.
        if (businessData.size() == 0) {
            requestSegmentData.setBusinessData(NameValuePair.EMPTY_NAME_VALUE_PAIR_ARRAY);
            if (flag) {
                requestSegmentData.setBusinessData(NameValuePair.convertMap(businessData));
            }
        } else {
            requestSegmentData.setBusinessData(NameValuePair.convertMap(businessData));
        }
        // The finished segment goes to SnapshotService3, which collects segments for upload.
        this.snapshotService3.collectSegment(requestSegmentData);
        if (AFastMethodInterceptor.toggleFlag) {
            SnapshotResult.flag = !flag;
        }
    }

    /**
     * The thread id and name come from the kernel's thread for the context; when it returns null,
     * both fall back to the host name.
     */
    private TransactionSummary createSummary(TransactionContext context, TransactionInfo transactionInfo, TransactionContext5 realContext) {
        TransactionSummary summary = new TransactionSummary(transactionInfo, context.getRequestGUID(), context.getSequenceInfo());
        this.fillInterceptors(context, realContext, transactionInfo, summary);
        summary.setEntryPoint(context.getEntryPoint());
        summary.setStartTime(context.getTiming().getTime());
        Thread currentThread = AgentKernel.getInstance().getThread(context);
        String id = this.hostName;
        String name = this.hostName;
        if (currentThread != null) {
            id = Long.toString(StackTraceCapture.getThreadId(currentThread));
            name = StackTraceCapture.getThreadName(currentThread);
        }
        summary.setThreadId(id);
        summary.setThreadName(name);
        summary.setCorrelation(context.getCorrelation());
        summary.setUpstreamSnapshot(context.isSnapshotRequestedUpstream());
        summary.setSegmentInfo(context.getSegmentInfo());
        // A context that holds a stall event is reported with STALL user experience.
        if (context.getStallEvent() != null) {
            summary.setUserExperience(RequestUserExperience.STALL);
        }
        return summary;
    }

    /**
     * Adds an HTTP filter, and a URL decorator for web-service contexts, to the summary; any
     * Throwable is logged as a warning, leaving the summary without the parts not yet set.
     */
    private void fillInterceptors(TransactionContext context, TransactionContext5 realContext, TransactionInfo transactionInfo, TransactionSummary txSummary) {
        List interceptorList = new ArrayList();
        try {
            InterceptorState handler;
            TierConfigRegistry configListener = TransactionMonitorService.getConfigHolder().getTierConfigRegistry();
            // Without a tier registry no interceptor list is set, but business data is still
            // copied below.
            if (configListener != null) {
                TierConfig tier = configListener.getTierConfig(transactionInfo.getEntryPointType());
                HttpSnapshotFilter httpHandler = HttpSnapshotFilter.DEFAULT;
                // Without a real context the shared default filter is used, so the list always
                // gets one HTTP entry when the registry exists.
                if (realContext != null) {
                    IncomingHttpRequest httpRequest = realContext.getHttpRequest();
                    httpHandler = new HttpSnapshotFilter(TransactionMonitorService.getInstance(), context, tier.getHttpSettings(), httpRequest, realContext.getHttpResponse());
                }
                interceptorList.add(httpHandler);
                // The decorator is added only when the context's interceptor state is a
                // WebServiceContext; any other state, or none, adds nothing.
                if (context != null && (handler = context.getInterceptorState()) != null && handler instanceof WebServiceContext) {
                    RequestUrlDecorator urlDecorator = new RequestUrlDecorator((WebServiceContext)handler);
                    interceptorList.add(urlDecorator);
                }
                txSummary.setInterceptors(interceptorList);
            }
            txSummary.setBusinessData(context.getBusinessData());
        }
        catch (Throwable e) {
            logger.warn(encodedStrings[39], e);
        }
    }

    /**
     * Pausing is delegated to whichever sampler is current at the time of the call.
     */
    public void setPaused(boolean paused) {
        this.sampler.setPaused(paused);
    }

    /**
     * Collection stops before the sampler, so nothing new is gathered while its counters shut
     * down.
     */
    public void shutdown() {
        this.snapshotService3.stopCollecting();
        this.sampler.stop();
    }

    /**
     * Only collection restarts here; the sampler was already started by the constructor.
     */
    public void start() {
        this.snapshotService3.startCollecting();
    }

    /**
     * The kernel's hooks fired: the debug listeners get the snapshot state of the current transaction.
     */
    public void onNotify() {
        sendDebugSnapshotEvents();
    }

    /**
     * Does nothing unless some debug listener is registered; failures are logged, never thrown.
     */
    public void sendDebugSnapshotEvents() {
        if (AgentDebugEventSender.hasSnapshotListeners) {
            try {
                TransactionContext context = TransactionMonitorService.getInstance().getCurrentContext();
                if (context != null) {
                    SnapshotProperties executionFrame = context.getSnapshot();
                    if (executionFrame != null) {
                        // A context with a frame reports its policy name and call-graph level.
                        AgentDebugEventSender.getInstance().onEvent(new AgentDebugSnapshotEvent(encodedStrings[25], this.sampler.toString(), context.isSnapshotRequested() ? encodedStrings[23] : encodedStrings[26], context.getRequestGUID(), executionFrame.getPolicyName(), context.getTransactionInfo().getName(), executionFrame.getCallGraphLevel()));
                        if (!SnapshotResult.flag) {
                            return;
                        }
                    }
                    // A context without a frame reports the same fields, with the policy name and
                    // call-graph level null.
                    AgentDebugEventSender.getInstance().onEvent(new AgentDebugSnapshotEvent(encodedStrings[24], this.sampler.toString(), context.isSnapshotRequested() ? encodedStrings[23] : encodedStrings[26], context.getRequestGUID(), null, context.getTransactionInfo().getName(), null));
                }
            }
            catch (Throwable t) {
                logger.error(t.toString(), t);
            }
        }
    }

    /**
     * Frames wait in the queue until the scheduled call-graph task drains it.
     */
    public void submitSnapshot(SnapshotProperties rootFrame) {
        this.snapshotQueue.offer(rootFrame);
    }

    /**
     * Process snapshots go directly to SnapshotService3 rather than through the call-graph queue.
     */
    public void submitProcessSnapshot(ProcessSnapshotData processSnapshotData) {
        this.snapshotService3.collectProcess(processSnapshotData);
    }

    /**
     * Releases the snapshot that was decided for a transaction that a language agent did not report.
     */
    public void completeSnapshot(boolean originating) {
        this.sampler.recordExit(originating);
    }

    /**
     * Applies to the current sampler only; a sampler created later by setErrorSampling does not
     * get this value from here.
     */
    public void setInterval(int duration) {
        this.sampler.setInterval(duration);
    }

    public void setEnabled(boolean isEnabled) {
        this.sampler.setEnabled(isEnabled);
    }

    /**
     * Swaps the sampler only when its kind disagrees with the request, for example true while a
     * BasicCountTracker is active; the replacement is started before use.
     */
    public void setErrorSampling(boolean errorSampling) {
        if (errorSampling && this.sampler instanceof BasicCountTracker || !errorSampling && this.sampler instanceof ErrorSamplingCountTracker) {
            this.sampler = this.sampler.toggleErrorSampling();
            this.sampler.start();
            logger.info(encodedStrings[2] + (errorSampling ? encodedStrings[3] : encodedStrings[1]) + encodedStrings[0]);
        }
    }

    /**
     * Unchanged values are ignored, so only real switches are logged; the new value takes effect
     * at the next snapshot start.
     */
    public void setDeepCollection(boolean on) {
        if (on != this.deepCollection) {
            this.deepCollection = on;
            logger.info(encodedStrings[22] + on);
        }
    }

    /**
     * Appends under the lock and republishes a fresh copy, so a new service is consulted after all
     * existing ones, on later calls.
     */
    public void addService(SnapshotService snapshotService) {
        Object object = this.registeredServices;
        synchronized (object) {
            this.registeredServices.add(snapshotService);
            this.services = new ArrayList<SnapshotService>(this.registeredServices);
        }
    }

    /**
     * A service that is not registered leaves the list unchanged, but a fresh copy is still
     * published.
     */
    public void removeService(SnapshotService snapshotService) {
        Object object = this.registeredServices;
        synchronized (object) {
            this.registeredServices.remove(snapshotService);
            this.services = new ArrayList<SnapshotService>(this.registeredServices);
        }
    }

    /**
     * True exactly when getScheduledPolicy finds a name for this transaction id.
     */
    public boolean hasScheduledPolicy(long businessTransactionId) {
        return this.getScheduledPolicy(businessTransactionId) != null;
    }

    /**
     * Walks the services in list order, asking a SnapshotManager for its snapshot key and a
     * SnapshotPolicyService for its policy name; services of any other type give nothing.
     */
    public String getScheduledPolicy(long businessTransactionId) {
        boolean flag = SnapshotResult.flag;
        String scheduledPolicy = null;
        List<SnapshotService> list = this.services;
        for (SnapshotService aList : list) {
            lookup: {
                // In the constructor's order the manager comes before the policy service, so a
                // manager key takes precedence over a policy name.
                if (aList instanceof SnapshotManager) {
                    scheduledPolicy = ((SnapshotManager)aList).getSnapshotKey(businessTransactionId);
                    if (!flag) {
                        break lookup;
                    }
                }
                if (aList instanceof SnapshotPolicyService) {
                    scheduledPolicy = ((SnapshotPolicyService)aList).getNameFor(businessTransactionId);
                }
            }
            // stops at the first service that knows a policy
            if (scheduledPolicy != null && !flag || flag) {
                break;
            }
        }
        return scheduledPolicy;
    }

    /**
     * Advances SnapshotService3 by one tick.
     */
    public void flush() {
        this.snapshotService3.tick();
    }

    /**
     * Returns the submitter's result for this frame.
     */
    public boolean dispatchSnapshot(SnapshotProperties pojoRequestSegment) {
        return this.dispatcher.submitRequest(pojoRequestSegment);
    }

    /**
     * Logs, when debugging, how many snapshots the call graph task dropped, with the sampler's counts.
     */
    public void reportDropped(int dropped) {
        if (dropped > 0 && logger.isDebugEnabled()) {
            logger.debug(dropped + this.sampler.toString());
        }
    }

    // XOR-decodes the characters with a repeating five-value key
    private static String xorDecode(char[] array) {
        // Rewrites the given array in place and returns its interned string, so the caller's array
        // no longer holds the input.
        int keyChar;
        int n3 = array.length;
        for (int i = 0; i < n3; ++i) {
            keyChar = 0;
            switch (i % 5) {
                case 1: {
                    keyChar = 91;
                    break;
                }
                case 0: {
                    keyChar = 88;
                    break;
                }
                case 2: {
                    keyChar = 37;
                    break;
                }
                case 3: {
                    keyChar = 26;
                    break;
                }
                default: {
                    keyChar = 89;
                }
            }
            array[i] = (char)(array[i] ^ (char)keyChar);
        }
        return new String(array).intern();
    }

    /**
     * Returns the string's characters; a one-character string is XORed once here before xorDecode
     * applies its own key.
     */
    private static char[] toXorChars(String string) {
        char[] array = string.toCharArray();
        if (array.length == 1) {
            char[] cArray = array;
            cArray[0] = (char)(cArray[0] ^ 89);
        }
        return array;
    }

	/**
	 * Built at class initialization; the constructor and the log calls read entries by index, as
	 * config keys, listener channel names and log text, so entries must keep their positions.
	 */
	private static final String[] encodedStrings = {
	        xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
	        xorDecode(toXorChars("")), xorDecode(toXorChars("")),
	        xorDecode(toXorChars("")),
	        xorDecode(toXorChars("")), xorDecode(toXorChars("")),
	        xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
	        xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
	        xorDecode(toXorChars("")), xorDecode(toXorChars("")),
	        xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
	        xorDecode(toXorChars("")), xorDecode(toXorChars("")),
	        xorDecode(toXorChars("")),
	        xorDecode(toXorChars("")), xorDecode(toXorChars("")),
	        xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
	        xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
	        xorDecode(toXorChars("")), xorDecode(toXorChars("")),
	        xorDecode(toXorChars("")),
	        xorDecode(toXorChars("")), xorDecode(toXorChars("")),
	        xorDecode(toXorChars("")), xorDecode(toXorChars("")),
	        xorDecode(toXorChars("")), xorDecode(toXorChars("")),
	        xorDecode(toXorChars("")), xorDecode(toXorChars("")) };
}
