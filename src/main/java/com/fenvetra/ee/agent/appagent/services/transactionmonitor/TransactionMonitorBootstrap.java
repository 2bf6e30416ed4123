/*
 * Attaches monitoring interceptors to target classes and methods through four separate
 * instrumentation sessions, and keeps a static enabled flag in step with a configuration property.
 * The constructor subscribes the instance to property changes, initialize creates the sessions
 * over one shared engine context and stores the match-point and endpoint configuration, and
 * registerAll then fills and commits each session in turn. Every session follows the same steps:
 * begin, bind interceptor instances or classes, add bindings built from class and method matches,
 * then commit. A failure in one session is logged and does not stop the others. All names and
 * messages come from a constant table built once in the static initializer.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AbstractRequestFilter;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatcher2;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassNameFilter;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.DefaultHandler;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.DefaultInstrumentationAction;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodFilter;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatcher2;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodRuleTransformer;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.util.org.apache.log4j.Logger;

public class TransactionMonitorBootstrap implements ServicePropertyListener {
   /**
    * Boxed Short.MIN_VALUE, assigned in the static initializer.
    */
   public static final Short minShortValue;
   private InstrumentationSession defaultRegistry;
   private InstrumentationSession secondaryRegistry;
   private static final Logger logger;
   public static final String propertyName;
   /**
    * Volatile so that a replacement made through setEndpointRegistry after initialize is visible
    * to other threads that read this field.
    */
   private volatile ServiceEndpointConfig endpointRegistry;
   /**
    * Volatile for the same reason as endpointRegistry, since setMatchPointConfig may replace it
    * after initialize.
    */
   private volatile TransactionMatchPointConfig matchPointConfig;
   private InstrumentationSession coreRegistry;
   /**
    * Written only by servicePropertyChanged and starts as false in the static initializer;
    * volatile so readers on other threads see the latest parsed value.
    */
   public volatile static boolean enabled;
   public static boolean toggleFlag;
   private InstrumentationSession hcRegistry;
   /**
    * Constant table of 30 entries, filled in the static initializer; every strings[n] use in this
    * class indexes into it.
    */
   private static final String[] strings;
   public static final String className;
   public static final String targetClassName;
   public static final String altClassName;

   /**
    * Subscribes under the key strings[20] and the property propertyName, so later changes to that
    * property reach servicePropertyChanged.
    */
   public TransactionMonitorBootstrap(IConfigManager configManager) {
      configManager.registerConfigPropertyChangeListener(strings[20], propertyName, this);
   }

   /**
    * Must run before registerAll. Until it runs, the four session fields are null, and begin()
    * would throw a NullPointerException, which the InstrumentationException handlers do not catch.
    * Each session is a separate object built over the same logger and context, so one session can
    * fail to commit without affecting the rest.
    */
   public void initialize(BciEngineContext context, SnapshotContext snapshotContext, TransactionMatchPointConfig matchPointConfig, ServiceEndpointConfig endpointRegistry) {
      boolean flag = toggleFlag;
      this.coreRegistry = new InstrumentationSession(logger, context);
      this.secondaryRegistry = new InstrumentationSession(logger, context);
      this.defaultRegistry = new InstrumentationSession(logger, context);
      this.hcRegistry = new InstrumentationSession(logger, context);
      this.matchPointConfig = matchPointConfig;
      this.endpointRegistry = endpointRegistry;
      if (AFastMethodInterceptor.flowFlag) {
         toggleFlag = !flag;
      }

   }

   public void setEndpointRegistry(ServiceEndpointConfig endpointRegistry) {
      this.endpointRegistry = endpointRegistry;
   }

   public void setMatchPointConfig(TransactionMatchPointConfig matchPointConfig) {
      this.matchPointConfig = matchPointConfig;
   }

   /**
    * Runs the four registrations in a fixed order. Each catches its own InstrumentationException,
    * so a failure in core still lets secondary, default and hc run.
    * ExitPointRegistrationInterceptor's class is bound by name in the secondary step, which runs
    * before the hc step that also binds that class.
    */
   public void registerAll() {
      this.registerCoreInterceptors();
      this.registerSecondaryInterceptors();
      this.registerDefaultInterceptors();
      this.registerHcInterceptors();
   }

   /**
    * Fast interceptor instances are bound before the bindings that name their classes are added.
    * Three bindings go into the core session: one for AbstractMethodInterceptor using rule
    * strings[21] with the single argument strings[25] on class strings[24], one for
    * ThriftProtocolInterceptor using rule strings[23] with no arguments on the same class, and one
    * for CassandraQueryInterceptor driven by the composite rule from createPrimaryRule.
    */
   private void registerCoreInterceptors() {
      try {
         this.coreRegistry.begin();
         FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new AbstractMethodInterceptor());
         FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new ThriftProtocolInterceptor());
         FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new CassandraQueryInterceptor());
         InstrumentationRule rule = new InstrumentationRule(strings[21], new String[]{strings[25]});
         ClassMatchRule classMatch = new ClassMatchRule(strings[24], rule);
         InterceptorBinding binding = new InterceptorBinding(classMatch, AbstractMethodInterceptor.class);
         this.coreRegistry.addBinding(binding);
         rule = new InstrumentationRule(strings[23], new String[0]);
         classMatch = new ClassMatchRule(strings[24], rule);
         binding = new InterceptorBinding(classMatch, ThriftProtocolInterceptor.class);
         binding.prepare();
         this.coreRegistry.addBinding(binding);
         InterceptorRule interceptorRule = this.createPrimaryRule();
         binding = new InterceptorBinding(interceptorRule, CassandraQueryInterceptor.class);
         binding.prepare();
         this.coreRegistry.addBinding(binding);
         // Commit is reached only after every binding has been added. An exception at any earlier
         // step skips it, and the catch logs the simple class name followed by the suffix
         // strings[22].
         this.coreRegistry.commit();
      } catch (InstrumentationException ex) {
         ex.log(logger, this.getClass().getSimpleName() + strings[22]);
      }

   }

   /**
    * Adds a single binding that puts ExitPointRegistrationInterceptor on ten methods of class
    * strings[18]. Those method names are the same ten entries that registerDefaultInterceptors
    * binds one at a time on targetClassName. No interceptor instance is bound here; the class
    * binding comes from registerSecondaryInterceptors.
    */
   private void registerHcInterceptors() {
      try {
         this.hcRegistry.begin();
         String[] methodNames = new String[]{strings[10], strings[11], strings[8], strings[6], strings[14], strings[9], strings[5], strings[7], strings[15], strings[17]};
         ClassMatchRule classMatch = new ClassMatchRule(strings[18], methodNames);
         InterceptorBinding binding = new InterceptorBinding(classMatch, ExitPointRegistrationInterceptor.class);
         binding.prepare();
         this.hcRegistry.addBinding(binding);
         this.hcRegistry.commit();
      } catch (InstrumentationException ex) {
         ex.log(logger, this.getClass().getSimpleName() + strings[19]);
      }

   }

   /**
    * Adds ten bindings, each pairing one freshly bound interceptor instance with one method name
    * on targetClassName. It then adds a rule-based binding for CassandraKeyspaceInterceptor and a
    * method transformer, and commits all of them as one session.
    */
   private void registerDefaultInterceptors() {
      try {
         this.defaultRegistry.begin();
         FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new ThriftMethodInterceptor());
         // Each of the ten blocks repeats the same four steps: bind the instance, match the class
         // and one method, prepare the binding, add it. A new interceptor must follow the same
         // steps to be committed with the others.
         ClassMatchRule classMatch = new ClassMatchRule(targetClassName, new String[]{strings[10]});
         InterceptorBinding binding = new InterceptorBinding(classMatch, ThriftMethodInterceptor.class);
         binding.prepare();
         this.defaultRegistry.addBinding(binding);
         FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new CassandraRemoveExitPointParamsInterceptor());
         classMatch = new ClassMatchRule(targetClassName, new String[]{strings[11]});
         binding = new InterceptorBinding(classMatch, CassandraRemoveExitPointParamsInterceptor.class);
         binding.prepare();
         this.defaultRegistry.addBinding(binding);
         FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new ThriftWriteInterceptor());
         classMatch = new ClassMatchRule(targetClassName, new String[]{strings[8]});
         binding = new InterceptorBinding(classMatch, ThriftWriteInterceptor.class);
         binding.prepare();
         this.defaultRegistry.addBinding(binding);
         FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new ThriftFlushInterceptor());
         classMatch = new ClassMatchRule(targetClassName, new String[]{strings[6]});
         binding = new InterceptorBinding(classMatch, ThriftFlushInterceptor.class);
         binding.prepare();
         this.defaultRegistry.addBinding(binding);
         FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new ThriftReadStringInterceptor());
         classMatch = new ClassMatchRule(targetClassName, new String[]{strings[14]});
         binding = new InterceptorBinding(classMatch, ThriftReadStringInterceptor.class);
         binding.prepare();
         this.defaultRegistry.addBinding(binding);
         FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new ThriftSkipInterceptor());
         classMatch = new ClassMatchRule(targetClassName, new String[]{strings[9]});
         binding = new InterceptorBinding(classMatch, ThriftSkipInterceptor.class);
         binding.prepare();
         this.defaultRegistry.addBinding(binding);
         FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new ThriftStructInterceptor());
         classMatch = new ClassMatchRule(targetClassName, new String[]{strings[5]});
         binding = new InterceptorBinding(classMatch, ThriftStructInterceptor.class);
         binding.prepare();
         this.defaultRegistry.addBinding(binding);
         FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new ThriftMessageInterceptor());
         classMatch = new ClassMatchRule(targetClassName, new String[]{strings[7]});
         binding = new InterceptorBinding(classMatch, ThriftMessageInterceptor.class);
         binding.prepare();
         this.defaultRegistry.addBinding(binding);
         FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new ThriftListInterceptor());
         classMatch = new ClassMatchRule(targetClassName, new String[]{strings[15]});
         binding = new InterceptorBinding(classMatch, ThriftListInterceptor.class);
         binding.prepare();
         this.defaultRegistry.addBinding(binding);
         FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new ThriftMapInterceptor());
         classMatch = new ClassMatchRule(targetClassName, new String[]{strings[17]});
         binding = new InterceptorBinding(classMatch, ThriftMapInterceptor.class);
         binding.prepare();
         this.defaultRegistry.addBinding(binding);
         FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new CassandraKeyspaceInterceptor());
         // Rule strings[2] takes the single argument strings[12] and is applied to
         // targetClassName.
         InstrumentationRule rule = new InstrumentationRule(strings[2], new String[]{strings[12]});
         ClassMatchRule ruleMatch = new ClassMatchRule(targetClassName, rule);
         InterceptorBinding ruleBinding = new InterceptorBinding(ruleMatch, CassandraKeyspaceInterceptor.class);
         this.defaultRegistry.addBinding(ruleBinding);
         // Unlike the entries above, this transformer is added through addTransformer rather than
         // as a binding. It selects methods with MethodMatcher2 over strings[4] and takes the
         // arrays {strings[16]} and {strings[13]} together with a default handler and action.
         MethodRuleTransformer transformer = new MethodRuleTransformer(new MethodMatcher2(strings[4]), new DefaultHandler(), new DefaultInstrumentationAction(), new String[]{strings[16]}, new String[]{strings[13]});
         this.defaultRegistry.addTransformer(transformer);
         this.defaultRegistry.commit();
      } catch (InstrumentationException ex) {
         ex.log(logger, this.getClass().getSimpleName() + strings[3]);
      }

   }

   /**
    * Logs every change delivered to this listener, whatever its property. Only a change to
    * propertyName updates enabled, and the service argument is not checked. Boolean.parseBoolean
    * yields true only for "true" in any letter case, so "TRUE" gives true, while "yes", "1" or
    * null give false.
    */
   public void servicePropertyChanged(String service, String property, String value) {
      logger.info(strings[0] + property + strings[1] + value);
      if (propertyName.equals(property)) {
         enabled = Boolean.parseBoolean(value);
      }

   }

   /**
    * Binds ThriftReadFieldInterceptor and CassandraRequestInterceptor as instances, but
    * ExitPointRegistrationInterceptor is registered as a class under its fully qualified name.
    * Three bindings follow: rules strings[28] and strings[27] with no arguments on class
    * strings[24], and the composite rule from createSecondaryRule.
    */
   private void registerSecondaryInterceptors() {
      try {
         this.secondaryRegistry.begin();
         FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new ThriftReadFieldInterceptor());
         FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new CassandraRequestInterceptor());
         InterceptorClassRegistryBoot.bindClass(ExitPointRegistrationInterceptor.class.getName(), ExitPointRegistrationInterceptor.class);
         InstrumentationRule rule = new InstrumentationRule(strings[28], new String[0]);
         ClassMatchRule classMatch = new ClassMatchRule(strings[24], rule);
         InterceptorBinding binding = new InterceptorBinding(classMatch, ThriftReadFieldInterceptor.class);
         binding.prepare();
         this.secondaryRegistry.addBinding(binding);
         rule = new InstrumentationRule(strings[27], new String[0]);
         classMatch = new ClassMatchRule(strings[24], rule);
         binding = new InterceptorBinding(classMatch, CassandraRequestInterceptor.class);
         binding.prepare();
         this.secondaryRegistry.addBinding(binding);
         InterceptorRule interceptorRule = this.createSecondaryRule();
         binding = new InterceptorBinding(interceptorRule, ExitPointRegistrationInterceptor.class);
         binding.prepare();
         this.secondaryRegistry.addBinding(binding);
         this.secondaryRegistry.commit();
      } catch (InstrumentationException ex) {
         ex.log(logger, this.getClass().getSimpleName() + strings[29]);
      }

   }

   /**
    * Builds a rule from four parts: a class selector, a class-name filter that accepts names
    * ending in strings[26], a method filter and a request filter. Each helper object receives this
    * instance.
    */
   private InterceptorRule createPrimaryRule() {
      ClassMatcher2 selector = this.createPrimarySelector();
      ClassNameFilter nameFilter = new ClassNameFilter(new StringMatch(StringMatchType.ENDSWITH, strings[26]));
      MethodFilter registrar = this.createPrimaryRegistrar();
      AbstractRequestFilter callback = this.createPrimaryCallback();
      InterceptorRule interceptorRule = new InterceptorRule(selector, nameFilter, registrar, callback);
      return interceptorRule;
   }

   private ClassMatcher2 createPrimarySelector() {
      return new ServiceClassMatcher(this);
   }

   private MethodFilter createPrimaryRegistrar() {
      return new SuffixMatchRule(this);
   }

   private AbstractRequestFilter createPrimaryCallback() {
      return new NameFilter(this);
   }

   /**
    * Uses the same name-suffix filter as createPrimaryRule and differs only in the three helper
    * objects, which also receive this instance.
    */
   private InterceptorRule createSecondaryRule() {
      ClassMatcher2 selector = this.createSecondarySelector();
      ClassNameFilter nameFilter = new ClassNameFilter(new StringMatch(StringMatchType.ENDSWITH, strings[26]));
      MethodFilter registrar = this.createSecondaryRegistrar();
      AbstractRequestFilter callback = this.createSecondaryCallback();
      InterceptorRule interceptorRule = new InterceptorRule(selector, nameFilter, registrar, callback);
      return interceptorRule;
   }

   private ClassMatcher2 createSecondarySelector() {
      return new ClassNameExclusionFilter(this);
   }

   private MethodFilter createSecondaryRegistrar() {
      return new ExitCallDescriptor(this);
   }

   private AbstractRequestFilter createSecondaryCallback() {
      return new PublicAnnotatedMethodFilter(this);
   }

   // Undoes the position-dependent XOR on the encoded constant strings.
   private static String decodeString(char[] chars) {
      // Rewrites the given array in place, so callers must not reuse it. The key repeats every
      // five characters; for example, the character at index 6 uses the same key as index 1,
      // because 6 % 5 = 1. XOR with the same key undoes itself, so applying this loop twice
      // restores the input. The result is interned, so equal constants share one String instance.
      int index = 0;

      for(int length = chars.length; index < length; ++index) {
         char[] target = chars;
         int position = index;
         char current = chars[index];
         byte key;
         switch(index % 5) {
         case 0:
            key = 11;
            break;
         case 1:
            key = 122;
            break;
         case 2:
            key = 111;
            break;
         case 3:
            key = 99;
            break;
         default:
            key = 22;
         }

         target[position] = (char)(current ^ key);
      }

      return (new String(chars)).intern();
   }

   // Single-character strings get an extra XOR before decoding.
   private static char[] toXoredChars(String value) {
      char[] chars = value.toCharArray();
      // A one-character array gets this extra XOR here, and decodeString then applies its index-0
      // key to the same character, so that character is XORed twice with different values.
      if (chars.length == 1) {
         chars[0] = (char)(chars[0] ^ 22);
      }

      return chars;
   }

   static {
      // The table is filled completely in a local array and only then assigned to strings. The
      // logger name and the four public name constants are produced by the same decoding call.
      String[] values = new String[30];
      className = decodeString(toXoredChars(""));
      propertyName = decodeString(toXoredChars(""));
      altClassName = decodeString(toXoredChars(""));
      targetClassName = decodeString(toXoredChars(""));
      values[0] = decodeString(toXoredChars(""));
      values[1] = decodeString(toXoredChars(""));
      values[2] = decodeString(toXoredChars(""));
      values[3] = decodeString(toXoredChars(""));
      values[4] = decodeString(toXoredChars(""));
      values[5] = decodeString(toXoredChars(""));
      values[6] = decodeString(toXoredChars(""));
      values[7] = decodeString(toXoredChars(""));
      values[8] = decodeString(toXoredChars(""));
      values[9] = decodeString(toXoredChars(""));
      values[10] = decodeString(toXoredChars(""));
      values[11] = decodeString(toXoredChars(""));
      values[12] = decodeString(toXoredChars(""));
      values[13] = decodeString(toXoredChars(""));
      values[14] = decodeString(toXoredChars(""));
      values[15] = decodeString(toXoredChars(""));
      values[16] = decodeString(toXoredChars(""));
      values[17] = decodeString(toXoredChars(""));
      values[18] = decodeString(toXoredChars(""));
      values[19] = decodeString(toXoredChars(""));
      values[20] = decodeString(toXoredChars(""));
      values[21] = decodeString(toXoredChars(""));
      values[22] = decodeString(toXoredChars(""));
      values[23] = decodeString(toXoredChars(""));
      values[24] = decodeString(toXoredChars(""));
      values[25] = decodeString(toXoredChars(""));
      values[26] = decodeString(toXoredChars(""));
      values[27] = decodeString(toXoredChars(""));
      values[28] = decodeString(toXoredChars(""));
      values[29] = decodeString(toXoredChars(""));
      strings = values;
      minShortValue = (short) -32768;
      logger = Logger.getLogger(decodeString(toXoredChars("")));
      // Every JVM load starts with the flag off; it changes only when a matching property change
      // arrives.
      enabled = false;
   }
}
