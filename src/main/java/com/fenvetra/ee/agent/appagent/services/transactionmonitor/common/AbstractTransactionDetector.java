/*
 * Decides, for one kind of entry point, whether an incoming request starts a business transaction
 * and under which name. Subclasses supply the transaction type, the entry-point type, the naming
 * strategy and the custom-rule check. discoverAndRegister is the main path: it first lets a
 * correlation config string or a data context on the invocation context take over through
 * processConfigString or processDiscoveryRule. Otherwise it applies exclude rules, resolves custom
 * match rules or a discovered name into TransactionInfo objects through getOrCreateTransaction,
 * and starts the first one on the monitor. All steps read and write the shared
 * TransactionMonitorRuntime, so the monitor must exist before any detector method runs.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.AgentEventSender;
import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.snapshot.AgentConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.EntryPointProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCorrelator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.WcfNamingScheme;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.transactiondefinition.AgentMatchPointDiscoveryConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.DataContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionUtils;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BusinessTransactionService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.RequestContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CurrentTransactionState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.EntryPointHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequest;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointKey;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.agent.util.BackendRef;
import com.fenvetra.ee.agent.util.RuntimeInfo;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.DiscoveryNamingConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ExcludeRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MatchPointDiscoveryConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.javaspecific.SizedList;
import com.fenvetra.ee.util.spi.AgentEventSink;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.ee.util.version.Config;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Base detector shared by the per-technology subclasses; it keeps no per-request state of its own,
 * so everything a request changes lives in the monitor runtime and its invocation context.
 */
public abstract class AbstractTransactionDetector implements EntryPointProvider
{
    /**
     * Controller version from which recordCrossAppBreadCrumb records bread crumbs for any call
     * type; older controllers from 4.0.3 get them only for async calls.
     */
    static final Config MIN_CONTROLLER_VERSION_4_1 = new Config(4, 1, 0);
    private static final Config MIN_CONTROLLER_VERSION_4_0_3 = new Config(4, 0, 3);

    /**
     * Table of log texts and correlation header keys, looked up by fixed index throughout the
     * class; every entry is built once at class load by the two static helpers at the end of the
     * file.
     */
    private static final java.lang.String[] encodedStrings =
    {
        decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")),
        decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")),
        decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")),
        decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")),
        decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")),
        decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")),
        decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")),
        decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")),
        decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")),
        decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")),
        decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")),
        decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")),
        decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")),
        decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")),
        decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")),
        decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars(""))
    };
    private static final Logger LOG = Logger.getLogger(decryptString(decryptChars("")));
    /**
     * Keys already reported by warnOnceByController, shared by every detector instance in the
     * class loader so a warning event is sent only once per key for the process lifetime.
     */
    private static final Collection<String> warnedControllerGuids = CollectionUtil.wrap(new HashSet());
    private static final Collection<String> warnedMismatches = CollectionUtil.wrap(new HashSet());
    /**
     * Keys already reported by warnOnceByAccount; warnOnceByAccount fills it with the calling
     * controller GUID it is given, not with the account GUID.
     */
    private static final Collection<String> warnedAccountGuids = CollectionUtil.wrap(new HashSet());
    /**
     * Runtime queried only in parseExitPoints, to decide whether response-time annotations are
     * read from the headers.
     */
    private final AgentRuntime agentKernel;
    /**
     * Monitor runtime that every decision reads and writes; set once in the constructor and
     * possibly replaced there by the shared monitor.
     */
    private TransactionMonitorRuntime monitorContext;
    /**
     * Registry used only in processConfigString's cross-application branch to register and mark
     * unknown backends; it stays null when no monitor or business transaction service was
     * available at construction.
     */
    private ExitCallRegistry exitCallHandler;


    /**
     * Convenience constructor that binds the detector to the process-wide AgentRuntime instance.
     */
    public AbstractTransactionDetector(
            TransactionMonitorRuntime monitor
    )
    {
        this(
                monitor,
                AgentRuntime.getInstance()
        );
    }

    public AbstractTransactionDetector(
            TransactionMonitorRuntime monitor,
            AgentRuntime kernel
    )
    {
        // The kernel is stored before the fallback below, so it is kept even when the monitor
        // argument is null.
        this.monitorContext = monitor;
        this.agentKernel = kernel;

        // fall back to the shared monitor when none is given
        if (monitorContext == null)
        {
            monitorContext = TransactionMonitorService.getMonitor();
        }

        // Both checks guard the lookup: with no monitor, or no business transaction service, the
        // exit-call registry is simply not set.
        if (monitorContext != null)
        {
            BusinessTransactionService btService = monitorContext.getBusinessTransactionService();
            if (btService != null)
            {
                exitCallHandler = btService.getExitCallRegistry();
            }
        }

    }

    /**
     * Business transaction type that subclasses report; it is passed to every create, ignore and
     * context call below.
     */
    protected abstract BusinessTransactionType getTransactionType();

    /**
     * Entry-point type that subclasses report; it selects servlet-only exclusion logic and keys
     * transaction lookups and ignore lists.
     */
    protected abstract TransactionEntryPointType getEntryPointType();


    /**
     * Builds the service endpoint key through MatchPointResolver using the request's endpoint
     * config and this detector's naming strategy; context must also implement EntryPointHandler or
     * the cast fails with ClassCastException.
     */
    public ServiceEndpointKey createServiceEndpoint(InterceptorState state, int startOffset, RequestContext context)
    {
        return MatchPointResolver.resolveServiceEndpoint(
                context.getServiceEndpointConfig(),
                state,
                getNamingStrategy(),
                (EntryPointHandler) context,
                this
        );
    }

    /**
     * Returns the business transaction name for the given entry point, or null when no custom rule or discovery
     * names it.
     */
    public String detectTransactionName(InterceptorState collection, int startAt, RequestContext originalConfig)
    {
        // a transaction configuration is already set on the invocation context
        if (TransactionMonitorService.getMonitor().getInvocationContext().getTransactionConfig() != null)
        {
            // A config string already on the invocation context means correlation, not naming,
            // decides this request, so no name is offered.
            return null;
        }

        // With early exclusion on, exclude rules are checked here; with it off, discoverName
        // checks them later, so each path applies them exactly once.
        if (TransactionMonitorService.isEarlyExcludeEnabled())
        {
            if (isExcludedByRules(collection, originalConfig.getMatchPointConfig()))
            {
                return null;
            }
        }


        // Uses the forced variant of the custom-rule resolution, which passes true as the last
        // argument to MatchPointResolver, unlike the lookup used by discoverAndRegister.
        MatchResult matchResult = findCustomMatchForced(collection, startAt, monitorContext, originalConfig);

        if (null != matchResult)
        {
            return resolveName(matchResult, collection, originalConfig);
        }

        return null;
    }


    /**
     * Entry point used when a transaction may be created; passes true as the create flag down to
     * getOrCreateTransaction.
     */
    public boolean matchesEntryPoint(InterceptorState collection, int startAt, RequestContext originalConfig)
    {
        return discoverAndRegister(collection, startAt, originalConfig, true);
    }


    /**
     * Same path as matchesEntryPoint but with the create flag false; outside devMode that flag
     * changes only the overflow call to resolveEntryPoint, since both named-transaction branches
     * make the same call.
     */
    public boolean isEligibleForDiscovery(InterceptorState collection, int startAt, RequestContext originalConfig)
    {
        return discoverAndRegister(collection, startAt, originalConfig, false);
    }


    /**
     * Returns true when the request was taken over by correlation or custom rules, or when a
     * transaction was started; returns false on null state, ignored state, exclusion, no match,
     * suspended monitoring or a missing context.
     */
    private boolean discoverAndRegister(InterceptorState collection, int startAt, RequestContext originalConfig, boolean matchAtEntryPoint)
    {
        boolean isDevMode_5_2 = TransactionMonitor.devMode;
        if (LOG.isDebugEnabled())
        {
            LOG.debug(encodedStrings[68] + getEntryPointType() +encodedStrings[67] + collection);
        }
        if (collection == null)
            return false;

        // Correlation handling comes first: a true result from isDisabledByAgentRule means a
        // config string, data context or subclass rule has already dealt with the request, so no
        // named transaction is created here.
        if (monitorContext.isCorrelationEnabled())
        {
            if (isDisabledByAgentRule(collection))
            {
                if (LOG.isDebugEnabled())
                {
                    LOG.debug(encodedStrings[69] + getEntryPointType() + "");
                }
                return true;
            }

            // An ignored current transaction state stops the request before any rule or discovery
            // work is done.
            CurrentTransactionState transactionContext = TransactionMonitorService.getMonitor().getCurrentTransactionState();
            if ((transactionContext != null) && (transactionContext.isIgnored()))
            {
                if (LOG.isDebugEnabled())
                {
                    LOG.debug(encodedStrings[70]);
                }
                return false;
            }
        }

        if (TransactionMonitorService.isEarlyExcludeEnabled())
        {
            if (isExcludedByRules(collection, originalConfig.getMatchPointConfig()))
            {
                return false;
            }
        }

        // Custom-rule matches become TransactionInfo objects here; a null or empty list means
        // neither custom rules nor discovery produced a usable transaction.
        List<TransactionInfo> trans = createTransactionsFromMatches(
                findCustomMatch(collection, startAt, monitorContext, originalConfig),
                collection,
                originalConfig,
                matchAtEntryPoint
        );

        if (trans == null || trans.isEmpty())
        {
            return false;
        }

        if (LOG.isDebugEnabled())
        {
            LOG.debug(encodedStrings[66] + CollectionUtil.wrap((Collection) trans) + "");
        }

        // Transactions may already have been looked up or created, but none is started while
        // monitoring is suspended or the agent is not initialized and enabled; the monitor is told
        // that a start did not happen.
        if (monitorContext.isMonitoringSuspended()
                || ((!monitorContext.getConfigurationChannel().isInitializedAndAgentEnabled())))
        {
            monitorContext.onTransactionNotStarted();
            return false;
        }

        // Only the first transaction in the list is started; the others are consulted only for
        // capture requests below.
        monitorContext.startTransaction(trans.get(0));
        TransactionContext txContext = monitorContext.getCurrentContext();

        // startTransaction may leave no current context, in which case the request counts as not
        // handled.
        if (txContext == null)
        {
            return false;
        }

        // Any one transaction asking for capture marks the started context, checked both on the
        // monitor by id and via TransactionUtils; with devMode set only the first element is
        // examined.
        for (TransactionInfo transInfo : trans)
        {
            if (monitorContext.isCaptureRequested(transInfo.getId()) || TransactionUtils.isCaptureRequested(transInfo))
            {
                    txContext.setCaptureRequested(true);
            }

            if (isDevMode_5_2)
            {
                break;
            }
        }

        return true;
    }

    /**
     * Strategy used to match the entry-point state against custom match rules, exclude rules and
     * endpoint configs.
     */
    protected abstract ClassMatchRule getNamingStrategy();

    /**
     * Handles a transaction configuration or data context set on the invocation context; otherwise checks the
     * custom rules.
     */
    private boolean isDisabledByAgentRule(InterceptorState collection)
    {

        // Checks run in a fixed order: a transaction config string on the invocation context wins
        // over a data context, which wins over the subclass's custom rules, and only the first one
        // found is processed.
        if (LOG.isTraceEnabled())
        {
            LOG.trace(encodedStrings[73] + EnumUtils.nameOf(getTransactionType(), getTransactionType()));
        }

        // Reads the current invocation context from the shared monitor, not from monitorContext,
        // so both must refer to the same runtime for the checks to agree.
        InvocationContext invocationContext = TransactionMonitorService.getMonitor().getInvocationContext();
        String config = invocationContext.getTransactionConfig();
        if (config != null)
        {
            if (LOG.isDebugEnabled())
            {
                LOG.debug(encodedStrings[74] + config + encodedStrings[71] + EnumUtils.nameOf(getTransactionType(), getTransactionType()));
            }

            return processConfigString(config);
        }

        DataContext dataContext = invocationContext.getDataContext();
        if (dataContext != null)
        {
            if (LOG.isDebugEnabled())
            {
                LOG.debug(encodedStrings[75] + dataContext.getSnapshotType() + encodedStrings[72] + invocationContext + "");
            }

            return processDiscoveryRule(dataContext);
        }

        return matchesCustomRules(collection);
    }

    /**
     * Subclass hook consulted only when neither a config string nor a data context is present; its
     * result is returned unchanged to discoverAndRegister.
     */
    protected abstract boolean matchesCustomRules(InterceptorState collection);


    /**
     * Returns true if the entry point is excluded by the configured excluded classes or exclude rules.
     */
    private boolean isExcludedByRules(InterceptorState state, TransactionMatchPointConfig originalConfig)
    {
        // For servlet and ASP.NET entry points the config is cast to
        // AgentMatchPointDiscoveryConfig and the state to HttpRequest, so those entry-point types
        // must always supply those classes or a ClassCastException follows.
        boolean isDevMode_5_2 = TransactionMonitor.devMode;
        if (getEntryPointType() == TransactionEntryPointType.SERVLET ||
                getEntryPointType() == TransactionEntryPointType.ASP_DOTNET)
        {
            Set<String> classSet = ((AgentMatchPointDiscoveryConfig) originalConfig.getDiscoveryConfig())
                    .getExcludedClasses();
            // A null or empty excluded-class set skips the handler-class test; a handler class
            // found in the set excludes the request before any exclude rule runs.
            if ((classSet != null) && (classSet.size() > 0))
            {
                HttpRequest request = (HttpRequest)state;
                if ((classSet.contains(request.getHandlerClassName())))
                {
                    return true;
                }
            }
        }

        // Exclude rules are tried in array order and the first match excludes the request; the
        // final true argument is passed to the naming strategy's match call for every exclude
        // rule.
        ExcludeRule[] rules = originalConfig.getDiscoveryConfig().getExcludes();
        for (ExcludeRule excludeRule : rules)
        {
            if (getNamingStrategy().matches(state, excludeRule.getMatchPointRule(), excludeRule.getName(), true))
            {
                if (LOG.isDebugEnabled())
                {
                    LOG.debug(encodedStrings[65] + excludeRule.getName());
                }
                return true;
            }
            if (isDevMode_5_2)
            {
                break;
            }
        }

        return false;
    }

    /**
     * Resolves custom match points from the request's config in non-forced mode, starting the
     * search at startAt; subclasses may override the lookup.
     */
    protected MatchResult findCustomMatch(
            InterceptorState state, int startAt, TransactionMonitorRuntime m, RequestContext originalConfig)
    {
        return MatchPointResolver.resolveCustomMatch(
                originalConfig.getMatchPointConfig().getCustomMatchPointDefinitionsAsArrayList(),
                state,
                getNamingStrategy(),
                startAt,
                m,
                false
        );
    }

    /**
     * Same resolution as findCustomMatch but with the forced flag set, used only when a name is
     * asked for without starting a transaction.
     */
    protected MatchResult findCustomMatchForced(
            InterceptorState state, int startAt, TransactionMonitorRuntime m, RequestContext originalConfig)
    {
        return MatchPointResolver.resolveCustomMatch(
                originalConfig.getMatchPointConfig().getCustomMatchPointDefinitionsAsArrayList(),
                state,
                getNamingStrategy(),
                startAt,
                m,
                true
        );
    }

    /**
     * Returns the business transaction name for a match result: the name of the first included custom rule, the
     * first mark-match rule name, or a discovered name when no custom rules were found.
     */
    private String resolveName(MatchResult result, InterceptorState state, RequestContext contextObj)
    {
        // A null included-rule set means no custom rules applied, which differs from an empty set:
        // null falls back to discovery, while empty falls back to mark-match rule names.
        Set<CustomMatchPointDefinition> includedRules = result.getIncludedRules();
        if (null == includedRules)
        {
            // no custom rules, so fall back to discovery when it is enabled
            if (isDiscoveryEnabled(contextObj))
            {
                return discoverName(state, contextObj);
            }

            return null;
        }

        if (includedRules.size() == 0)
        {
            // For an empty included set, the name returned first by the mark-match name set's
            // iterator is used; with no mark-match names the result is null.
            Set<String> markMatchRuleNames = result.getMarkMatchRuleNames();
            if (null != markMatchRuleNames && markMatchRuleNames.size() > 0)
            {
                return markMatchRuleNames.iterator().next();
            }

            return null;
        }

        // Only the rule returned first by the set's iterator is used, so with several included
        // rules the chosen name depends on the set's iteration order.
        CustomMatchPointDefinition included = includedRules.iterator().next();
        // return the name of the custom rule
        String txName = included.getBusinessTransactionName();
        // check if entry point is ignored, if it is, return null.
        if (!monitorContext.isIgnored(txName, included.getEntryPointType()))
        {
            return txName;
        }

        return null;
    }

    /**
     * Looks up or creates the transactions for the given match result.
     *
     * @return The transactions found or created; <code>null</code> if there are none.
     */
    private List<TransactionInfo> createTransactionsFromMatches(
            MatchResult result,
            InterceptorState state,
            RequestContext contextObj,
            boolean matchAtEntryPoint
    )
    {
        // Builds the list lazily, so callers see null rather than an empty list when nothing was
        // created; discoverAndRegister treats both the same.
        boolean isDevMode_5_2 = TransactionMonitor.devMode;
        List<TransactionInfo> trxList = null;

        if (result.getIncludedRules() != null)
        {
            // Each included rule name is looked up with a null naming config, which makes
            // getOrCreateTransaction take its custom-match creation path.
            for (CustomMatchPointDefinition included : result.getIncludedRules())
            {
                if (LOG.isDebugEnabled())
                {
                    LOG.debug(encodedStrings[51] + included.getBusinessTransactionName() + "");
                }
                TransactionInfo trxInfo = getOrCreateTransaction(included.getBusinessTransactionName(), null, matchAtEntryPoint);
                if (null != trxInfo)
                {
                    if (null == trxList)
                    {
                        trxList = new ArrayList<TransactionInfo>();
                    }
                    trxList.add(trxInfo);
                }
                if (isDevMode_5_2)
                {
                    break;
                }
            }

            // Mark-match names are added after the included rules, so the included-rule
            // transactions come first and one of them is the one discoverAndRegister starts.
            if (null != result.getMarkMatchRuleNames())
            {
                for (String ruleName : result.getMarkMatchRuleNames())
                {
                    if (LOG.isDebugEnabled())
                    {
                        LOG.debug(encodedStrings[51] + ruleName + "");
                    }
                    TransactionInfo trxInfo = getOrCreateTransaction(ruleName, null, matchAtEntryPoint);
                    if (null != trxInfo)
                    {
                        if (null == trxList)
                        {
                            trxList = new ArrayList<TransactionInfo>();
                        }
                        trxList.add(trxInfo);

                    }
                    if (isDevMode_5_2)
                    {
                        break;
                    }
                }
            }
        }
        else
        {
            // check to see if the current transaction state ignores unnamed transactions
            if (monitorContext.getCurrentTransactionState() != null && monitorContext.getCurrentTransactionState().isUnnamedIgnored())
            {
                return null;
            }

            // Discovery produces at most one transaction; with discovery disabled the still-null
            // list is returned at once and the first-rule step is skipped.
            if (isDiscoveryEnabled(contextObj))
            {
                if (LOG.isTraceEnabled())
                {
                    LOG.trace(encodedStrings[50]);
                }
                TransactionInfo trxInfo = discoverNamedTransaction(state, contextObj, matchAtEntryPoint);
                if (null != trxInfo)
                {
                    if (null == trxList)
                    {
                        trxList = new ArrayList<TransactionInfo>();
                    }
                    trxList.add(trxInfo);
                }
            }
            else
            {
                if (LOG.isTraceEnabled())
                {
                    LOG.trace(getEntryPointType() + encodedStrings[49]);
                }

                return trxList;
            }
        }

        // attach the first custom rule to transactions that have none
        if (null != trxList)
        {
            // Transactions that already carry a custom rule keep it; the others get the result's
            // first rule unless that rule is local to this agent, in which case their rule is set
            // to null instead.
            for (TransactionInfo trxInfo : trxList)
            {
                if (null == trxInfo.getCustomRule() && null != result.getFirstRule())
                {
                    CustomMatchPointDefinition firstRule = result.getFirstRule();
                    // rules local to this agent clear the match rule instead of being attached
                    if (firstRule.isLocalToAgent())
                    {
                        trxInfo.setCustomRule(null);
                        if (!isDevMode_5_2)
                        {
                            continue;
                        }
                    }
                    trxInfo.setCustomRule(firstRule);
                }
                if (isDevMode_5_2)
                {
                    break;
                }
            }
        }

        return trxList;
    }

    /**
     * Reads the enabled flag of the discovery config; the match point config and its discovery
     * config must both be present.
     */
    protected boolean isDiscoveryEnabled(RequestContext contextObj)
    {
        return contextObj.getMatchPointConfig().getDiscoveryConfig().isEnabled();
    }

    public TransactionMonitorRuntime getTransactionContext()
    {
        return monitorContext;
    }

    /**
     * Discovers a name for the entry point and looks up or creates the transaction for it.
     */
    protected TransactionInfo discoverNamedTransaction(
            InterceptorState state, RequestContext contextObj, final boolean createTransactionFlag
    )
    {
        TransactionInfo trxInfo = null;

        String trxName = discoverName(state, contextObj);
        if (null != trxName)
        {
            MatchPointDiscoveryConfig config = contextObj.getMatchPointConfig().getDiscoveryConfig();
            trxInfo = getOrCreateTransaction(trxName, config.getNamingConfig(), createTransactionFlag);
        }

        return trxInfo;
    }

    /**
     * Returns the discovered name for the entry point, or null when discovery is disabled or the entry point is
     * excluded.
     */
    protected String discoverName(InterceptorState state, RequestContext contextObj) //exclude rules were not checked earlier, so check them here
    {
        if (!TransactionMonitorService.isEarlyExcludeEnabled())
        {
            if (isExcludedByRules(state, contextObj.getMatchPointConfig()))
            {
                return null;
            }
        }

        if (isDiscoveryEnabled(contextObj))
        {
            String trxName = generateName(state, contextObj);
            if (LOG.isDebugEnabled())
            {
                LOG.debug(encodedStrings[0] + trxName);
            }
            // Names longer than 100 characters are cut to their first 99, so a 150-character name
            // becomes 99 characters long and a name of exactly 100 is kept whole.
            if (trxName != null && trxName.length() > 100)
            {
                trxName = trxName.substring(0, 99);
            }

            return trxName;
        }

        return null;
    }

    /**
     * Uses the naming scheme stored on the discovery config, which must be a WcfNamingScheme or
     * the cast fails; with no scheme the result is null and no transaction is discovered.
     */
    protected String generateName(InterceptorState state, RequestContext config)
    {

        final MatchPointDiscoveryConfig discoveryConfig = config.getMatchPointConfig().getDiscoveryConfig();

        WcfNamingScheme scheme = (WcfNamingScheme) discoveryConfig.getNamingScheme();

        if (scheme != null)
        {
            return scheme.deriveName(state, discoveryConfig.getNamingSchemeProperties());
        }

        return null;

    }

    /**
     * Looks the scheme up by the naming config's scheme type through the entry-point handler for
     * this detector's type, rather than taking it from the discovery config as generateName does.
     */
    public String generateNameWithScheme(InterceptorState state, DiscoveryNamingConfig namingConfig)
    {
        String trxName = null;

        WcfNamingScheme scheme = TransactionMonitorService.getEntryPointHandler(getEntryPointType()).getMonitorConfigProvider()
                .getNamingScheme(namingConfig.getNamingSchemeType());

        if (scheme != null)
        {
            Map<String, String> schemeExtra = null;
            // Properties become a name-to-value map; when there are none, an empty map is passed
            // so the scheme always receives a map.
            if (namingConfig.getProperties() != null)
            {
                schemeExtra = NameValuePair.convertNameValuePairsToMap(namingConfig.getProperties());
            }
            if (schemeExtra == null)
            {
                schemeExtra = new HashMap<String, String>();
            }

            trxName = scheme.deriveName(state, schemeExtra);
        }

        return trxName;
    }

    /**
     * Method gets a transaction from a name and possibly creates it
     */
    public TransactionInfo getOrCreateTransaction(
            String trxName
            , DiscoveryNamingConfig contextObj
            , boolean createTransactionFlag
    )
    {
        boolean isDevMode_5_2 = TransactionMonitor.devMode;

        TransactionInfo trxInfo = monitorContext.getBusinessTransactionService().getTransaction(trxName, getEntryPointType(), contextObj);

        if (trxInfo == null)
        {
            // Marks a transaction as discovered exactly when no naming config was given; the flag
            // is passed to the discovery tracker and selects the creation path below.
            boolean isDiscoveredTrx = (contextObj == null);

            // check to see if the transaction is ignored
            if (monitorContext.isIgnored(trxName, getEntryPointType()))
            {
                if (LOG.isDebugEnabled())
                {
                    LOG.debug(encodedStrings[76] + trxName + encodedStrings[77] + getEntryPointType() + "");
                }
                return null;
            }

            // Counts existing plus pending transactions against the monitor's maximum; with 48
            // existing, 2 pending and a maximum of 50 the sum 50 reaches the limit and the request
            // overflows.
            boolean overflow = (monitorContext.getBusinessTransactionService().getTransactionCount()
                    + monitorContext.getBusinessTransactionService().getPendingCount()) >= monitorContext.getMaxTransactionCount();

            if (overflow || monitorContext.isTransactionLimitReached())
            {
                if (LOG.isDebugEnabled())
                {
                    LOG.debug(encodedStrings[81] + trxName + "");
                    if (overflow)
                    {
                        LOG.debug
                                (
                                        encodedStrings[80] + TransactionMonitorService.getMonitor().transactionLimit.getValue() + encodedStrings[82] + encodedStrings[79]);
                        if (isDevMode_5_2)
                        {
                            LOG.debug(encodedStrings[78]);
                        }
                    }
                    else
                    {
                        LOG.debug(encodedStrings[78]);
                    }
                }
                // Overflowing names are recorded on the tracker and resolved through the
                // transaction factory; when the factory returns null the monitor is told that no
                // transaction was started.
                monitorContext.getDiscoveryTracker().recordOverflow(trxName, getEntryPointType(), isDiscoveredTrx);
                // create the overflow transaction here
                trxInfo = monitorContext.getTransactionFactory()
                        .resolveEntryPoint(trxName, getTransactionType(), createTransactionFlag);

                if (trxInfo == null)
                {
                    monitorContext.onTransactionNotStarted();
                }

                return trxInfo;
            }
            // The null-config path creates through getOrCreateCustomMatchTransaction, records
            // creation and returns, so outside devMode it never reaches the named-transaction code
            // below.
            if (isDiscoveredTrx)
            {
                trxInfo = monitorContext.getBusinessTransactionService().getOrCreateCustomMatchTransaction(trxName, getEntryPointType(),
                        getTransactionType(),
                        TransactionMonitorService.getMonitor().getTransactionFactory(),
                        TransactionMonitorService.getComponentId());
                if (!isDevMode_5_2)
                {
                    monitorContext.getDiscoveryTracker().recordCreated(trxName, getEntryPointType(), isDiscoveredTrx);
                    return trxInfo;
                }
            }
            if (createTransactionFlag)
            {
                trxInfo = monitorContext.getBusinessTransactionService().getOrCreateNamedTransaction(trxName, contextObj, getEntryPointType(),
                        getTransactionType(),
                        TransactionMonitorService.getMonitor().getTransactionFactory(),
                        TransactionMonitorService.getComponentId());
                if (isDevMode_5_2)
                {
                    trxInfo = monitorContext.getBusinessTransactionService().getOrCreateNamedTransaction(trxName, contextObj, getEntryPointType(),
                            getTransactionType(),
                            TransactionMonitorService.getMonitor().getTransactionFactory(),
                            TransactionMonitorService.getComponentId());
                }
            }
            else
            {
                trxInfo = monitorContext.getBusinessTransactionService().getOrCreateNamedTransaction(trxName, contextObj, getEntryPointType(),
                        getTransactionType(),
                        TransactionMonitorService.getMonitor().getTransactionFactory(),
                        TransactionMonitorService.getComponentId());
            }

            // Reached only for the named path outside devMode; a created transaction is recorded
            // on the tracker with the discovered flag false.
            monitorContext.getDiscoveryTracker().recordCreated(trxName, getEntryPointType(), isDiscoveredTrx);
        }

        return trxInfo;
    }


    /**
     * Starts a correlated transaction from a data context instead of from correlation headers;
     * returns true only when a new transaction context was created and registered.
     */
    public boolean processDiscoveryRule(DataContext dataContext)
    {
        if (dataContext == null)
        {
            return false;
        }

        if (LOG.isDebugEnabled())
        {
            LOG.debug(encodedStrings[31] + dataContext);
        }

        if (TransactionMonitorService.getMonitor().getCurrentTransactionState() != null)
        {
            if (TransactionMonitorService.getMonitor().getCurrentTransactionState().isIgnored())
            {
                LOG.debug(encodedStrings[7]);
                return false;
            }
        }

        // A disabled data context tells the monitor to ignore this entry point for this
        // transaction type, so later requests are affected as well as this one.
        if (dataContext.isDisabled())
        {
            LOG.debug(encodedStrings[32]);
            TransactionMonitorService.getMonitor().ignoreEntryPoint(getEntryPointType(), getTransactionType());
            return false;
        }

        // The method name is the single component entry in the new context; String.valueOf turns
        // it into text whatever its type.
        List<String> componentMethodName = new ArrayList<String>(1);
        componentMethodName.add(String.valueOf(dataContext.getMethodName()));

        // When the exit chain exceeds the correlator's limit the request is dropped without adding
        // the entry point to the ignore list.
        if (isExitChainComplete(dataContext.getExitPoints()))
        {
            if (LOG.isDebugEnabled())
            {
                LOG.debug(encodedStrings[10] + CollectionUtil.wrap((Collection) dataContext.getExitPoints()));
            }
            return false; // return here so we do not log ignoring the entry point
        }

        if (monitorContext.isMonitoringSuspended()
                || !monitorContext.getConfigurationChannel().isInitializedAndAgentEnabled()
                )
        {
            monitorContext.onTransactionNotStarted();
            return false;
        }

        // Unlike processConfigString, the backend, name, type, call-type and rule-type lists are
        // all empty here; only the method name and the data context's exit points carry
        // information.
        TransactionContext txContext =
                monitorContext.createTransactionContext(
                        RuntimeInfo.newList(),
                        RuntimeInfo.newList(),
                        RuntimeInfo.newList(),
                        RuntimeInfo.newList(),
                        RuntimeInfo.newList(),
                        componentMethodName,
                        getTransactionType(),
                        getEntryPointType(),
                        dataContext.getExitPoints()
                );
        if (txContext == null) return false;

        if (dataContext.isFailOnError())
        {
            txContext.setFailOnError(true);
        }
        // Captured only for the debug log below; the context's flag is set from the data context
        // directly.
        boolean errors = dataContext.isInstantSnapshot();
        txContext.setSnapshotType(dataContext.getSnapshotType());
        txContext.setCurrentBusinessTransactionName(dataContext.getBusinessTransactionName());
        txContext.setSnapshotExcludes(dataContext.getSnapshotExcludes());
        txContext.setInstantSnapshot(dataContext.isInstantSnapshot());

        // Add Transaction State to the Context
        monitorContext.registerContext(txContext);
        if (LOG.isDebugEnabled())
        {
            LOG.debug(encodedStrings[33] + BackendRule.describe(dataContext.getExitPoints()));
            LOG.debug(encodedStrings[37] + dataContext.getSnapshotType() + "");
            LOG.debug(encodedStrings[46] + errors + "");
        }

        return true;
    }

	/**
	 * Empty header values yield the default; otherwise Boolean.parseBoolean is used, which gives
	 * true only for "true" in any letter case, so "yes" or "1" read as false.
	 */
	private static boolean parseBooleanOrDefault(final String headerName, final String headerValue, final boolean defaultValue, final Logger log)
	{
		if (StringUtil.isEmpty(headerValue))
		{
			return defaultValue;
		}
		try
		{
			return Boolean.parseBoolean(headerValue);
		}
		catch (Exception e)
		{
			log.warn(encodedStrings[63] + headerName + encodedStrings[62] + headerValue);
			return defaultValue;
		}
	}


    /**
     * Handles a correlation config string from an upstream call: it is parsed into headers,
     * checked against this agent's controller, account and application, and turned into exit
     * points. Cross-application calls only update the invocation context and return false;
     * same-application calls create and register a transaction context and return true.
     */
    public boolean processConfigString(String config)
    {
        if (StringUtil.isEmpty(config))
        {
            return false;
        }

        if (LOG.isDebugEnabled())
        {
            LOG.debug(encodedStrings[31] + config);
        }

        if (TransactionMonitorService.getMonitor().getCurrentTransactionState() != null)
        {
            if (TransactionMonitorService.getMonitor().getCurrentTransactionState().isIgnored())
            {
                LOG.debug(encodedStrings[7]);
                return false;
            }
        }

        // All further values come from this parsed header set; a missing header reads as null from
        // the get calls below.
        AbstractHttpConstants mimeHeaders = new AbstractHttpConstants(config);
        String headerValue = mimeHeaders.get(encodedStrings[27]);
        // A true disable header adds the entry point to the ignore list and stops processing.
        boolean disabled = parseBooleanOrDefault(encodedStrings[27], headerValue, false, LOG);

        if (disabled)
        {
            LOG.debug(encodedStrings[32]);
            TransactionMonitorService.getMonitor().ignoreEntryPoint(getEntryPointType(), getTransactionType());
            return false;
        }

        String callingControllerGuid = mimeHeaders.get(encodedStrings[21]);
        String callingAccountGuid = mimeHeaders.get(encodedStrings[14]);
        String callingApplicationId = mimeHeaders.get(encodedStrings[25]);
        String thisApplicationId = TransactionMonitorService.getMonitor().getConfigurationChannel().getApplicationID();
        String xComponentId = mimeHeaders.get(encodedStrings[24]);
        List<String> xComponentIdList = splitList(xComponentId);

        // Exit points are parsed early because both the cross-application branch and the
        // same-application path below need them.
        List<BackendRule> exitPoints = parseExitPoints(mimeHeaders);
        boolean isXApp = StringUtil.toBoolean(mimeHeaders.get(encodedStrings[35]), false);
        IConfigurationChannel configChannel = TransactionMonitorService.getMonitor().getConfigurationChannel();
        if (configChannel != null)
        {
            String controllerGuid = configChannel.getControllerGUID();
            // A mismatch counts only when both the calling and local controller GUIDs are
            // non-empty; it sends at most one warning event per calling GUID and rejects the
            // request.
            if (callingControllerGuid != null && callingControllerGuid.length() > 0 && controllerGuid != null && controllerGuid.length() > 0 && !callingControllerGuid.equals(controllerGuid))
            {
                String errorMsg = String.format(encodedStrings[17], configChannel.getControllerGUID(), callingControllerGuid);
                warnOnceByController(callingControllerGuid, errorMsg);
                LOG.debug(errorMsg);
                return false;
            }
            String accountGuid = configChannel.getAccountGUID();
            // Account mismatches follow the same rule, but the once-only key passed to
            // warnOnceByAccount is the calling controller GUID.
            if (callingAccountGuid != null && callingAccountGuid.length() > 0 && accountGuid != null && accountGuid.length() > 0 && !callingAccountGuid.equals(accountGuid))
            {
                String errorMsg = String.format(encodedStrings[36], configChannel.getAccountGUID(), callingAccountGuid);
                warnOnceByAccount(callingControllerGuid, errorMsg);
                LOG.debug(errorMsg);
                return false;
            }
        }
        // Processing continues past this block when both application ids are equal, or when either
        // one is null, the latter only after an error is logged.
        if (callingApplicationId != null && thisApplicationId != null)
        {
            if (!callingApplicationId.equals(thisApplicationId))
            {
                if (LOG.isDebugEnabled())
                {
                    LOG.debug(encodedStrings[39] + thisApplicationId + encodedStrings[19] + callingApplicationId + "");
                }

                // Cross-application data is recorded only when the caller sent an account GUID and
                // cross-app correlation is on; the request is rejected for this agent either way.
                if (callingAccountGuid != null && TransactionMonitorService.isCrossAppCorrelationEnabled())
                {
                    // only consider the last backend call
                    if (exitPoints.size() > 0)
                    {
                        // Only the last exit point, the call that reached this agent, is used for
                        // the bread crumb and backend registration.
                        BackendRule rule = exitPoints.get(exitPoints.size() - 1);
                        String backendName = rule.getBackendName();
                        String targetApplicationId = null;
                        if (backendName.startsWith(""))
                        {
                            targetApplicationId = backendName.substring("".length());
                            backendName = null;
                        }

                        recordCrossAppBreadCrumb(callingApplicationId, rule, mimeHeaders, configChannel, isXApp);
                        TransactionExitPointType exitPointType = rule.getExitPointType();
                        boolean async = false;
                        // JMS, .NET messaging and RabbitMQ calls count as async, which skips
                        // backend registration below.
                        if (
                                exitPointType == TransactionExitPointType.JMS || exitPointType == TransactionExitPointType.DOTNETMessaging
                                        || exitPointType == TransactionExitPointType.RABBITMQ
                                )
                        {
                            async = true;
                        }

                        // Registration needs a synchronous call that is not flagged cross-app and
                        // an agent service header; a header that is not a whole number gives no
                        // reference, and only references that are unknown and eligible are
                        // registered and marked async.
                        if (!isXApp && !async)
                        {
                            String agentService = mimeHeaders.get(encodedStrings[6]);
                            if (agentService != null)
                            {
                                if (StringUtil.containsNonEmpty(backendName, encodedStrings[12]) || !StringUtil.equalsNullSafe(targetApplicationId, thisApplicationId))
                                {
                                    BackendRef ref = parseBackendRef(agentService);
                                    if (ref != null && !exitCallHandler.isKnown(ref))
                                    {
                                        if (exitCallHandler.isEligible(ref))
                                        {
                                            LOG.info(String.format(encodedStrings[44], backendName, targetApplicationId, thisApplicationId, ref));
                                            exitCallHandler.register(ref.getId());
                                            exitCallHandler.markAsync(ref);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Snapshot type, business transaction name and instant flag from the caller
                    // are copied onto the invocation context, so the locally started transaction
                    // can pick them up although no context is created here.
                    InvocationContext invocationContext = monitorContext.getInvocationContext();
                    String snapshotType = mimeHeaders.get(encodedStrings[26]);
                    if (snapshotType != null)
                    {
                        invocationContext.setSnapshotType(snapshotType);
                        if (LOG.isDebugEnabled())
                        {
                            LOG.debug(String.format(encodedStrings[2], snapshotType, callingApplicationId));
                        }
                    }

                    String currentBussinessTxnName = mimeHeaders.get(encodedStrings[9]);
                    if(currentBussinessTxnName!=null)
                    {
                        invocationContext.setCurrentBusinessTransactionName(currentBussinessTxnName);
                        if (LOG.isDebugEnabled())
                        {
                            LOG.debug(String.format(encodedStrings[30], currentBussinessTxnName, callingApplicationId));
                        }
                    }


                    String snapshotInstant = mimeHeaders.get(encodedStrings[20]);
                    // Missing or empty instant headers give false, so the flag is always written
                    // and clears any earlier true.
                    boolean instant = parseBooleanOrDefault(encodedStrings[20], snapshotInstant, false, LOG);
                    invocationContext.setInstantSnapshot(instant);
                    if (instant && LOG.isDebugEnabled())
                    {
                        LOG.debug(encodedStrings[4]);
                    }
                }

                return false;
            }
        }
        else
        {
            LOG
                    .error(encodedStrings[34] + config + encodedStrings[28] + encodedStrings[16] + thisApplicationId
                            + encodedStrings[19] + callingApplicationId + "");
        }

        // Raw header lists copied into the new context; each is split with splitList and passed in
        // the order createTransactionContext expects.
        String backendsString = mimeHeaders.get(encodedStrings[41]);
        String backendNames = mimeHeaders.get(encodedStrings[11]);
        String backendTypes = mimeHeaders.get(encodedStrings[40]);
        String backendCallTypes = mimeHeaders.get(encodedStrings[23]);
        String backendRuleType = mimeHeaders.get(encodedStrings[22]);
        String transFailonError = mimeHeaders.get(encodedStrings[13]);
        String transactionName = mimeHeaders.get(encodedStrings[3]);

        List<String> backendLongStringList = splitList(backendsString);

        List<String> backendNameList = splitList(backendNames);

        List<String> backendTypesList = splitList(backendTypes);

        List<String> backendCallTypesList = splitList(backendCallTypes);

        List<String> backendRuleTypeList = splitList(backendRuleType);

        // A non-empty callgraph suffix is extra data for this hop: it keeps the request alive
        // without exit points and is appended to the chain later.
        String callgraphSuffix = mimeHeaders.get(encodedStrings[8]);
        boolean useAppendix = !StringUtil.isEmpty(callgraphSuffix);

        // no incoming or outgoing backend call, so ignore the entry point
        if (exitPoints.size() == 0 && !useAppendix)
        {
            LOG.info(encodedStrings[38] + config + encodedStrings[29]);
            TransactionMonitorService.getMonitor().ignoreEntryPoint(getEntryPointType(), getTransactionType());
            return false;
        }

        if (monitorContext.isTransactionExcluded(exitPoints, transactionName))
        {
            return false;
        }

        // Exit points are registered with the monitor before the suppression and limit checks
        // below, so they are registered even if those checks then reject the request; cross-app
        // calls and suffixed chains skip registration.
        if (!isXApp && !useAppendix)
        {
            monitorContext.registerExitPoints(exitPoints);
        }

        // A suppressed agent service backend adds the entry point to the ignore list, unlike the
        // limit check that follows.
        if (headersSuppressed(mimeHeaders))
        {
            if (LOG.isDebugEnabled())
            {
                LOG.debug(encodedStrings[42] + CollectionUtil.wrap((Collection) exitPoints));
            }
            TransactionMonitorService.getMonitor().ignoreEntryPoint(getEntryPointType(), getTransactionType());
            return false;
        }

        // The limit is checked on the incoming chain before the suffix is appended, so a chain
        // just under the limit is accepted and may grow by one.
        if (isExitChainComplete(exitPoints))
        {
            if (LOG.isDebugEnabled())
            {
                LOG.debug(encodedStrings[10] + CollectionUtil.wrap((Collection) exitPoints));
            }
            return false; // return here so we do not log ignoring the entry point
        }

        // Appending mutates the parsed exit-point list, which is the same list handed to
        // createTransactionContext below.
        if (useAppendix)
        {
            appendExitPoint(exitPoints, callgraphSuffix);
        }

        if (monitorContext.isMonitoringSuspended()
                || !monitorContext.getConfigurationChannel().isInitializedAndAgentEnabled()
                )
        {
            monitorContext.onTransactionNotStarted();
            return false;
        }

        // The call-graph lists and the component id list from the headers become the context's
        // correlation data, together with the exit points built above.
        TransactionContext txContext =
                monitorContext.createTransactionContext(
                        backendLongStringList,
                        backendNameList,
                        backendTypesList,
                        backendCallTypesList,
                        backendRuleTypeList,

                        xComponentIdList,
                        getTransactionType(),
                        getEntryPointType(),
                        exitPoints
                );
        if (txContext == null)
            return false;

        txContext.setCrossApp(isXApp);
        // Only the exact text true sets fail-on-error; any other value, including other letter
        // cases, leaves the flag unset.
        if (transFailonError != null && Boolean.TRUE.toString().equals(transFailonError))
        {
            txContext.setFailOnError(true);
        }
        // The timeout flag is written only when its header is present, so an absent header keeps
        // the context's own default.
        String timeoutFlag = mimeHeaders.get(encodedStrings[5]);
        if (timeoutFlag!=null)
        {
        	txContext.setTimeoutFlag(StringUtil.toBoolean(timeoutFlag,false)); 
        }
        
        // This value is the snapshot type header, the same key the cross-application branch copies
        // onto the invocation context.
        String backendFlag = mimeHeaders.get(encodedStrings[26]);

        String snapshotInstant = mimeHeaders.get(encodedStrings[20]);
        boolean instant = parseBooleanOrDefault(encodedStrings[20], snapshotInstant, false, LOG);
        String currentStarted = mimeHeaders.get(encodedStrings[43]);
        boolean instantStarted = parseBooleanOrDefault(encodedStrings[43], currentStarted, false, LOG);
        String currentFailed = mimeHeaders.get(encodedStrings[48]);
        boolean instantFailed = parseBooleanOrDefault(encodedStrings[48], currentFailed, false, LOG);
        String snapshotExcludes = mimeHeaders.get(encodedStrings[47]);
        
        
        if (snapshotExcludes!=null)
        {
        	txContext.setSnapshotExcludes(snapshotExcludes);
        }
        
        
        txContext.setSnapshotType(backendFlag);
        txContext.setCurrentBusinessTransactionName(mimeHeaders.get(encodedStrings[9]));
        // The full raw config string is kept on the context along with the parsed values.
        txContext.setCorrelationConfig(config);

        // The transaction monitor applies the snapshot type itself only when cross-app correlation
        // is off; otherwise only the value set on the context is used.
        if (!(isCrossAppEnabled()))
        {
            TransactionMonitorService.getTransactionMonitor().applySnapshotType(txContext, backendFlag);
        }

        if (LOG.isDebugEnabled())
        {
        	LOG.debug(encodedStrings[1] + mimeHeaders.get(encodedStrings[47]));
        }
        
        if (instant)
        {
            txContext.setInstantSnapshot(true);
        }
        // Instant-started and instant-failed headers take effect only while sampling is enabled;
        // the plain instant flag above is applied regardless.
        if (AgentConfig.isSamplingEnabled())
        {
            if (instantStarted)
            {
                if (LOG.isDebugEnabled())
                {
                    LOG.debug(encodedStrings[45] + txContext.toString());
                }
                txContext.setInstantSnapshotStarted(true);
            }
            if (instantFailed)
            {
                if (LOG.isDebugEnabled())
                {
                    LOG.debug(encodedStrings[18] + txContext.toString());
                }
                txContext.setInstantSnapshotFailed(true);
            }
        }
        // Add Transaction State to the Context
        monitorContext.registerContext(txContext);
        if (LOG.isDebugEnabled())
        {
            LOG.debug(encodedStrings[15] + backendsString + "" + xComponentId + "");
            LOG.debug(encodedStrings[33] + BackendRule.describe(exitPoints));
            LOG.debug(encodedStrings[37] + backendFlag + "");
            LOG.debug(encodedStrings[46] + instant + "");
        }

        return true;
    }

    /**
     * Parses a trimmed agent service header as a long; text that is not a valid long yields null
     * so the caller skips registration.
     */
    private static BackendRef parseBackendRef(String value)
    {
        try
        {
            return new BackendRef(Long.parseLong(value.trim()));
        }
        catch (NumberFormatException e)
        {
            return null;
        }
    }

    /**
     * Sends the warning event only the first time a given calling controller GUID is seen; later
     * mismatches from it are only logged at debug level by the caller.
     */
    private void warnOnceByController(String callingControllerGuid, String errorMsg)
    {
        if (!warnedControllerGuids.contains(callingControllerGuid))
        {
            CollectionUtil.add(warnedControllerGuids, callingControllerGuid);
            sendWarningEvent(errorMsg);
        }
    }

    /**
     * Same once-only behavior as warnOnceByController, but tracked in the separate account set and
     * keyed by the value the caller passes.
     */
    private void warnOnceByAccount(String callingControllerGuid, String errorMsg)
    {
        if (!warnedAccountGuids.contains(callingControllerGuid))
        {
            CollectionUtil.add(warnedAccountGuids, callingControllerGuid);
            sendWarningEvent(errorMsg);
        }
    }

    /**
     * Builds a WARN agent event stamped with the current clock time and a subtype from the string
     * table, and sends it through the configured executor sink using the monitor's kernel.
     */
    private void sendWarningEvent(String message)
    {
        AgentEventData eventData =
                new AgentEventData(
                        Clock.now(),
                        NotificationSeverity.WARN,
                        EventType.AGENT_EVENT,
                        null,
                        message
                );
        eventData.setSubType(encodedStrings[64]);
        AgentEventSink sink = AgentConfigFacade.getExecutor();
        AgentEventSender sender =
                new AgentEventSender(eventData, (AgentKernel) monitorContext.getKernel(), sink);
        sender.send();
    }

    /**
     * Reads the agent service header; an empty value means not suppressed, otherwise its numeric
     * value is checked against the monitor's suppressed backends.
     */
    private boolean headersSuppressed(AbstractHttpConstants mimeHeaders)
    {
        String agentServiceString = mimeHeaders.get(encodedStrings[6]);
        if (StringUtil.isEmpty(agentServiceString))
        {
            return false;
        }

        long agentService = StringUtil.toLong(agentServiceString);
        return monitorContext.isBackendSuppressed(agentService);
    }

    /**
     * Adds the callgraph suffix to the exit chain: an empty chain gets a new head rule from the
     * local component, a tail that accepts an annotation takes the suffix, and otherwise a new
     * rule is added after the tail.
     */
    private void appendExitPoint(List<BackendRule> exitPoints, String callgraphSuffix)
    {
        boolean isDevMode_5_2 = TransactionMonitor.devMode;

        if (!StringUtil.isEmpty(callgraphSuffix))
        {
            List<BackendRule> exitFlowList = exitPoints;

            // if no initial backend then this backend becomes the head
            if (exitFlowList.isEmpty())
            {
                exitFlowList.add
                        (
                                new BackendRule(
                                        TransactionMonitorService.getLocalComponentId(),
                                        callgraphSuffix,
                                        (String) null,
                                        (TransactionExitPointType) null
                                )
                        );
                if (!isDevMode_5_2)
                {
                    return;
                }
            }

            // append the suffix to the tail when it accepts one
            BackendRule tail = exitFlowList.get(exitFlowList.size() - 1);
            if (tail.canAnnotate())
            {
                tail.setAnnotation(callgraphSuffix);
                if (!isDevMode_5_2)
                {
                    return;
                }
            }
            exitFlowList.add
                    (
                            new BackendRule(
                                    TransactionMonitorService.getLocalComponentId(),
                                    callgraphSuffix,
                                    (String) null,
                                    (TransactionExitPointType) null
                            )
                    );
        }
    }


    /**
     * A true result means the chain exceeds ExitCallCorrelator's limit; callers then drop the
     * request without ignoring the entry point.
     */
    protected boolean isExitChainComplete(List<BackendRule> exitPoints)
    {
        return ExitCallCorrelator.exceedsLimit(exitPoints);
    }

    /**
     * Turns the backend, call-type, rule-type and agent service headers into one rule per backend,
     * optionally annotated with response times, and adds a closing rule toward this component for
     * cross-app calls.
     */
    protected List<BackendRule> parseExitPoints(AbstractHttpConstants mimeHeaders)
    {
        boolean isDevMode_5_2 = TransactionMonitor.devMode;


        List<BackendRule> result = new SizedList<BackendRule>();

        List<String> backends = splitList(mimeHeaders.get(encodedStrings[55]));
        List<String> backendCallTypes = splitList(
                mimeHeaders.get(encodedStrings[61]));
        List<String> backendRuleTypes = splitList(
                mimeHeaders.get(encodedStrings[60]));
        List<String> agentServiceIDs = splitList(
                mimeHeaders.get(encodedStrings[52]));

        Map<Integer, String> responseTimeTable = null;
        boolean crossAppEnabled = isCrossAppEnabled();

        // Response-time annotations are decoded only when cross-app correlation or response-time
        // tracking is on; otherwise the table stays null and no rule is annotated.
        if (crossAppEnabled || agentKernel.isResponseTimeTrackingEnabled())
        {
            responseTimeTable = parseIntegerMap(mimeHeaders.get(encodedStrings[59]));
        }

        // backend and agent service lists must have the same size, and the type lists must cover every backend
        if (backends.size() != agentServiceIDs.size()
                || backendCallTypes.size() < backends.size()
                || (!backendRuleTypes.isEmpty() && backendRuleTypes.size() < backends.size()))
        {
            LOG.warn(
                    encodedStrings[58]
                            + StringUtil.join(backends) + encodedStrings[57]
                            + StringUtil.join(agentServiceIDs)
            );
            return result;
        }

        // build the rule objects
        String backendName = null;
        String backendCallType = null;
        String backendRule = null;
        String agentServiceID = null;

        for (int i = 0; i < backends.size(); i++)
        {
            backendCallType = backendCallTypes.get(i);
            TransactionExitPointType exitPointType = EnumUtils.enumValueOf(
                    TransactionExitPointType.class, backendCallType);
            backendName = backends.get(i);

            agentServiceID = agentServiceIDs.get(i);

            // With no rule-type header, the rule type is the name of the parsed exit-point type.
            if (backendRuleTypes.isEmpty())
            {
                backendRule = EnumUtils.nameOf(exitPointType, exitPointType);
                if (isDevMode_5_2)
                {
                    backendRule = backendRuleTypes.get(i);
                }
            }
            else
            {
                backendRule = backendRuleTypes.get(i);
            }

            BackendRule exitCollection = new BackendRule(
                    backendName, agentServiceID, exitPointType, backendRule);

            // The table is keyed from 1, so the third backend, at index 2, takes entry 3 as its
            // annotation.
            if ((agentKernel.isResponseTimeTrackingEnabled() || crossAppEnabled)
                    && responseTimeTable != null)
            {
                exitCollection.setAnnotation(responseTimeTable.get(i + 1));
            }
            result.add(exitCollection);
            if (isDevMode_5_2)
            {
                break;
            }
        }

        // For cross-app calls an extra rule runs from the last agent service id to the local
        // component, typed by the last call type, so the chain ends at this agent.
        boolean isXapp = StringUtil.toBoolean(mimeHeaders.get(encodedStrings[35]), false);

        if (isXapp && !backendCallTypes.isEmpty() && !agentServiceIDs.isEmpty())
        {
            backendCallType = backendCallTypes.get(backendCallTypes.size() - 1);
            TransactionExitPointType xCollectionType = EnumUtils.enumValueOf(
                    TransactionExitPointType.class, backendCallType);

            if (backendRuleTypes.isEmpty())
            {
                backendRule = backendCallType;
                if (isDevMode_5_2)
                {
                    backendRule = backendRuleTypes.get(backendRuleTypes.size() - 1);
                }
            }
            else
            {
                backendRule = backendRuleTypes.get(backendRuleTypes.size() - 1);
            }

            String xComponent = agentServiceIDs.get(agentServiceIDs.size() - 1);

            BackendRule xCollection = new BackendRule(xComponent,
                    TransactionMonitorService.getLocalComponentId(),
                    xCollectionType, backendRule);

            result.add(xCollection);
        }

        return result;

    }


    /**
     * Returns whether cross-application correlation is enabled.
     */
    public boolean isCrossAppEnabled()
    {
        return TransactionMonitorService.crossAppEnabled;
    }

    /**
     * Splits a list header into its parts through StringUtil.split; every header list in this
     * class goes through it.
     */
    protected static List<String> splitList(String guid)
    {
        return StringUtil.split(guid);
    }

    /**
     * Decodes the response-time header into an index-to-value map through IndexedMapCodec;
     * parseExitPoints reads it with 1-based keys.
     */
    private Map<Integer, String> parseIntegerMap(String ruleTypes)
    {
        return IndexedMapCodec.decode(ruleTypes);
    }

    /**
     * Forwards the key to the business transaction service, which promotes that candidate
     * transaction.
     */
    public void addListener(BusinessTransactionKey businessTransactionKey)
    {
        monitorContext.getBusinessTransactionService().promoteCandidate(businessTransactionKey);
    }

    /**
     * Counterpart of addListener; the service demotes the candidate for the key.
     */
    public void removeListener(BusinessTransactionKey businessTransactionKey)
    {
        monitorContext.getBusinessTransactionService().demoteCandidate(businessTransactionKey);
    }

    /**
     * Records a bread crumb on the shared monitor describing the cross-application call that
     * reached this agent; it does nothing when one is already present, when the controller version
     * is too old, or when headers needed for it are missing.
     */
    public static void recordCrossAppBreadCrumb(
            String application, BackendRule eachCollection, AbstractHttpConstants headers, IConfigurationChannel configChannel, boolean isXApp)
    {
        boolean isDevMode_5_2 = TransactionMonitor.devMode;


        TransactionMonitorRuntime transactionContext =
                TransactionMonitorService.getMonitor();

        if (transactionContext.getCrossAppBreadCrumb() == null)
        { // only recorded while no bread crumb is present
            Config controllerVersion = configChannel.getControllerVersion();
            TransactionExitPointType xCollectionCallType = eachCollection.getExitPointType();
            // The last agent service id in the header is taken as the callee backend, the end of
            // the chain that reached this agent.
            List<String> callerList = splitList(
                    headers.get(encodedStrings[52]));
            if (callerList.size() > 0)
            {

                String calleeBackendID = callerList.get(callerList.size() - 1);
                // Async when the call is cross-app and the callee id matches the prefix and suffix
                // test, or when the exit type is JMS, .NET messaging or RabbitMQ.
                boolean isAsync = isXApp && calleeBackendID.startsWith(encodedStrings[12]) &&
                        calleeBackendID.endsWith(encodedStrings[56])
                        || xCollectionCallType == TransactionExitPointType.JMS
                        || xCollectionCallType == TransactionExitPointType.DOTNETMessaging
                        || xCollectionCallType == TransactionExitPointType.RABBITMQ;

                // Controllers at 4.1 or later get every bread crumb; controllers from 4.0.3 up to
                // 4.1 get only async ones; an unknown version records nothing.
                if (controllerVersion != null &&
                        (
                                controllerVersion.isAtLeast(MIN_CONTROLLER_VERSION_4_1)
                                        || (isAsync &&
                                        controllerVersion.isAtLeast(MIN_CONTROLLER_VERSION_4_0_3))
                        ))
                {
                    List<String> callingComponentList = splitList(headers.get(encodedStrings[55]));
                    if (callingComponentList.size() > 0)
                    {
                        String calleeComponentId = callingComponentList.get(callingComponentList.size() - 1);
                        String callerComponentId = headers.get(encodedStrings[24]);
                        // A missing or empty caller component header logs a warning instead of
                        // recording the bread crumb.
                        if (callerComponentId != null && !callerComponentId.equals(""))
                        {
                            CrossAppBreadCrumb$CallType type = isAsync ? CrossAppBreadCrumb$CallType.ASYNC : CrossAppBreadCrumb$CallType.SYNC;
                            String callerBackendID;
                            // When the callee id passes the prefix and suffix test it also serves
                            // as the caller backend id; otherwise the agent service header is
                            // used.
                            if (calleeBackendID.startsWith(encodedStrings[12]) &&
                                    calleeBackendID.endsWith(encodedStrings[56]))
                            {
                                callerBackendID = calleeBackendID;
                                if (isDevMode_5_2)
                                {
                                    callerBackendID = headers.get(encodedStrings[6]);
                                }
                            }
                            else
                            {
                                callerBackendID = headers.get(encodedStrings[6]);
                            }

                            CrossAppBreadCrumb crossAppBreadCrumb = new CrossAppBreadCrumb(
                                    application, callerBackendID, xCollectionCallType, eachCollection.getBackendRuleType(), calleeComponentId,
                                    callerComponentId, configChannel.getComponentIDString(), type
                            );
                            // Stored on the monitor from TransactionMonitorService, not on a
                            // detector, so the first recorded crumb blocks later ones until it is
                            // cleared elsewhere.
                            transactionContext.setCrossAppBreadCrumb(crossAppBreadCrumb);
                            if (LOG.isDebugEnabled())
                            {
                                LOG.debug(String.format(encodedStrings[54], crossAppBreadCrumb));
                            }
                            if (!isDevMode_5_2)
                            {
                                return;
                            }
                        }
                        LOG.warn(encodedStrings[53]);
                    }
                }
            }
        }
    }

    /**
     * Flips a single-character array with a fixed XOR value; empty and longer arrays are returned
     * unchanged.
     */
    private static char[] decryptChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length > 0 && chars.length < 2) {
            chars[0] ^= 63;
        }
        return chars;
    }

    /**
     * XORs each character in place with one of five fixed values chosen by its index modulo 5,
     * then interns the result, so equal table entries share one String instance.
     */
    private static String decryptString(char[] chars) {
        int len = chars.length;
        for (int i = 0;; len = len) {
            if (len <= i) break;
            int cc = chars[i];
            switch (i % 5) {
                case 0:
                    cc ^= 46;
                    break;
                case 1:
                    cc ^= 109;
                    break;
                case 2:
                    cc ^= 14;
                    break;
                case 3:
                    cc ^= 87;
                    break;
                default:
                    cc ^= 63;
            }
            chars[i] = (char) cc;
            i++;
        }
        return new String(chars).intern();
    }
}
