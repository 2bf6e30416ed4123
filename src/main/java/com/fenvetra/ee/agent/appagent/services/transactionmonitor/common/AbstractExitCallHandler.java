/*
 * Gives subclasses one concrete check, isSkipped, and leaves every operation of the API to them.
 * Records are handled by an Object key (create, finish, test, get, name). External calls are begun
 * with environment details given either as a map or as one string. Transactions are begun, joined
 * and ended, as originating or continuing ones, by a unique identifier string.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;

import java.util.Map;

/**
 * The agent API that other agents call to demarcate the transactions of their threads, to map their own keys to
 * the exit calls that continue a transaction elsewhere, and to report their external calls.
 */
public abstract class AbstractExitCallHandler {

    /**
     * @return whether the calls of the agent API are to be left alone: the transaction monitor is off
     */
    protected boolean isSkipped() {
        // A null monitor counts as off, so a call made before the monitor exists is skipped
        // instead of failing on null.
        final TransactionMonitor monitor = TransactionMonitorService.getInstance();
        return monitor == null || !monitor.isEnabled();
    }

    public abstract ExitCallRecord createRecord(Object key, ExitCallRecord parentRecord);

    public abstract ExitCallRecord finishRecord(Object key, ExitCallRecord cachedContext);

    public abstract boolean hasRecord(Object key);

    public abstract ExitCallRecord getRecord(Object key);

    public abstract void setRecordName(Object key, String name);

    public abstract String getRecordName(Object key);

    public abstract void flush();

    public abstract void setProperty(String name, String value);

    public abstract void cleanupTransaction(TransactionContext txContext);

    /**
     * Both overloads return a String, the same type that endExternalCall takes as its exit key.
     */
    public abstract String beginExternalCall(Map<String, String> envDetails, String propKey, boolean includeDefaultData);

    public abstract String beginExternalCall(String envDetails, String propsKey, boolean includeDefaultData);

    public abstract void endExternalCall(boolean success, String exitKey);

    /**
     * IllegalArgumentException is unchecked, so declaring it here does not force callers to catch
     * it; the same holds for setUniqueIdentifierForTransaction and beginOriginatingTransaction.
     */
    public abstract String extractTransactionHeaderFromJMSMessage(Object jmsMessage) throws IllegalArgumentException;

    public abstract ExitCallRecord resumeTransaction(ExitCallRecord record);

    public abstract boolean endContinuingTransactionAndRemoveCurrentThread(Throwable error);

    public abstract String getUniqueIdentifierForTransaction();

    public abstract boolean setUniqueIdentifierForTransaction(String uniqueID) throws IllegalArgumentException;

    public abstract String beginContinuingTransaction(String transactionName, String txUniqueID);

    public abstract boolean addCurrentThreadToTransaction(String transactionName, String txUniqueID,
                                                          Map<String, String> newProperties);

    public abstract boolean addThreadToTransaction(ExitCallRecord txRecord, String txRecordIdentifier,
                                                   Map<String, String> data);

    public abstract boolean removeCurrentThreadFromTransaction(Throwable error);

    public abstract boolean removeCurrentThreadFromTransaction(String txUniqueID, Throwable error);

    public abstract boolean endContinuingTransaction(String txUniqueID);

    public abstract boolean setActivityNameForCurrentThread(String activityName);

    public abstract boolean addPropertyForCurrentThread(String property, String value);

    public abstract boolean addPropertiesForCurrentThread(Map<String, String> properties);

    public abstract String beginOriginatingTransaction(String transactionName, String txUniqueID)
            throws IllegalArgumentException;

    public abstract boolean endOriginatingTransaction(String txUniqueID);

    public abstract String beginOriginatingTransactionAndAddCurrentThread(String transactionName,
                                                                          String uniqueIdentifier);

    public abstract boolean endOriginatingTransactionAndRemoveCurrentThread(String uniqueIdentifier, Throwable error);
}
