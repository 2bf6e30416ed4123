/*
 * Holds the monitoring state of the current transaction on one thread. It keeps the entry point
 * and current stage, a transaction name tied to a saved stage, a stack of service endpoints, match
 * results, correlation data, a reusable string buffer and helper objects created per class. Four
 * flags (enabled, sampled, detailed, traced) live as bits in a static map keyed by thread id, so
 * they outlive any one instance; the constructor copies them into fields, and each flag setter
 * updates the map and the field together. resetState, resetAll and clearContext clear
 * progressively more of this state, and resetMatchState clears only the servlet-match results.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.ConfigurationRegistry;
import com.fenvetra.ee.agent.appagent.services.ContextSource;
import com.fenvetra.ee.agent.appagent.services.RequestSettings;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CorrelationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.DataContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext5;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EUMContextApi;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EUMRequestContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.ContextFlag;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequest;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.Endpoint;
import com.fenvetra.ee.agent.util.ExtensionRegistry2;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.agent.util.RegistryFactory;
import com.fenvetra.ee.agent.util.StackTraceCapture;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;
import com.fenvetra.ee.util.collections.EndpointStack;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThreadTransactionState
        implements InvocationContext {

    /**
     * Message and logger-name strings filled once in the static block; index 5 names both loggers
     * below.
     */
    private static final String[] strings = new String[6];

    static {
        strings[0] = "".intern();
        strings[1] = "".intern();
        strings[2] = "".intern();
        strings[3] = "".intern();
        strings[4] = "".intern();
        strings[5] = "".intern();
    }

    private static final Logger LOG = Logger.getLogger(strings[5]);
    /**
     * The same logger name as LOG, wrapped as an AgentLogger so the extension registry can be
     * built with it.
     */
    private static final AgentLogger WRAPPED_LOGGER =
            new LoggerAdapter(Logger.getLogger(strings[5]));

    private static final int BUFFER_SIZE = 4 * 1024;
    /**
     * Each flag is a distinct bit (1, 2, 4, 8), so all four fit in one int; for example, sampled
     * plus traced is 2 | 8 = 10.
     */
    private static final int FLAG_ENABLED = 1;
    private static final int FLAG_SAMPLED = 2;
    private static final int FLAG_DETAILED = 4;
    private static final int FLAG_TRACED = 8;
    // Flag bits per thread, keyed by thread id
    private static final SafeMap<Long, ThreadFlags> threadStates = new SafeMap<Long, ThreadFlags>(50);

    private TransactionContext entryPoint = null;
    private TransactionContext currentStage = null;
    private boolean paused = false;
    private boolean servletMatched;
    /**
     * The snapshot getters and setters delegate to this breadcrumb; while it is null they do
     * nothing or return null or false.
     */
    private CrossAppBreadCrumb transactionData;
    private boolean reported;
    private boolean suppressed;
    private boolean ignored = false;
    private CorrelationInfo correlation;
    private final ExtensionRegistry2 extensionRegistry = RegistryFactory.create(WRAPPED_LOGGER);
    private final EUMContextApi eumContext = new EUMRequestContext();
    private String transactionName;
    private String primaryLabel;
    private String secondaryLabel;
    private DataContext dataContext;
    private final ContextFlag errorLog = new ContextFlag();
    /**
     * Stage id recorded by saveStage; when the current stage has this id and is left or cleared,
     * transactionName is dropped. resetState and naming set it back to 0.
     */
    private int savedStage;
    /**
     * The one cached buffer handed out by acquireStringBuilder; it is null while lent out.
     */
    private StringBuilder spareBuffer = new StringBuilder();
    /**
     * The buffer currently lent out; releaseStringBuilder takes back only this one.
     */
    private StringBuilder activeBuffer = null;
    private EndpointStack endpointStack;
    /**
     * Helper objects keyed by their class, created on first request by getState(Class); this map
     * is separate from the extensionRegistry that obtain uses.
     */
    private final Map<Class<? extends InterceptorState>, InterceptorState> states =
            new HashMap<Class<? extends InterceptorState>, InterceptorState>();
    private HttpRequest httpRequest;
    private boolean flagged;
    /**
     * resetState replaces it with a freshly resolved one whenever it reports inactive.
     */
    private ContextSource contextSource = ConfigurationRegistry.getInstance().resolveState();
    private List<String> matchedNames;
    private List<IMatchPointRule> matchPointRules;
    private ThreadFlags threadState;
    /**
     * The id, as text, of the thread that built this object.
     */
    private final String id = String.valueOf(Thread.currentThread().getId());
    private final ThreadState state = new ThreadState();
    private MethodExecutionEnvironment invocation;
    private InterceptorState pendingRequest;
    private RequestSettings requestSettings;
    private CorrelationContext correlationContext;
    private String transactionConfig;
    private String inboundCallChain;
    private String inboundExitGuid;
    private String inboundSnapshotGuid;
    private String sessionId;
    private String sessionToken;
    private String summary;
    private int weight;
    private boolean requestInProgress;
    private boolean entryInProgress;
    private boolean instantSnapshot;
    private String snapshotType;
    /**
     * Cached copies of the flag bits, read from threadStates in the constructor and kept in step
     * by the flag setters.
     */
    private boolean flagSampled;
    private boolean flagEnabled;
    private boolean flagDetailed;
    private boolean flagTraced;

    /**
     * A thread with no entry in threadStates starts with all four flags off.
     */
    public ThreadTransactionState() {
        threadState = threadStates.get(StackTraceCapture.getThreadId(Thread.currentThread()));
        if (threadState == null) {
            flagEnabled = false;
            flagSampled = false;
            flagDetailed = false;
            flagTraced = false;
            if (!TransactionMonitor.alternateFlow) {
                return;
            }
        }
        flagSampled = threadState.isSet(FLAG_SAMPLED);
        flagEnabled = threadState.isSet(FLAG_ENABLED);
        flagDetailed = threadState.isSet(FLAG_DETAILED);
        flagTraced = threadState.isSet(FLAG_TRACED);
    }

    public void resumeProcessing() {
        paused = false;
    }

    public void pauseProcessing() {
        paused = true;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setEntryPoint(TransactionContext entryPoint) {
        this.entryPoint = entryPoint;
    }

    public TransactionContext getEntryPoint() {
        return entryPoint;
    }

    /**
     * Also clears suppression, so the next entry point starts unsuppressed.
     */
    public void resetEntryPoint() {
        entryPoint = null;
        suppressed = false;
    }

    /**
     * Only a real change of stage runs clearIfStageMatches, so setting the same context again
     * keeps the name. Example: after saveStage on a stage with id 7, switching to another stage
     * drops transactionName, because the outgoing id 7 equals savedStage.
     */
    public void setCurrentStage(TransactionContext context) {
        if (currentStage != context) {
            clearIfStageMatches();
            currentStage = context;
        }
    }

    /**
     * getTransactionContext, getCurrentContext and getRequestContext all return the current stage.
     */
    public TransactionContext getTransactionContext() {
        return currentStage;
    }

    public TransactionContext getCurrentContext() {
        return currentStage;
    }

    public TransactionContext getRequestContext() {
        return currentStage;
    }

    /**
     * @return the transaction that the calls on this thread belong to
     */
    public TransactionContext getCallContext() {
        return entryPoint;
    }

    /**
     * Always drops the stage. The name is dropped only when the stage was the saved one; otherwise
     * a name that is kept is logged at debug level.
     */
    public void clearTransactionContext() {
        if (!clearIfStageMatches() && (currentStage != null) && transactionName != null) {
            if (LOG.isDebugEnabled()) {
                LOG.debug(strings[1] + currentStage + strings[0] + transactionName);
            }
        }
        currentStage = null;
    }

    /**
     * Returns true when it dropped the name because the current stage id equals savedStage; a null
     * stage never matches.
     */
    private boolean clearIfStageMatches() {
        if (null != currentStage && (currentStage.getStageId() == savedStage)) {
            transactionName = null;
            return true;
        }
        return false;
    }

    public EUMContextApi getEumContext() {
        return eumContext;
    }

    public Object lookup(Class stateClass) {
        return obtain(stateClass);
    }

    /**
     * Returns what is registered for the class without creating anything, unlike obtain.
     */
    public Object getMessage(Class messageClass) {
        return extensionRegistry.get(messageClass);
    }

    public void putMessage(Object message) {
        extensionRegistry.register(message);
    }

    /**
     * @return the thread's state of the given class, made and registered on first use
     */
    public Object obtain(Class stateClass) {
        Object state = extensionRegistry.get(stateClass);
        if (state == null) {
            try {
                // Needs an accessible no-argument constructor; any failure becomes an
                // IllegalStateException naming the class.
                state = stateClass.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(stateClass.getName(), e);
            }
            extensionRegistry.register(state);
        }
        return state;
    }

    public CorrelationInfo getCorrelation() {
        return correlation;
    }

    public void setCorrelation(CorrelationInfo correlation) {
        this.correlation = correlation;
    }

    public void resetAll() {
        resetState(true, true);
    }

    public void reset(boolean clearStage) {
        resetState(clearStage, false);
    }

    /**
     * When clearStage is false the current stage is kept, as reset(false) does. When dropEndpoints
     * is true the endpoint stack is discarded; otherwise it survives unless it is empty. The entry
     * point, name, saved stage, labels, correlation, data context, error flag, suppression, cached
     * enabled flag and match state are cleared on every call.
     */
    public void resetState(boolean clearStage, boolean dropEndpoints) {
        if (clearStage) {
            currentStage = null;
        }
        entryPoint = null;
        paused = false;
        correlation = null;
        transactionName = null;
        dataContext = null;
        errorLog.reset();
        flagEnabled = false;
        suppressed = false;
        savedStage = 0;
        endpoints:
        {
            if (endpointStack != null) {
                if (dropEndpoints) {
                    endpointStack = null;
                    if (!TransactionMonitor.alternateFlow) {
                        break endpoints;
                    }
                }

                if (0 == endpointStack.size()) {
                    endpointStack = null;
                }
            }
        }
        // A context source that has gone inactive is replaced by a freshly resolved one.
        if (!contextSource.isActive()) {
            contextSource = ConfigurationRegistry.getInstance().resolveState();
        }
        resetMatchState();
        flagged = false;
        primaryLabel = null;
        secondaryLabel = null;
    }

    public String getTransactionName() {
        return transactionName;
    }

    /**
     * Naming resets savedStage to 0, so the name is tied to a stage again only through saveStage;
     * replacing an existing name is logged at debug level.
     */
    public void setCurrentBusinessTransactionName(String newName) {
        if (transactionName != null) {
            if (LOG.isDebugEnabled()) {
                LOG.debug(strings[3]);
            }
        }
        transactionName = newName;
        savedStage = 0;
    }

    public DataContext getDataContext() {
        return dataContext;
    }

    public void setDataContext(DataContext dataContext) {
        this.dataContext = dataContext;
    }

    public ContextFlag getContextFlag() {
        return errorLog;
    }

    public boolean isSampled() {
        return flagSampled;
    }

    /**
     * Each flag setter writes the shared map first and then the cached field.
     */
    public void setSampled(boolean flagged) {
        setFlag(FLAG_SAMPLED, flagged);
        flagSampled = flagged;
    }

    public boolean isEnabled() {
        return flagEnabled;
    }

    public void setEnabled(boolean enabled) {
        setFlag(FLAG_ENABLED, enabled);
        flagEnabled = enabled;
    }

    public boolean isTraced() {
        return flagTraced;
    }

    public void setTraced(boolean traced) {
        setFlag(FLAG_TRACED, traced);
        flagTraced = traced;
    }

    public boolean isDetailed() {
        return flagDetailed;
    }

    public void setDetailed(boolean isDetailed) {
        setFlag(FLAG_DETAILED, isDetailed);
        flagDetailed = isDetailed;
    }

    /**
     * Works on the calling thread's entry, which need not belong to the thread that built this
     * object. Clearing a flag on a thread with no entry stores nothing; setting a flag creates an
     * entry holding only that bit; otherwise the entry is removed when update returns 0. This
     * method leaves the cached fields alone.
     */
    public void setFlag(int flagValue, boolean value) {
        ThreadFlags flagSet = threadStates.get(StackTraceCapture.getThreadId(Thread.currentThread()));
        if (flagSet == null) {
            if (value) {
                flagSet = new ThreadFlags(flagValue);
                threadStates.put(StackTraceCapture.getThreadId(Thread.currentThread()), flagSet);
                if (!TransactionMonitor.alternateFlow) {
                    return;
                }
            }

            return;
        }
        if (0 == flagSet.update(flagValue, value)) {
            threadStates.remove(StackTraceCapture.getThreadId(Thread.currentThread()));
        }
    }

    /**
     * A second call before a release creates a new buffer and replaces the active one, so only the
     * newer buffer can come back as the spare.
     */
    public StringBuilder acquireStringBuilder() {
        if (spareBuffer == null) {
            spareBuffer = new StringBuilder();
        }
        activeBuffer = spareBuffer;
        spareBuffer = null;
        return activeBuffer;
    }

    /**
     * Only the buffer lent last is taken back. A buffer of length 10240 or more is let go rather
     * than kept as the spare, while one of 500 characters is emptied and becomes the spare.
     */
    public void releaseStringBuilder(StringBuilder buffer) {
        if ((buffer == activeBuffer) && (activeBuffer != null)) {
            if (activeBuffer.length() < 10240) {
                StringUtil.setLength(activeBuffer, 0);
                spareBuffer = activeBuffer;
                activeBuffer = null;
                return;
            }
            activeBuffer = null;
        }
    }

    public boolean isSuppressed() {
        return suppressed;
    }

    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }

    /**
     * Ties the current name to the current stage; without both of them it does nothing and
     * savedStage keeps its value.
     */
    public void saveStage() {
        if (currentStage != null && transactionName != null) {
            savedStage = currentStage.getStageId();
        }
    }

    /**
     * Returns null when no stack exists.
     */
    public Endpoint popEndpoint() {
        Endpoint result = null;
        if (null != endpointStack) {
            result = (Endpoint) endpointStack.pop();
            if (LOG.isDebugEnabled()) {
                LOG.debug(String.format(strings[2], result.toString()));
            }
        }
        return result;
    }

    public void pushEndpoint(Endpoint endpoint) {
        if (null == endpointStack) {
            endpointStack = new EndpointStack();
        }
        endpointStack.push(endpoint);
        if (LOG.isDebugEnabled()) {
            LOG.debug(String.format(strings[4], endpoint.toString()));
        }
    }

    /**
     * Returns 0 when no stack exists.
     */
    public int getEndpointCount() {
        int result = 0;
        if (null != endpointStack) {
            result = endpointStack.size();
        }
        return result;
    }

    public EndpointStack getEndpointStack() {
        return this.endpointStack;
    }

    public void setEndpointStack(EndpointStack stack) {
        this.endpointStack = stack;
    }

    public ContextSource getContextSource() {
        return contextSource;
    }

    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public String getPrimaryLabel() {
        return primaryLabel;
    }

    public void setPrimaryLabel(String primaryLabel) {
        this.primaryLabel = primaryLabel;
    }

    public String getSecondaryLabel() {
        return secondaryLabel;
    }

    public void setSecondaryLabel(String secondaryLabel) {
        this.secondaryLabel = secondaryLabel;
    }

    public boolean hasMatchedNames() {
        return (null != matchedNames) && matchedNames.size() > 0;
    }

    public HttpRequest getHttpRequest() {
        return httpRequest;
    }

    public void setHttpRequest(HttpRequest httpRequest) {
        this.httpRequest = httpRequest;
    }

    public void addMatchedName(String matchedName) {
        if (null == matchedNames) {
            matchedNames = new ArrayList<String>();
        }
        matchedNames.add(matchedName);
    }

    public List<String> getMatchedNames() {
        return matchedNames;
    }

    public void clearMatchedNames() {
        matchedNames = null;
    }

    public List<IMatchPointRule> getMatchPointRules() {
        return matchPointRules;
    }

    public void addMatchPointRule(IMatchPointRule matchPointRule) {
        if (null == matchPointRules) {
            matchPointRules = new ArrayList<IMatchPointRule>();
        }
        matchPointRules.add(matchPointRule);
    }

    public void clearMatchPointRules() {
        matchPointRules = null;
    }

    public boolean isServletMatched() {
        return servletMatched;
    }

    public void setServletMatched(boolean servletMatched) {
        this.servletMatched = servletMatched;
    }

    /**
     * Appends the rule and the name to their lists, and replaces the matched flag and the request
     * with this call's values.
     */
    public void recordServletMatch(ServletMatchRule matchRule, String name, boolean matched, HttpRequest httpRequest) {
        addMatchPointRule(matchRule);
        addMatchedName(name);
        setServletMatched(matched);
        setHttpRequest(httpRequest);
    }

    /**
     * Clears the match results and the reported flag; resetState calls this too.
     */
    public void resetMatchState() {
        setReported(false);
        setServletMatched(false);
        clearMatchPointRules();
        clearMatchedNames();
        setHttpRequest(null);
    }

    public void setSnapshotName(String snapshotName) {
        if (transactionData != null) {
            transactionData.setSnapshotName(snapshotName);
        }
    }

    public String getSnapshotName() {
        if (transactionData != null) {
            return transactionData.getSnapshotName();
        }
        return null;
    }

    public void setSnapshotFlag(boolean snapshotFlag) {
        if (transactionData != null) {
            transactionData.setSnapshotFlag(snapshotFlag);
        }
    }

    public boolean isSnapshotReady() {
        if (transactionData != null) {
            return transactionData.isSnapshotReady();
        }
        return false;
    }

    public String getSnapshotKey() {
        if (transactionData != null) {
            return transactionData.getSnapshotKey();
        }
        return null;
    }

    public void setSnapshotKey(String snapshotKey) {
        if (transactionData != null) {
            transactionData.setSnapshotKey(snapshotKey);
        }
    }

    public boolean isIgnored() {
        return ignored;
    }

    public void setIgnored(boolean ignored) {
        this.ignored = ignored;
    }

    public CrossAppBreadCrumb getCrossAppBreadCrumb() {
        return transactionData;
    }

    /**
     * A second non-null breadcrumb is ignored until null is set. Example: setting A and then B
     * leaves A; setting null and then B stores B.
     */
    public void setCrossAppBreadCrumb(CrossAppBreadCrumb transactionData) {
        if (this.transactionData == null || transactionData == null) {
            this.transactionData = transactionData;
        }
    }

    public String getId() {
        return id;
    }

    public ThreadState getState() {
        return state;
    }

    public MethodExecutionEnvironment getInvocation() {
        return invocation;
    }

    public void setInvocation(MethodExecutionEnvironment invocation) {
        this.invocation = invocation;
    }

    public void setPendingRequest(InterceptorState pendingRequest) {
        this.pendingRequest = pendingRequest;
    }

    /**
     * @return the service endpoint that the thread is in, the innermost one
     */
    public Endpoint getServiceEndpoint() {
        if (endpointStack == null || endpointStack.size() == 0) {
            return null;
        }
        // Peeks by popping and pushing the same endpoint back, which leaves the stack as it was.
        final Endpoint top = (Endpoint) endpointStack.pop();
        endpointStack.push(top);
        return top;
    }

    /**
     * @return the thread's own instance of the state class, made on first use
     */
    public InterceptorState getState(Class<? extends InterceptorState> stateClass) {
        // Kept in the states map rather than the registry obtain uses, so the same class can have
        // one instance in each.
        InterceptorState state = states.get(stateClass);
        if (state == null) {
            try {
                // A failure to instantiate becomes an IllegalArgumentException naming the class,
                // unlike obtain's IllegalStateException.
                state = stateClass.newInstance();
            } catch (InstantiationException e) {
                throw new IllegalArgumentException(stateClass.getName(), e);
            } catch (IllegalAccessException e) {
                throw new IllegalArgumentException(stateClass.getName(), e);
            }
            states.put(stateClass, state);
        }
        return state;
    }

    /**
     * Enters the given service endpoint: it is the innermost one until it is popped.
     */
    public void setServiceEndpoint(Endpoint serviceEndpoint) {
        if (serviceEndpoint != null) {
            pushEndpoint(serviceEndpoint);
        }
    }

    public boolean isEndpointTracked() {
        return endpointStack != null && endpointStack.size() > 0;
    }

    /**
     * Clears everything resetAll does, plus the correlation context and pending request, which
     * resetState leaves in place.
     */
    public void clearContext() {
        resetAll();
        correlationContext = null;
        pendingRequest = null;
    }

    public RequestSettings getRequestSettings() {
        return requestSettings;
    }

    public CorrelationContext getCorrelationContext() {
        return correlationContext;
    }

    public void restoreParentContext(CorrelationContext parentContext) {
        this.correlationContext = parentContext;
    }

    /**
     * Always the inverse of isOriginating, since both test the same field for null.
     */
    public boolean isCorrelationActive() {
        return correlationContext != null;
    }

    /**
     * @return whether the transaction on this thread started here rather than continuing a correlated one
     */
    public boolean isOriginating() {
        return correlationContext == null;
    }

    public String getTransactionConfig() {
        return transactionConfig;
    }

    public String getInboundCallChain() {
        return inboundCallChain;
    }

    public String getInboundExitGuid() {
        return inboundExitGuid;
    }

    public String getInboundSnapshotGuid() {
        return inboundSnapshotGuid;
    }

    /**
     * True when either session value is set; setSession replaces both together.
     */
    public boolean hasSessionInfo() {
        return sessionId != null || sessionToken != null;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSession(String sessionId, String sessionToken) {
        this.sessionId = sessionId;
        this.sessionToken = sessionToken;
    }

    public String getSummary() {
        return summary;
    }

    public int getWeight() {
        return weight;
    }

    public boolean hasMatchPoint() {
        return matchPointRules != null && !matchPointRules.isEmpty();
    }

    public void clearMatchPoint() {
        clearMatchPointRules();
    }

    /**
     * Reads the same paused field as isPaused.
     */
    public boolean isBlocked() {
        return paused;
    }

    /**
     * Reads the same suppressed field as isSuppressed, which resetEntryPoint and resetState clear.
     */
    public boolean isSnapshotSuppressed() {
        return suppressed;
    }

    /**
     * @return whether the thread is inside the outermost call of a guarded entry (ReentrancyGuardInterceptor)
     */
    public boolean isInProgress() {
        return entryInProgress;
    }

    public void setInProgress(boolean entryInProgress) {
        this.entryInProgress = entryInProgress;
    }

    public void setRequestInProgress(boolean requestInProgress) {
        this.requestInProgress = requestInProgress;
    }

    public void setInstantSnapshot(boolean instantSnapshot) {
        this.instantSnapshot = instantSnapshot;
    }

    public void setSnapshotType(String snapshotType) {
        this.snapshotType = snapshotType;
    }

    /**
     * @return whether the thread's invocation belongs to a transaction already
     */
    public boolean isAssociated() {
        return entryPoint != null;
    }

    /**
     * True only when ignored is set and no transaction name is present.
     */
    public boolean isUnnamedIgnored() {
        return ignored && transactionName == null;
    }
}
