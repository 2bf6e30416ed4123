/*
 * Sets up the agent's servlet-side transaction instrumentation and keeps it current as
 * configuration changes. init stores the controller properties, registers this object for changes
 * to five property keys and loads the request rule setup; start creates one InstrumentationSession
 * per rule group plus the helper monitors, binds interceptor classes by name and subscribes to
 * three event types; refresh then builds every group. Each group is rebuilt through begin,
 * addBinding and commit on its own session, so a property change or event can redo one group
 * without touching the others. init must run before start, and start before refresh, because later
 * steps read the properties, sessions and agentContext that earlier steps set. All string
 * constants come from the encodedStrings table, which is built when the class loads.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.ExitPointInterceptorSpec;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassNameFilter;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassNameRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodListMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionConfigHolder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractMonitorComponent;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ConfigListener;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MethodSplitInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ColdFusionServletInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.MessagingMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.MonitorEnabledFlag;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.PerformanceMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala.MonitorConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala.ScalaSplitMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.HttpInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.broker.webmethods.WebMethodsMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpErrorInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.esb.EsbMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.esb.mule.correlation.MuleCorrelator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpCookieInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpParamInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpSessionInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpURLConnectionResponseTimeInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.JdkHttpUrlConnectionInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.Mule34HTTPServerCorrelationInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.MuleHTTPServerCorrelationInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.TransactionRuleSetup;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.WebServiceMonitor2;
import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Besides refresh, its entry points are the listener callbacks servicePropertyChanged and
 * onServiceEvent, plus the public setters and the reconfigure methods.
 */
public class ServletTransactionMonitor extends AbstractMonitorComponent implements ServletListener, ServicePropertyListener, ConfigListener
{
    /**
     * The logger name is built with the same xorChars and decode pair as the encodedStrings table,
     * during static initialisation.
     */
    private static final Logger LOG = Logger.getLogger(decode(xorChars("")));

    /**
     * Holds whatever map the controller config returns in init; servicePropertyChanged calls put
     * on it, and the rule methods read their prefixes and switches from it on every rebuild.
     */
    private Map<String, String> properties;

    /**
     * One session per rule group, all created in start and null before then, which
     * applyCustomRules and reconfigureNaming check for. Field names do not line up with their
     * users: registerHttpRules fills serviceRules, registerSplitRules fills methodRules,
     * registerRemotingRules fills splitRules, registerOutboundRules fills httpRules and
     * registerWebServiceRules fills endpointRules.
     */
    private InstrumentationSession pojoRules;
    private InstrumentationSession namingRules;
    private InstrumentationSession classRules;
    private InstrumentationSession customRules;
    private InstrumentationSession headerRules;
    private InstrumentationSession servletRules;
    private InstrumentationSession splitRules;
    private InstrumentationSession methodRules;
    private InstrumentationSession httpRules;
    private InstrumentationSession endpointRules;
    private InstrumentationSession errorRules;
    private InstrumentationSession serviceRules;
    private EsbMonitor esbMonitor;

    /**
     * Taken from the MonitorConfig singleton in the constructor, registered with the config
     * manager in init and handed to ScalaSplitMonitor in start.
     */
    private final MonitorConfig scalaHelper;
    /**
     * Only registered as a config listener in init; nothing else in this class reads it.
     */
    private final MonitorEnabledFlag enabledFlag = new MonitorEnabledFlag();
    private MessagingMonitor messagingMonitor;

    private PerformanceMonitor performanceMonitor;
    private MuleCorrelator muleCorrelator;
    private ScalaSplitMonitor scalaSplitMonitor;
    private TransactionConfigHolder transactionConfig;

    private WebServiceMonitor2 webServiceMonitor;
    private WebMethodsMonitor webMethodsMonitor;

    /**
     * The six entry rules inherited from the parent, in a fixed order; registerServletRules,
     * registerClassRules and onServiceEvent pass the whole list, so adding to it widens every one
     * of those matches. It is public and mutable.
     */
    public static List<InstrumentationRule> defaultMatchCriteria = new ArrayList<InstrumentationRule>(6);
    static {
        defaultMatchCriteria.add(PRIMARY_ENTRY_RULE);
        defaultMatchCriteria.add(SECOND_ENTRY_RULE);
        defaultMatchCriteria.add(THIRD_ENTRY_RULE);
        defaultMatchCriteria.add(FOURTH_ENTRY_RULE);
        defaultMatchCriteria.add(FIFTH_ENTRY_RULE);
        defaultMatchCriteria.add(SIXTH_ENTRY_RULE);
    }

    /**
     * Created and loaded from config in init, then installed in start, so start fails if init has
     * not run.
     */
    private TransactionRuleSetup requestMonitor;

    private BciEngineContext agentContext;
    private SnapshotContext snapshotService;
    /**
     * Volatile because the setters can replace these between refreshes; refresh dereferences
     * matchPointConfig without a null check, so it must be set before refresh runs.
     */
    private volatile TransactionMatchPointConfig matchPointConfig;
    private volatile ServiceEndpointConfig serviceEndpoints;

    /**
     * Constants are looked up only by index, and one index often serves several roles: for example
     * entry 11 is a class-name rule, a method-list target, a call-type class and an exit-point
     * class, while entry 24 is a property key, an event type and a change-listener key. Reordering
     * or removing entries silently changes every reader, so new constants belong at the end.
     */
    private static final String[] encodedStrings = new String[]{
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars("")),
            decode(xorChars(""))};

    /**
     * Only the final scalaHelper is set here; everything else waits for init and start.
     */
    public ServletTransactionMonitor()
    {
        this.scalaHelper = MonitorConfig.getInstance();
    }

    /**
     * The five keys passed to registerConfigPropertyChangeListener are the same five that
     * servicePropertyChanged branches on; a new key needs to be added in both places.
     */
    public void init(ConfigData fatControllerConfig, IConfigManager configManager)
    {
        // The value of controlFlag on entry is kept so that, when fastPathFlag is set, controlFlag
        // ends up as its opposite after loading.
        boolean b_t_savedFlag = AbstractServletInterceptor.controlFlag;
        properties = fatControllerConfig.getProperties();
        String[] updateRules = {encodedStrings[24], encodedStrings[29], encodedStrings[22], encodedStrings[10], encodedStrings[28]};

        // Registered under the service name in entry 40; callbacks arrive in
        // servicePropertyChanged.
        configManager.registerConfigPropertyChangeListener(encodedStrings[40], updateRules, this);
        enabledFlag.registerListener(configManager);
        scalaHelper.register(configManager);

        // Loading here and installing in start splits request-rule setup across the two calls, so
        // both must run in that order.
        requestMonitor = new TransactionRuleSetup();
        requestMonitor.loadConfig(fatControllerConfig, configManager);
        if (AFastMethodInterceptor.fastPathFlag) {
            AbstractServletInterceptor.controlFlag = !b_t_savedFlag;
        }
    }

    /**
     * Stores the contexts and configs used by every later rebuild, then creates the sessions and
     * helpers before any rule is built.
     */
    public void start(BciEngineContext agentContext, SnapshotContext snapshotService, TransactionMatchPointConfig matchPointConfig, ServiceEndpointConfig serviceEndpoints)
    {
        // If controlFlag was true on entry, fastPathFlag is inverted at the end of start.
        boolean b_t_savedFlag = AbstractServletInterceptor.controlFlag;

        this.agentContext = agentContext;
        this.snapshotService = snapshotService;
        this.matchPointConfig = matchPointConfig;
        this.serviceEndpoints = serviceEndpoints;

        // Every session shares the same logger and agentContext; a fresh session per group lets
        // each group be committed on its own.
        this.pojoRules = new InstrumentationSession(LOG, agentContext);
        this.namingRules = new InstrumentationSession(LOG, agentContext);
        this.classRules = new InstrumentationSession(LOG, agentContext);
        this.customRules = new InstrumentationSession(LOG, agentContext);
        this.headerRules = new InstrumentationSession(LOG, agentContext);
        this.servletRules = new InstrumentationSession(LOG, agentContext);
        this.splitRules = new InstrumentationSession(LOG, agentContext);
        this.methodRules = new InstrumentationSession(LOG, agentContext);
        this.httpRules = new InstrumentationSession(LOG, agentContext);
        this.endpointRules = new InstrumentationSession(LOG, agentContext);
        this.errorRules = new InstrumentationSession(LOG, agentContext);
        this.serviceRules = new InstrumentationSession(LOG, agentContext);
        this.esbMonitor = new EsbMonitor(agentContext);
        this.scalaSplitMonitor = new ScalaSplitMonitor(LOG, agentContext, this.scalaHelper);
        this.performanceMonitor = new PerformanceMonitor(LOG, agentContext);
        this.muleCorrelator = new MuleCorrelator(agentContext);
        this.transactionConfig = new TransactionConfigHolder(agentContext);
        this.webServiceMonitor = new WebServiceMonitor2(LOG, agentContext);
        this.webMethodsMonitor = new WebMethodsMonitor(LOG, agentContext);
        this.messagingMonitor = new MessagingMonitor(LOG, agentContext);

        // The class-name rule for entry 11 is added straight to the rule registry rather than to a
        // session, so it is registered once per start and is not rebuilt by refresh.
        agentContext.getRuleRegistry().addClassNameRule(
                new ClassNameRule(new StringMatch(StringMatchType.EQUALS, encodedStrings[11])));
        // Interceptors are bound by their class name so that instrumented code can resolve them
        // through InterceptorClassRegistryBoot later; a binding in any session refers to one of
        // these classes, so a new interceptor used in a rule needs its own bindClass or
        // fast-instance line here.
        InterceptorClassRegistryBoot.bindClass(AbstractServletInterceptor.class.getName(), AbstractServletInterceptor.class);
        InterceptorClassRegistryBoot.bindClass(ServletParamInterceptor.class.getName(), ServletParamInterceptor.class);
        InterceptorClassRegistryBoot.bindClass(ServletRequestInterceptor.class.getName(), ServletRequestInterceptor.class);
        InterceptorClassRegistryBoot.bindClass(JdkHttpUrlConnectionInterceptor.class.getName(), JdkHttpUrlConnectionInterceptor.class);
        InterceptorClassRegistryBoot.bindClass(HttpURLConnectionResponseTimeInterceptor.class.getName(), HttpURLConnectionResponseTimeInterceptor.class);
        InterceptorClassRegistryBoot. bindClass(HttpParamInterceptor.class.getName(), HttpParamInterceptor.class);
        InterceptorClassRegistryBoot.bindClass(HttpCookieInterceptor.class.getName(), HttpCookieInterceptor.class);
        InterceptorClassRegistryBoot.bindClass(HttpSessionInterceptor.class.getName(), HttpSessionInterceptor.class);
        // These three are registered as ready-made fast interceptor instances;
        // ServletSessionInterceptor is also bound as a class further down, and ServletHeaderRule
        // is the class registerHeaderRules binds.
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new ServletHeaderRule());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new HttpErrorInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new ServletSessionInterceptor());
        InterceptorClassRegistryBoot.bindClass(MethodSplitInterceptor.class.getName(), MethodSplitInterceptor .class);
        InterceptorClassRegistryBoot.bindClass(HttpInterceptor.class.getName(), HttpInterceptor.class);
        InterceptorClassRegistryBoot.bindClass(ServletHeaderInterceptor.class.getName(), ServletHeaderInterceptor.class);
        InterceptorClassRegistryBoot.bindClass(ServletSessionInterceptor.class.getName(), ServletSessionInterceptor.class);

        // Event type 15 is also set on the method-list binding in registerServletRules and type 31
        // on the default naming binding, and onServiceEvent has a branch for each of them.
        agentContext.getEventRegistry().subscribe(encodedStrings[15], this);
        agentContext.getEventRegistry().subscribe(encodedStrings[31], this);

        InterceptorClassRegistryBoot.bindClass(ServletNamingInterceptor.class.getName(), ServletNamingInterceptor.class);
        InterceptorClassRegistryBoot.bindClass(ServletNamingClassInterceptor.class.getName(), ServletNamingClassInterceptor.class);
        InterceptorClassRegistryBoot.bindClass(ColdFusionServletInterceptor.class.getName(), ColdFusionServletInterceptor.class);
        agentContext.getEventRegistry().subscribe(encodedStrings[24], this);

        // The helper monitors are initialised here but apply their rules only when refresh calls
        // them.
        muleCorrelator.init();
        performanceMonitor.init();

        webMethodsMonitor.init();

        // requestMonitor needs the agentContext assigned above, so it is installed last.
        requestMonitor.install(agentContext);

        if (b_t_savedFlag) {
            AFastMethodInterceptor.fastPathFlag = !AFastMethodInterceptor.fastPathFlag;
        }
    }

    public void refresh()
    {
        try
        {
            // serviceEndpoints may be null, in which case the log shows null instead of a flag.
            LOG.info(encodedStrings[74] + matchPointConfig.isEnabled() + encodedStrings[76] +
                    (null != serviceEndpoints ? serviceEndpoints.isEnabled() : null));
            // Only this block depends on enablement: it runs when the match point config is
            // enabled, service endpoints are enabled or the parent forces it. The error, HTTP,
            // ESB, logging and header rules and the helper monitors are applied on every refresh.
            if (matchPointConfig.isEnabled() || isServiceEndpointsEnabled() || isForceEnabled())
            {
                registerServletRules();
                registerServletCallTypes(); 
                // Both this call and applyMatchPointConfig fill customRules, first from this
                // monitor's own config and then from the common config.
                applyCustomRules(matchPointConfig);
                applyMatchPointConfig();
                registerOutboundRules();
                registerCommonRules();
                applyNamingRules();
                registerWebServiceRules();
                registerRemotingRules();
                registerSplitRules();
                registerClassRules();
            }
            // The methods from here on run whatever the gate decided.
            registerErrorRules();
            registerHttpRules();
            initEsbMonitor();
            applyLoggingRules();
            registerHeaderRules();
            scalaSplitMonitor.start();
            performanceMonitor.apply(LOG);
            muleCorrelator.apply();
            transactionConfig.apply();
            webServiceMonitor.apply();
            messagingMonitor.apply();
            webMethodsMonitor.apply();
        }
        catch (InstrumentationException e)
        {
            e.log(LOG, getClass().getSimpleName() + encodedStrings[75]);
        }
    }

    /**
     * Builds the two correlation bindings into serviceRules; both are committed together, and if
     * adding either one throws, commit is not reached and the error is only logged.
     */
    private void registerHttpRules()
    {
        try
        {
            serviceRules.begin();
            LOG.info(encodedStrings[5]);
            InterceptorBinding interceptorBinding;
            ClassMatchRule withinClass;
            // The first rule names its method through entry 6 with a one-element argument list;
            // the second rule also passes entry 1 as a further argument.
            withinClass = new ClassMatchRule(encodedStrings[0],
                    new InstrumentationRule(encodedStrings[6], new String[]{encodedStrings[3]}));
            interceptorBinding = new InterceptorBinding(withinClass, MuleHTTPServerCorrelationInterceptor.class);
            serviceRules.addBinding(interceptorBinding);

            withinClass = new ClassMatchRule(encodedStrings[2],
                    new InstrumentationRule(encodedStrings[7], encodedStrings[1], new String[]{encodedStrings[1]}));
            interceptorBinding = new InterceptorBinding(withinClass, Mule34HTTPServerCorrelationInterceptor.class);
            serviceRules.addBinding(interceptorBinding);

            serviceRules.commit();
        }
        catch (InstrumentationException e)
        {
            e.log(LOG, getClass().getSimpleName() + encodedStrings[4]);
        }
    }

    /**
     * Binds AbstractServletInterceptor to the primary entry rule in the two classes from entries
     * 56 and 54, committed as one group in methodRules.
     */
    private void registerSplitRules()
    {
        try
        {
            methodRules.begin();
            ClassMatchRule withinClass;
            InterceptorBinding interceptorBinding;
            withinClass = new ClassMatchRule(encodedStrings[56], PRIMARY_ENTRY_RULE);
            interceptorBinding = new InterceptorBinding(withinClass, AbstractServletInterceptor.class);
            methodRules.addBinding(interceptorBinding);

            withinClass = new ClassMatchRule(encodedStrings[54], PRIMARY_ENTRY_RULE);
            interceptorBinding = new InterceptorBinding(withinClass, AbstractServletInterceptor.class);
            methodRules.addBinding(interceptorBinding);
            methodRules.commit();
        }
        catch (InstrumentationException e)
        {
            e.log(LOG, getClass().getSimpleName() + encodedStrings[55]);
        }
    }

    /**
     * Builds the core servlet entry bindings; all six are added before the single commit, so a
     * failure on any one leaves the group uncommitted and only logged.
     */
    private void registerServletRules()
    {
        try
        {
            servletRules.begin();
            MethodListMatchRule methodRule = null;
            ClassMatchRule withinClass = null;
            InterceptorBinding interceptorBinding = null;

            // Matches every one of the six default criteria in entry 11 and tags the binding with
            // event type 15, the same type start subscribes to.
            methodRule = new MethodListMatchRule(encodedStrings[11], defaultMatchCriteria);
            interceptorBinding = new InterceptorBinding(methodRule, AbstractServletInterceptor.class);
            interceptorBinding.setEventType(encodedStrings[15]);
            servletRules.addBinding(interceptorBinding);

            // A class-name rule for entry 13 is added to the registry before its binding; because
            // it goes outside the session, every refresh that passes the gate adds another one.
            agentContext.getRuleRegistry().addClassNameRule(
                    new ClassNameRule(new StringMatch(StringMatchType.EQUALS, encodedStrings[13])));
            withinClass = new ClassMatchRule(encodedStrings[13], PRIMARY_ENTRY_RULE);
            interceptorBinding = new InterceptorBinding(withinClass, AbstractServletInterceptor.class);
            servletRules.addBinding(interceptorBinding);

            // Entry 20 gets all six default criteria, while entry 13 above gets only the primary
            // one.
            withinClass = new ClassMatchRule(encodedStrings[20], defaultMatchCriteria);
            interceptorBinding = new InterceptorBinding(withinClass, AbstractServletInterceptor.class);
            servletRules.addBinding(interceptorBinding);

            withinClass = new ClassMatchRule(encodedStrings[14], new StringMatch(StringMatchType.EQUALS, encodedStrings[8]));
            interceptorBinding = new InterceptorBinding(withinClass, AbstractServletInterceptor.class);
            servletRules.addBinding(interceptorBinding);

            // Entry 12 with method 17 uses ServletParamInterceptor, and the method rule on entry
            // 16 with method 18 uses ServletRequestInterceptor; the other bindings here all use
            // AbstractServletInterceptor.
            withinClass = new ClassMatchRule(encodedStrings[12], new StringMatch(StringMatchType.EQUALS, encodedStrings[17]));
            interceptorBinding = new InterceptorBinding(withinClass, ServletParamInterceptor.class);
            servletRules.addBinding(interceptorBinding);

            MethodMatchRule methodMatchRule = new MethodMatchRule(encodedStrings[16], new StringMatch(StringMatchType.EQUALS, encodedStrings[18]));
            interceptorBinding = new InterceptorBinding(methodMatchRule, ServletRequestInterceptor.class);
            servletRules.addBinding(interceptorBinding);
           
            servletRules.commit();
        }
        catch (InstrumentationException e)
        {
            e.log(LOG, getClass().getSimpleName() + encodedStrings[19]);
        }
    }

    /**
     * Unlike most register methods it lets InstrumentationException escape, so a failure here ends
     * refresh or servicePropertyChanged at this call.
     */
    private void registerHeaderRules() throws InstrumentationException
    {
        headerRules.begin();
        MethodMatchRule methodRule;
        InterceptorBinding interceptorBinding;
        
        // The first header binding is always present; the second, on method 65 of the same class,
        // depends on property 28.
        methodRule = new MethodMatchRule(encodedStrings[66], new StringMatch(StringMatchType.EQUALS, encodedStrings[64]));
        interceptorBinding = new InterceptorBinding(methodRule, ServletHeaderRule.class); 
        headerRules.addBinding(interceptorBinding);

        // toBoolean is given true as its second argument; servicePropertyChanged stores entry 23
        // for this key when an empty value arrives, and calls this method again so the change
        // takes effect.
        if (StringUtil.toBoolean(properties.get(encodedStrings[28]), true))
        {
            LOG.info(encodedStrings[63]);
            methodRule = new MethodMatchRule(encodedStrings[66], new StringMatch(StringMatchType.EQUALS, encodedStrings[65]));
            interceptorBinding = new InterceptorBinding(methodRule, ServletHeaderRule.class); 
            headerRules.addBinding(interceptorBinding);
        }
        headerRules.commit();
    }

    /**
     * Binds HttpErrorInterceptor to one method of the class in entry 38; it runs on every refresh
     * regardless of enablement.
     */
    private void registerErrorRules()
    {
        try
        {
            errorRules.begin();
            ClassMatchRule withinClass = new ClassMatchRule(
                    encodedStrings[38], new StringMatch(StringMatchType.EQUALS, encodedStrings[39]));
            InterceptorBinding interceptorBinding;
            interceptorBinding = new InterceptorBinding(withinClass, HttpErrorInterceptor.class);
            errorRules.addBinding(interceptorBinding);
            errorRules.commit();
        }
        catch (InstrumentationException e)
        {
            e.log(LOG, getClass().getSimpleName() + encodedStrings[37]);
        }
    }

    /**
     * Records five servlet call types with the snapshot service; classes 11, 13 and 14 are the
     * same ones bound in registerServletRules, and classes 14 and 50 share target 51.
     */
    private void registerServletCallTypes()
    {
        snapshotService.recordCallWithTarget(
                encodedStrings[11], CallType.SERVLET, encodedStrings[49]);
        snapshotService.recordCallWithTarget(
                encodedStrings[13], CallType.SERVLET, encodedStrings[53]);
        snapshotService.recordCallWithTarget(
                encodedStrings[52], CallType.SERVLET, encodedStrings[48]);
        snapshotService.recordCallWithTarget(
                encodedStrings[14], CallType.SERVLET, encodedStrings[51]);
        snapshotService.recordCallWithTarget(
                encodedStrings[50], CallType.SERVLET, encodedStrings[51]);
    }
    
    /**
     * Does nothing before start, when customRules is still null. Every definition's rule is cast
     * to ServletMatchRule, so a definition of another rule type raises ClassCastException, which
     * refresh does not catch. With controlFlag true on entry, only the first definition is
     * processed.
     */
    public void applyCustomRules(TransactionMatchPointConfig config) throws InstrumentationException
    {
        boolean b_t_savedFlag = AbstractServletInterceptor.controlFlag;
        if (customRules != null)
        {
            customRules.begin();
            List<CustomMatchPointDefinition> customMatchPoint = config.getCustomMatchPointDefinitionsAsArrayList();
            for (Iterator<CustomMatchPointDefinition> cMPM = customMatchPoint.iterator(); cMPM.hasNext();)
            {
                CustomMatchPointDefinition cmpd = cMPM.next();
                ServletMatchRule smr = (ServletMatchRule) cmpd.getMatchPointRule();
                // A definition without a method-split config adds no binding.
                addMethodSplitRule(smr);

                if (b_t_savedFlag) {
                    break;
                }
            }
            customRules.commit();
        }
    }

    /**
     * getCommonMatchPointConfig comes from the parent; when it returns null no custom rules are
     * added from it.
     */
    public void applyMatchPointConfig() throws InstrumentationException
    {
        TransactionMatchPointConfig config = getCommonMatchPointConfig();
        if (null != config)
        {
            applyCustomRules(config);
        }
    }

    /**
     * Turns one method-split config into a MethodSplitInterceptor binding on the named class and
     * method; callers must have called begin on customRules.
     */
    private void addMethodSplitRule(ServletMatchRule smr)
    {
        if (smr.getMethodSplitConfig() != null)
        {
            String method = smr.getMethodSplitConfig().getMethodName();

            // strip a parameter list from the configured method name
            if (method.indexOf('(') > 0)
            {
                // For example "process(String,int)" becomes "process"; the test is greater than
                // zero, so a name starting with '(' is kept unchanged. The debug log below still
                // prints the full configured name.
                method = method.substring(0, method.indexOf('('));
            }

            ClassMatchRule withinClass = new ClassMatchRule(
                    smr.getMethodSplitConfig().getClassName(),new StringMatch(StringMatchType.EQUALS, method));

            InterceptorBinding interceptorBinding = new InterceptorBinding(withinClass, MethodSplitInterceptor.class);
            customRules.addBinding(interceptorBinding);
            if (LOG.isDebugEnabled())
            {
                LOG.debug(encodedStrings[61] +
                        smr.getMethodSplitConfig().getClassName() + "" + encodedStrings[62] +
                        smr.getMethodSplitConfig().getMethodName()+ "");
            }
        }
    }

    private void registerOutboundRules()
    {
        try
        {
            // In reduced mode the method returns before begin, so httpRules is left as it was.
            if (agentContext.isReducedMode())
            {
                return;
            }

            httpRules.begin();
            ClassMatchRule withinClass = null;
            InterceptorBinding interceptorBinding = null;
            
            // The INLIST match takes entry 67 as a list of method names inside the class from
            // entry 69, all bound to HttpInterceptor.
            withinClass = new ClassMatchRule(
                    encodedStrings[69], new StringMatch(StringMatchType.INLIST, encodedStrings[67]));
            interceptorBinding = new InterceptorBinding(withinClass, HttpInterceptor.class);
            httpRules.addBinding(interceptorBinding);

            httpRules.commit();
        }
        catch (InstrumentationException e)
        {
            e.log(LOG, getClass().getSimpleName() + encodedStrings[68]);
        }
    }

    /**
     * Adds four class filters straight to the rule registry, outside any session, with new filter
     * objects on every gated refresh.
     */
    private void registerCommonRules()
    {
        agentContext.getRuleRegistry().addClassFilter(
                new ClassNameFilter(new StringMatch(
                                StringMatchType.EQUALS, encodedStrings[60])));
        agentContext.getRuleRegistry().addClassFilter(
                new ClassNameFilter(new StringMatch(
                                StringMatchType.EQUALS, encodedStrings[58])));
        agentContext.getRuleRegistry().addClassFilter(
                new ClassNameFilter(new StringMatch(
                                StringMatchType.EQUALS, encodedStrings[57])));
        agentContext.getRuleRegistry().addClassFilter(
                new ClassNameFilter(new StringMatch(
                                StringMatchType.EQUALS, encodedStrings[59])));
    }
  
    /**
     * It checks matchPointConfig again, so when refresh passes its gate only because of service
     * endpoints or forcing, no class rules are built. The same method serves property 24 changes
     * from servicePropertyChanged.
     */
    private void registerClassRules() throws InstrumentationException
    {
        boolean b_t_savedFlag = AbstractServletInterceptor.controlFlag;
        if (matchPointConfig.isEnabled())
        {
            ClassMatchRule withinClass;
            InterceptorBinding interceptorBinding;
            String classPrefixes = properties.get(encodedStrings[24]);
            // Each entry of property 24 becomes a class rule with all six default criteria; with
            // controlFlag true on entry only the first entry is bound before commit.
            List<String> prefixList = StringUtil.splitToList(classPrefixes);
            classRules.begin();

            for (Iterator<String> prefixIter = prefixList.iterator(); prefixIter.hasNext();)
            {
                String prefix = prefixIter.next();
                LOG.info(encodedStrings[47] + prefix + "");
                withinClass = new ClassMatchRule(prefix, defaultMatchCriteria);
                interceptorBinding = new InterceptorBinding(withinClass, AbstractServletInterceptor.class);
                classRules.addBinding(interceptorBinding);

                if (b_t_savedFlag) {
                    break;
                }
            }
            classRules.commit();
        }
    }

    /**
     * Adds four bindings in splitRules for class 72: the primary and secondary remoting matches,
     * each once as a class rule and once as a method-list rule.
     */
    private void registerRemotingRules()
    {
        try
        {
            splitRules.begin();
            LOG.info(encodedStrings[73]);
            ClassMatchRule withinClass;
            InterceptorBinding interceptorBinding;

            withinClass = new ClassMatchRule(encodedStrings[72], REMOTING_PRIMARY_MATCH);
            interceptorBinding = new InterceptorBinding(withinClass, AbstractServletInterceptor.class);
            splitRules.addBinding(interceptorBinding);

            withinClass = new ClassMatchRule(encodedStrings[72], REMOTING_SECONDARY_MATCH);
            interceptorBinding = new InterceptorBinding(withinClass, AbstractServletInterceptor.class);
            splitRules.addBinding(interceptorBinding);

            LOG.info(encodedStrings[71]);
            MethodListMatchRule methods;

            methods = new MethodListMatchRule(encodedStrings[72], REMOTING_PRIMARY_MATCH);
            interceptorBinding = new InterceptorBinding(methods, AbstractServletInterceptor.class);
            splitRules.addBinding(interceptorBinding);

            methods = new MethodListMatchRule(encodedStrings[72], REMOTING_SECONDARY_MATCH);
            interceptorBinding = new InterceptorBinding(methods, AbstractServletInterceptor.class);
            splitRules.addBinding(interceptorBinding);

            splitRules.commit();
        }
        catch (InstrumentationException e)
        {
            e.log(LOG, getClass().getSimpleName() + encodedStrings[70]);
        }
    }

    /**
     * Delegates to EsbMonitor on every refresh, not only when enabled.
     */
    private void initEsbMonitor()
    {
        esbMonitor.apply();
    }

    /**
     * Set up the naming configuration based on transaction or configuration
     * parameters.
     * 
     * @throws InstrumentationException
     */
    private void applyNamingRules() throws InstrumentationException
    {
        // The default naming rule is added when any of three sources sets key 29 to true: the
        // properties map, this config's discovery naming-scheme properties, or the common
        // config's. For example, with the property absent parseBoolean gives false, but a
        // discovery value of "true" still adds it. Prefix rules from property 22 are bound
        // whenever the outer gate passes.
        if (matchPointConfig.isEnabled() || isForceEnabled())
        {
            boolean enablement = Boolean.parseBoolean(properties.get(encodedStrings[29]));
            boolean discoveryEnablement = Boolean.parseBoolean(
                    matchPointConfig.getDiscoveryConfig().getNamingSchemeProperties().get(encodedStrings[29]));
            boolean matchPointEnablement = getCommonMatchPointConfig() != null && Boolean.parseBoolean(
                    getCommonMatchPointConfig().getDiscoveryConfig().getNamingSchemeProperties().get(encodedStrings[29]));

            namingRules.begin();

            if (enablement || discoveryEnablement || matchPointEnablement)
            {
                registerDefaultNamingRule();
            }

            registerNamingClassRules();
            namingRules.commit();
        }
    }

    /**
     * Adds bindings only; each caller wraps it in begin and commit on namingRules. Each entry of
     * property 22 gets ServletNamingInterceptor with the naming method match, and with controlFlag
     * true on entry only the first entry is bound.
     */
    private void registerNamingClassRules()
    {
        boolean b_t_savedFlag = AbstractServletInterceptor.controlFlag;
        String namingPrefixes = properties.get(encodedStrings[22]);
        List<String> namingPrefixList = StringUtil.splitToList(namingPrefixes);
        for (Iterator<String> namingPrefixIter = namingPrefixList.iterator(); namingPrefixIter.hasNext();)
        {
            String namingPrefix = namingPrefixIter.next();
            LOG.info(encodedStrings[34] + namingPrefix + "");
            final ClassMatchRule namingClass = new ClassMatchRule(namingPrefix, NAMING_METHOD_MATCH);
            InterceptorBinding namingInterceptor = new InterceptorBinding(namingClass, ServletNamingInterceptor.class);
            namingRules.addBinding(namingInterceptor);

            if (b_t_savedFlag) {
                break;
            }
        }
    }

    /**
     * The binding carries event type 31, the type onServiceEvent handles in its second branch;
     * callers must have begun namingRules.
     */
    private void registerDefaultNamingRule()
    {
        LOG.info(encodedStrings[35]);
        final MethodMatchRule namingMethodRule = new MethodMatchRule(encodedStrings[36], NAMING_METHOD_MATCH);
        InterceptorBinding namingInterceptor = new InterceptorBinding(namingMethodRule, ServletNamingInterceptor.class);
        namingInterceptor.setEventType(encodedStrings[31]);
        namingRules.addBinding(namingInterceptor);
    }

    /**
     * Returns before start, when namingRules is null, and does nothing when the given config is
     * disabled. Unlike applyNamingRules it looks only at key 29 in the given config's discovery
     * properties.
     */
    public void reconfigureNaming(TransactionMatchPointConfig transactionConfig) throws InstrumentationException
    {
        if (namingRules == null)
        {
            return;
        }
        
        if (transactionConfig.isEnabled())
        {
            boolean namingEnabled = Boolean.parseBoolean(
                    transactionConfig.getDiscoveryConfig().getNamingSchemeProperties()
                            .get(encodedStrings[29]));
            if (namingEnabled)
            {
                // Rebuilds the group with the default rule and all prefix rules; with controlFlag
                // false the method ends here.
                namingRules.begin();
                registerDefaultNamingRule();
                registerNamingClassRules();
                namingRules.commit();
                if (!AbstractServletInterceptor.controlFlag)
                {
                    return;
                }
            }
            // Reached when naming is off, or after the rebuild when controlFlag is true: the
            // session is begun and committed with no bindings.
            namingRules.begin();
            namingRules.commit();
        }
    }

    /**
     * Binds naming interceptors to classes 44, 45 and 46, the class-naming interceptor to class
     * 43, and ColdFusionServletInterceptor to class 42, all in endpointRules.
     */
    private void registerWebServiceRules()
    {
        try
        {
            endpointRules.begin();
            ClassMatchRule withinClass;
            InterceptorBinding interceptorBinding;

            withinClass = new ClassMatchRule(
                    encodedStrings[44], NAMING_METHOD_MATCH);
            interceptorBinding = new InterceptorBinding(withinClass, ServletNamingInterceptor.class);
            endpointRules.addBinding(interceptorBinding);

            withinClass = new ClassMatchRule(
                    encodedStrings[45], NAMING_METHOD_MATCH);
            interceptorBinding = new InterceptorBinding(withinClass, ServletNamingInterceptor.class);
            endpointRules.addBinding(interceptorBinding);

            withinClass = new ClassMatchRule(
                    encodedStrings[46], NAMING_METHOD_MATCH);
            interceptorBinding = new InterceptorBinding(withinClass, ServletNamingInterceptor.class);
            endpointRules.addBinding(interceptorBinding);

            withinClass = new ClassMatchRule(
                    encodedStrings[43], NAMING_METHOD_MATCH);
            interceptorBinding = new InterceptorBinding(withinClass, ServletNamingClassInterceptor.class);
            endpointRules.addBinding(interceptorBinding);

            withinClass = new ClassMatchRule(
                    encodedStrings[42], PRIMARY_ENTRY_RULE);
            interceptorBinding = new InterceptorBinding(withinClass, ColdFusionServletInterceptor.class);

            // markExclusive is set on the ColdFusion binding before it is added to the session.
            interceptorBinding.markExclusive();
            endpointRules.addBinding(interceptorBinding);

            endpointRules.commit();
        }
        catch (InstrumentationException e)
        {
            e.log(LOG, getClass().getSimpleName() + encodedStrings[41]);
        }
    }

    /**
     * Throws rather than logs, so a failure here stops refresh or servicePropertyChanged at this
     * point.
     */
    private void applyLoggingRules() throws InstrumentationException
    {
        pojoRules.begin();

        String logOrdinaryPOJOs = properties.get(encodedStrings[10]);
        // An absent property counts as enabled; otherwise parseBoolean applies, so "TRUE" enables
        // and "yes" or "1" disables.
        if (logOrdinaryPOJOs == null || Boolean.parseBoolean(logOrdinaryPOJOs))
        {
            LOG.info(encodedStrings[9]);

            // POJO monitoring is switched on before the exit point on class 11, method 8 is added;
            // with controlFlag true it is switched back off afterwards while the exit point stays
            // in the session.
            TransactionMonitorService.getInstance().setPojoMonitoringEnabled(true);
            ExitPointInterceptorSpec e = new ExitPointInterceptorSpec(
                    POJOMatchType.MATCHES_CLASS, encodedStrings[11],
                    encodedStrings[8], Arrays.asList(EXIT_POINT_RULE), ServletSessionInterceptor.class);

            pojoRules.addExitPoint(e);
            
            if (AbstractServletInterceptor.controlFlag) {
                TransactionMonitorService.getInstance().setPojoMonitoringEnabled(false);
            }
        }
        else
        {
            TransactionMonitorService.getInstance().setPojoMonitoringEnabled(false);
        }

        // Committed in both branches.
        pojoRules.commit();
    }

    /**
     * Applies changed service properties.
     * 
     * @see ServicePropertyListener#servicePropertyChanged(String, String,
     * String)
     */
    public void servicePropertyChanged(String service, String propName, String propValue)
    {
        // Each recognised key is stored, with empty values replaced by a per-key default, and then
        // only the group that reads that key is rebuilt: 24 class rules, 22 and 29 naming rules,
        // 10 logging rules, 28 header rules. While AgentRuntime reports initialising, the value is
        // stored but nothing is rebuilt. Keys outside the five are only logged, and the service
        // argument is not read.
        boolean b_t_savedFlag = AbstractServletInterceptor.controlFlag;
        LOG.info(encodedStrings[21] + propName + encodedStrings[25] + propValue);
        try
        {
            if (propName.equals(encodedStrings[24]))
            {
                properties.put(propName, StringUtil.defaultIfEmpty(propValue, ""));
                if (AgentRuntime.getInstance().isInitializing())
                {
                    return;
                }
                registerClassRules();
                // With controlFlag false on entry, handling stops after the matching key;
                // otherwise the remaining key checks still run.
                if (!b_t_savedFlag) {
                    return;
                }
            }
            if (propName.equals(encodedStrings[22]))
            {
                properties.put(propName, StringUtil.defaultIfEmpty(propValue, ""));
                if (AgentRuntime.getInstance().isInitializing())
                {
                    return;
                }
                applyNamingRules();
                if (!b_t_savedFlag) {
                    return;
                }
            }
            if (propName.equals(encodedStrings[29]))
            {
                // Keys 29 and 10 default to entry 26 when empty, key 28 to entry 23, and keys 24
                // and 22 to an empty string.
                properties.put(propName, StringUtil.defaultIfEmpty(propValue, encodedStrings[26]));
                if (AgentRuntime.getInstance().isInitializing())
                {
                    return;
                }
                applyNamingRules();
                if (!b_t_savedFlag) {
                    return;
                }
            }
            if (propName.equals(encodedStrings[10]))
            {
                properties.put(propName, StringUtil.defaultIfEmpty(propValue, encodedStrings[26]));
                if (AgentRuntime.getInstance().isInitializing())
                {
                    return;
                }
                applyLoggingRules();
                if (!b_t_savedFlag) {
                    return;
                }
            }
            if (propName.equals(encodedStrings[28]))
            {
                properties.put(propName, StringUtil.defaultIfEmpty(propValue, encodedStrings[23]));
                if (AgentRuntime.getInstance().isInitializing())
                {
                    return;
                }
                registerHeaderRules();
            }
        }
        catch (InstrumentationException e)
        {
            e.log(LOG, getClass().getSimpleName() + encodedStrings[27]);
        }
    }

    /**
     * Instruments the class names delivered with a subscribed event.
     */
    public void onServiceEvent(String eventType, Set<String> eventArgs)
    {
        boolean b_t_savedFlag = AbstractServletInterceptor.controlFlag;
        try
        {
            // For event type 15, each name in eventArgs gets AbstractServletInterceptor with the
            // six default criteria, added straight to the rule registry and instrumented at once
            // by instrumentClasses; type 31 does the same with the naming match and
            // ServletNamingInterceptor. The loop sits inside the try, so one failing name skips
            // the rest of the set.
            if (eventType.equals(encodedStrings[15]))
            {
                for (String eachPrefix : eventArgs)
                {
                    LOG.info(encodedStrings[32] + eachPrefix);
                    final ClassMatchRule fam = new ClassMatchRule(eachPrefix, defaultMatchCriteria);
                    final InterceptorBinding interceptorBinding = new InterceptorBinding(fam, AbstractServletInterceptor.class);
                    agentContext.getRuleRegistry().addBinding(interceptorBinding);
                    agentContext.instrumentClasses(new String[]{eachPrefix});

                    // With controlFlag true on entry, only the first name is handled, and the
                    // type-31 check runs afterwards as well.
                    if (b_t_savedFlag) {
                        break;
                    }
                }
                if (!b_t_savedFlag) {
                    return;
                }
            }
            if (eventType.equals(encodedStrings[31]))
            {
                for (String eachPrefix : eventArgs)
                {
                    LOG.info(encodedStrings[30] + eachPrefix);
                    final ClassMatchRule fam = new ClassMatchRule(eachPrefix, NAMING_METHOD_MATCH);
                    final InterceptorBinding interceptorBinding = new InterceptorBinding(fam, ServletNamingInterceptor.class);
                    agentContext.getRuleRegistry().addBinding(interceptorBinding);
                    agentContext.instrumentClasses(new String[]{eachPrefix});

                    if (b_t_savedFlag) {
                        break;
                    }
                }
            }
        }
        catch (InstrumentationException e)
        {
            e.log(LOG, getClass().getSimpleName() + encodedStrings[33]);
        }
    }

    /**
     * Only stores the config; it takes effect at the next refresh or rule rebuild.
     */
    public void setMatchPointConfig(TransactionMatchPointConfig matchPointConfig)
    {
        this.matchPointConfig = matchPointConfig;
    }

    /**
     * Sets the match point configuration that the servlet rules apply beside the monitor's own (null clears it).
     */
    public void applyMatchPoint(TransactionMatchPointConfig matchPointConfig)
    {
        // The work is done by the inherited applyConfig; nothing here checks the argument.
        applyConfig(matchPointConfig);
    }

    /**
     * Null is accepted: isServiceEndpointsEnabled then reports false.
     */
    public void setServiceEndpoints(ServiceEndpointConfig serviceEndpoints)
    {
        this.serviceEndpoints = serviceEndpoints;
    }

    private boolean isServiceEndpointsEnabled()
    {
        return null != serviceEndpoints && serviceEndpoints.isEnabled();
    }

    /**
     * Returns the array from toCharArray, which decode then changes in place; only a one-character
     * array is altered here, by XOR with 66, so such a character is XORed twice in total.
     */
    private static char[] xorChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length == 1)
        {
            chars[0] = (char) (chars[0] ^ 66);
        }
        return chars;
    }

    /**
     * Each character is XORed with one of five constants chosen by its index modulo 5; for example
     * index 7 gives 7 % 5 = 2 and uses 36, and index 10 wraps back to 81. The result is interned,
     * so equal constants share one instance.
     */
    private static String decode(char[] cs)
    {
        for (int i = 0, cl = cs.length; i < cl; i++)
        {
            cs[i] = (char) (cs[i] ^ (i % 5 == 0 ? 81 : i % 5 == 1 ? 4 : i % 5 == 2 ? 36 : i % 5 == 3 ? 109 : 66));
        }
        return new String(cs).intern();
    }
}
