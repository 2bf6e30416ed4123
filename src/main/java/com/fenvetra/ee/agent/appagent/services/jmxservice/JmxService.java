/*
 * configure copies the properties and fills the public static app-server and WebSphere fields;
 * start then builds the memory metrics over a GcRegistry, schedules them every 60 seconds, starts
 * the heap monitor, and schedules MBean rule collection every 10 seconds; stop cancels both
 * schedules and stops the metric service, while hot disable and enable pause and resume only the
 * memory report.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice;

import com.fenvetra.config.SegmentPath;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.LifeCycleComponent;
import com.fenvetra.ee.agent.appagent.kernel.spi.RetransformCapability;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxMetricService;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledHandle;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.management.ManagementFactory;
import java.util.HashMap;
import java.util.Map;

/**
 * The agent's JMX service: reports the JVM's memory and garbage collection metrics, watches the heap, and collects
 * the metrics of the controller's JMX rules from the MBean servers.
 */
public class JmxService implements LifeCycleComponent, JmxMonitorService {
    private static final Logger log = Logger.getLogger(JmxService.class);

    public static final String WEBSPHERE_TYPE = "websphere";
    /**
     * Starts empty, not null; configure sets it from the app-server property with an empty
     * fallback.
     */
    public static volatile String appServerName = "";
    public static volatile String hostName;
    public static volatile String webSphereHost;
    public static volatile int webSpherePort;
    public static volatile String webSphereConnectorType;

    private static final String metricRoot = "JVM";
    private static final long reportIntervalSeconds = 60L;

    private ServiceContext serviceContext;
    /**
     * Starts as an empty map so start works even when configure got no properties; configure
     * replaces it with a copy.
     */
    private Map<String, String> properties = new HashMap<String, String>();
    private JvmMemoryMetrics memoryMetrics;
    private JmxMemoryMonitor memoryMonitor;
    private JmxMetricService metricService;
    private ScheduledHandle reportTask;
    private ScheduledHandle pollTask;

    public String getName() {
        return JmxConstants.serviceName;
    }

    public void setServiceContext(ServiceContext serviceContext) {
        this.serviceContext = serviceContext;
    }

    public void configure(ConfigData configData) {
        // Without properties the previous map is kept, and the fields below are read from it.
        if (configData.getProperties() != null) {
            properties = new HashMap<String, String>(configData.getProperties());
        }
        appServerName = StringUtil.defaultIfEmpty(properties.get("app-server"), "");
        hostName = properties.get("host-name");
        webSphereHost = properties.get("websphere-host");
        // 0 is the fallback passed for the port.
        webSpherePort = StringUtil.toIntOrDefault(properties.get("websphere-port"), 0);
        webSphereConnectorType = properties.get("websphere-connector-type");
    }

    public void start() {
        // Assumes the service context is the agent kernel; any other context makes start throw
        // ClassCastException.
        final AgentKernel kernel = (AgentKernel) serviceContext;
        final AgentContext metrics = kernel.getListener();
        final Scheduler scheduler = serviceContext.getScheduler();
        // One registry is handed to both the metrics and the heap monitor, so both read the same
        // collector beans.
        final GcRegistry gcRegistry = new GcRegistry();
        memoryMetrics = new JvmMemoryMetrics(metrics, new SegmentPath(metricRoot), properties, gcRegistry, kernel,
                false, new MetricFactory());
        // First report after 60 seconds, then one every 60.
        reportTask = scheduler.scheduleAtFixedRate(memoryMetrics, reportIntervalSeconds, reportIntervalSeconds,
                AgentTimeUnit.SECONDS);
        memoryMonitor = new JmxMemoryMonitor(serviceContext, gcRegistry);
        memoryMonitor.start();
        metricService = new JmxMetricService(scheduler, metrics, properties, serviceContext);
        // The hook reads the metricService field each time it runs; collection starts after 10
        // seconds and repeats every 10.
        pollTask = scheduler.scheduleAtFixedRate(new JavaSpecificHook() {
            public void run() {
                metricService.collect();
            }
        }, JmxConstants.POLL_INTERVAL_SECONDS, JmxConstants.POLL_INTERVAL_SECONDS, AgentTimeUnit.SECONDS);
        log.info("JMX service started");
    }

    public void allServicesStarted() {
    }

    public void stop() {
        if (reportTask != null) {
            reportTask.cancel(false);
            // Nulled so a repeated stop skips the cancel.
            reportTask = null;
        }
        if (pollTask != null) {
            pollTask.cancel(false);
            pollTask = null;
        }
        if (metricService != null) {
            metricService.stop();
        }
    }

    /**
     * Only the memory report is paused; MBean polling and the heap monitor keep running.
     */
    public void hotDisable() {
        if (reportTask != null) {
            reportTask.setEnabled(false);
        }
    }

    public void hotEnable() {
        if (reportTask != null) {
            reportTask.setEnabled(true);
        }
    }

    public RetransformCapability getRetransformCapability() {
        // Null until start has built the memory metrics.
        return memoryMetrics;
    }

    public Object getMainService() {
        return this;
    }

    public int getLoadedClassCount() {
        // Read fresh from the class loading MXBean on each call.
        return ManagementFactory.getClassLoadingMXBean().getLoadedClassCount();
    }
}
