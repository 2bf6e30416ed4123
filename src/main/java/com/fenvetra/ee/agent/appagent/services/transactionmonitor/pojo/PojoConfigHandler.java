/*
 * Selects which POJO frameworks supply transaction match points and keeps instrumentation in step
 * with them. A list of POJOFramework values is resolved against a local registry of match-point
 * sets, and the sets' custom match points are merged into the monitor config. The merged config is
 * then pushed to a MatchPointInstrumenter, which instruments. Initialization loads the registry,
 * listens for one config property and selects ALL. A change to that property rebuilds the list and
 * re-applies the last stored config. Config, endpoint and match-point callbacks feed the
 * instrumenter and re-instrument only while the service is enabled.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.config.ConfigProvider;
import com.fenvetra.config.DefaultConfigProvider;
import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractTransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ConfigException;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.local.POJOFramework;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.local.LocalMatchPoints;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.local.PojoFrameworkRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointConfig;
import com.fenvetra.ee.controller.api.dto.serviceendpoint.ServiceEndpointDefinition;
import com.fenvetra.ee.controller.api.dto.serviceendpoint.ServiceEndpointMatchConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.MonitorConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.MonitorConfigProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming.ServletNamingConfig;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.StringTokenizer;

public class PojoConfigHandler extends AbstractTransactionMonitorService implements ServicePropertyListener {



    /**
     * Logger whose category name is produced by decodeString at class load.
     */
    private static final Logger LOGGER =
            Logger.getLogger(
                    decodeString(
                            toXorChars("")
                    )
            );

   

    /**
     * Framework selection walked in order by applyConfig; initialize resets it to ALL and
     * servicePropertyChanged rebuilds it.
     */
    private List<POJOFramework> frameworks;
    /**
     * Strings decoded at class load and used by position: 0 and 1 as warning texts, 2 as the type
     * name and 3 as the key passed when registering the property listener.
     */
    private static final String[] decodedStrings = {

            decodeString(
                    toXorChars("")
            ),
            decodeString(
                    toXorChars("")
            ),
            decodeString(
                    toXorChars("")
            ),
            decodeString(
                    toXorChars("")
            )
    };

    /**
     * Last config passed to applyConfig. While it is still null, a property change only rebuilds
     * the framework list and applies nothing.
     */
    private MonitorConfig config;
    /**
     * Loaded in initialize; applyConfig reads all its sets for ALL, or looks sets up one name at a
     * time.
     */
    private final PojoFrameworkRegistry localPojoRegistry;
    /**
     * Receives contexts once in handleTransaction; later callbacks only update its config or
     * endpoints and call instrument again.
     */
    private MatchPointInstrumenter endpointHandler;
    private ServletNamingConfig configProvider = new ServletNamingConfig();
    /**
     * The single property name this listener reacts to; servicePropertyChanged compares its
     * service argument against it.
     */
    private static final String configPropertyName = decodeString(
            toXorChars("")
    );

    /**
     * Reads PojoTransactionProvider.count and writes count + 1 back only when
     * AFastMethodInterceptor.toggled is true. It also installs a fresh ServiceEndpointConfig in
     * endpointHolder.
     */
    public PojoConfigHandler() {
        int tempN = PojoTransactionProvider.count;
        localPojoRegistry = new PojoFrameworkRegistry();
        frameworks = new ArrayList<POJOFramework>();
        endpointHandler = new MatchPointInstrumenter();
        endpointHolder.set(new ServiceEndpointConfig());
        if (AFastMethodInterceptor.toggled) {
            PojoTransactionProvider.count = ++tempN;
        }
    }

    @Override
    protected String getTypeName() {
        return decodedStrings[2];
    }

    @Override
    protected ConfigProvider createMonitorInstance() {
        return new DefaultConfigProvider();
    }

    @Override
    public MonitorConfigProvider getPojoConfig() {
        return configProvider;
    }

   

    @Override
    protected void registerInterceptors() {
        // Adds a single PojoTransactionProvider, built from serviceContext, to handlers.
        handlers.add(new PojoTransactionProvider(serviceContext));
    }

    @Override
    public void initialize(ConfigData configData, IConfigManager configManager) {
        // The registry must be loaded before any applyConfig call, because that call resolves
        // framework names through it. Resetting the list to ALL makes the first apply use every
        // set the registry holds.
        localPojoRegistry.load();
        String[] propertyNames = new String[1];
        propertyNames[0] = configPropertyName;
        configManager.registerConfigPropertyChangeListener(decodedStrings[3], propertyNames, this);
        frameworks.clear();
        frameworks.add(POJOFramework.ALL);
    }

    @Override
    public void handleTransaction(BciEngineContext bciEngineContext, SnapshotContext snapshotContext) {
        // The instrumenter gets the BCI and snapshot contexts together with the current config and
        // endpoints here. The update methods below rely on this having run.
        endpointHandler.initialize(bciEngineContext, snapshotContext, getMonitorConfig(), getServiceEndpoints());
        endpointHandler.instrument();
    }

    @Override
    public void onConfigChanged(MonitorConfig config) throws ConfigException {
        // The superclass handles the change first; getMonitorConfig is read only after that call.
        super.onConfigChanged(config);
        if (isEnabled()) {
            endpointHandler.updateMatchPointConfig(getMonitorConfig());
            endpointHandler.instrument();
        }
    }


    @Override
    public void onServiceEndpointsChanged(List<ServiceEndpointDefinition> serviceEndpointDefinitions) {
        super.onServiceEndpointsChanged(serviceEndpointDefinitions);
        if (isEnabled()) {
            endpointHandler.updateServiceEndpoints(getServiceEndpoints());
            endpointHandler.instrument();
        }
    }

    @Override
    public void onMatchConfigsChanged(List<ServiceEndpointMatchConfig> serviceEndpointMatchConfigs) {
        super.onMatchConfigsChanged(serviceEndpointMatchConfigs);
        if (isEnabled()) {
            endpointHandler.updateServiceEndpoints(getServiceEndpoints());
            endpointHandler.instrument();
        }
    }

    @Override
    public boolean isDynamic() {
        return false;
    }

    @Override
    public void onMatchPointConfig(TransactionMatchPointConfig matchPointConfig) {
        if (isEnabled()) {
            endpointHandler.applyConfig(matchPointConfig);
            endpointHandler.instrument();
        }
    }

    @Override
    public void onMatchPointsReset() {
        if (isEnabled()) {
            // Clears the instrumenter's match-point config with null, but unlike
            // onMatchPointConfig it does not call instrument.
            endpointHandler.applyConfig((TransactionMatchPointConfig) null);
        }
    }

    /**
     * Reacts only when service equals configPropertyName. A null service or value throws
     * NullPointerException, from equals or split.
     */
    public synchronized void servicePropertyChanged(String application, String service, String value) {
        
        int tempC = PojoTransactionProvider.count;
        
        if (service.equals(configPropertyName)) {
            frameworks.clear();

            String[] values = value.split("");
            for (String s : values) {
                POJOFramework framework = POJOFramework.getEnumValue(s);
                // An unrecognized name is logged; when count is nonzero the null lookup result is
                // still added.
                if (framework == null) {
                    LOGGER.warn(decodedStrings[1] + s);
                    if (tempC != 0) {
                        frameworks.add(framework);
                    }
                } else {
                    frameworks.add(framework);
                }
                // With a nonzero count, only the first split element is processed.
                if (tempC != 0) {
                    break;
                }
            }
            // Keeps the list non-empty; with an empty list applyConfig would leave serviceClasses
            // null and throw in its merge loop.
            if (frameworks.size() == 0) {
                frameworks.add(POJOFramework.NONE);
            }
            try {
                // The stored config is re-applied so the new selection takes effect. A
                // ConfigException is only logged, because this listener method does not declare
                // it.
                if (config != null) {
                    applyConfig(config);
                }
            } catch (ConfigException exception) {
                LOGGER.warn(decodedStrings[0], exception);
            }
        }
    }

    @Override
    public synchronized void applyConfig(MonitorConfig config) throws ConfigException {
        int nTemp = PojoTransactionProvider.count;
        this.config = config;
        super.applyConfig(config);
        Collection<LocalMatchPoints> serviceClasses = null;

        // ALL takes every registry set and ends the loop. NONE sets an empty list and ends the
        // loop when count is zero; otherwise it flips toggled and falls through. Any other entry
        // gets a fresh list built from the tokens of its value, skipping names the registry lacks,
        // so with several such entries only the last one's sets reach the merge.
        for (POJOFramework key : frameworks) {
            if (key == POJOFramework.ALL) {
                serviceClasses = localPojoRegistry.getFrameworks();
                break;
            } else if (key == POJOFramework.NONE) {
                serviceClasses = new ArrayList<LocalMatchPoints>();
                if (nTemp == 0) {
                    break;
                } else {
                    AFastMethodInterceptor.toggled = !AFastMethodInterceptor.toggled;
                }
            }
            serviceClasses = new ArrayList<LocalMatchPoints>();
            StringTokenizer tokenizer = new StringTokenizer(key.getValue(), "");
            while (tokenizer.hasMoreTokens()) {
                String oneOfFrameworks = tokenizer.nextToken();
                LocalMatchPoints serviceClass = localPojoRegistry.getFramework(oneOfFrameworks);
                if (serviceClass != null) {
                    serviceClasses.add(serviceClass);
                }
                // With a nonzero count, only the first token of the first entry is looked up.
                if (nTemp != 0) {
                    break;
                }
            }
            if (nTemp != 0) {
                break;
            }
        }

        // When this is null, no match points are merged and null is stored and passed to the
        // instrumenter.
        TransactionMatchPointConfig tempConfig = getMonitorConfig();

        for (LocalMatchPoints pojoClass : serviceClasses) {
            for (CustomMatchPointDefinition pojoClassMatchPoint : pojoClass.getMatchPoints()) {
                if (tempConfig != null) {
                    tempConfig.addCustomMatchPointDefinition(pojoClassMatchPoint);
                }
                // With a nonzero count, only the first match point of the first set is merged.
                if (nTemp != 0) {
                    break;
                }
            }
            if (nTemp != 0) {
                break;
            }
        }
        configHolder.set(tempConfig);

        // Runs after configHolder holds the merged config.
        super.updateTransactionState();

        // When the agent runtime is disabled, the merged config is still stored, but no
        // instrumentation happens.
        if (!AgentRuntime.getInstance().isDisabled()) {
            endpointHandler.updateMatchPointConfig(tempConfig);
            endpointHandler.instrument();
        }
    }

    /**
     * Left empty, so a reset keeps the framework list, stored config and instrumenter state.
     */
    @Override
    public void reset() {

    }

    /**
     * Flips the single char with 37 only when the string has length 1; strings of any other length
     * are returned unchanged.
     */
    private static char[] toXorChars(final String str) {
        char[] cArr = str.toCharArray();
        if (cArr.length == 1)
            cArr[0] ^= 37;
        return cArr;
    }

    /**
     * Same in-place XOR as the other decoders, with keys 14, 104, 90, 7 and 37 chosen by index
     * modulo 5, and the result interned.
     */
    private static String decodeString(char[] cArr) {
        for (int index = 0, length = cArr.length; index < length; index++)
            cArr[index] = (char) (cArr[index] ^ (char) (index % 5 == 0 ? 14 : index % 5 == 1 ? 104 : index % 5 == 2 ? 90 : index % 5 == 3 ? 7 : 37));
        return (String.valueOf(cArr)).intern();
    }
}
