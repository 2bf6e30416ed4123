/*
 * Finds MBean servers, passes the metrics they serve to a collector, and keeps JMX rule state in
 * step with the controller. The constructor writes the poll interval, retry count and verbose flag
 * into JmxConstants statics and builds the RecordTracker and JmxContext. It then schedules run()
 * once, after the poll interval, and schedules JmxCounterReportTask every 60 seconds. When run()
 * finds aliases, it stores them in the JmxContext, creates the JmxMetricCollector and sets
 * needsRefresh so that fillNodeProperties sends the aliases. Both collect() and the
 * METRICS_UPDATED notification poll that collector, which stays null until discovery succeeds.
 * applyNodeProperties records incoming rules and the newest timestamp, and fillNodeProperties
 * reports that timestamp back.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.AgentContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigChangeListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceContext;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxConstants;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxService;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxMetricProvider;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.AppServerDetector;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.JmxMetricCollector;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.commonservices.metricgeneration.MetricManager;
import com.fenvetra.ee.agent.commonservices.metricgeneration.MetricObserver;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.controller.api.constants.EntityType;
import com.fenvetra.ee.controller.api.dto.jmx.JMXMetricRule;
import com.fenvetra.ee.rest.controller.request.ConfigRequest;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledHandle;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;
import java.util.Observable;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class JmxMetricService implements JavaSpecificHook, JmxMetricProvider, ConfigChangeListener, MetricObserver {

    /**
     * Decoded once, when the class loads. Entries 11, 13, 15 and 16 are used as keys into the
     * configuration map, and the others are log text.
     */
    private static final String[] strings = {
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare(""))
    };

    private static final Logger logger = Logger.getLogger(decode(prepare("")));

    private AgentContext kernel;
    private JmxContext metricRules;
    private RecordTracker ruleSource;
    private final Scheduler scheduler;
    /**
     * Volatile because run() writes it on a scheduler thread while collect, update and JmxPollTask
     * read it. It stays null until discovery finds at least one alias.
     */
    private volatile JmxMetricCollector collector = null;
    private ServiceContext configContext;
    private boolean timingEnabled = false;
    /**
     * Collection time in milliseconds, added to by collect() and read and zeroed by
     * JmxCounterReportTask.
     */
    private AtomicInteger elapsedMillis = new AtomicInteger(0);

    /**
     * Set by run() after a successful discovery, and cleared by fillNodeProperties once the
     * aliases have been sent one time.
     */
    private volatile boolean needsRefresh = false;
    /**
     * -1 means no rule timestamp has been received yet; fillNodeProperties reports that state as
     * -22.
     */
    private long lastUpdated = -1L;

    private final ScheduledHandle scheduledTask;
    private ScheduledHandle reportTask;
    /**
     * One instance is reused for every METRICS_UPDATED notification.
     */
    private JavaSpecificHook refreshTask = new JmxPollTask(this);
    private final int batchSize = 10;


    public JmxMetricService(Scheduler scheduler, AgentContext kernel,
                            Map<String, String> configProperties,
                            ServiceContext configContext) {

        this.kernel = kernel;
        // Registering makes updateConfig receive later configuration changes, which is how the
        // timing flag is kept current.
        this.kernel.getConfigChangeRegistry().addListener(this);
        this.configContext = configContext;
        // These values are shared statics. The second argument is the fallback, giving 120
        // seconds, 2 retries and verbose logging off.
        JmxConstants.pollIntervalSeconds = StringUtil.toIntOrDefault(configProperties
                .get(strings[13]), 120);
        JmxConstants.retryCount = StringUtil.toIntOrDefault(configProperties
                .get(strings[16]), 2);
        JmxConstants.verboseLogging = StringUtil.toBoolean(configProperties
                .get(strings[15]), false);

        // The same RecordTracker is shared by the JmxContext and by every collector that run()
        // creates later.
        ruleSource = new RecordTracker(kernel);
        metricRules = new JmxContext(ruleSource);

        logger.info(strings[14] + JmxConstants.pollIntervalSeconds + strings[12]);

        // schedule MBean discovery
        scheduledTask = scheduler.schedule(this, JmxConstants.pollIntervalSeconds, AgentTimeUnit.SECONDS);

        // respond to trace timing flag from config
        timingEnabled = StringUtil.toBoolean(configProperties
                .get(strings[11]), false);

        // this task reports the collection time spent in the previous minute
        reportTask = scheduler.scheduleAtFixedRate(new JmxCounterReportTask(this),
                JmxConstants.pollIntervalSeconds, 60, AgentTimeUnit.SECONDS);

        // The field is assigned after both schedule calls. update() uses it to queue JmxPollTask.
        this.scheduler = scheduler;
    }

    public void fillNodeProperties(ConfigRequest request) {

        // A first request always sends -1. After that, -22 is sent until a timestamp is known, and
        // then the known value is sent; for example, after applyNodeProperties stores 300, the
        // request sends 300.
        if (request.isFirstRequest()) {
            request.setJmxLastModified(-1L);
        } else if (lastUpdated == -1L) {
            request.setJmxLastModified(-22L);
        } else {
            request.setJmxLastModified(lastUpdated);
        }

        // Aliases go out at most once per successful discovery, as an array sized from the key
        // set.
        if (needsRefresh) {
            Set<String> aliases = metricRules.getServerMap().keySet();
            request.setJmxAliases( aliases.toArray( new String[aliases.size()] ) );
            needsRefresh = false;
        }
    }

    public JmxContext getMetricRules() {
        return metricRules;
    }

    /**
     * Runs detection again and replaces the server map only when both the map and the rules are
     * non-null. Unlike run(), it neither creates a collector nor sets needsRefresh.
     */
    public void refreshMetrics() {
        // read from MBeans and push updated metric rules to JmxContext
        AppServerDetector loader = new AppServerDetector(new LoggerAdapter(logger), JmxService.hostName);

        Map refreshedRules = loader.getMetricsByAlias();
        if (metricRules != null && refreshedRules != null) {
            logger.info(strings[0]);
            metricRules.setServerMap(refreshedRules);
        }
    }

    public void applyNodeProperties(ConfigRequest request) {

        // this update comes from the controller: metric rule definitions + aliases for supported MBeans
        Map<String, Set<String>> aliases = request.getEntityAliases();

        if (null != aliases) {
            Set<String> jmxAliases = aliases.get(EntityType.JMX_CONFIG.name());
            // A missing or empty JMX_CONFIG set leaves the current aliases as they are.
            if (null != jmxAliases && jmxAliases.size() > 0) {
                metricRules.setAliases(jmxAliases);
            }
        }

        // Long.MIN_VALUE marks that no rule has been seen, so a rule with any real timestamp
        // replaces it.
        long rulesLastModified = Long.MIN_VALUE;
        JMXMetricRule[] rules = request.getJmxMetricRules();

        if (null != rules && rules.length > 0) {
            metricRules.registerRules(rules);

            for (JMXMetricRule rule : rules) {

                if (rule.getLastUpdated() > rulesLastModified) {
                    rulesLastModified = rule.getLastUpdated();
                }
            }
        }

        // Dynamic rules are registered the same way, and the maximum is taken across both arrays.
        // For example, static rules at 100 and 250 plus a dynamic rule at 180 give 250.
        JMXMetricRule[] dynamicRules = request.getDynamicJmxMetricRules();
        if (null != dynamicRules && dynamicRules.length > 0) {
            metricRules.registerRules(dynamicRules);
            for (JMXMetricRule rule : dynamicRules) {

                if (rule.getLastUpdated() > rulesLastModified) {
                    rulesLastModified = rule.getLastUpdated();
                }
            }
        }

        // the newest rule timestamp becomes the "last update time"
        if (rulesLastModified != Long.MIN_VALUE) {
            lastUpdated = rulesLastModified;
        }

        long controllerLastModified = request.getJmxLastModified();

        // A positive controller timestamp overrides the one taken from the rules. With rules at
        // 250 and a controller value of 300, lastUpdated becomes 300; a controller value of 0 or
        // less keeps 250.
        if (controllerLastModified > 0) {
            lastUpdated = controllerLastModified;
        }

        if (logger.isDebugEnabled()) {
            logger.debug(strings[1] + lastUpdated + strings[2] + controllerLastModified);
        }
    }

    /**
     * Collector is refreshed .. so we index the new metrics read from MBeans to
     * JMXRules.
     */
    public void update(Observable observable, Object arg) {
        // The argument is compared by identity with METRICS_UPDATED. Notifications that arrive
        // before a collector exists are ignored. The poll runs 10 ms later on the scheduler, not
        // on the thread that sent the notification.
        if (arg == MetricManager.METRICS_UPDATED && null != collector) {
            // add a task to push new metrics
            if (logger.isDebugEnabled()) {
                logger.debug(strings[3]);
            }
            scheduler.schedule(refreshTask, 10, AgentTimeUnit.MILLISECONDS);
        }
    }

    /**
     * Track change to the timing flag via config change
     */
    public void updateConfig(Map<String, String> configProperties) {
        // The current value is passed as the default, so a change that lacks the key leaves the
        // flag unchanged.
        timingEnabled = StringUtil.toBoolean(configProperties.get(strings[11]), timingEnabled);
    }

    public void collect() {

        // Nothing is polled or timed until the agent's configuration channel is initialized and
        // the agent is enabled.
        if ( !configContext.getAgent().getConfigManager().getIConfigChannel().isInitializedAndAgentEnabled() ) {
            return;
        }

        long beginTime = 0;
        // A beginTime of 0 marks a call that is not timed, and the check below relies on this.
        if (timingEnabled) {
            beginTime = System.currentTimeMillis();
        }

        if (null != collector) {
            collector.poll();
        }
        if (beginTime > 0) {
            // The elapsed milliseconds are cast to int and added to the counter that the report
            // task logs and resets.
            elapsedMillis.addAndGet((int) (System.currentTimeMillis() - beginTime));
        }
    }

    /**
     * If we are able to resolve at least one MBean server AND there is at least
     * one MBean for this server, then we enable Metric Collection. Otherwise
     * disabled.
     */
    public void run() {

        // Any Throwable raised during discovery is caught and logged, so none leaves this
        // scheduled run.
        try {
            AppServerDetector loader = new AppServerDetector(new LoggerAdapter(logger), JmxService.hostName);

            Map servedMetrics = loader.getMetricsByAlias();

            StringBuilder sb = new StringBuilder();
            Set<String> aliases = servedMetrics.keySet();
            // With no aliases, an error is logged and no collector is created, so collect() keeps
            // doing nothing.
            if (aliases.size() > 0) {
                // if MBean to metric rules are matched, we turn on metric collection
                logger.info(strings[6] + loader.getServerVersion()
                        + strings[7]);

                TransactionMonitor txnMonitor = TransactionMonitorService
                        .getTransactionMonitor();
                // The detected server version is copied into the transaction monitor's server info
                // when both exist.
                if (null != txnMonitor && null != txnMonitor.getServerInfo()) {
                    txnMonitor.getServerInfo().setServerVersion(loader
                            .getServerVersion());
                }

                sb.append(strings[4]);
                for (String alias : aliases) {
                    // Each alias is followed by the separator text to build one log line.
                    sb.append(alias).append(strings[8]);
                }
                sb.append("");
                logger.info(sb.toString());
                // The server map is set before the collector is built from it, and needsRefresh is
                // raised only after that.
                metricRules.setServerMap(servedMetrics);
                collector = new JmxMetricCollector(ruleSource, metricRules);

                // flag to send the aliases with the next request
                needsRefresh = true;

                logger.info(strings[9]);
            } else {
                logger.error(strings[5]);
                return;
            }
        } catch (Throwable t) {
            logger.error(strings[10], t);
        }
    }

    /**
     * Cancels the scheduled discovery task.
     */
    public void stop() {
        // Cancels the one-shot discovery handle.
        scheduledTask.cancel(true);
    }

    /**
     * Package-level access for the scheduled tasks. This can return null before discovery;
     * JmxPollTask is queued only when update() sees a non-null collector.
     */
    static JmxMetricCollector getCollector(JmxMetricService service) {
        return service.collector;
    }

    static Logger getLogger() {
        return logger;
    }

    static boolean isTimingEnabled(JmxMetricService service) {
        return service.timingEnabled;
    }

    static AtomicInteger getElapsedCounter(JmxMetricService service) {
        return service.elapsedMillis;
    }

    // strings are stored XOR-encoded
    private static char[] prepare(String s) {
        // Only a one-character input gets an extra XOR with 6 before decode runs. Combined with
        // the index-0 key of 68, that one character is XORed by 66 overall; longer inputs pass
        // through unchanged.
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 6;
        }
        return chars;
    }

    /**
     * Decodes in place, with keys cycling every five positions, and returns the interned string.
     */
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 68;
                    break;
                case 1:
                    key = 104;
                    break;
                case 2:
                    key = 95;
                    break;
                case 3:
                    key = 39;
                    break;
                default:
                    key = 6;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
