/*
 * Tracks two switches that decide whether the database-name integration is active, one fed by the
 * controller's raw-SQL call-graph setting and one by a service property, and asks the JDBC monitor
 * service to reinstrument whenever either changes. The constructor registers the object with the
 * config manager for node, property and config-data changes, then replays the current properties
 * through the same handler that later change events use. Both switches are static and volatile, so
 * isEnabled reflects the last update from any listener instance on any thread.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.kernel.config.ConfigProperty;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigChangeListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.controller.api.dto.ApplicationConfiguration;
import com.fenvetra.ee.rest.controller.request.ConfigRequest;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;

public class DbCamConfigListener implements ServicePropertyListener, ConfigChangeListener {
    private static final Logger LOG;
    /**
     * Set only from the controller's application configuration in applyNodeProperties.
     */
    private static volatile boolean rawSqlEnabled;
    /**
     * Set only from the service property whose name is strings[0]; values that do not parse as a
     * boolean fall back to false.
     */
    private static volatile boolean propertyEnabled;
    private String clientIdPropertyName;
    private JdbcTransactionMonitorService integration;
    private static final String[] strings;

    static {
        String[] temp = new String[8];
        temp[0] = decodeString(toXorChars(""));
        temp[1] = decodeString(toXorChars(""));
        temp[2] = decodeString(toXorChars(""));
        temp[3] = decodeString(toXorChars(""));
        temp[4] = decodeString(toXorChars(""));
        temp[5] = decodeString(toXorChars(""));
        temp[6] = decodeString(toXorChars(""));
        temp[7] = decodeString(toXorChars(""));
        strings = temp;
        LOG = Logger.getLogger(decodeString(toXorChars("")));
    }

    /**
     * True when either source has turned the integration on, so a false from one source never
     * overrides a true from the other.
     */
    public static boolean isEnabled() {
        return rawSqlEnabled || propertyEnabled;
    }

    public DbCamConfigListener(ConfigData configData, IConfigManager configManager, JdbcTransactionMonitorService idcamIntegration) {
        this.clientIdPropertyName = strings[4];
        this.integration = idcamIntegration;
        // Subscribes to changes of exactly two property names, the client-id property and the
        // enabling property, under the service name held in strings[3].
        configManager.registerConfigPropertyChangeListener(strings[3], new String[]{this.clientIdPropertyName, strings[0]}, this);
        configManager.registerConfigPropertyChangeListener(this);
        configManager.registerConfigDataChangeListener(ReflectionUtility.getClassName(this.getClass()), this);
        // Runs after every registration, so initial values go through servicePropertyChanged
        // exactly like later updates and can trigger reinstrumentation at construction time.
        this.applyProperties(configData.getProperties());
    }

    /**
     * Adds nothing to outgoing configuration requests; this listener only consumes node settings.
     */
    public void fillNodeProperties(ConfigRequest configurationRequest) {
    }

    public void applyNodeProperties(ConfigRequest configurationRequest) {
        ApplicationConfiguration application = configurationRequest.getApplicationConfiguration();
        // A request without an application configuration leaves both switches and the
        // instrumentation untouched.
        if (application == null) {
            return;
        }

        rawSqlEnabled = application.getCallGraphConfiguration().isRawSQL();
        this.refreshState();
    }

    public void servicePropertyChanged(String className, String propName, String newVal) {
        LOG.info(strings[2] + propName + strings[1] + newVal);
        if (this.clientIdPropertyName.equals(propName)) {
            // A true value enables DbCamSupport, but a false value does not disable it, so once
            // turned on it stays on through this path.
            if (Boolean.parseBoolean(newVal)) {
                DbCamSupport.enable();
            }

            if (!AbstractJdbcInterceptor.debugEnabled) {
                return;
            }
        }

        // Reached for every property name, not only the enabling one; other names are logged and
        // otherwise ignored.
        if (propName.equals(strings[0])) {
            propertyEnabled = StringUtil.toBoolean(newVal, false);
            this.refreshState();
        }

    }

    @ConfigProperty(name = "oracle-clientid-index", defaultValue = "1", description = "Oracle client-id index for dbcam integration")
    public void setClientIdIndex(int idx) {
        DatabaseNameTagger.setSlot(idx);
    }

    private void applyProperties(Map<String, String> properties) {
        boolean flag = AbstractJdbcInterceptor.debugEnabled;
        for (String key : properties.keySet()) {
            this.servicePropertyChanged(strings[3], key, properties.get(key));
            if (flag) {
                break;
            }
        }

    }

    /**
     * Skipped entirely once the agent runtime reports shutdown, so no reinstrumentation is
     * attempted while the agent is stopping.
     */
    private void refreshState() {
        if (!AgentRuntime.getInstance().isShutdown()) {
            if (LOG.isDebugEnabled()) {
                LOG.debug(strings[7] + propertyEnabled + strings[6] + strings[5] + rawSqlEnabled + "");
            }

            this.integration.reinstrument();
        }

    }

    // Single-character strings get an extra mask on their only character.
    private static char[] toXorChars(String data) {
        char[] chars = data.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x52;
        }

        return chars;
    }

    /**
     * XORs each character in place with a key picked by its position modulo 5, then interns the
     * result so equal strings share one instance; applying the same XOR twice gives back the
     * input.
     */
    private static String decodeString(char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int factor;
            switch (index % 5) {
            case 0:
                factor = 39;
                break;
            case 1:
                factor = 30;
                break;
            case 2:
                factor = 96;
                break;
            case 3:
                factor = 6;
                break;
            default:
                factor = 82;
            }

            chars[index] = (char) (chars[index] ^ factor);
        }

        return (new String(chars)).intern();
    }
}
