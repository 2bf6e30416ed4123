/*
 * Static builders that turn an ActivityProducerConsumerConfiguration, and for most also an array
 * of CustomActivityNamingRule, into a new TransactionDefinitionConfig. Most builders copy the same
 * correlation-configuration fields: payload pointer config to gatherer config, correlation point
 * validator to end rule, access method to target name, access type to custom name, param classes
 * to param types, field name to naming pattern and header key to match pattern. They differ in the
 * extra flags they add, such as record data, async enabled, ignore subclasses or exit name. Where
 * record timing is set, it is true only when the gatherer config's type equals gathererType.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity.ActivityProducerConsumerConfiguration;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity.CustomActivityNamingRule;

class TransactionConfigFactory {
	
	/**
	 * Gatherer type that switches record timing on. Every builder calls equals on this constant,
	 * so a null type from the gatherer config yields false rather than an exception.
	 */
	private static final String gathererType = "".intern();
	
	
	
	/**
	 * Builds a config that records data and copies the whole correlation configuration, plus the
	 * activity type as exit name. A null correlation configuration makes the getter chains throw
	 * NullPointerException, and the record-timing check also dereferences the gatherer config read
	 * back from tdc.
	 */
	static TransactionDefinitionConfig buildConfig(ActivityProducerConsumerConfiguration activityProducerConsumerConfiguration, CustomActivityNamingRule[] namingRules) {
        TransactionDefinitionConfig tdc = new TransactionDefinitionConfig();
        tdc.setNamingRules(namingRules);
        // Record data is switched on here and in buildRecordedEndSegmentConfig only; the other
        // builders leave it at the config's default.
        tdc.setRecordData(true);
        
        tdc.setStartRule(activityProducerConsumerConfiguration.getInstrumentationPointValidatorConfig());
        tdc.setGathererConfig(activityProducerConsumerConfiguration.getCorrelationConfiguration().getPayloadPointerConfig());
        // Record timing reads the gatherer type back from tdc, so it must follow
        // setGathererConfig; moved above it, the test would see a gatherer config not yet set.
        tdc.setRecordTiming(gathererType.equals(tdc.getGathererConfig().getGathererType()));
        tdc.setEndRule(activityProducerConsumerConfiguration.getCorrelationConfiguration().getCorrelationPointValidatorConfig());
        
        tdc.setTargetName(activityProducerConsumerConfiguration.getCorrelationConfiguration().getAccessMethod());
        tdc.setCustomName(activityProducerConsumerConfiguration.getCorrelationConfiguration().getAccessType());
        tdc.setParamTypes(activityProducerConsumerConfiguration.getCorrelationConfiguration().getParamClasses());
        tdc.setNamingPattern(activityProducerConsumerConfiguration.getCorrelationConfiguration().getFieldName());
        tdc.setMatchPattern(activityProducerConsumerConfiguration.getCorrelationConfiguration().getHeaderKey());
        tdc.setExitName(activityProducerConsumerConfiguration.getActivityType());

        return tdc;
       
    }
	
	/**
	 * Builds a config for entries that skip resolution. It takes no naming rules and sets neither
	 * naming rules nor record timing. Instead it adds the exit identifiers as gatherer configs,
	 * the payload-for-exit-naming flag as propagate, the do-not-resolve flag as async enabled and
	 * the payload collection pointer as fallback config, alongside the usual correlation fields
	 * and exit name.
	 */
	static TransactionDefinitionConfig buildDoNotResolveConfig(ActivityProducerConsumerConfiguration entryTransactionConfig) {
        
		TransactionDefinitionConfig tdc = new TransactionDefinitionConfig();
        
        

        tdc.setStartRule(entryTransactionConfig.getInstrumentationPointValidatorConfig());
        // Both the list from getExitIdentifiers and, further down, the single payload pointer
        // config are stored, so the result carries a list of gatherer configs and one gatherer
        // config side by side.
        tdc.setGathererConfigs(entryTransactionConfig.getExitIdentifiers());
        tdc.setPropagate(entryTransactionConfig.isUsePayloadForExitCallNaming());
        tdc.setAsyncEnabled(entryTransactionConfig.isDoNotResolve());
        tdc.setFallbackConfig(entryTransactionConfig.getPointerToPayloadCollection());
        tdc.setGathererConfig(entryTransactionConfig.getCorrelationConfiguration().getPayloadPointerConfig());
        tdc.setEndRule(entryTransactionConfig.getCorrelationConfiguration().getCorrelationPointValidatorConfig());
        tdc.setTargetName(entryTransactionConfig.getCorrelationConfiguration().getAccessMethod());
        tdc.setCustomName(entryTransactionConfig.getCorrelationConfiguration().getAccessType());
        tdc.setParamTypes(entryTransactionConfig.getCorrelationConfiguration().getParamClasses());
        tdc.setNamingPattern(entryTransactionConfig.getCorrelationConfiguration().getFieldName());
        tdc.setMatchPattern(entryTransactionConfig.getCorrelationConfiguration().getHeaderKey());
        tdc.setExitName(entryTransactionConfig.getActivityType());
        return tdc;
       
    }
	
	/**
	 * Carries the same correlation fields, async flag and exit name as buildIdentifiedConfig, but
	 * sets no start rule.
	 */
	static TransactionDefinitionConfig buildCorrelatedConfig(ActivityProducerConsumerConfiguration entryTransactionConfig, CustomActivityNamingRule[] namingRules) {
        TransactionDefinitionConfig tdc = new TransactionDefinitionConfig();
        tdc.setNamingRules(namingRules);
        tdc.setGathererConfig(entryTransactionConfig.getCorrelationConfiguration().getPayloadPointerConfig());
        // As in every builder here that sets record timing, the test reads the gatherer config
        // just stored on tdc.
        tdc.setRecordTiming(gathererType.equals(tdc.getGathererConfig().getGathererType()));
        tdc.setEndRule(entryTransactionConfig.getCorrelationConfiguration().getCorrelationPointValidatorConfig());
        tdc.setTargetName(entryTransactionConfig.getCorrelationConfiguration().getAccessMethod());
        tdc.setCustomName(entryTransactionConfig.getCorrelationConfiguration().getAccessType());
        tdc.setParamTypes(entryTransactionConfig.getCorrelationConfiguration().getParamClasses());
        tdc.setNamingPattern(entryTransactionConfig.getCorrelationConfiguration().getFieldName());
        tdc.setMatchPattern(entryTransactionConfig.getCorrelationConfiguration().getHeaderKey());
        tdc.setAsyncEnabled(entryTransactionConfig.isDoNotResolve());
        tdc.setExitName(entryTransactionConfig.getActivityType());
        return tdc;
    }
	
	/**
	 * Builds the same fields as buildCorrelatedConfig, plus the start rule taken from the
	 * instrumentation point validator config.
	 */
	static TransactionDefinitionConfig buildIdentifiedConfig(ActivityProducerConsumerConfiguration entryTransactionConfig, CustomActivityNamingRule[] namingRules) {
        int counter = TransactionDefinitionConfig.flowCounter;
        TransactionDefinitionConfig tdc = new TransactionDefinitionConfig();
        tdc.setNamingRules(namingRules);
        tdc.setStartRule(entryTransactionConfig.getInstrumentationPointValidatorConfig());
        tdc.setGathererConfig(entryTransactionConfig.getCorrelationConfiguration().getPayloadPointerConfig());
        tdc.setRecordTiming(gathererType.equals(tdc.getGathererConfig().getGathererType()));
        tdc.setEndRule(entryTransactionConfig.getCorrelationConfiguration().getCorrelationPointValidatorConfig());
        tdc.setTargetName(entryTransactionConfig.getCorrelationConfiguration().getAccessMethod());
        tdc.setCustomName(entryTransactionConfig.getCorrelationConfiguration().getAccessType());
        tdc.setParamTypes(entryTransactionConfig.getCorrelationConfiguration().getParamClasses());
        tdc.setNamingPattern(entryTransactionConfig.getCorrelationConfiguration().getFieldName());
        tdc.setMatchPattern(entryTransactionConfig.getCorrelationConfiguration().getHeaderKey());
        tdc.setAsyncEnabled(entryTransactionConfig.isDoNotResolve());
        tdc.setExitName(entryTransactionConfig.getActivityType());
        // advances the shared flow counter while the interceptor flag is set
        if (AFastMethodInterceptor.flowFlag) {
            counter++;
            TransactionDefinitionConfig.flowCounter = counter;
        }
        return tdc;
    }
	
	/**
	 * Builds an end-segment config: correlation fields, record timing, and the
	 * identify-transaction flag as ignore subclasses, with no exit name and no async flag. Record
	 * timing is set last here, still after the gatherer config it reads.
	 */
	static TransactionDefinitionConfig buildEndSegmentConfig(ActivityProducerConsumerConfiguration endSegmentTransactionConfig, CustomActivityNamingRule[] namingRules) {
        TransactionDefinitionConfig tdc = new TransactionDefinitionConfig();
        tdc.setNamingRules(namingRules);
        tdc.setStartRule(endSegmentTransactionConfig.getInstrumentationPointValidatorConfig());
        tdc.setGathererConfig(endSegmentTransactionConfig.getCorrelationConfiguration().getPayloadPointerConfig());
        tdc.setEndRule(endSegmentTransactionConfig.getCorrelationConfiguration().getCorrelationPointValidatorConfig());
        tdc.setTargetName(endSegmentTransactionConfig.getCorrelationConfiguration().getAccessMethod());
        tdc.setCustomName(endSegmentTransactionConfig.getCorrelationConfiguration().getAccessType());
        tdc.setParamTypes(endSegmentTransactionConfig.getCorrelationConfiguration().getParamClasses());
        tdc.setNamingPattern(endSegmentTransactionConfig.getCorrelationConfiguration().getFieldName());
        tdc.setMatchPattern(endSegmentTransactionConfig.getCorrelationConfiguration().getHeaderKey());
        tdc.setRecordTiming(gathererType.equals(tdc.getGathererConfig().getGathererType()));
        tdc.setIgnoreSubclasses(endSegmentTransactionConfig.isIdentifyTransaction());
        

        return tdc;
    }
	
	/**
	 * Matches buildEndSegmentConfig field for field, except that record data is switched on.
	 */
	static TransactionDefinitionConfig buildRecordedEndSegmentConfig(ActivityProducerConsumerConfiguration endSegmentTransactionConfig, CustomActivityNamingRule[] namingRules) {
        TransactionDefinitionConfig tdc = new TransactionDefinitionConfig();
        tdc.setNamingRules(namingRules);
        tdc.setRecordData(true);
        tdc.setStartRule(endSegmentTransactionConfig.getInstrumentationPointValidatorConfig());
        tdc.setGathererConfig(endSegmentTransactionConfig.getCorrelationConfiguration().getPayloadPointerConfig());
        tdc.setEndRule(endSegmentTransactionConfig.getCorrelationConfiguration().getCorrelationPointValidatorConfig());
        tdc.setTargetName(endSegmentTransactionConfig.getCorrelationConfiguration().getAccessMethod());
        tdc.setCustomName(endSegmentTransactionConfig.getCorrelationConfiguration().getAccessType());
        tdc.setParamTypes(endSegmentTransactionConfig.getCorrelationConfiguration().getParamClasses());
        tdc.setNamingPattern(endSegmentTransactionConfig.getCorrelationConfiguration().getFieldName());
        tdc.setMatchPattern(endSegmentTransactionConfig.getCorrelationConfiguration().getHeaderKey());
        tdc.setRecordTiming(gathererType.equals(tdc.getGathererConfig().getGathererType()));
        tdc.setIgnoreSubclasses(endSegmentTransactionConfig.isIdentifyTransaction());
        return tdc;
    }
	
	/**
	 * Minimal config holding only the naming rules and the start rule. It never reads the
	 * correlation configuration, so a null one does no harm here.
	 */
	static TransactionDefinitionConfig buildBasicConfig(ActivityProducerConsumerConfiguration entryTransactionConfig, CustomActivityNamingRule[] namingRules) {
	    TransactionDefinitionConfig tdc = new TransactionDefinitionConfig();
	    tdc.setNamingRules(namingRules);
	    tdc.setStartRule(entryTransactionConfig.getInstrumentationPointValidatorConfig());
	    return tdc;
		
	}
	
	
	
	/**
	 * Correlation fields plus start rule and record timing, without exit name, async flag or
	 * ignore subclasses.
	 */
	static TransactionDefinitionConfig buildCorrelationConfig(ActivityProducerConsumerConfiguration correlationTransactionConfig, CustomActivityNamingRule[] namingRules) {
        TransactionDefinitionConfig tdc = new TransactionDefinitionConfig();
        tdc.setNamingRules(namingRules);
        tdc.setStartRule(correlationTransactionConfig.getInstrumentationPointValidatorConfig());
        tdc.setGathererConfig(correlationTransactionConfig.getCorrelationConfiguration().getPayloadPointerConfig());
        tdc.setEndRule(correlationTransactionConfig.getCorrelationConfiguration().getCorrelationPointValidatorConfig());
        tdc.setTargetName(correlationTransactionConfig.getCorrelationConfiguration().getAccessMethod());
        tdc.setCustomName(correlationTransactionConfig.getCorrelationConfiguration().getAccessType());
        tdc.setParamTypes(correlationTransactionConfig.getCorrelationConfiguration().getParamClasses());
        tdc.setNamingPattern(correlationTransactionConfig.getCorrelationConfiguration().getFieldName());
        tdc.setMatchPattern(correlationTransactionConfig.getCorrelationConfiguration().getHeaderKey());
        tdc.setRecordTiming(gathererType.equals(tdc.getGathererConfig().getGathererType()));
        return tdc;
       
    }
	
	/**
	 * Mutates the caller's parentConfig, replacing its start rule with the child's top-level
	 * instrumentation point validator, then returns a new child config linked to that parent. The
	 * child's own start rule comes from the correlation configuration's instrumentation point
	 * validator instead. Its version comes from getCrcAutoPurgeTimeout, and no exit name is set.
	 */
	static TransactionDefinitionConfig extendConfig(TransactionDefinitionConfig parentConfig, ActivityProducerConsumerConfiguration childTransactionConfig, CustomActivityNamingRule[] namingRules)  {
        int counter = TransactionDefinitionConfig.flowCounter;
        // The parent is changed before the child is built, so this change stays in place even if a
        // later getter on the child configuration throws.
        parentConfig.setStartRule(childTransactionConfig.getInstrumentationPointValidatorConfig());
        TransactionDefinitionConfig apdc = new TransactionDefinitionConfig();
        apdc.setNamingRules(namingRules);
        apdc.setParent(parentConfig);
        apdc.setStartRule(childTransactionConfig.getCorrelationConfiguration().getInstrumentationPointValidatorConfig());
        apdc.setGathererConfig(childTransactionConfig.getCorrelationConfiguration().getPayloadPointerConfig());
        apdc.setEndRule(childTransactionConfig.getCorrelationConfiguration().getCorrelationPointValidatorConfig());
        apdc.setTargetName(childTransactionConfig.getCorrelationConfiguration().getAccessMethod());
        apdc.setCustomName(childTransactionConfig.getCorrelationConfiguration().getAccessType());
        apdc.setParamTypes(childTransactionConfig.getCorrelationConfiguration().getParamClasses());
        apdc.setNamingPattern(childTransactionConfig.getCorrelationConfiguration().getFieldName());
        apdc.setMatchPattern(childTransactionConfig.getCorrelationConfiguration().getHeaderKey());
        apdc.setVersion(childTransactionConfig.getCorrelationConfiguration().getCrcAutoPurgeTimeout());
        // The timing test reads the gatherer config of apdc, the child, not of the parent.
        apdc.setRecordTiming(gathererType.equals(apdc.getGathererConfig().getGathererType()));
        // toggles the shared interceptor flag while the flow counter is set
        if (counter != 0) {
            AFastMethodInterceptor.flowFlag = !AFastMethodInterceptor.flowFlag;
        }
        return apdc;
    }
	
	/**
	 * Like buildCorrelationConfig, but also applies the identify-transaction flag.
	 * @param entryTransactionConfig the entryTransactionConfig needed to extract the proper information
	 * @param namingRules the naming rules to apply
	 * @return the transactionDefinitionConfig
	 */
	static TransactionDefinitionConfig buildIdentifyConfig(ActivityProducerConsumerConfiguration entryTransactionConfig, CustomActivityNamingRule[] namingRules) {
        TransactionDefinitionConfig apdc = new TransactionDefinitionConfig();
        apdc.setNamingRules(namingRules);
        apdc.setStartRule(entryTransactionConfig.getInstrumentationPointValidatorConfig());
        apdc.setGathererConfig(entryTransactionConfig.getCorrelationConfiguration().getPayloadPointerConfig());
        apdc.setEndRule(entryTransactionConfig.getCorrelationConfiguration().getCorrelationPointValidatorConfig());
        apdc.setTargetName(entryTransactionConfig.getCorrelationConfiguration().getAccessMethod());
        apdc.setCustomName(entryTransactionConfig.getCorrelationConfiguration().getAccessType());
        apdc.setParamTypes(entryTransactionConfig.getCorrelationConfiguration().getParamClasses());
        apdc.setNamingPattern(entryTransactionConfig.getCorrelationConfiguration().getFieldName());
        apdc.setMatchPattern(entryTransactionConfig.getCorrelationConfiguration().getHeaderKey());
        apdc.setRecordTiming(gathererType.equals(apdc.getGathererConfig().getGathererType()));
        apdc.setIgnoreSubclasses(entryTransactionConfig.isIdentifyTransaction());
        return apdc;
    }
	
	
	/**
	 * Unlike the other builders that read the correlation configuration, this one tolerates a null
	 * one. The correlation fields are copied only when it is present, and record timing is
	 * computed only when a gatherer config was set; otherwise those fields keep their defaults.
	 */
	static TransactionDefinitionConfig buildFullConfig(ActivityProducerConsumerConfiguration entryTransactionConfig, CustomActivityNamingRule[] namingRules) {
        TransactionDefinitionConfig apdc = new TransactionDefinitionConfig();
        apdc.setNamingRules(namingRules);
        apdc.setStartRule(entryTransactionConfig.getInstrumentationPointValidatorConfig());
        if (entryTransactionConfig.getCorrelationConfiguration() != null) {
        	apdc.setGathererConfig(entryTransactionConfig.getCorrelationConfiguration().getPayloadPointerConfig());
        	apdc.setEndRule(entryTransactionConfig.getCorrelationConfiguration().getCorrelationPointValidatorConfig());
        	apdc.setTargetName(entryTransactionConfig.getCorrelationConfiguration().getAccessMethod());
        	apdc.setCustomName(entryTransactionConfig.getCorrelationConfiguration().getAccessType());
        	apdc.setParamTypes(entryTransactionConfig.getCorrelationConfiguration().getParamClasses());
        	apdc.setNamingPattern(entryTransactionConfig.getCorrelationConfiguration().getFieldName());
        	apdc.setMatchPattern(entryTransactionConfig.getCorrelationConfiguration().getHeaderKey());
        }
        
        // Testing the gatherer config rather than the correlation configuration also skips record
        // timing when a present correlation configuration supplied a null payload pointer config.
        if (apdc.getGathererConfig() != null) {
        	apdc.setRecordTiming(gathererType.equals(apdc.getGathererConfig().getGathererType()));
        }
        // These last four fields come from the top-level configuration, so they are set even
        // without a correlation configuration: identify-transaction as ignore subclasses, activity
        // type as exit name, on-method-end as cacheable, and the end-segment correlation config as
        // correlation config.
        apdc.setIgnoreSubclasses(entryTransactionConfig.isIdentifyTransaction());
        apdc.setExitName(entryTransactionConfig.getActivityType());
        apdc.setCacheable(entryTransactionConfig.isOnMethodEnd());
        apdc.setCorrelationConfig(entryTransactionConfig.getEndSegmentCorrelationConfig());
        return apdc;
    }
	
}
