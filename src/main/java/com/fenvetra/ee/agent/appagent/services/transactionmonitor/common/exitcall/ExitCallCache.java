/*
 * Tracks backend exit calls from discovery to resolution and maps each resolved call to a backend
 * reference. Calls enter the bounded unresolved set through assignOverflowBackend, trackUnresolved
 * or resolveExitPoint, and collectUnresolvedCalls exports them as transfer objects. Resolutions
 * coming back through registerResolutions, registerUnresolvedCalls or registerResolution move each
 * call either into resolvedCalls or, when a local component ID is given, into backendsByCall and
 * backendStates. Before that move, metrics recorded earlier by addMetric are rekeyed to the new
 * backend. Component IDs are tracked separately from pending to resolved, restoreState swaps in a
 * whole resolution record, and reset and clear drop different subsets of this shared state.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.kernel.FlowControl;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CachedExitCall;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CachedExitCallImpl;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.NodeResolver;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitCallMetric2;
import com.fenvetra.ee.agent.util.BackendRef;
import com.fenvetra.ee.agent.util.BoundedCache;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.NodeResolutionInfo;
import com.fenvetra.ee.controller.api.dto.UnresolvedBackendCallInfo;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.collections.SnapshotMap;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.ee.util.javaspecific.SystemClock;
import com.fenvetra.ee.util.javaspecific.ValueIterator;
import com.fenvetra.ee.util.javaspecific.ValueSet;
import com.fenvetra.ee.util.spi.TimeTracker;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Cache of backend exit calls and their resolutions.
 */
@SuppressWarnings("unchecked")
public class ExitCallCache implements ExitCallRegistry
{
    /**
     * Five minutes in milliseconds (1000 * 60 * 5 = 300000); copied into timeoutMillis, which
     * isBackendTimedOut adds to a state's last update time.
     */
    private static final long DEFAULT_TIMEOUT_MS = 1000L * 60L * 5L;
    public static final String EMPTY_STRING = "";
    public static final Logger logger;

    private final BackendInfoStore backendInfoStore;

    /**
     * Used as a set of calls still waiting for a backend: every value put here is EMPTY_STRING. It
     * is capped at 500 entries by the BoundedCache built in the constructor, and size and isFull
     * count it.
     */
    private final SafeMap<ExitCallInfo, String> unresolvedCalls;

    /**
     * Calls resolved without a local target, each mapped to a CachedExitCallImpl of its backend
     * ref by markResolved. Cleared by reset and pruned by restoreState and
     * removeBackendsForComponents.
     */
    private final SafeMap<ExitCallInfo, CachedExitCall> resolvedCalls;

    /**
     * Lookup caches filled by callers and by resolveExitPoint. They are cleared by reset, by
     * restoreState and whenever removeBackendsForComponents drops a backend, so they never outlive
     * the entries they point to.
     */
    private final SafeMap<String, CachedExitCall> backendsByName;

    private final SafeMap<String, CachedExitCall> backendsByKey;

    /**
     * Reset to -1 by the constructor and by reset; read and written only through getIdSequence and
     * setIdSequence.
     */
    private TimeTracker idSequence;
    /**
     * Component IDs awaiting resolution, stored as keys with EMPTY_STRING values and capped at
     * 100. markComponentResolved moves an ID from here to resolvedComponentIds.
     */
    private final SafeMap<Long, String> pendingComponentIds;

    private final SafeMap<Long, String> resolvedComponentIds;

    /**
     * Backends reached by asynchronous calls; a non-empty map makes hasPendingChanges true until
     * markComponentResolved or clear removes the entry.
     */
    private final SafeMap<BackendRef, String> asyncBackends = new SafeMap<BackendRef, String>();

    /**
     * Calls resolved to a local target, built by markResolvedWithTarget. Volatile because
     * restoreState replaces the whole map instead of editing it, so readers see either the old or
     * the new snapshot.
     */
    private volatile SnapshotMap<ExitCallInfo, CachedExitCall> backendsByCall;

    /**
     * Keyed by the source backend ref; each state holds the target ref, whether the request was
     * resolved, the last refresh time and whether a timeout warning was already sent.
     */
    private volatile SnapshotMap<BackendRef, BackendState> backendStates;

    /**
     * Per call, the metrics each transaction recorded before resolution, so reportMetricsForCall
     * can rekey them once a backend is known. Capped at 500 calls like unresolvedCalls.
     */
    private final SafeMap<ExitCallInfo, SafeMap<TransactionInfo, ValueSet<ExitCallMetric2>>> metricsByCall;
    private final TransactionMonitor agentContext;
    private long timeoutMillis;
    private final NodeResolver nodeResolver;

    /**
     * Builds the maps, then the bounded caches: 500 entries for unresolved calls and their
     * metrics, 100 for each component ID set. The BackendInfoStore shares the given NodeResolver
     * with resolveExitPoint.
     */
    public ExitCallCache(TransactionMonitor agentContext, NodeResolver nodeResolver)
    {
        int flag = FlowControl.flag;
        this.resolvedCalls = new SafeMap<ExitCallInfo, CachedExitCall>();
        this.backendsByCall = new SnapshotMap<ExitCallInfo, CachedExitCall>();
        this.backendStates = new SnapshotMap<BackendRef, BackendState>();
        this.backendsByName = new SafeMap<String, CachedExitCall>();
        this.backendsByKey = new SafeMap<String, CachedExitCall>();
        this.idSequence = new SystemClock(-1L);
        this.timeoutMillis = DEFAULT_TIMEOUT_MS;
        this.agentContext = agentContext;
        registerUnresolvedListener();

        int maxUnresolved = 500;

        unresolvedCalls = new BoundedCache<ExitCallInfo, String>(maxUnresolved, strings[1], strings[3], agentContext);
        metricsByCall = new BoundedCache<ExitCallInfo, SafeMap<TransactionInfo,ValueSet<ExitCallMetric2>>>(maxUnresolved, strings[1], strings[0], agentContext);

        int maxComponents = 100;
        pendingComponentIds = new BoundedCache<Long, String>(maxComponents, strings[1], strings[2], agentContext);
        resolvedComponentIds = new BoundedCache<Long, String>(maxComponents, strings[1], strings[4], agentContext);
        this.backendInfoStore = new BackendInfoStore(nodeResolver);
        this.nodeResolver = nodeResolver;
        if (AFastMethodInterceptor.flowFlag)
        {
            flag++;
            FlowControl.flag = flag;
        }
    }
    
    /**
     * Get all the unresolved backend calls.
     * @param reset If true, remove the unresolved calls after extraction; else leave them.
     * @return list of UnresolvedBackendCallInfo objects.
     */
    public List<UnresolvedBackendCallInfo> collectUnresolvedCalls(boolean reset)
    {        
        // Converts each unresolved ExitCallInfo into an UnresolvedBackendCallInfo carrying type,
        // subtype, identifying properties, display name and optional properties. With reset true,
        // each call is removed through the iterator right after it is copied, so the set is
        // emptied during the same pass.
        int flag = FlowControl.flag;
        List<UnresolvedBackendCallInfo> backendCalls = new ArrayList<UnresolvedBackendCallInfo>();
        ValueIterator<ExitCallInfo> i = unresolvedCalls.iterator();
        while (i.hasNext())
        {
            ExitCallInfo ec = i.next();
            UnresolvedBackendCallInfo call = new UnresolvedBackendCallInfo();
            call.setResolutionInfo(new NodeResolutionInfo(ec.getExitPointType(), ec.getExitPointSubtype(), NameValuePair.convertMap(ec.getIdentifyingProperties())));
            call.setDisplayName(ec.getDisplayName());
            call.setMetaInfo(NameValuePair.convertMap(ec.getOptionalProperties()));

            if (logger.isDebugEnabled())
            {
                logger.debug(strings[11] + call.getDisplayName() + strings[10] + call.toString());
            }
            backendCalls.add(call);
            
            if (reset)
            {
                i.remove();
            }
            if (flag != 0)
            {
                break;
            }
        }
        
        return backendCalls;
    }
    
    /**
     * Order matters: metrics are rekeyed before the call is stored as resolved and dropped from
     * the unresolved set, so counters recorded while unresolved are moved to this backend.
     */
    private void markResolved(BackendRef backendRef, ExitCallInfo ec)
    {
        reportMetricsForCall(backendRef, ec);

        resolvedCalls.put(ec, new CachedExitCallImpl(backendRef));
        unresolvedCalls.remove(ec);
    }

    /**
     * The stored CachedExitCallImpl holds the target ref first and the source ref second, while
     * backendStates is keyed by the source and records the target with requestResolved.
     */
    private void markResolvedWithTarget(BackendRef source, BackendRef target, ExitCallInfo ec, boolean requestResolved)
    {
        reportMetricsForCall(source, ec);

        backendsByCall.put(ec, new CachedExitCallImpl(target, source));
        backendStates.put(source, new BackendState(target, requestResolved));
        unresolvedCalls.remove(ec);
    }

    /**
     * For every transaction that recorded metrics for this call, each metric counter is rekeyed
     * under the call with the backend ref's string form as the new name, keeping the metric's own
     * suffix setting. Does nothing when addMetric never saw the call.
     */
    private void reportMetricsForCall(BackendRef backendRef, ExitCallInfo ec)
    {
        int flag = FlowControl.flag;
        SafeMap<TransactionInfo,ValueSet<ExitCallMetric2>> executionsForMetric = metricsByCall.get(ec);
        if (executionsForMetric != null)
        {
            for (ValueIterator<TransactionInfo> ite = executionsForMetric.iterator(); ite.hasNext(); )
            {
                TransactionInfo ti = ite.next();
                for (ValueIterator<ExitCallMetric2> ite2 = executionsForMetric.get(ti).iterator(); ite2.hasNext();)
                {
                    ExitCallMetric2 metric = ite2.next();
                    ti.getMetrics().rekeyCounter(metric, ec, String.valueOf(backendRef), null, metric.isIncludeSuffix());
                    if (flag != 0)
                    {
                        break;
                    }
                }
                if (flag != 0)
                {
                    return;
                }
            }
        }
    }

    /**
     * Associate nodes with exit calls.
     * @param sourceResolutions Map of exit call ID to the node resolution info for that call.
     */
    public void registerResolutions(Map<Long,NodeResolutionInfo> sourceResolutions)
    {
        // A null map is ignored. Each entry goes through registerResolution with a fixup source ID
        // of 0, so these resolutions always take the markResolved path without a target.
        int flag = FlowControl.flag;
        if (sourceResolutions == null)
        {
            return;
        }
        
        for (long sourceBackendId : sourceResolutions.keySet())
        {
            registerResolution(sourceBackendId, 0L, sourceResolutions.get(sourceBackendId), false);
            if (flag != 0)
            {
                break;
            }
        }
    }
    
    /**
     * Associate nodes with unresolved calls.
     * @param calls Unresolved calls carrying their resolution info
     */
    public void registerUnresolvedCalls(Collection<UnresolvedBackendCallInfo> calls)
    {
        // When the destination application ID is positive it becomes the node source and the
        // resolution is flagged as coming from the calling application; otherwise the component ID
        // is used. For example destination 42 gives registerResolution(id, 42, info, true), while
        // destination 0 with component 7 gives registerResolution(id, 7, false).
        int flag = FlowControl.flag;
        for (UnresolvedBackendCallInfo call : calls)
        {
            long ecId = call.getId();
            long sourceId = call.getApplicationComponentId();
            long targetId = call.getDestinationApplicationId();
            NodeResolutionInfo nri = call.getResolutionInfo();
            boolean fromCallingApplication = targetId > 0;
            long nodeSourceId = fromCallingApplication ? targetId : sourceId;
            registerResolution(ecId, nodeSourceId, nri, fromCallingApplication);
            if (flag != 0)
            {
                break;
            }
        }
    }
    
    /**
     * Associate a node with an exit call.
     * @param exitCallId ID of the exit call
     * @param fixupSourceId local component ID of this call, or <code>0</code> if there is none
     * @param sourceResolution Node resolution information representing the endpoint as seen from the backend component.
     */
    public void registerResolution(long exitCallId, long fixupSourceId, NodeResolutionInfo sourceResolution, boolean targetIdIsFromCallingApplicationId)
    {
        // A missing resolution is only logged and skipped.
        if (sourceResolution == null)
        {
            logger.warn(strings[20] + exitCallId + "" + sourceResolution + strings[21]);
            return;
        }
        
        TransactionExitPointType sourceType = sourceResolution.getExitPointType();
        String customType = sourceResolution.getExitPointSubtype();
        Map<String,String> sourceTagMap = NameValuePair.convertNameValuePairsToMap(sourceResolution.getProperties());
        
        BackendRef backendRef = new BackendRef(exitCallId);

        // A fresh ExitCallInfo is built from the resolution's type, subtype and properties; the
        // metric lookup and unresolved removal below match cached calls through ExitCallInfo
        // equality against this key.
        ExitCallInfo ec = new ExitCallInfo(sourceType, sourceTagMap);
        ec.setExitPointSubtype(customType);
        // A positive fixup ID means a local component is the target, so the call goes to
        // backendsByCall and backendStates instead of resolvedCalls. A value of 0, as
        // registerResolutions passes, skips this branch.
        if (fixupSourceId > 0)
        {
            markResolvedWithTarget(backendRef, new BackendRef(Long.valueOf(fixupSourceId)), ec, targetIdIsFromCallingApplicationId);
            if (FlowControl.flag == 0)
            {
                return;
            }
        }
        markResolved(backendRef, ec);
    }
    
    /**
     * Add a metric to the bucket for a call.
     * @param ec Exit call to add metric to
     * @param ti Transaction that called this exit call
     * @param metric Metric to add
     */
    public void addMetric(ExitCallInfo ec, TransactionInfo ti, ExitCallMetric2 metric)
    {
        // Creates the per-call and per-transaction containers on first use, then adds the metric
        // only if the set does not already hold it, so repeated executions do not duplicate
        // entries.
        SafeMap<TransactionInfo,ValueSet<ExitCallMetric2>> executionsForMetric = metricsByCall.get(ec);
        if (executionsForMetric == null)
        {
            executionsForMetric = new SafeMap<TransactionInfo,ValueSet<ExitCallMetric2>>();
            metricsByCall.put(ec, executionsForMetric);
        }

        ValueSet<ExitCallMetric2> metricsForTI = executionsForMetric.get(ti);
        if (metricsForTI == null)
        {
            metricsForTI = new ValueSet<ExitCallMetric2>();
            executionsForMetric.put(ti, metricsForTI);
        }
        if (!metricsForTI.contains(metric))
        {
            metricsForTI.add(metric);
        }
    }
    
    /**
     * Looks only in resolvedCalls; calls resolved with a target live in backendsByCall and are
     * found through getBackend instead.
     */
    public CachedExitCall getResolvedBackend(ExitCallInfo ec)
    {
        CachedExitCall bem = resolvedCalls.get(ec);
        if (bem != null)
        {
            return bem;
        }
        return null;
    }
    
    public long getIdSequence()
    {
        return idSequence.getValue();
    }
    
    public void setIdSequence(long longValue)
    {
        idSequence.setValue(longValue);
    }

    /**
     * Get a backend info. 
     * @param ec Call type
     * @return Backend info, or <code>null</code> if not present in cache.
     */
    public CachedExitCall getBackend(ExitCallInfo ec)
    {
        if (logger.isTraceEnabled())
        {
            logger.trace(strings[19] + ec);
        }
        CachedExitCall backend = backendsByCall.get(ec);
        if (logger.isTraceEnabled())
        {
            logger.trace(strings[18] + backend + strings[17] + backendsByCall);
        }

        if (backend != null && StringUtil.isNotEmpty(backend.getName()))
        {
            return backend;
        }
        return null;
    }

    /**
     * Get the list of backend IDs associated with calls from this component.
     * @return Array of backend IDs
     */
    public long[] getBackendIds()
    {
        // Collects the backend ref IDs of both resolved maps plus every pending and resolved
        // component ID into a HashSet, so an ID found in several places appears once in the
        // returned array.
        int flag = FlowControl.flag;
        Set<Long> backendIds = new HashSet<Long>();
        for (Iterator<CachedExitCall> ite = backendsByCall.values().iterator(); ite.hasNext(); )
        {
            CachedExitCall bem = ite.next();
            backendIds.add(bem.getBackendRef().getId());
            if (flag != 0)
            {
                break;
            }
        }
        
        for (Iterator<CachedExitCall> ite = resolvedCalls.values().iterator(); ite.hasNext(); )
        {
            CachedExitCall bem = ite.next();
            backendIds.add(bem.getBackendRef().getId());
            if (flag != 0)
            {
                break;
            }
        }
        backendIds.addAll(pendingComponentIds.keyCollection());
        backendIds.addAll(resolvedComponentIds.keyCollection());
        return CollectionUtils.toLongArray(backendIds);
    }

    /**
     * Counts resolved and unresolved calls only; entries in backendsByCall are not included in
     * this total or in isFull.
     */
    public int size()
    {
        return resolvedCalls.size() + unresolvedCalls.size();
    }

    /**
     * Message texts and keys used by the logging and event code, filled once by the static
     * initializer; DEFAULT_VALUE is what resolveExitPoint returns when it has no identifier.
     */
    private static final String[] strings;
    public static final String DEFAULT_VALUE;

    /**
     * Check whether the identifying properties of a call exceed the size limit.
     * @param exitCallInfo Exit call info for this call
     */
    public boolean exceedsPropertyLimit(ExitCallInfo exitCallInfo)
    {
        // Sums key length plus value length plus 2 for each identifying property and flags sizes
        // above 760. For example ten properties with 30-character keys and 45-character values
        // give 10 * 77 = 770, which exceeds the limit; a null or empty map gives 0.
        int flag = FlowControl.flag;
        Map<String,String> idProps = exitCallInfo.getIdentifyingProperties();
        boolean limitExceeded = false;
        int idPropertySize = 0;
        if (idProps != null && idProps.size() > 0)
        {
            
            for (Map.Entry<String,String> idProp : idProps.entrySet())
            {
                idPropertySize += idProp.getKey().length() + idProp.getValue().length() + 2;
                if (flag != 0)
                {
                    break;
                }
            }
        }
        if (idPropertySize > 760)
        {
            limitExceeded = true;
            if (logger.isDebugEnabled())
            {
                logger.debug(strings[8] + idPropertySize);
            }
        }
        return limitExceeded;
    }
    
    /**
     * True once resolved plus unresolved calls reach the monitor's maximum of discovered backends.
     */
    public boolean isFull()
    {
        return size() >= agentContext.getMaxDiscoveredBackends();
    }

    public final void assignOverflowBackend(ExitCallInfo exitCallInfo, String nodeName)
    {
        // The property size is checked only while the count is under the limit, so a full cache
        // never pays for the size scan. When either limit is hit the call gets an overflow backend
        // from the monitor's resolver instead of being tracked; otherwise it joins the unresolved
        // set.
        boolean maxUnresolvedCallCountLimitExceeded = size() >= agentContext.getMaxDiscoveredBackends();
        boolean propertyLimitExceeded = !maxUnresolvedCallCountLimitExceeded && exceedsPropertyLimit(exitCallInfo);
        if (maxUnresolvedCallCountLimitExceeded || propertyLimitExceeded)
        {
            if (logger.isDebugEnabled())
            {
                if (maxUnresolvedCallCountLimitExceeded)
                {
                    logger.debug(strings[30] + exitCallInfo + strings[28] + agentContext.getMaxDiscoveredBackends() + strings[29]);
                    if (FlowControl.flag == 0)
                    {
                        exitCallInfo.setOverflowBackend(agentContext.getOverflowBackendResolver().resolve(nodeName, exitCallInfo));
                        return;
                    }
                }
                logger.debug(strings[30] + exitCallInfo + strings[27]);
            }
            exitCallInfo.setOverflowBackend(agentContext.getOverflowBackendResolver().resolve(nodeName, exitCallInfo));
        }
        else
        {
            trackUnresolved(exitCallInfo);
        }
    }

    public void trackUnresolved(ExitCallInfo ec)
    {
        // Calls with identifying properties get their display name cut to 100 characters before
        // being tracked. The call is added only if absent, so a repeat sighting keeps its existing
        // entry and the 500-entry bound counts distinct calls.
        Map<String,String> idProps = ec.getIdentifyingProperties();
        if (idProps == null || idProps.isEmpty())
        {
            logger.debug(strings[9] + ec);
            if (FlowControl.flag != 0)
            {
                truncateDisplayName(ec);
            }
        }
        else
        {
            truncateDisplayName(ec);
        }
        if (!unresolvedCalls.containsKey(ec))
        {
            unresolvedCalls.put(ec, EMPTY_STRING);
        }
    }
        
    /**
     * Truncate the name of this exit call's display name.
     * @param ec Exit call whose name to truncate
     */
    public void truncateDisplayName(ExitCallInfo ec)
    {
        // Names of 100 characters or fewer, and null or empty names, are left unchanged.
        String dispName = ec.getDisplayName();
        if (StringUtil.isNotEmpty(dispName) && dispName.length() > 100)
        {
            dispName = dispName.substring(0, 100);
            ec.setDisplayName(dispName);
        }
    }
    
    /**
     * Get the component IDs for which a resolution is desired, but has not been acquired.
     * @return The set of IDs of pending components.
     */
    public Collection<Long> getPendingComponentIds()
    {
        return pendingComponentIds.keyCollection();
    }

    /**
     * A backend counts as known if its ID is a resolved or pending component, or if a state is
     * recorded for the ref itself.
     */
    public boolean isKnown(BackendRef backendRef)
    {
        return resolvedComponentIds.containsKey(backendRef.getId()) || pendingComponentIds.containsKey(backendRef.getId())
                || backendStates.containsKey(backendRef);
    }

    /**
     * @return whether one more component can wait for its resolution
     */
    public boolean isEligible(BackendRef backendRef)
    {
        // The argument is not consulted; only the pending count is compared with 100, the same
        // capacity given to pendingComponentIds.
        return pendingComponentIds.size() < 100;
    }

    /**
     * Delegates to markPendingIfUnresolved, so registering an already resolved component has no
     * effect.
     */
    public void register(Long componentId)
    {
        markPendingIfUnresolved(componentId);
    }

    /**
     * Remember a backend that asynchronous calls reached, to be reported with the next registration.
     */
    public void markAsync(BackendRef backendRef)
    {
        asyncBackends.put(backendRef, EMPTY_STRING);
    }

    public boolean hasPendingChanges()
    {
        return hasUnresolvedCalls() || !asyncBackends.isEmpty();
    }

    public Collection<Long> getPendingRegistrations()
    {
        return getPendingComponentIds();
    }

    /**
     * Forget every resolution and every call waiting for one.
     */
    public void clear()
    {
        reset();
        unresolvedCalls.clear();
        asyncBackends.clear();
        pendingComponentIds.clear();
        resolvedComponentIds.clear();
    }

    /**
     * Get the component IDs for which resolution has been completed.
     * @return The set of IDs of resolved components
     */
    public Collection<Long> getResolvedComponentIds()
    {
        return resolvedComponentIds.keyCollection();
    }

    /**
     * Add a component ID that is of interest but for which there is no resolution
     * @param componentId ID of the pending component
     */
    public void addPendingComponentId(Long componentId)
    {
        // Adds the ID only when absent; unlike markPendingIfUnresolved it does not check whether
        // the component is already resolved, which restoreState relies on when re-queuing resolved
        // IDs.
        if (!pendingComponentIds.containsKey(componentId))
        {
            pendingComponentIds.put(componentId, EMPTY_STRING);
        }
    }

    /**
     * Mark a component as pending unless it is already resolved
     * @param componentId ID to mark as pending
     */
    public void markPendingIfUnresolved(Long componentId)
    {
        if (resolvedComponentIds.containsKey(componentId))
        {
            return;
        }
        if (!pendingComponentIds.containsKey(componentId))
        {
            pendingComponentIds.put(componentId, EMPTY_STRING);
        }
    }

    /**
     * Is this component pending resolution?
     * @param backendRef Backend to check
     * @return <code>true</code> if ID has been added to the list of resolution-pending
     *  components, <code>false</code> otherwise.
     */
    public boolean isPendingComponent(BackendRef backendRef)
    {
        boolean pendingComponent = pendingComponentIds.containsKey(backendRef.getId()); 
        if (pendingComponent && logger.isDebugEnabled())
        {
            logger.debug(strings[16] + backendRef + strings[15]);
        }
        return pendingComponent;
    }

    /**
     * Mark a component resolved. 
     * @param componentId ID of the component
     */
    public void markComponentResolved(Long componentId)
    {
        // Removing the ID from pending and from asyncBackends before recording it as resolved
        // keeps a component out of the pending and async collections once it is resolved.
        pendingComponentIds.remove(componentId);
        asyncBackends.remove(new BackendRef(componentId));
        resolvedComponentIds.put(componentId, EMPTY_STRING);
    }
    
    /**
     * Get the backend identifier for a node.
     * @param backendRef Backend ref, containing component-specific ID.
     */
    public String getBackendIdentifier(BackendRef backendRef)
    {
        // Returns the target ref's string form from the recorded state, or null when no state
        // exists for this backend.
        BackendState backendState = backendStates.get(backendRef);
        String identifier = null;
        if (backendState != null)
        {
            identifier =
                backendState.isTimedOut() ?
                        "" + backendState.getRef().toString() :
                            backendState.getRef().toString();
        }
        return identifier;
    }

    /**
     * Determine if a given backend has timed out
     * @param backendRef Backend ID to check
     * @return <code>true</code> if the backend has timed out, <code>false</code> otherwise.
     */
    public boolean isBackendTimedOut(BackendRef backendRef)
    {
        // A backend with no state or with a non-positive last update time counts as timed out.
        // Otherwise it times out when lastUpdated + timeoutMillis < now; with lastUpdated 1000 and
        // the default 300000, a now of 301001 is timed out and 301000 is not. The first time a
        // timeout is seen a warning is reported and the state is marked warned, so the event is
        // sent once per state.
        BackendState state = backendStates.get(backendRef);
        boolean timedOut = true;
        if (state != null && state.getLastUpdated() > 0L)
        {
            long now = Clock.now();
            timedOut = state.getLastUpdated() + timeoutMillis < now;
            if (logger.isDebugEnabled())
            {
                logger.debug(strings[7] + timedOut);
            }
            if (timedOut && !state.isWarned())
            {
                reportTimeout(now, backendRef, state);
                state.setWarned(true);
            }
        }
        return timedOut;
    }

    private void reportTimeout(long now, BackendRef backendRef, BackendState state)
    {
        // Logs the timeout and publishes a WARN agent event whose properties carry both the source
        // backend ref and the target ref.
        String message = strings[26] + backendRef + strings[24] + state.getRef();
        logger.warn(message);

        Map<String,String> eventProps = new HashMap<String,String>();
        eventProps.put(strings[22], backendRef.toString());
        eventProps.put(strings[25], state.getRef().toString());

        AgentEventData eventData = new AgentEventData(now, NotificationSeverity.WARN, EventType.AGENT_EVENT, eventProps, message);
        eventData.setSubType(strings[23]);

        agentContext.getAgentServices().publishEvent(eventData);
    }

    /**
     * Refresh the timer for a backend.
     * @param backendRef Backend for which to reset timer
     */
    public void refreshBackendTime(BackendRef backendRef)
    {
        // No-op for a backend without a recorded state; otherwise stamps it with the current time
        // so isBackendTimedOut measures from now.
        BackendState state = backendStates.get(backendRef);
        if (state != null)
        {
            state.refreshTime(Clock.now());
        }
    }

    /**
     * Get the {@link BackendState} for a backend reference.
     * @param backendRef Backend refrerence
     * @return Backend state for the backend reference, or <code>null</code> if the backend state is not recorded.
     */
    public BackendState getBackendState(BackendRef backendRef)
    {
    	return backendStates.get(backendRef);
    }

    /**
     * Determines if there were unresolved calls.
     * @return true if unresolved calls exist, false otherwise
     */
    public boolean hasUnresolvedCalls()
    {
        return !unresolvedCalls.isEmpty();
    }

    public void putBackendByName(String name, CachedExitCall backend)
    {
        backendsByName.put(name, backend);
    }

    public CachedExitCall getBackendByName(String name)
    {
        return backendsByName.get(name);
    }

    public void putBackendByKey(String key, CachedExitCall exitCall)
    {
        backendsByKey.put(key, exitCall);
    }

    public CachedExitCall getBackendByKey(String key)
    {
        return backendsByKey.get(key);
    }

    /**
     * Reset the ID sequence, the resolved calls and the name caches.
     */
    public void reset()
    {
        // Sets the ID sequence back to -1 as in the constructor and drops resolved calls and both
        // name caches; unresolved calls, component IDs and the snapshot maps survive.
        idSequence.setValue(-1L);
        resolvedCalls.clear();
        clearBackendNameCaches();
    }

    /**
     * Clear the name caches.
     */
    public void clearBackendNameCaches()
    {
        backendsByName.clear();
        backendsByKey.clear();
    }

    /**
     * Get a copy of the backends resolved with a target.
     * @return Map of resolved exit call records
     */
    public Map<ExitCallInfo, CachedExitCall> getBackendsByCall()
    {
        // Returns a copy made through CollectionUtil.copyOf, so callers can read it without
        // touching the live snapshot.
        return CollectionUtil.copyOf(backendsByCall);
    }

    /**
     * Get a copy of the resolved calls in this cache
     * @return Resolved calls in this cache
     */
    public Map<ExitCallInfo, CachedExitCall> getResolvedCallsMap()
    {
        return CollectionUtil.copyOf(resolvedCalls);
    }

    /**
     * Removes every resolved call whose cached backend ref has the given ID; calls in
     * backendsByCall are not touched.
     */
    public void removeResolvedBackend(long backendId)
    {
        for (Map.Entry<ExitCallInfo, CachedExitCall> resolved : resolvedCalls.entrySet())
        {
            if (resolved.getValue().getBackendRef().getId().longValue() == backendId)
            {
                resolvedCalls.remove(resolved.getKey());
            }
        }
    }

    /**
     * Get the set of exit call IDs that have been encountered but not resolved
     * @return Unresolved calls
     */
    public Collection<ExitCallInfo> getUnresolvedCalls()
    {
        return unresolvedCalls.keyCollection();
    }

    /**
     * Removal of cached exit calls
     * @param pendingComponentIds IDs of the components whose cached exit calls are removed
     */
    protected void removeBackendsForComponents(Set<Long> pendingComponentIds)
    {
        // The parameter shadows the field of the same name. Resolved and target-resolved calls
        // whose backend ref ID is in the given set are removed and logged, and if anything was
        // removed the name and key caches are cleared so they cannot return removed backends.
        int flag = FlowControl.flag;
        boolean anyRemoved = false;
        for (ValueIterator<ExitCallInfo> ite = resolvedCalls.iterator(); ite.hasNext(); )
        {
            ExitCallInfo callId = ite.next();
            CachedExitCall backend = resolvedCalls.get(callId);
            if (backend == null && flag == 0)
            {
                continue;
            }
            if (pendingComponentIds.contains(backend.getBackendRef().getId()))
            {
                resolvedCalls.remove(callId);
                anyRemoved = true;
                logger.info(strings[12] + callId);
            }
            if (flag != 0)
            {
                break;
            }
        }
        for (ExitCallInfo callId : backendsByCall.keySet())
        {
            CachedExitCall backend = backendsByCall.get(callId);
            if (backend == null && flag == 0)
            {
                continue;
            }
            if (pendingComponentIds.contains(backend.getBackendRef().getId()))
            {
                backendsByCall.remove(callId);
                anyRemoved = true;
                logger.info(strings[13] + callId);
            }
            if (flag != 0)
            {
                break;
            }
        }
        if (anyRemoved)
        {
            clearBackendNameCaches();
        }
    }    

    public String resolveExitPoint(TransactionExitPointType exitType, String fqn)
    {
        // The lookup key is a fixed prefix plus the resolved node name, and backendsByKey is tried
        // first. On a miss the stored ExitCallInfo for this type and name is used, or one is
        // created with the key as its only property and display name and stored for later calls. A
        // resolved backend is then cached under the key and its identifier returned; an unresolved
        // one is tracked and DEFAULT_VALUE is returned until a resolution arrives.
        String backendIdentifier = null;
        if (agentContext.isExitCallCacheEnabled())
        {
            String nodeName = nodeResolver.resolveNodeName(exitType, fqn);
            String bname = strings[5] + nodeName;
            CachedExitCall backend = getBackendByKey(bname);
            if (backend == null)
            {
                // See if we can find the info or turn the incoming fqn into it
                ExitCallInfo info = backendInfoStore.getInfo(exitType, fqn);
                if (info == null)
                {
                    // Didn't find any
                    Map<String, String> props = new HashMap<String, String>();
                    props.put(bname, strings[6]);
                    info = new ExitCallInfo(exitType, props);
                    info.setDisplayName(bname);
                    backendInfoStore.storeInfo(exitType, fqn, info);
                }

                backend = getResolvedBackend(info);
                if (backend == null)
                {
                    trackUnresolved(info);
                    if (FlowControl.flag != 0)
                    {
                    	this.putBackendByKey(bname, backend);
	                    backendIdentifier = backend.getIdentifier();
                    }
                }
                else
                {
                	this.putBackendByKey(bname, backend);
                    backendIdentifier = backend.getIdentifier();
                }
            }
            else
            {
            	backendIdentifier = backend.getIdentifier();
            }
        }
        else
        {
        	// With the cache disabled the hook is notified and DEFAULT_VALUE is returned without
        	// touching any cache.
        	ExitPointHook.onCacheDisabled();
        	return DEFAULT_VALUE;
        }
        return backendIdentifier != null ? backendIdentifier : DEFAULT_VALUE;
    }

    /**
     * Registers an ExitCallCacheObserver with the transaction monitor, built from the current
     * unresolvedCalls field value; does nothing without a monitor.
     */
    protected void registerUnresolvedListener()
    {
        if (this.agentContext != null)
        {
            this.agentContext.registerObserver(new ExitCallCacheObserver(unresolvedCalls));
        }
    }

    public void restoreState(ExitCallResolution state)
    {
        // Replaces backendsByCall and backendStates with new snapshot maps from the record, which
        // the volatile fields publish to readers, and clears the name caches because their entries
        // may point into the old maps. Calls listed in the record are also dropped from
        // resolvedCalls.
        int flag = FlowControl.flag;
        if (logger.isDebugEnabled())
        {
            logger.debug(strings[14] + state + "");
        }
        ExitCallRecord cacheState = state.getResolution();
        if (cacheState != null)
        {
            backendsByCall = new SnapshotMap<ExitCallInfo, CachedExitCall>(cacheState.getBackendsByCall());
            backendStates = new SnapshotMap<BackendRef, BackendState>(cacheState.getBackendStates());
            backendsByName.clear();
            backendsByKey.clear();

            for (Iterator<ExitCallInfo> ite = cacheState.getExitCallIds().iterator(); ite.hasNext(); )
            {
                ExitCallInfo callId = ite.next();
                resolvedCalls.remove(callId);
                if (flag != 0)
                {
                    break;
                }
            }
            
            boolean checkResolvedComponents = true;
            // On a full reset the resolved component set is rebuilt from the record, each ID also
            // leaving the pending and async collections, and the comparison below is then skipped.
            if (cacheState.isFullReset())
            {
                resolvedComponentIds.clear();
                for (Iterator<Long> ite2 = cacheState.getResolvedComponentIds().iterator(); ite2.hasNext(); )
                {
                    Long componentId = ite2.next();
                    markComponentResolved(componentId);
                    if (flag != 0)
                    {
                        break;
                    }
                }
                checkResolvedComponents = flag != 0;
            }
            
            if (checkResolvedComponents)
            {
                // Without a full reset, each locally resolved component that the record does not
                // list is queued as pending again while staying in the resolved set.
                for (ValueIterator<Long> ite2 = resolvedComponentIds.iterator(); ite2.hasNext(); )
                {
                    Long componentId = ite2.next();
                    if (!cacheState.getResolvedComponentIds().contains(componentId))
                    {
                        addPendingComponentId(componentId);
                    }
                    if (flag != 0)
                    {
                        break;
                    }
                }
            }
        }
        // Runs whether or not the record carried a resolution, removing cached calls whose backend
        // IDs are listed in the restored state.
        removeBackendsForComponents(state.getExitCallIds());
    }

    public static final int NONE = -1;

    /**
     * Only a one-character input is changed, by XOR with the character h; any other length is
     * returned as its plain character array.
     */
    private static char[] scrambleChars(String src)
    {
        char[] result = src.toCharArray();
        if (result.length > 0 && result.length < 2)
        {
            result[0] = (char)(result[0] ^ 'h');
        }
        return result;
    }

    /**
     * XORs each character in place with a key chosen by its position modulo 5, then interns the
     * resulting string so equal texts share one instance.
     */
    private static String unscrambleToString(char[] src)
    {
        char[] result = src;
        int resultLength = result.length;
        for (int count = 0; count < resultLength; count++)
        {
            char c = result[count];
            int xorValue = 'h';
            switch(count %5)
            {
                case 0:
                    xorValue = 'M';
                    break;
                
                case 1:
                    xorValue = '\u007f';
                    break;
                
                case 2:
                    xorValue = '\\';
                    break;
                
                case 3:
                    xorValue = 22;
                    break;
                default:
                    break;
            }
            
            c = (char)(c ^ xorValue);
            result[count] = c;
        }
        
        return new String(result).intern();
    }

    static
    {
        // Builds DEFAULT_VALUE, the 31 entries of strings and the logger name through
        // unscrambleToString, so they are ready before any instance method logs or builds
        // messages.
        String[] decoded = new String[31];
        DEFAULT_VALUE = unscrambleToString(scrambleChars(""));
        decoded[0] = unscrambleToString(scrambleChars(""));
        decoded[1] = unscrambleToString(scrambleChars(""));
        decoded[2] = unscrambleToString(scrambleChars(""));
        decoded[3] = unscrambleToString(scrambleChars(""));
        decoded[4] = unscrambleToString(scrambleChars(""));
        decoded[5] = unscrambleToString(scrambleChars(""));
        decoded[6] = unscrambleToString(scrambleChars(""));
        decoded[7] = unscrambleToString(scrambleChars(""));
        decoded[8] = unscrambleToString(scrambleChars(""));
        decoded[9] = unscrambleToString(scrambleChars(""));
        decoded[10] = unscrambleToString(scrambleChars(""));
        decoded[11] = unscrambleToString(scrambleChars(""));
        decoded[12] = unscrambleToString(scrambleChars(""));
        decoded[13] = unscrambleToString(scrambleChars(""));
        decoded[14] = unscrambleToString(scrambleChars(""));
        decoded[15] = unscrambleToString(scrambleChars(""));
        decoded[16] = unscrambleToString(scrambleChars(""));
        decoded[17] = unscrambleToString(scrambleChars(""));
        decoded[18] = unscrambleToString(scrambleChars(""));
        decoded[19] = unscrambleToString(scrambleChars(""));
        decoded[20] = unscrambleToString(scrambleChars(""));
        decoded[21] = unscrambleToString(scrambleChars(""));
        decoded[22] = unscrambleToString(scrambleChars(""));
        decoded[23] = unscrambleToString(scrambleChars(""));
        decoded[24] = unscrambleToString(scrambleChars(""));
        decoded[25] = unscrambleToString(scrambleChars(""));
        decoded[26] = unscrambleToString(scrambleChars(""));
        decoded[27] = unscrambleToString(scrambleChars(""));
        decoded[28] = unscrambleToString(scrambleChars(""));
        decoded[29] = unscrambleToString(scrambleChars(""));
        decoded[30] = unscrambleToString(scrambleChars(""));
        strings = decoded;

        logger = Logger.getLogger(unscrambleToString(scrambleChars("")));
    }
}
