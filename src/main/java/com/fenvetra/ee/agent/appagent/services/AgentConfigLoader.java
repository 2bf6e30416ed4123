/*
 * Loads an XML configuration file from the agent install directory, turns its child elements into
 * instrumentation rules and reload timing settings, and keeps the file under periodic reload. The
 * constructor works out the file path and the logs path. scheduleReload, when the file exists and
 * no load is pending, queues a one-time InitialLoadTask after 25 seconds. loadConfiguration adds
 * JDBC statement interceptor bindings to its InstrumentationSession, adds method and class name
 * rules to the agent services, and schedules a repeating PeriodicReloadTask. stop removes and
 * reapplies the bindings and cancels that task. The started flag, logs directory and report limit
 * are static, so every instance shares them.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.xml.sax.SAXException;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentKernel;
import com.fenvetra.ee.agent.appagent.services.bciengine.AgentServices;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassNameRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodNameRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.JdbcStatementInterceptor;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.ee.util.XmlUtils;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledHandle;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class AgentConfigLoader {
    public static final Logger logger;
    private static final String fileName;
    /**
     * Collects the interceptor bindings added by loadConfiguration; stop removes them through this
     * same session, and getRegistry hands it to other classes in this package.
     */
    private final InstrumentationSession registry;
    /**
     * Static guard, so scheduleReload queues the initial load at most once across all instances
     * until stop clears it.
     */
    private static boolean started;
    /**
     * Handle of the repeating reload task created by loadConfiguration; null before the first load
     * and after stop.
     */
    private ScheduledHandle scheduledTask;
    private final BciEngineContext agentContext;
    /**
     * Static and overwritten by every constructor and by a logs-directory child in the settings
     * element, so the last writer wins for all instances.
     */
    private static String logsDir;
    /**
     * Starts at 0 in the static initializer and is replaced only from the settings element in
     * loadConfiguration.
     */
    private static int reportLimit;
    /**
     * Full path of the XML file: install directory, a fixed subdirectory, then fileName, joined
     * with the platform separator.
     */
    private final String configPath;
    /**
     * Raised by the constructor only when AFastMethodInterceptor.stateFlag is set; its value at
     * the start of loadConfiguration decides how many elements are read.
     */
    public static int initCount;
    private static final String[] strings;

    public AgentConfigLoader(BciEngineContext agentContext, AgentKernel kernel) {
        int count = initCount;
        scheduledTask = null;
        this.agentContext = agentContext;
        registry = new InstrumentationSession(logger, agentContext, false);
        // Binds a new JdbcStatementInterceptor instance to the fast interceptor registry on every
        // construction, before any file is read.
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcStatementInterceptor());
        logsDir = kernel.getDirectoryConfig().getLogsDir() + File.separator + strings[1];
        configPath = kernel.getInstallDir() + File.separator + strings[0] + File.separator + fileName;
        // Reads initCount into a local first and writes back count + 1; two loaders built one
        // after another with the flag set leave it at 2.
        if (AFastMethodInterceptor.stateFlag) {
            count = count + 1;
            initCount = count;
        }
    }

    public static String getLogsDir2() {
        return logsDir;
    }

    public static int getReportLimit() {
        return reportLimit;
    }

    public void loadConfiguration() throws IOException, SAXException, ParserConfigurationException {
        int count = initCount;
        AgentServices services = agentContext.getServices();
        // Both timings default to 15 seconds and are replaced only by a settings element with
        // matching children.
        int initialDelay = 15;
        int interval = 15;
        // The file is parsed anew on every call; a missing or malformed file throws IOException or
        // SAXException before any rule or task is added.
        for (Element element : XmlUtils.getChildElements(XmlUtils.parseFile(new File(configPath)).getDocumentElement())) {
            String name = XmlUtils.getElementName(element);
            Map map = XmlUtils.getAttributeMap(element);
            // The do-while(false) gives break a target: while count is 0, a matched element kind
            // breaks out after its branch, so the later name tests are skipped for that element.
            do {
                if (name.equals(strings[14])) {
                    // StringMatchType.valueOf throws IllegalArgumentException when the attribute
                    // is not a constant name and NullPointerException when it is missing, which
                    // ends the whole load.
                    StringMatch match = new StringMatch(StringMatchType.valueOf((String) map.get(strings[9])), (String) map.get(strings[12]));
                    ClassMatchRule classRule = new ClassMatchRule(match);
                    // Adds a second condition, an exact match against a fixed value, so the
                    // binding needs both the configured class match and this condition.
                    classRule.addCondition(new ServicePropertyListener(new StringMatch(StringMatchType.EQUALS, strings[13]), false));
                    InterceptorBinding binding = new InterceptorBinding(classRule, JdbcStatementInterceptor.class);
                    logger.info(strings[15] + binding);
                    registry.addBinding(binding);
                    if (count == 0) {
                        break;
                    }
                }
                if (name.equals(strings[4])) {
                    StringMatch match = new StringMatch(StringMatchType.valueOf((String) map.get(strings[9])), (String) map.get(strings[12]));
                    logger.info(strings[16] + new MethodNameRule(match));
                    services.addMethodNameRule(new MethodNameRule(match));
                    if (count == 0) {
                        break;
                    }
                }
                if (name.equals(strings[19])) {
                    StringMatch match = new StringMatch(StringMatchType.valueOf((String) map.get(strings[9])), (String) map.get(strings[12]));
                    logger.info(strings[5] + new ClassNameRule(match));
                    services.addClassNameRule(new ClassNameRule(match));
                    if (count == 0) {
                        break;
                    }
                }
                // A settings element reads the two timings, the report limit and an optional logs
                // directory; the timings only affect the task scheduled at the end of this call.
                if (name.equals(strings[8])) {
                    initialDelay = XmlUtils.getChildIntOrDefault(element, strings[7], initialDelay);
                    interval = XmlUtils.getChildIntOrDefault(element, strings[3], interval);
                    // Parses the child's text as an int, with the current reportLimit as the
                    // default.
                    reportLimit = StringUtil.toIntOrDefault(XmlUtils.getChildText(element, strings[18]), reportLimit);
                    String logsDirValue = XmlUtils.getChildText(element, strings[11]);
                    // An absent child leaves the directory computed by the constructor in place.
                    if (logsDirValue != null) {
                        logsDir = logsDirValue;
                    }
                    logger.info(strings[10] + initialDelay);
                    logger.info(strings[17] + interval);
                    logger.info(strings[6] + logsDir);
                }
            } while (false);
            // When count is not 0, the loop stops after the first child element, whatever its
            // kind.
            if (count != 0) {
                break;
            }
        }
        // Schedules a repeating task with the final timings; for example, a settings element
        // giving 30 and 60 means a first run after 30 seconds, then one every 60 seconds.
        scheduledTask = AgentConfigFacade.getExecutor().scheduleRepeating(new PeriodicReloadTask(this, null), initialDelay, interval, AgentTimeUnit.SECONDS);
    }

    /**
     * Does nothing when the file is missing: no load is queued and started stays unchanged.
     */
    public void scheduleReload() {
        if (!new File(configPath).exists()) {
            return;
        }
        logger.info(strings[2] + configPath + "");
        // Only a call made while started is false queues the load; later calls just log the path.
        if (!started) {
            started = true;
            AgentConfigFacade.getExecutor().scheduleOnce(new InitialLoadTask(this, null), 25L, AgentTimeUnit.SECONDS);
        }
    }

    public void stop() {
        // Cleared first, so a later scheduleReload can queue a new initial load even if removing
        // the bindings throws.
        started = false;
        try {
            registry.removeBindings();
            // applyBindings follows removeBindings so that the emptied session takes effect; if
            // either call throws, the task below is not cancelled.
            registry.applyBindings();
            if (scheduledTask != null) {
                scheduledTask.cancel(false);
                scheduledTask = null;
            }
        } catch (InstrumentationException exception) {
            exception.log(logger, getClass().getSimpleName() + strings[20]);
        }
    }

    public static boolean isStarted() {
        return started;
    }

    /**
     * Static accessor that gives other classes in this package the loader's private session.
     */
    static InstrumentationSession getRegistry(AgentConfigLoader loader) {
        return loader.registry;
    }

    static {
        // Decodes each constant into values and publishes the array, then creates the logger;
        // started and reportLimit are reset last.
        String[] values = new String[21];
        fileName = decodeChars(toXorChars(""));
        values[0] = decodeChars(toXorChars(""));
        values[1] = decodeChars(toXorChars(""));
        values[2] = decodeChars(toXorChars(""));
        values[3] = decodeChars(toXorChars(""));
        values[4] = decodeChars(toXorChars(""));
        values[5] = decodeChars(toXorChars(""));
        values[6] = decodeChars(toXorChars(""));
        values[7] = decodeChars(toXorChars(""));
        values[8] = decodeChars(toXorChars(""));
        values[9] = decodeChars(toXorChars(""));
        values[10] = decodeChars(toXorChars(""));
        values[11] = decodeChars(toXorChars(""));
        values[12] = decodeChars(toXorChars(""));
        values[13] = decodeChars(toXorChars(""));
        values[14] = decodeChars(toXorChars(""));
        values[15] = decodeChars(toXorChars(""));
        values[16] = decodeChars(toXorChars(""));
        values[17] = decodeChars(toXorChars(""));
        values[18] = decodeChars(toXorChars(""));
        values[19] = decodeChars(toXorChars(""));
        values[20] = decodeChars(toXorChars(""));
        strings = values;
        logger = Logger.getLogger(decodeChars(toXorChars("")));
        started = false;
        reportLimit = 0;
    }

    /**
     * Only a one-character string is XORed here, with 0x7b; longer strings pass to decodeChars
     * unchanged.
     */
    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) chars[0] = (char) (chars[0] ^ 0x7b);
        return chars;
    }

    // reverses the repeating five-key XOR applied to the string constants
    private static String decodeChars(char[] array) {
        int length = array.length;
        char[] decoded = array;
        for (int i = 0; length > i; i++) {
            char[] buffer = decoded;
            int index = i;
            char ch = buffer[index];
            int key;
            // The key repeats every five characters: index 7 gives 7 % 5 = 2 and key 126; the
            // array is changed in place and the result is interned.
            switch (i % 5) {
                case 0:
                    key = 52;
                    break;
                case 1:
                    key = 80;
                    break;
                case 2:
                    key = 126;
                    break;
                case 3:
                    key = 30;
                    break;
                default:
                    key = 123;
                    break;
            }
            buffer[index] = (char) (ch ^ key);
        }
        String value = new String(decoded).intern();
        return value;
    }
}
