/*
 * Feeds call-stack settings from two sources into one shared CallStackSettings object. The values
 * given to the constructor go through servicePropertyChanged as if they were property updates, so
 * startup and later updates take the same path. applyNodeProperties copies fields from a
 * controller ApplicationConfiguration and its CallGraphConfiguration into the settings and records
 * that configuration's modification timestamp. fillNodeProperties reports that timestamp on
 * outgoing ConfigRequests. A reset request reports -1 instead, unless
 * AgentBootstrap.controlFlowFlag is set, in which case the stored timestamp overwrites the -1.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import com.fenvetra.ee.agent.appagent.services.multiagentmanager.AgentBootstrap;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigChangeListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.services.snapshot.AgentConfig;
import com.fenvetra.ee.controller.api.dto.ApplicationConfiguration;
import com.fenvetra.ee.controller.api.dto.CallGraphConfiguration;
import com.fenvetra.ee.rest.controller.request.ConfigRequest;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

public class CallStackConfigurer implements ConfigChangeListener, ServicePropertyListener {
    /**
     * Written by every update path; whoever passed this object in sees each change as soon as a
     * setter runs.
     */
    private final CallStackSettings settings;
    /**
     * Holds 0 until applyNodeProperties runs with a non-null configuration; it is the value
     * fillNodeProperties reports when no reset is requested.
     */
    private long lastModificationTimestamp;
    private static final Logger logger;
    /**
     * Shared by initProperties and servicePropertyChanged, which match on the same indexes, so
     * moving an entry breaks the dispatch.
     */
    private static final String[] strings;
    
    public CallStackConfigurer(final CallStackSettings callStackSettings, final String samplingRate, final String includedClasses, final String excludedClasses, final String minDuration) {
        this.settings = callStackSettings;
        // Must run after settings is assigned, because initProperties writes through it.
        this.initProperties(samplingRate, includedClasses, excludedClasses, minDuration);
    }
    
    private void initProperties(final String samplingRate, final String includedClasses, final String excludedClasses, final String minDuration) {
        // The service name only fills the parameter; servicePropertyChanged chooses its branch by
        // the property name alone.
        final String serviceName = CallStackConfigurer.strings[3];
        this.servicePropertyChanged(serviceName, CallStackConfigurer.strings[2], samplingRate);
        this.servicePropertyChanged(serviceName, CallStackConfigurer.strings[4], includedClasses);
        this.servicePropertyChanged(serviceName, CallStackConfigurer.strings[0], excludedClasses);
        this.servicePropertyChanged(serviceName, CallStackConfigurer.strings[1], minDuration);
    }
    
    @Override
    public void fillNodeProperties(final ConfigRequest configRequest) {
        if (configRequest.isResetRequested()) {
            // A reset request is answered with -1 rather than the stored timestamp, except when
            // AgentBootstrap.controlFlowFlag lets control fall through to the line below.
            configRequest.setLastModificationTimestamp(-1L);
            if (!AgentBootstrap.controlFlowFlag) {
                return;
            }
        }
        configRequest.setLastModificationTimestamp(this.lastModificationTimestamp);
    }
    
    @Override
    public void servicePropertyChanged(final String serviceName, final String propertyName, final String value) {
        // The flag is read once, so one call sees a single value. When it is false the method
        // returns right after the first matching name; when it is true it goes on testing the
        // other names.
        final boolean flowFlag = AgentBootstrap.controlFlowFlag;
        // Every call is logged, including unknown names and the four startup values sent by
        // initProperties.
        CallStackConfigurer.logger.info(CallStackConfigurer.strings[5] + propertyName + CallStackConfigurer.strings[6] + value);
        if (propertyName.equals(CallStackConfigurer.strings[2])) {
            this.settings.setSamplingRate(value);
            if (!flowFlag) {
                return;
            }
        }
        if (propertyName.equals(CallStackConfigurer.strings[4])) {
            this.settings.setIncludedClasses(value);
            if (!flowFlag) {
                return;
            }
        }
        if (propertyName.equals(CallStackConfigurer.strings[0])) {
            this.settings.setExcludedClasses(value);
            if (!flowFlag) {
                return;
            }
        }
        if (propertyName.equals(CallStackConfigurer.strings[1])) {
            this.settings.setMinDuration(value);
            if (!flowFlag) {
                return;
            }
        }
        // The enabled switch is not among the values initProperties seeds, so it changes only
        // through a later property update; false is the fallback passed to StringUtil.toBoolean.
        if (propertyName.equals(CallStackConfigurer.strings[7])) {
            this.settings.setEnabled(StringUtil.toBoolean(value, false));
        }
    }
    
    @Override
    public void applyNodeProperties(final ConfigRequest configRequest) {
        final ApplicationConfiguration configuration = configRequest.getApplicationConfiguration();
        // With no application configuration nothing changes, the stored timestamp included.
        if (configuration == null) {
            return;
        }
        // The call-graph configuration is used below without a null test, so a configuration that
        // reaches this point must carry one.
        final CallGraphConfiguration callGraphConfiguration = configuration.getCallGraphConfiguration();
        // Stored before the setters run, so if a later setter throws, fillNodeProperties still
        // reports the new timestamp.
        this.lastModificationTimestamp = configuration.getLastModificationTimestamp();
        this.settings.setLimit(configuration.getSnapshotQuietTimePostSLAFailureInMinutes());
        this.settings.setMaxDepth(callGraphConfiguration.getSamplingRateInMilliSeconds());
        this.settings.setRawSql(callGraphConfiguration.isRawSQL());
        this.settings.setDepth(callGraphConfiguration.getMinDurationForJDBCCallsInMilliSeconds());
        this.settings.setExcludedPackages(callGraphConfiguration.getExcludedPackages());
        this.settings.setIncludedPackages(callGraphConfiguration.getIncludedPackages());
        // Goes to the static AgentConfig.setOverride rather than into settings, so its effect
        // reaches beyond this configurer.
        AgentConfig.setOverride(callGraphConfiguration.isHotspotsEnabled());
    }
    
    /**
     * Only a one-character input is changed here, by XOR with 0x0C; decode then applies its
     * position keys on top. Longer inputs pass through as they are.
     */
    private static char[] toChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length == 1) {
            charArray[0] ^= '\f';
        }
        return charArray;
    }
    
    // Undoes the position-keyed XOR applied to the class's string table.
    private static String decode(final char[] array) {
        for (int length = array.length, i = 0; i < length; ++i) {
            final char c = array[i];
            int key;
            // The keys repeat every five positions; for example index 7 takes the key for 7 % 5 =
            // 2, which is 15.
            switch (i % 5) {
                case 0: {
                    key = 88;
                    break;
                }
                case 1: {
                    key = 14;
                    break;
                }
                case 2: {
                    key = 15;
                    break;
                }
                case 3: {
                    key = 13;
                    break;
                }
                default: {
                    key = 12;
                    break;
                }
            }
            array[i] = (char)(c ^ key);
        }
        // Interning makes equal decoded values share one instance.
        return new String(array).intern();
    }
    
    static {
        // Runs when the class loads, before any constructor, which needs the table through
        // initProperties; it holds eight entries, indexes 0 to 7.
        strings = new String[] { decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")) };
        logger = Logger.getLogger(decode(toChars("")));
    }
}
