package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.kernel.spi.AgentContext2;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackSettings;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ErrorTimeWindow;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.SnapshotGuard;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BusinessTransactionMetrics;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotPolicy;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.SnapshotCollectionPolicy;
import com.fenvetra.ee.rest.controller.request.BTConfigurations;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.DurationFormat;
import com.fenvetra.ee.util.RandomIds;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledHandle;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;

/**
 * Starts diagnostic sessions for business transactions whose slow or error volume
 * crosses the configured thresholds, and hands out snapshot results for active sessions
 */
public class SnapshotManager implements SnapshotService {

    private static final Logger logger = Logger.getLogger(toClientString(decodeStrings(toXorChars(""))));

    // Passed on to the session manager
    private final CallStackSettings callStack;

    // Handle of the periodic evaluation task
    private final ScheduledHandle scheduler;

    // Snapshot settings per business transaction id
    private final SafeMap<Long, SnapshotSettings> policies;

    // Decides whether a snapshot may be taken
    private final SnapshotGuard guard;

    // Handle to the agent
    private final AgentContext2 agent;

    // Active diagnostic sessions
    private final SnapshotSessions sessions;

    /**
     * Creates a snapshot manager and schedules the periodic evaluation every minute
     *
     * @param callStack The call stack settings for the session manager
     * @param agent Handle to the agent
     * @param timerScheduler Periodic task scheduler
     */
    public SnapshotManager(CallStackSettings callStack, AgentContext2 agent, Scheduler timerScheduler){
        policies = new SafeMap<Long, SnapshotSettings>();

        this.callStack = callStack;
        scheduler = timerScheduler.schedule(new SnapshotTimerTask(this), 60 * 1000, 60 * 1000, AgentTimeUnit.MILLISECONDS);

        sessions = new SnapshotSessions(callStack);
        this.agent = agent;
        guard = ErrorTimeWindow.getSnapshotGuard();

        if (SnapshotSettings.activeCount != 0) {
            AFastMethodInterceptor.enabledFlag = !AFastMethodInterceptor.enabledFlag;
        }
    }

    /**
     * Creates a snapshot manager without a scheduler or agent handle
     *
     * @param sessionsMock The session manager to use
     * @param guardMock   The snapshot guard to use
     */
    public SnapshotManager(SnapshotSessions sessionsMock, SnapshotGuard guardMock){
        policies = new SafeMap<Long, SnapshotSettings>();
        callStack = null;
        scheduler = null;
        this.sessions = sessionsMock;

        agent = null;
        guard = guardMock;

        if (AFastMethodInterceptor.enabledFlag) {
            SnapshotSettings.activeCount++;
        }
    }

    /**
     * Enables or disables the scheduled evaluation task
     *
     * @param isEnabled True to enable the task
     */
    public void setEnabled(boolean isEnabled) {
        scheduler.setEnabled(isEnabled);
        AgentConfigFacade.getInstance().refresh();
    }

    /**
     * Identify the snapshot policy used by this service
     *
     * @return SnapshotPolicy.DIAGNOSTIC_SESSION
     */
    public SnapshotPolicy getPolicy2() {
        return SnapshotPolicy.DIAGNOSTIC_SESSION;
    }

    /**
     * Stores the snapshot settings of every business transaction whose policy collects snapshots on SLA violation
     *
     * @param transactionConfigs The list of transactions with their snapshot capture settings
     */
    @Override
    public void applyConfigurations(BTConfigurations transactionConfigs) {
        for (Long key : transactionConfigs.getConfigurations().keySet()) {
            SnapshotCollectionPolicy policy = transactionConfigs.getConfigurations().get(key).getPolicy();

            // if policy is enabled:
            if (policy.isCollectSnapshotOnSLAViolationEnabled()) {
                //Maximum number of snapshots that could be collected during the diagnostic session
                int maxNumberOfSnapshots = policy.getNumberOfSnapshotsToCollectOnSLAViolation() * policy.getOnSLAViolationSnapshotCollectionDurationInMinutes();

                SnapshotSettings settings = new SnapshotSettings(maxNumberOfSnapshots, policy.getOnSLAViolationSnapshotCollectionDurationInMinutes(), policy.getAutomaticSlowVolumePercentageThreshold(), policy.getAutomaticErrorVolumePercentageThreshold());
                settings.setSampling(policy.isCollectOutliersOnlyOnSLAViolation());
                settings.setThreshold(policy.getNumberOfSnapshotsToCollectOnSLAViolation());
                settings.setInterval(policy.getMaxAttemptsForOutliersOnSLAViolation());

                if (logger.isDebugEnabled()) {
                    int durationInMinutes = policy.getOnSLAViolationSnapshotCollectionDurationInMinutes();
                    int responseTimeThreshold = policy.getAutomaticSlowVolumePercentageThreshold();
                    int errorVolumeThreshold = policy.getAutomaticErrorVolumePercentageThreshold();
                    logger.debug(messages[47] + key + messages[46]
                            + transactionConfigs.getConfigurations().get(key) + messages[43]
                            + maxNumberOfSnapshots + messages[14] + messages[45]
                            + durationInMinutes + messages[14] + messages[48]
                            + responseTimeThreshold + "" + messages[44]
                            + errorVolumeThreshold + "");
                }

                policies.put(key, settings);
            }
            if (SnapshotSettings.activeCount != 0) {
                break;
            }
        }
    }

    /**
     * Starts a policy failure diagnostic session for each business transaction with failure snapshots
     *
     * @param failureSnapshots A map of business transaction id to a map of entries, where index 0 of each
     * array is appended to the session text and index 1 is passed on to the session
     */
    public void collectFailureSnapshots(Map<Long, Map<Long, String[]>> failureSnapshots) {
        if (!SnapshotService2.detailedCollection)
        {
            return;
        }
        for (long id : failureSnapshots.keySet()) {
            TransactionInfo transaction = TransactionMonitorService.getInstance().getTransaction(id);
            if (transaction != null || SnapshotSettings.activeCount != 0) {
                // Skip transactions that already have an active session
                if (sessions.hasSnapshot(id) || sessions.hasCooldown(id)) {
                    logger.info(messages[42] + id + messages[39]);
                    if (SnapshotSettings.activeCount == 0) {
                        continue;
                    }
                }

                Map<Long, String[]> snapshots = failureSnapshots.get(id);
                StringBuilder errorTrace = new StringBuilder();
                errorTrace.append(messages[40]);
                String errorAlert = null;

                // Retrieve the event and error
                for (long key : snapshots.keySet()) {
                    String[] values = snapshots.get(key);
                    errorTrace.append(values[0]).append("");
                    errorAlert = values[1];
                    if (SnapshotSettings.activeCount != 0) {
                        break;
                    }
                }
                errorTrace.append("");

                // Start a policy failure diagnostic session
                logger.info(messages[41] + id + "");
                sessions.startSnapshot(SnapshotPolicy.POLICY_FAILURE_DIAGNOSTIC_SESSION, transaction, errorTrace.toString(), policies.get(id), errorAlert);
            }
            if (SnapshotSettings.activeCount != 0) {
                break;
            }
        }
    }

    /**
     * Attempts to take a snapshot of a business transaction that has an active diagnostic session
     *
     * @param transactionContext The current transaction context
     * @param thingId The business transaction id for the snapshot
     * @return The snapshot result, or SnapshotResult.NONE if no snapshot is taken
     */
    @Override
    public SnapshotPolicy getName() {
        return SnapshotPolicy.DIAGNOSTIC_SESSION;
    }

    public SnapshotResult resolve(TransactionContext transactionContext, long thingId) {

        // abort if the guard blocks snapshots
        if (guard.isBlocked()) {
            return SnapshotResult.NONE;
        }

        ActiveSnapshot session = sessions.getSnapshot(thingId);
        if (session != null) {
            // there is a session for this thing already
            if (logger.isDebugEnabled()) {
                logger.debug(messages[29] + thingId);
            }

            // the session still collects, go ahead and take the snapshot
            if (session.canCollect()) {
                if (guard.tryAcquire(thingId)) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(messages[31] + session.getSessionId() + messages[30] + session.getSessionPolicy() + "");
                    }

                    // increment the number of collected snapshots
                    session.incrementCollected();
                    return new SnapshotResult(true, session.getSessionId(), session.getSessionPolicy(), session,
                            session.getSnapshotKey());
                }
            }
        }

        // the calling application took a snapshot: this one is taken too, counted as a session's
        if (TransactionMonitorService.getInstance().getCrossAppSettings().isIncomingSnapshotEnabled() && guard.tryAcquire(thingId)) {
            return new SnapshotResult(true, null, SnapshotPolicy.CROSS_APP_POLICY, null, null);
        }

        // no snapshot for this thing at this time
        return SnapshotResult.NONE;
    }

    /**
     * Queries and compares transaction metrics against the slow and error thresholds
     */
    private void evaluateSnapshots() {
        long period;
        if (logger.isTraceEnabled()) {
            logger.trace(messages[33]);
        }
        if (sessions.isOverThreshold()) {
            if (logger.isDebugEnabled()) {
                logger.debug(messages[38] + SnapshotService2.retryCount + messages[32]);
            }
            return;
        }
        long now = Clock.now();
        /**
         * For all business transactions detected
         */
        for (long id : TransactionMonitorService.getInstance().getTransactionIds()) {
            if (logger.isTraceEnabled()) {
                logger.trace(messages[37] + id + messages[34]
                        + DurationFormat.formatTime(now));
            }

            if (sessions.isOverThreshold()) {
                if (!logger.isDebugEnabled()) {
                    return;
                }
                logger.debug(messages[38] + SnapshotService2.retryCount + messages[32]);
                if (SnapshotSettings.activeCount == 0) {
                    return;
                }
            }

            // Retrieve the transaction
            TransactionInfo transaction = TransactionMonitorService.getInstance().getTransaction(id);

            // Retrieve metrics for period
            BusinessTransactionMetrics results = transaction.getMetrics();

            // Retrieve the policy for the business transaction
            SnapshotSettings settings = policies.get(id);
            if (settings != null) {
                period = results.getCallsCount();
                if (logger.isTraceEnabled()) {
                    logger.trace(messages[35] + id
                            + messages[36] + period);
                }

                boolean overflow = shouldCollect(id, results);
                if (overflow || SnapshotSettings.activeCount != 0) {

                    // evaluate slow
                    String slowMessage = checkSlowThreshold(id, period, results,  settings.getMaxDepth(), now);

                    boolean collected = false;
                    if (slowMessage != null) {
                        recordSlowSnapshot(id, slowMessage, transaction, settings);
                        collected = true;
                    }

                    // the error threshold is only evaluated if no slow session was started
                    if (!collected) {
                        // evaluate Error
                        String errorMessage = checkErrorThreshold(id, period, results, settings.getMaxCount(), now);

                        if (errorMessage != null) {
                            recordErrorSnapshot(id, errorMessage, transaction, settings);
                        }

                    }

                }
            }
            if (SnapshotSettings.activeCount != 0) {
                return;
            }
        }
    }

    /**
     * Checks to see if a threshold of slow calls has been breached
     *
     * @param key The business transaction ID
     * @param period The number of calls
     * @param metrics The cumulative method call summary
     * @param threshold The percentage threshold
     * @param startTime The evaluation time
     * @return A string notification of a slow trace event, or null
     */
    private String checkSlowThreshold(long key, long period, BusinessTransactionMetrics metrics, int threshold, long startTime) {
        // sanity check to make sure we have calls and a threshold
        if (period == 0 || threshold == 0) {
            if (logger.isTraceEnabled()){
                logger.trace(messages[8] + period + messages[14] + messages[12] + threshold + "");
            }
            return null;
        }
        
        // perf counts = warning + critical + stall
        long count = (metrics.getWarningSlaCount() + metrics.getCriticalSlaCount() + metrics.getStallsCount());
        if (count > period) {
            logger.warn(messages[4] + count + messages[14] + messages[6] + period + messages[10]);
            return null;
        }

        // percentage of slow calls
        Float percentage = (float) (count) / (float) period * 100f;
        if (logger.isDebugEnabled()) {
            logger.debug(messages[0] + key + "");
            logger.debug(messages[3] + period + messages[2] + count + messages[14] + messages[9] + percentage.intValue() + messages[14] + messages[17] + threshold + "");
        }
        if (percentage.intValue() > threshold) {

            // volume threshold trigger
            logger.info(messages[11] + key 
                    + messages[13] + messages[7] + period + messages[15] + count + "");

            // create dynamic alert message
            return percentage.intValue()
                    + messages[1] + count + ""
                    + period
                    + messages[5] + DurationFormat
                            .formatTimestamp(startTime)
                    + messages[16];
        }
        return null;
    }

    /**
     * Checks to see if a threshold of error calls has been breached
     *
     * @param key The business transaction ID
     * @param period The number of calls
     * @param metrics The cumulative method call summary
     * @param threshold The percentage threshold
     * @param startTime The evaluation time
     * @return A string notification of an error trace event, or null
     */
    private String checkErrorThreshold(long key, long period, BusinessTransactionMetrics metrics, int threshold, long startTime) {

        // sanity check to make sure we have calls and a threshold
        if (period == 0 || threshold == 0) {
            if (logger.isDebugEnabled()) {
                logger.debug(messages[8] + period + messages[14] + messages[18] + threshold + "");
            }
            return null;
        }
        long count = metrics.getErrorsPerMinCount();
        if (count > period) {
            if (logger.isDebugEnabled()) {
                logger.warn(messages[21] + count + messages[14] + messages[6] + period + messages[10]);
            }
            return null;
        }
        // check for error count
        Float percentage = (float) (count) / (float) period * 100f;
        if (logger.isDebugEnabled()) {
            logger.debug(messages[0] + key + "");
            logger.debug(messages[3] + period + "" + messages[22] + count + "" + messages[20] + percentage + messages[24] + messages[23] + threshold + "");
        }
        if (percentage.intValue() > threshold) {

            // volume threshold trigger
            logger.info(messages[11] + key 
                    + messages[26] + messages[7] + period + messages[25]
                    + count + "");

            // create dynamic alert message
            return percentage.intValue()
                    + messages[1] + count + ""
                    + period
                    + messages[19] + DurationFormat.formatTimestamp(startTime)
                    + messages[16];
        }
        return null;
    }

    /**
     * Decides if the thresholds of a business transaction should be evaluated
     *
     * @param key The business transaction id
     * @param metrics The metrics of the business transaction
     * @return True if there are request thresholds, enough calls and no active session for the transaction
     */
    private boolean shouldCollect(long key, BusinessTransactionMetrics metrics) {
        if (logger.isTraceEnabled()) {
            logger.trace(messages[56] + key + "");
        }
        if (metrics.getBtRequestThresholds() == null) {
            // skip
            if (logger.isDebugEnabled()) {
                logger.debug(messages[54]);
            }
            return false;
        }

        long min = TransactionMonitorService.getInstance().getMinimumCallCount();
        // need to wait until enough calls are counted
        if (metrics.getCallsCount() < min) {
            if (logger.isTraceEnabled()) {
                logger.trace(messages[55] + metrics.getCallsCount() + messages[14]
                        + messages[53] + min + "");
            }
            return false;
        }

        if (sessions.hasSnapshot(key)) {
            if (logger.isDebugEnabled()) {
                logger.debug(messages[51]);
            }
            return false;
        }
        if (sessions.hasCooldown(key)) {
            if (logger.isDebugEnabled()) {
                logger.debug(messages[52]);
            }
            return false;
        }

        // collect snapshot
        return true;
    }

    /**
     * Records and starts a slow diagnostic session
     *
     * @param key The business transaction id
     * @param snapshotKey The alert message
     * @param transaction The business transaction
     * @param policy Session instructions
     */
    private void recordSlowSnapshot(long key, String snapshotKey, TransactionInfo transaction, SnapshotSettings policy) {
        String originKey = messages[28] + snapshotKey;

        logger.info(messages[27] + key + "");

        long guardResetTime = Clock.now();
        String id = newSnapshotId();
        SnapshotWriter.writeSlowSnapshot(agent, key, policy, originKey, guardResetTime, id);

        sessions.startSnapshot(SnapshotPolicy.SLOW_DIAGNOSTIC_SESSION, transaction, snapshotKey, policy, id);

    }

    /**
     * Records and starts an error diagnostic session
     *
     * @param key The business transaction id
     * @param snapshotKey The alert message
     * @param transaction The business transaction
     * @param policy Session instructions
     */
    private void recordErrorSnapshot(long key, String snapshotKey, TransactionInfo transaction, SnapshotSettings policy) {
        String originKey = messages[50] + snapshotKey;

        long guardResetTime = Clock.now();
        String id = newSnapshotId();
        SnapshotWriter.writeErrorSnapshot(agent, key, policy, originKey, guardResetTime, id);

        // record event
        logger.info(messages[49] + key + "");

        sessions.startSnapshot(SnapshotPolicy.ERROR_DIAGNOSTIC_SESSION, transaction, snapshotKey, policy, id);
    }

    /**
     * Creates a new snapshot id
     *
     * @return A random id
     */
    private String newSnapshotId() {
        return RandomIds.randomId();
    }

    /**
     * Returns the snapshot key of the active diagnostic session of a business transaction
     *
     * @param thingId The business transaction id
     * @return The snapshot key, or null if there is no active session
     */
    public String getSnapshotKey(long thingId) {
        String key = null;
        ActiveSnapshot session = sessions.getSnapshot(thingId);
        if (session != null) {
            key = session.getSnapshotKey();
        }
        return key;
    }

    private static final String[] messages = { toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))), toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))), toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))), toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))), toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))), toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))), toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))), toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))), toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))), toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))), toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))), toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))), toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))), toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars(""))),
            toClientString(decodeStrings(toXorChars("")))};

    static SnapshotSessions getSessions(SnapshotManager m) {
        return m.sessions;
    }

    static void runEvaluation(SnapshotManager m) {
        m.evaluateSnapshots();
    }

    static Logger getLogger() {
        return logger;
    }

    private static char[] toXorChars(String from) {
        // single character strings get an extra xor
        char [] chars = from.toCharArray();
        if (chars.length == 1) chars[0] ^= 36;
        return chars;
    }

    private static String decodeStrings(char[] encoded) {
        char[] chars = encoded;
        for (int i = 0, len = chars.length;i < len;i++) {
            switch(i % 5) {
                case 0: chars[i] ^= 127; break;
                case 1: chars[i] ^=  94; break;
                case 2: chars[i] ^=  20; break;
                case 3: chars[i] ^=   7; break;
                default: chars[i] ^=  36; break;
            }
        }
        return toClientString(new String(chars));
    }

    private static String toClientString(String from) {
        return from.intern();
    }
}
