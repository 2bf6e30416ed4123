/*
 * Holds shared state for message-queue instrumentation and registers its method interceptors.
 * initRabbitMqClients fills two holders on first use with a discovery resolver and a namer, which
 * the getters hand out. registerInstrumentation registers RabbitMqConsumerInterceptor and
 * SpringAmqpConsumerInterceptor, each through its own reusable InstrumentationSession bracketed by
 * begin and end. Rule and method names come from the static strings table, and an
 * InstrumentationException is reported through the logger instead of propagating.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodListMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRules;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.NameMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AbstractRequestFilter;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms.rabbitmq.RabbitMqConsumerInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms.rabbitmq.SpringAmqpConsumerInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms.rabbitmq.RabbitMqDiscoveryResolver;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms.rabbitmq.RabbitMQDiscoveryNamer;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.ee.util.javaspecific.SynchronizedHolder;
import com.fenvetra.ee.util.spi.Holder;
import com.fenvetra.util.org.apache.log4j.Logger;

public class JmsInstrumentationBootstrap
{
    private static final Logger logger;
    /**
     * consumerHolder holds the resolver and producerHolder the namer; both start null and are
     * filled only by initRabbitMqClients.
     */
    private static final Holder<RabbitMqDiscoveryResolver> consumerHolder;
    private static final Holder<RabbitMQDiscoveryNamer> producerHolder;
    /**
     * One session per interceptor kind, created on the first registration and reused on later
     * calls.
     */
    private static InstrumentationSession consumerRegistrar;
    private static InstrumentationSession producerRegistrar;
    /**
     * Volatile so that a value set by one thread is seen by others; in this class only the setters
     * below touch these fields.
     */
    private static volatile TransactionMatchPointConfig matchPointConfig;
    private static volatile ServiceEndpointConfig serviceEndpoints;
    /**
     * Indexed table of rule names, match names and log-message suffixes used by the registration
     * methods.
     */
    private static final String[] strings;
    
    static {
        final String[] values = new String[14];
        values[0] = decode(stringToChars(""));
        values[1] = decode(stringToChars(""));
        values[2] = decode(stringToChars(""));
        values[3] = decode(stringToChars(""));
        values[4] = decode(stringToChars(""));
        values[5] = decode(stringToChars(""));
        values[6] = decode(stringToChars(""));
        values[7] = decode(stringToChars(""));
        values[8] = decode(stringToChars(""));
        values[9] = decode(stringToChars(""));
        values[10] = decode(stringToChars(""));
        values[11] = decode(stringToChars(""));
        values[12] = decode(stringToChars(""));
        values[13] = decode(stringToChars(""));
        strings = values;
        logger = Logger.getLogger(decode(stringToChars("")));
        // Both holders start empty, so the getters return null until initRabbitMqClients runs.
        consumerHolder = new SynchronizedHolder<RabbitMqDiscoveryResolver>(null);
        producerHolder = new SynchronizedHolder<RabbitMQDiscoveryNamer>(null);
    }
    
    public static void setMatchPointConfig(final TransactionMatchPointConfig matchPointConfig) {
        JmsInstrumentationBootstrap.matchPointConfig = matchPointConfig;
    }
    
    public static void setServiceEndpoints(final ServiceEndpointConfig serviceEndpoints) {
        JmsInstrumentationBootstrap.serviceEndpoints = serviceEndpoints;
    }
    
    /**
     * Creates the resolver and the namer from agentContext only for a holder that is still empty;
     * a later call leaves holders that are already set as they are.
     */
    public static void initRabbitMqClients(final JmsTransactionMonitorService2 jmsMonitorService, final TransactionMonitor agentContext) {
        if (JmsInstrumentationBootstrap.consumerHolder.get() == null) {
            final RabbitMqDiscoveryResolver resolver = new RabbitMqDiscoveryResolver(agentContext);
            JmsInstrumentationBootstrap.consumerHolder.set(resolver);
        }
        if (JmsInstrumentationBootstrap.producerHolder.get() == null) {
            final RabbitMQDiscoveryNamer namer = new RabbitMQDiscoveryNamer(agentContext);
            JmsInstrumentationBootstrap.producerHolder.set(namer);
        }
    }
    
    /**
     * Returns the holder's current content, which is null before initRabbitMqClients has run; the
     * same holds for the getter below.
     */
    public static RabbitMqDiscoveryResolver getRabbitMqConsumerHolder() {
        return JmsInstrumentationBootstrap.consumerHolder.get();
    }
    
    public static RabbitMQDiscoveryNamer getRabbitMqProducerHolder() {
        return JmsInstrumentationBootstrap.producerHolder.get();
    }
    
    /**
     * Consumer registration runs first; each step catches its own InstrumentationException, so a
     * failure in the first still lets the second run.
     */
    public static void registerInstrumentation(final BciEngineContext bciEngineContext) {
        registerConsumerInterceptor(bciEngineContext);
        registerProducerInterceptor(bciEngineContext);
    }
    
    /**
     * Binds RabbitMqConsumerInterceptor by class name and adds one binding. Its rule is a
     * MethodListMatchRule named strings[7], over a filter built from strings[13], strings[5] and
     * four further entries, and limited to methods whose name matches strings[12]. validate runs
     * before addBinding, so an invalid binding throws before it reaches the session.
     */
    private static void registerConsumerInterceptor(final BciEngineContext bciEngineContext) {
        try {
            if (null == JmsInstrumentationBootstrap.consumerRegistrar) {
                JmsInstrumentationBootstrap.consumerRegistrar = new InstrumentationSession(JmsInstrumentationBootstrap.logger, bciEngineContext);
            }
            // begin and end bracket the addBinding call; because the session is reused, each
            // registration reopens it.
            JmsInstrumentationBootstrap.consumerRegistrar.begin();
            InterceptorClassRegistryBoot.bindClass(RabbitMqConsumerInterceptor.class.getName(), RabbitMqConsumerInterceptor.class);
            final AbstractRequestFilter filter = InterceptorRules.of(new InstrumentationRule(JmsInstrumentationBootstrap.strings[13], JmsInstrumentationBootstrap.strings[5], new String[] { JmsInstrumentationBootstrap.strings[10], JmsInstrumentationBootstrap.strings[11], JmsInstrumentationBootstrap.strings[9], JmsInstrumentationBootstrap.strings[6] }));
            final InterceptorRule interceptorRule = new MethodListMatchRule(JmsInstrumentationBootstrap.strings[7], filter);
            interceptorRule.setMethodMatcher(new MethodMatcher(new NameMatcher(JmsInstrumentationBootstrap.strings[12])));
            final InterceptorBinding interceptorBinding = new InterceptorBinding(interceptorRule, RabbitMqConsumerInterceptor.class);
            interceptorBinding.validate();
            JmsInstrumentationBootstrap.consumerRegistrar.addBinding(interceptorBinding);
            JmsInstrumentationBootstrap.consumerRegistrar.end();
        }
        catch (InstrumentationException ex) {
            // The reported message is the class's simple name followed by strings[8].
            ex.report(JmsInstrumentationBootstrap.logger, JmsInstrumentationBootstrap.class.getSimpleName() + JmsInstrumentationBootstrap.strings[8]);
        }
    }
    
    /**
     * Binds SpringAmqpConsumerInterceptor and adds two rules that share strings[1] and strings[5]:
     * one lists strings[2], the other strings[2] and strings[3]. addInterceptorRule writes into
     * producerRegistrar, so both calls must come after begin and before end.
     */
    private static void registerProducerInterceptor(final BciEngineContext bciEngineContext) {
        try {
            if (null == JmsInstrumentationBootstrap.producerRegistrar) {
                JmsInstrumentationBootstrap.producerRegistrar = new InstrumentationSession(JmsInstrumentationBootstrap.logger, bciEngineContext);
            }
            JmsInstrumentationBootstrap.producerRegistrar.begin();
            InterceptorClassRegistryBoot.bindClass(SpringAmqpConsumerInterceptor.class.getName(), SpringAmqpConsumerInterceptor.class);
            addInterceptorRule(InterceptorRules.of(new InstrumentationRule(JmsInstrumentationBootstrap.strings[1], JmsInstrumentationBootstrap.strings[5], new String[] { JmsInstrumentationBootstrap.strings[2] })));
            addInterceptorRule(InterceptorRules.of(new InstrumentationRule(JmsInstrumentationBootstrap.strings[1], JmsInstrumentationBootstrap.strings[5], new String[] { JmsInstrumentationBootstrap.strings[2], JmsInstrumentationBootstrap.strings[3] })));
            JmsInstrumentationBootstrap.producerRegistrar.end();
        }
        catch (InstrumentationException ex) {
            // Reported in the same way as the consumer path, with strings[4] as the suffix.
            ex.report(JmsInstrumentationBootstrap.logger, JmsInstrumentationBootstrap.class.getSimpleName() + JmsInstrumentationBootstrap.strings[4]);
        }
    }
    
    /**
     * Wraps the filter in a MethodMatchRule named strings[0], binds it to
     * SpringAmqpConsumerInterceptor, validates it and adds it to producerRegistrar. The session
     * must already exist and have been begun, which registerProducerInterceptor ensures.
     */
    private static void addInterceptorRule(final AbstractRequestFilter abstractRequestFilter) throws InstrumentationException {
        final MethodMatchRule methodMatchRule = new MethodMatchRule(JmsInstrumentationBootstrap.strings[0], abstractRequestFilter);
        final InterceptorBinding interceptorBinding = new InterceptorBinding(methodMatchRule, SpringAmqpConsumerInterceptor.class);
        interceptorBinding.validate();
        JmsInstrumentationBootstrap.producerRegistrar.addBinding(interceptorBinding);
    }

    // Stored strings are XOR-scrambled; single characters get an extra XOR first.
    private static char[] stringToChars(final String s) {
        // toCharArray returns a new array, which decode then overwrites in place.
        final char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x63;
        }
        return chars;
    }

    // Undoes the rotating five-value XOR key.
    private static String decode(final char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key depends only on the index modulo 5, so positions 0, 5 and 10 share one key;
            // the five slots here all differ.
            switch (i % 5) {
                case 0:
                    key = 29;
                    break;
                case 1:
                    key = 34;
                    break;
                case 2:
                    key = 14;
                    break;
                case 3:
                    key = 92;
                    break;
                default:
                    key = 99;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal decoded strings share one instance.
        return new String(chars).intern();
    }
}
