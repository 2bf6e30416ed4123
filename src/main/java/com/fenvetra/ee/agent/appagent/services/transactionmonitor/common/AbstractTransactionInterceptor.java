/*
 * Intercepts instrumented entry-point methods and decides, per invocation, whether to start a
 * transaction, join an existing correlation, register a discovery match point or register a
 * service endpoint. startTransaction records what it actually began as bits in a Byte token (1
 * transaction context, 2 correlation, 4 service endpoint, 8 match point), and endTransaction reads
 * those same bits so it only finishes, flushes or clears what the matching begin call created. The
 * monitor is fetched lazily from TransactionMonitorLocator, while several helpers ask the locator
 * directly. Subclasses supply the record factory, entry point type and attach step, and may
 * override hooks such as matchesInvocation, isExcluded, isIgnored, isEnabled and shouldKeepOpen.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.kernel.AgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.kernel.config.AgentConfig;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.RequestSettings;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.snapshot.HotspotRecorder;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotAgent;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotProperties;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService2;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AsyncTransactionTracker;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BciInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CorrelationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.EntryPointHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.EntryPointProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.MatchPointFilter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.PendingTraceCleaner;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TrackedContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionConfigHolder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext5;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorLocator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionReporter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorRuleRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EUMRequestContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EumSettingsManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpCorrelationBinder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequest;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.Endpoint;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointKey;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ThrottlePolicy;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricProvider;
import com.fenvetra.ee.agent.debug.AgentDebugEventSender;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.agent.util.StackTraceCapture;
import com.fenvetra.ee.controller.api.dto.AsyncTransactionConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestUserExperience;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTDiscoveryConfig;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Base interceptor for entry points. On method begin it starts transactions and registers match points
 * and service endpoints; on method end it completes whatever was started.
 */
public abstract class AbstractTransactionInterceptor extends AbstractInterceptor implements BciInterceptor
{

    /**
     * Shared by every instance and assigned in the static block below rather than inline.
     */
    private static final Logger logger;
    /**
     * Wraps logger so it can be handed to TransactionReporter.registerMatchPoint as the error
     * sink.
     */
    private static final LoggerAdapter errorLogger;

    // Trace object bits: 1 = transaction context started, 2 = correlation started,
    // 4 = service endpoint registered, 8 = match point registered.
    // STARTED_CORRELATION is the mask of bits 1 and 2.
    public static final byte STARTED_CORRELATION = 3;
    /**
     * Set whenever resolveServiceEndpoint returned an id; endTransaction then calls
     * updateServiceEndpointState to mark that endpoint complete.
     */
    public static final byte STARTED_REQUEST = 4;
    /**
     * Set when a match point was registered or is already held by the invocation context;
     * endTransaction then clears it through clearRequestState.
     */
    public static final byte MATCH_POINT_FLAG = 8;

    /**
     * Built once at class initialization by passing each literal through toChars and then decode;
     * the code below picks entries by index to assemble log messages, so the order of entries must
     * not change.
     */
    private static final String[] STRINGS = {decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars(""))};

    /**
     * Java runs static initializers in textual order, so this block runs after the STRINGS array
     * has been filled.
     */
    static
    {
        // The logger name goes through the same toChars and decode pipeline as the STRINGS
        // entries.
        logger = Logger.getLogger(decode(toChars("")));
        errorLogger = new LoggerAdapter(logger);
    }

    @Override
    public boolean shouldPassParamsToOnMethodBegin()
    {
        return true;
    }

    @Override
    public boolean shouldCallOnMethodEnd()
    {
        return true;
    }

    @Override
    public boolean shouldPassReturnValueToOnMethodEnd()
    {
        return true;
    }

	/**
	 * Indicates whether or not this interceptor represents an asychronous transaction.  Default is <code>false</code>.
	 */
	public boolean isAsyncTransaction()
	{
	    // Passed into isAcceptedTransaction, where true routes the check to acceptsAsync instead
	    // of accepts.
	    return false;
	}

    /**
     * Cached per interceptor instance and filled on first use by initMonitor; it is not final, so
     * every entry method tests it for null before reading it.
     */
    private TransactionMonitor monitor;

    private void initMonitor() {
        monitor = TransactionMonitorLocator.getMonitor();
    }

    @Override
    public Object onMethodBegin(Object target, String className, String methodName, Object[] args, int flags)
    {
        // The monitor must exist before the breadcrumb is read on the next line.
        if (monitor == null) initMonitor();

        // The breadcrumb is read before and after the superclass begin call so the code can tell
        // whether that call is what created it.
        CrossAppBreadCrumb breadCrumbBefore = monitor.getCrossAppBreadCrumb();
        Object traceObject = super.onMethodBegin(target, className, methodName, args, flags);
        CrossAppBreadCrumb breadCrumbAfter = monitor.getCrossAppBreadCrumb();

        // if this call created the breadcrumb, carry the trace object inside it
        if (breadCrumbAfter != null && breadCrumbBefore == null)
        {
            // The original token is carried inside the breadcrumb, and the breadcrumb itself
            // becomes the value handed back to the instrumentation layer.
            breadCrumbAfter.setTraceObject(traceObject);
            traceObject = breadCrumbAfter;
        }
        return traceObject;
    }

	/**
	 * Starts the transaction, match point and service endpoint for this invocation.
	 * @return a <code>Byte</code> holding the flags of what was started, or <code>null</code> if nothing was started.
	 */
	@Override
	public Object startTransaction(Object target, String className, String methodName, Object[] args, int flags)
	{
        // Both log levels are read once up front, so the guards below stay consistent for the
        // whole call.
        final boolean finestLogging = logger.isTraceEnabled();
        final boolean fineLogging = logger.isDebugEnabled();
        
        if (monitor==null) initMonitor();
        
    	InvocationContext invocationContext = monitor.getInvocationContext();
    	// A non-null correlation context means a correlation is already active for this
    	// invocation; the first branch below then only joins it and never starts a new
    	// transaction.
    	CorrelationContext correlationContext = invocationContext.getCorrelationContext();

    	Byte returnToken = null;

    	// keep track of whether we registered a new ServiceEndpoint or not
    	Long endPointId = null;
    	boolean endPointChecked = false;
    	
    	// keep track of whether we started a match point
    	boolean startedMatchPoint=false;
    	// Same role as endPointChecked, but for match point registration.
    	boolean matchPointChecked = false;
    	
    	// used to track what events were generated below.
    	byte startedStuff=0;

        if(monitor.isExitCallDetachEnabled())
        {
            // Runs before anything else, so exit call info left on the correlation context is
            // cleared before new work attaches to it.
            detachSnapshot(correlationContext);
        }
    	
		try
		{
			// Joining path: the possible results are 4 or 12 when an endpoint was registered, 8
			// when only a match point applies, and null when nothing applies. Returning from
			// inside try still runs the finally block first.
			if (null != correlationContext)
			{	
				if (finestLogging)
				{
					logger.trace(STRINGS[45] + MethodExecutionEnvironment.toString(target, className, methodName, args) + STRINGS[38] + correlationContext + "");
				}

				if (correlationContext.isSnapshotEnabled()) {
					// Only snapshot-enabled correlations get a record here; a record that
					// attachTransaction did not associate is parked on the invocation context as
					// the pending request.
					InterceptorState transactionRecord = createTransactionRecord(invocationContext, target, className, methodName, args, false, flags);
					if (null != transactionRecord)
					{	
						attachTransaction(invocationContext, className, transactionRecord);
						if (!transactionRecord.isAssociated())
						{
							invocationContext.setPendingRequest(transactionRecord);
						}
					}	
				}
				
				startedMatchPoint = tryRegisterMatchPoint(target, className, methodName, args, flags);
				// Marked checked right away, so if resolveServiceEndpoint throws, the finally
				// block does not register the match point a second time.
				matchPointChecked = true;
                
                endPointId = resolveServiceEndpoint(invocationContext, correlationContext, target, className, methodName, args, flags, monitor);
                endPointChecked = true;
                if(null != endPointId)
                {
                	// Example: endpoint id 17 and a new match point give 4 | 8 = 12, so
                	// endTransaction both completes the endpoint and clears the match point.
                	byte endPointFlags = STARTED_REQUEST;
                	if(startedMatchPoint)
                	{
                		endPointFlags |= MATCH_POINT_FLAG;
                	}
                	return endPointFlags;
                }
                
				// A match point already held by the invocation context still yields 8, so the end
				// call clears it even though this call did not register it.
				if(!startedMatchPoint && !invocationContext.hasMatchPoint())
				{
					return null;
				}
				return MATCH_POINT_FLAG;
			}

			// From here on no correlation exists yet, and this call may start one.
			TransactionContext5 txCtx = invocationContext.getTransactionContext();
			// In this class isUnbound is true only when the context has no affinity, so a context
			// that has an affinity is detached and purged, and the code then continues as if no
			// context existed.
			if(null != txCtx && !isUnbound(txCtx, flags))
			{
				// the affinity of the transaction context does not match, drop it
				invocationContext.clearTransactionContext();
				((PurgeableContext)txCtx).purge(CurrentRequestContext$PurgeReason.invalidAffinity);
				txCtx=null;
			}

			// When no transaction should start, this mirrors the joining path: match point first,
			// then endpoint, giving the same token values.
			if(!shouldStartTransaction(txCtx, target, className, methodName, args, flags))
			{
				startedMatchPoint = tryRegisterMatchPoint(target, className, methodName, args, flags);
				matchPointChecked = true;

                endPointId = resolveServiceEndpoint(invocationContext, correlationContext, target, className, methodName, args, flags, monitor);
                endPointChecked = true;
                if(null != endPointId)
                {
                	byte endPointFlags = STARTED_REQUEST;
                	if(startedMatchPoint)
                	{
                		endPointFlags |= MATCH_POINT_FLAG;
                	}
                	return endPointFlags;
                }

				if(!startedMatchPoint && !invocationContext.hasMatchPoint())
				{
					return null;
				}
				return MATCH_POINT_FLAG;
			}

			if(finestLogging)
				logger.trace(STRINGS[48] + MethodExecutionEnvironment.toString(target, className, methodName, args) + 
						STRINGS[38] + correlationContext + "");

			// The record is built even if it is later rejected, because the not-accepted branch
			// still checks whether building it produced a transaction context.
			InterceptorState initialRequest = createTransactionRecord(invocationContext, target, className, methodName, args, false, flags);
			// shouldKeepOpen is false by default; a subclass can make it claim bit 1 before
			// acceptance is decided.
			if (shouldKeepOpen(invocationContext, initialRequest))
			{
                startedStuff |= 1;
			}
			
			monitor.checkForSnapshotTrigger();
			
			// must be read after createTransactionRecord
			boolean correlationContextExistedAtBeginStart = invocationContext.isCorrelationActive();

			// Acceptance is decided by the entry point provider; a null record is never accepted.
			if (isAcceptedTransaction(initialRequest, flags, isAsyncTransaction()))
			{
				correlationContext = invocationContext.getCorrelationContext();
                // Acceptance is expected to have created a correlation context. If none exists, a
                // warning is logged and null is returned, and the finally block still runs before
                // that return.
                if (correlationContext==null)
                {
                    logger.warn(STRINGS[47]);
                    return null;
                }
				// The inbound call chain, exit GUID and snapshot GUID are copied from the
				// invocation context only when the runtime enables inbound propagation.
				if (AgentRuntime.getInstance().isInboundPropagationEnabled())
				{
					correlationContext.setInboundCallChain(invocationContext.getInboundCallChain());
					correlationContext.setInboundExitGuid(invocationContext.getInboundExitGuid());
					correlationContext.setInboundSnapshotGuid(invocationContext.getInboundSnapshotGuid());
				}
				
				correlationContext.setInitialRequest(initialRequest);

		        CrossAppBreadCrumb jbt = invocationContext.getCrossAppBreadCrumb();
		        if (jbt!=null)
		        {
		        	// The breadcrumb gets the transaction id as a decimal string, for example 4521
		        	// becomes "4521"; an id of 0 leaves the breadcrumb unchanged.
		        	long transactionId = correlationContext.getTransactionInfo().getId();
					if (transactionId != 0L)
					{
						jbt.setTransactionId(Long.toString(transactionId));
					}
		        }
				
				if (fineLogging)
				{
					logger.debug(STRINGS[41] + correlationContext.getName() + "");
				}
				// Registering this interceptor here is what finishTransaction later relies on when
				// it calls complete on the same entry point tracker.
				correlationContext.getEntryPointTracker().register(this);

				TransactionContext5 activeContext = monitor.getTransactionContext();
                // Bit 1 is claimed only when there was no context before this call and the monitor
                // now has one.
                if (txCtx == null && activeContext != null) {
                    startedStuff |= 1;
                }
				// The correlation is marked started before it is handed to the in-flight tracker.
				correlationContext.markStarted();
				monitor.getInflightTransactionTracker().start(correlationContext);

				// isEnabled is always true in this class; a subclass can return false to skip
				// snapshot start and attachment while still completing the correlation.
				if (isEnabled(flags)) {
					txCtx = activeContext;
					// The snapshot state is captured before startSnapshot runs. The debug listener
					// is told either after the record is attached, or, when no snapshot properties
					// exist, only if snapshots were already enabled beforehand.
					final boolean result = correlationContext.isSnapshotEnabled();
					monitor.startSnapshot(correlationContext, getCallStackPolicy());
					if (com.fenvetra.ee.agent.appagent.services.snapshot.AgentConfig.enabled) {
						SnapshotAgent.beginSnapshot(correlationContext.getTransactionContext());
					}
					
					if (correlationContext.isSnapshotEnabled() && correlationContext.getSnapshotProperties() != null) {
						attachTransaction(invocationContext, className, initialRequest);
						// The transaction context is read again because attachTransaction may have
						// installed a new one, and that new one is the context bound on the HTTP
						// correlation below.
						txCtx = monitor.getTransactionContext();
						if (AgentDebugEventSender.hasSnapshotListeners)
						{
							monitor.getDebugEventHandler().onSnapshotStarted();
						}
					} else if (result && AgentDebugEventSender.hasSnapshotListeners) {
						monitor.getDebugEventHandler().onSnapshotStarted();
					}
				}

				if (fineLogging) logTransactionState(invocationContext, className, methodName, false);
				// txCtx may still be null here if snapshot work was skipped and no context existed
				// before.
				HttpCorrelationBinder.bind(correlationContext, txCtx);
				startedStuff |= 2;
			}
			else
			{
				// Rejected path: building the record may still have created a transaction context
				// or activated a correlation, and any such side effect must be flagged so
				// endTransaction can clean it up.
				TransactionContext5 activeRequest = invocationContext.getTransactionContext();
                
                if (txCtx == null && activeRequest != null) {
                    startedStuff |= 1;
                    // A pending context created by this call is given the current time as its
                    // start and this interceptor as its owner.
                    if (activeRequest.isPending())
                    {
                        activeRequest.setStartTime(Clock.now());
                    	activeRequest.setOwner(this);
                    }
                }
                // A correlation that became active during this call, after being inactive at the
                // earlier check, is claimed with bit 2 even though the provider rejected the
                // record.
                if (invocationContext.isCorrelationActive() && !correlationContextExistedAtBeginStart)
                {
                    startedStuff |= 2;
                }
			}
		} catch (Throwable t) {
            // Only throwables that ThrowableClassifier reports are logged as errors; any other
            // kind appears only at debug level.
            if (ThrowableClassifier.isReportable(t))
            {
                logger.error(STRINGS[43] + MethodExecutionEnvironment.toString(target, className, methodName, args) + STRINGS[42] + correlationContext + STRINGS[46] + monitor.getActiveFilter(), t);
            }            
			else if (logger.isDebugEnabled())
			{
				logger.debug(STRINGS[43] + MethodExecutionEnvironment.toString(target, className, methodName, args) + STRINGS[42] + correlationContext + STRINGS[46] + monitor.getActiveFilter(), t);
			}
			try
			{
				if (correlationContext != null)
				{
					// ended is set while holding the correlation context's monitor, which is the
					// same lock finishTransaction holds when it sets ended.
					synchronized (correlationContext)
					{
						correlationContext.setEnded(true);
					}
					if (correlationContext.isSnapshotEnabled())
					{
						SnapshotProperties snapshotProperties = correlationContext.getSnapshotProperties();
						if (snapshotProperties != null)
						{
							snapshotProperties.markFailed();
						}
					}
				}
				// After a failure the invocation state is reset, so startedStuff keeps whatever
				// bits were set before the throw and the finally block can still register match
				// points and endpoints.
				monitor.resetInvocationState();
			}
			catch (Exception e)
			{
                // If cleanup itself fails, the message logs the original throwable t and not the
                // cleanup exception e.
                logger.error(STRINGS[49], t);
			}
		}
		finally
		{
			try
			{
				// This runs on every path, including the early returns above, so a configured
				// watcher starts for every invocation.
				startTimeoutWatch(className, invocationContext);
	            
	            // These fallbacks run only when an exception skipped the registration calls above.
	            if (!matchPointChecked) {
	                startedMatchPoint = tryRegisterMatchPoint(target, className, methodName, args, flags);
	            }
	            if (!endPointChecked) {
	            	endPointId = resolveServiceEndpoint(invocationContext, correlationContext, target, className, methodName, args, flags, monitor);
	            }
			}
			catch (Throwable t)
			{
				logger.error(STRINGS[44], t);
			}
		}

        // Only bits 1 and 2 can be in startedStuff, so the value is 0 to 3, and 0 leaves the token
        // null.
        if (startedStuff > 0) {
            returnToken = startedStuff;
        }
        
        // tell onMethodEnd when we started a serviceEndpoint
        if (null != endPointId)
        {
        	// Example: startedStuff 3 plus a registered endpoint gives 3 | 4 = 7.
        	returnToken = (byte) ((returnToken == null ? (byte) 0 : returnToken.byteValue()) | STARTED_REQUEST);
        }
        
        // tell onMethodEnd when we started a match point
        if (startedMatchPoint || invocationContext.hasMatchPoint())
        {
        	// Continuing the example, a match point then gives 7 | 8 = 15.
        	returnToken = (byte) ((returnToken == null ? (byte) 0 : returnToken.byteValue()) | MATCH_POINT_FLAG);
        }
        
        // A null token tells endTransaction that nothing was started, and it returns at once.
        return returnToken;
	}
	
    private boolean tryRegisterMatchPoint(Object target, String className, String methodName, Object[] args, int flags) {
		// Uses the locator instead of the cached monitor field, so this works even before
		// initMonitor has run.
		InvocationContext invocationContext = TransactionMonitorLocator.getMonitor().getInvocationContext();
		TransactionConfigHolder configHolder = AgentKernel.getInstance().getTransactionConfigHolder();
		
		// if we might be measured as part of an endpoint, don't track match points
		if (invocationContext.isEndpointTracked())
        {
            return false;
        }

		// short circuit this logic if there is no config for discovery
		TransientBTDiscoveryConfig discoverEp = configHolder.getTransientBTDiscoveryConfig();
		if (null == discoverEp) {
			return false;
		}
		
		Map configMap = discoverEp.getConfigMap();
		TransactionMatchPointConfig currentMP=null;
		  
		if (null != configMap) {
			// Discovery config is looked up by this interceptor's entry point type; a type missing
			// from the map means nothing is registered.
			currentMP = (TransactionMatchPointConfig)configMap.get(getEntryPointType());
		}
		
		if (null != currentMP) {
			// The record is built with the sync argument false here, while resolveServiceEndpoint
			// passes true.
			InterceptorState transactionRecord = createTransactionRecord(invocationContext, target, className, methodName, args, false, flags);
			
			if (null != transactionRecord) {

				boolean isHttpRequest = transactionRecord instanceof HttpRequest;
				// HTTP records are flagged as match-point requests before matching, and the flag
				// is set whether or not a match point is found.
				if(isHttpRequest)
				{
					((HttpRequest)transactionRecord).setMatchPointRequest(true);
				}
				// The provider compares the record against a filter made from this entry point
				// type's match point config; a null result means no match.
				String matchPoint = getTransactionMatcher().getMatchingMatchPoint(transactionRecord, flags, new MatchPointFilter(currentMP));
				if (logger.isDebugEnabled()) logger.debug(STRINGS[31] + matchPoint);
				
				if (null != matchPoint) {
					TransactionReporter.registerMatchPoint(matchPoint, errorLogger, getEntryPointType(), 
							isHttpRequest, transactionRecord);
					// true is returned only when a match point name was found and registered with
					// TransactionReporter.
					return true;
				}
			}
		}
		return false;
	}

    /**
     * Tries to create a new ServiceEndpoint if the entry point handler of this interceptor has endpoints enabled.
     * @return the id of the new endpoint, or <code>null</code> if none was created.
     */
    private Long resolveServiceEndpoint(final InvocationContext invocationContext, final CorrelationContext correlationContext, final Object target, final String className, final String methodName, final Object[] args, final int flags, final TransactionMonitor tm)
    {
    	// The handler comes from the locator by entry point type, and its config decides whether
    	// endpoints are created at all.
    	EntryPointHandler epHandler = TransactionMonitorLocator.getEntryPointHandler(getEntryPointType());
    	final ThrottlePolicy throttlePolicy = tm.getThrottlePolicy();
    	
    	// The throttle check comes first, so a throttled invocation never builds a record.
    	if(throttlePolicy.isThrottled(invocationContext))
    	{
    		return null;
    	}
    	
    	ServiceEndpointConfig config = epHandler.getServiceEndpointConfig();
    	if(null != config && config.isEnabled())
    	{
			// The record is built with the sync argument true, unlike the other record builds in
			// this class.
			InterceptorState transactionRecord = createTransactionRecord(invocationContext, target, className, methodName, args, true, flags);

			if(null != transactionRecord)
			{
		    	ServiceEndpointKey basicKey = getTransactionMatcher().createServiceEndpoint(transactionRecord, flags, epHandler);
		    	// A null or empty key means the provider found nothing to identify an endpoint
		    	// with, and null is returned.
		    	if(null != basicKey && !basicKey.isEmpty())
		    	{
		    		if(logger.isDebugEnabled())
		    		{
		    			logger.debug(STRINGS[10] + basicKey + STRINGS[11] + config);
		    		}
		
		    		// The throttle policy can still refuse to register the key, in which case it
		    		// returns null and no endpoint is set.
		    		Long endpointId = throttlePolicy.register(basicKey);
		    		if(null != endpointId)
		    		{
			    		MetricProvider tracker = tm.getMetricService().getMetricProvider();
			    		// The endpoint is tied to the metric service's provider and stored on the
			    		// invocation context, where updateServiceEndpointState later finds it.
			    		invocationContext.setServiceEndpoint(new Endpoint(endpointId.longValue(), tracker));
			    		if(null != correlationContext)
			    		{
			    			// When a correlation exists, its id and any snapshot properties are
			    			// stamped with the new endpoint id.
			    			correlationContext.setServiceEndpointId(endpointId.longValue());
				
							// associate the new endpoint with the snapshot
							SnapshotProperties snapshotProperties = correlationContext.getSnapshotProperties();
			    			if(null != snapshotProperties)
			    			{
			    				if(logger.isDebugEnabled())
			    				{
			    					logger.debug(String.format(STRINGS[9], endpointId, snapshotProperties.getId()));
			    				}
			    				snapshotProperties.setServiceEndpointId(endpointId.longValue());
			    			}
			    		}
			    		return endpointId;
		    		}
		    	}
			}
    	}
    	
    	return null;
    }
    
	protected boolean isEnabled(int flags)
    {
        // Hook that gates the snapshot work in startTransaction; true by default.
        return true;
    }

	protected void applyRequestState(boolean matchPoint, HttpRequest transactionContext, TransactionContext5 httpTransactionContext)
	{
    	// Only acts while the monitor has an active filter. The request's logging follows the
    	// matchPoint argument, and the HTTP transaction context, if present, is always switched
    	// on.
    	if(null != TransactionMonitorLocator.getMonitor().getActiveFilter())
    	{
    		transactionContext.setLoggingEnabled(matchPoint);
			if(null != httpTransactionContext)
			{	    	
				httpTransactionContext.setLoggingEnabled(true);
			}
    	}
	}

	protected boolean shouldKeepOpen(InvocationContext pCtx, InterceptorState pInitialRequest)
    {
        // Hook that lets a subclass claim bit 1 as soon as the record is built; false by default.
        return false;
    }

    @Override
    public void onMethodEnd(Object targetObject, Object successfulMethodReturnValue, String callingClassAsPath,
            String callingMethodMethodName, Object[] methodParameters, Throwable thrownException, Object traceObject, int bindingVersion)
    {
    	Object oRemoteCall = targetObject;
    	// The superclass receives the unwrapped object when the target is a TraceObjectWrapper.
    	if(targetObject instanceof TraceObjectWrapper)
    	{
    		oRemoteCall = ((TraceObjectWrapper)targetObject).getTraceObject();
    	}
        super.onMethodEnd(oRemoteCall, successfulMethodReturnValue, callingClassAsPath, callingMethodMethodName, methodParameters, thrownException,
                traceObject, bindingVersion);

        // The check is made on the original targetObject, not the unwrapped one; a breadcrumb
        // there makes the monitor's outbound breadcrumb be cleared after the superclass call.
        if(targetObject instanceof CrossAppBreadCrumb)
        {
	        // Make sure that the outbound breadcrumb is cleared out
			if (monitor==null) initMonitor();
	    	monitor.setCrossAppBreadCrumb(null);
        }
    }

    @Override
    public void endTransaction(Object traceObj, Object targetObject, String callingClassName, String callingMethodName, Object[] methodParameters,
    		Throwable thrownException, Object successfulMethodReturnValue, int bindingVersion)
	{
    	// If we didn't create a transaction or register a match point, do nothing
    	if(null==traceObj || !(traceObj instanceof Byte))
    	{
    		return;
    	}

    	byte traceFlags = (Byte)traceObj;
    	// The endpoint is marked complete, with the error flag set exactly when the method threw.
    	if ((traceFlags & STARTED_REQUEST) == STARTED_REQUEST)
    	{
    		updateServiceEndpointState(null != thrownException);    			
    	}
    	
    	// The match point bit is handled before the correlation bits, so it is cleared even when
    	// the token has no bit 1 or 2.
    	if ((traceFlags & MATCH_POINT_FLAG) == MATCH_POINT_FLAG)
    	{
    		clearRequestState(TransactionMonitorLocator.getMonitor().getInvocationContext());
    	}
    	
    	// there was no correlation and no transaction, nothing to do
    	if ((traceFlags & 3) == 0) { return; }
        
		InvocationContext invocationContext = TransactionMonitorLocator.getMonitor().getInvocationContext();
		CorrelationContext correlationContext = invocationContext.getCorrelationContext();
		TransactionContext5 transactionContext = invocationContext.getTransactionContext();

		boolean createdTransaction = false;
		boolean createdCorrelation = false;
		
		byte startedFlags = (Byte)traceObj;
		// A bit counts only if the matching context still exists now, so a context that has since
		// disappeared is never finished.
		if (transactionContext != null && (startedFlags & 1) > 0) {
			createdTransaction = true;
		}

		if (correlationContext != null && (startedFlags & 2) > 0) {
			createdCorrelation = true;
		}

		try
		{
			// An invalidated correlation is skipped; when there is no valid correlation, a thrown
			// exception is still reported straight to the error handler.
			if (correlationContext != null && !correlationContext.isInvalidated())
			{
				if (logger.isTraceEnabled())
				{
					logger.trace(STRINGS[32] + MethodExecutionEnvironment.toString(targetObject, callingClassName, 
										callingMethodName, methodParameters)
									+ STRINGS[38] + correlationContext + STRINGS[35] + createdCorrelation 
									+ STRINGS[4] + STRINGS[34] + createdTransaction + "");
				}	
				
				// Only the call that created the correlation finishes it and clears its
				// in-progress flag.
				if (createdCorrelation)
				{									
					finishTransaction(invocationContext, correlationContext, transactionContext, thrownException);
					correlationContext.setInProgress(false);
				}
			}
			else if (thrownException != null) {
				TransactionMonitorLocator.getMonitor().getErrorHandler()
						.report(ErrorRuleRegistry.getErrorReport(thrownException, null));
			}
        }
        catch (Throwable t)
        {
            if (ThrowableClassifier.isReportable(t))
            {
				logger.error(STRINGS[39] + MethodExecutionEnvironment.toString(targetObject, callingClassName, callingMethodName, methodParameters), t);
            }
            else if (logger.isDebugEnabled())
            {
				logger.debug(STRINGS[39] + MethodExecutionEnvironment.toString(targetObject, callingClassName, callingMethodName, methodParameters), t);
            }
        }
		finally
		{
			// Cleanup runs even if finishing threw, but only for the contexts this call created.
			if (createdCorrelation || createdTransaction)
			{
				// Exit calls are flushed before the correlation is queued and the parent context
				// restored.
				flushCorrelation(correlationContext, transactionContext, createdCorrelation, createdTransaction);
				
				if (createdCorrelation) {
					TransactionMonitorLocator.getMonitor().onCorrelationEnded(createdTransaction);
				}

				if (invocationContext != null && correlationContext != null && createdCorrelation) {
					// The correlation is queued for completion before the parent context comes
					// back, and the checks below then look at the parent's transaction context.
					TransactionMonitorLocator.getCompletionQueue().add(correlationContext);

			        invocationContext.restoreParentContext(correlationContext.getParentContext());
			        
					TransactionContext5 is = invocationContext.getTransactionContext();
					if(null != is)
					{
						HttpRequest x = is.getRequest();
						// An associated request on the restored context is moved back to the
						// pending slot and detached from the context.
						if(null != x && x.isAssociated())
						{
							if (logger.isDebugEnabled())
							{
								logger.debug(STRINGS[36] + x + STRINGS[37] + correlationContext + "");
							}
							invocationContext.setPendingRequest((InterceptorState)x);
							is.setRequest((HttpRequest)null);
						}
						
						// A restored transaction context that is already complete is cleared from
						// the invocation context.
						if(is.isComplete())
						{
							if (logger.isDebugEnabled())
							{
								logger.debug(STRINGS[33] + is + STRINGS[37] + correlationContext + "");
							}
							invocationContext.clearTransactionContext();
						}
					}
				}

				// The request of a transaction context this call created becomes the pending
				// request, and request-in-progress is switched off.
				if (transactionContext != null && transactionContext.getRequest() != null && createdTransaction) {
					invocationContext.setPendingRequest((InterceptorState)transactionContext.getRequest());
					invocationContext.setRequestInProgress(false);
				}
				
				// Pending trace objects are cleaned only when no snapshot is active; without a
				// correlation, the transaction context this call created is cleaned instead.
				if (correlationContext == null || !correlationContext.isSnapshotEnabled()) {
					TrackedContext contextToClean = correlationContext;
					if (contextToClean == null && createdTransaction) {
						contextToClean = transactionContext;
					}
					if (contextToClean != null) {
						Object[] traceObjects = contextToClean.getPendingTraceObjects();
						if (null != traceObjects) {
							PendingTraceCleaner.clean(traceObjects);
						}
					}
				}
				
				// Cleared last, after its exit calls and request have been handed off above.
				if (createdTransaction) {
					invocationContext.clearTransactionContext();
				}
			}
			// Runs on every path, including when nothing was created, so a watcher started in
			// startTransaction is always stopped.
			releaseResource(invocationContext);
    	}
    }

	private void updateServiceEndpointState(boolean errorAnnotated)
	{
    	// Failures are logged and swallowed, so the rest of endTransaction still runs.
    	try
    	{
            Endpoint e = TransactionMonitorLocator.getMonitor().getInvocationContext().getServiceEndpoint();
            if(e != null)
            {
            	// mark the endpoint as complete with success or error
            	e.markComplete(errorAnnotated);
            }
		}
        catch (Throwable t)
        {
            logger.error(STRINGS[40], t);
        }
	}
    
    private void clearRequestState(InvocationContext invocationContext)
    {
    	// Drops the match point from the invocation context, whether or not this call registered
    	// it.
    	invocationContext.clearMatchPoint();
	}

    private void finishTransaction(InvocationContext invocationContext, CorrelationContext correlationContext,
            TransactionContext5 transactionContext, Throwable thrownException)
    {
        TransactionMonitor monitor = TransactionMonitorLocator.getMonitor();
        // The async tracker is fetched up front; it is used at the end to match and store the
        // async exit call.
        AsyncTransactionTracker we = monitor.getAsyncTransactionTracker();
        
        RequestSettings ac = invocationContext.getRequestSettings();
        TransactionInfo request = correlationContext.getTransactionInfo();
        // -1 stands for a missing transaction info, and the value is passed on to
        // reportTransaction.
        long transactionId = -1L;
        if (request != null)
        {
        	transactionId = request.getId();
        }

        // Same lock as the failure path in startTransaction, so ended and the snapshot end mark
        // are set together.
        synchronized(correlationContext) 
        {
        	if (correlationContext.isSnapshotEnabled())
        	{
        		SnapshotProperties snapshotData = correlationContext.getSnapshotProperties();
        		if (snapshotData != null)
        		{
        			snapshotData.markEnded();
        		}
		        if (correlationContext.getEumContext() != null)
		        {
		            correlationContext.getEumContext().attachSnapshot(snapshotData.getGuid(), true);
		        }
        	}
            correlationContext.setEnded(true);
        }
		
        if (thrownException != null)
        {
            // The error is reported before the entry point tracker completes the correlation.
            ErrorRecord error = ErrorRuleRegistry.getErrorReport(thrownException, null);
            monitor.getErrorHandler().report(error);
        }
        
        // The returned count goes to EUM endTransaction and to the final debug message.
        int completed = correlationContext.getEntryPointTracker().complete(correlationContext, transactionContext);
        
        // Snapshot data is processed or counted before the transaction is reported.
        handleSnapshot(correlationContext);
        if (!correlationContext.isSnapshotEnabled() && correlationContext.getEntryPointRecord() != null)
		{
			monitor.reportTransaction(correlationContext, transactionId);
			if (correlationContext.isSnapshotEnabled()) {
				correlationContext.getSnapshotProperties().segment(correlationContext);
				
				if (thrownException != null)
				{
			        EUMRequestContext ctx = correlationContext.getEumContext();
			        if (ctx != null)
			        	ctx.recordEntryPointErrors();
				}
			}
		}
		
		if (EumSettingsManager.getInstance().isEnabled())
        {
			invocationContext.getEumContext().endTransaction(completed);
        }

    	// A summary is built only when the request settings enable summaries and the monitor
    	// agrees for this correlation.
    	if(ac.isSummaryEnabled() && monitor.shouldRecordSummary(correlationContext))
    	{
   			correlationContext.setSummary(TransactionSummaryFactory.create(correlationContext, transactionContext, request));
    	}
    	if (correlationContext.isSnapshotEnabled())
    	{
        	// The snapshot is finalized statically, then completed through the monitor.
        	TransactionMonitor.finalizeSnapshot(correlationContext);
        	TransactionMonitorLocator.getMonitor().completeSnapshot(correlationContext);
        }

    	// hasExitCalls must hold first, because the last element of the list is read; that last
    	// exit call supplies the identifier, type and host for the report.
    	if (correlationContext.hasExitCalls() && (getEntryPointType() == TransactionEntryPointType.JMS
				|| getEntryPointType() == TransactionEntryPointType.DOTNET_JMS || correlationContext.isOutboundMessaging()))
    	{
    		List rules = correlationContext.getExitCalls();
    		BackendRule rule = (BackendRule)rules.get(rules.size()-1);
    		String identifier = rule.getIdentifier();
        	TransactionExitPointType type = rule.getExitPointType();
        	String hostname = rule.getHostName();
        	
        	TransactionMonitorLocator.getMonitor().getExitPointReporter().report(identifier, rules, type, hostname);
    	}

		ExitCallRecord exitPointExitRecord = correlationContext.getAsyncExitCall();
		if (exitPointExitRecord != null)
		{				
			// A match is only logged; the exit call is added to the async tracker whether it
			// matched or not.
			if(exitPointExitRecord.isAsync() && we.match(exitPointExitRecord) >= 0L)
			{
				AsyncTransactionConfig config = exitPointExitRecord.getAsyncConfig();
				if(config != null)
				{
					logger.debug(String.format(STRINGS[50], correlationContext.getTransactionInfo().getId(), config));
				}
			}
			we.add(exitPointExitRecord);
		}
		
		if(logger.isDebugEnabled())
		{
			logger.debug(STRINGS[52] + correlationContext.getName() + STRINGS[51] + completed + "");
		}		    			
    }

    private void flushCorrelation(CorrelationContext correlationContext, TransactionContext5 transactionContext,
            boolean createdCorrelation, boolean createdTransaction)
    {
	    // flush all exit calls of the transaction into the correlation
	    if (transactionContext != null && createdCorrelation && correlationContext != null)
		{		    	
	        List v = transactionContext.getExitCalls();
	        if (null!=v)
	        {
	        	Iterator callsIterator = v.iterator();
	        	while(callsIterator.hasNext())
	        	{
	        		SnapshotExitCall data = (SnapshotExitCall) callsIterator.next();
	                // Null entries in the exit call list are skipped.
	                if (data != null)
	                {
	                	ExitCallFlusher.flushExitCall(correlationContext, data);
	                }
	        	}
	        }
	        // The transaction is flushed even when its exit call list was null.
	        ExitCallFlusher.flushTransaction(transactionContext);
		}
	}
    
	public static void handleSnapshot(final CorrelationContext correlationContext) {
		boolean hasFilters = correlationContext.hasSnapshotFilters();
		// && binds tighter than ||, so the test is (collection enabled and filters present) or (no
		// snapshot active and any of collection, debug snapshot, non-NORMAL user experience or
		// errors).
		if (com.fenvetra.ee.agent.appagent.services.snapshot.AgentConfig.enabled && hasFilters || 
				!correlationContext.isSnapshotEnabled() && (com.fenvetra.ee.agent.appagent.services.snapshot.AgentConfig.isCollectionEnabled() 
						|| correlationContext.isDebugSnapshot() 
						|| correlationContext.getUserExperience() != RequestUserExperience.NORMAL 
						|| correlationContext.hasErrors())) {
			if (logger.isTraceEnabled()) {
				logger.trace(STRINGS[16] + correlationContext.getTransactionInfo().getId() + "");
			}	
			// The detached recorder is processed only if it is non-null and valid; otherwise
			// nothing is counted, and a debug correlation just logs.
			HotspotRecorder recorder = SnapshotAgent.detachNonBootData();
			if (recorder != null && recorder.isValid()) {
				if (logger.isDebugEnabled() && correlationContext.isDebugSnapshot()) {
					logger.debug(STRINGS[12] + correlationContext.getName() + "");
				}
				TransactionMonitorLocator.getMonitor().processSnapshot(correlationContext, recorder);
				recordSnapshotCount(correlationContext, recorder.getCallCount());
			} else {
				if (logger.isDebugEnabled() && correlationContext.isDebugSnapshot()) {
					logger.debug(STRINGS[17] + correlationContext.getName() + STRINGS[15] + STRINGS[14]);
				}
			}
			// The return keeps the active snapshot count below from also being recorded.
			return;
		}
		if (logger.isTraceEnabled()) {
			logger.trace(STRINGS[13] + correlationContext.getTransactionInfo().getId() + "");
		}
		// When the detach path is not taken, the current active snapshot count is recorded
		// instead.
		recordSnapshotCount(correlationContext, SnapshotAgent.getActiveSnapshotCount());
	}

	private static void recordSnapshotCount(final CorrelationContext correlationContext, final int snapshotCount)
	{
		// -1 means no count is available; otherwise the call count is added and the snapshot
		// counter goes up by one, for example a count of 40 adds 40 calls and 1 snapshot.
		if(SnapshotService2.isSnapshotCollectionEnabled() && snapshotCount != -1)
		{
			correlationContext.getTransactionInfo().getMetrics().getHotspotCallCount().add(snapshotCount);
			correlationContext.getTransactionInfo().getMetrics().getHotspotSnapCount().add(1L);
			if (logger.isTraceEnabled()) logger.trace(STRINGS[8] + Integer.toString(snapshotCount));
		}
	}

    /**
     * Gets the <code>EntryPointProvider</code> used by this interceptor.
     */
    protected EntryPointProvider getTransactionMatcher()
    {
        // Resolved on every call through the locator, never cached.
        return TransactionMonitorLocator.getEntryPointHandler(getEntryPointType()).getEntryPointProvider();
    }
    
    /**
     * Returns whether the entry point provider accepts the specified transaction record.
     */
    protected boolean isAcceptedTransaction(InterceptorState transactionRecord, int flags, boolean async)
    {
        if (null == transactionRecord)
        {
            return false;
        }

        EntryPointProvider matcher = getTransactionMatcher();

        // The async flag comes from isAsyncTransaction in startTransaction; both branches pass the
        // same handler looked up by entry point type.
        if (async)
        {
            return matcher.acceptsAsync(transactionRecord, flags, TransactionMonitorLocator.getEntryPointHandler(getEntryPointType()));
        }
        
        return matcher.accepts(transactionRecord, flags, TransactionMonitorLocator.getEntryPointHandler(getEntryPointType()));
    }

    public InterceptorState createTransactionRecord(InvocationContext invocationContext, Object target, String methodSignatureName, String methodName, Object[] params, boolean sync, int flags)
    {
		// A null target returns null without calling createTransaction or onTransactionCreated.
		if (target == null)
		{
			return null;
		}
		
		InterceptorState transactionRecord = createTransaction(invocationContext, target, methodSignatureName, methodName, params, flags);
		
		// The hook receives the record even when createTransaction returned null.
		onTransactionCreated(transactionRecord, invocationContext, target, methodSignatureName, methodName, params);
        return transactionRecord;
    }

    /**
     * Checks business and agent conditions to evaluate whether transaction creation should actually
     * take place or not.
     */
    protected boolean shouldStartTransaction(TransactionContext5 request, Object target, String methodSignatureName, String methodName, Object[] params, int flags)
    {
	   	// Checks run in a fixed order and the first failure stops the rest; disabled-monitor and
	   	// unregistered-controller failures also call onTransactionNotStarted.
	   	if (!isAgentEnabled())
	   	{
	   		if(logger.isTraceEnabled())
	   			logger.trace(STRINGS[19]);
	   		return false;
	   	}
	   	
		if(TransactionMonitorLocator.getMonitor().isDisabled())
		{
			TransactionMonitorLocator.getMonitor().onTransactionNotStarted();
	   		if(logger.isTraceEnabled())
	   			logger.trace(STRINGS[18]);
			return false;
		}
		
	    if (!isControllerRegistered())
	   	{	
			TransactionMonitorLocator.getMonitor().onTransactionNotStarted();
    		if(logger.isTraceEnabled())
    			logger.trace(STRINGS[21]);
	    	return false;
		}

        // matchesInvocation is consulted only once discovery is no longer pending; since it
        // returns false by default, a subclass that does not override it starts transactions only
        // while discovery is pending.
        if (!isDiscoveryPending() && !matchesInvocation(target, methodSignatureName, methodName, params))
        {
            if (logger.isDebugEnabled())
			{
                logger.debug(STRINGS[25] + getEntryPointType() + STRINGS[22] + STRINGS[24]);
            }
		    return false;
        }
        
		// A context that is still in progress blocks a nested start.
		if (hasActiveTransaction(request))
        {
			if(logger.isDebugEnabled())
			{
				logger.debug(STRINGS[20]);
			}
            return false;
        }
		
		if (isExcluded(flags))
        {
			if(logger.isDebugEnabled())
			{
				logger.debug(STRINGS[23]);
			}
            return false;
        }
		
		// Excluded and ignored invocations log the same message.
		if (isIgnored(flags))
        {
			if(logger.isDebugEnabled())
			{
				logger.debug(STRINGS[23]);
			}
            return false;
        }
		
		return true;
    }

    protected boolean isExcluded(int flags)
    {
    	return false;
    }
    
	protected boolean isIgnored(int flags)
	{
		return false;
	}

	/**
     * Returns a flag indicating whether or not an invocation matches this interceptor.  By default, this method returns
     * <code>false</code>.
     */
    protected boolean matchesInvocation(Object target, String methodSignatureName, String methodName, Object[] params)
    {
        return false;
    }

    private boolean isAgentEnabled()
    {
        // Returns false whenever the monitor or its configuration channel is missing.
        TransactionMonitor monitor = TransactionMonitorLocator.getMonitor();
        if (monitor != null)
        {
            IConfigurationChannel cc = monitor.getConfigurationChannel();
            if (cc != null)
            {
                return cc.isAgentEnabled();
            }
        }

        return false;
    }

	private boolean isControllerRegistered()
	{
		// Reads registration straight from the monitor's configuration channel without a null
		// check.
		return TransactionMonitorLocator.getMonitor().getConfigurationChannel().isRegistered();
	}
    
    /**
     * Returns whether discovery for this interceptor's entry point type is still pending, i.e. its entry point
     * handler is not registered yet.
	 */
	protected boolean isDiscoveryPending() {
        return ! TransactionMonitorLocator.getEntryPointHandler(getEntryPointType()).isRegistered();
	}

	private boolean hasActiveTransaction(TransactionContext5 transactionContext)
	{
		// A null context never counts as active.
		return transactionContext != null && transactionContext.isInProgress();
	}

    /**
     * Gets the call stack policy associated with this interceptor.
     */
    protected CallStackConfig getCallStackPolicy()
    {
        // Passed to startSnapshot; subclasses can return another policy.
        return CallStackConfig.STANDARD;
    }

    /**
     * Creates the transaction record for the specified target object.  Implementers must override this method.
     */
    protected abstract InterceptorState createTransaction(InvocationContext invocationContext, Object target, String methodSignatureName, String methodName, Object[] params, int flags);

    /**
     * Hook called after every record build; it does nothing by default.
     */
    protected void onTransactionCreated(InterceptorState transactionRecord, InvocationContext invocationContext2, Object target, String methodSignatureName, String methodName, Object[] params)
    {
	}

	/**
	 * Obtains the <code>TransactionEntryPointType</code> of this interceptor.
	 */
	public abstract TransactionEntryPointType getEntryPointType();

	/**
	 * Attaches the specified transaction record to an <code>InvocationContext</code>.
     */
	protected abstract void attachTransaction(InvocationContext invocationContext, String classBeanName, InterceptorState transactionInfo);

    private void logTransactionState(InvocationContext invocationContext, String methodSignatureName, String methodName, boolean sync)
    {
        // The thread description is built only at trace level; the transaction details below are
        // logged at debug.
        if (logger.isTraceEnabled())
        {
            String threadName = StackTraceCapture.describeThread(Thread.currentThread());
            logger.trace(STRINGS[2] + threadName);
        }
        TransactionInfo ti = invocationContext.getCorrelationContext().getTransactionInfo();
        // Logging failures are caught so they cannot break transaction start.
        try
        {
            if (ti != null)
            {
                logger.debug(STRINGS[1] + ti + STRINGS[7] + methodSignatureName + "" + methodName + STRINGS[6] +
                        STRINGS[5] + sync + STRINGS[4] + invocationContext.getCorrelationContext());
            }
        }
        catch (Exception e)
        {
            logger.debug(STRINGS[3], e);
        }
    }

	/**
	 * Starts a watcher thread for the current thread when enabled in the agent configuration.
	 */
	private void startTimeoutWatch(String name, InvocationContext invocationContext)
	{
		try
		{
			// Disabled unless the agent config sets the flag looked up by the STRINGS[27] key.
			if (AgentConfig.getInstance().getBoolean(STRINGS[27], false))
			{
				CorrelationContext ctx = invocationContext.getCorrelationContext();
				String correlationName = STRINGS[28];
				// The watcher is named after the transaction info when one exists; otherwise a
				// fixed fallback label is used.
				if (ctx != null)
				{
					TransactionInfo t = ctx.getTransactionInfo();
					if (t != null)
					{
						correlationName = t.toString();
					}
				}

				logger.debug(STRINGS[30] + correlationName + STRINGS[26] + name);
					
				CorrelationInfo ci = new CorrelationInfo(Thread.currentThread(), correlationName + STRINGS[26] + name, logger);
				// The watcher is started for the current thread and stored on the invocation
				// context, where releaseResource stops it later.
				ci.start();
				invocationContext.setCorrelation(ci);
			}
		}
		catch (Throwable t) {
			// Any failure is logged and swallowed, so starting a watcher never aborts the
			// transaction.
			logger.error(STRINGS[29], t);
		}
	}

    private void releaseResource(InvocationContext invocationContext)
    {
        // Stops the watcher stored by startTimeoutWatch, if any.
        if (invocationContext.getCorrelation() != null)
        {
            logger.debug(STRINGS[0]);
        	invocationContext.getCorrelation().stopWatching();
        }
    }

    protected void detachSnapshot(CorrelationContext correlationContext)
    {
    	// Exit call info is cleared on the correlation, and also on its snapshot properties when a
    	// snapshot is active.
    	if(correlationContext != null && correlationContext.getExitCallInfo() != null)
    	{
	    	correlationContext.setExitCallInfo((ExitCallInfo2)null);
	
	    	if (correlationContext.isSnapshotEnabled())
	    	{
	    		SnapshotProperties snapshotData = correlationContext.getSnapshotProperties();
	    		if (snapshotData != null)
	    		{
	    			snapshotData.clearExitCallInfo();    					
	    		}
	    	}
    	}
    }

	@Override
	public int getPriority()
	{
		return 9900;
	}

    public static Byte boxFlag(byte flags)
    {
    	// Autoboxing goes through Byte.valueOf, so equal flag values give the same cached Byte.
    	return flags;
    }
    
    public boolean isUnbound(TransactionContext5 startedTx, int pFlags){
    	// Subclasses may override this; here only the affinity matters and pFlags is ignored.
    	return startedTx.getAffinity() == null;
    }

    private static char[] toChars(String value)
    {
        // toCharArray returns a fresh array, so decode can change it in place without affecting
        // anything shared.
        char[] chars = value.toCharArray();
        // Only a one-character input is changed here, by XORing that character; any other length
        // passes through unchanged.
        if (chars.length > 0 && chars.length < 2)
        {
            chars[0] ^= 0x2c;
        }
        return chars;
    }

    private static String decode(char[] chars)
    {
        int length = chars.length;
        for (int index = 0; length > index; index++)
        {
            char c = chars[index];
            int key;
            // Each character is XORed with one of five keys chosen by its index modulo 5.
            switch (index % 5)
            {
                case 0:
                    key = 69;
                    break;
                case 1:
                    key = 24;
                    break;
                case 2:
                    key = 83;
                    break;
                case 3:
                    key = 66;
                    break;
                default:
                    key = 44;
                    break;
            }
            chars[index] = (char) (c ^ key);
        }
        // The result is interned, so equal decoded strings share one instance.
        return new String(chars).intern();
    }

}
