/*
 * Sets up the Scala and Akka instrumentation. The constructor prepares an event counter, two
 * BciConfigurators with fixed rule sets and one InstrumentationSession. start then runs a fixed
 * sequence: it registers a registry entry and adds class-match bindings to the session, which tie
 * target classes to interceptor classes. It then commits the session, optionally adds a split
 * rule, reports the counter and installs both configurators. The session is opened in
 * installPlayRules, so that step must run before any other step adds a binding.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

import com.fenvetra.ee.agent.appagent.services.bciengine.BciConfigurator;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMethodMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.HttpInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionDefinitionConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.CustomMatchPoint;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.PojoEntryPointInterceptor;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.SplitConfig;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Installs the interceptor rules of the Scala transaction monitor.
 */
public class ScalaSplitMonitor {

  private static Logger LOGGER;

  /**
   * Created and initialized in the constructor, and reported once in start after the rule commit.
   */
  private final EventCounter eventCounter;
  private final BciConfigurator configurator;
  private final BciEngineContext context;
  /**
   * Holds AdditionalRules.RULES, while configurator holds ExitCallCache.RULES; neither is
   * installed until the end of start.
   */
  private final BciConfigurator secondaryConfigurator;
  private final MonitorConfig monitorConfig;
  private final InstrumentationSession session;

  /**
   * Match strings and names picked by index 0 to 24; several indexes are shared between rules,
   * such as 10, 12 and 20.
   */
  private static final String[] STRINGS;

  static {
    STRINGS = new String[] { decode2(decode1("")), decode2(decode1("")), decode2(decode1("")), decode2(decode1("")),
                              decode2(decode1("")), decode2(decode1("")), decode2(decode1("")), decode2(decode1("")),
                              decode2(decode1("")), decode2(decode1("")), decode2(decode1("")), decode2(decode1("")),
                              decode2(decode1("")), decode2(decode1("")), decode2(decode1("")), decode2(decode1("")),
                              decode2(decode1("")), decode2(decode1("")), decode2(decode1("")), decode2(decode1("")),
                              decode2(decode1("")), decode2(decode1("")), decode2(decode1("")), decode2(decode1("")),
                              decode2(decode1("")) };
    LOGGER = Logger.getLogger(decode2(decode1("")));
  }

  /**
   * The logger argument goes only to the collaborators; this class logs through its own static
   * LOGGER.
   */
  public ScalaSplitMonitor(final Logger logger,
                           final BciEngineContext context,
                           final MonitorConfig monitorConfig) {

    this.eventCounter = new EventCounter(logger, context);
    // Runs before the other fields are set, so the counter is ready before any rule is built.
    this.eventCounter.initialize();
    this.context = context;
    this.configurator = new BciConfigurator(logger, context, ExitCallCache.RULES);
    this.secondaryConfigurator = new BciConfigurator(logger, context, AdditionalRules.RULES);
    this.session = new InstrumentationSession(logger, context);
    this.monitorConfig = monitorConfig;
  }

  public void start() {
    // The registry entry is registered before any binding is added or committed.
    context.getRegistry().register(ExitCallCache.REGISTRY_ENTRY);
    installRules();
    finishRules();
    installPlaySplitRule();
    // Reported after commit and the optional split rule, but before the configurators install
    // their own rules.
    eventCounter.report(LOGGER);
    configurator.install();
    secondaryConfigurator.install();
  }

  private void installRules() {
    // The order matters: installPlayRules opens the session, removeBindings runs between the Play
    // and Akka steps, and the remaining rules come last.
    installPlayRules();
    removeRules();
    installAkkaRules();
    installRemainingRules();
  }

  private void installPlayRules() {
    // begin is called only here, so every later addBinding relies on this running first.
    session.begin();
    ClassMatchRule classMatchRule = new ClassMatchRule(STRINGS[23], new StringMatch(StringMatchType.EQUALS, STRINGS[24]));
    InterceptorBinding interceptorBinding = new InterceptorBinding(classMatchRule, PlayEntryInterceptor.class);
    session.addBinding(interceptorBinding);
  }

  private void removeRules() {
    session.removeBindings();
  }

  /**
   * Adds the header-propagation binding first, then the actor bindings and the HTTP bindings.
   */
  private void installAkkaRules() {
    ClassMatchRule rule = new ClassMatchRule(STRINGS[2], new StringMatch(StringMatchType.EQUALS, STRINGS[1]));
    InterceptorBinding binding = new InterceptorBinding(rule, AkkaHeaderPropagationInterceptor.class);
    session.addBinding(binding);
    installAkkaActorRules();
    installHttpRules();
  }

  private void installAkkaActorRules() {
    ClassMatchRule rule = new ClassMatchRule(STRINGS[21], new StringMatch(StringMatchType.EQUALS, STRINGS[10]));
    InterceptorBinding binding = new InterceptorBinding(rule, AkkaRemoteActorIncomingInterceptor.class);
    session.addBinding(binding);

    // Both correlation bindings use the same exact match string STRINGS[20] but different first
    // arguments, so one interceptor class serves two targets.
    ClassMatchRule rule2 = new ClassMatchRule(STRINGS[19], new StringMatch(StringMatchType.EQUALS, STRINGS[20]));
    InterceptorBinding binding2 = new InterceptorBinding(rule2, Akka210CorrelationInterceptor.class);
    session.addBinding(binding2);

    ClassMatchRule rule3 = new ClassMatchRule(STRINGS[22], new StringMatch(StringMatchType.EQUALS, STRINGS[20]));
    InterceptorBinding binding3 = new InterceptorBinding(rule3, Akka210CorrelationInterceptor.class);
    session.addBinding(binding3);
  }

  private void installHttpRules() {
    // Uses the same match string STRINGS[10] as the remote actor rule, paired with a different
    // first argument.
    ClassMatchRule classMatchRule2 = new ClassMatchRule(STRINGS[5],
                                                        new StringMatch(StringMatchType.EQUALS, STRINGS[10]));
    InterceptorBinding interceptorBinding2 = new InterceptorBinding(classMatchRule2, HttpInterceptor.class);
    session.addBinding(interceptorBinding2);

    ClassMatchRule classMatchRule3 = new ClassMatchRule(STRINGS[6],
                                                        new StringMatch(StringMatchType.EQUALS, STRINGS[4]));
    // Created here but added after interceptorBinding5, so the session receives binding 5 before
    // binding 3.
    InterceptorBinding interceptorBinding3 = new InterceptorBinding(classMatchRule3, SprayEntryInterceptor.class);

    ClassMatchRule classMatchRule5 = new ClassMatchRule(STRINGS[7],
                                                        new StringMatch(StringMatchType.EQUALS, STRINGS[3]));
    InterceptorBinding interceptorBinding5 = new InterceptorBinding(classMatchRule5, SprayEntryInterceptor.class);
    session.addBinding(interceptorBinding5);

    session.addBinding(interceptorBinding3);

    ClassMatchRule classMatchRule6 = new ClassMatchRule(STRINGS[9],
                                                        new StringMatch(StringMatchType.EQUALS, STRINGS[8]));
    // The only binding in this class that carries a TransactionDefinitionConfig, and its config
    // turns on timing records.
    InterceptorBinding interceptorBinding6 = new InterceptorBinding(classMatchRule6, TransactionInterceptor.class);

    TransactionDefinitionConfig config = new TransactionDefinitionConfig();
    config.setRecordTiming(true);
    interceptorBinding6.setDefinitionConfig(config);
    session.addBinding(interceptorBinding6);
  }

  private void installRemainingRules() {
    // Five exact-match rules share the first argument STRINGS[12] and all bind
    // ClassLoaderBridgeInterceptor, one rule per match string.
    ClassMatchRule classMatchRule = new ClassMatchRule(STRINGS[12],
                                                       new StringMatch(StringMatchType.EQUALS, STRINGS[15]));
    InterceptorBinding interceptorBinding = new InterceptorBinding(classMatchRule, ClassLoaderBridgeInterceptor.class);
    session.addBinding(interceptorBinding);
    classMatchRule = new ClassMatchRule(STRINGS[12], new StringMatch(StringMatchType.EQUALS, STRINGS[11]));
    interceptorBinding = new InterceptorBinding(classMatchRule, ClassLoaderBridgeInterceptor.class);
    session.addBinding(interceptorBinding);
    classMatchRule = new ClassMatchRule(STRINGS[12], new StringMatch(StringMatchType.EQUALS, STRINGS[14]));
    interceptorBinding = new InterceptorBinding(classMatchRule, ClassLoaderBridgeInterceptor.class);
    session.addBinding(interceptorBinding);
    classMatchRule = new ClassMatchRule(STRINGS[12], new StringMatch(StringMatchType.EQUALS, STRINGS[16]));
    interceptorBinding = new InterceptorBinding(classMatchRule, ClassLoaderBridgeInterceptor.class);
    session.addBinding(interceptorBinding);
    classMatchRule = new ClassMatchRule(STRINGS[12], new StringMatch(StringMatchType.EQUALS, STRINGS[13]));
    interceptorBinding = new InterceptorBinding(classMatchRule, ClassLoaderBridgeInterceptor.class);
    session.addBinding(interceptorBinding);

    MethodMatchRule methodMatchRule = new MethodMatchRule(new StringMatch(StringMatchType.EQUALS, STRINGS[18]));
    // A class is matched by name prefix and its method by exact name; for example, a prefix "a.b"
    // matches class "a.b.C".
    ClassMethodMatchRule classMatchRuleWithMethodMatchRule = new ClassMethodMatchRule(
      new StringMatch(StringMatchType.STARTSWITH, STRINGS[17]),
      methodMatchRule);
    InterceptorBinding interceptorBinding2 = new InterceptorBinding(classMatchRuleWithMethodMatchRule, ClassLoaderBridgeInterceptor.class);
    session.addBinding(interceptorBinding2);
  }

  /**
   * A failed commit is logged under this class's simple name and swallowed, so start still adds
   * the split rule and installs both configurators.
   */
  private void finishRules() {
    try {
      session.commit();
    } catch (InstrumentationException e) {
      e.log(LOGGER, getClass().getSimpleName());
    }
  }

  @Deprecated
  private void installPlaySplitRule() {
    // Runs only when the monitor config is in debug mode; otherwise no split binding is added.
    if (!monitorConfig.isDebug()) {
      return;
    }
    SplitConfig splitConfig = new SplitConfig();
    splitConfig.setSplitOperationType(8);
    PlayFrameworkMatchRule matchRule = PlayFrameworkMatchRule.getJavaPlayMatchRule();
    // The match rule gets a one-element array holding the split config built just above.
    matchRule.setSplitConfig(new SplitConfig[]{splitConfig});

    CustomMatchPointDefinition definition = new CustomMatchPointDefinition();
    definition.setName(STRINGS[0]);
    definition.setMatchPointRule(matchRule);

    // The custom match point wraps the named definition and is attached to the binding, while the
    // binding itself matches through SplitMatchRule.
    CustomMatchPoint matchPoint = new CustomMatchPoint(definition);
    SplitMatchRule splitMatchRule = new SplitMatchRule(0);
    InterceptorBinding splitInterceptor = new InterceptorBinding(splitMatchRule, PojoEntryPointInterceptor.class);
    splitInterceptor.setCustomMatchPoint(matchPoint);
    session.addBinding(splitInterceptor);
  }

  //------------------------------------------------------------------------------------------------------------
  // USE the next functions to convert Strings to Char Arrays, and vice-versa
  //------------------------------------------------------------------------------------------------------------

  private static char[] decode1(String value) {
    // Only a one-character input is changed, by XOR with 23; any other input is returned unchanged
    // as chars.
    char[] chars = value.toCharArray();
    if (chars.length == 1)
      chars[0] ^= 23;
    return chars;
  }

  private static String decode2(char[] value) {
    // XORs each char in place with a five-entry key cycled by position; for example, char 6 uses
    // entry 6 % 5 = 1, which is 82. The result is then interned.
    for (int i = 0, length = value.length; length > i; i++)
      value[i] ^= (new char[]{ 121, 82, 6, 125, 23 })[i % 5];
    return new String(value).intern();
  }
}
