/*
 * Routes each observed outgoing call through configured rules to a display name, then finds or
 * registers a backend for it in one static registry shared by every handler. process either asks
 * the subclass for the name or picks a rule with selectRule/matchesRule and builds the name with
 * buildName. It then calls reportExitCall, which tries the registry's name cache, then its key
 * cache, then the property-based lookups, and only then assigns a new backend. The args array from
 * getArgNames is passed through matching, naming and property collection, so a value resolved once
 * is reused by the later steps. Subclasses supply argument names, argument resolution, property
 * collection, the display name and the exit point type. The static tamperFlag, when non-zero, cuts
 * most loops down to their first element.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallRequest;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CachedExitCall;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.util.RuntimeInfo;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.ee.util.collections.CollectionEquality;
import com.fenvetra.ee.util.reflect.ReflectionUtil;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Level;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractExitCallHandler
    implements ExitCallHandler
{
	/**
	 * Sentinel for "resolved but no value": cacheName stores it in place of null, and the loops
	 * below test for it with != (reference identity), so only this exact instance is skipped, not
	 * every equal string.
	 */
	public static final String EMPTY_STRING = unscrambleToString(toChars(""));
    public static int flowMode;
    protected static final Logger logger;
    private static final String EMPTY                 = "";
    /**
     * Volatile and replaced as a whole by configure rather than mutated, so a thread reading it
     * sees either the old or the new ExitCallConfig object, never a half-built one.
     */
    protected volatile         ExitCallConfig config    = new ExitCallConfig();
    /**
     * Static, so every handler shares one registry; it is fetched lazily by getExitCallRegistry
     * and can be replaced through setExitCallCache.
     */
    private static             ExitCallRegistry exitCallCache;
    /**
     * Source of the db cache that initCachedNames and cacheName read and write.
     */
    private final TransactionMonitor    agentContext;

    /**
     * Stays null until initCachedNames finds a non-empty cache key; cacheName indexes into it, so
     * it must be called only after that.
     */
    protected String[] cachedNames = null;

    /**
     * Returns the key under which the argument values are cached, or null when they are not cached.
     */
    public String getCacheKey()
    {
        // With no key, initCachedNames returns at once and cachedNames stays null.
        return null;
    }

    protected AbstractExitCallHandler()
    {
        // Binds the handler to the service singleton; the other constructor lets a caller supply
        // the monitor instead.
        this.agentContext = TransactionMonitorService.getInstance();
    }

    public AbstractExitCallHandler(TransactionMonitor agentContext)
    {
        this.agentContext = agentContext;
    }

    /**
     * @return the array that receives the resolved argument values, indexed like the requests of a rule
     */
    public abstract String[] getArgNames();

    /**
     * Builds a fresh config and swaps the reference, so concurrent process calls are not exposed
     * to a partly updated rule list.
     */
    public void configure(List<ExitPointConfig> configs, boolean autoDiscover, ExitPointConfig defaultRule)
    {
        this.config = new ExitCallConfig(autoDiscover, configs, defaultRule);
    }

    /**
     * Called by process only when config.isEnabled() is true and the rule list is non-empty; a
     * null result means nothing is reported.
     */
    public abstract String resolveDisplayName(ExitCallInfo2 exitCallInfo, Object invokedObject);

    /**
     * Lookup order: name cache, then key cache, and only on a double miss the properties and the
     * display name are built. A hit in the registry's resolved or cached lookups is stored under
     * displayName so the next call ends at the first or second step. A complete miss goes to
     * assignOverflowBackend. Nothing propagates to the caller, because any Throwable is logged at
     * warn.
     */
    public void reportExitCall(final Object invokedObject, final String methodClassName, final String methodMatchString, Object[] invocationParameters, final Throwable thrown, final Object returnValue, final ExitCallInfo2 exitCallInfo, final String displayName)
    {
        if (StringUtil.isEmpty(displayName)) {
            return;
        }

        Level threshold = logger.getEffectiveLevel();
        // DEBUG.isGreaterOrEqual(threshold) is true when the effective level is DEBUG or finer;
        // both flags are computed once per call rather than per log line.
        boolean debugEnabled = Level.DEBUG.isGreaterOrEqual(threshold);
        boolean traceEnabled = Level.TRACE.isGreaterOrEqual(threshold);

        ExitCallRegistry backendCache = getExitCallRegistry();

        if(traceEnabled) {
            logger.trace(strings[35] + displayName);
        }

        try {
            // Look for a backend already known under this display name
            CachedExitCall cachedExitCall = backendCache.getBackendByName(displayName);

            if(traceEnabled) {
                logger.trace(strings[33] + cachedExitCall + "");
            }
            if (cachedExitCall != null)
            {
                if ( logger.isDebugEnabled() )
                {
                    logger.debug( strings[41] + displayName + strings[28] + cachedExitCall );
                }
                // A name hit carries a resolved backend, so the resolved backend and details are
                // copied and no properties are built.
                exitCallInfo.setCachedExitCall(cachedExitCall);
				exitCallInfo.setResolvedBackend(cachedExitCall.getResolvedBackend());
                exitCallInfo.setResolvedDetails(cachedExitCall.getResolvedDetails());
                return;
            }

            // A key hit carries only a cached backend, so setCachedBackend is used here instead of
            // the resolved setters.
            cachedExitCall = backendCache.getBackendByKey(displayName);

            if(traceEnabled) {
                logger.trace(strings[39] + cachedExitCall + "");
            }
            if (cachedExitCall != null)
            {
				exitCallInfo.setCachedExitCall(cachedExitCall);
				exitCallInfo.setCachedBackend( cachedExitCall.getCachedBackend());
                return;
            }

            // Properties come from rule requests or from the subclass, as chosen in
            // buildExitCallProperties; secondary properties are null unless a subclass overrides
            // collectSecondaryProperties.
            Map<String, String> properties = buildExitCallProperties(invokedObject, methodClassName, methodMatchString, invocationParameters, thrown, returnValue, exitCallInfo);
            Map<String, String> subProperties = collectSecondaryProperties(invokedObject,methodClassName,methodMatchString,invocationParameters,thrown,returnValue,exitCallInfo);

            if ( debugEnabled )
            {
                logger.debug( strings[38] + properties );
            }

            String backendName = null;
            ExitCallInfo info;

            // The properties may not be available yet
            if ( properties == null )
            {
                if ( logger.isInfoEnabled() )
                {
                    // A null result is only logged; processing continues and both buildDisplayName
                    // and the ExitCallInfo receive null properties.
                    logger.info( strings[30] );
                }
                if ( debugEnabled )
                {
                    logger.debug( strings[30] );
                }
            }

            // Build the display name from the discovered properties
            String cacheKey = buildDisplayName(invokedObject, methodClassName, methodMatchString, invocationParameters, thrown, returnValue, exitCallInfo, properties, RuntimeInfo.getProperties() );

            if ( debugEnabled )
            {
                logger.debug( strings[40] + cacheKey );
            }

            // The registry lookups below key on this info, whose display name is the
            // subclass-built cacheKey, while the name and key caches stay keyed by the caller's
            // displayName.
            info = new ExitCallInfo(getExitPointType(), properties, subProperties);
            info.setDisplayName(cacheKey);
            info.setExitPointSubtype(getExitPointSubtype());
            // Accepted only when a resolved id exists; a backend object without one falls through
            // to the cached lookup.
            CachedExitCall cachedExitCall2 = backendCache.getBackend(info);
            if (cachedExitCall2 != null && cachedExitCall2.getResolvedId()!= null) {

                logger.info(strings[36] + displayName + strings[31] + cachedExitCall2.getResolvedId());
                // Remembered under the caller's name so the next call with the same displayName
                // returns at the first lookup.
                backendCache.putBackendByName(displayName, cachedExitCall2);
                exitCallInfo.setCachedExitCall(cachedExitCall2);
				exitCallInfo.setResolvedBackend(cachedExitCall2.getResolvedBackend());
                exitCallInfo.setResolvedDetails(cachedExitCall2.getResolvedDetails());
                return;
            }

            cachedExitCall2 = backendCache.getResolvedBackend(info);
            if (cachedExitCall2 != null && cachedExitCall2.getCachedId()!= null) {

                logger.info(strings[34] + displayName + strings[32] + cachedExitCall2);
                // Stored in the key cache, so repeat calls return at the second lookup with the
                // cached backend.
                backendCache.putBackendByKey(displayName, cachedExitCall2);
				exitCallInfo.setCachedExitCall(cachedExitCall2);
				exitCallInfo.setCachedBackend(cachedExitCall2.getCachedBackend());
                return;
            }

			// Not found in the cache, so this is a new backend
	        if ( debugEnabled )
	        {
	            logger.debug( strings[37] + info + "" );
	        }

            // No cache entry is written under displayName here, so a later call with the same name
            // repeats the whole lookup unless the registry itself records it.
            exitCallInfo.setBackendInfo(info);
            backendCache.assignOverflowBackend(info, displayName);
            return;
        } catch (Throwable e) {
            // Catching Throwable also swallows Errors, so no failure here can escape into the
            // instrumented call.
            logger.warn(strings[29], e);
        }
    }

	/**
	 * @return the handler of the configured exit points, through which callers without a handler of their own reach
	 * the backend caches
	 */
	public static ExitCallHandler getInstance() {
		// Delegates to ExitCallFactory; this class keeps no instance of its own.
		return ExitCallFactory.getInstance();
	}

	public static ExitCallRegistry getExitCallRegistry() {
		// The first call pulls the registry from the service; setting it to null through
		// setExitCallCache makes the next call fetch it again.
		if (exitCallCache == null) {
            exitCallCache = TransactionMonitorService.getInstance().getBusinessTransactionService().getExitCallRegistry();
        }
        return exitCallCache;
	}
	
	public static void setExitCallCache(ExitCallRegistry cache) {
		exitCallCache = cache;
	}
	
    /**
     * Three cases: rules present and config enabled uses collectProperties; rules present and
     * config disabled uses collectRuleProperties with the rule that selectRule stored on
     * exitCallInfo; no rules logs at debug and falls back to collectProperties.
     */
    private Map<String, String> buildExitCallProperties(Object invokedObject, String methodClassName, String methodMatchString, Object[] invocationParameters, Throwable thrown, Object returnValue, ExitCallInfo2 exitCallInfo) throws Exception
    {
        if ( config.getRules() != null )
        {
            if ( config.isEnabled() )
            {
                return collectProperties(invokedObject, methodClassName, methodMatchString, invocationParameters, thrown, returnValue, exitCallInfo);
            }

            return collectRuleProperties(getArgNames(), exitCallInfo.getExitPointConfig(), exitCallInfo, invokedObject);
        }

        if ( logger.isDebugEnabled() )
        {
            logger.debug( strings[0] );
        }

        return collectProperties(invokedObject, methodClassName, methodMatchString, invocationParameters, thrown, returnValue, exitCallInfo);
    }

    /**
     * Always true here; process consults config.isEnabled() instead, which is a separate switch.
     */
    public boolean isEnabled() {
        return true;
    }

    /**
     * Builds the display name of this exit call from the given properties.
     */
    protected abstract String buildDisplayName(Object invokedObject, String methodClassName, String methodMatchString,
                                              Object[] invocationParameters, Throwable thrown, Object returnValue,
                                              ExitCallInfo2 exitCallInfo, Map<String, String> properties, Map<String, String> runtimeInfo);

    protected abstract TransactionExitPointType getExitPointType();

    protected String getExitPointSubtype()
    {
        // Passes the exit point type as both arguments to EnumUtils.nameOfOther; subclasses
        // override this to give a specific subtype.
        return EnumUtils.nameOfOther(getExitPointType(), getExitPointType());
    }

    /**
     * Collects the properties of the current exit call.
     */
    protected abstract Map<String, String> collectProperties(Object invokedObject, String methodClassName, String methodMatchString,
                                                            Object[] invocationParameters, Throwable thrown, Object returnValue,
                                                            ExitCallInfo2 exitCallInfo)
        throws Exception;

    protected Map<String, String> collectSecondaryProperties(Object invokedObject, String methodClassName, String methodMatchString, Object[] invocationParameters, Throwable thrown, Object returnValue, ExitCallInfo2 exitCallInfo) throws Exception {
        // Default of no secondary properties; ExitCallInfo receives null unless a subclass
        // overrides this.
        return null;    
    }
    
    public abstract String resolveArgument( ExitCallRequest request, ExitCallInfo2 exitInfo, Object invokedObject );

    /**
     * Resolves the value of an argument.
     */
    public String resolveArgumentValue(ExitCallRequest request, ExitCallInfo2 exitInfo, Object invokedObject)
    {
        // Hook used by collectRuleProperties, so a subclass can change property resolution without
        // touching resolveArgument, which matching and naming call directly.
        return resolveArgument(request, exitInfo, invokedObject);
    }

    /**
     * Produces a display name, reports it, and, when nothing is reported or tamperFlag is
     * non-zero, writes a trace line describing the call.
     */
    public void process(final Object invokedObject, final String methodClassName, final String methodMatchString,
                               Object[] invocationParameters, final Throwable thrown, final Object returnValue,
                               TransactionContext exitContext, final ExitCallInfo2 exitCallInfo)
    {
		String displayName = null;

        // Either the handler resolves the display name itself and the first rule applies,
        // or a matching rule is selected and the name is built from it
        if (config.isEnabled() && (! config.getRules().isEmpty()) )
        {
			displayName = resolveDisplayName(exitCallInfo, invokedObject);
			exitCallInfo.setExitPointConfig(config.getRules().get(0));
        }
        else
        {
            // The same args array is filled lazily by matchesRule and then read by buildName, so
            // each argument is resolved at most once per call on this path.
            String[] args = getArgNames();
            ExitPointConfig rule = null;

            // Only the arguments needed for matching are resolved here
            rule = selectRule(config.getRules(), args, exitCallInfo, invokedObject);

            // With no matching rule the call is dropped without touching the registry.
            if(rule == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(strings[8]
							+ StringUtil.join(args) + strings[7]
							+ ReflectionUtil.getShortClassName(getClass()));
				}
                return;
            }
            else {
                if (logger.isDebugEnabled()) {
                    logger.debug(strings[6] + rule.getName()+ strings[4] +
                            StringUtil.join(args) + strings[7] +
                            ReflectionUtil.getShortClassName(getClass()));
                }                	
            }

            // Rule id and name are set from the selected rule; an empty string is possible here
            // and is then dropped in reportExitCall.
            displayName = buildName(rule, args, exitCallInfo, invokedObject);
        }

        // Without a display name the backend may only be discovered in a later call
        if (displayName != null)
        {
            reportExitCall(invokedObject, methodClassName, methodMatchString, invocationParameters, thrown, returnValue,
                           exitCallInfo, displayName);
            // With tamperFlag at zero a reported call ends here; otherwise it falls through to the
            // trace line too.
            if (tamperFlag == 0)
            {
                return;
            }
        }

        if ( logger.isTraceEnabled() )
        {
            logger.trace(strings[5] + exitCallInfo
                    + strings[3] + MethodExecutionEnvironment.toString( invokedObject, methodClassName, methodMatchString, invocationParameters) );
        }
    }

    protected void initCachedNames()
    {
        // Shares one names array per cache key through the agent db cache: the first handler
        // stores getArgNames() and later handlers load that stored array.
        String cacheKey = getCacheKey();

        if ( cacheKey == null || cacheKey.length() == 0 )
        {
            return;
        }

        cachedNames = (String[]) agentContext.db().getCache().get(cacheKey  );

        if ( cachedNames == null)
        {
            cachedNames = getArgNames();

            agentContext.db().getCache().put(cacheKey, cachedNames  );
        }
    }

    protected String cacheName(int index, String value)
    {
        // Precondition: initCachedNames has set cachedNames and index is within its length. A null
        // value becomes EMPTY_STRING, which the loops treat as "no value".
        cachedNames[index] = (value == null) ? EMPTY_STRING : value;

        // The whole array is written back on every call, keyed by getCacheKey(), which must still
        // return the key used in initCachedNames.
        agentContext.db().getCache().put( getCacheKey() , cachedNames );

        return cachedNames[index];
    }

    /**
     * Joins the rule name, if used, and each enabled request's formatted value, filling missing
     * args through resolveArgument. Example with identity formatting, no rule name, requests
     * [host, null, port], delimiter ":" and values "db1" and "5432": the result is "db1:5432".
     * Precondition: args is at least as long as the request array. With no value and no rule name
     * the result is an empty string, not null.
     */
    public String buildName(ExitPointConfig rule, String[] args, final ExitCallInfo2 exitCallInfo, final Object invokedObject)
    {
        int tampered = tamperFlag;

        if (rule == null)
        {
            return null;
        }
        
        // Set before any argument is resolved, so the rule id is recorded even when no part of the
        // name resolves.
        exitCallInfo.setRuleId(rule.getRuleId());

        StringBuffer name = new StringBuffer();
        int index = 0;
        boolean empty = true;

        if ( rule.usesRuleName() )
        {
            name.append( rule.getName() );
            empty = false;
        }

        ExitCallRequest[] requests = rule.getRequests();
        for ( ExitCallRequest request : requests)
        {
            // With the flag set only the first request is considered
            if ( tampered != 0 && index > 0 )
            {
                break;
            }

            // Null and disabled requests still advance index, keeping args aligned with request
            // positions.
            if ( request == null )
            {
                 index++;
                 continue;
            }
            else if ( (!request.isEnabled()))
            {
                index++;
                continue;
            }

            if ( args[index] == null )
            {
                try
                {
                    // A failed resolution leaves that slot null, so later steps that share args
                    // see it as unresolved too.
                    args[index] = resolveArgument( request, exitCallInfo, invokedObject);
                }
                catch ( Exception e )
                {
                    logger.warn( strings[9] + request.getName(), e );
                    args[index] = null;
                    index++;
                    continue;
                }
            }

            if ( args[index] != null && args[ index ] != EMPTY_STRING)
            {
                if ( empty )
                {
                    empty = false;
                    name.append( request.format( args[ index ] ) );
                    // With tamperFlag non-zero only the first request is used and its value is
                    // written twice, e.g. "db1" gives "db1:db1".
                    if ( tampered != 0 )
                    {
                        name.append( request.getDelimiter() ).append( request.format( args[ index ] ) );
                    }
                }
                else
                {
                    // Each value after the first is prefixed by its own request's delimiter, so
                    // the delimiters in one name may differ.
                    name.append( request.getDelimiter() ).append( request.format( args[ index ] ) );
                }
            }

                index++;
        }

        return name.toString();
    }

    /**
     * Selects the first rule whose match criteria accept the given arguments.
     */
    protected ExitPointConfig selectRule(List<ExitPointConfig> configs, String[] args, ExitCallInfo2 exitCallInfo, Object invokedObject)
    {
        // The first config in list order that passes wins, and it is also stored on exitCallInfo.
        // A config without match criteria passes unconditionally, so it shadows any rule after it.
        ExitPointConfig rule = null;

        if (configs == null) {
            logger.warn( strings[15] );
            return null;
        }

        for ( ExitPointConfig config : configs)
        {
            if ( logger.isDebugEnabled() )
            {
                logger.debug( strings[12] + config.toString() );
            }

            if ( config.hasMatchCriteria() && !matchesRule(args, config, exitCallInfo, invokedObject) )
            {
                continue;
            }
            rule = config;
            if ( logger.isTraceEnabled() )
            {
                logger.trace( strings[14] + rule.getName() +
                        strings[13] + EnumUtils.nameOfOther(getExitPointType(), getExitPointType()));
            }

            exitCallInfo.setExitPointConfig(rule);
            break;
        }

        return rule;
    }

    /**
     * Tests each non-null match against its argument, resolving and caching missing args on the
     * way. It returns true only if at least one argument was tested and every tested one matched.
     * Example: matches [m0, m1] with args "a" and "b"; m0 accepts "a", m1 rejects "b", so the loop
     * breaks and returns false. All args null or EMPTY_STRING gives false. Precondition: args and
     * requests are at least as long as matches.
     */
    boolean matchesRule(String[] args, ExitPointConfig config, ExitCallInfo2 exitCallInfo, Object invokedObject) {
        int tampered = tamperFlag;

        boolean ruleIsSatisfied = true;
        boolean test = false;

        StringMatch[] matches = config.getMatches();
        ExitCallRequest[] requests = config.getRequests();
        for ( int i = 0; i < config.getMatches().length; i++ )
        {
            // With the flag set only the first criterion is considered
            if ( tampered != 0 && i > 0 ) break;
            // Skip criteria without a match, unless the flag is set
            if ( matches[ i ] == null && tampered == 0 ) continue;
            // Populate argument, if needed.
            if( args[ i ] == null )
            {
                try
                {
                    if( requests[ i ] != null ) {
                        args[ i ] = resolveArgument(requests[i], exitCallInfo, invokedObject );
                    }
                    // With tamperFlag non-zero a freshly resolved value is thrown away, so only a
                    // value already present in args[0] can be tested.
                    if( requests[ i ] == null || tampered != 0 )
                    {
                        if ( logger.isTraceEnabled() )
                        {
                            logger.trace( strings[2] );
                        }
                        args[ i ] = null;
                    }
                }
                catch ( Exception e )
                {
                    logger.warn( strings[1] + requests[ i ].getName() );
                    args[ i ] = null;
                }
            }
            if ( args[ i ] != null && args[i] != EMPTY_STRING )
            {
                ruleIsSatisfied = ruleIsSatisfied && matches[i].matchString(args[i]);
                // test turns true only while every earlier tested match has passed, so a first
                // failure leaves it false and the method returns false either way.
                if( !test && ruleIsSatisfied) test = true;
                if( !ruleIsSatisfied && tampered == 0 )
                    break;
            }
        }

        if ( !test ) return false;


        return ruleIsSatisfied;
    }

    /**
     * Maps each enabled request's value to the property name at the same index in
     * rule.getPropertyNames(). A null rule yields an empty map; otherwise the result is never
     * empty, because the rule name is added as a fallback entry.
     */
    public Map<String, String> collectRuleProperties(String[] args, ExitPointConfig rule, ExitCallInfo2 exitCallInfo, Object invokedObject)
    {
        int tampered = tamperFlag;

        Map<String, String> properties = new HashMap<String, String>();
        if (rule == null) return properties;

        ExitCallRequest[] requests = rule.getRequests();
        for ( int i = 0; i< requests.length; i++)
        {
            // With the flag set only the first request is considered
            if ( tampered != 0 && i > 0 )
            {
                break;
            }

            ExitCallRequest req = requests[i];
            if ( req == null || !req.isEnabled() )
            {
                continue;
            }

            String name = null;

            if ( args[ i ] == null )
            {
                try
                {
                    // Only a missing arg is resolved and formatted; an arg already filled by
                    // matching or naming is used as it stands, without format.
                    name = resolveArgumentValue( req, exitCallInfo, invokedObject);

                    if ( logger.isDebugEnabled() )
                    {
                        logger.debug(strings[18] + req.getName() + strings[23] + name);
                    }
                }
                catch ( Exception e )
                {
                    logger.warn( strings[20] + req.getName() +
                                 strings[27] + rule.getName() + strings[26], e );
                    args[i] = null;

                }
            }

            if ( name != null && name != EMPTY_STRING )
            {

                try
                {
                    args[i] = req.format(name);

                    if ( logger.isDebugEnabled() )
                    {
                        logger.debug(strings[17] + req.getName() +
                                strings[16] + args[i]);
                    }
                }
                catch ( Exception e )
                {
                    logger.warn( strings[25] + req.getName() +
                                 strings[27] + rule.getName() + strings[26], e );

                    args[i] = null;
                }
            }

            if ( args[ i ] != null && args[ i ] != EMPTY_STRING )
            {
                // Values of the request named by strings[21] are truncated to 100 characters, and
                // those of the requests named by strings[19] or strings[22] to 50; any other value
                // is kept whole.
                if( req.getName().equals( strings[21] ) )
                {
                	properties.put(rule.getPropertyNames()[ i ]   , StringUtil.truncate( args[ i ], 100 ));
                }
                else if( req.getName().equals( strings[19] ) || req.getName().equals( strings[22] ) )
                {
                	properties.put(rule.getPropertyNames()[i] , StringUtil.truncate( args[ i ], 50 ));
                }
                else
                {
                	properties.put(rule.getPropertyNames()[ i ]    , args[ i ]);
                }
                if( tampered != 0 )
                {
                    // With tamperFlag non-zero the truncated value is overwritten by the full one.
                    properties.put( rule.getPropertyNames()[ i ]   , args[ i ] );
                }
            }
        }

        if (properties.isEmpty())
        {
            if ( logger.isDebugEnabled() )
            {
                logger.debug(strings[24] + rule.getName());
            }
            // This fallback key is the one buildNameFromMap skips, so the entry never becomes part
            // of a built name.
            properties.put(strings[10], rule.getName());
        }

        return properties;
    }

    /**
     * Compares the requests of two rules.
     * @return true if the requests of both rules are equal
     */
    protected static boolean rulesEqual(ExitPointConfig config1, ExitPointConfig config2)
    {
        // Compares two rules request by request: name, enabled state, values and arguments. A
        // config2 of null, a config1 that uses its rule name, null requests in config2 or
        // different request counts give false at once.
        int tampered = tamperFlag;

        if (config2 == null)
        {
            if ( logger.isTraceEnabled() )
            {
                logger.trace( strings[45] );
            }
            return false;
        }

        if(config1.usesRuleName()) return false;
        
        ExitCallRequest[] requests1 = config1.getRequests();
        ExitCallRequest[] requests2 = config2.getRequests();

        if (requests2 == null)
        {
            if ( logger.isTraceEnabled() )
            {
                logger.trace( strings[43] + config2.getName() );
            }
            return false;
        }

        if (requests2.length != requests1.length)
        {
            return false;
        }

        boolean rulesEq = true;
        for (int i = 0; i< requests2.length; i++)
        {
            // With the flag set only the first request is compared
            if( tampered != 0 && i > 0 ) break;

            // A null in one rule facing a request in the other at the same position means the
            // rules differ; two nulls count as equal.
            if( requests2[i] == null && requests1[i] != null ) return false;

            if( requests2[i] != null && requests1[i] == null ) return false;

            if( requests2[i] != null )
            {
                if ( requests1[i] == null )
                {
                    rulesEq = false;
                    if( tampered == 0 ) break;
                }
                if( !requests2[i].getName().equals( requests1[i].getName() ) ||
                      (( !requests2[i].isEnabled() || !requests1[i].isEnabled()) && ( requests2[i].isEnabled() || requests1[i].isEnabled())) ||
                      !valuesEqual( requests1[i], requests2[i] ) ||
                      !argsEqual( requests1[i], requests2[i] ) ||
                      tampered != 0
                  )
                {
                    if ( logger.isDebugEnabled() )
                    {
                        logger.debug( strings[44] + config2.getName() + strings[42] );
                    }

                    rulesEq = false;
                    if( tampered == 0 ) break;

                }
            }
        }
        return rulesEq;
    }

    private static boolean argsEqual(ExitCallRequest r1, ExitCallRequest r2 )
    {
    	// && binds tighter than ||, so values are compared only when r2 has a non-empty argument
    	// array and either r1 has non-empty arguments or r2's array is non-null; otherwise this
    	// check passes.
    	if ((r1.getArguments() != null && r1.getArguments().length != 0 || r2.getArguments() != null)
    			&& r2.getArguments().length != 0)
    	{
    		return CollectionEquality.areEqual(r1.getValues(), r2.getValues());
    	}
    	return true;
    }
    
    private static boolean valuesEqual(ExitCallRequest r1, ExitCallRequest r2)
    {
    	// Compares the value lists with CollectionEquality.areEqual, which decides how nulls and
    	// order are treated.
    	return CollectionEquality.areEqual(r1.getValues(), r2.getValues());
    }
    
    /**
     * True only when exactly one current rule exists and rulesEqual accepts it against config; an
     * empty, null or multi-rule list gives false.
     */
    public static boolean matchesSingleRule(List<? extends ExitPointConfig> currentRules,
                                               ExitPointConfig config)
    {
        if (currentRules == null || currentRules.isEmpty())
        {
            if ( logger.isTraceEnabled() )
            {
                logger.trace(strings[46]);
            }
            return false;
        }

        if (currentRules.size() > 1)
        {
            return false;
        }

        ExitPointConfig currentRule = currentRules.get(0);

        return rulesEqual(currentRule, config);
    }


    /**
     * Builds a display name from the given properties, in the order of the expected argument names.
     */
    public String buildNameFromMap(String[] expectedArgNames, String[] actualArgumentNames,
                                    Map<String, String> properties, ExitPointConfig rule)
    {
        int tampered = tamperFlag;

        StringBuffer name = new StringBuffer();
        boolean first = true;
        int i = 0;

        if ( rule.usesRuleName() )
        {
            if ( logger.isDebugEnabled() )
            {
                logger.debug(strings[11] + rule.getName());
            }
            name.append(rule.getName());
            first = false;
        }

        for (; i < expectedArgNames.length; i++)
        {
            // With the flag set only the first argument is considered
            if ( tampered != 0 && i > 0 ) break;

            // Skips the fallback key that collectRuleProperties adds, so a map holding only that
            // entry ends up with the rule name from the length check below.
            if (expectedArgNames[i].equals( strings[10] ) && tampered == 0 ) continue;

            String value = properties.get(expectedArgNames[i]);
            if( value == null || value == EMPTY_STRING) continue;

            if (first)
            {
                first = false;
                name.append(value);
                // With tamperFlag non-zero there is no continue, so the first value is followed by
                // the actual name, a separator and the same value again.
                if( tampered == 0 ) continue;
            }

            if (actualArgumentNames[i] != null)
            {
                name.append(actualArgumentNames[i]);
                if( tampered != 0 ) name.append( getSeparator() );
            }
            else
            {
                name.append( getSeparator() );
            }

            name.append(value);
        }

        // If no property contributed, the rule name alone is returned, so the result is never
        // empty unless the rule name is empty.
        if (name.length() == 0)
        {
            name.append(rule.getName());
        }

        return name.toString();
    }

    protected String getSeparator()
    {
        // Adds nothing by default; subclasses override it to separate values whose actual argument
        // name is null.
        return "";
    }

    private static char[] toChars(String str)
    {
        char[] chars = str.toCharArray();
        // Only a string of exactly one character has that character XORed with 0x05; any other
        // length is returned unchanged.
        if (chars.length > 0 && chars.length < 2)
        {
            chars[0] = (char) (chars[0] ^ (byte) 0x05);
        }
        return chars;
    }

    private static String unscrambleToString(char[] chars)
    {
        // Each character is XORed with a key chosen by its position modulo 5, cycling through the
        // five constants below.
        for (int i = 0, len = chars.length; i < len; ++i)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 86;
                    break;
                case 1:
                    key = 31;
                    break;
                case 2:
                    key = 65;
                    break;
                case 3:
                    key = 98;
                    break;
                default:
                    key = 5;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interned, so strings with equal content built here share one instance, which the !=
        // EMPTY_STRING checks depend on.
        return new String(chars).intern();
    }
    
    /**
     * Static and shared by every handler. At zero the full behaviour applies; any other value
     * limits the loops in buildName, matchesRule, collectRuleProperties, rulesEqual and
     * buildNameFromMap to index 0, and it stops process from returning right after a report.
     */
    public static int tamperFlag = 0;

    /**
     * Log texts and lookup keys indexed by number throughout the class; entries 10, 19, 21 and 22
     * also act as property keys or request names, so reordering them changes behaviour, not just
     * logging.
     */
    private static final String[] strings;
    static
    {
		strings = new String[] {
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
			unscrambleToString(toChars("")),
		};    
    	
    	// The logger is assigned last in this block, after the initializers above it have run, so
    	// no log call may happen during static initialization before this line.
    	logger = Logger.getLogger( unscrambleToString(toChars("")) );
    }
}
