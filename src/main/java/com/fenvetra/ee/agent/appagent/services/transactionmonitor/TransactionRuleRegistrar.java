/*
 * Registers the bytecode match rules that attach context, web-service, reflection, Cassandra exit,
 * exit-result, CQL incoming and entry-point interceptors to chosen classes and methods, and keeps
 * one config option for Cassandra backend naming. The constructor subscribes to config changes.
 * initialize must run before startMonitoring because it creates the instrumentation session.
 * startMonitoring then adds every rule between that session's begin and end. The match-point and
 * endpoint configs can be replaced later through setters, and the naming flag is a static field
 * shared across threads.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.config.AgentConfigOption;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.NamePattern;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.NamePatternGroup;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.WebServiceInterceptor;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

public class TransactionRuleRegistrar extends
        TransactionMonitorSupport implements ServicePropertyListener {

    /**
     * The same logger is handed to the instrumentation session created in initialize, so session
     * messages share this category.
     */
    private static final Logger LOG = Logger.getLogger(decodeString(prepareChars("")));

    /**
     * Type arrays passed to the NamePattern rules below. The prefix and suffix arrays drive the
     * nested loops that emit one rule per pair.
     */
    static final String[] contextPatternType = new String[0];
    static final String[] webServicePatternType = new String[0];
    static final String[] reflectionPatternType = new String[0];
    static final String[] namePrefixes = new String[0];
    static final String[] nameSuffixes = new String[0];
    /**
     * Static and volatile so that a change made on the config-listener thread is seen by every
     * reading thread without locking.
     */
    static volatile boolean useCassandraBackendIpNaming;

    private InstrumentationSession instrumentationSession;

    /**
     * Volatile because the setters may replace these after initialize from another thread, and
     * readers must see the newest reference.
     */
    private volatile TransactionMatchPointConfig matchPointConfig;
    private volatile ServiceEndpointConfig endpointConfig;

    /**
     * Class names, method names and messages used by the rules, decoded once when the class loads.
     * registerRules and the listener read entries by position, so reordering entries changes which
     * class or method a rule targets.
     */
    private static final String[] strings = {
            decodeString(prepareChars("")),
            decodeString(prepareChars("")),
            decodeString(prepareChars("")),
            decodeString(prepareChars("")),
            decodeString(prepareChars("")),
            decodeString(prepareChars("")),
            decodeString(prepareChars("")),
            decodeString(prepareChars("")),
            decodeString(prepareChars("")),
            decodeString(prepareChars("")),
            decodeString(prepareChars("")),
            decodeString(prepareChars("")),
            decodeString(prepareChars("")),
            decodeString(prepareChars("")),
            decodeString(prepareChars("")),
            decodeString(prepareChars("")),
            decodeString(prepareChars("")),
            decodeString(prepareChars("")),
            decodeString(prepareChars("")),
            decodeString(prepareChars("")),
            decodeString(prepareChars("")),
    };

    /**
     * Subscribing here means property changes can arrive before initialize runs.
     * servicePropertyChanged only sets the static flag, so it does not need the session.
     */
    public TransactionRuleRegistrar(IConfigManager configManager) {
        configManager.registerConfigPropertyChangeListener(this);
    }

    /**
     * Must run before startMonitoring, which calls methods on instrumentationSession and would
     * fail on a null session.
     */
    public void initialize(BciEngineContext context,
                           SnapshotContext snapshotContext,
                           TransactionMatchPointConfig config,
                           ServiceEndpointConfig endpointConfig) {
        this.instrumentationSession = new InstrumentationSession(LOG, context);
        this.matchPointConfig = config;
        this.endpointConfig = endpointConfig;
    }

    public void setMatchPointConfig(TransactionMatchPointConfig matchPointConfig) {
        this.matchPointConfig = matchPointConfig;
    }

    public void setEndpointConfig(ServiceEndpointConfig endpointConfig) {
        this.endpointConfig = endpointConfig;
    }

    /**
     * If begin, any addRule or end throws InstrumentationException, the exception is logged with
     * this class's simple name and the remaining steps are skipped, so end is not called after a
     * failed begin or addRule.
     */
    public void startMonitoring() {
        try {
            this.instrumentationSession.begin();
            registerRules();
            this.instrumentationSession.end();
        } catch (InstrumentationException e) {
            e.log(LOG, getClass().getSimpleName() + strings[19]);
        }
    }

    /**
     * Each inner block builds one binding. It takes a method-name pattern or an exact method name,
     * wraps it in a class match rule, pairs that rule with an interceptor class and adds the
     * result to the open session. The blocks only scope local names, and rules are added in the
     * order they appear.
     */
    private void registerRules() {
        {
            {
                {
                    // Context rule that selects methods by name pattern on one class.
                    NamePattern method = new NamePattern(strings[15],
                            strings[2],
                            contextPatternType);
                    NamePatternGroup methodNames = new NamePatternGroup(method);
                    ClassMatchRule match = new ClassMatchRule(strings[14],
                            methodNames);
                    InterceptorBinding binding = new InterceptorBinding(
                            match, ContextInterceptor.class
                    );
                    this.instrumentationSession.addRule(binding);
                }
                {
                    // Uses the same class as the rule above, so ContextInterceptor is bound twice
                    // on that class, once for each method matcher.
                    ClassMatchRule match = new ClassMatchRule(strings[14],
                            new StringMatch(StringMatchType.EQUALS, strings[9])
                    );
                    InterceptorBinding binding = new InterceptorBinding(
                            match, ContextInterceptor.class
                    );
                    this.instrumentationSession.addRule(binding);
                }
            }
            {
                {
                    // Web-service rule: methods on one class selected through
                    // webServicePatternType get WebServiceInterceptor.
                    NamePattern method = new NamePattern(strings[1],
                            "",
                            webServicePatternType);
                    NamePatternGroup methodNames = new NamePatternGroup(method);
                    ClassMatchRule match = new ClassMatchRule(strings[12],
                            methodNames);
                    InterceptorBinding binding = new InterceptorBinding(
                            match, WebServiceInterceptor.class
                    );
                    this.instrumentationSession.addRule(binding);
                }
                // one rule per combination of class name prefix and suffix
                {
                    // With n prefixes and m suffixes this adds n*m rules; for example, 2 prefixes
                    // and 3 suffixes give 6 concatenated class names. A nonzero
                    // TransactionMonitorSupport.breakFlag ends both loops after the first rule.
                    for (String prefix : namePrefixes) {
                        for (String suffix : nameSuffixes) {
                            ClassMatchRule match = new ClassMatchRule(prefix + suffix,
                                    new StringMatch(StringMatchType.EQUALS, strings[6])
                            );
                            InterceptorBinding binding =
                                    new InterceptorBinding(
                                            match, CassandraExitInterceptor.class
                                    );
                            this.instrumentationSession.addRule(binding);
                            if (TransactionMonitorSupport.breakFlag != 0)
                                break;
                        }
                        if (TransactionMonitorSupport.breakFlag != 0)
                            break;
                    }
                }

                {
                    // CQL incoming rule on one class with one exact method name.
                    ClassMatchRule match = new ClassMatchRule(strings[17],
                            new StringMatch(StringMatchType.EQUALS, strings[3])
                    );
                    InterceptorBinding binding =
                            new InterceptorBinding(
                                    match, CqlRemotingIncomingInterceptor.class
                            );
                    this.instrumentationSession.addRule(binding);
                }

            }
            {
                {
                    // Entry-point rule on one class with one exact method name.
                    ClassMatchRule match = new ClassMatchRule(strings[18],
                            new StringMatch(StringMatchType.EQUALS, strings[5])
                    );
                    InterceptorBinding binding =
                            new InterceptorBinding(
                                    match, EntryPointInterceptor.class
                            );
                    this.instrumentationSession.addRule(binding);
                }

                {
                    // Uses the same prefix and suffix grid as the Cassandra exit rules, but binds
                    // ExitCallResults with a method name from another table slot. The breakFlag
                    // check works the same way.
                    for (String prefix : namePrefixes) {
                        for (String suffix : nameSuffixes) {
                            ClassMatchRule match = new ClassMatchRule(prefix + suffix,
                                    new StringMatch(StringMatchType.EQUALS, strings[10])
                            );
                            InterceptorBinding binding =
                                    new InterceptorBinding(
                                            match, ExitCallResults.class
                                    );
                            this.instrumentationSession.addRule(binding);
                            if (TransactionMonitorSupport.breakFlag != 0)
                                break;
                        }
                        if (TransactionMonitorSupport.breakFlag != 0)
                            break;
                    }
                }
            }

            // Reflection rule that selects methods on one class through reflectionPatternType. It
            // is added after all the nested blocks above.
            NamePattern p = new NamePattern(strings[1],
                    strings[13],
                    reflectionPatternType);
            NamePatternGroup g2 = new NamePatternGroup(p);
            ClassMatchRule rule = new ClassMatchRule(strings[11],
                    g2);
            InterceptorBinding bind = new InterceptorBinding(
                    rule, ReflectionInterceptor.class
            );
            this.instrumentationSession.addRule(bind);
        }
        {
            // The next two blocks add Cassandra exit rules on fixed class names with the same
            // exact method name as the prefix-suffix Cassandra rules.
            ClassMatchRule match = new ClassMatchRule(strings[7],
                    new StringMatch(StringMatchType.EQUALS, strings[6])
            );
            InterceptorBinding binding =
                    new InterceptorBinding(
                            match, CassandraExitInterceptor.class
                    );
            this.instrumentationSession.addRule(binding);
        }
        {
            ClassMatchRule match = new ClassMatchRule(strings[16],
                    new StringMatch(StringMatchType.EQUALS, strings[6])
            );
            InterceptorBinding binding =
                    new InterceptorBinding(
                            match, CassandraExitInterceptor.class
                    );
            this.instrumentationSession.addRule(binding);
        }
        {
            {
                // A second CQL incoming class and a second entry-point class, each with its own
                // exact method name.
                ClassMatchRule match = new ClassMatchRule(strings[8],
                        new StringMatch(StringMatchType.EQUALS, strings[3])
                );
                InterceptorBinding binding =
                        new InterceptorBinding(
                                match, CqlRemotingIncomingInterceptor.class
                        );
                this.instrumentationSession.addRule(binding);
            }

            {
                ClassMatchRule match = new ClassMatchRule(strings[0],
                        new StringMatch(StringMatchType.EQUALS, strings[4])
                );
                InterceptorBinding binding =
                        new InterceptorBinding(
                                match, EntryPointInterceptor.class
                        );
                this.instrumentationSession.addRule(binding);
            }
        }
    }

    /**
     * Use IP address for Cassandra backend naming instead of cluster name.
     */
    @AgentConfigOption(name = "enable-cassandra-backend-ip-naming", defaultValue = "false", description = "Use IP address for Cassandra backend naming instead of cluster name")
    public void setCassandraBackendIpNaming(String value) {
        // Passes false as toBoolean's default, matching the option's declared default.
        useCassandraBackendIpNaming = StringUtil.toBoolean(value, false);
    }

    /**
     * serviceName is not checked, so this property name from any service changes the flag.
     */
    public void servicePropertyChanged(String serviceName, String propertyName, String propertyValue) {
        if (StringUtil.equalsNullSafe(propertyName, strings[20])) {
            setCassandraBackendIpNaming(propertyValue);
        }
    }

    /**
     * A one-character input gets an extra XOR with 31 before decoding, and other lengths pass
     * through unchanged. toCharArray returns a new array, so decodeString can change it in place.
     */
    private static char[] prepareChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 31;
        }
        return chars;
    }

    /**
     * XORs each char with a key picked by its index mod 5 and interns the result. It changes its
     * argument in place, which is why callers pass a fresh array.
     */
    private static String decodeString(char[] chars) {
        for (int i = 0, len = chars.length; len > i; i++) {
            char x;
            switch (i % 5) {
                case 0:
                    x = 'N';
                    break;
                case 1:
                    x = 'b';
                    break;
                case 2:
                    x = 'O';
                    break;
                case 3:
                    x = '3';
                    break;
                default:
                    x = 31;
                    break;
            }
            chars[i] ^= x;
        }
        return new String(chars).intern();
    }
}
