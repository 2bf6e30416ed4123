/*
 * Fills a RequestSegmentData from a TransactionSegmentInfo. populateSegment copies the plain
 * fields, applies thresholds and business data, then decides how errors are attached. Error IDs
 * are resolved through getErrorId, which writes found IDs back onto the record and gets the
 * registration processor from the transaction monitor on first use. buildErrorInfo turns a
 * collection of error records into an ErrorContext holding a combined name, detail properties,
 * stack traces and IDs. applyErrorInfo and setErrorInfo then write that context into the segment's
 * summary, error flag, details and IDs.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.DeferredEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ErrorRecord;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionSegmentInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.AbstractErrorRecord;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorRegistrationProcessor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorReportWrapper;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorType;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.StackTraceError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.ErrorLogRecord;
import com.fenvetra.ee.agent.util.BoundedSet;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.StackTrace;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class RequestSegmentPopulator {
    private static final Logger logger;

    /**
     * Cached on first use by getErrorStore; volatile so a processor stored by one thread is
     * visible to the others.
     */
    private volatile ErrorRegistrationProcessor errorStore;
    /**
     * Constants built once at class load. Index 0 joins summaries and 1 separates a counter from
     * an error name in detail keys. Indexes 2 and 4 go to the BoundedSet, 3 marks deferred errors
     * in the combined name, and 6 and 5 are a key and value added to the transaction properties.
     */
    private static final String[] strings = new String[]{
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars(""))
    };

    static {
        logger = Logger.getLogger(decodeString(decodeChars("")));
    }

    /**
     * hasErrors returns true when any error is still waiting for an ID. If none is waiting,
     * addErrors attaches the errors and the result is false. If some are waiting and error
     * summaries are enabled, setErrorInfo writes a summary view and the result is false. Otherwise
     * the result is true and no error data is written to the segment.
     */
    public boolean populateSegment(RequestSegmentData segment, TransactionSegmentInfo data, TransactionMonitor tm) {

        // update segment with transaction data
        segment.setAsync(data.isAsync());
        // Copied before error handling runs, because setErrorInfo and applyErrorInfo append the
        // combined error name to this summary instead of replacing it.
        segment.setSummary(data.getSummary());
        segment.setRequestGUID(data.getRequestGUID());
        segment.setThreadID(data.getThreadID());
        segment.setThreadName(data.getThreadName());
        segment.setLocalStartTime(data.getLocalStartTime());
        segment.setCpuTimeTakenInMilliSecs(data.getCpuTimeTakenInMilliSecs());

        // Update segment with thresholds
        setThresholds(segment, data);

        // update segment with collected business data
        setBusinessData(segment, data);

        // associate errors with segment
        if (!hasErrors(data.getErrors())) {
            // No error is pending registration here, so the full form is written, including stack
            // traces and error IDs.
            addErrors(segment, data.getErrors());
            return false;
        } else {
            // some errors still wait for registration
            if (tm.getConfig().getErrorConfig().isErrorSummaryEnabled()) {
                // In summary mode buildErrorInfo also includes errors that lack IDs and flags
                // deferred ones in the combined name.
                setErrorInfo(segment, data.getErrors());
                return false;
            }
        }

        // Reached only when some error is pending and error summaries are disabled.
        return true;
    }

    /**
     * Returns true if getErrorId gives a negative ID for any record. It also returns true if a
     * throwable's newly built StackTraceError has no ID and is handed to the error manager for
     * registration. Null or empty input returns false.
     */
    private boolean hasErrors(Collection<ErrorRecord> errors) {
        boolean isErrorDeferred = false;
        if ((errors == null) || (errors.size() == 0)) {
            return isErrorDeferred;
        }
        for (ErrorRecord tmpError : errors) {
            // getErrorId also stores a newly found ID on the record, so later passes read it
            // directly.
            if ((getErrorId(tmpError) < 0)) {
                isErrorDeferred = true;
                // A pending record skips the stack trace step, but the loop goes on so later
                // throwables still get their StackTraceError built.
                continue;
            }
            // Throwable records that are not AbstractErrorRecord are cast to ErrorReportWrapper to
            // reach their log record.
            if (tmpError.getErrorType() == ErrorType.THROWABLE && !(tmpError instanceof AbstractErrorRecord)) {
                //So this is an Error object. We need to lookup the ID for the stacktrace.
                ErrorLogRecord tmpErrorLogRecord = ((ErrorReportWrapper) tmpError).getReport();
                // The StackTraceError is built once per log record and stored on it, so repeat
                // calls skip this block and do not register it again.
                if (tmpErrorLogRecord.getStackTraceError() == null) {
                    StackTraceError tmpstackTraceError = new StackTraceError(tmpErrorLogRecord);
                    tmpErrorLogRecord.setStackTraceError(tmpstackTraceError);
                    if (getErrorId(tmpstackTraceError) == -1) {
                        // Registration is requested only when the registry has no ID for the stack
                        // trace; the error then counts as deferred.
                        getMonitor().getErrorManager().registerStackTrace(tmpstackTraceError);
                        isErrorDeferred = true;
                    }
                }
            }
        }
        return isErrorDeferred;
    }

    /**
     * Each deferred entry is applied with both data and segment before the business map is read,
     * so the entries run even when the map turns out empty. A null entries collection returns at
     * once and leaves the segment's business data unset.
     */
    public void setBusinessData(RequestSegmentData segment, TransactionSegmentInfo data) {
        Collection deferredSetters = data.getDeferredEntries();
        if (deferredSetters == null) return;
        for (Iterator iterator = deferredSetters.iterator(); iterator.hasNext();) {
            DeferredEntry setter = (DeferredEntry) iterator.next();
            setter.apply(data, segment);
        }

        // name/value pairs collected as business data for this transaction
        Map<String, String> businessData = data.getBusinessData();

        // The map is dereferenced, so it must not be null. An empty map gets the shared empty
        // array instead of a conversion.
        if (businessData.size() == 0) {
            segment.setBusinessData(NameValuePair.EMPTY_NAME_VALUE_PAIR_ARRAY);
            return ;
        }
        segment.setBusinessData(NameValuePair.convertMap(businessData));
    }

    /**
     * Fetched from the monitor's error manager on the first call and kept in errorStore; later
     * calls return the cached processor.
     */
    public ErrorRegistrationProcessor getErrorStore() {
        if (errorStore != null) {
            return errorStore;
        }
        errorStore = getMonitor().getErrorManager().getRegistry().getProcessor();
        return errorStore;
    }

    /**
     * Protected and non-final, so a subclass can override it; by default it returns the
     * TransactionMonitorService instance.
     */
    protected TransactionMonitor getMonitor() {
        return TransactionMonitorService.getInstance();
    }

    /**
     * -1 means the ID is not yet known. The registry is asked, and a found ID is written back to
     * the record so the lookup is done once. Any other value, including other negatives such as
     * -3, is returned as stored without a lookup.
     */
    public long getErrorId(ErrorRecord error) {
        long errorID = error.getId();
        if (errorID == -1) {
            errorID = getErrorStore().lookupId(error);
            if (errorID != -1) {
                error.setId(errorID);
            }
        }
        return errorID;
    }

    /**
     * If there is no business transaction or no threshold config, the thresholds stay untouched.
     * Otherwise the display forms of the slow and very slow thresholds become the warning and
     * critical thresholds.
     */
    private void setThresholds(RequestSegmentData segment, TransactionSegmentInfo data) {
        if (data.getBusinessTransaction() == null || data.getBusinessTransaction().getThresholdConfig() == null) {
            return;
        }
        segment.setWarningThreshold(data.getBusinessTransaction().getThresholdConfig().getSlowThresholdForDisplay());
        segment.setCriticalThreshold(data.getBusinessTransaction().getThresholdConfig().getVerySlowThresholdForDisplay());
    }

    /**
     * Summary form: the segment gets detail properties and a fixed transaction property, but no
     * stack traces or error IDs. An empty property map leaves the segment unchanged.
     */
    public void setErrorInfo(RequestSegmentData segment, Collection<ErrorRecord> errors) {
        ErrorContext errorContext = buildErrorInfo(errors, true);
        if (errorContext == null) {
            return;
        }
        if ((errorContext.getProperties() == null) || (errorContext.getProperties().isEmpty())) {
            return;
        }

        if (!StringUtil.isEmpty(segment.getSummary())) {
            String connector = strings[0];
            // Capacity is the exact joined length, so the builder never grows. For example, a
            // 10-char summary and a 5-char name give 15 plus the connector's length.
            StringBuilder sb = new StringBuilder((segment.getSummary().length() + connector.length() + errorContext.getName().length()));
            sb.append(segment.getSummary()).append(connector).append(errorContext.getName());
            segment.setSummary(sb.toString());
        } else {
            segment.setSummary(errorContext.getName());
        }
        segment.setErrorOccured(true);

        Map<String, String> errorDetails = new HashMap<String, String>();

        Map<String, String> auxErrorDetails = errorContext.getProperties();

        if (auxErrorDetails != null) {
            errorDetails.putAll(auxErrorDetails);
        } else {
            int count = 1;
            for (ErrorRecord err: errors) {
                errorDetails.put(count + strings[1] + err.getName(), err.getSummary());
                count++;
            }
        }

        segment.setErrorDetails(NameValuePair.convertMap(errorDetails));

        // Existing transaction properties go through a map, so the added key replaces any earlier
        // value for it instead of adding a duplicate pair.
        Map txProperties = NameValuePair.convertNameValuePairsToMap(segment.getTransactionProperties());
        txProperties.put(strings[6], strings[5]);
        segment.setTransactionProperties(NameValuePair.convertMap(txProperties));

    }

    public void addErrors(RequestSegmentData segment, Collection<ErrorRecord> errorRecords) {
        setErrorsFromCollection(segment, errorRecords);
    }

    private void setErrorsFromCollection(RequestSegmentData segment, Collection<ErrorRecord> errors) {
        // false excludes errors that still lack an ID or a registered stack trace, so only
        // complete errors reach the segment.
        ErrorContext errorContext = buildErrorInfo(errors, false);
        applyErrorInfo(segment, errorContext, errors);
    }

    /**
     * When stack traces exist, they are stored as an array next to the detail properties.
     * Otherwise the details are rebuilt from the properties, or from numbered error names if there
     * are no properties.
     */
    private void applyErrorInfo(RequestSegmentData segment, ErrorContext errorContext, Collection<ErrorRecord> errors) {
        if (errorContext == null) {
            return;
        }
        // Stack traces alone are enough to go on, because throwable records with a stack trace add
        // a stack trace instead of a detail property.
        if ((((errorContext.getProperties() == null) || (errorContext.getProperties().isEmpty())) && (errorContext.getStackTraces() == null))) {
            return;
        }
        if (!StringUtil.isEmpty(segment.getSummary())) {
            String connector = strings[0];
            StringBuilder sb = new StringBuilder((segment.getSummary().length() + connector.length() + errorContext.getName().length()));
            sb.append(segment.getSummary()).append(connector).append(errorContext.getName());
            segment.setSummary(sb.toString());
        } else {
            segment.setSummary(errorContext.getName());
        }
        segment.setErrorOccured(true);

        segment.setErrorDetails(NameValuePair.convertMap(errorContext.getProperties()));

        if (errorContext.getStackTraces() != null) {
            segment.setStackTraces(CollectionUtil.toArray(errorContext.getStackTraces(), new StackTrace[errorContext.getStackTraces().size()]));
        } else {
            Map<String, String> errorDetails = new HashMap<String, String>();

            Map<String, String> auxErrorDetails = errorContext.getProperties();

            if (auxErrorDetails != null) {
                errorDetails.putAll(auxErrorDetails);
            } else {
                // Keys number the errors from 1 and join the counter, a separator and the error
                // name, so two errors with the same name still get distinct keys.
                int count = 1;
                for (ErrorRecord err: errors) {
                    errorDetails.put(count + strings[1] + err.getName(), err.getSummary());
                    count++;
                }
            }
            NameValuePair[] nvpErrDetails =  NameValuePair.convertMap(errorDetails);
            segment.setErrorDetails(nvpErrDetails);
        }

        // The IDs come from the context's set, so a duplicate ID appears once and the array length
        // equals the set size.
        long[] errorIds = new long[errorContext.getIds().size()];
        int i = 0;
        for (Long er: errorContext.getIds()) {
            errorIds[i++] = er;
        }
        segment.setErrorIDs(errorIds);
    }

    /**
     * Null input yields ErrorContext.EMPTY, as does a pass that accepts no error. With the flag
     * false, a record is skipped if its ID is negative. Unless registration is bypassed, it is
     * also skipped if it is a throwable whose stack trace is missing or has ID -1. With the flag
     * true, records with ID -3 are kept and set hasDeferredEntries, and other records are skipped
     * only for a missing stack trace.
     */
    private ErrorContext buildErrorInfo(Collection<ErrorRecord> errors, boolean returnErrorRegistrationSummary) {

        if (errors == null) {
            return ErrorContext.EMPTY;
        }

        Map<String, String> errorDetails = new HashMap<String, String>(errors.size());
        // These IDs become the segment's error IDs; with the flag true they can include -3 or
        // other negative IDs.
        Set<Long> errorIDs = new BoundedSet<Long>(2, 40, strings[4], strings[2]);

        StringBuilder errorMessageBuilder = new StringBuilder();

        boolean hasDeferredEntries = false;
        boolean firstError = true;
        ErrorContext errorContext = null;

        for (ErrorRecord tmpError : errors) {

            long errId = tmpError.getId();
            if ((errId == -3) && (returnErrorRegistrationSummary)) {
                hasDeferredEntries = true;
            } else {
                // Skip unregistered errors unless a registration summary is requested
                if ((errId < 0) && (!returnErrorRegistrationSummary)) {
                    continue;
                }

                // we also skip errors which did not have their stacktrace exist. we need to wait for stacktrace registration to complete.
                if (tmpError.getErrorType() == ErrorType.THROWABLE && !(tmpError instanceof AbstractErrorRecord)) {
                    StackTraceError se = (((ErrorReportWrapper) tmpError).getReport()).getStackTraceError();
                    if (!AgentRuntime.getInstance().isErrorRegistrationBypassed()
                            && (se == null || (se.getId() == -1 && !returnErrorRegistrationSummary))) {
                        continue;
                    }
                }
            }

            // at this point we have already decided that we need to use the error in the current error info.
            errorIDs.add(Long.valueOf(errId));

            // The context is created on the first accepted error, so if nothing is accepted it
            // stays null and EMPTY is returned.
            if (firstError) {
                firstError = false;
                errorContext = new ErrorContext();
            }
            appendErrorDetail(errorDetails, errorMessageBuilder, tmpError, errorContext, returnErrorRegistrationSummary);
            // Each summary is followed by a space, so two errors "A" and "B" give the name "A B "
            // before any deferred marker.
            errorMessageBuilder.append(" ");

        }


        if ((errorIDs.size() != 0) && (errorContext != null)) {
            if (hasDeferredEntries) {
                // The deferred marker follows the trailing space of the last summary.
                errorMessageBuilder.append(strings[3]);
            }

            errorContext.setName(errorMessageBuilder.toString());
            errorContext.setProperties(errorDetails);
            errorContext.setIds(errorIDs);
            return errorContext;
        }
        return ErrorContext.EMPTY;
    }

    /**
     * The summary is always appended first. For a log record with a stack trace, ID -3 stores the
     * plain details instead. A negative ID without the summary flag adds nothing, and any other ID
     * adds the stack trace under that ID without storing details. A log record without a stack
     * trace stores details only when its referenced ID is -3. Every other record stores its
     * details under its detail key.
     */
    private void appendErrorDetail(Map<String, String> details, StringBuilder builder, 
    		ErrorRecord tmpError, ErrorContext errorContext, boolean returnErrorRegSummary) {
        builder.append(tmpError.getSummary());

        if ((tmpError instanceof ErrorReportWrapper) && (((ErrorReportWrapper) tmpError).getReport() instanceof ErrorLogRecord)) {
            ErrorLogRecord errorLogRecord = ((ErrorReportWrapper) tmpError).getReport();
            StackTraceError st = errorLogRecord.getStackTraceError();
            if (st != null) {
                long stackTraceID = st.getId();
                if (stackTraceID == -3) {
                    String errorValue = tmpError.getDetails().toString();
                    // Details are keyed by detail key, so a later record with the same key
                    // replaces an earlier one.
                    details.put(tmpError.getDetailKey(), errorValue);
                    return;
                }
                if ((stackTraceID < 0) && (!returnErrorRegSummary)) {
                    return;
                }
                errorContext.addStackTrace(stackTraceID, errorLogRecord.getStackTrace());
                return;
            } else {
                long referencedID = errorLogRecord.getReferencedId();
                if (referencedID == -3) {
                    String errorValue = tmpError.getDetails().toString();
                    details.put(tmpError.getDetailKey(), errorValue);
                }
                return;
            }
        }
        String errorValue = tmpError.getDetails().toString();
        details.put(tmpError.getDetailKey(), errorValue);
    }

    /**
     * Only a one-character input is changed here, by XOR with 117. Longer or empty input passes
     * through unchanged, and decodeString then applies its own key to every character.
     */
    private static char[] decodeChars(String chars) {
        char[] cArr = chars.toCharArray();
        if(cArr.length == 1) {
            cArr[0] = (char) (117 ^ cArr[0]);
             return cArr;
        }
        return cArr;
    }
    
    // XOR-decodes the obfuscated string constants
    private static String decodeString(char[] cArr) {
        int i = 0;

        for(int length = cArr.length; length > i; ++i) {
            char keyValue = 0;
            switch (i % 5) {
                case 0:
                    keyValue = 55;
                    break;
                case 1:
                    keyValue = 71;
                    break;
                case 2:
                    keyValue = 32;
                    break;
                case 3:
                    keyValue = 63;
                    break;
                default:
                    keyValue = 117;
            }
            // Each character is changed in place with the key picked by its index modulo 5, so the
            // input array itself is modified.
            cArr[i] = (char) (keyValue ^ cArr[i]);
        }

        // intern returns the pooled instance, so equal constants share one String.
        return (new String(cArr)).intern();
    }
}
