/*
 * Wires JMS monitoring into the bytecode instrumentation engine. On start it registers a fixed set
 * of producer, consumer and related interceptor bindings, then adds producer bindings for class
 * names listed in one configuration property. At runtime it handles two kinds of change. A change
 * event for one of two keys adds producer or consumer bindings and reinstruments each named class
 * at once, while a config change stores the new value and reruns destination registration.
 * initialize must run before start or servicePropertyChanged, because both reach the properties
 * map it stores. A shared control flag in DestinationResolver makes every destination loop stop
 * after its first entry when it is nonzero; start raises that flag while the interceptor toggle is
 * set.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MatchPointOptions;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatchRule;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractMonitorComponent;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ConfigListener;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Interceptor service for JMS calls.
 */
public class JmsInterceptorService extends AbstractMonitorComponent implements TransactionConfigurable, ServicePropertyListener, ConfigListener
{
    /**
     * Target class names for the producer, consumer and listener rules, each set once in the
     * static block below.
     */
    public static final String producerClassName;

    public static final String consumerClassName;

    public static final String listenerClassName;

    /**
     * Twenty-two label strings addressed by fixed index throughout the class, so changing an
     * assignment in the static block changes which key or message each use site sees.
     */
    private static final String[] LABELS;

    private static final Logger LOG;

    static
    {
        // Each constant passes through toKeyedChars and then decode. LABELS is assigned only after
        // all 22 slots are filled, so every slot is set before any method can read it.
        String[] labels = new String[22];
        producerClassName = decode(toKeyedChars(""));
        listenerClassName = decode(toKeyedChars(""));
        consumerClassName = decode(toKeyedChars(""));
        labels[0] = decode(toKeyedChars(""));
        labels[1] = decode(toKeyedChars(""));
        labels[2] = decode(toKeyedChars(""));
        labels[3] = decode(toKeyedChars(""));
        labels[4] = decode(toKeyedChars(""));
        labels[5] = decode(toKeyedChars(""));
        labels[6] = decode(toKeyedChars(""));
        labels[7] = decode(toKeyedChars(""));
        labels[8] = decode(toKeyedChars(""));
        labels[9] = decode(toKeyedChars(""));
        labels[10] = decode(toKeyedChars(""));
        labels[11] = decode(toKeyedChars(""));
        labels[12] = decode(toKeyedChars(""));
        labels[13] = decode(toKeyedChars(""));
        labels[14] = decode(toKeyedChars(""));
        labels[15] = decode(toKeyedChars(""));
        labels[16] = decode(toKeyedChars(""));
        labels[17] = decode(toKeyedChars(""));
        labels[18] = decode(toKeyedChars(""));
        labels[19] = decode(toKeyedChars(""));
        labels[20] = decode(toKeyedChars(""));
        labels[21] = decode(toKeyedChars(""));
        LABELS = labels;
        LOG = Logger.getLogger(decode(toKeyedChars("")));
    }

    /**
     * Set in initialize and updated in place by servicePropertyChanged. It stays null until
     * initialize runs.
     */
    private Map<String, String> properties;

    private BciEngineContext instrumentationService;

    /**
     * Replaced on every start call. registerDestinations groups its producer bindings in this
     * session between begin and commit.
     */
    private InstrumentationSession bciSession;

    private final JmsTransactionMonitorService2 agentSettings;

    private TransactionMatchPointConfig matchPointConfig;

    /**
     * Creates the interceptor service.
     *
     * @param service the configuration settings
     */
    public JmsInterceptorService(JmsTransactionMonitorService2 service)
    {
        this.agentSettings = service;
    }

    /**
     * {@inheritDoc}
     */
    public void initialize(ConfigData configData, IConfigManager configManager)
    {
        this.properties = configData.getProperties();
        // Subscribes this object to the same key that registerDestinations reads, so updates to
        // that key arrive in servicePropertyChanged.
        configManager.registerConfigPropertyChangeListener(LABELS[16], LABELS[13], this);
    }

    /**
     * {@inheritDoc}
     */
    public void onMatchPointConfig(BciEngineContext bciService, SnapshotContext snapshotContext, TransactionMatchPointConfig config, ServiceEndpointConfig tierConfig)
    {
    }

    public void clear()
    {
    }

    /**
     * Takes the match point configuration that the JMS monitor applies (null when it is cleared).
     */
    public void setMatchPoint(TransactionMatchPointConfig matchPointConfig)
    {
        this.matchPointConfig = matchPointConfig;
    }

    /**
     * {@inheritDoc}
     */
    public void start(final BciEngineContext bciService, final SnapshotContext snapshotContext)
    {
        // The shared flag is read at entry, so an increment made at the end of this call affects
        // only later callers.
        int flag = DestinationResolver.controlFlag;
        this.instrumentationService = bciService;
        this.bciSession = new InstrumentationSession(LOG, this.instrumentationService);

        // With isForceEnabled the core bindings are registered even when the settings report
        // disabled. registerDestinations checks only isEnabled, so a forced start adds no
        // configured destinations.
        final boolean starting = agentSettings.isEnabled() || isForceEnabled();
        if (starting)
        {
            if (LOG.isInfoEnabled())
            {
                LOG.info(LABELS[9]);
            }

            registerInterceptors(bciService);
            registerDestinations();
            new JmsSnapshotSupport(snapshotContext).install();
        }

        // This message is logged when monitoring did not start, and also when the flag was already
        // nonzero, so both info messages can appear in one call.
        if (!starting || flag != 0)
        {
            if (LOG.isInfoEnabled())
            {
                LOG.info(LABELS[10]);
            }
        }

        // Listeners are added whether or not monitoring started, so this object still hears later
        // changes to these two keys. They are the same keys set as dynamic property names on the
        // producer and consumer bindings.
        bciService.getDynamicPropertyRegistry().addListener(LABELS[3], this);
        bciService.getDynamicPropertyRegistry().addListener(LABELS[7], this);

        // Shared control-flow state toggled by the interceptor runtime.
        if (AFastMethodInterceptor.controlToggle)
        {
            // The local copy read at entry is incremented and written back. For example, if the
            // flag was 0 it becomes 1, and later destination loops then stop after their first
            // entry.
            flag++;
            DestinationResolver.controlFlag = flag;
        }
    }

    /**
     * Build the producer match matcher filter.
     *
     * @return a non-null InstrumentationRule instance
     */
    private InstrumentationRule buildProducerMatch()
    {
        // Each call builds a new rule, so the bindings never share one instance.
        return new InstrumentationRule(producerClassName, new String[]{LABELS[17]});
    }

    private List<InstrumentationRule> buildConsumerMatches()
    {
        final List<InstrumentationRule> matches = new ArrayList<InstrumentationRule>();
        // The consumer rule carries one method label, and the listener rule carries that label
        // plus a second one.
        matches.add(new InstrumentationRule(consumerClassName, new String[]{LABELS[17]}));
        matches.add(new InstrumentationRule(listenerClassName, new String[]{LABELS[17], LABELS[18]}));
        return matches;
    }

    private InstrumentationRule buildSessionMatch()
    {
        // This uses the producer class with an extra method label beyond the plain producer rule.
        return new InstrumentationRule(producerClassName, new String[]{LABELS[17], LABELS[21]});
    }

    private void registerDestinations()
    {
        // A nonzero flag limits the loop to the first listed class before the commit.
        int flag = DestinationResolver.controlFlag;
        if (agentSettings.isEnabled())
        {
            try
            {
                // begin and commit bracket the loop so the bindings are applied as one batch. If
                // an add or the commit throws, the error is logged with this class's simple name
                // and the batch is not committed.
                bciSession.begin();

                final String agenetBehavior = properties.get(LABELS[13]);
                // The property can list several class names, and each one gets its own producer
                // binding.
                final List<String> agents = StringUtil.splitToList(agenetBehavior);

                for (String agent : agents)
                {
                    LOG.info(LABELS[15] + agent + "");
                    final ClassMatchRule fileAgentMatchPoint = new ClassMatchRule(agent, buildProducerMatch());
                    final InterceptorBinding fileInterceptorRegistration = new InterceptorBinding(fileAgentMatchPoint, JmsProducerInterceptor.class);
                    bciSession.add(fileInterceptorRegistration);
                    if (flag != 0)
                    {
                        break;
                    }
                }

                bciSession.commit();
            }
            catch (InstrumentationException e)
            {
                e.log(LOG, this.getClass().getSimpleName() + LABELS[14]);
            }
        }
    }

    /**
     * Build and register all interceptors for the given service.
     *
     * @param bciService  used to register the bindings
     */
    private void registerInterceptors(final BciEngineContext bciService)
    {
        /*
         * Producer interceptor
         */
        InterceptorClassRegistryBoot.bindClass(JmsProducerInterceptor.class.getName(), JmsProducerInterceptor.class);
        // Only the producer rule adds a JmsClassFilter on top of the class match. Its dynamic
        // property name links it to the first key watched in start.
        final MethodMatchRule producerMatchPoint = new MethodMatchRule(LABELS[6], new JmsClassFilter(), buildProducerMatch());
        final InterceptorBinding producerInterceptorRegistration = new InterceptorBinding(producerMatchPoint, JmsProducerInterceptor.class);
        producerInterceptorRegistration.setDynamicPropertyName(LABELS[3]);
        bciService.getInterceptorRegistry().register(producerInterceptorRegistration);


        /*
         * Consumer interceptor
         */
        InterceptorClassRegistryBoot.bindClass(JmsConsumerInterceptor.class.getName(), JmsConsumerInterceptor.class);
        // The consumer rule spans both the consumer and listener classes and is linked to the
        // second watched key.
        final MethodMatchRule receiveMatchPoint = new MethodMatchRule(LABELS[1], buildConsumerMatches());
        final InterceptorBinding consumerInterceptorRegistration = new InterceptorBinding(receiveMatchPoint, JmsConsumerInterceptor.class);
        consumerInterceptorRegistration.setDynamicPropertyName(LABELS[7]);
        bciService.getInterceptorRegistry().register(consumerInterceptorRegistration);
        LOG.info(LABELS[0]);

        // The next three bindings also attach JmsProducerInterceptor but set no dynamic property
        // name.
        final MatchPointOptions matchpointOptions = new MatchPointOptions(LABELS[8], buildProducerMatch());
        final InterceptorBinding createMessageMatch = new InterceptorBinding(matchpointOptions, JmsProducerInterceptor.class);
        bciService.getInterceptorRegistry().register(createMessageMatch);
        LOG.info(LABELS[4]);

        final ClassMatchRule propertySetFilter = new ClassMatchRule(LABELS[5], buildProducerMatch());
        final InterceptorBinding propertyInterceptorRegistration = new InterceptorBinding(propertySetFilter, JmsProducerInterceptor.class);
        bciService.getInterceptorRegistry().register(propertyInterceptorRegistration);

        final MethodMatchRule sessionStartMatch = new MethodMatchRule(LABELS[2], buildSessionMatch());
        final InterceptorBinding sessionInterceptorRegistration = new InterceptorBinding(sessionStartMatch, JmsProducerInterceptor.class);
        bciService.getInterceptorRegistry().register(sessionInterceptorRegistration);
    }

    /**
     * Callback for when the destinations to be instrumented have changed.
     *
     * @param type         the property key that changed
     * @param destinations the destinations
     */
    public void onDestinationsChanged(final String type, final Set<String> destinations)
    {
        // Each branch registers a binding and instruments the class immediately, without a
        // session. A failure for one class is logged and the loop moves on to the next, unless a
        // nonzero flag stops it after the first entry.
        int flag = DestinationResolver.controlFlag;
        if (type.equals(LABELS[3]))
        {
            for (String s : destinations)
            {
                LOG.info(LABELS[15] + s + "");
                final ClassMatchRule fileAgentMatchPoint = new ClassMatchRule(s, buildProducerMatch());
                final InterceptorBinding fileInterceptorRegistration = new InterceptorBinding(fileAgentMatchPoint, JmsProducerInterceptor.class);
                instrumentationService.getInterceptorRegistry().register(fileInterceptorRegistration);
                try
                {
                    instrumentationService.instrumentClasses(new String[]{s});
                }
                catch (InstrumentationException e)
                {
                    e.log(LOG, this.getClass().getSimpleName() + LABELS[19]);
                }
                if (flag != 0)
                {
                    break;
                }
            }
        }

        // This is a separate check rather than an else branch, so one call runs both branches only
        // if the two keys are equal.
        if (type.equals(LABELS[7]))
        {
            for (String s : destinations)
            {
                LOG.info(LABELS[20] + s + "");
                final ClassMatchRule fileAgentMatchPoint = new ClassMatchRule(s, buildConsumerMatches());
                final InterceptorBinding fileInterceptorRegistration = new InterceptorBinding(fileAgentMatchPoint, JmsConsumerInterceptor.class);
                instrumentationService.getInterceptorRegistry().register(fileInterceptorRegistration);
                try
                {
                    instrumentationService.instrumentClasses(new String[]{s});
                }
                catch (InstrumentationException e)
                {
                    e.log(LOG, this.getClass().getSimpleName() + LABELS[19]);
                }
                if (flag != 0)
                {
                    break;
                }
            }
        }
    }

    /**
     * Called when a service property is updated.
     * @param component the name of the component triggering the update
     * @param name the name of the property
     * @param value the new value
     */
    public void servicePropertyChanged(String component, String name, String value)
    {
        // Every change is logged, but only the key subscribed in initialize is stored and acted
        // on.
        LOG.info(LABELS[12] + name + LABELS[11] + value + "");
        if (name.equals(LABELS[13]))
        {
            properties.put(name, value);

            // While the agent runtime is disabled, the new value is kept in the map and no
            // bindings are added until a later call.
            if (!AgentRuntime.getInstance().isDisabled())
            {
                registerDestinations();
            }
        }
    }

    /**
     * Prepares an encoded string constant for decoding.
     */
    private static char[] toKeyedChars(String value)
    {
        // A one-character input has its only character XOR-ed with 0x60 before decode, and longer
        // inputs pass through unchanged. The array comes fresh from toCharArray, so decode can
        // overwrite it.
        char[] chars = value.toCharArray();
        if (chars.length == 1)
        {
            chars[0] ^= 0x60;
        }
        return chars;
    }

    /**
     * Decodes an encoded string constant.
     */
    private static String decode(char[] chars)
    {
        // The keys cycle through 43, 26, 26, 111 and 96 by index mod 5. For example, index 6 gives
        // 6 % 5 = 1 and uses 26. Interning makes equal results share one instance.
        for (int index = 0; index < chars.length; index++)
        {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 43;
                    break;
                case 1:
                    key = 26;
                    break;
                case 2:
                    key = 26;
                    break;
                case 3:
                    key = 111;
                    break;
                default:
                    key = 96;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

}
