/*
 * Holds one persisted configuration record for a custom activity point: which method to
 * instrument, the conditions that validate it, how its payload and exit identifiers are gathered,
 * and how it is correlated through a CorrelationConfiguration. Every field is reached through a
 * plain getter and setter with no checks, derived values or cross-field rules, so any consistency
 * between the many boolean flags is left to whoever reads the object. A new instance starts
 * enabled, with priority 0, every other boolean false and every reference null.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity;

import com.fenvetra.ee.controller.api.dto.CustomExitPointDefinition;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ASubHierarchicalConfigObject;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;

@Persisted
public class ActivityProducerConsumerConfiguration extends ASubHierarchicalConfigObject implements SingularitySerializable {

	private static final long serialVersionUID = 1L;	

	/**
	 * Defaults to true, so a newly built configuration counts as enabled until setEnabled(false)
	 * is called; it is the only boolean here with a true default.
	 */
	@Persisted
	private boolean enabled = true;
		
	/**
	 * Left at 0 when unset; this class neither bounds it nor uses it for ordering.
	 */
	@Persisted
	private int priority;
	
	@Persisted
	private POJOMethodDefinition instrumentationConfig;

    @Persisted
    private ActivityConditions instrumentationPointValidatorConfig;

    /**
     * Compared elsewhere through CorrelationConfiguration.equals, which looks only at enabled,
     * priority, purge timeout, instrumentation config and payload pointer, so two correlation
     * settings differing in other fields count as equal.
     */
    @Persisted
	private CorrelationConfiguration correlationConfiguration;

	private CorrelationConfiguration endSegmentCorrelationConfig;
			
	@Persisted
	private boolean activityProducer;
	
	@Persisted
	private boolean activityProcessedInLoop;
	
	@Persisted
	private String activityType;
	
	@Persisted
	private CustomExitPointDefinition exitPointDefinition;
		
	/**
	 * Deprecated but still persisted and exposed; it is a separate field from onMethodEnd, and
	 * setting either one leaves the other unchanged.
	 */
	@Persisted
	@Deprecated
	private boolean applyInstrumentationOnMethodEnd = false;
	
	@Persisted
	private boolean identifyTransaction = false;

	@Persisted
	private boolean inProcess;
	
	@Persisted
	private boolean doNotResolve;

    @Persisted
    private boolean activityDemarcator;

	@Persisted
	private MethodInvocationDataGathererConfig pointerToPayloadCollection;

	@Persisted
	private boolean  pojoEntry;
	
	/**
	 * Null until set; the getter and setter hand the array reference straight through, so elements
	 * a caller changes after setExitIdentifiers show up in this object.
	 */
	@Persisted
	private MethodInvocationDataGathererConfig[] exitIdentifiers;
	
	@Persisted
	private boolean splitExit = false;
	
	@Persisted
	private boolean  usePayloadForExitCallNaming = false;
	
	@Persisted
	private boolean startMultithreadedTransaction = false;
	
	@Persisted
	private boolean endMultithreadedTransaction = false;
	
	@Persisted
	private boolean onMethodEnd = false;

	/**
	 * Assigns nothing, so every field keeps its declared default and real values arrive only
	 * through the setters.
	 */
	public ActivityProducerConsumerConfiguration() {
	}

	public boolean isUsePayloadForExitCallNaming() {
		return usePayloadForExitCallNaming;
	}

	public void setUsePayloadForExitCallNaming(
			boolean usePayloadForExitCallNaming) {
		this.usePayloadForExitCallNaming = usePayloadForExitCallNaming;
	}

	public MethodInvocationDataGathererConfig[] getExitIdentifiers() {
		return exitIdentifiers;
	}

	public void setExitIdentifiers(MethodInvocationDataGathererConfig[] exitIdentifiers) {
		this.exitIdentifiers = exitIdentifiers;
	}

	public boolean isPojoEntry() {
		return pojoEntry;
	}

	public void setPojoEntry(boolean pojoEntry) {
		this.pojoEntry = pojoEntry;
	}

	public MethodInvocationDataGathererConfig getPointerToPayloadCollection() {
		return pointerToPayloadCollection;
	}

	public void setPointerToPayloadCollection(
			MethodInvocationDataGathererConfig pointerToPayloadCollection) {
		this.pointerToPayloadCollection = pointerToPayloadCollection;
	}

    public boolean isActivityDemarcator() {
        return activityDemarcator;
    }

    public void setActivityDemarcator(boolean activityDemarcator) {
        this.activityDemarcator = activityDemarcator;
    }

    public ActivityConditions getInstrumentationPointValidatorConfig() {
        return instrumentationPointValidatorConfig;
    }

    public void setInstrumentationPointValidatorConfig(ActivityConditions instrumentationPointValidatorConfig) {
        this.instrumentationPointValidatorConfig = instrumentationPointValidatorConfig;
    }

    public boolean isDoNotResolve() {
		return doNotResolve;
	}

	public void setDoNotResolve(boolean doNotResolve) {
		this.doNotResolve = doNotResolve;
	}

	public boolean isInProcess() {
		return inProcess;
	}

	public void setInProcess(boolean inProcess) {
		this.inProcess = inProcess;
	}

	public boolean isIdentifyTransaction() {
		return identifyTransaction;
	}

	public void setIdentifyTransaction(boolean identifyTransaction) {
		this.identifyTransaction = identifyTransaction;
	}

	public CustomExitPointDefinition getExitPointDefinition() {
		return exitPointDefinition;
	}

	public void setExitPointDefinition(CustomExitPointDefinition exitPointDefinition) {
		this.exitPointDefinition = exitPointDefinition;
	}

	public boolean isApplyInstrumentationOnMethodEnd() {
		return applyInstrumentationOnMethodEnd;
	}

	public void setApplyInstrumentationOnMethodEnd(
			boolean applyInstrumentationOnMethodEnd) {
		this.applyInstrumentationOnMethodEnd = applyInstrumentationOnMethodEnd;
	}

	public String getActivityType() {
		return activityType;
	}

	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public POJOMethodDefinition getInstrumentationConfig() {
		return instrumentationConfig;
	}

	public void setInstrumentationConfig(POJOMethodDefinition instrumentationConfig) {
		this.instrumentationConfig = instrumentationConfig;
	}

	public CorrelationConfiguration getCorrelationConfiguration() {
		return correlationConfiguration;
	}

	public void setCorrelationConfiguration(
			CorrelationConfiguration correlationConfiguration) {
		this.correlationConfiguration = correlationConfiguration;
	}

	public boolean isActivityProducer() {
		return activityProducer;
	}

	public void setActivityProducer(boolean activityProducer) {
		this.activityProducer = activityProducer;
	}

	public boolean isActivityProcessedInLoop() {
		return activityProcessedInLoop;
	}

	public void setActivityProcessedInLoop(boolean activityProcessedInLoop) {
		this.activityProcessedInLoop = activityProcessedInLoop;
	}

	public boolean isSplitExit() {
		return splitExit;
	}

	public void setSplitExit(boolean splitExit) {
		this.splitExit = splitExit;
	}

	public boolean isStartMultithreadedTransaction() {
		return startMultithreadedTransaction;
	}

	public void setStartMultithreadedTransaction(
			boolean startMultithreadedTransaction) {
		this.startMultithreadedTransaction = startMultithreadedTransaction;
	}

	public boolean isEndMultithreadedTransaction() {
		return endMultithreadedTransaction;
	}

	public void setEndMultithreadedTransaction(boolean endMultithreadedTransaction) {
		this.endMultithreadedTransaction = endMultithreadedTransaction;
	}

	public boolean isOnMethodEnd() {
		return onMethodEnd;
	}

	public void setOnMethodEnd(boolean onMethodEnd) {
		this.onMethodEnd = onMethodEnd;
	}

	public CorrelationConfiguration getEndSegmentCorrelationConfig() {
		return endSegmentCorrelationConfig;
	}

	public void setEndSegmentCorrelationConfig(
			CorrelationConfiguration endSegmentCorrelationConfig) {
		this.endSegmentCorrelationConfig = endSegmentCorrelationConfig;
	}
	
}
