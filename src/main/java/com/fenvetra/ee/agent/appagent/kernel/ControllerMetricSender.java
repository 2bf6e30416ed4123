/*
 * Supplies the controller-facing hooks that AbstractMetricSender calls for the app agent. It
 * builds metric query and data requests stamped with the channel's machine ID and node ID. It
 * turns controller responses into handlers through the shared services request factory and records
 * any configuration changes they carry with ConfigChangeTracker. The registration and send
 * callbacks forward outcomes to AgentDebugEventSender only when it reports metric listeners.
 * onSendComplete also keeps a per-instance streak of failed sends to cap warnings. Which hooks
 * run, and in what order, is decided by the base class.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.config.ConfigChangeTracker;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.kernel.spi.MetricReporter;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.agent.commonservices.metricgeneration.AbstractMetricSender;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricBatch;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricRegistrationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricRegistrationItem;
import com.fenvetra.ee.agent.debug.AgentDebugEventSender;
import com.fenvetra.ee.agent.util.DebugLogAdapter;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.dto.RawMetricIdentifier;
import com.fenvetra.ee.rest.ControllerException;
import com.fenvetra.ee.rest.controller.request.MetricQueryRequest;
import com.fenvetra.ee.rest.controller.request.MetricDataHandler;
import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.ee.util.spi.ControllerResponse;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class is responsible for sending metrics to the Controller
 */
public class ControllerMetricSender extends AbstractMetricSender implements MetricReporter
{
    /**
     * Initialized in textual order, so both adapters below wrap this logger: debugLog goes to
     * query requests, adapterLog to handlers and data requests.
     */
    private static final Logger LOGGER = Logger.getLogger(xorString(xorChars("")));
    private static AgentLogger adapterLog = new LoggerAdapter(LOGGER);
    private static AgentLogger debugLog = new DebugLogAdapter(LOGGER);
    /**
     * Largest number of consecutive failure warnings logged before the rest of a failure streak
     * goes silent.
     */
    private static final int MAX_WARNINGS = 5;
    private IConfigurationChannel configChannel;
    /**
     * Counts sends since the last non-null response. It keeps growing past MAX_WARNINGS, which is
     * what keeps further warnings suppressed.
     */
    private int consecutiveFailures = 0;
    /**
     * Six constants used as log text, ConfigChangeTracker keys and the rejection message prefix,
     * indexes 0 to 5.
     */
    private static final String[] STRINGS ={ 
        xorString(xorChars("")),
        xorString(xorChars("")),
        xorString(xorChars("")),
        xorString(xorChars("")),
        xorString(xorChars("")),
        xorString(xorChars(""))
    };
    /**
     * This is the primary constructor for this class
     * @param configChannel Configuration Channel to the Controller
     * @param logger Logger
     * @param controllerPort Controller port
     * @param controllerHost Controller host
     * @param agentServices AgentServices object shared by the agent         
     */
    public ControllerMetricSender(IConfigurationChannel configChannel, AgentLogger logger,
                                  int controllerPort, String controllerHost,
                                  AgentServices agentServices)
    {
        // Port and host are kept by the base class and read back as controllerPort and
        // controllerHost in the request builders below.
        super(logger, controllerPort, controllerHost, agentServices);
        this.configChannel = configChannel;
    }


    /**
     * Creates the request to be sent to the Controller
     * @return Return the request to be sent to the Controller
     */
    @Override
    protected MetricQueryRequest createRequest()
    {
        // Query requests are built with debugLog, while handleResponse and the data-request
        // methods use adapterLog.
        MetricQueryRequest req = services.getRequestFactory()
                .newRequest(controllerPort, controllerHost, configChannel.getMachineID(),
                                    debugLog);

        // The node ID is set after creation because the factory call takes only port, host,
        // machine ID and logger.
        req.setNodeId(configChannel.getNodeIDString());

        return req;
    }


    /**
     * Takes the response to a request and creates its handler.
     * @param request Request sent to the controller
     * @param response Response received
     */
    @Override
    protected MetricQueryRequest handleResponse(MetricQueryRequest request, String response)
            throws ControllerException
    {
        // The handler is built from the raw response text. Any config changes are recorded against
        // both the outgoing request and this handler before the handler is returned to the base
        // class.
        MetricQueryRequest handler = services.getRequestFactory().newHandler(response, adapterLog);

        // Configuration has been changed
        if (handler.hasConfigChanges())
        {
            // Update the config variables
            ConfigChangeTracker.record(STRINGS[4], request, handler);
        }

        return handler;
    }


    /**
     * Builds the data request for each send, with machine ID, node ID and adapterLog, mirroring
     * createRequest.
     */
    @Override
    protected MetricDataHandler createCheckRequest()
    {
        int nn = AppAgentMetricsService.sentCount;
        MetricDataHandler req = services.getRequestFactory().newDataRequest(controllerPort, controllerHost, configChannel.getMachineID(), adapterLog);
        req.setNodeId(configChannel.getNodeIDString());

        if (AFastMethodInterceptor.trackingEnabled)
        {
            nn++;
            AppAgentMetricsService.sentCount=nn;
        }
        return req;

    }

    /**
     * Takes the response received from the Controller and creates its handler.
     * @param response Response received from Controller
     */
    @Override
    protected MetricDataHandler handleDataResponse(ControllerResponse response)
            throws ControllerException
    {
        // Conversion is left to the services request factory; nothing is checked here.
        return services.getRequestFactory().newDataHandler(response, adapterLog);
    }

    @Override
    protected AgentType getAgentType()
    {
        return AgentType.APP_AGENT;
    }

    /**
     * Returns the constant, not the value AppAgentMetricsService reads from the system property,
     * so the two can differ when that property is set.
     */
    @Override
    protected int getTimeout()
    {
        return AppAgentMetricsService.DEFAULT_TIMEOUT;
    }

    /**
     * The debug event is sent first, and then the method always throws, so the base class sees
     * every rejection as a MetricRegistrationException carrying the response details.
     */
    @Override
    protected void onRegistrationRejected(List<MetricRegistrationItem> items, ControllerResponse response) throws MetricRegistrationException
    {
        if (AgentDebugEventSender.hasMetricListeners)
        {
            AgentDebugEventSender.getInstance().sendMetricRegistrationFailedEvent(items);
        }
        throw new MetricRegistrationException(STRINGS[5] + response.getDetails());
    }

    /**
     * Unlike onRegistrationRejected, this only notifies debug listeners and never throws.
     */
    @Override
    protected void onRegistrationFailed(List<MetricRegistrationItem> items)
        {
        if (AgentDebugEventSender.hasMetricListeners)
        {
            AgentDebugEventSender.getInstance().sendMetricRegistrationFailedEvent(items);
        }
    }

    /**
     * Three debug events go out in this order: the registration items, then the invalid names,
     * then the registered map paired with the requested identifiers.
     */
    @Override
    protected void onRegistered(List<RawMetricIdentifier> requested, Map<String, String> registered, List<MetricRegistrationItem> items, Set<String> invalid)
    {
        if (AgentDebugEventSender.hasMetricListeners)
        {
            AgentDebugEventSender.getInstance().sendMetricRegistrationEvent(items);
            AgentDebugEventSender.getInstance().sendInvalidMetricsEvent(invalid);
            AgentDebugEventSender.getInstance().sendRegisteredMetricsEvent(registered, requested);
        }
    }

    @Override
    protected void onDataRequest(MetricDataHandler request)
    {
    }

    @Override
    protected void onSendFailed(MetricBatch batch)
    {
        if (AgentDebugEventSender.hasMetricListeners)
        {
            AgentDebugEventSender.getInstance().sendMetricSendFailureEvent(batch);
        }
    }

    @Override
    protected void onSendComplete(MetricBatch metricBatch, MetricDataHandler request, MetricDataHandler response)
    {
        boolean warn = true;
        // Any non-null response clears the failure streak, whatever its status.
        if (response != null)
        {
            consecutiveFailures = 0;     // reset failure count
            warn = false;

            if (response.hasConfigChanges())
            {
                // Update the config variables
                ConfigChangeTracker.record(STRINGS[1], request, response);
                warn = AppAgentMetricsService.sentCount != 0;
            }
        }

        // The && short-circuits, so the counter advances only when warn is true. The
        // post-increment compares the old value, so with MAX_WARNINGS at 5, counts 0 to 4 log a
        // warning. From the sixth consecutive failure on, nothing is logged until a non-null
        // response resets the counter.
        if (warn && consecutiveFailures++ < MAX_WARNINGS)
        {
            LOGGER.warn(STRINGS[3] );
        }

        if (AgentDebugEventSender.hasMetricListeners)
        {
            AgentDebugEventSender.getInstance().sendMetricSendEvent(metricBatch);
        }

        // The status part prints null when no response came back.
        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug(STRINGS[2]
                    + metricBatch.getDescription() + STRINGS[0] + (response != null ? response.getStatus() : null));
        }
    }

    /**
     * Always true, so this check never makes the base class skip a send.
     */
    @Override
    protected boolean shouldSend()
    {
        return true;
    }

    /**
     * Reporting is allowed only once the channel is initialized and while it has not been told to
     * stop reporting data.
     */
    @Override
    public boolean canReport()
    {
        return (configChannel.isInitialized() && !configChannel.isStopReportingData());
    }

    // Decodes the obfuscated string constants
    private static char[] xorChars(String str)
    {
        char[] chars = str.toCharArray();
        if (chars.length == 1)
        {
            chars[0] ^= 0x5a;
        }
        return chars;
    }

    /**
     * Each char is XORed in place with a key picked by idx % 5. For example, idx 9 gives 9 % 5 = 4
     * and the default key 90, so the keys repeat every five chars. The result is interned.
     */
    private static String xorString(char[] chars)
    {
        for (int idx = 0; idx < chars.length; idx++)
        {
            int key;
            switch (idx % 5)
            {
                case 0:
                    key = 36;
                    break;
                case 1:
                    key = 42;
                    break;
                case 2:
                    key = 8;
                    break;
                case 3:
                    key = 21;
                    break;
                default:
                    key = 90;
                    break;
            }
            chars[idx] = (char) (chars[idx] ^ key);
        }
        return new String(chars).intern();
    }
}
