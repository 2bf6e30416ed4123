/*
 * Groups an application's global settings: a default SLA, default settings for ordinary and for
 * background transactions, one call-graph and one error setting for each of five agent languages,
 * snapshot timing, instrumentation level, end-user monitoring, name-value properties and several
 * on/off flags. Apart from getDefaultValue, every method is a plain getter or setter with no
 * checks, so a field built with the constructor is null, zero or false until set. getDefaultValue
 * is the one place that builds a populated instance. It draws each nested default from that type's
 * own factory method and stamps both timestamp fields from Clock.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.InstrumentationLevel;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ABusinessTransactionObject;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransactionConfiguration;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.SLA;
import com.fenvetra.ee.util.Clock;

/**
 * The top level DTO.
 */
public class ApplicationConfiguration extends APersistentObject {

    private static final long serialVersionUID = 1L;

    /**
     * getDefaultValue fills this from ABusinessTransactionObject.getDefaultSLA. The setter's
     * parameter is named defaultTransactionSLA but still writes this field.
     */
    private SLA defaultBusinessTransactionSLA;
    private BusinessTransactionConfiguration defaultTransactionConfiguration;
    private BusinessTransactionConfiguration defaultBackgroundTransactionConfiguration;

    /**
     * Call-graph settings for the Java agent. The next four fields hold the same type for .NET,
     * PHP, Node.js and Python, and getDefaultValue fills each from its own CallGraphConfiguration
     * factory.
     */
    private CallGraphConfiguration callGraphConfiguration;
    private CallGraphConfiguration dotNetCallGraphConfiguration;
    private CallGraphConfiguration phpCallGraphConfiguration;
    private CallGraphConfiguration nodeJsCallGraphConfiguration;
    private CallGraphConfiguration pythonCallGraphConfiguration;

    /**
     * Both snapshot fields count minutes. getDefaultValue sets this one to 30 and the evaluation
     * interval to 1, while a constructor-built instance holds 0 for both.
     */
    private int snapshotQuietTimePostSLAFailureInMinutes;

    private int snapshotEvaluationIntervalInMinutes;

    /**
     * Transient, so Java serialization skips it and a deserialized copy reads 0 until the setter
     * is called. The same holds for dataGathererConfigTimestampMillis.
     */
    private transient long lastModificationTimestamp;

    /**
     * The Java and .NET error fields use the short names errorConfig and dotNetErrorConfig, while
     * the PHP, Node.js and Python fields use the longer ...ErrorConfiguration names. Each accessor
     * follows its field's name, so the getter names differ in the same way.
     */
    private ErrorConfiguration errorConfig;
    private DotNetErrorConfiguration dotNetErrorConfig;
    private PhpErrorConfiguration phpErrorConfiguration;
    private NodeJsErrorConfiguration nodeJsErrorConfiguration;
    private PythonErrorConfiguration pythonErrorConfiguration;

    private InstrumentationLevel instrumentationLevel;

    private boolean ruleProcessingEnabled;
    
    /**
     * Reached only through the deprecated accessors below and not set by getDefaultValue, so it
     * stays null there.
     */
    private StallConfiguration stallConfig;
    private EUMConfiguration eumConfiguration;

    /**
     * getDefaultValue does not set this, so it stays null there. The setter keeps the caller's
     * array reference as given.
     */
    private NameValuePair[] properties;
    
    private boolean asyncActivitySupported;

    /**
     * Like every boolean here, both flags start false on a new instance.
     */
    private boolean btDiscoveryLocked;
    private boolean allAgentsDisabled;
    private transient long dataGathererConfigTimestampMillis;

    public int getSnapshotQuietTimePostSLAFailureInMinutes() {
        return snapshotQuietTimePostSLAFailureInMinutes;
    }

    public void setSnapshotQuietTimePostSLAFailureInMinutes(int snapshotQuietTimePostSLAFailureInMinutes) {
        this.snapshotQuietTimePostSLAFailureInMinutes = snapshotQuietTimePostSLAFailureInMinutes;
    }

    public int getSnapshotEvaluationIntervalInMinutes() {
        return snapshotEvaluationIntervalInMinutes;
    }

    public void setSnapshotEvaluationIntervalInMinutes(int snapshotEvaluationIntervalInMinutes) {
        this.snapshotEvaluationIntervalInMinutes = snapshotEvaluationIntervalInMinutes;
    }

    public SLA getDefaultBusinessTransactionSLA() {
        return defaultBusinessTransactionSLA;
    }

    public void setDefaultBusinessTransactionSLA(SLA defaultTransactionSLA) {
        this.defaultBusinessTransactionSLA = defaultTransactionSLA;
    }

    public ErrorConfiguration getErrorConfig() {
        return errorConfig;
    }

    public void setErrorConfig(ErrorConfiguration errorConfig) {
        this.errorConfig = errorConfig;
    }

    public DotNetErrorConfiguration getDotNetErrorConfig() {
        return dotNetErrorConfig;
    }

    public void setDotNetErrorConfig(DotNetErrorConfiguration dotNetErrorConfig) {
        this.dotNetErrorConfig = dotNetErrorConfig;
    }

    public CallGraphConfiguration getCallGraphConfiguration() {
        return callGraphConfiguration;
    }

    public void setCallGraphConfiguration(CallGraphConfiguration callGraphConfiguration) {
        this.callGraphConfiguration = callGraphConfiguration;
    }

    public CallGraphConfiguration getDotNetCallGraphConfiguration() {
        return dotNetCallGraphConfiguration;
    }

    public void setDotNetCallGraphConfiguration(CallGraphConfiguration dotNetCallGraphConfiguration) {
        this.dotNetCallGraphConfiguration = dotNetCallGraphConfiguration;
    }

    public InstrumentationLevel getInstrumentationLevel() {
        return instrumentationLevel;
    }

    public void setInstrumentationLevel(InstrumentationLevel instrumentationLevel) {
        this.instrumentationLevel = instrumentationLevel;
    }

    public long getLastModificationTimestamp() {
        return lastModificationTimestamp;
    }

    /**
     * No other setter in this class touches this field, so changing a setting leaves the timestamp
     * as it was.
     */
    public void setLastModificationTimestamp(long lastModificationTimestamp) {
        this.lastModificationTimestamp = lastModificationTimestamp;
    }

    public void setRuleProcessingEnabled(boolean ruleProcessingEnabled) {
        this.ruleProcessingEnabled = ruleProcessingEnabled;
    }

    public boolean isRuleProcessingEnabled() {
        return ruleProcessingEnabled;
    }

	public BusinessTransactionConfiguration getDefaultTransactionConfiguration() {
		return defaultTransactionConfiguration;
	}

	public void setDefaultTransactionConfiguration(
			BusinessTransactionConfiguration defaultTransactionConfiguration) {
		this.defaultTransactionConfiguration = defaultTransactionConfiguration;
	}

	public BusinessTransactionConfiguration getDefaultBackgroundTransactionConfiguration() {
		return defaultBackgroundTransactionConfiguration;
	}

	public void setDefaultBackgroundTransactionConfiguration(
			BusinessTransactionConfiguration defaultBackgroundTransactionConfiguration) {
		this.defaultBackgroundTransactionConfiguration = defaultBackgroundTransactionConfiguration;
	}

    /**
     * Still stores and returns the field despite the deprecation. getDefaultValue calls neither of
     * these accessors.
     */
    @Deprecated
    public void setStallConfig(StallConfiguration stallConfig) {
        this.stallConfig = stallConfig;
    }

    @Deprecated
    public StallConfiguration getStallConfig() {
        return stallConfig;
    }

	public EUMConfiguration getEumConfiguration() {
		return eumConfiguration;
	}

	public void setEumConfiguration(EUMConfiguration eumConfiguration) {
		this.eumConfiguration = eumConfiguration;
	}

	public CallGraphConfiguration getPhpCallGraphConfiguration() {
		return phpCallGraphConfiguration;
	}

	public void setPhpCallGraphConfiguration(
			CallGraphConfiguration phpCallGraphConfiguration) {
		this.phpCallGraphConfiguration = phpCallGraphConfiguration;
	}

	public PhpErrorConfiguration getPhpErrorConfiguration() {
		return phpErrorConfiguration;
	}

	public void setPhpErrorConfiguration(
			PhpErrorConfiguration phpErrorConfiguration) {
		this.phpErrorConfiguration = phpErrorConfiguration;
	}

	public CallGraphConfiguration getNodeJsCallGraphConfiguration() {
		return nodeJsCallGraphConfiguration;
	}

	public void setNodeJsCallGraphConfiguration(
			CallGraphConfiguration nodeJsCallGraphConfiguration) {
		this.nodeJsCallGraphConfiguration = nodeJsCallGraphConfiguration;
	}

	public NodeJsErrorConfiguration getNodeJsErrorConfiguration() {
		return nodeJsErrorConfiguration;
	}

	public void setNodeJsErrorConfiguration(
			NodeJsErrorConfiguration nodeJsErrorConfiguration) {
		this.nodeJsErrorConfiguration = nodeJsErrorConfiguration;
	}

	public CallGraphConfiguration getPythonCallGraphConfiguration() {
		return pythonCallGraphConfiguration;
	}

	public void setPythonCallGraphConfiguration(
			CallGraphConfiguration pythonCallGraphConfiguration) {
		this.pythonCallGraphConfiguration = pythonCallGraphConfiguration;
	}

	public PythonErrorConfiguration getPythonErrorConfiguration() {
		return pythonErrorConfiguration;
	}

	public void setPythonErrorConfiguration(
			PythonErrorConfiguration pythonErrorConfiguration) {
		this.pythonErrorConfiguration = pythonErrorConfiguration;
	}

	public long getDataGathererConfigTimestampMillis() {
		return dataGathererConfigTimestampMillis;
	}

	/**
	 * Only this setter changes the field. getDefaultValue fills it from its own
	 * Clock.currentTimeMillis call.
	 */
	public void setDataGathererConfigTimestampMillis(
			long dataGathererConfigTimestampMillis) {
		this.dataGathererConfigTimestampMillis = dataGathererConfigTimestampMillis;
	}

    public boolean isBtDiscoveryLocked() {
        return btDiscoveryLocked;
    }

    public void setBtDiscoveryLocked(boolean btDiscoveryLocked) {
        this.btDiscoveryLocked = btDiscoveryLocked;
    }

    /**
     * This is the place where we can set the default values of the global application configuration
     * @return the global configuration object
     */
    public static ApplicationConfiguration getDefaultValue() {
        // Each call constructs a new instance, then sets every field except stallConfig and
        // properties.
        ApplicationConfiguration ac = new ApplicationConfiguration();
        ac.setDefaultBusinessTransactionSLA(ABusinessTransactionObject.getDefaultSLA());
        ac.setCallGraphConfiguration(CallGraphConfiguration.getJavaAgentDefaultValue());
        ac.setDotNetCallGraphConfiguration(CallGraphConfiguration.getDotNetAgentDefaultValue());
        ac.setPhpCallGraphConfiguration(CallGraphConfiguration.getPhpAgentDefaultValue());
        ac.setNodeJsCallGraphConfiguration(CallGraphConfiguration.getNodeJSAgentDefaultValue());
        ac.setPythonCallGraphConfiguration(CallGraphConfiguration.getPythonAgentDefaultValue());
        // Sets the snapshot evaluation interval to 1 minute and the quiet time after an SLA
        // failure to 30 minutes.
        ac.setSnapshotEvaluationIntervalInMinutes(1);
        ac.setSnapshotQuietTimePostSLAFailureInMinutes(30);
        ac.setInstrumentationLevel(InstrumentationLevel.PRODUCTION);
        // The two timestamps come from separate Clock calls, so they can differ by the time spent
        // between those calls.
        ac.setLastModificationTimestamp(Clock.currentTimeMillis());
        ac.setPhpErrorConfiguration(PhpErrorConfiguration.getDefaultValue());
        ac.setNodeJsErrorConfiguration(NodeJsErrorConfiguration.getDefaultValue());
        ac.setPythonErrorConfiguration(PythonErrorConfiguration.getDefaultValue());
        ac.setErrorConfig(ErrorConfiguration.getDefaultValue());
        // The .NET error default comes from getDefaultDotNetValue rather than from a
        // getDefaultValue method.
        ac.setDotNetErrorConfig(DotNetErrorConfiguration.getDefaultDotNetValue());
        // Background transactions get their own default from getDefaultBackgroundValue. Both
        // setters only assign, so the order of these two lines has no effect.
        ac.setDefaultBackgroundTransactionConfiguration(BusinessTransactionConfiguration.getDefaultBackgroundValue());
        ac.setDefaultTransactionConfiguration(BusinessTransactionConfiguration.getDefaultValue());
        // Rule processing and async activity support are switched on in the default, unlike on a
        // constructor-built instance where they start false.
        ac.setRuleProcessingEnabled(true);
        ac.setEumConfiguration(EUMConfiguration.getDefaultValue());
        ac.setAsyncActivitySupported(true);
        ac.setDataGathererConfigTimestampMillis(Clock.currentTimeMillis());

        // False is already the value a new instance holds, so these two lines leave both flags
        // unchanged.
        ac.setBtDiscoveryLocked(false);
        ac.setAllAgentsDisabled(false);
        // stallConfig and properties are still null in the returned object.
        return ac;
    }

    public NameValuePair[] getProperties() {
        return properties;
    }

    public void setProperties( NameValuePair[] properties ) {
        this.properties = properties;
    }

    public boolean isAsyncActivitySupported() {
        return asyncActivitySupported;
    }

    public void setAsyncActivitySupported(boolean asyncActivitySupported) {
        this.asyncActivitySupported = asyncActivitySupported;
    }

    public boolean isAllAgentsDisabled() { return allAgentsDisabled; }

    public void setAllAgentsDisabled(boolean disabled) {
        this.allAgentsDisabled = disabled;
    }
}
