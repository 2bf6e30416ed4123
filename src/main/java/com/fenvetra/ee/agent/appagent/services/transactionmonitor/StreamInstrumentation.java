/*
 * Installs bytecode interceptors on a fixed set of stream-related classes once the feature is
 * switched on by the agent config or by a system property. configure sets the enabled flag, and
 * start or init then calls installInterceptors once. That call registers exact class-name rules
 * with the engine's class rule registry and builds interceptor bindings for read, write,
 * stream-class and wrapper methods. Every batch of bindings goes through applyRules, which lazily
 * creates one shared BciTransformer and applies the batch under the instance lock.
 * instrumentInputStream and instrumentOutputStream add stream subclasses later, and two name sets
 * keep any class name from being bound twice.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciTransformer;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassNameMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassNameRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.CompositePattern;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.DefaultInstrumentationAction;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodListMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatcher2;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.NamePattern;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.NamePatternFactory;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.NamePatternGroup;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.TypeDescriptors;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InstrumentationProvider;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.ee.util.SystemProperties;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Lazily created singleton: the private constructor forces every caller through getInstance.
 */
public class StreamInstrumentation
        implements InstrumentationProvider {
    /**
     * Logger whose name, like every other constant here, is assigned in the static initializer at
     * the end of the class.
     */
    private static final Logger LOG;
    /**
     * Class and method names used to build the matchers and method patterns; each is assigned
     * exactly once in the static initializer.
     */
    private static final String instrumentedClassName;
    private static final String inputStreamClassName;
    private static final String outputStreamClassName;
    private static final String readMethodName;
    private static final String writeMethodName;
    private static final String streamWrapperClassName;
    private static final String bufferedStreamClassName;
    /**
     * Key looked up in the config properties map to decide whether the feature is enabled.
     */
    private static final String configMapKey;
    /**
     * System property consulted only when the config map did not already enable the feature.
     */
    private static final String agentConfigKey;
    /**
     * Every name here gets an exact-match ClassNameRule in installInterceptors. It is built after
     * all five names are assigned, and bufferedStreamClassName is used nowhere else.
     */
    private static final String[] targetClassNames;
    /**
     * Package-visible record of every ClassNameRule handed to the engine's registry, kept in a
     * synchronized set because registration can happen on any thread.
     */
    final Set<ClassNameRule> registeredMatchers = Collections.synchronizedSet(new HashSet<ClassNameRule>());
    /**
     * Volatile so the unlocked null check in getInstance sees a fully constructed object published
     * by the synchronized createInstance.
     */
    private static volatile StreamInstrumentation instance;
    /**
     * Names of InputStream classes that already have a binding. This plain HashSet is always
     * accessed while synchronized on the set itself.
     */
    private final Set<String> instrumentedInputStreams = new HashSet<String>();
    /**
     * Same as the input set, for OutputStream classes, with the same locking rule.
     */
    private final Set<String> instrumentedOutputStreams = new HashSet<String>();
    /**
     * Set on every start call. registerMatcher dereferences it, so start must run before
     * installInterceptors.
     */
    private BciEngineContext bciManager;
    /**
     * Becomes true only after installInterceptors returns, so later start calls skip installation.
     * If installInterceptors throws, it stays false and a later start can retry.
     */
    private boolean initialized;
    /**
     * False until configure reads a true value. Once true, the system property is no longer
     * consulted, but a later config value can turn it back to false.
     */
    private boolean enabled;
    /**
     * Created on the first applyRules call and reused by every later batch.
     */
    private BciTransformer bciTransformer;
    /**
     * True only between createTransformer and the first batch, so the first batch resets the
     * transformer and later batches just begin.
     */
    private boolean needsReset;

    /**
     * The fast path takes no lock. Only the first callers fall into the synchronized
     * createInstance, which checks again before constructing.
     */
    public static StreamInstrumentation getInstance() {
        if (instance == null) {
            StreamInstrumentation.createInstance();
        }
        return instance;
    }

    /**
     * Static synchronized, so it locks the class object. The second null check stops two racing
     * callers from creating two instances.
     */
    private static synchronized StreamInstrumentation createInstance() {
        if (instance == null) {
            instance = new StreamInstrumentation();
        }
        return instance;
    }

    private StreamInstrumentation() {
    }

    /**
     * Same as the two-argument form with no config manager.
     */
    public void configure(ConfigData config) {
        this.configure(config, null);
    }

    /**
     * The result comes from the properties map through StringUtil.toBoolean with a default of
     * false. A null map leaves enabled unchanged, and a non-String value under the key would throw
     * ClassCastException at the cast.
     */
    public void configure(ConfigData config, IConfigManager configMgr) {
        Map properties = config.getProperties();
        if (properties != null) {
            String val = (String) properties.get(configMapKey);
            if (val != null) {
                this.enabled = StringUtil.toBoolean(val, false);
            }
            // Fallback: the system property is read only when the map left the feature disabled,
            // so a true map value wins.
            if (!this.enabled) {
                val = SystemProperties.getProperty(agentConfigKey);
                if (val != null) {
                    this.enabled = StringUtil.toBoolean(val, false);
                }
            }
            // While abortFlag is zero, a disabled feature logs at info level and returns before
            // the debug message.
            if (!this.enabled) {
                LOG.info(decodedStrings[17]);
                if (abortFlag == 0) {
                    return;
                }
            }
            if (LOG.isDebugEnabled()) {
                LOG.debug(decodedStrings[16]);
            }
        }
    }

    /**
     * bciMgr is stored even when nothing is installed. Because a disabled call leaves initialized
     * false, a later start after configure enables the feature can still install.
     */
    public void start(BciEngineContext bciMgr, SnapshotContext snprMgr) {
        this.bciManager = bciMgr;
        if (!this.initialized) {
            if (!this.enabled) {
                return;
            }
            // Installation runs before the flag is set, so the flag means installInterceptors
            // returned without throwing.
            this.installInterceptors();
            this.initialized = true;
        }
    }

    /**
     * Same as start with no snapshot context.
     */
    public void init(BciEngineContext bciMgr) {
        this.start(bciMgr, null);
    }

    /**
     * Only ever called from applyRules while holding the instance lock. needsReset makes the first
     * batch call resetAndBegin.
     */
    private void createTransformer() {
        this.bciTransformer = new BciTransformer(LOG, this.bciManager, true);
        this.needsReset = true;
    }

    /**
     * Two phases: register the class-name rules with the engine, then apply all built bindings as
     * one transformer batch.
     */
    public void installInterceptors() {
        int n = abortFlag;
        // While abortFlag is zero, the loop continues after each registration, so all five target
        // names are registered.
        for (String cn : targetClassNames) {
            this.registerMatcher(new ClassNameRule(new StringMatch(StringMatchType.EQUALS, cn)));
            if (n == 0) continue;
            AFastMethodInterceptor.controlFlag = !AFastMethodInterceptor.controlFlag;
            break;
        }
        // Batch order is read rules, write rules, the base input class, the base output class,
        // then the wrapper rules. All of them go through one applyRules call.
        ArrayList<InterceptorBinding> rules = new ArrayList<InterceptorBinding>();
        rules.addAll(this.buildInputRules());
        rules.addAll(this.buildOutputRules());
        // On the first call the base input class name is not yet recorded, so a binding is
        // returned rather than null.
        rules.add(this.buildInputClassRule(inputStreamClassName));
        rules.addAll(this.buildOutputClassRules(outputStreamClassName));
        rules.addAll(this.buildStreamRules());
        this.applyRules(rules);
        if (LOG.isDebugEnabled()) {
            LOG.debug(decodedStrings[9]);
        }
    }

    /**
     * Builds two bindings to ReadInterceptor over one method-pattern group on
     * instrumentedClassName. One is an InterceptorRule that combines a method matcher on the
     * internal name, an exact class-name matcher and the shared action. The other is a
     * MethodListMatchRule over the same pattern group.
     */
    private Collection<InterceptorBinding> buildInputRules() {
        ArrayList<InterceptorBinding> bindings = new ArrayList<InterceptorBinding>(2);
        NamePatternGroup methodPatterns = new NamePatternGroup(new NamePattern(decodedStrings[5], TypeDescriptors.of(readMethodName), new String[0]));
        // replace('.', '/') turns the binary class name into the JVM internal form the method
        // matcher expects, for example a.b.C becomes a/b/C.
        InterceptorRule irule = new InterceptorRule(new MethodMatcher2(instrumentedClassName.replace('.', '/')), new ClassNameMatcher(new StringMatch(StringMatchType.EQUALS, instrumentedClassName)), sharedTypeMatcher, methodPatterns);
        bindings.add(new InterceptorBinding(irule, ReadInterceptor.class));
        MethodListMatchRule rule = new MethodListMatchRule(instrumentedClassName, methodPatterns);
        bindings.add(new InterceptorBinding(rule, ReadInterceptor.class));
        if (LOG.isTraceEnabled()) {
            LOG.trace(decodedStrings[4]);
        }
        return bindings;
    }

    /**
     * Mirrors buildInputRules with the write descriptor, binding both rule forms to CallTarget.
     */
    private Collection<InterceptorBinding> buildOutputRules() {
        ArrayList<InterceptorBinding> bindings = new ArrayList<InterceptorBinding>(2);
        NamePatternGroup methodPatterns = new NamePatternGroup(new NamePattern(decodedStrings[19], TypeDescriptors.of(writeMethodName), new String[0]));
        InterceptorRule irule = new InterceptorRule(new MethodMatcher2(instrumentedClassName.replace('.', '/')), new ClassNameMatcher(new StringMatch(StringMatchType.EQUALS, instrumentedClassName)), sharedTypeMatcher, methodPatterns);
        bindings.add(new InterceptorBinding(irule, CallTarget.class));
        MethodListMatchRule rule = new MethodListMatchRule(instrumentedClassName, methodPatterns);
        bindings.add(new InterceptorBinding(rule, CallTarget.class));
        if (LOG.isTraceEnabled()) {
            LOG.trace(decodedStrings[18]);
        }
        return bindings;
    }

    /**
     * Returns a binding to InputStreamInterceptor only for a name not yet recorded, otherwise
     * null. The trace message is logged either way.
     */
    private InterceptorBinding buildInputClassRule(String className) {
        InterceptorBinding binding = null;
        boolean add = false;
        Set<String> set = this.instrumentedInputStreams;
        // The check and the add share one synchronized block, so when two threads race on the same
        // name only one sees add set to true. The name is recorded before the patterns are built.
        synchronized (set) {
            if (!this.instrumentedInputStreams.contains(className)) {
                this.instrumentedInputStreams.add(className);
                add = true;
            }
        }
        if (add) {
            // The three patterns share their first two rule arguments and differ only in the
            // argument list, with three, one and four entries. The nested CompositePattern
            // combines all three so any of them selects a method.
            NamePattern pb1 = NamePatternFactory.create(new InstrumentationRule(decodedStrings[0], decodedStrings[3], new String[]{decodedStrings[2], decodedStrings[3], decodedStrings[3]}));
            NamePattern pb2 = NamePatternFactory.create(new InstrumentationRule(decodedStrings[0], decodedStrings[3], new String[]{decodedStrings[2]}));
            NamePattern pb3 = NamePatternFactory.create(new InstrumentationRule(decodedStrings[0], decodedStrings[3], new String[]{decodedStrings[2], decodedStrings[3], decodedStrings[3], decodedStrings[3]}));
            CompositePattern methodPatterns = new CompositePattern(new NamePatternGroup(pb1), new CompositePattern(new NamePatternGroup(pb2), new NamePatternGroup(pb3)));
            InterceptorRule rule = new InterceptorRule(new MethodMatcher2(className.replace('.', '/')), new ClassNameMatcher(new StringMatch(StringMatchType.EQUALS, className)), sharedTypeMatcher, methodPatterns);
            binding = new InterceptorBinding(rule, InputStreamInterceptor.class);
        }
        if (LOG.isTraceEnabled()) {
            LOG.trace(decodedStrings[1]);
        }
        return binding;
    }

    /**
     * Like buildInputClassRule, but it never returns null: an already recorded name yields an
     * empty list. A new name yields two bindings.
     */
    private Collection<InterceptorBinding> buildOutputClassRules(String className) {
        ArrayList<InterceptorBinding> bindings = new ArrayList<InterceptorBinding>(2);
        boolean add = false;
        Set<String> set = this.instrumentedOutputStreams;
        synchronized (set) {
            if (!this.instrumentedOutputStreams.contains(className)) {
                this.instrumentedOutputStreams.add(className);
                add = true;
            }
        }
        if (add) {
            // The three-entry argument form binds to ObservationAggregator and the one-entry form
            // binds to AbstractMethodInterceptor. Each has its own pattern group and rule.
            NamePattern pb1 = NamePatternFactory.create(new InstrumentationRule(decodedStrings[6], decodedStrings[8], new String[]{decodedStrings[2], decodedStrings[3], decodedStrings[3]}));
            NamePatternGroup methodPatterns1 = new NamePatternGroup(pb1);
            InterceptorRule rule1 = new InterceptorRule(new MethodMatcher2(className.replace('.', '/')), new ClassNameMatcher(new StringMatch(StringMatchType.EQUALS, className)), sharedTypeMatcher, methodPatterns1);
            bindings.add(new InterceptorBinding(rule1, ObservationAggregator.class));
            NamePattern pb2 = NamePatternFactory.create(new InstrumentationRule(decodedStrings[6], decodedStrings[8], new String[]{decodedStrings[2]}));
            NamePatternGroup methodPatterns2 = new NamePatternGroup(pb2);
            InterceptorRule rule2 = new InterceptorRule(new MethodMatcher2(className.replace('.', '/')), new ClassNameMatcher(new StringMatch(StringMatchType.EQUALS, className)), sharedTypeMatcher, methodPatterns2);
            bindings.add(new InterceptorBinding(rule2, AbstractMethodInterceptor.class));
        }
        if (LOG.isTraceEnabled()) {
            LOG.trace(decodedStrings[7]);
        }
        return bindings;
    }

    /**
     * Builds eight bindings on streamWrapperClassName: four pattern sets, each bound once as an
     * InterceptorRule and once as a MethodListMatchRule.
     */
    private Collection<InterceptorBinding> buildStreamRules() {
        // Capacity eight matches the eight adds below.
        ArrayList<InterceptorBinding> bindings = new ArrayList<InterceptorBinding>(8);
        // Shares its first rule argument with the input-class patterns and binds to
        // InputStreamInterceptor.
        NamePattern matchNoMethod = NamePatternFactory.create(new InstrumentationRule(decodedStrings[0], decodedStrings[3], new String[]{decodedStrings[14]}));
        NamePatternGroup methodPatterns = new NamePatternGroup(matchNoMethod);
        InterceptorRule irule = new InterceptorRule(new MethodMatcher2(streamWrapperClassName.replace('.', '/')), new ClassNameMatcher(new StringMatch(StringMatchType.EQUALS, streamWrapperClassName)), sharedTypeMatcher, methodPatterns);
        bindings.add(new InterceptorBinding(irule, InputStreamInterceptor.class));
        MethodListMatchRule rule = new MethodListMatchRule(streamWrapperClassName, methodPatterns);
        bindings.add(new InterceptorBinding(rule, InputStreamInterceptor.class));
        // These two differ only in the argument list, one entry versus three, and the
        // CompositePattern accepts either. The pair binds to CustomReceiverInterceptor.
        NamePattern pb1 = NamePatternFactory.create(new InstrumentationRule(decodedStrings[0], decodedStrings[13], new String[]{decodedStrings[15]}));
        NamePattern pb2 = NamePatternFactory.create(new InstrumentationRule(decodedStrings[0], decodedStrings[13], new String[]{decodedStrings[15], decodedStrings[3], decodedStrings[3]}));
        CompositePattern methodPatterns1 = new CompositePattern(new NamePatternGroup(pb1), new NamePatternGroup(pb2));
        InterceptorRule rule1 = new InterceptorRule(new MethodMatcher2(streamWrapperClassName.replace('.', '/')), new ClassNameMatcher(new StringMatch(StringMatchType.EQUALS, streamWrapperClassName)), sharedTypeMatcher, methodPatterns1);
        bindings.add(new InterceptorBinding(rule1, CustomReceiverInterceptor.class));
        MethodListMatchRule rule2 = new MethodListMatchRule(streamWrapperClassName, methodPatterns1);
        bindings.add(new InterceptorBinding(rule2, CustomReceiverInterceptor.class));
        // Uses the same first rule argument as the output-class patterns and binds to
        // StreamWrapperInterceptor.
        NamePattern pb4 = NamePatternFactory.create(new InstrumentationRule(decodedStrings[6], decodedStrings[3], new String[]{decodedStrings[14]}));
        NamePatternGroup methodPatterns2 = new NamePatternGroup(pb4);
        InterceptorRule rule3 = new InterceptorRule(new MethodMatcher2(streamWrapperClassName.replace('.', '/')), new ClassNameMatcher(new StringMatch(StringMatchType.EQUALS, streamWrapperClassName)), sharedTypeMatcher, methodPatterns2);
        bindings.add(new InterceptorBinding(rule3, StreamWrapperInterceptor.class));
        MethodListMatchRule rule4 = new MethodListMatchRule(streamWrapperClassName, methodPatterns2);
        bindings.add(new InterceptorBinding(rule4, StreamWrapperInterceptor.class));
        // Output-side counterpart of the one-or-three-entry pair above, bound to
        // AbstractExitCallMonitor.
        NamePattern pb7 = NamePatternFactory.create(new InstrumentationRule(decodedStrings[6], decodedStrings[13], new String[]{decodedStrings[15]}));
        NamePattern pb8 = NamePatternFactory.create(new InstrumentationRule(decodedStrings[6], decodedStrings[13], new String[]{decodedStrings[15], decodedStrings[3], decodedStrings[3]}));
        CompositePattern methodPatterns3 = new CompositePattern(new NamePatternGroup(pb7), new NamePatternGroup(pb8));
        InterceptorRule rule5 = new InterceptorRule(new MethodMatcher2(streamWrapperClassName.replace('.', '/')), new ClassNameMatcher(new StringMatch(StringMatchType.EQUALS, streamWrapperClassName)), sharedTypeMatcher, methodPatterns3);
        bindings.add(new InterceptorBinding(rule5, AbstractExitCallMonitor.class));
        MethodListMatchRule rule6 = new MethodListMatchRule(streamWrapperClassName, methodPatterns3);
        bindings.add(new InterceptorBinding(rule6, AbstractExitCallMonitor.class));
        if (LOG.isTraceEnabled()) {
            LOG.trace(decodedStrings[12]);
        }
        return bindings;
    }

    /**
     * Returns true when the whole batch was applied. On InstrumentationException it logs the
     * failure and returns false; any other exception propagates.
     */
    private boolean applyRules(Collection<InterceptorBinding> bindingCollection) {
        boolean retVal;
        int n = abortFlag;
        retVal = false;
        try {
            // Locking on this serializes the batches from installInterceptors and from both
            // instrument methods, so their add and apply calls never interleave in the shared
            // transformer.
            synchronized (this) {
                if (this.bciTransformer == null) {
                    this.createTransformer();
                }
                // The first batch after creation resets the transformer, and every later batch
                // only calls begin.
                if (this.needsReset) {
                    this.bciTransformer.resetAndBegin();
                    if (n != 0) {
                        this.bciTransformer.begin();
                    }
                } else {
                    this.bciTransformer.begin();
                }
                // While abortFlag is zero, every binding in the collection is added.
                for (InterceptorBinding binding : bindingCollection) {
                    this.bciTransformer.add(binding);
                    if (n == 0) continue;
                    break;
                }
                // needsReset is cleared before apply, so even if apply throws, the next batch
                // calls begin rather than resetAndBegin.
                this.needsReset = false;
                this.bciTransformer.apply();
                retVal = true;
            }
        } catch (InstrumentationException Ex) {
            // The log message is the simple class name followed by a fixed suffix.
            Ex.log(LOG, String.valueOf(this.getClass().getSimpleName()) + decodedStrings[11]);
        }
        if (LOG.isTraceEnabled()) {
            LOG.trace(decodedStrings[10]);
        }
        return retVal;
    }

    /**
     * Registers with the engine first, then records locally. It needs bciManager set by start.
     */
    private void registerMatcher(ClassNameRule cnrule) {
        this.bciManager.getClassRuleRegistry().register(cnrule);
        this.registeredMatchers.add(cnrule);
    }

    /**
     * The base input class is skipped because installInterceptors already binds it. This first
     * check only avoids building an empty batch, because buildInputClassRule does the real
     * check-and-add.
     */
    void instrumentInputStream(Class<? extends InputStream> cls) {
        if (!cls.getName().equals(inputStreamClassName)) {
            boolean needsInstrumentation = false;
            Set<String> set = this.instrumentedInputStreams;
            synchronized (set) {
                if (!this.instrumentedInputStreams.contains(cls.getName())) {
                    needsInstrumentation = true;
                }
            }
            if (needsInstrumentation) {
                ArrayList<InterceptorBinding> bindings = new ArrayList<InterceptorBinding>(1);
                InterceptorBinding binding = this.buildInputClassRule(cls.getName());
                // A thread that lost the race between the two checks gets null here and applies
                // nothing.
                if (binding != null) {
                    bindings.add(binding);
                    this.applyRules(bindings);
                }
            }
        }
    }

    /**
     * Output counterpart of instrumentInputStream, skipping the base output class.
     */
    void instrumentOutputStream(Class<? extends OutputStream> cls) {
        if (!cls.getName().equals(outputStreamClassName)) {
            boolean needsInstrumentation = false;
            Set<String> set = this.instrumentedOutputStreams;
            synchronized (set) {
                if (!this.instrumentedOutputStreams.contains(cls.getName())) {
                    needsInstrumentation = true;
                }
            }
            if (needsInstrumentation) {
                ArrayList<InterceptorBinding> bindings = new ArrayList<InterceptorBinding>(1);
                // If another thread recorded the name after the check above, this is an empty list
                // and applyRules runs with an empty batch.
                Collection<InterceptorBinding> rules = this.buildOutputClassRules(cls.getName());
                if (rules != null) {
                    bindings.addAll(rules);
                    this.applyRules(bindings);
                }
            }
        }
    }

    /**
     * A single DefaultInstrumentationAction instance is passed to every InterceptorRule built in
     * this class.
     */
    private static final DefaultInstrumentationAction sharedTypeMatcher;
    /**
     * Public and zero by default. configure, installInterceptors and applyRules all branch on it,
     * and the paths described in their comments are the ones taken while it is zero.
     */
    public static int abortFlag;
    /**
     * Twenty entries read by fixed index, serving as log messages and as arguments to method
     * patterns. The field is assigned only after every slot is filled.
     */
    private static final String[] decodedStrings;

    // First step of the string decoding: single characters get an extra XOR.
    private static char[] xorChars(String string) {
        // toCharArray returns a fresh array, so the in-place XOR never touches the input string.
        // Empty and longer strings pass through unchanged.
        char[] cArray = string.toCharArray();
        if (cArray.length == 1) {
            cArray[0] = (char)(cArray[0] ^ 82);
        }
        return cArray;
    }

    // Second step of the string decoding: XOR with a repeating five-character key.
    private static String decodeString(char[] cArray) {
        // Works in place. The key character is chosen by position modulo five, so index 7 gives 7
        // % 5 = 2 and uses the third key character.
        for (int i = 0; i < cArray.length; ++i) {
            char c = cArray[i];
            int c2 = i % 5;
            // This initial value is overwritten by every case of the switch.
            char c4 = '\'';
            switch (c2) {
                case 0: {
                    c4 = '\'';
                    break;
                }
                case 1: {
                    c4 = '\u0076';
                    break;
                }
                case 2: {
                    c4 = '\u0019';
                    break;
                }
                case 3: {
                    c4 = 'K';
                    break;
                }
                default: {
                    c4 = 'R';
                }
            }
            cArray[i] = (char)(c ^ c4);
        }
        // Interning makes equal results share one String instance.
        return new String(cArray).intern();
    }

    static {
        // The names must be assigned before targetClassNames, which copies their current values
        // into the array.
        inputStreamClassName = StreamInstrumentation.decodeString(StreamInstrumentation.xorChars(""));
        instrumentedClassName = StreamInstrumentation.decodeString(StreamInstrumentation.xorChars(""));
        configMapKey = StreamInstrumentation.decodeString(StreamInstrumentation.xorChars(""));
        outputStreamClassName = StreamInstrumentation.decodeString(StreamInstrumentation.xorChars(""));
        bufferedStreamClassName = StreamInstrumentation.decodeString(StreamInstrumentation.xorChars(""));
        agentConfigKey = StreamInstrumentation.decodeString(StreamInstrumentation.xorChars(""));
        writeMethodName = StreamInstrumentation.decodeString(StreamInstrumentation.xorChars(""));
        readMethodName = StreamInstrumentation.decodeString(StreamInstrumentation.xorChars(""));
        streamWrapperClassName = StreamInstrumentation.decodeString(StreamInstrumentation.xorChars(""));
        LOG = Logger.getLogger(StreamInstrumentation.decodeString(StreamInstrumentation.xorChars("")));
        // Relies on all five names above already being assigned. Otherwise the array would hold
        // nulls.
        targetClassNames = new String[]{instrumentedClassName, inputStreamClassName, outputStreamClassName, streamWrapperClassName, bufferedStreamClassName};
        sharedTypeMatcher = new DefaultInstrumentationAction();
        // One instance each of seven interceptor classes named in the bindings is bound at class
        // load, before any StreamInstrumentation instance exists.
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new ReadInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new CallTarget());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new InputStreamInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new ObservationAggregator());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new CustomReceiverInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new StreamWrapperInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new AbstractExitCallMonitor());
        // The size of twenty matches the highest index used, nineteen.
        String[] stringArray = new String[20];
        stringArray[0] = StreamInstrumentation.decodeString(StreamInstrumentation.xorChars(""));
        stringArray[1] = StreamInstrumentation.decodeString(StreamInstrumentation.xorChars(""));
        stringArray[2] = StreamInstrumentation.decodeString(StreamInstrumentation.xorChars(""));
        stringArray[3] = StreamInstrumentation.decodeString(StreamInstrumentation.xorChars(""));
        stringArray[4] = StreamInstrumentation.decodeString(StreamInstrumentation.xorChars(""));
        stringArray[5] = StreamInstrumentation.decodeString(StreamInstrumentation.xorChars(""));
        stringArray[6] = StreamInstrumentation.decodeString(StreamInstrumentation.xorChars(""));
        stringArray[7] = StreamInstrumentation.decodeString(StreamInstrumentation.xorChars(""));
        stringArray[8] = StreamInstrumentation.decodeString(StreamInstrumentation.xorChars(""));
        stringArray[9] = StreamInstrumentation.decodeString(StreamInstrumentation.xorChars(""));
        stringArray[10] = StreamInstrumentation.decodeString(StreamInstrumentation.xorChars(""));
        stringArray[11] = StreamInstrumentation.decodeString(StreamInstrumentation.xorChars(""));
        stringArray[12] = StreamInstrumentation.decodeString(StreamInstrumentation.xorChars(""));
        stringArray[13] = StreamInstrumentation.decodeString(StreamInstrumentation.xorChars(""));
        stringArray[14] = StreamInstrumentation.decodeString(StreamInstrumentation.xorChars(""));
        stringArray[15] = StreamInstrumentation.decodeString(StreamInstrumentation.xorChars(""));
        stringArray[16] = StreamInstrumentation.decodeString(StreamInstrumentation.xorChars(""));
        stringArray[17] = StreamInstrumentation.decodeString(StreamInstrumentation.xorChars(""));
        stringArray[18] = StreamInstrumentation.decodeString(StreamInstrumentation.xorChars(""));
        stringArray[19] = StreamInstrumentation.decodeString(StreamInstrumentation.xorChars(""));
        // Published last, so code reading decodedStrings never sees a partly filled array.
        decodedStrings = stringArray;
    }
}
