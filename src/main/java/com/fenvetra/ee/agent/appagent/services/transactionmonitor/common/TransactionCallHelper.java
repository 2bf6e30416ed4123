package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.config.ExitCallIds;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.SnapshotPolicy2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCorrelator;
import com.fenvetra.ee.agent.util.StackTraceCapture;
import com.fenvetra.ee.agent.util.ThreadLocalHolder;
import com.fenvetra.ee.agent.util.ThreadLocalLender;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.javaspecific.SizedList;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helper class containing common code for entry and exit call handling, backed by a thread local that holds the
 * snapshot exit call currently in progress.
 */
public final class TransactionCallHelper {

    private static final Logger logger;
    /**
     * Key used for the entry point limit notification.
     */
    public static final String alertKey;

    /**
     * Thread local holding the snapshot exit call currently in progress.
     */
    private static final ThreadLocalHolder<SnapshotExitCall> currentSnapshotCall;

    private static final String[] strings;

    private static final char[] decodeString_table = { 33, 26, 120, 5, 116 };

    static {
        String[] decoded = new String[36];
        alertKey = decodeString(toXorChars(""));
        decoded[0] = decodeString(toXorChars(""));
        decoded[1] = decodeString(toXorChars(""));
        decoded[2] = decodeString(toXorChars(""));
        decoded[3] = decodeString(toXorChars(""));
        decoded[4] = decodeString(toXorChars(""));
        decoded[5] = decodeString(toXorChars(""));
        decoded[6] = decodeString(toXorChars(""));
        decoded[7] = decodeString(toXorChars(""));
        decoded[8] = decodeString(toXorChars(""));
        decoded[9] = decodeString(toXorChars(""));
        decoded[10] = decodeString(toXorChars(""));
        decoded[11] = decodeString(toXorChars(""));
        decoded[12] = decodeString(toXorChars(""));
        decoded[13] = decodeString(toXorChars(""));
        decoded[14] = decodeString(toXorChars(""));
        decoded[15] = decodeString(toXorChars(""));
        decoded[16] = decodeString(toXorChars(""));
        decoded[17] = decodeString(toXorChars(""));
        decoded[18] = decodeString(toXorChars(""));
        decoded[19] = decodeString(toXorChars(""));
        decoded[20] = decodeString(toXorChars(""));
        decoded[21] = decodeString(toXorChars(""));
        decoded[22] = decodeString(toXorChars(""));
        decoded[23] = decodeString(toXorChars(""));
        decoded[24] = decodeString(toXorChars(""));
        decoded[25] = decodeString(toXorChars(""));
        decoded[26] = decodeString(toXorChars(""));
        decoded[27] = decodeString(toXorChars(""));
        decoded[28] = decodeString(toXorChars(""));
        decoded[29] = decodeString(toXorChars(""));
        decoded[30] = decodeString(toXorChars(""));
        decoded[31] = decodeString(toXorChars(""));
        decoded[32] = decodeString(toXorChars(""));
        decoded[33] = decodeString(toXorChars(""));
        decoded[34] = decodeString(toXorChars(""));
        decoded[35] = decodeString(toXorChars(""));
        strings = decoded;
        logger = Logger.getLogger(decodeString(toXorChars("")));
        currentSnapshotCall = new ThreadLocalHolder<SnapshotExitCall>();
    }

    private TransactionCallHelper() {
        super();
    }

    /**
     * Resets the call helper thread local state.
     */
    public static void reset() {
        try {
            currentSnapshotCall.clearAll();
        } catch (ReflectionException e) {
            if (!e.isIgnorable()) {
                logger.warn(strings[22], e);
            }
        }
    }

    /**
     * Resolves the entry point for the extender.
     * @param entryPointName The fully qualified class/method combination.
     * @return TransactionInfo
     */
    public static TransactionInfo resolveEntryPoint(String entryPointName) {
        TransactionMonitor tms = TransactionMonitorService.getInstance();
        TransactionInfo entryPoint = tms.getBusinessTransactionService().getTransaction(entryPointName,
                TransactionEntryPointType.POJO, null);

        // we don't know about this entry point.  See if we can resolve it now.
        if (entryPoint == null) {
            // check if we've even got room to discover new entry points
            if (tms.getBusinessTransactionService().getTransactionCount()
                    + tms.getBusinessTransactionService().getPendingCount() >= TransactionMonitorService.getInstance().maxEntryPoints
                            .getValue()) {
                logger.warn(strings[27] + entryPointName + "");
                logger.warn(strings[30] + TransactionMonitorService.getInstance().maxEntryPoints.getValue()
                        + strings[26]);
                TransactionCallHelper.reportEntryLimitExceeded(entryPointName);

                // we've hit the limit of discovering new entry points, just ignore this one
                return null;
            }

            if (tms.isExcluded(entryPointName, TransactionEntryPointType.POJO)) {
                if (logger.isDebugEnabled()) {
                    logger.debug(strings[35] + entryPointName
                            + strings[34] + TransactionEntryPointType.POJO
                            + "");
                }
                // we've been told not to discover this one
                return null;
            }

            entryPoint = tms.getBusinessTransactionService().getOrCreateDiscoveredTransaction(entryPointName, null,
                    TransactionEntryPointType.POJO, BusinessTransactionType.POJO,
                    tms.getTransactionFactory(), TransactionMonitorService.getComponentId());
        }
        return entryPoint;
    }

    /**
     * Starts a POJO transaction.
     * @param entryPointName The name of the entry point
     * @param passSnapShot If this entry is called by JMS, snapshot must be passed along
     * @return TransactionContext
     */
    public static TransactionContext startPojoTransaction(
            String entryPointName, boolean passSnapShot) {
        if (logger.isDebugEnabled()) {
            logger.debug(strings[8]
                    + entryPointName
                    + strings[17]
                    + passSnapShot);
        }

        AbstractHttpConstants wrapper = new AbstractHttpConstants(entryPointName);

        if (Boolean.parseBoolean(wrapper.get(strings[7])))
            return null;

        String correlationString = wrapper
                .get(strings[14]);
        String correlationAlpha = wrapper.get(strings[15]);
        String refNumString = wrapper.get(strings[18]);
        String visitIDString = wrapper.get(strings[13]);
        String dataCollectionLevelString = wrapper
                .get(strings[3]);
        String protoTimestamp = wrapper
                .get(strings[6]);
        List<String> tokens = splitDelimited(correlationString);
        List<String> passbackTokens = splitDelimited(correlationAlpha);
        List<String> reftokens = splitDelimited(refNumString);
        List<String> visits = splitDelimited(visitIDString);
        List<String> dataCollectionLevels = splitDelimited(dataCollectionLevelString);

        String exitCallIDs = wrapper.get(strings[20]);
        List<String> exitLongData = splitDelimited(exitCallIDs);
        List<BackendRule> lastList = parseExitCalls(wrapper);

        if (ExitCallCorrelator.exceedsLimit(lastList)) {
            if (logger.isDebugEnabled()) {
                logger.debug(strings[1] + CollectionUtil.join((Collection) lastList));
            }
            return null;
        }

        List<String> componentSig = splitDelimited(wrapper.get(strings[12]));

        // no components, nothing to continue
        if (componentSig.size() == 0) {
            return null;
        }

        if (passSnapShot) {
            // a JMS backend as last hop adds an exit call from the last component
            List<String> backendTypes = splitDelimited(wrapper.get(strings[11]));
            if (backendTypes.size() > 0
                    && backendTypes.get(backendTypes.size() - 1).equals(EnumUtils.nameOf(TransactionExitPointType.JMS, TransactionExitPointType.JMS))) {
                lastList.add(new BackendRule(componentSig.get(componentSig.size() - 1),
                		TransactionMonitorService.getComponentName(), TransactionExitPointType.JMS));
            }
        }

        recordLastExitCallId(lastList);
        TransactionContext tContext = TransactionMonitorService.getInstance().createTransactionContext(
                tokens, passbackTokens, reftokens, visits, dataCollectionLevels, exitLongData,
                BusinessTransactionType.POJO, TransactionEntryPointType.POJO, lastList);

        if (tContext == null) {
            return null;
        }

        if (protoTimestamp != null && Boolean.TRUE.toString().equals(protoTimestamp)) {
            tContext.setTimestampCorrelation(true);
        }

        String snapShotConfiguration = wrapper
                .get(strings[19]);
        if (Boolean.parseBoolean(wrapper.get(strings[5])))
            tContext.setForceSnapshot(true);
        String entryPointSig = wrapper.get(strings[9]);
        tContext.setEntryPointSignature(entryPointSig);
        tContext.setSnapshotConfiguration(snapShotConfiguration);

        tContext.setEntryPointName(entryPointName);

        String bxnID = wrapper.get(strings[2]);
        if (bxnID != null)
            tContext.setBusinessTransactionId(bxnID);

        if (logger.isDebugEnabled()) {
            logger.debug(strings[16]
                    + correlationString
                    + ""
                    + exitCallIDs
                    + "");
            logger.debug(strings[4]
                    + BackendRule.describe(lastList));
            logger.debug(strings[21]
                    + snapShotConfiguration
                    + "");
            logger.debug(strings[10] + tContext.getTransactionInfo()
                    + ']');
        }

        return tContext;
    }

    /**
     * Creates a transaction tied to an exit call.
     * @param call The exit call.
     * @param tInfo The transaction info for the transaction being created.
     * @return TransactionContext
     */
    public static TransactionContext createTransaction(ExitCallRecord call, TransactionInfo tInfo) {
        TransactionContext3 eeTxContext = new TransactionContext3(
                tInfo);
        eeTxContext.setFromExitCall(true);
        eeTxContext.setSourceId(call.getSourceId());
        eeTxContext.setSourceContext(call.getSourceContext());
        eeTxContext.setBusinessTransactionId(call.getBusinessTransactionId());
        eeTxContext.setEntryPointSignature(call.getEntryPointSignature());

        eeTxContext.setExitCallRecord(call);

        return eeTxContext;
    }

    public static List<BackendRule> parseExitCalls(AbstractHttpConstants wrapper) {
        boolean blah = TransactionMonitor.controlFlag;
        List<BackendRule> lastList = new SizedList<BackendRule>();

        List<String> exportIdList = splitDelimited(wrapper.get(strings[32]));
        List<String> exportRules = splitDelimited(wrapper.get(strings[11]));
        List<String> exportDetsList = splitDelimited(wrapper.get(strings[33]));
        List<String> destIDSList = splitDelimited(wrapper.get(strings[12]));

        for (int i = 0; i < exportIdList.size(); i++) {
            String destID = exportIdList.get(i);
            String ruleNum = destIDSList.get(i);
            TransactionExitPointType exitType = EnumUtils
                    .enumValueOf(TransactionExitPointType.class,
                            exportRules.get(i));
            String exportDet = exportDetsList.get(i);
            BackendRule removed =
            		new BackendRule(destID, ruleNum, exitType, exportDet);
            lastList.add(removed);
            if (blah) {
                break;
            }
        }
        return lastList;
    }

    public static void recordLastExitCallId(List<BackendRule> lastList) {
        if (lastList.isEmpty()) {
            return;
        }
        BackendRule exitCall = lastList.get(lastList.size() - 1);
        if (exitCall.getDetail()
                .contains(strings[23])) {
            String callIdString = ExitCallIds.parseCallId(exitCall.getDetail());
            TransactionMonitorService.getInstance().getBusinessTransactionService().getCallIdTracker().recordCallId(
                    Long.parseLong(callIdString));
        }
    }

    private static List<String> splitDelimited(String delimited) {
        return StringUtil.split(delimited);
    }

    /**
     * Builds an exit correlation string for an outbound call and records a snapshot exit call when snapshots are
     * being collected.
     * @param tc The transaction context.
     * @param exitCallName The name of the exit call.
     * @param etype The Type of the exit call
     * @return A correlation string for the exit call.
     */
    public static String buildExitCorrelationString(TransactionContext tc,
            String exitCallName, TransactionExitPointType etype) {
        int callNum = tc.getCallSequence();

        // record the snapshot exit call if required
        if (tc.isSnapshotEnabled() && !tc.isSnapshotLimitReached()) {
            SnapshotExitCall exitCall = new SnapshotExitCall();
            String prefix = tc.getSequencePrefix();

            if (prefix != null) {
                exitCall.setSnapshotSequenceCounter(prefix
                        + "" + callNum);
                if (TransactionMonitor.controlFlag) {
                    exitCall.setSnapshotSequenceCounter(String
                            .valueOf(callNum));
                }
            } else
                exitCall.setSnapshotSequenceCounter(String.valueOf(callNum));
            exitCall.setToComponentId(TransactionMonitorService.getInstance().getConfigurationChannel()
                    .getComponentIDString());
            exitCall.setType(etype);

            if (exitCallName != null) {
                exitCall.setDetailString(exitCallName);
            }

            synchronized (tc) {
                TransactionMonitorService.getInstance().getSnapshotCollector().addExitCall(tc, exitCall);
            }
            currentSnapshotCall.set(exitCall);
        }

        String headerName = TransactionMonitorService.getInstance().getConfigurationChannel()
                .getComponentIDString();
        String headerIndexed;
        synchronized (tc) {
            headerIndexed = ExitCallCorrelator.buildHeaderIndexed(tc,
                    etype, headerName, callNum, false);
            if (logger.isDebugEnabled()) {
                logger.debug(strings[0]
                        + headerIndexed + "");
            }
        }
        return headerIndexed;
    }

    /**
     * Terminate the exit call.
     * @param tc The transaction context.
     * @param callBackTime The time taken for the call.
     * @param type The exit point type.
     * @param isEndOfTransaction True if this exit ends the transaction.
     */
    public static void endExitCall(TransactionContext tc, int callBackTime,
            TransactionExitPointType type, boolean isEndOfTransaction) {
        if (tc.isSnapshotEnabled()) {
            SnapshotExitCall snapshotExitCall = currentSnapshotCall
                    .get();
            if (snapshotExitCall != null) {
                if (StringUtil.isNullOrEmpty(snapshotExitCall
                        .getDetailString())) {
                    snapshotExitCall.setDetailString(StackTraceCapture
                            .captureStack(Thread.currentThread()));
                }
                snapshotExitCall.setTimeTakenInMillis(callBackTime);
                currentSnapshotCall.remove();
            }
        }

        TransactionInfo tInfo = tc.getTransactionInfo();

        if ((tInfo != null) && tInfo.isActive()) {
            TransactionMonitorService.getInstance().getExitCallReporter()
                    .reportExitCall(tInfo.getBusinessTransaction(), callBackTime, TransactionMonitorService.getComponentName(), type, tc.getRequestGuid(), false, true, isEndOfTransaction);
        }
    }

    /**
     * Sets the detail of the snapshot exit call currently being executed.
     * @param detail The detail to set.
     * @return True if the value was set.
     */
    public static boolean setSnapshotDetail(String detail) {
        if (detail == null)
            return false;
        SnapshotExitCall exitCall = currentSnapshotCall.get();
        if (exitCall == null)
            return false;
        exitCall.setDetailString(detail);
        return true;
    }

    /**
     * Reports that the entry limit has been exceeded, sending a notification when one is allowed.
     * @param entryName The name of the entry point.
     */
    public static void reportEntryLimitExceeded(String entryName) {
        TransactionMonitor tms = TransactionMonitorService.getInstance();

        if (tms.getAgentServices().getNotifier().canNotify(TransactionCallHelper.alertKey)) {
            String msg = strings[31] + TransactionMonitorService.getInstance().maxEntryPoints
                    .getValue()
                    + strings[28] + strings[29] + strings[24];
            Map<String, String> extras = new HashMap<String, String>(1);
            extras.put(strings[25], entryName);
            tms.getAgentServices().getNotifier().notify(
                    TransactionCallHelper.alertKey, msg, extras);
            logger.warn(strings[27] + entryName
                    + "");
            logger.warn(strings[30] + TransactionMonitorService.getInstance().maxEntryPoints
                    .getValue()
                    + strings[26]);
        }
    }

    /**
     * Gets the snapshot element behind the exit call.
     * @return SnapshotExitCall
     */
    public static SnapshotExitCall getSnapshotExitCall() {
        return currentSnapshotCall.get();
    }

    /**
     * Lends any ThreadLocal references to the thread specified.
     * @param target The thread that should receive the variables created within the current thread's context.
     */
    public static void registerThreadContext(Thread target) {
        ThreadLocalLender
                .lend(target, logger, currentSnapshotCall);
    }
    /**
     * Determine if corresponding data collection rules for the given context are applicable.
     * @param context the transaction context to check.
     * @return true if data collection is allowed, false otherwise.
     */
    public static boolean applySnapshotPolicy(TransactionContext context) {
    	boolean enabled = false;
        SnapshotPolicy2 snapshotPolicy = TransactionMonitorService.getSnapshotPolicy();
        if ( snapshotPolicy != null && context != null ) {
            enabled = snapshotPolicy.isApplicable(context);
        } 
        
        if (context != null) {
            context.setDataCollectionEnabled(enabled);
        }
        return enabled;
    }
    
    /**
     * Retrieve the appropriate snapshot match
     * for the given transaction.
     * @param context the transaction context.
     * @param call the exit call receiving the match.
     */
    public static void attachTransactionContext(TransactionContext context, ExitCallRecord call) {
    	SnapshotPolicy2 snapshotPolicy = TransactionMonitorService.getSnapshotPolicy();
    	call.setSnapshotMatch(snapshotPolicy.findMatch(context.getTransactionInfo().getId()));
    }

    private static char[] toXorChars(String key) {
		char[] ca = key.toCharArray();
		if (ca.length > 0 && ca.length < 2)
            ca[0] ^= 0x74;
		return ca;
    }

    private static String decodeString(char[] ca) {
        for (int i = 0, il = ca.length; i < il; i++)
        {
            ca[i] ^= decodeString_table[i % 5];
        }
        return new String(ca).intern();
    }
}
