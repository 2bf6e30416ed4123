/*
 * Keeps the bytecode instrumentation bindings for transaction match points in step with the
 * monitoring state. The constructor registers the start and end interceptor classes, listens for
 * configuration under one key and observes the transaction monitor service. refresh, update and
 * addRegisteredNames all lead into the synchronized apply, which resets the
 * InstrumentationSession, adds the bindings again when monitoring, an enabled endpoint config or
 * isPending calls for it, and commits. Class names passed to addRegisteredNames build up in a set,
 * and each one gets its own start-interceptor binding on every rebuild. The
 * TransactionOptions.fastMode flag changes several of these steps.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassNameMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.PojoMethodMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.PojoClassRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractMonitorComponent;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractTransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ConfigListener;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.ServletHeaderInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.ServletTransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

public class MatchPointInstrumenter extends AbstractMonitorComponent implements ConfigListener, Observer
{
    private static final Logger logger;

    public static final String startPointName;

    public static final String endPointName;

    /**
     * Shared by registerInterceptors; startPoint and endPoint differ only in their rule name and
     * use the same second argument and rule option.
     */
    public static final InstrumentationRule startPoint;

    public static final InstrumentationRule endPoint;

    public static final String interceptorName;

    public static final String defaultName;

    public static final String alternateName;

    public static final String matchClassName;

    public static final String pojoClassName;

    public static final String matchPointName;

    public static final String methodName;

    public static final String pojoMethodName;

    public static final String attributeNameOne;

    public static final String attributeNameTwo;

    /**
     * Carries the two attributes added in the static initializer and is shared by the class,
     * method and registered-name bindings.
     */
    public static final InstrumentationRule matchPoint;

    private BciEngineContext bciContext;

    private final AbstractTransactionMonitorService transactionState;

    /**
     * State most recently applied; apply compares against it to decide whether a rebuild is
     * needed.
     */
    private boolean active;

    /**
     * Becomes true only after a rebuild gets past binding setup without an
     * InstrumentationException, so a failed first attempt calls initialize again on the next try.
     */
    private boolean initialized;

    private final InstrumentationSession instrumenter;

    /**
     * Read and changed only inside the synchronized apply and addRegisteredNames; no shown method
     * removes names.
     */
    private final Set<String> registeredNames;

    /**
     * Volatile because the setters and getters run without the lock that apply holds.
     */
    private volatile TransactionMatchPointConfig matchPointConfig;

    private volatile ServiceEndpointConfig serviceEndpoints;

    private static final String[] strings;

    static {
        // The rules at the end are built from the names and strings assigned above them, so these
        // assignments must come first.
        final String[] ss = new String[7];
        interceptorName = decodeChars(decodeString(""));
        matchClassName = decodeChars(decodeString(""));
        pojoClassName = decodeChars(decodeString(""));
        defaultName = decodeChars(decodeString(""));
        endPointName = decodeChars(decodeString(""));
        alternateName = decodeChars(decodeString(""));
        matchPointName = decodeChars(decodeString(""));
        pojoMethodName = decodeChars(decodeString(""));
        attributeNameTwo = decodeChars(decodeString(""));
        methodName = decodeChars(decodeString(""));
        attributeNameOne = decodeChars(decodeString(""));
        startPointName = decodeChars(decodeString(""));
        ss[0] = decodeChars(decodeString(""));
        ss[1] = decodeChars(decodeString(""));
        ss[2] = decodeChars(decodeString(""));
        ss[3] = decodeChars(decodeString(""));
        ss[4] = decodeChars(decodeString(""));
        ss[5] = decodeChars(decodeString(""));
        ss[6] = decodeChars(decodeString(""));
        strings = ss;
        logger = Logger.getLogger(decodeChars(decodeString("")));
        startPoint = new InstrumentationRule(startPointName, strings[6], ServletTransactionMonitor.defaultRuleOption);
        endPoint = new InstrumentationRule(endPointName, strings[6], ServletTransactionMonitor.defaultRuleOption);
        matchPoint = new InstrumentationRule(matchPointName, strings[5]);
        MatchPointInstrumenter.matchPoint.addAttribute(attributeNameOne);
        MatchPointInstrumenter.matchPoint.addAttribute(attributeNameTwo);
    }

    public MatchPointInstrumenter(final BciEngineContext bciEngineContext, final AbstractTransactionMonitorService transactionState) {
        super();
        // Each instance built in fastMode flips the shared static toggled flag, so building two
        // instances returns the flag to its earlier value.
        final boolean fastMode = TransactionOptions.fastMode;
        this.bciContext = bciEngineContext;
        InterceptorClassRegistryBoot.bindClass(MatchPointStartInterceptor.class.getName(), MatchPointStartInterceptor.class);
        InterceptorClassRegistryBoot.bindClass(MatchPointEndInterceptor.class.getName(), MatchPointEndInterceptor.class);
        // The config key in strings[4] is also the only key addRegisteredNames accepts and the key
        // set on the start-interceptor bindings.
        this.bciContext.getConfigListenerRegistry().addListener(strings[4], this);
        this.transactionState = transactionState;
        this.instrumenter = new InstrumentationSession(MatchPointInstrumenter.logger, this.bciContext);
        this.registeredNames = new HashSet<String>();
        // From here on, notifications from the service arrive through update.
        transactionState.addObserver(this);
        if (fastMode) {
            AFastMethodInterceptor.toggled = !AFastMethodInterceptor.toggled;
        }
    }

    /**
     * No setup is needed here; the constructor does it, and the state is applied through refresh
     * and update.
     */
    @Override
    public void init(final ConfigData configData, final IConfigManager configManager) {
    }

    /**
     * The configs passed here are not stored; this class gets them only through its setters.
     */
    @Override
    public void start(final BciEngineContext bciEngineContext, final SnapshotContext snapshotContext, final TransactionMatchPointConfig transactionMatchPointConfig, final ServiceEndpointConfig serviceEndpointConfig) {
    }

    /**
     * Passes false for the force flag, so an unchanged state with no endpoint or pending work
     * leads to no rebuild.
     */
    @Override
    public void refresh() {
        this.apply(this.transactionState.isEnabled(), false);
    }

    /**
     * The second parameter forces a rebuild while monitoring stays on. For example, active true
     * with this.active true returns at once when it is false and no endpoint or pending work
     * exists, but rebuilds when it is true.
     */
    private synchronized void apply(final boolean active, final boolean b) {
        final boolean fastMode = TransactionOptions.fastMode;
        // When the state is off and stays off, the force flag cannot prevent this return; only
        // endpoint or pending work can.
        if (active == this.active && (!active || !b) && !this.isEndpointActive() && !this.isPending()) {
            return;
        }
        this.active = active;
        // Turning off with no bindings left and nothing else needing them has nothing to remove,
        // so the session is not touched.
        if (!active && this.instrumenter.getBindings().size() <= 0 && !this.isEndpointActive() && !this.isPending()) {
            return;
        }
        try {
            // The first successful pass initializes the session, and later passes reset it so the
            // bindings below replace the old ones rather than add to them.
            if (!this.initialized) {
                this.instrumenter.initialize();
                if (fastMode) {
                    this.instrumenter.reset();
                }
            }
            else {
                this.instrumenter.reset();
            }
            // Instrumentation stays installed while any of the three sources needs it, even when
            // transaction monitoring itself is off.
            if (active || this.isEndpointActive() || this.isPending()) {
                MatchPointInstrumenter.logger.info(MatchPointInstrumenter.strings[2]);
                // Class and method match rules both bind the start interceptor, and the POJO
                // method rule binds the end interceptor.
                final ClassMatchRule classMatchRule = new ClassMatchRule(MatchPointInstrumenter.matchClassName, MatchPointInstrumenter.matchPoint);
                final InterceptorBinding interceptorBinding = new InterceptorBinding(classMatchRule, MatchPointStartInterceptor.class);
                interceptorBinding.setConfigKey(MatchPointInstrumenter.strings[4]);
                this.instrumenter.addBinding(interceptorBinding);
                final MethodMatchRule methodMatchRule = new MethodMatchRule(MatchPointInstrumenter.methodName, MatchPointInstrumenter.matchPoint);
                final InterceptorBinding interceptorBinding2 = new InterceptorBinding(methodMatchRule, MatchPointStartInterceptor.class);
                interceptorBinding2.setConfigKey(MatchPointInstrumenter.strings[4]);
                this.instrumenter.addBinding(interceptorBinding2);
                final PojoClassRule pojoClassRule = new PojoClassRule(MatchPointInstrumenter.pojoClassName);
                final PojoMethodMatchRule pojoMethodMatchRule = new PojoMethodMatchRule(MatchPointInstrumenter.pojoMethodName, pojoClassRule);
                final InterceptorBinding interceptorBinding3 = new InterceptorBinding(pojoMethodMatchRule, MatchPointEndInterceptor.class);
                this.instrumenter.addBinding(interceptorBinding3);
                // Adds the servlet header bindings in the same session so they are committed
                // together with the match-point bindings.
                this.registerInterceptors(this.instrumenter);
                // Each registered class name gets its own class-name rule with the start
                // interceptor.
                for (final String s : this.registeredNames) {
                    MatchPointInstrumenter.logger.info(MatchPointInstrumenter.strings[3] + s);
                    final ClassNameMatchRule classNameMatchRule = new ClassNameMatchRule(s, MatchPointInstrumenter.matchPoint);
                    final InterceptorBinding interceptorBinding4 = new InterceptorBinding(classNameMatchRule, MatchPointStartInterceptor.class);
                    this.instrumenter.addBinding(interceptorBinding4);
                    // In fastMode only the first name from the set is bound, and the set's
                    // iteration order is not defined.
                    if (fastMode) {
                        break;
                    }
                }
                // In fastMode every binding added above is cleared before commit, so the commit
                // installs none of them.
                if (fastMode) {
                    this.instrumenter.getBindings().clear();
                    MatchPointInstrumenter.logger.info(MatchPointInstrumenter.strings[0]);
                }
            }
            else {
                this.instrumenter.getBindings().clear();
                MatchPointInstrumenter.logger.info(MatchPointInstrumenter.strings[0]);
            }
            // Commit runs last, so every binding change made above takes effect in one step.
            this.initialized = true;
            this.instrumenter.commit();
        }
        catch (InstrumentationException ex3) {
            // Failures are logged with the class's simple name and are not rethrown.
            ex3.log(MatchPointInstrumenter.logger, this.getClass().getSimpleName() + MatchPointInstrumenter.strings[1]);
        }
    }

    /**
     * Binds the start and end rule list to the servlet header interceptor twice, once through a
     * class match rule and once through a class-name rule on the same name.
     */
    private void registerInterceptors(final InstrumentationSession instrumentationSession) {
        final ArrayList<InstrumentationRule> list = new ArrayList<InstrumentationRule>(2);
        list.add(MatchPointInstrumenter.startPoint);
        list.add(MatchPointInstrumenter.endPoint);
        final ClassMatchRule classMatchRule = new ClassMatchRule(MatchPointInstrumenter.interceptorName, list);
        instrumentationSession.addBinding(new InterceptorBinding(classMatchRule, ServletHeaderInterceptor.class));
        final ClassNameMatchRule classNameMatchRule = new ClassNameMatchRule(MatchPointInstrumenter.interceptorName, list);
        instrumentationSession.addBinding(new InterceptorBinding(classNameMatchRule, ServletHeaderInterceptor.class));
    }

    /**
     * The key must be non-null because equals is called on it; names under any other key, null
     * sets and empty sets are ignored.
     */
    public synchronized void addRegisteredNames(final String s, final Set<String> c) {
        if (!s.equals(MatchPointInstrumenter.strings[4]) || c == null) {
            return;
        }
        // Calls apply with the force flag so newly added names are bound even when the active
        // state has not changed.
        if (c.size() > 0) {
            this.registeredNames.addAll(c);
            this.apply(this.active, true);
        }
    }

    /**
     * The notification argument must be the monitor service itself, because it is cast to read
     * isEnabled.
     */
    @Override
    public void update(final Observable observable, final Object o) {
        try {
            this.apply(((AbstractTransactionMonitorService)o).isEnabled(), false);
        }
        catch (Throwable t) {
            // Anything thrown, including a failed cast, is logged and not passed back to the
            // observable's notification loop.
            MatchPointInstrumenter.logger.error(t.toString(), t);
        }
    }

    public TransactionMatchPointConfig getMatchPointConfig() {
        return this.matchPointConfig;
    }

    public void setMatchPointConfig(final TransactionMatchPointConfig matchPointConfig) {
        this.matchPointConfig = matchPointConfig;
    }

    public ServiceEndpointConfig getServiceEndpoints() {
        return this.serviceEndpoints;
    }

    public void setServiceEndpoints(final ServiceEndpointConfig serviceEndpoints) {
        this.serviceEndpoints = serviceEndpoints;
    }

    /**
     * A null endpoint config counts as disabled.
     */
    public boolean isEndpointActive() {
        return null != this.serviceEndpoints && this.serviceEndpoints.isEnabled();
    }

    // First stage of the constant decoding: single-character strings get an extra XOR.
    private static char[] decodeString(final String s) {
        final char[] charArray = s.toCharArray();
        // Only one-character strings get this extra key; other lengths pass through unchanged.
        if (charArray.length == 1) {
            charArray[0] ^= 0x3b;
        }
        return charArray;
    }

    // Second stage: XOR every character with a five-value rotating key.
    private static String decodeChars(final char[] array) {
        final int length = array.length;
        for (int i = 0; i < length; ++i) {
            final int key;
            // Keys repeat every five characters: index 0 uses 11, index 4 uses 59 and index 5 uses
            // 11 again.
            switch (i % 5) {
                case 0:
                    key = 11;
                    break;
                case 1:
                    key = 100;
                    break;
                case 2:
                    key = 21;
                    break;
                case 3:
                    key = 125;
                    break;
                default:
                    key = 59;
                    break;
            }
            array[i] ^= key;
        }
        return new String(array).intern();
    }
}
