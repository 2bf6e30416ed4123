/*
 * Runs transaction monitoring as an agent kernel service. A single shared TransactionMonitor works
 * with entry-point handlers and exit-point interceptors indexed by type ordinal, and with a
 * demarcator that is either a full TransactionMonitorAgent or a NoOpTransactionDemarcator, chosen
 * by agentMonitorEnabled. The methods depend on a fixed order. setServiceContext wires the monitor
 * to kernel services. configure reads properties into static volatile fields and registers this
 * instance as a listener. start builds the configuration handlers, and allServicesStarted loads
 * the XML configuration, instruments the code and installs the monitors. After that,
 * servicePropertyChanged, applyConfigData and applyNodeProperties change the shared static state,
 * which the many static getters expose.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.appdynamics.apm.appagent.api.AgentDelegate;
import com.appdynamics.apm.appagent.api.ITransactionDemarcator;
import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Document;
import com.appdynamics.org.xml.sax.SAXException;
import com.fenvetra.ee.agent.appagent.kernel.AgentKernelLoader;
import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.kernel.KernelRuntime;
import com.fenvetra.ee.agent.appagent.kernel.config.xml.AppAgentConfiguration;
import com.fenvetra.ee.agent.appagent.kernel.config.xml.ConfigFileLocator;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentService;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigChangeListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigHandler;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceConfigurationException;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceStartException;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceStopException;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData2;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallRecorder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CorrelationInfo;
import com.fenvetra.ee.agent.configuration.ConfigException;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ErrorTimeWindow;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallConfigurator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallContextFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MonitorWrapper;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.NoOpTransactionDemarcator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ThreadState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionCallHelper;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitorAgent;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionNameRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallRegistryWrapper;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.ConfigNodeList;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.TransactionConfigHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EUMInstrumentationManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.PojoTransactionMonitor;
import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.controller.api.constants.InstrumentationLevel;
import com.fenvetra.ee.controller.api.dto.ApplicationConfiguration;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.EntryPointTypeLookup;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ExitPointTypeLookup;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.rest.controller.request.ConfigRequest;
import com.fenvetra.ee.util.ArchiveException;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.ee.util.SystemProperties;
import com.fenvetra.ee.util.XmlUtils;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Observer;

/**
 * One instance plays all four roles, so the same object is registered with the config manager
 * under getName() for config data changes, for single property changes and for agent XML changes
 * during configure.
 */
public class TransactionMonitorService implements AgentService, ServicePropertyListener, ConfigHandler,
        ConfigChangeListener {

    static Logger log;
    /**
     * Indexed by entry-point type ordinal, as getEntryPointHandler shows. It is sized from
     * EntryPointTypeLookup in the static block and filled by ConfigAdapter.initHandlers in the
     * constructor. Every loop over it skips null slots.
     */
    public static final EntryPointHandler[] entryPointHandlers;
    /**
     * Indexed by exit-point type ordinal and filled together with entryPointHandlers. Loops over
     * it skip null slots, the same as for the entry handlers.
     */
    public static final ExitPointInterceptor[] exitPointInterceptors;
    /**
     * Interceptors keyed by name rather than by ordinal. applyXmlConfiguration calls instrument on
     * every value without a null check, so no key may map to null.
     */
    public static final SafeMap<String, ExitPointInterceptor> customExitPointInterceptors;
    static final String LABEL;
    public static final String BACKEND_CONFIG_SCOPE;
    public static final String BACKEND_CONFIG_SOURCE;
    /**
     * Holds the monitor and each demarcator registered by initDemarcator, so that hotDisable and
     * hotEnable can switch all of them in one call.
     */
    final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry();
    /**
     * Created once during class initialisation by createTransactionMonitor. It is shared by every
     * instance and by all the static getters, so reconfiguring one service instance affects every
     * caller.
     */
    static final TransactionMonitor transactionMonitor;

    ServiceContext serviceContext;

    ConfigData configData;

    String configFilePath;

    private static TransactionConfigHandler transactionConfigHandler;
    private static ExitCallRegistryWrapper exitCallRegistryWrapper;

    BciEngineContext bciEngineContext;
    private boolean recordTracking;

    /**
     * Replaced by initDemarcator and switchDemarcator. Each replacement is also published through
     * AgentDelegate.setTransactionDemarcator, so API callers and this field refer to the same
     * object.
     */
    static BaseTransactionDemarcator demarcator;

    private final ConfigAdapter configAdapter;
    private final EUMInstrumentationManager eumInjectionController;
    private final DataRecorder dataRecorder;

    /**
     * Stays -1 until applyNodeProperties receives an application configuration. fillNodeProperties
     * sends this value back with each request.
     */
    private long lastModificationTimestamp = -1L;

    static MonitorConfigurator monitorConfigurator;
    static SnapshotPolicy2 snapshotPolicy;
    static MonitorWrapper monitorWrapper;

    /**
     * Decides whether the full demarcator and monitor configurator are installed or their no-op
     * versions. It starts as true in the static block and is changed through setEnabled.
     */
    public static volatile boolean agentMonitorEnabled;
    public static volatile boolean exitPointEnabled;
    /**
     * Holds one flag per TransactionExitPointType ordinal. applyExitPointTypes replaces the whole
     * array instead of changing elements, so a reader sees either the old filter or the new one.
     */
    public static volatile boolean[] exitPointTypeFilter;

    /**
     * Keeps the last values of the STRINGS[2] and STRINGS[5] properties. initMonitorConfigurator
     * can then replay them onto a freshly built configurator, which would otherwise lose them.
     */
    private String firstSetting;
    private String secondSetting;

    public static volatile boolean monitoringEnabled;
    private static volatile boolean correlationEnabled;
    private static volatile String displayName;
    private static volatile boolean interceptorEnabled;
    private static volatile boolean captureDisabled;
    private static volatile boolean forceEnabled;
    private static volatile boolean developmentMode;
    private static volatile int exitCallThreshold;
    private static volatile int exitCallLimit;
    private static volatile boolean crossAppCorrelation;
    private static volatile boolean extraCaptureEnabled;
    private static volatile boolean detailedDiagnostics;
    private static volatile int maxCallsPerSnapshot;
    private static volatile int maxExitCallsPerSnapshot;
    private static volatile int stallThreshold;
    private static volatile int bufferSize;
    private static volatile int timeoutMillis;
    /**
     * Filled lazily by isCrossAppCorrelationEnabled on its first call and reused after that.
     */
    private static volatile IConfigurationChannel configurationChannel;
    private static volatile boolean infoProviderDisabled;
    private static volatile boolean detailMode;

    /**
     * Null until allServicesStarted creates it, and it stays null when infoProviderDisabled is
     * set. Every use in this class checks for null first.
     */
    private static volatile TransactionMonitorInfoProviderHolder infoProvider;

    /**
     * Receives each ConfigData2 passed to applyConfigData. Observers join through addObserver.
     */
    private static final ServiceObservable observable;

    private static AgentContext agentContext;

    /**
     * Many methods copy this into a local guard. While it is zero, every loop visits all elements
     * and each matching branch of servicePropertyChanged returns. While it is nonzero, the loops
     * stop after their first element and the branches fall through. start increments it when
     * AFastMethodInterceptor.flowSwitch is set.
     */
    public static int flowGuard;
    public static int controlFlag;

    public static volatile boolean crossAppEnabled = true;
    public static volatile boolean idMappingSupported = true;
    public static volatile boolean callRecordNaming;
    public static volatile boolean trackingEnabled = true;
    private static volatile boolean earlyExcludeEnabled;
    private static volatile boolean socketMonitoringEnabled;
    private static volatile boolean backgroundAggregation;
    private static volatile String aggregationImplName;

    /**
     * Filled once in the static block with 103 entries that the code uses as property keys and log
     * text. The code refers to entries only by index, so an entry must never move to another
     * index.
     */
    private static final String[] STRINGS;

    static {
        // The order of these steps matters. STRINGS and log must be assigned before
        // createTransactionMonitor runs, because it reads STRINGS[11] to STRINGS[13] and logs
        // through log when it fails.
        String[] strings = new String[103];
        LABEL = decode(toKeyedChars(""));
        BACKEND_CONFIG_SCOPE = decode(toKeyedChars(""));
        BACKEND_CONFIG_SOURCE = decode(toKeyedChars(""));
        strings[0] = decode(toKeyedChars(""));
        strings[1] = decode(toKeyedChars(""));
        strings[2] = decode(toKeyedChars(""));
        strings[3] = decode(toKeyedChars(""));
        strings[4] = decode(toKeyedChars(""));
        strings[5] = decode(toKeyedChars(""));
        strings[6] = decode(toKeyedChars(""));
        strings[7] = decode(toKeyedChars(""));
        strings[8] = decode(toKeyedChars(""));
        strings[9] = decode(toKeyedChars(""));
        strings[10] = decode(toKeyedChars(""));
        strings[11] = decode(toKeyedChars(""));
        strings[12] = decode(toKeyedChars(""));
        strings[13] = decode(toKeyedChars(""));
        strings[14] = decode(toKeyedChars(""));
        strings[15] = decode(toKeyedChars(""));
        strings[16] = decode(toKeyedChars(""));
        strings[17] = decode(toKeyedChars(""));
        strings[18] = decode(toKeyedChars(""));
        strings[19] = decode(toKeyedChars(""));
        strings[20] = decode(toKeyedChars(""));
        strings[21] = decode(toKeyedChars(""));
        strings[22] = decode(toKeyedChars(""));
        strings[23] = decode(toKeyedChars(""));
        strings[24] = decode(toKeyedChars(""));
        strings[25] = decode(toKeyedChars(""));
        strings[26] = decode(toKeyedChars(""));
        strings[27] = decode(toKeyedChars(""));
        strings[28] = decode(toKeyedChars(""));
        strings[29] = decode(toKeyedChars(""));
        strings[30] = decode(toKeyedChars(""));
        strings[31] = decode(toKeyedChars(""));
        strings[32] = decode(toKeyedChars(""));
        strings[33] = decode(toKeyedChars(""));
        strings[34] = decode(toKeyedChars(""));
        strings[35] = decode(toKeyedChars(""));
        strings[36] = decode(toKeyedChars(""));
        strings[37] = decode(toKeyedChars(""));
        strings[38] = decode(toKeyedChars(""));
        strings[39] = decode(toKeyedChars(""));
        strings[40] = decode(toKeyedChars(""));
        strings[41] = decode(toKeyedChars(""));
        strings[42] = decode(toKeyedChars(""));
        strings[43] = decode(toKeyedChars(""));
        strings[44] = decode(toKeyedChars(""));
        strings[45] = decode(toKeyedChars(""));
        strings[46] = decode(toKeyedChars(""));
        strings[47] = decode(toKeyedChars(""));
        strings[48] = decode(toKeyedChars(""));
        strings[49] = decode(toKeyedChars(""));
        strings[50] = decode(toKeyedChars(""));
        strings[51] = decode(toKeyedChars(""));
        strings[52] = decode(toKeyedChars(""));
        strings[53] = decode(toKeyedChars(""));
        strings[54] = decode(toKeyedChars(""));
        strings[55] = decode(toKeyedChars(""));
        strings[56] = decode(toKeyedChars(""));
        strings[57] = decode(toKeyedChars(""));
        strings[58] = decode(toKeyedChars(""));
        strings[59] = decode(toKeyedChars(""));
        strings[60] = decode(toKeyedChars(""));
        strings[61] = decode(toKeyedChars(""));
        strings[62] = decode(toKeyedChars(""));
        strings[63] = decode(toKeyedChars(""));
        strings[64] = decode(toKeyedChars(""));
        strings[65] = decode(toKeyedChars(""));
        strings[66] = decode(toKeyedChars(""));
        strings[67] = decode(toKeyedChars(""));
        strings[68] = decode(toKeyedChars(""));
        strings[69] = decode(toKeyedChars(""));
        strings[70] = decode(toKeyedChars(""));
        strings[71] = decode(toKeyedChars(""));
        strings[72] = decode(toKeyedChars(""));
        strings[73] = decode(toKeyedChars(""));
        strings[74] = decode(toKeyedChars(""));
        strings[75] = decode(toKeyedChars(""));
        strings[76] = decode(toKeyedChars(""));
        strings[77] = decode(toKeyedChars(""));
        strings[78] = decode(toKeyedChars(""));
        strings[79] = decode(toKeyedChars(""));
        strings[80] = decode(toKeyedChars(""));
        strings[81] = decode(toKeyedChars(""));
        strings[82] = decode(toKeyedChars(""));
        strings[83] = decode(toKeyedChars(""));
        strings[84] = decode(toKeyedChars(""));
        strings[85] = decode(toKeyedChars(""));
        strings[86] = decode(toKeyedChars(""));
        strings[87] = decode(toKeyedChars(""));
        strings[88] = decode(toKeyedChars(""));
        strings[89] = decode(toKeyedChars(""));
        strings[90] = decode(toKeyedChars(""));
        strings[91] = decode(toKeyedChars(""));
        strings[92] = decode(toKeyedChars(""));
        strings[93] = decode(toKeyedChars(""));
        strings[94] = decode(toKeyedChars(""));
        strings[95] = decode(toKeyedChars(""));
        strings[96] = decode(toKeyedChars(""));
        strings[97] = decode(toKeyedChars(""));
        strings[98] = decode(toKeyedChars(""));
        strings[99] = decode(toKeyedChars(""));
        strings[100] = decode(toKeyedChars(""));
        strings[101] = decode(toKeyedChars(""));
        strings[102] = decode(toKeyedChars(""));
        STRINGS = strings;
        log = Logger.getLogger(decode(toKeyedChars("")));
        // The array lengths come from the type counts, so every ordinal used by
        // getEntryPointHandler and the interceptor loops falls inside the bounds.
        entryPointHandlers = new EntryPointHandler[EntryPointTypeLookup.entryPointTypeCount()];
        exitPointInterceptors = new ExitPointInterceptor[ExitPointTypeLookup.exitPointTypeCount()];
        customExitPointInterceptors = new SafeMap<String, ExitPointInterceptor>();
        // Runs after STRINGS and log are ready. Until configure and the other lifecycle methods
        // run, the resulting monitor is not yet wired to any kernel services.
        transactionMonitor = createTransactionMonitor();
        agentMonitorEnabled = true;
        exitPointEnabled = true;
        // Starts with every flag false, the same state applyExitPointTypes produces for an empty
        // list.
        exitPointTypeFilter = new boolean[EnumUtils.countConstants(TransactionExitPointType.class)];
        monitoringEnabled = true;
        correlationEnabled = true;
        interceptorEnabled = false;
        forceEnabled = false;
        developmentMode = false;
        // These defaults are the starting values. configure and servicePropertyChanged pass the
        // current value as the fallback to StringUtil.toIntOrDefault, so a missing key leaves the
        // value as it was, for example exitCallThreshold stays at 500.
        exitCallThreshold = 500;
        exitCallLimit = 50;
        detailedDiagnostics = false;
        maxCallsPerSnapshot = 100;
        maxExitCallsPerSnapshot = 50;
        stallThreshold = 500;
        bufferSize = 200;
        timeoutMillis = 500;
        observable = new ServiceObservable();
    }

    /**
     * If the system property named by STRINGS[13] is set, loads the class with that name and
     * builds it reflectively as the monitor. Any failure is logged and the method falls back to a
     * plain TransactionMonitor, whether the class is missing, the constructor throws, or the cast
     * fails inside the try.
     */
    private static TransactionMonitor createTransactionMonitor() {
        final String property = SystemProperties.getProperty(STRINGS[13]);
        if (property != null) {
            try {
                return (TransactionMonitor) ReflectionUtility.newInstance2(
                        ReflectionUtility.loadClass(property));
            } catch (Exception e) {
                log.error(STRINGS[12] + property + STRINGS[11], e);
            }
        }

        return new TransactionMonitor();
    }

    public static AgentContext getAgentContext() {
        return agentContext;
    }

    /**
     * setServiceContext also overwrites this field with the kernel listener.
     */
    public static void setAgentContext(AgentContext agentContext) {
        TransactionMonitorService.agentContext = agentContext;
    }

    public TransactionMonitorService() {
        // Fills the static handler and interceptor tables, then gives the monitor the interceptor
        // array and the custom map, so all of them use the same tables.
        ConfigAdapter.initHandlers(entryPointHandlers, exitPointInterceptors, customExitPointInterceptors);
        transactionMonitor.setExitPointInterceptors(exitPointInterceptors);
        transactionMonitor.setCustomExitPointInterceptors(customExitPointInterceptors);

        // Registered here so that hotDisable and hotEnable reach the monitor along with the
        // demarcators.
        lifecycleRegistry.registerMonitor(transactionMonitor);

        configAdapter = new ConfigAdapter(this);
        eumInjectionController = new EUMInstrumentationManager();
        dataRecorder = new DataRecorder();
    }

    public String getName() {
        return STRINGS[80];
    }

    /**
     * Must run before configure and start, which both use serviceContext. The context must be an
     * AgentKernel, or the casts below throw ClassCastException.
     */
    public void setServiceContext(ServiceContext serviceContext) {
        this.serviceContext = serviceContext;
        agentContext = ((AgentKernel) serviceContext).getListener();
        AgentServices agentServices = ((AgentKernel) serviceContext).getCommonServices().getAgentServices();
        SnapshotContext snapshotContext = (SnapshotContext) serviceContext.getService(SnapshotContext.class);
        BciEngineContext bciEngineContext = (BciEngineContext) serviceContext.getService(BciEngineContext.class);

        // Wires the shared monitor to the kernel services it needs, including the config manager
        // and the bytecode engine context.
        transactionMonitor.initialize(serviceContext, agentContext, agentServices, snapshotContext,
                serviceContext.getAgentEnvironment().getConfigManager(), bciEngineContext,
                serviceContext.getKernelContext());

        // Only a local variable holds the engine context here. The bciEngineContext field is
        // assigned later, in start.
        configAdapter.setBciEngineContext(bciEngineContext);
        CorrelationInfo.setLogsDir(serviceContext.getAgentEnvironment().getLogsDir());
    }

    /**
     * Reads each property with a default. Boolean flags default to fixed values, and integer
     * settings default to their current static value. For example, if STRINGS[67] holds "80",
     * exitCallLimit becomes 80, and if it is absent the limit stays at 50. Each result is logged,
     * and then the demarcator, the listeners and the handlers are set up.
     */
    public void configure(ConfigData configData) throws ServiceConfigurationException {
        int guard = flowGuard;
        // Stored first because initDemarcator and configureHandlers read this field.
        this.configData = configData;
        transactionMonitor.configure(configData);

        recordTracking = StringUtil.toBoolean(configData.getProperties().get(STRINGS[86]), false);
        // Sets the kernel-wide monitoring switch from STRINGS[50]. It is treated as true when the
        // property is missing.
        AgentKernelLoader.getKernel().setMonitoringEnabled(
                StringUtil.toBoolean(configData.getProperties().get(STRINGS[50]), true));
        log.info(STRINGS[83] + agentMonitorEnabled);

        boolean monitoring = StringUtil.toBoolean(configData.getProperties().get(STRINGS[59]), true);
        monitoringEnabled = monitoring;
        log.info(STRINGS[95] + monitoring);

        boolean correlation = StringUtil.toBoolean(configData.getProperties().get(STRINGS[22]), true);
        correlationEnabled = correlation;
        log.info(STRINGS[98] + correlation);

        String name = configData.getProperties().get(STRINGS[68]);
        displayName = name;
        log.info(STRINGS[89] + name);

        boolean interceptor = StringUtil.toBoolean(configData.getProperties().get(STRINGS[43]), false);
        interceptorEnabled = interceptor;
        log.info(STRINGS[81] + interceptor);

        // Stores the inverted flag. isCaptureEnabled turns it back, so a missing property means
        // capture is on.
        captureDisabled = StringUtil.toBoolean(configData.getProperties().get(STRINGS[46]), false);
        log.info(STRINGS[94] + Boolean.toString(captureDisabled));

        int threshold = StringUtil.toIntOrDefault(configData.getProperties().get(STRINGS[37]), exitCallThreshold);
        exitCallThreshold = threshold;
        log.info(STRINGS[97] + Integer.toString(threshold));

        int limit = StringUtil.toIntOrDefault(configData.getProperties().get(STRINGS[67]), exitCallLimit);
        exitCallLimit = limit;
        log.info(STRINGS[82] + Integer.toString(limit));

        boolean crossApp = StringUtil.toBoolean(configData.getProperties().get(STRINGS[30]), true);
        crossAppCorrelation = crossApp;
        log.info(STRINGS[100] + crossApp);

        boolean extraCapture = StringUtil.toBoolean(configData.getProperties().get(STRINGS[32]), false);
        extraCaptureEnabled = extraCapture;
        log.info(STRINGS[99] + extraCapture);

        int maxCalls = StringUtil.toIntOrDefault(configData.getProperties().get(STRINGS[60]), maxCallsPerSnapshot);
        maxCallsPerSnapshot = maxCalls;
        log.info(STRINGS[88] + Integer.toString(maxCalls));

        int maxExitCalls = StringUtil.toIntOrDefault(configData.getProperties().get(STRINGS[64]), maxExitCallsPerSnapshot);
        maxExitCallsPerSnapshot = maxExitCalls;
        log.info(STRINGS[90] + Integer.toString(maxExitCalls));

        int stall = StringUtil.toIntOrDefault(configData.getProperties().get(STRINGS[28]), stallThreshold);
        stallThreshold = stall;
        log.info(STRINGS[93] + Integer.toString(stall));

        int buffer = StringUtil.toIntOrDefault(configData.getProperties().get(STRINGS[35]), bufferSize);
        bufferSize = buffer;
        log.info(STRINGS[85] + Integer.toString(buffer));

        int timeout = StringUtil.toIntOrDefault(configData.getProperties().get(STRINGS[24]), timeoutMillis);
        timeoutMillis = timeout;
        log.info(STRINGS[87] + Integer.toString(timeout));

        boolean providerDisabled = StringUtil.toBoolean(configData.getProperties().get(STRINGS[84]), false);
        infoProviderDisabled = providerDisabled;
        log.info(STRINGS[96] + providerDisabled);

        boolean detail = StringUtil.toBoolean(configData.getProperties().get(STRINGS[56]), false);
        detailMode = detail;
        log.info(STRINGS[91] + detail);

        // On the first configure the provider does not exist yet. When configure runs again later,
        // this passes the new detail mode to the provider that already exists.
        if (infoProvider != null) {
            infoProvider.setDetailMode(detailMode);
        }

        // Needs serviceContext and configData to be set, because the demarcator is built from
        // both.
        initDemarcator();

        // Subscribes to config data changes on the channel named by getName(), which is
        // STRINGS[80].
        this.serviceContext.getAgentEnvironment().getConfigManager().registerConfigDataChangeListener(STRINGS[80], this);
        final ExitCallContextFactory exitContextFactory = new ExitCallContextFactory(configData.getXmlConfig());

        // servicePropertyChanged compares incoming property names against these same keys and
        // handles each in its own branch.
        this.serviceContext.getAgentEnvironment().getConfigManager().registerConfigPropertyChangeListener(
                getName(),
                new String[]{
                        STRINGS[14], STRINGS[40], STRINGS[26], STRINGS[50], STRINGS[38], STRINGS[2], STRINGS[5],
                        STRINGS[59], STRINGS[22], STRINGS[68], STRINGS[43], STRINGS[46], STRINGS[39], STRINGS[37],
                        STRINGS[53], STRINGS[57], STRINGS[41], STRINGS[70], STRINGS[51], STRINGS[67], STRINGS[30],
                        STRINGS[45], STRINGS[25], STRINGS[60], STRINGS[64], STRINGS[92], STRINGS[28], STRINGS[35],
                        STRINGS[24]
                },
                this);
        // Both the exit-call context factory and this service receive agent XML changes under this
        // service's name.
        this.serviceContext.getAgentEnvironment().getConfigManager().registerAgentXMLConfigChangeListener(getName(), exitContextFactory);
        this.serviceContext.getAgentEnvironment().getConfigManager().registerAgentXMLConfigChangeListener(getName(), this);
        eumInjectionController.initialize(configData);
        dataRecorder.setConfigData(configData);
        // Runs last because it ends with demarcator.configure, which needs initDemarcator to have
        // run.
        configureHandlers();
        if (guard != 0) {
            AFastMethodInterceptor.flowSwitch = !AFastMethodInterceptor.flowSwitch;
        }
    }

    /**
     * When agentMonitorEnabled is set and flowGuard is zero, installs and registers a
     * TransactionMonitorAgent and returns. Otherwise the code ends with a
     * NoOpTransactionDemarcator installed and registered. With the flag set but flowGuard nonzero,
     * the agent is created and published first and then replaced by the no-op.
     */
    private void initDemarcator() {
        if (agentMonitorEnabled) {
            demarcator = new TransactionMonitorAgent(serviceContext.getAgentEnvironment().getConfigManager(),
                    serviceContext.getKernelContext(), configData);
            // Published through AgentDelegate so that code reaching the demarcator through the API
            // gets the current instance.
            AgentDelegate.setTransactionDemarcator(demarcator);
            log.info(STRINGS[101]);
            if (flowGuard == 0) {
                lifecycleRegistry.registerDemarcator(demarcator);
                return;
            }
        }
        demarcator = new NoOpTransactionDemarcator(serviceContext.getAgentEnvironment().getConfigManager(),
                serviceContext.getKernelContext(), configData);
        AgentDelegate.setTransactionDemarcator(demarcator);
        log.info(STRINGS[102]);
        lifecycleRegistry.registerDemarcator(demarcator);
    }

    /**
     * Passes the same config data and config manager to every non-null entry handler and exit
     * interceptor, then to the EUM manager, the data recorder and the demarcator.
     */
    private void configureHandlers() {
        int guard = flowGuard;
        final IConfigManager agentConfigManager = serviceContext.getAgentEnvironment().getConfigManager();

        EntryPointHandler[] handlers = entryPointHandlers;
        int handlerCount = handlers.length;
        int i = 0;
        while (i < handlerCount) {
            EntryPointHandler entryPointHandler = handlers[i];
            if (entryPointHandler != null) {
                entryPointHandler.configure(configData, agentConfigManager);
            }
            i++;
            if (guard != 0) {
                break;
            }
        }
        ExitPointInterceptor[] interceptors = exitPointInterceptors;
        int interceptorCount = interceptors.length;
        int j = 0;
        while (j < interceptorCount) {
            ExitPointInterceptor exitPointInterceptor = interceptors[j];
            if (exitPointInterceptor != null) {
                exitPointInterceptor.configure(configData, agentConfigManager);
            }
            j++;
            if (guard != 0) {
                break;
            }
        }

        eumInjectionController.configure(configData, agentConfigManager);
        dataRecorder.configure();

        // The demarcator must already exist here, so configure has to call initDemarcator before
        // this method.
        demarcator.configure(configData, agentConfigManager);
    }

    /**
     * Needs setServiceContext and configure to have run. It stores the engine context in the field
     * that allServicesStarted and switchDemarcator use later, builds the static transaction config
     * handler and the exit-call registry wrapper, and subscribes both to their config channels.
     */
    public void start() throws ServiceStartException {
        int guard = flowGuard;
        bciEngineContext = (BciEngineContext) serviceContext.getService(BciEngineContext.class);
        ConfigAdapter.register(this);

        transactionConfigHandler = new TransactionConfigHandler(this, bciEngineContext,
                entryPointHandlers, new PojoTransactionMonitor(bciEngineContext),
                new ServiceContextBinding(bciEngineContext, serviceContext));

        // Relies on the monitor having been initialised in setServiceContext, since the registry
        // comes from its business transaction service.
        ExitCallRegistry exitCallRegistry = getTransactionMonitor().getBusinessTransactionService().getExitCallRegistry();
        exitCallRegistryWrapper = new ExitCallRegistryWrapper(exitCallRegistry);

        registerConfigListener(STRINGS[15], transactionConfigHandler);
        registerConfigListener(STRINGS[16], exitCallRegistryWrapper);
        // recordTracking comes from configure and defaults to false.
        if (recordTracking) {
            configAdapter.startTracking();
        }
        demarcator.setBciEngineContext(bciEngineContext);
        // Raises flowGuard whenever AFastMethodInterceptor.flowSwitch is set when start ends.
        if (AFastMethodInterceptor.flowSwitch) {
            guard++;
            flowGuard = guard;
        }
    }

    /**
     * Subscribes any listener to a named config data channel through the agent's config manager.
     */
    public void registerConfigListener(String channelName, ConfigChangeListener listener) {
        serviceContext.getAgentEnvironment().getConfigManager().registerConfigDataChangeListener(channelName, listener);
    }

    public String getConfigFilePath() {
        return ConfigAdapter.resolveConfigFilePath(this);
    }

    /**
     * Always throws, so this service cannot be stopped through the AgentService contract.
     * hotDisable is the runtime switch it offers.
     */
    public void stop() throws ServiceStopException {
        throw new UnsupportedOperationException();
    }

    /**
     * Looks up the slot by the enum ordinal and returns whatever it holds. Loops elsewhere treat
     * that value as possibly null.
     */
    public static EntryPointHandler getEntryPointHandler(TransactionEntryPointType entryPointType) {
        return entryPointHandlers[EnumUtils.ordinalOf(entryPointType)];
    }

    public static TransactionMonitor getTransactionMonitor() {
        return transactionMonitor;
    }

    public static ITransactionDemarcator getDemarcator() {
        return demarcator;
    }

    /**
     * The demarcator is null until configure runs initDemarcator, so calling this earlier throws
     * NullPointerException.
     */
    public static ThreadState getThreadState() {
        return demarcator.getThreadState();
    }

    private static final TransactionNameRegistry nameRegistry = new TransactionNameRegistry();
    private static final TransactionStateManager stateManager = new TransactionStateManager();

    public static TransactionNameRegistry getNameRegistry() {
        return nameRegistry;
    }

    /**
     * Like the next three getters, reads an identifier from the monitor's configuration channel,
     * so it needs the monitor to be initialised.
     */
    public static String getComponentIdString() {
        return transactionMonitor.getConfigurationChannel().getComponentIDString();
    }

    public static String getServerId() {
        return transactionMonitor.getConfigurationChannel().getServerID();
    }

    public static long getComponentId() {
        return transactionMonitor.getConfigurationChannel().getComponentID();
    }

    public static long getNodeId() {
        return transactionMonitor.getConfigurationChannel().getNodeID();
    }

    /**
     * The agent's configuration properties by name, which the references in the transaction configuration take.
     */
    public static Map<String, String> getConfigContext() {
        return transactionMonitor.getConfigData().getProperties();
    }

    /**
     * The service that holds the node's transaction configuration: the discovery session's and the tier's settings.
     */
    public static TransactionConfigHolder getConfigHolder() {
        // Names the kernel class in full because the imported AgentKernel is the spi interface,
        // which has the same simple name.
        return com.fenvetra.ee.agent.appagent.kernel.AgentKernel.getInstance().getTransactionConfigHolder();
    }

    public static TransactionConfigHandler getTransactionConfigHandler() {
        return transactionConfigHandler;
    }

    /**
     * Needs start to have run, because it uses bciEngineContext and transactionConfigHandler. The
     * order of steps matters: handlers load the XML and instrument first, then the engine applies
     * its transforms, then the handler applies the transaction config, and finally the monitors
     * are installed.
     */
    public void allServicesStarted() {
        // An uninitialised channel is only logged. Startup goes on.
        if (!transactionMonitor.getConfigurationChannel().isInitialized()) {
            log.info(STRINGS[0]);
        }

        applyXmlConfiguration();

        bciEngineContext.applyTransforms();
        transactionConfigHandler.apply();

        reinitializeMonitors();

        // The wrapper installs itself in full or reduced form depending on agentMonitorEnabled at
        // this moment.
        monitorWrapper = new MonitorWrapper(bciEngineContext, (AgentKernel) serviceContext);
        monitorWrapper.configure(configData, serviceContext.getAgentEnvironment().getConfigManager());
        monitorWrapper.install(bciEngineContext, agentMonitorEnabled);

        // Created only here, so with the disable property set, getInfoProvider keeps returning
        // null.
        if (!infoProviderDisabled) {
            infoProvider = new TransactionMonitorInfoProvider(log, transactionMonitor);
            infoProvider.setDetailMode(detailMode);
        }
    }

    /**
     * Rebuilds the monitor configurator for the current flag, then swaps the demarcator if its
     * kind no longer matches the flag.
     */
    void reinitializeMonitors() {
        log.info(STRINGS[9] + agentMonitorEnabled);

        initMonitorConfigurator();
        switchDemarcator();
    }

    /**
     * Swaps only when the demarcator's kind disagrees with agentMonitorEnabled. With the flag true
     * and a no-op installed, it builds a TransactionMonitorAgent. With the flag false and an agent
     * installed, it builds a no-op. In every other case nothing changes.
     */
    void switchDemarcator() {
        try {
            boolean enabled = agentMonitorEnabled;

            boolean noOpsWhenDisabled = demarcator instanceof NoOpTransactionDemarcator;
            boolean oldMonitorsUsedWhenDisabled = demarcator instanceof TransactionMonitorAgent;

            if ((enabled && noOpsWhenDisabled) || (!enabled && oldMonitorsUsedWhenDisabled)) {

                // The ids are read before shutdown so that the replacement continues the same id
                // sequence instead of starting again.
                int currentId = demarcator.getCurrentId();
                int nextId = demarcator.getNextId();
                demarcator.shutdown();

                if (enabled) {
                    demarcator = new TransactionMonitorAgent(serviceContext.getAgentEnvironment().getConfigManager(),
                                    serviceContext.getKernelContext(), currentId, nextId);
                    AgentDelegate.setTransactionDemarcator(demarcator);
                    log.info(STRINGS[8]);
                    if (flowGuard == 0) {
                        return;
                    }
                }
                // Unlike initDemarcator, this path does not register the new demarcator with
                // lifecycleRegistry.
                demarcator = new NoOpTransactionDemarcator(serviceContext.getAgentEnvironment().getConfigManager(),
                                serviceContext.getKernelContext(), bciEngineContext, currentId, nextId);
                AgentDelegate.setTransactionDemarcator(demarcator);
                log.info(STRINGS[6]);
            }
        } catch (Throwable t) {
            if (log.isDebugEnabled()) {
                log.error(STRINGS[7], t);
            }
        }
    }

    /**
     * With agentMonitorEnabled set and flowGuard zero, installs an AgentMonitorConfigurator and a
     * new SnapshotPolicy2, then leaves the labelled block. Otherwise it installs a
     * NoOpMonitorConfigurator and leaves snapshotPolicy as it was.
     */
    void initMonitorConfigurator() {
        configured:
        {
            if (agentMonitorEnabled) {
                final MonitorConfigurator local = new AgentMonitorConfigurator();
                local.configure(configData, serviceContext.getAgentEnvironment().getConfigManager());
                local.setConfigData(configData);
                local.install(bciEngineContext, true);
                monitorConfigurator = local;

                final SnapshotPolicy2 policy = new SnapshotPolicy2();
                policy.configure(configData, serviceContext.getAgentEnvironment().getConfigManager(), bciEngineContext);
                snapshotPolicy = policy;

                log.info(STRINGS[4]);
                if (flowGuard == 0) {
                    break configured;
                }
            }
            final MonitorConfigurator local = new NoOpMonitorConfigurator();
            local.configure(configData, serviceContext.getAgentEnvironment().getConfigManager());
            local.setConfigData(configData);
            local.install(bciEngineContext, false);
            monitorConfigurator = local;
            log.info(STRINGS[3]);
        }

        // Replays settings received earlier through servicePropertyChanged, because the
        // configurator built above starts without them. Empty or null settings are skipped.
        final MonitorConfigurator local = monitorConfigurator;
        if (null != local) {
            if (StringUtil.isNotEmpty(firstSetting)) {
                local.setProperty(getName(), STRINGS[2], firstSetting);
            }
            if (StringUtil.isNotEmpty(secondSetting)) {
                local.setProperty(getName(), STRINGS[5], secondSetting);
            }
        }
    }

    /**
     * Boolean.parseBoolean returns true only for "true" in any letter case. A missing property
     * gives null and therefore false.
     */
    boolean isEnabledInConfig() {
        return Boolean.parseBoolean(configData.getProperties().get(STRINGS[14]));
    }

    /**
     * For a bundled configuration, parses the source from ConfigFileLocator. Otherwise it parses
     * the path from getConfigFilePath if that file exists, and falls back to the configFilePath
     * field if it does not.
     */
    private Document loadConfigDocument() throws ArchiveException, IOException, SAXException, ParserConfigurationException {
        if (AgentRuntime.getInstance().isBundledConfig()) {
            return XmlUtils.parse(ConfigFileLocator.getConfigSource());
        }
        String loc = getConfigFilePath();
        Document configDoc;
        if (new File(loc).exists()) {
            log.info(STRINGS[78]);
            configDoc = XmlUtils.parseFileOrThrow(loc, STRINGS[79], new LoggerAdapter(log));
            log.info(STRINGS[76] + loc + "");
        } else {
            log.info(STRINGS[77]);
            configDoc = XmlUtils.parseFileOrThrow(configFilePath, STRINGS[79], new LoggerAdapter(log));
            log.info(STRINGS[76] + configFilePath + "");
        }
        return configDoc;
    }

    /**
     * Any failure while loading or parsing is wrapped in a RuntimeException and propagates out of
     * allServicesStarted before any instrumentation happens. After that, instrumentation runs for
     * entry handlers, exit interceptors, custom interceptors, EUM, the data recorder and the
     * adapter, in that order.
     */
    private void applyXmlConfiguration() {
        int guard = flowGuard;
        try {
            Document configDoc = loadConfigDocument();
            if (configDoc != null) {
                ConfigNodeList rootNode = new ConfigNodeList(configDoc.getDocumentElement());

                EntryPointHandler[] handlers = entryPointHandlers;
                int handlerCount = handlers.length;
                int i = 0;
                // The check at the top of the body makes this loop work like a bounded for loop
                // while guard is zero. It also makes an empty handler array safe.
                do {
                    if (i >= handlerCount) {
                        break;
                    }
                    EntryPointHandler entryPointHandler = handlers[i];
                    if (entryPointHandler != null) {
                        entryPointHandler.loadConfig(rootNode);
                    }
                    i++;
                } while (guard == 0);
            }
        } catch (ArchiveException e) {
            throw new RuntimeException(STRINGS[10], e);
        } catch (ConfigException e) {
            throw new RuntimeException(STRINGS[10], e);
        } catch (Exception e) {
            throw new RuntimeException(STRINGS[10], e);
        }

        // Fetched once and shared by every instrument call below.
        final SnapshotContext snapshotContext = (SnapshotContext) serviceContext.getService(SnapshotContext.class);

        EntryPointHandler[] handlers = entryPointHandlers;
        int handlerCount = handlers.length;
        int i = 0;
        while (i < handlerCount) {
            EntryPointHandler entryPointHandler = handlers[i];
            if (entryPointHandler != null) {
                entryPointHandler.instrument(bciEngineContext, snapshotContext);
            }
            i++;
            if (guard != 0) {
                break;
            }
        }

        ExitPointInterceptor[] interceptors = exitPointInterceptors;
        int interceptorCount = interceptors.length;
        int j = 0;
        while (j < interceptorCount) {
            ExitPointInterceptor interceptor = interceptors[j];
            if (interceptor != null) {
                interceptor.instrument(bciEngineContext, snapshotContext);
            }
            j++;
            if (guard != 0) {
                break;
            }
        }

        // Iterates the custom interceptors by key and fetches each value again with get. A key
        // that maps to null would throw NullPointerException here.
        for (String key : customExitPointInterceptors.keySet()) {
            customExitPointInterceptors.get(key).instrument(bciEngineContext, snapshotContext);
            if (guard != 0) {
                break;
            }
        }

        eumInjectionController.start(bciEngineContext, snapshotContext);
        dataRecorder.instrument(bciEngineContext);
        configAdapter.applyInstrumentation();
    }

    /**
     * Disables the monitor first and then every registered component. It then resets the static
     * helpers, so state collected before the disable does not carry over.
     */
    public void hotDisable() {
        transactionMonitor.disable();
        lifecycleRegistry.disableAll();
        ErrorTimeWindow.reset();
        ConfigAdapter.reset();
        TransactionCallHelper.reset();
        log.info(STRINGS[1]);
    }

    /**
     * Reverses the order used by hotDisable: registered components first, then the monitor.
     */
    public void hotEnable() {
        lifecycleRegistry.enableAll();
        transactionMonitor.enable();
    }

    /**
     * Compares the property name against each watched key in turn. While guard is zero, the first
     * matching branch returns. A value that cannot be parsed keeps the current setting, because
     * the current value is the default. For example, STRINGS[37] set to "abc" leaves
     * exitCallThreshold unchanged.
     */
    public void servicePropertyChanged(String serviceName, String propertyName, String value) {
        int guard = flowGuard;
        log.info(STRINGS[42] + propertyName + STRINGS[62] + value);

        // Only stores the value, and isEnabledInConfig reads it from there. Nothing else reacts to
        // it here.
        if (STRINGS[14].equals(propertyName)) {
            configData.getProperties().put(propertyName, value);
            if (guard == 0) {
                return;
            }
        }
        // Stores the value, and reloads the configuration only while the agent runtime has not
        // started yet.
        if (STRINGS[26].equals(propertyName)) {
            configData.getProperties().put(propertyName, value);
            if (AgentRuntime.getInstance().isStarted()) {
                return;
            }
            configAdapter.reloadConfig();
            if (guard == 0) {
                return;
            }
        }
        // Splits the value into a list and passes it to ExitCallConfigurator together with the
        // engine context.
        if (STRINGS[40].equals(propertyName)) {
            List exitPoints = StringUtil.splitToList(value);
            ExitCallConfigurator.apply(bciEngineContext, exitPoints);
            if (guard == 0) {
                return;
            }
        }
        // Ignored for a bundled configuration. A blank value only logs a warning and returns. Any
        // other value is parsed, with the current flag as the fallback, and passed to setEnabled.
        if (STRINGS[50].equals(propertyName) && !AgentRuntime.getInstance().isBundledConfig()) {
            if (StringUtil.isBlank(value)) {
                log.warn(STRINGS[34]);
                if (guard == 0) {
                    return;
                }
            }
            log.info(STRINGS[74] + value + STRINGS[73]);
            setEnabled(StringUtil.toBoolean(value, agentMonitorEnabled));
            if (guard == 0) {
                return;
            }
        }
        if (STRINGS[38].equals(propertyName)) {
            applyExitPointTypes(value);
            if (guard == 0) {
                return;
            }
        }
        // Stored even before a configurator exists, so that initMonitorConfigurator can replay it
        // later.
        if (STRINGS[2].equals(propertyName)) {
            firstSetting = value;

            final MonitorConfigurator local = monitorConfigurator;
            if (null != local) {
                local.setProperty(getName(), STRINGS[2], value);
            }
            if (guard == 0) {
                return;
            }
        }
        if (STRINGS[5].equals(propertyName)) {
            secondSetting = value;

            final MonitorConfigurator local = monitorConfigurator;
            if (null != local) {
                local.setProperty(getName(), STRINGS[5], value);
            }
            if (guard == 0) {
                return;
            }
        }
        if (STRINGS[59].equals(propertyName)) {
            // Parses with the current value as the fallback, so an unparseable value changes
            // nothing.
            final boolean temp = StringUtil.toBoolean(value, monitoringEnabled);
            monitoringEnabled = temp;
            log.info(STRINGS[61] + temp);
            if (guard == 0) {
                return;
            }
        }
        if (STRINGS[22].equals(propertyName)) {
            final boolean temp = StringUtil.toBoolean(value, correlationEnabled);
            correlationEnabled = temp;
            log.info(STRINGS[23] + temp);
            if (guard == 0) {
                return;
            }
        }
        // Empty values are ignored, so the display name cannot be cleared this way.
        if (STRINGS[68].equals(propertyName) && StringUtil.isNotEmpty(value)) {
            displayName = value;
            log.info(STRINGS[54] + displayName);
            if (guard == 0) {
                return;
            }
        }
        if (STRINGS[43].equals(propertyName) && StringUtil.isNotEmpty(value)) {
            final boolean temp = StringUtil.toBoolean(value, interceptorEnabled);
            interceptorEnabled = temp;
            log.info(STRINGS[55] + temp);
            if (guard == 0) {
                return;
            }
        }
        if (STRINGS[46].equals(propertyName)) {
            final boolean temp = StringUtil.toBoolean(value, captureDisabled);
            captureDisabled = temp;
            log.info(STRINGS[29] + Boolean.toString(temp));
            if (guard == 0) {
                return;
            }
        }
        // After storing the flag, updateForceEnabled combines it with developmentMode.
        if (STRINGS[39].equals(propertyName) && StringUtil.isNotEmpty(value)) {
            final boolean temp = StringUtil.toBoolean(value, forceEnabled);
            forceEnabled = temp;
            log.info(STRINGS[49] + temp);
            updateForceEnabled();
            if (guard == 0) {
                return;
            }
        }
        if (STRINGS[37].equals(propertyName) && StringUtil.isNotEmpty(value)) {
            final int temp = StringUtil.toIntOrDefault(value, exitCallThreshold);
            exitCallThreshold = temp;
            log.info(STRINGS[52] + Integer.toString(temp));
            if (guard == 0) {
                return;
            }
        }
        // The current limit is the fallback, so an unparseable value leaves the segment limit as
        // it was.
        if (STRINGS[53].equals(propertyName)) {
            getTransactionMonitor().getLimitConfig().setSegmentLimit(StringUtil.toIntOrDefault(value,
                    getTransactionMonitor().getLimitConfig().getSegmentLimit()));
            log.info(STRINGS[72] + getTransactionMonitor().getLimitConfig().getSegmentLimit());
            if (guard == 0) {
                return;
            }
        }
        // After setting the new limit, resizes the call graph pool to the same number so the two
        // stay equal.
        if (STRINGS[57].equals(propertyName)) {
            getTransactionMonitor().getLimitConfig().setCallGraphLimit(StringUtil.toIntOrDefault(value,
                    getTransactionMonitor().getLimitConfig().getCallGraphLimit()));
            log.info(STRINGS[75] + getTransactionMonitor().getLimitConfig().getCallGraphLimit());
            getTransactionMonitor().getCallGraphPool().setCapacity(getTransactionMonitor()
                    .getLimitConfig().getCallGraphLimit());
            if (guard == 0) {
                return;
            }
        }
        if (STRINGS[70].equals(propertyName)) {
            getTransactionMonitor().getLimitConfig().setExitCallLimit(StringUtil.toIntOrDefault(value,
                    getTransactionMonitor().getLimitConfig().getExitCallLimit()));
            log.info(STRINGS[33] + getTransactionMonitor().getLimitConfig().getExitCallLimit());
            if (guard == 0) {
                return;
            }
        }
        if (STRINGS[41].equals(propertyName)) {
            getTransactionMonitor().getLimitConfig().setTtl(StringUtil.toIntOrDefault(value,
                    getTransactionMonitor().getLimitConfig().getTtl()));
            log.info(STRINGS[69] + getTransactionMonitor().getLimitConfig().getTtl());
            if (guard == 0) {
                return;
            }
        }
        // The fallback here is the fixed value 2000, not the current timeout. For example, "abc"
        // resets the timeout to 2000 however it was set before.
        if (STRINGS[51].equals(propertyName)) {
            KernelRuntime.getInstance().getTimeoutSettings().setTimeout(
                    StringUtil.toIntOrDefault(value, 2000));
            if (guard == 0) {
                return;
            }
        }
        if (STRINGS[67].equals(propertyName) && StringUtil.isNotEmpty(value)) {
            final int temp = StringUtil.toIntOrDefault(value, exitCallLimit);
            exitCallLimit = temp;
            log.info(STRINGS[71] + Integer.toString(temp));
            if (guard == 0) {
                return;
            }
        }
        if (STRINGS[30].equals(propertyName)) {
            final boolean temp = StringUtil.toBoolean(value, crossAppCorrelation);
            crossAppCorrelation = temp;
            log.info(STRINGS[58] + temp);
            if (guard == 0) {
                return;
            }
        }
        if (STRINGS[45].equals(propertyName)) {
            final boolean temp = StringUtil.toBoolean(value, detailedDiagnostics);
            detailedDiagnostics = temp;
            log.info(STRINGS[44] + temp);
            if (guard == 0) {
                return;
            }
        }
        if (STRINGS[32].equals(propertyName)) {
            final boolean temp = StringUtil.toBoolean(value, extraCaptureEnabled);
            extraCaptureEnabled = temp;
            log.info(STRINGS[63] + temp);
            if (guard == 0) {
                return;
            }
        }
        // The current flag is the fallback, so only a value that parses as a boolean changes
        // whether exit points are on.
        if (STRINGS[25].equals(propertyName)) {
            exitPointEnabled = StringUtil.toBoolean(value, exitPointEnabled);
            log.info(STRINGS[66] + exitPointEnabled);
            if (guard == 0) {
                return;
            }
        }
        if (STRINGS[60].equals(propertyName) && StringUtil.isNotEmpty(value)) {
            final int temp = StringUtil.toIntOrDefault(value, maxCallsPerSnapshot);
            maxCallsPerSnapshot = temp;
            log.info(STRINGS[48] + Integer.toString(temp));
            if (guard == 0) {
                return;
            }
        }
        if (STRINGS[64].equals(propertyName) && StringUtil.isNotEmpty(value)) {
            final int temp = StringUtil.toIntOrDefault(value, maxExitCallsPerSnapshot);
            maxExitCallsPerSnapshot = temp;
            log.info(STRINGS[47] + Integer.toString(temp));
            if (guard == 0) {
                return;
            }
        }
        if (STRINGS[28].equals(propertyName) && StringUtil.isNotEmpty(value)) {
            final int temp = StringUtil.toIntOrDefault(value, stallThreshold);
            stallThreshold = temp;
            log.info(STRINGS[36] + Integer.toString(temp));
            if (guard == 0) {
                return;
            }
        }
        if (STRINGS[35].equals(propertyName) && StringUtil.isNotEmpty(value)) {
            final int temp = StringUtil.toIntOrDefault(value, bufferSize);
            bufferSize = temp;
            log.info(STRINGS[27] + Integer.toString(temp));
            if (guard == 0) {
                return;
            }
        }
        if (STRINGS[24].equals(propertyName) && StringUtil.isNotEmpty(value)) {
            final int temp = StringUtil.toIntOrDefault(value, timeoutMillis);
            timeoutMillis = temp;
            log.info(STRINGS[31] + Integer.toString(temp));
            if (guard == 0) {
                return;
            }
        }
        // This is the last branch, so it needs no return. It also passes the new mode to the info
        // provider when one exists.
        if (STRINGS[56].equals(propertyName)) {
            detailMode = StringUtil.toBoolean(value, detailMode);
            log.info(STRINGS[65] + detailMode);
            if (infoProvider != null) {
                infoProvider.setDetailMode(detailMode);
            }
        }
    }

    /**
     * Builds a fresh filter from a comma list of exit-point type names. If the value names two
     * valid types, their two ordinal flags become true and all others stay false. If any name is
     * invalid, the error is logged and, while guard is zero, the old filter stays. An empty list
     * clears every flag.
     */
    private void applyExitPointTypes(String commaList) {
        int guard = flowGuard;
        try {
            final String[] exitsTypes = StringUtil.splitToArray(commaList);
            if (null != exitsTypes && exitsTypes.length > 0) {
                try {
                    final boolean[] result = new boolean[EnumUtils.countConstants(TransactionExitPointType.class)];
                    int typeCount = exitsTypes.length;
                    int i = 0;
                    while (i < typeCount) {
                        String type = exitsTypes[i];
                        final TransactionExitPointType exitPointType =
                                EnumUtils.enumValueOf(TransactionExitPointType.class, type);
                        result[EnumUtils.ordinalOf(exitPointType)] = true;
                        log.info(STRINGS[20] + exitPointType + "");
                        i++;
                        if (guard != 0) {
                            break;
                        }
                    }
                    // The filter is assigned only after the whole array is built, so readers never
                    // see it half filled.
                    exitPointTypeFilter = result;
                    return;
                } catch (Exception illegalValue) {
                    // With guard zero this returns and keeps the old filter. Only with guard
                    // nonzero does it go on to clear every flag below.
                    log.error(STRINGS[18] + illegalValue);
                    if (guard == 0) {
                        return;
                    }
                }
            }
            exitPointTypeFilter = new boolean[EnumUtils.countConstants(TransactionExitPointType.class)];
            log.info(STRINGS[21]);
        } catch (Throwable t) {
            log.error(STRINGS[19] + commaList + STRINGS[17], t);
        }
    }

    @Deprecated
    public void setEnabled(boolean enabled) {
        ConfigAdapter.setEnabled(this, enabled);
    }

    /**
     * @return the vendor id
     */
    public static String getVendorId() {
        return transactionMonitor.getConfigurationChannel().getVendorID();
    }

    /**
     * The adapter applies the update first, then the demarcator, and only then do observers
     * receive the same ConfigData2.
     */
    public void applyConfigData(ConfigData2 updatedConfigData) {
        configAdapter.applyConfigData(updatedConfigData);
        demarcator.applyConfigData(updatedConfigData);
        observable.markChanged();
        observable.notifyObservers(updatedConfigData);
    }

    /**
     * A forced refresh sends -1 instead of the stored timestamp. Otherwise the last timestamp
     * recorded by applyNodeProperties goes out, which is also -1 before the first one arrives.
     */
    public void fillNodeProperties(ConfigRequest configRequest) {
        if (configRequest.isForceRefresh()) {
            configRequest.setLastModifiedTimestamp(-1L);
            if (flowGuard == 0) {
                return;
            }
        }
        configRequest.setLastModifiedTimestamp(lastModificationTimestamp);
    }

    /**
     * A request without an application configuration is ignored completely, including the
     * timestamp. Otherwise it records the timestamp, hands the configuration to the monitor and
     * the kernel, and updates the agent configuration on the channel.
     */
    public void applyNodeProperties(ConfigRequest configRequest) {
        ApplicationConfiguration config = configRequest.getApplicationConfiguration();

        if (config != null) {
            lastModificationTimestamp = config.getLastModificationTimestamp();
            getTransactionMonitor().setConfig(config);
            AgentKernelLoader.getKernel().applyApplicationConfiguration(config, this, log);
            // The force flag is recomputed only when development mode actually changes, so a
            // repeated configuration at the same level does not touch it.
            boolean devMode = config.getInstrumentationLevel() == InstrumentationLevel.DEVELOPMENT;
            if (devMode != developmentMode) {
                developmentMode = devMode;
                updateForceEnabled();
            }
            ((AppAgentConfiguration) getTransactionMonitor().getConfigurationChannel())
                    .setAgentConfiguration(configRequest.getAgentConfiguration());
        }
    }

    public static EntryPointRegistry getEntryPointRegistry() {
        return transactionMonitor.getEntryPointRegistry();
    }

    public static boolean isCorrelationEnabled() {
        return correlationEnabled;
    }

    public static String getDisplayName() {
        return displayName;
    }

    public static boolean isInterceptorEnabled() {
        return interceptorEnabled;
    }

    public static boolean isCaptureEnabled() {
        return !captureDisabled;
    }

    /**
     * Forces the monitor on if either source asks for it. For example, with developmentMode true
     * and forceEnabled false, the monitor gets true.
     */
    private void updateForceEnabled() {
        transactionMonitor.setForceEnabled(developmentMode || forceEnabled);
    }

    /**
     * Clears forcing no matter which flags are set. The next updateForceEnabled call computes it
     * again from developmentMode and forceEnabled.
     */
    public static void disableMonitor() {
        transactionMonitor.setForceEnabled(false);
    }

    public static int getExitCallThreshold() {
        return exitCallThreshold;
    }

    public static int getExitCallLimit() {
        return exitCallLimit;
    }

    public static void addObserver(Observer observer) {
        observable.addObserver(observer);
    }

    /**
     * Caches the channel on the first call. The result is true only when the local flag is set and
     * the channel reports support for cross-app correlation.
     */
    public static boolean isCrossAppCorrelationEnabled() {
        if (configurationChannel == null) {
            configurationChannel = transactionMonitor.getConfigurationChannel();
        }
        return crossAppCorrelation && configurationChannel.isSupportCrossAppCorrelation();
    }

    public static boolean isDetailedDiagnostics() {
        return detailedDiagnostics;
    }

    public static int getMaxCallsPerSnapshot() {
        return maxCallsPerSnapshot;
    }

    public static int getMaxExitCallsPerSnapshot() {
        return maxExitCallsPerSnapshot;
    }

    public static boolean isExtraCaptureEnabled() {
        return extraCaptureEnabled;
    }

    public static int getStallThreshold() {
        return stallThreshold;
    }

    public static int getBufferSize() {
        return bufferSize;
    }

    public static int getTimeoutMillis() {
        return timeoutMillis;
    }

    public static SnapshotPolicy2 getSnapshotPolicy() {
        return snapshotPolicy;
    }

    public static TransactionMonitorInfoProviderHolder getInfoProvider() {
        return infoProvider;
    }

    /**
     * This getter and the next four aliases all return the same shared monitor.
     */
    public static TransactionMonitor getInstance() {
        return transactionMonitor;
    }

    public static TransactionMonitor getService() {
        return transactionMonitor;
    }

    public static TransactionMonitor getMonitor() {
        return transactionMonitor;
    }

    public static TransactionMonitor getContext() {
        return transactionMonitor;
    }

    public static TransactionMonitor getCorrelationManager() {
        return transactionMonitor;
    }

    public static TransactionStateManager getStateManager() {
        return stateManager;
    }

    /**
     * Returns the monitor's call recorder, despite the getter's name.
     */
    public static CallRecorder getCorrelationRegistry() {
        return transactionMonitor.getCallRecorder();
    }

    /**
     * Both this method and the next one delegate to getEntryPointHandler, so they share its
     * ordinal lookup.
     */
    public static EntryPointHandler getEntryPointService(TransactionEntryPointType entryPointType) {
        return getEntryPointHandler(entryPointType);
    }

    public static EntryPointHandler getMonitor(TransactionEntryPointType entryPointType) {
        return getEntryPointHandler(entryPointType);
    }

    public static long currentTime() {
        return Clock.currentTime();
    }

    public static String getComponentName() {
        return getComponentIdString();
    }

    public static String getLocalComponentId() {
        return getComponentIdString();
    }

    /**
     * Returns the node id as a decimal string.
     */
    public static String getMarkerId() {
        return String.valueOf(getNodeId());
    }

    /**
     * True only when crossAppEnabled, the local correlation flag and the channel's support are all
     * true.
     */
    public static boolean isCrossAppEnabled() {
        return crossAppEnabled && isCrossAppCorrelationEnabled();
    }

    public static boolean isEarlyExcludeEnabled() {
        return earlyExcludeEnabled;
    }

    public static boolean isSocketMonitoringEnabled() {
        return socketMonitoringEnabled;
    }

    public static boolean useBackgroundAggregation() {
        return backgroundAggregation;
    }

    public static String getAggregationImplName() {
        return aggregationImplName;
    }

    /**
     * Returns "true" or "false" from monitoringEnabled.
     */
    public static String getBrowseStatus() {
        return String.valueOf(monitoringEnabled);
    }

    /**
     * Caps the buffer size at 20. With the default size of 200 this gives 20, and a size of 5
     * gives 5.
     */
    public static int getCacheSettings() {
        return Math.min(getBufferSize(), 20);
    }

    public static void enterWarningMode() {
        transactionMonitor.enterWarningMode();
    }

    // First stage of the string table decoding: flips the only character of one-character inputs.
    private static char[] toKeyedChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            // Inputs of any other length, including empty ones, pass through unchanged.
            chars[0] ^= 0xc;
        }
        return chars;
    }

    // Second stage of the string table decoding: XORs each character with a five-entry rolling key.
    private static String decode(char[] chars) {
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            char c = chars[i];
            int key;
            // The key depends only on the position modulo 5. For example, position 7 gives 7 % 5 =
            // 2 and uses key 71.
            switch (i % 5) {
                case 0:
                    key = 6;
                    break;
                case 1:
                    key = 124;
                    break;
                case 2:
                    key = 71;
                    break;
                case 3:
                    key = 33;
                    break;
                default:
                    key = 12;
                    break;
            }
            chars[i] = (char) (c ^ key);
        }
        // Interning returns the pooled instance, so equal table entries share one String object.
        return new String(chars).intern();
    }
}
