/*
 * Times intercepted methods and records information-point data for each call. onMethodBegin
 * returns the start time in milliseconds as the per-call state, or null when the account profile
 * turns information points off. onMethodEnd turns that state into an elapsed duration and may
 * start a transaction context, then passes everything to PojoDispatcher keyed by methodHash.
 * recordInfoPoint, a package-visible static, does the per-configuration work: it checks the method
 * match, records the call, attaches the info point to the transaction context, and parses and
 * records each configured custom metric. The static PojoGathererConfig.controlFlag alters several
 * of these branches.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionDataGatherer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.ee.controller.api.dto.AccountProfile;
import com.fenvetra.ee.controller.api.dto.InfoPointMetricDefinition;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

public class InfoPointInterceptor extends AbstractInterceptor {

    /**
     * Built once at class initialisation by the two decode helpers below; getName and
     * getDescription return these fields.
     */
    private static final String interceptorName = decodeString(decodeChars(""));
    private static final String interceptorDescription = decodeString(decodeChars(""));
    private static final Logger logger = Logger.getLogger(decodeString(decodeChars("")));

    private static final String warnMessageFormat = decodeString(decodeChars(""));

    @Override
    public Object onMethodBegin(Object
            objinstance, String objclass, String operation, Object[] params, int methodHash) {
        // A null profile counts as enabled, so only an explicit disabled flag suppresses timing;
        // returning null makes onMethodEnd skip recording.
        AccountProfile accountProfile = AgentRuntime.getInstance().getAccountProfile();
        if (accountProfile != null && !accountProfile.isInformationPointsEnabled()) return null;
        return Clock.currentTimeMillis();
    }

    @Override
    public void onMethodEnd(Object state, Object objinstance, String objclass, String operation, Object[] params,
                                 Throwable throwable, Object returnVal, int methodHash) {
        // The profile is read again rather than carried in the state, so this check uses whatever
        // profile is current at method end.
        AccountProfile accountProfile = AgentRuntime.getInstance().getAccountProfile();
        if (logger.isTraceEnabled()) {
            logger.trace(encodedStrings[5] + objclass + "" + operation);
        }
        if (accountProfile != null && !accountProfile.isInformationPointsEnabled()) {
            if (logger.isTraceEnabled()) {
                logger.trace(encodedStrings[4] + accountProfile);
            }
            return;
        }
        // State is null when onMethodBegin returned null, so there is no start time to measure
        // from.
        if (state == null) {
            logger.trace(encodedStrings[3]);
            return;
        }

        // State is the boxed Long from onMethodBegin. A start of 1000 and an end of 1250 give a
        // delta of 250; the cast to int only holds durations up to Integer.MAX_VALUE milliseconds,
        // about 24.8 days.
        long startTimeMillis = (Long) state;
        int delta = (int) (Clock.currentTimeMillis() - startTimeMillis);

        TransactionMonitor monitor = TransactionMonitorService.getMonitor();
        TransactionContext monitorContext = monitor.getCurrentTransactionContext();

        // A missing context is started only when stack traces are enabled, and the value passed on
        // below is the one read before that call.
        if (monitorContext == null && SnapshotService2.stackTracesEnabled) {
            monitor.startTransactionContext();
        }

        // The interceptor's logger is passed along so that dispatch-side logging goes to this
        // class's logger.
        PojoDispatcher.dispatchMethodEnd(methodHash, objinstance, objclass, operation, params, throwable, returnVal, delta, monitorContext, logger);
    }

    /**
     * Returns early on a null config. Otherwise it needs the full call data (instance, params,
     * throwable, return value), because both matching and metric extraction inspect them.
     */
    static void recordInfoPoint(PojoGathererConfig
            gathererConfig, Object objinstance, String objclass, String operation, Object[] params,
                                                       Throwable throwable, Object returnVal, int durationMillis, TransactionContext monitorContext) {

        // Read once so that every branch of this call sees the same value. When it is nonzero, a
        // failed match still records if debug is on, AVERAGE metrics also record calls per minute,
        // parse warnings repeat at debug, and only the first metric definition is processed.
        int controlFlag = PojoGathererConfig.controlFlag;
        if (gathererConfig == null) {
            if (logger.isTraceEnabled()) {
                logger.trace(encodedStrings[0]);
            }
            return;
        }
        // The match is judged against the actual invocation, not just the method identity, so the
        // same method can match on one call and not on another.
        boolean matchSuccess = TransactionDataGatherer.matchesPojo(gathererConfig.getMethodDefinition(), objinstance,
                objclass, operation, params, throwable, returnVal);
        // On a failed match the method returns, unless debug logging is on and controlFlag is
        // nonzero, in which case it logs and goes on recording.
        if (!(matchSuccess)) {
            if (logger.isDebugEnabled()) {
                logger.debug(encodedStrings[2] + gathererConfig.getKey() + "");
                if (controlFlag == 0) {
                    return;
                }
            } else {
                return;
            }
        }

        if (logger.isDebugEnabled()) {
            logger.debug(encodedStrings[1] + gathererConfig.getKey() + "");
        }

        // The error flag is true whenever the intercepted method ended with a throwable.
        TransactionMonitorService.getMonitor().getMetricsRecorder().recordCall(durationMillis, throwable != null,
                gathererConfig.getKey(), gathererConfig);

        if (SnapshotService2.stackTracesEnabled && monitorContext != null) {
            monitorContext.addInfoPoint(gathererConfig.getName4(), durationMillis);
        }

        // Null or empty extracted values are skipped. Values are parsed as double and then
        // truncated toward zero, so "12.9" records 12 and "-3.7" records -3.
        for (InfoPointMetricDefinition metricDefinition : gathererConfig.getMetricDefinitions()) {
            String metricValS = TransactionDataGatherer.extractString(
                    objinstance, objclass, operation, params, returnVal, metricDefinition.getMethodDataGathererConfig(),
                    true);

            if (StringUtil.isNotEmpty(metricValS)) {
                try {
                    long metricVal = (long) Double.parseDouble(metricValS);
                    // AVERAGE rollups go to response time; every other rollup type goes to calls
                    // per minute.
                    if (metricDefinition.getMetricTimeRollupType() == MetricTimeRollupType.AVERAGE) {
                        TransactionMonitorService.getMonitor().getMetricsRecorder().recordResponseTime(metricDefinition.getName(),
                                metricVal, gathererConfig.getKey(), gathererConfig);
                        if (controlFlag != 0) {
                            TransactionMonitorService.getMonitor().getMetricsRecorder().recordCallsPerMin(metricDefinition.getName(),
                                    metricVal, gathererConfig.getKey(), gathererConfig);
                        }
                    } else {
                        TransactionMonitorService.getMonitor().getMetricsRecorder().recordCallsPerMin(metricDefinition.getName(),
                                metricVal, gathererConfig.getKey(), gathererConfig);
                    }
                }
                catch (NumberFormatException ex) {
                    // the first unparsable value is logged as a warning, later ones only at debug level
                    if (!(TransactionMonitorService.getMonitor().getMetricsRecorder().isOverThreshold())) {
                        logger.warn(String.format(warnMessageFormat,
                                metricDefinition.getMetricId(), metricValS));
                        TransactionMonitorService.getMonitor().getMetricsRecorder().incrementInvocations();
                        if (controlFlag != 0 && logger.isDebugEnabled()) {
                            logger.debug(String.format(warnMessageFormat,
                                    metricDefinition.getMetricId(), metricValS));
                        }
                    }
                    else {
                        if (logger.isDebugEnabled()) {
                            logger.debug(String.format(warnMessageFormat,
                                    metricDefinition.getMetricId(), metricValS));
                        }
                    }
                }
            }

            // With controlFlag nonzero the loop ends after the first metric definition, whether or
            // not that definition's value was recorded.
            if (controlFlag != 0) break;
        }

    }

    @Override
    public int getInterceptorId() {
        // Uses the registry's ordinal for POJO information points, so the id agrees with that
        // registry's numbering.
        return FastInterceptorClassRegistry.getPOJOInformationPointInterceptorOrdinal();
    }

    /**
     * All three flags are needed because recordInfoPoint reads the params and return value at
     * method end.
     */
    @Override
    public boolean shouldCallOnMethodEnd() {
        return true;
    }

    @Override
    public boolean shouldPassParamsToOnMethodBegin() {
        return true;
    }

    @Override
    public boolean shouldPassReturnValueToOnMethodEnd() {
        return true;
    }

    @Override
    public String getName() {
        return interceptorName;
    }

    @Override
    public String getDescription() {
        return interceptorDescription;
    }

    /**
     * Flips a single-character input with a fixed XOR and leaves longer inputs unchanged. The
     * array it returns is then modified in place by decodeString.
     */
    private static char[] decodeChars(String val) {
        char[] chars = val.toCharArray();
        if (chars.length == 1) chars[0] ^= 106;
        return chars;
    }

    /**
     * XORs each character with a key that repeats every five positions, then interns the result.
     */
    private static String decodeString(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= (i % 5 == 0 ? 88 :
                         i % 5 == 1 ? 58 :
                         i % 5 == 2 ? 118 :
                         i % 5 == 3 ? 26 :
                         106);
        }
        return (new String(chars)).intern();
    }

    /**
     * Log message prefixes chosen by index in the trace and debug calls above; they are built
     * during static initialisation.
     */
    private static final String[] encodedStrings = {
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars(""))
    };

}
