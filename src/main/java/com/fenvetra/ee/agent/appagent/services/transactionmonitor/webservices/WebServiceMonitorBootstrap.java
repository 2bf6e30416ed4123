/*
 * Registers interceptors with the bytecode instrumentation engine and keeps the path-segment limit
 * of DefaultFrameFactory in step with a configuration property. The constructor creates an
 * InstrumentationSession and binds WebServiceMonitor and AverageAggregator by class name in the
 * interceptor registry. install opens the session and adds three bindings, then commits. One is an
 * exact class-name match for WebServiceMonitor, and two attach AverageAggregator using rules from
 * buildServiceRule. setSegmentCount parses the property and falls back to 3, and
 * servicePropertyChanged forwards changes of one property key to it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.config.ConfigProperty;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.util.org.apache.log4j.Logger;

public class WebServiceMonitorBootstrap implements ServicePropertyListener {

    private static final Logger log;

    /**
     * Session used by install in the order begin, add for each binding, then commit.
     */
    private final InstrumentationSession monitor;

    public static final String install;
    public static final String ruleValue;
    public static final String methodKey;
    public static final String pathKey;

    public static final String serviceNameField;
    public static final String pathSegmentField;
    public static final String pathSegmentValue;

    public static final String pathPrefixField;
    public static final String pathSuffixField;

    private static final String propertyNameKey;
    static final int defaultSegmentCount = 3;

    private static final String[] stringTable;

    static {
        // Seven message fragments used in log output; the logger is assigned last.
        String[] strings = new String[7];
        methodKey = decode(toChars(""));
        pathKey = decode(toChars(""));
        pathSuffixField = decode(toChars(""));
        install = decode(toChars(""));
        pathSegmentValue = decode(toChars(""));
        serviceNameField = decode(toChars(""));
        pathSegmentField = decode(toChars(""));
        ruleValue = decode(toChars(""));
        propertyNameKey = decode(toChars(""));
        pathPrefixField = decode(toChars(""));
        strings[0] = decode(toChars(""));
        strings[1] = decode(toChars(""));
        strings[2] = decode(toChars(""));
        strings[3] = decode(toChars(""));
        strings[4] = decode(toChars(""));
        strings[5] = decode(toChars(""));
        strings[6] = decode(toChars(""));
        stringTable = strings;
        log = Logger.getLogger(decode(toChars("")));
    }

    public WebServiceMonitorBootstrap(BciEngineContext context, SnapshotContext snapshotContext) {
        // When DefaultFrameFactory.flowCounter is non-zero at construction,
        // AFastMethodInterceptor.flowFlag is flipped, and servicePropertyChanged later reads that
        // flag.
        int flowState = DefaultFrameFactory.flowCounter;

        this.monitor= new InstrumentationSession(log, context);

        InterceptorClassRegistryBoot.bindClass(WebServiceMonitor.class.getName(), WebServiceMonitor.class);
        InterceptorClassRegistryBoot.bindClass(AverageAggregator.class.getName(), AverageAggregator.class);
        if (flowState != 0) {
            AFastMethodInterceptor.flowFlag = !AFastMethodInterceptor.flowFlag;
        }
    }

    public void install() {
        try {
            // If any step throws InstrumentationException, commit is skipped and the error is
            // reported, so bindings already added in this call are not committed here.
            monitor.begin();

            // define what class to look for (this is an exact string match)
            ClassMatchRule classRule = new ClassMatchRule(install, new StringMatch(StringMatchType.EQUALS, ruleValue));
            // define what interceptor to attach to the class found 
            InterceptorBinding binding = new InterceptorBinding(classRule, WebServiceMonitor.class);
            // register the interceptor with the agent
            monitor.add(binding);

            // define what class to look for
            classRule = new ClassMatchRule(methodKey, buildServiceRule());
            // define what interceptor to attach to the class found
            binding = new InterceptorBinding(classRule, AverageAggregator.class);
            // register the interceptor with the agent
            monitor.add(binding);

            // define what class to look for
            classRule = new ClassMatchRule(pathKey, buildServiceRule());
            // define what interceptor to attach to the class found
            binding = new InterceptorBinding(classRule, AverageAggregator.class);
            // register the interceptor with the agent
            monitor.add(binding);

            monitor.commit();
        } catch (InstrumentationException e) {
            // The report message is this class's simple name followed by a fixed suffix.
            e.report(log, getClass().getSimpleName() + stringTable[6]);
        }
    }

    private InstrumentationRule buildServiceRule() {
        // pathSegmentValue is passed to the constructor and also added again as one of the four
        // extra names.
        InstrumentationRule rule = new InstrumentationRule(serviceNameField, pathSegmentValue);
        rule.add(pathSegmentField);
        rule.add(pathSegmentValue);
        rule.add(pathPrefixField);
        rule.add(pathSuffixField);
        return rule;
    }

    @ConfigProperty(name= "first-n-segments-in-cxf-path-name",
       defaultValue= "3",
       description= "Number of path segments to use in BT naming for CXF")
    public void setSegmentCount(String property) {
        try {
            // Example: "5" sets the limit to 5 and "-1" passes through as -1. "abc", "" or null
            // throw NumberFormatException and set the default of 3.
            int segments= Integer.parseInt(property);
            DefaultFrameFactory.setLimit(segments);
            if (log.isDebugEnabled()) {
                log.debug(stringTable[3] + property);
            }
        } catch (NumberFormatException ae) {
            if (log.isDebugEnabled()) {
                log.debug(stringTable[2] + property + stringTable[0] + propertyNameKey + stringTable[1]);
            }
            DefaultFrameFactory.setLimit(defaultSegmentCount);
        }
    }

    public void servicePropertyChanged(String source, String key, String value) {
        int flowState = DefaultFrameFactory.flowCounter;
        // Every change is logged at debug level, whatever its key.
        log.debug(stringTable[5] + key + stringTable[4] + value);
        // Only the segment-count property reaches setSegmentCount; other keys are just logged.
        if (key.equals(propertyNameKey)) {
            setSegmentCount(value);
        }
        // While flowFlag is set, every call writes the snapshot plus one back to
        // DefaultFrameFactory.flowCounter.
        if (AFastMethodInterceptor.flowFlag) {
            flowState++;
            DefaultFrameFactory.flowCounter = flowState;
        }
    }

    /**
     * A single-character string gets an extra XOR with 0x32 before decode.
     */
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x32;
        }
        return chars;
    }

    /**
     * XORs each char in place with one of five keys, cycling by index modulo 5, then interns the
     * result.
     */
    private static String decode(char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 107;
                    break;
                case 1:
                    key = 79;
                    break;
                case 2:
                    key = 2;
                    break;
                case 3:
                    key = 42;
                    break;
                default:
                    key = 50;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
