/*
 * Registers the end-user-monitoring interceptors with the bytecode-instrumentation engine and
 * keeps the rule sets for them up to date. `start` stores the engine context, binds four fast
 * interceptor instances, and registers fixed per-method bindings directly in the engine's
 * interceptor registry. `configure` subscribes this object to EUM settings changes. Each of the
 * install, remove and apply methods calls `ensureSessions`, resets its own session, adds bindings
 * built from its input, then applies the session through `flushSession`. Sessions are created
 * lazily from `TransactionMonitorService`'s context, so those methods need that context to exist
 * when first called.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigChangeListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.MatcherFactory;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationBase;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.HierarchyMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodListMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatchRule;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.ServletTransactionMonitor;
import com.fenvetra.ee.controller.api.dto.EUMInjectionRule;
import com.fenvetra.ee.controller.api.dto.EUMParserRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;
import com.fenvetra.ee.rest.controller.request.ConfigRequest;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The listener callbacks `servicePropertyChanged`, `fillNodeProperties` and `applyNodeProperties`
 * have empty bodies, so settings reach the engine only through the public install and apply
 * methods.
 */
public class EUMInstrumentationManager
        implements ServicePropertyListener, ConfigChangeListener {
    /**
     * Positional table read by index throughout the class; every index from 0 to 28 is used below,
     * so reordering entries changes which class, method or message each rule or log call receives.
     */
    private static final String[] strings = {decodeString(decodeChars("")),
                              decodeString(decodeChars("")),
                              decodeString(decodeChars("")),
                              decodeString(decodeChars("")),
                              decodeString(decodeChars("")),
                              decodeString(decodeChars("")),
                              decodeString(decodeChars("")),
                              decodeString(decodeChars("")),
                              decodeString(decodeChars("")),
                              decodeString(decodeChars("")),
                              decodeString(decodeChars("")),
                              decodeString(decodeChars("")),
                              decodeString(decodeChars("")),
                              decodeString(decodeChars("")),
                              decodeString(decodeChars("")),
                              decodeString(decodeChars("")),
                              decodeString(decodeChars("")),
                              decodeString(decodeChars("")),
                              decodeString(decodeChars("")),
                              decodeString(decodeChars("")),
                              decodeString(decodeChars("")),
                              decodeString(decodeChars("")),
                              decodeString(decodeChars("")),
                              decodeString(decodeChars("")),
                              decodeString(decodeChars("")),
                              decodeString(decodeChars("")),
                              decodeString(decodeChars("")),
                              decodeString(decodeChars("")),
                              decodeString(decodeChars(""))};

    /**
     * Also handed to every matcher and session built here, so their messages share this category.
     */
    private static final Logger logger =
            Logger.getLogger(decodeString(decodeChars("")));
    /**
     * Assigned only in `start`; `addBinding` dereferences it, so bindings can only be registered
     * after `start` has set it.
     */
    private BciEngineContext engineContext;
    /**
     * Each public install or apply method resets and applies only its own session among these; all
     * stay null until `ensureSessions` runs.
     */
    private InstrumentationSession defaultSession;
    private InstrumentationSession injectionSession;
    private InstrumentationSession entrySession;
    private InstrumentationSession parserSession;
    private InstrumentationSession headerSession;

    /**
     * Fixed bindings keyed by entry-point flag name, filled once in the static block and only read
     * afterwards by `applyEntryPointFlags`.
     */
    private static final Map<String, List<InterceptorBinding>> bindings =
            new HashMap<String, List<InterceptorBinding>>();

    static {
        // One class-match rule with an instrumentation rule and a parameter-type list, bound to
        // `EUMVelocityAttributeBindInterceptor`, which reads the third argument of the matched
        // method.
        List<InterceptorBinding> velocityBindings = new ArrayList<InterceptorBinding>();
        velocityBindings.add(new InterceptorBinding(new ClassMatchRule(strings[27], new InstrumentationRule(strings[23], strings[24], new String[]{strings[26], strings[26], strings[28], strings[25]})), EUMVelocityAttributeBindInterceptor.class));
        bindings.put(decodeString(decodeChars("")), velocityBindings);
    }

    /**
     * Nothing to prepare here; the engine context only arrives later, in `start`.
     */
    public void initialize(ConfigData configData) {
    }

    /**
     * Registers this manager so that EUM settings handled by the config manager are delivered to
     * it.
     */
    public void configure(ConfigData configData, IConfigManager configManager) {
        EumSettingsManager.register(configManager, this);
    }

    /**
     * The assignment must come before `registerDefaultBindings`, because `addBinding` reads
     * `engineContext` and would fail with a null reference otherwise.
     */
    public void start(BciEngineContext engine, SnapshotContext context) {
        this.engineContext = engine;
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new EUMServiceInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new EUMJspServiceMarkerInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new ServletContextInitInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new EUMWriterInterceptor());
        // These seven bindings go straight into the engine registry rather than into a session, so
        // the session reset and apply cycles below do not add them again.
        registerDefaultBindings();
    }

    /**
     * Resets the header session, adds the single rule from `buildDefaultRules`, and applies the
     * result.
     */
    public void installDefaultRules() {
        ensureSessions();
        InstrumentationBase.reset(headerSession);
        registerDefaultRules();
        flushSession(headerSession);
    }

    /**
     * Same reset and apply as `installDefaultRules` but with nothing added, so the header session
     * is applied with no bindings.
     */
    public void removeDefaultRules() {
        ensureSessions();
        InstrumentationBase.reset(headerSession);
        flushSession(headerSession);
    }

    /**
     * Relies on `headerSession` having been created; its only caller path starts from
     * `installDefaultRules`, which calls `ensureSessions` first.
     */
    private void registerBinding(InterceptorBinding binding) {
        headerSession.add(binding);
    }

    /**
     * Several methods are bound to the same class and interceptor, each through its own
     * single-method `ClassMatchRule`.
     */
    private void registerDefaultBindings() {
        addBinding(strings[17], strings[18], ServletContextInitInterceptor.class);
        addBinding(strings[15], strings[18], ServletContextInitInterceptor.class);
        addBinding(strings[9], strings[16], EUMDispatchInterceptor.class);
        addBinding(strings[11], strings[10], ServletContextInitInterceptor.class);
        addBinding(strings[8], strings[13], EUMWriterInterceptor.class);
        addBinding(strings[8], strings[14], EUMWriterInterceptor.class);
        addBinding(strings[8], strings[12], EUMWriterInterceptor.class);
    }

    private void addBinding(String methodName,
                            String className,
                            Class<? extends AbstractInterceptor> interceptorClass) {
        // The method list always has exactly one entry, so each call matches one method name in
        // one class.
        ClassMatchRule matchRule = new ClassMatchRule(className, new String[]{methodName});
        InterceptorBinding binding = new InterceptorBinding(matchRule, interceptorClass);
        engineContext.getInterceptorRegistry().register(binding);
    }

    private void registerDefaultRules() {
        registerBinding(buildDefaultRules());
    }

    /**
     * Matches classes that inherit from the class named by `strings[3]`, sets a header and the
     * method to invoke with argument 0, and uses `EUMRuleInterceptor` as the context type.
     * `buildEntryRules` uses the same source, but a different header value, invoke target and
     * interceptor.
     */
    public static BoundInterceptorRule buildDefaultRules() {
        InterceptorRule definition = new InterceptorRule();
        definition.setSource(MatcherFactory.createMatcher(POJOMatchType.INHERITS_FROM_CLASS, strings[3], strings[0], logger));
        definition.setHeader(strings[2], strings[7]);
        definition.setInvoke(strings[6], strings[2], 0);
        definition.setContextType(EUMRuleInterceptor.class);
        return definition.buildInterceptor();
    }

    public static BoundInterceptorRule buildEntryRules() {
        InterceptorRule definition = new InterceptorRule();
        definition.setSource(MatcherFactory.createMatcher(POJOMatchType.INHERITS_FROM_CLASS, strings[3], strings[0], logger));
        definition.setHeader(strings[2], strings[1]);
        definition.setInvoke(strings[4], strings[2], 0);
        definition.setContextType(EUMEntryRuleInterceptor.class);
        return definition.buildInterceptor();
    }

    public static BoundInterceptorRule buildServletRules() {
        InterceptorRule definition = new InterceptorRule();
        // Unlike the other two builders, this one matches with `ServletTransactionMonitor`'s
        // default criteria instead of a single logger-backed class matcher.
        definition.setSource(MatcherFactory.createCriteriaMatcher(POJOMatchType.INHERITS_FROM_CLASS, strings[5], ServletTransactionMonitor.defaultMatchCriteria));
        definition.setHeader(strings[2], strings[7]);
        definition.setInvoke(strings[6], strings[2], 0);
        definition.setContextType(EUMRuleInterceptor.class);
        return definition.buildInterceptor();
    }

    public void fillNodeProperties(ConfigRequest configRequest) {
    }

    public void applyNodeProperties(ConfigRequest configRequest) {
    }

    public void servicePropertyChanged(String serviceName,
                                       String propertyName,
                                       String propertyValue) {
    }

    /**
     * Disabled rules are skipped, and a null array adds nothing, yet the session is still reset
     * and applied. For example, with rules [enabled A, disabled B, enabled C] and `flipCount` 0,
     * two bindings result. When `EUMRequestContext.flipCount` is non-zero, the loop stops after
     * the first array entry.
     */
    public void applyInjectionRules(EUMInjectionRule[] injectionRules) {
        boolean shortcut = EUMRequestContext.flipCount != 0;
        ensureSessions();
        // The guard avoids joining the whole rule array into a string when debug logging is off.
        if (logger.isDebugEnabled()) {
            logger.debug(strings[20] + StringUtil.joinObjects(injectionRules));
        }
        InstrumentationBase.reset(injectionSession);
        if (injectionRules != null) {
            EUMInjectionRule[] ruleArray = injectionRules;
            int length = ruleArray.length;
            int index = 0;
            while (index < length) {
                EUMInjectionRule rule = ruleArray[index];
                if (rule.isEnabled()) {
                    InterceptorBinding binding = createInjectionBinding(rule);
                    injectionSession.add(binding);
                }
                index++;
                if (shortcut) {
                    break;
                }
            }
        }
        flushSession(injectionSession);
    }

    /**
     * Each session is created at most once, on first need, and all five share this class's logger
     * and the engine context current at that moment.
     */
    private void ensureSessions() {
        if (injectionSession == null) {
            injectionSession =
                    new InstrumentationSession(logger, TransactionMonitorService.getContext().getBciEngineContext());
        }
        if (defaultSession == null) {
            defaultSession =
                    new InstrumentationSession(logger, TransactionMonitorService.getContext().getBciEngineContext());
        }
        if (entrySession == null) {
            entrySession =
                    new InstrumentationSession(logger, TransactionMonitorService.getContext().getBciEngineContext());
        }
        if (parserSession == null) {
            parserSession =
                    new InstrumentationSession(logger, TransactionMonitorService.getContext().getBciEngineContext());
        }
        if (headerSession == null) {
            headerSession =
                    new InstrumentationSession(logger, TransactionMonitorService.getContext().getBciEngineContext());
        }
    }

    /**
     * The interceptor class is chosen by two flags: begin or end, and header or body. For example,
     * `executeOnMethodBegin` true and `injectHeader` false gives `EUMInjectOnBeginInterceptor`.
     * When `flipCount` is non-zero, begin rules get the matching end interceptor instead.
     */
    private InterceptorBinding createInjectionBinding(EUMInjectionRule rule) {
        boolean shortcut = EUMRequestContext.flipCount != 0;
        Class interceptor;
        if (rule.isExecuteOnMethodBegin()) {
            interceptor = rule.isInjectHeader() ? EUMHeaderInjectOnBeginInterceptor.class : EUMInjectOnBeginInterceptor.class;
            if (shortcut) {
                interceptor = rule.isInjectHeader() ? EUMHeaderInjectOnEndInterceptor.class : EUMInjectOnEndInterceptor.class;
            }
        } else {
            interceptor = rule.isInjectHeader() ? EUMHeaderInjectOnEndInterceptor.class : EUMInjectOnEndInterceptor.class;
        }
        POJOMethodDefinition methodDefinition = rule.getInstrumentationMethod();
        // Method names are matched exactly, never by pattern.
        StringMatch methodMatch =
                new StringMatch(StringMatchType.EQUALS, methodDefinition.getMethodName());
        com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule matchRule;
        // each case only falls through to the next one when the flag is set
        switch (MatchTypeSwitchMap.ordinals[methodDefinition.getMatchType().ordinal()]) {
            case 1:
                matchRule = new ClassMatchRule(methodDefinition.getClassName(), methodMatch);
                if (!shortcut) {
                    break;
                }
            case 2:
                matchRule = new MethodMatchRule(methodDefinition.getClassName(), methodMatch);
                if (!shortcut) {
                    break;
                }
            case 3:
                matchRule = new MethodListMatchRule(methodDefinition.getClassName(), methodMatch);
                if (!shortcut) {
                    break;
                }
            case 4:
                matchRule = new HierarchyMatchRule(methodDefinition.getClassName(), methodMatch);
                if (!shortcut) {
                    break;
                }
            default:
                matchRule = null;
        }
        InterceptorBinding result =
                new InterceptorBinding(matchRule, interceptor);
        // The whole injection rule travels with the binding as its config, not just the method
        // definition.
        result.setConfig(new ExitPointConfig(rule));
        return result;
    }

    /**
     * Goes through every key in `EntryPointFlags.keys` and, for each enabled key that has an entry
     * in `bindings`, adds all of that key's bindings and logs the key. Keys with no map entry are
     * skipped silently. `flags` must be non-null.
     */
    public void applyEntryPointFlags(EntryPointFlags flags) {
        boolean shortcut = EUMRequestContext.flipCount != 0;
        ensureSessions();
        InstrumentationBase.reset(entrySession);
        String[] keyArray = EntryPointFlags.keys;
        int length = keyArray.length;
        int index = 0;
        while (index < length) {
            String key = keyArray[index];
            if (flags.isEnabledFor(key)) {
                List bindingList = bindings.get(key);
                if (bindingList != null) {
                    logger.info(strings[19] + key);
                    Iterator iterator = bindingList.iterator();
                    while (iterator.hasNext()) {
                        InterceptorBinding binding =
                                (InterceptorBinding) iterator.next();
                        entrySession.add(binding);
                        if (shortcut) {
                            break;
                        }
                    }
                }
            }
            index++;
            if (shortcut) {
                break;
            }
        }
        flushSession(entrySession);
    }

    /**
     * Every parser rule is converted and added, with no enabled check, unlike
     * `applyInjectionRules`. A null array applies an empty session.
     */
    public void applyParserRules(EUMParserRule[] rules) {
        boolean shortcut = EUMRequestContext.flipCount != 0;
        if (logger.isDebugEnabled()) {
            logger.debug(strings[22] + StringUtil.joinObjects(rules));
        }
        ensureSessions();
        InstrumentationBase.reset(parserSession);
        if (rules != null) {
            for (int i = 0; i < rules.length; i++) {
                InterceptorRule rule = InterceptorRule.fromParserRule(rules[i]);
                BoundInterceptorRule binding = rule.buildInterceptor();
                parserSession.add(binding);
                if (shortcut) {
                    break;
                }
            }
        }
        flushSession(parserSession);
    }

    /**
     * An engine failure is logged with this class's simple name as prefix and is not rethrown, so
     * the caller returns normally even if the session was not applied.
     */
    private static void flushSession(InstrumentationSession session) {
        try {
            session.apply();
        } catch (InstrumentationException e) {
            e.log(logger, EUMInstrumentationManager.class.getSimpleName() + strings[21]);
        }
    }

    /**
     * Copies the text into a new array; a one-character input is XORed with an extra constant
     * before `decodeString` runs.
     */
    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x52;
        }
        return chars;
    }

    // XOR-decodes an obfuscated string literal
    private static String decodeString(char[] chars) {
        // The key repeats every five positions, so the character at index 7 is XORed with
        // `key[2]`; interning makes equal results share one instance.
        int[] key = {113, 38, 3, 44, 82};
        for (int i = 0, len = chars.length; i < len; i++) {
            chars[i] ^= key[i % 5];
        }
        return new String(chars).intern();
    }
}
