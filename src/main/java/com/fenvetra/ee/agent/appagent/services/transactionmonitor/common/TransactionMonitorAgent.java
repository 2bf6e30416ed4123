/*
 * Implements the agent-facing transaction API by checking arguments and forwarding each call to
 * one of three helpers: an ExitCallParameter for beginning, joining, leaving and ending
 * transactions, an ExternalCallTracker for external calls, and a ContextMapper for exit call
 * records looked up by key. This class and the exit call parameter share one
 * TransactionContextCache, so the transaction id read here and the state cleared by resetState are
 * the same ones the helper works on. The transaction methods follow one shape: reject a missing
 * name or id first, return null or false when isSkipped() is true, otherwise delegate. Any
 * Throwable raised inside that try block is logged and turned into null or false. Log messages are
 * indexed entries of a static string table built when the class loads.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData2;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BaseTransactionDemarcator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorRuleRegistry;
import com.fenvetra.ee.agent.util.TransactionIdFormatter;
import com.fenvetra.ee.util.RandomIds;
import com.fenvetra.ee.util.collections.EventListener;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;

/**
 * Transaction monitor that forwards the agent API calls to the exit call handler,
 * the external call tracker and the context mapper.
 */
public class TransactionMonitorAgent extends AbstractExitCallHandler implements BaseTransactionDemarcator
{
    /**
     * Not assigned at its declaration; the static block near the end of the class sets it, and
     * getLogger exposes it to the rest of the package.
     */
    private static final Logger LOG;
    
    /**
     * Receives the transaction operations, the exit call counts, dynamic properties, reset and
     * cleanup; it is built with the same threadState object this class holds.
     */
    private final ExitCallParameter exitCallParameter;

    /**
     * Tracks external calls begun and ended through the agent API
     */
    private final ExternalCallTracker externalCallTracker = new ExternalCallTracker();
    
    /**
     * The same object is passed to exitCallParameter, returned by getThreadState, read for the
     * transaction id and cleared in resetState, so all of these see one shared state.
     */
    private TransactionContextCache threadState;
    
    /**
     * Maps a key to a particular exit call record.
     */
    private final ContextMapper contextMapper;
    
    /**
     * Field initializers run right after super() and before the constructor body, so this listener
     * is already set when it is passed to the ContextMapper.
     */
    private final EventListener eventListener = new TransactionEventHandler();

    /**
     * No config update necessary
     */
    @Override
	public void onConfigDataUpdate(ConfigData2 config) {}
    
    /**
     * Also ignores updates; in this class configuration reaches the exit call parameter only at
     * construction and through setProperty.
     */
    @Override
    public void onConfigDataUpdate(ConfigData config, IConfigManager configManager) {}

    /**
     * Reads the limit count from the config object; threadState must exist before
     * exitCallParameter is built because it is passed into it.
     */
    public TransactionMonitorAgent(IConfigManager configManager, Scheduler scheduler, ConfigData config) 
    {
        super();
        threadState = new TransactionContextCache();
        this.exitCallParameter = new ExitCallParameter(configManager, scheduler, config.getLimitCount(), threadState);
        this.contextMapper = new ContextMapper(eventListener);
    }
    
    /**
     * Same wiring as the config-based constructor, but the limit count is passed in directly and
     * an extra limitHandler value goes to a different ExitCallParameter constructor.
     */
    public TransactionMonitorAgent (IConfigManager configManager, Scheduler scheduler, int limitCount, int limitHandler)
    {
        super();
        threadState = new TransactionContextCache();
        this.exitCallParameter = new ExitCallParameter(configManager, scheduler, limitCount, limitHandler, threadState);
        this.contextMapper = new ContextMapper(eventListener);
    }
    
    /**
     * Returns the live TransactionContextCache through the ThreadState type, so changes made
     * through it are seen by exitCallParameter too.
     */
    public ThreadState getThreadState()
    {
    	return threadState;
    }
    
    @Override
    public void onBciEngineContext(BciEngineContext bciContext) {}
    
    /**
     * Stops the Tx Service
     */
    @Override
    public void stop()
    {
        // Reset every time we stop the service.
        resetState();
    }

    /**
     * The two count getters only read from exitCallParameter; this class keeps no counters of its
     * own.
     */
    @Override
    public int getExitCallCount()
    {
        return exitCallParameter.getExitCallCount();
    }

    @Override
    public int getExitCallTotal()
    {
        return exitCallParameter.getExitCallTotal();
    }

    /**
     * The four keyed record methods only pass calls through to contextMapper; this class holds no
     * map of records itself.
     */
    @Override
    public ExitCallRecord createRecord(Object key, ExitCallRecord parentRecord)
    {
    	return contextMapper.createRecord(key, parentRecord);
    }

    @Override
    public ExitCallRecord finishRecord(Object key, ExitCallRecord cachedContext)
    {
        return contextMapper.finishRecord(key, cachedContext);
    }

    @Override
    public boolean hasRecord(Object key)
    {
        return contextMapper.hasRecord(key);
    }

    @Override
    public ExitCallRecord getRecord(Object key)
    {
        return contextMapper.getRecord(key);
    }

    /**
     * Record names are not supported here: both name methods throw UnsupportedOperationException
     * for every key.
     */
    @Override
    public void setRecordName(Object key, String name)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getRecordName(Object key)
    {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Resets the exit call handler and the thread state.
     */
    public void resetState()
    {
        // Resets the helper first, then the shared thread state it holds; stop() calls this, so
        // every stop clears both.
        exitCallParameter.reset();
        threadState.reset();
    }
    
    
    /**
     * No op
     */
    @Override
	public void flush() {}
    
    /**
     * Configure dynamic configuration property.
     */
    @Override
    public void setProperty(String name, String value)
    {
    	// Every name and value is handed to the exit call parameter without checks here.
    	exitCallParameter.setProperty(name, value);    	
    }
    
    @Override
    public void cleanupTransaction(TransactionContext txContext)
    {
        // Returns without cleanup when there is no context or it has no exit call record, so the
        // helper only sees contexts that carry a record.
        if (null == txContext || null==txContext.getExitCallRecord()) return;
        exitCallParameter.cleanup(txContext);
    }
    
    /**
     * Public API for other agents to begin an external call.
     * @param envDetails a map of key/value pairs with details about the exit call being made
     * @param propKey the name of the agent/exit point
     * @param includeDefaultData whether to add default 'env details' to the exit call
     */
    @Override
    public String beginExternalCall(Map<String,String> envDetails, String propKey, boolean includeDefaultData) 
    {
    	// External call methods skip the isSkipped() check and the try/catch used by the
    	// transaction methods, so exceptions from the tracker reach the caller.
    	return externalCallTracker.beginExternalCall(envDetails, propKey, includeDefaultData);
    }

	/**
	 * Public API for other agents to begin an external call.
	 */
	@Override
	public String beginExternalCall(String envDetails, String propsKey, boolean includeDefaultData) 
	{
		return externalCallTracker.beginExternalCall(envDetails, propsKey, includeDefaultData);
	}
    
    /**
     * Public API for other agents to end a previously begun external call
     */
    @Override
    public void endExternalCall(boolean success, String exitKey)
    {
    	externalCallTracker.endExternalCall(success, exitKey);
    }
    
    /**
     * Always returns null; it never throws, whatever the declared exception.
     */
    @Override
    public String extractTransactionHeaderFromJMSMessage(Object jmsMessage)
            throws IllegalArgumentException
    {
        // No-op.
        return null;
    }
    
    /**
     * Passes propertiesKey where the plain variant passes a transaction id. All of the
     * AndAddCurrentThread and AndRemoveCurrentThread variants pass false as the last flag, the
     * plain begin and end variants pass true.
     */
    @Override
    public String beginContinuingTransactionAndAddCurrentThread(String transactionName, String propertiesKey)
    {
        // A null or empty name is rejected before isSkipped() is checked and is logged only at
        // debug level, while beginContinuingTransaction logs the same case at info.
        if (StringUtil.isEmpty(transactionName))
        {
            if (LOG.isDebugEnabled())
                LOG.debug(STRINGS[21]);
            
            return null;
        }
        
        try
        {
            if (isSkipped()) return null;
            
            return exitCallParameter.beginContinuing(transactionName, propertiesKey, false);
        }
        catch (Throwable t)
        {
            // Any failure, Errors included, is logged with the name and key and turned into a null
            // result.
            LOG.error(STRINGS[20] + transactionName + STRINGS[0]
                    + STRINGS[4] + propertiesKey + "", t);
            
            return null;
        }
    }

    /**
     * A null record gets null back after a debug log, never an exception; otherwise the record
     * goes to the helper with the flag false.
     */
    @Override
    public ExitCallRecord resumeTransaction(ExitCallRecord rule)
    {
        if (rule == null)
        {
            if (LOG.isDebugEnabled())
                LOG.debug(STRINGS[5]);

            return null;
        }

        try
        {
            if (isSkipped()) return null;
            
            return exitCallParameter.resumeRecord(rule, false);
        }
        catch (Throwable t)
        {
            LOG.error(STRINGS[6] + rule, t);
            
            return null;
        }
    }

    /**
     * Delegates with a null error, so no ErrorRecord is attached to any transaction.
     */
    @Override
    public boolean endContinuingTransactionAndRemoveCurrentThread()
    {
        return endContinuingTransactionAndRemoveCurrentThread(null);
    }
    
    /**
     * Ends the transaction that the TransactionMonitorService instance reports as current, not one
     * named by the caller.
     */
    @Override
    public boolean endContinuingTransactionAndRemoveCurrentThread(Throwable error)
    {
        try
        {
            if (isSkipped()) return false;
            
            TransactionContext txContextEnded = TransactionMonitorService.getInstance().getCurrentTransaction();
            if (txContextEnded == null)
            {
                if (LOG.isDebugEnabled())
                    LOG.debug(STRINGS[26]);
                
                return false;
            }
            
            // With no exit call record there is nothing to end, so false is returned without
            // touching the helper.
            ExitCallRecord r = txContextEnded.getExitCallRecord();
            if (r == null)
            {
                if (LOG.isDebugEnabled())
                    LOG.debug(STRINGS[28]);
                
                return false;
            }
            
	        // A given error is recorded on the ending transaction and, when found, on its parent's
	        // transaction too.
	        if (null != error)
	        {
	            ErrorRecord errorRecord = ErrorRuleRegistry.getErrorReport(error, null);

	            // Attach the ErrorRecord to the current transaction
	            txContextEnded.getCompletionListener().getErrorDetails().addRecord(errorRecord);
	            
	            // Attach the ErrorRecord to the transaction of the parent record as well
	            ExitCallRecord parentRecord = r.getParentRecord();
	            if (null != parentRecord)
	            {
	                // The parent's transaction is found through the call recorder; if none is
	                // found, only the current transaction holds the error. The copy added to the
	                // parent is tagged with the child's formatted transaction id.
	                TransactionContext tcPrv = TransactionMonitorService.getInstance().getCallRecorder().findTransaction(parentRecord);
	                if (tcPrv != null)
	                {
	                    String txID = TransactionIdFormatter.format(txContextEnded);
	                    tcPrv.getCompletionListener().getErrorDetails().addError(errorRecord, txID);
	                }	                
	            }	            
	        }
            
            // The errors are attached before the record is ended; if building or adding them
            // throws, the catch returns false and the record is not ended.
            return exitCallParameter.endContinuingRecord(r, false);
        }
        catch (Throwable t)
        {
            LOG.error(STRINGS[27], t);
            
            return false;
        }		
    }
    
    /**
     * Returns null when skipped or on failure; the end-originating methods without an id argument
     * treat that null as no transaction to end.
     */
    @Override
    public String getUniqueIdentifierForTransaction() 
    {
        try
        {
            if (isSkipped()) return null;

            return threadState.getTransactionId();
        }
        catch (Throwable t)
        {
            LOG.error(STRINGS[22], t);
            
            return null;
        }
    }

    /**
     * An empty id throws before the try block, so this exception reaches the caller; failures
     * inside the helper give false instead.
     */
    @Override
    public boolean setUniqueIdentifierForTransaction(String uniqueID) throws IllegalArgumentException
    {
        if (StringUtil.isEmpty(uniqueID))
            throw new IllegalArgumentException(STRINGS[31] + uniqueID + STRINGS[29]);
        
        try
        {
            if (isSkipped()) return false;

            return threadState.beginTransaction(uniqueID);
        }
        catch (Throwable t)
        {
            LOG.error(STRINGS[30], t);
            
            return false;
        }    	
    }
    
    /**
     * Example: ("checkout", null) has an empty id, so extractGuidParam("checkout") supplies it; if
     * that returns null, the method logs at info and returns null.
     */
    @Override
    public String beginContinuingTransaction(String transactionName, String txUniqueID)
    {
        if (StringUtil.isEmpty(transactionName))
        {
            LOG.info(STRINGS[3]);
            
            return null;
        }
        
        try
        {
            if (isSkipped()) return null;
            
            // Only an empty id triggers extraction; a non-empty id is passed on as given.
            if (StringUtil.isEmpty(txUniqueID))
                txUniqueID = StringUtil.extractGuidParam(transactionName);
            if (txUniqueID == null)
            {
                LOG.info(STRINGS[2] + transactionName);
                
                return null;
            }
            
            return exitCallParameter.beginContinuing(transactionName, txUniqueID, true);
        }
        catch (Throwable t)
        {
            LOG.error(STRINGS[1] + transactionName + STRINGS[0]
                    + STRINGS[4] + txUniqueID + "", t);
            
            return null;
        }
    }

    /**
     * Only the name is checked here; txUniqueID and newProperties are passed on as given, null
     * included.
     */
    @Override
    public boolean addCurrentThreadToTransaction(String transactionName, String txUniqueID, Map<String, String> newProperties) 
    {
        if (StringUtil.isEmpty(transactionName))
        {
            LOG.info(STRINGS[9]);
            
            return false;
        }
        
        try
        {
            if (isSkipped()) return false;
            
            return exitCallParameter.addCurrentThread(transactionName, txUniqueID, newProperties);
        }
        catch (Throwable t)
        {
            LOG.error(STRINGS[10] + transactionName + "", t);
            
            return false;
        }
    }
    
    @Override
    public boolean addThreadToTransaction(ExitCallRecord txRecord, String txrecordIdentifier, Map<String, String> data)
	{
    	// A null record is logged at info and answered with false before isSkipped() is checked.
    	if (null == txRecord)
        {
            LOG.info(STRINGS[12]);
            
            return false;
        }
    	
    	try
        {
            if (isSkipped()) return false;
            
            return exitCallParameter.addRecordThread(txRecord, txrecordIdentifier, data);
        }
        catch (Throwable t)
        {
            LOG.error(STRINGS[13] + txrecordIdentifier + STRINGS[11] + txRecord + "", t);
            
            return false;
        }
	}

    /**
     * Passes a null transaction id; how removeCurrentThread treats a null id is left to the
     * helper.
     */
    @Override
    public boolean removeCurrentThreadFromTransaction(Throwable error)
    {
        return removeCurrentThreadFromTransaction(null, error);
    }

    @Override
    public boolean removeCurrentThreadFromTransaction(String txUniqueID, Throwable error)
    {
        try
        {
            if (isSkipped()) return false;
            
            return exitCallParameter.removeCurrentThread(txUniqueID, error);
        }
        catch (Throwable t)
        {
            LOG.error(STRINGS[19], t);
            
            return false;
        }
    }
        
    @Override
    public boolean endContinuingTransaction(String txUniqueID)
    {
        // The id is required here because the helper ends the transaction by id, with the flag
        // true.
        if (StringUtil.isEmpty(txUniqueID))
        {
            LOG.info(STRINGS[18]);
            
            return false;
        }
        
        try
        {
            if (isSkipped()) return false;
            
            return exitCallParameter.endContinuing(txUniqueID, true);
        }
        catch (Throwable t)
        {
            LOG.error(STRINGS[17] + txUniqueID + "", t);
            
            return false;
        }
    }
    
    /**
     * activityName is not checked, so null or empty names reach the helper.
     */
    @Override
    public boolean setActivityNameForCurrentThread(String activityName)
    {
        try
        {
            if (isSkipped()) return false;
            
            return exitCallParameter.setActivityName(activityName);
        }
        catch (Throwable t)
        {
            LOG.error(STRINGS[14] + activityName + "", t);
            
            return false;
        }
    }

    /**
     * Property methods pass keys, values and maps through without checks; a failure yields false.
     */
    @Override
    public boolean addPropertyForCurrentThread(String property, String value)
    {
        try
        {
            if (isSkipped()) return false;
            
            return exitCallParameter.addProperty(property, value);
        }
        catch (Throwable t)
        {
            LOG.error(STRINGS[25], t);
            
            return false;
        }
    }
    
    @Override
    public boolean addPropertiesForCurrentThread(Map<String, String> properties)
    {
        try
        {
            if (isSkipped()) return false;
            
            return exitCallParameter.addProperties(properties);
        }
        catch (Throwable t)
        {
            LOG.error(STRINGS[33], t);
            
            return false;
        }
    }
    
    /**
     * Only a null name throws; an empty name goes on to the helper, unlike the continuing
     * variants, which reject empty names.
     */
    @Override
    public String beginOriginatingTransaction(String transactionName, String txUniqueID)
            throws IllegalArgumentException
    {
        if (transactionName == null)
        {
            throw new IllegalArgumentException(STRINGS[8]);
        }

        try
        {
            if (isSkipped()) return null;
            
            // Example: ("order", "") gets a fresh id from RandomIds.randomId(), so the helper
            // always receives a non-empty id.
            if (StringUtil.isEmpty(txUniqueID))
                txUniqueID = RandomIds.randomId();
            
            return exitCallParameter.beginOriginating(transactionName, txUniqueID, true);
        }
        catch (Throwable t)
        {
            LOG.error(STRINGS[7] + transactionName + STRINGS[0]
                    + STRINGS[4] + txUniqueID + "", t);
            
            return null;
        }
    }

    @Override
    public boolean endOriginatingTransaction(String txUniqueID)
    {
        // Unlike the methods that end by thread, this one needs the caller to name the
        // transaction.
        if (StringUtil.isEmpty(txUniqueID))
        {
            LOG.info(STRINGS[24]);
            
            return false;
        }
        
        try
        {
            if (isSkipped()) return false;
            
            return exitCallParameter.endOriginating(txUniqueID, true);
        }
        catch (Throwable t)
        {
            LOG.error(STRINGS[23] + txUniqueID + "", t);
            
            return false;
        }
    }

    @Override
    public String beginOriginatingTransactionAndAddCurrentThread(String transactionName, String uniqueIdentifier)
    {
        // The null check throws IllegalArgumentException even with no throws clause, since that
        // exception is unchecked.
        if (transactionName == null)
        {
            throw new IllegalArgumentException(STRINGS[8]);
        }
        
        try
        {
            if (isSkipped()) return null;
            
            if (StringUtil.isEmpty(uniqueIdentifier))
                uniqueIdentifier = RandomIds.randomId();

            return exitCallParameter.beginOriginating(transactionName, uniqueIdentifier, false);
        }
        catch (Throwable t)
        {
            LOG.error(STRINGS[32] + transactionName + STRINGS[0]
                    + STRINGS[4] + uniqueIdentifier + "", t);
            
            return null;
        }
    }

    /**
     * The id comes from the shared thread state through getUniqueIdentifierForTransaction, which
     * checks isSkipped() again and returns null on failure; a null id is logged at info and gives
     * false.
     */
    @Override
    public boolean endOriginatingTransactionAndRemoveCurrentThread()
    {
        try
        {
            if (isSkipped()) return false;
            
            String txUniqueID = getUniqueIdentifierForTransaction();
            if (txUniqueID == null)
            {
                LOG.info(STRINGS[15]);
                
                return false;
            }
            
            return exitCallParameter.endOriginating(txUniqueID, false);
        }
        catch (Throwable t)
        {
            LOG.error(STRINGS[16], t);
            
            return false;
        }
    }
    
    /**
     * The transaction ended is still the one whose id is read from the thread state;
     * uniqueIdentifier and the error are passed to the helper as separate arguments.
     */
    @Override
    public boolean endOriginatingTransactionAndRemoveCurrentThread(String uniqueIdentifier, Throwable error)
    {
        try
        {
            if (isSkipped()) return false;
            
            String txUniqueID = getUniqueIdentifierForTransaction();
            if (txUniqueID == null)
            {
                LOG.info(STRINGS[15]);
                
                return false;
            }
            
            return exitCallParameter.endOriginatingWithError(txUniqueID, false,
                    uniqueIdentifier, error);
        }
        catch (Throwable t)
        {
            LOG.error(STRINGS[16], t);
            
            return false;
        }
    }
    
    /**
     * Package-level getter for the Logger
     * @return the logger of this class
     */
    static Logger getLogger()
    {
        return LOG;
    }

    /**
     * Messages are looked up by index across the class; each entry is built by toXorChars and then
     * decodeString while the class initializes.
     */
    private static final String[] STRINGS = new String[] {
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")) };

    /**
     * Static initializers run in source order, so STRINGS is already built when this block assigns
     * the logger.
     */
    static
    {
        LOG = Logger.getLogger(decodeString(toXorChars("")));
    }

    /**
     * toCharArray returns a new array, so the caller's string is never changed by the in-place
     * edits here or in decodeString.
     */
    private static char[] toXorChars(String input)
    {
        final char[] chars = input.toCharArray();
        // Only an input of exactly one character has that character XORed with '~'; all other
        // lengths come back unchanged.
        if (chars.length > 0 && chars.length < 2)
        {
            chars[0] ^= '~';
        }
        return chars;
    }

    // XORs each character with a key chosen by its position modulo 5
    private static String decodeString(final char[] chars)
    {
        // bytes and array are only other names for chars, so the XOR loop changes the caller's
        // array in place before the String is built.
        final int length = chars.length;
        final char[] bytes = chars;
        for (int i = 0; i < length; ++i)
        {
            final char[] array = bytes;
            final int index = i;
            // The position picks the key: remainders 0 and 1 both use 'S', 2 uses '\b', 3 uses '<'
            // and 4 uses '~'; for example i = 7 gives 7 % 5 = 2, so '\b'.
            array[index] ^= (i % 5 != 0 ? ((i % 5 == 1) ? 'S' : ((i % 5 == 2) ? '\b' : ((i % 5 == 3) ? '<' : '~'))) : 'S');
        }
        // intern() makes equal results share one String instance.
        return new String(bytes).intern();
    }    
}
