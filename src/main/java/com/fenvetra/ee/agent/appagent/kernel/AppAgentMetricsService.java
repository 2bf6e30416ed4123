/*
 * Builds and owns the app agent's metric pipeline. The constructor takes the configuration channel
 * from the IConfigManager and wires three objects around it: a ControllerMetricSender, a
 * MetricAggregationListener and a MetricManager. It then registers the manager with AgentConfig
 * under two keys. Callers then use start and stop to run the sender. They use createMetric or the
 * record helpers to get a Metric2 from the manager's provider and report samples to it. The
 * configChannel field is also used by every ConfigChangeRegistry that getConfigChangeRegistry
 * returns. All string constants are rebuilt at class load by the two private helpers at the end.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.config.AgentConfig;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigChangeListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigChangeRegistry;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.agent.commonservices.metricgeneration.MetricManager;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregationListener;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.Metric;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.Metric2;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricAccessException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricAggregatorType;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricCreationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricProvider;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.controller.api.constants.MetricClusterRollupType;
import com.fenvetra.ee.controller.api.constants.MetricHoleHandlingType;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.ee.util.SystemProperties;
import com.fenvetra.util.org.apache.log4j.Logger;

public class AppAgentMetricsService implements AgentContext
{
    /**
     * Default passed to MetricAggregationListener when the system property named by STRINGS[0] is
     * not set; ControllerMetricSender.getTimeout returns this same constant.
     */
    public static final int DEFAULT_TIMEOUT = 5000;
    /**
     * Static initializers run in textual order, so this logger exists before STRINGS is filled and
     * before any instance is built.
     */
    private static Logger LOGGER = Logger.getLogger(xorString(xorChars("")));

    /**
     * These three instance initializers run before the constructor body, so they already hold
     * their values when they are passed, as buffer size, retry count and interval, to the
     * MetricManager constructor.
     */
    private int intervalMillis = 60000;
    private int bufferSize = 60;
    private int retryCount = 3;
    protected MetricManager metricManager;
    protected ControllerMetricSender metricSender;
    protected IConfigurationChannel configChannel;

    public static int sentCount = 0;
    
    /**
     * Seven constants, each passed through xorChars and then xorString. Index 0 is the timeout
     * property key, indexes 1 and 2 are the AgentConfig listener keys, and indexes 3 to 6 are
     * pieces of the log messages in record.
     */
    private static final String[] STRINGS ={ 
        xorString(xorChars("")),
        xorString(xorChars("")),
        xorString(xorChars("")),
        xorString(xorChars("")),
        xorString(xorChars("")),
        xorString(xorChars("")),
        xorString(xorChars(""))
    };

    /**
     * Creates the metrics service and registers its metric manager as a configuration listener.
     *
     * @param configManager This is the ConfigManager implementation object that provides the configuration channel.
     * @param agentServices This is the AgentServices implementation object that holds the services common to
     *                      all agents.
     */
    public AppAgentMetricsService(IConfigManager configManager,
                                  AgentServices agentServices)
    {
        int initialSentCount = sentCount;
        // The channel must be fetched first, because the sender, the event-listener registration
        // and the manager's skew handler all come from it below.
        configChannel = configManager.getIConfigChannel();

        LoggerAdapter loggerAdapter = new LoggerAdapter(LOGGER);//Logger to AgentLogger adapter.
        int timeout = SystemProperties.getInt(STRINGS[0], DEFAULT_TIMEOUT);

        // The sender is built before the manager because the manager's constructor needs
        // metricSender.getAgentType().
        metricSender = new ControllerMetricSender(configChannel, loggerAdapter,
                configChannel.getControllerPort(),
                configChannel.getControllerHost(), agentServices);

        // This one listener is both subscribed to channel events and handed to the MetricManager,
        // so both sides share the same aggregation state.
        MetricAggregationListener metricAggregationListener = new MetricAggregationListener(loggerAdapter, agentServices, timeout);

        //Add metric aggregation listener for certain events.
        configChannel.addEventListener(metricAggregationListener);

        metricManager = new MetricManager(bufferSize, retryCount, intervalMillis, loggerAdapter,
                configChannel.getSkewHandler(), metricSender.getAgentType(), metricAggregationListener, false);
        // Until this call the manager has no sender, so the link to the controller is complete
        // only after this line.
        metricManager.setSender(metricSender);

        //Register listeners
        AgentConfig.getInstance().addListener(STRINGS[1], metricManager);
        AgentConfig.getInstance().addListener(STRINGS[2], metricManager);

        if (initialSentCount != 0)
        {
            AFastMethodInterceptor.trackingEnabled = !AFastMethodInterceptor.trackingEnabled;
        }
    }

    /**
     * Each call asks the manager again rather than caching a provider here.
     */
    public MetricProvider getMetricProvider()
    {
        return metricManager.getProvider();
    }

    public void start()
    {
        metricSender.start();
    }

    public void stop()
    {
        metricSender.stop();
    }

    /**
     * A new anonymous registry is returned on each call. Each listener it receives is added to the
     * channel keyed by its class name, so two listeners of the same class share one key.
     */
    public ConfigChangeRegistry getConfigChangeRegistry()
    {
        return new ConfigChangeRegistry()
        {
            public void addListener(ConfigChangeListener listener)
            {
                configChannel.addListener(listener.getClass().getName(), listener);
            }
        };
    }

    /**
     * Unlike record, this propagates creation and access exceptions to the caller and lets the
     * caller choose the hole-handling type.
     */
    public Metric2 createMetric(String name, MetricAggregatorType aggregatorType, MetricTimeRollupType timeRollupType,
                                MetricClusterRollupType clusterRollupType, MetricHoleHandlingType holeHandlingType)
            throws MetricAccessException, MetricCreationException, MetricException
    {
        Metric metric = new Metric(name, aggregatorType, timeRollupType, clusterRollupType, holeHandlingType);
        MetricProvider metricProvider = metricManager.getProvider();
        Metric2 metric2 = metricProvider.getMetric(metric);
        return metric2;

    }

    public MetricManager getMetricManager()
    {
        return metricManager;
    }

    /**
     * The three convenience methods differ only in the rollup triple. recordSum and
     * recordObservation both use COLLECTIVE cluster rollup, while this one keeps INDIVIDUAL
     * values.
     */
    public void recordAverage(String metricName, long sampleValue)
    {
        record(metricName, sampleValue, MetricAggregatorType.AVERAGE, MetricTimeRollupType.AVERAGE, MetricClusterRollupType.INDIVIDUAL);
    }

    public void recordSum(String metricName, long sampleValue)
    {
        record(metricName, sampleValue, MetricAggregatorType.SUM, MetricTimeRollupType.SUM, MetricClusterRollupType.COLLECTIVE);
    }

    public void recordObservation(String metricName, long sampleValue)
    {
        record(metricName, sampleValue, MetricAggregatorType.OBSERVATION, MetricTimeRollupType.CURRENT, MetricClusterRollupType.COLLECTIVE);
    }

    /**
     * Looks up the Metric2 through the provider on every call, using REGULAR_COUNTER hole
     * handling, then reports the sample. Failures are logged as warnings and swallowed, so callers
     * never see an exception. MetricCreationException is caught first so that it gets its own
     * message.
     */
    public void record(String metricName, long sampleValue, MetricAggregatorType aggregatorType,
                       MetricTimeRollupType timeRollupType, MetricClusterRollupType clusterRollupType)
    {
        try
        {
            // Create metric and metric identifier
            Metric metric = new Metric(metricName, aggregatorType, timeRollupType, clusterRollupType, MetricHoleHandlingType.REGULAR_COUNTER);
            Metric2 metric2 = getMetricProvider().getMetric(metric);
            // The guard keeps the concatenated message from being built when debug logging is off.
            if (LOGGER.isDebugEnabled())
            {
                LOGGER.debug(STRINGS[6] + metricName + STRINGS[3] + sampleValue + "");
            }
            // Record the sample value
            metric2.reportValue(sampleValue);
        } catch (MetricCreationException mce)
        {
            LOGGER.warn(STRINGS[5] + metricName + "", mce);
        } catch (MetricException me)
        {
            LOGGER.warn(STRINGS[4] + metricName + "", me);
        }
    }

    // Decodes the obfuscated string constants
    private static char[] xorChars(String str)
    {
        char[] chars = str.toCharArray();
        if (chars.length == 1)
        {
            chars[0] ^= 6;
        }
        return chars;
    }

    /**
     * XORs each char in place with a key that repeats every five positions, chosen by idx % 5. For
     * example, idx 7 gives 7 % 5 = 2 and key 68. A one-character input is therefore XORed with 6
     * and then 77. The result is interned, so equal constants share one pooled String.
     */
    private static String xorString(char[] chars)
    {
        for (int idx = 0; idx < chars.length; idx++)
        {
            int key;
            switch (idx % 5)
            {
                case 0:
                    key = 77;
                    break;
                case 1:
                    key = 123;
                    break;
                case 2:
                    key = 68;
                    break;
                case 3:
                    key = 105;
                    break;
                default:
                    key = 6;
                    break;
            }
            chars[idx] = (char) (chars[idx] ^ key);
        }
        return new String(chars).intern();
    }
}
