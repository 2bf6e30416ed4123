/*
 * Describes one naming rule for custom activities: a priority, where the payload used for naming
 * is gathered from, and include and exclude string matches for packages and for names. Rules are
 * ordered by priority alone through compareTo, while equals and hashCode look at priority, the
 * payload pointer and all four match arrays. The hash is computed on first use and then cached,
 * and defaultRule takes part in none of these comparisons.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity;

import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ASubHierarchicalConfigObject;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.util.collections.CollectionEquality;
import com.fenvetra.ee.util.collections.HashUtil;

@Persisted
public class CustomActivityNamingRule extends ASubHierarchicalConfigObject implements Comparable<CustomActivityNamingRule>{

	private static final long serialVersionUID = 1L;	
	
	@Persisted
	private int priority;
	
	@Persisted
	private MethodInvocationDataGathererConfig payloadPointerConfig;
	
	@Persisted
	private StringMatch[] includePackagesConfig;
	
	@Persisted
	private StringMatch[] excludePackagesConfig;
	
	@Persisted
	private StringMatch[] includeNames;
	
	@Persisted
	private StringMatch[] excludeNames;	
	
	@Persisted
	private transient volatile int hashValue;
	
	@Persisted
	private transient volatile boolean hashValueDetermined;
	
	/**
	 * Two rules differing only in this flag are equal and hash alike, since neither equals nor
	 * hashCode reads it.
	 */
	@Persisted
	private transient volatile boolean defaultRule;
	
	public MethodInvocationDataGathererConfig getPayloadPointerConfig() {
		return payloadPointerConfig;
	}
	public void setPayloadPointerConfig(MethodInvocationDataGathererConfig payloadPointerConfig) {
		this.payloadPointerConfig = payloadPointerConfig;
	}
	public StringMatch[] getIncludePackagesConfig() {
		return includePackagesConfig;
	}
	public void setIncludePackagesConfig(StringMatch[] includePackagesConfig) {
		this.includePackagesConfig = includePackagesConfig;
	}
	public StringMatch[] getExcludePackagesConfig() {
		return excludePackagesConfig;
	}
	public void setExcludePackagesConfig(StringMatch[] excludePackagesConfig) {
		this.excludePackagesConfig = excludePackagesConfig;
	}
	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}
	
	public StringMatch[] getIncludeNames() {
		return includeNames;
	}
	public void setIncludeNames(StringMatch[] includeNames) {
		this.includeNames = includeNames;
	}
	public StringMatch[] getExcludeNames() {
		return excludeNames;
	}
	public void setExcludeNames(StringMatch[] excludeNames) {
		this.excludeNames = excludeNames;
	}
	
	@Override
	public int compareTo(CustomActivityNamingRule other) {
		// A null argument returns -1, ranking this rule before null.
		if (other == null){
			return -1;
		}
		// Ascending by priority: priority 2 against 5 gives 2 - 5 = -3, so the rule with 2 sorts
		// first; equal priorities give 0 whatever the match arrays hold, even when equals returns
		// false.
		return this.getPriority() - other.getPriority();
	}
	public boolean isDefaultRule() {
		return defaultRule;
	}

	public void setDefaultRule(boolean defaultRule) {
		this.defaultRule = defaultRule;
	}
	@Override
	public int hashCode() {
		// Nothing in this class resets hashValueDetermined, so editing a rule through its setters
		// after the first hashCode call leaves the earlier hash in place.
		if (!hashValueDetermined){
			// XOR does not depend on order, so the four array hashes combine without regard to
			// which field each came from; equals still checks every array in its own position.
			hashValue = HashUtil.hash(priority , payloadPointerConfig)^
					HashUtil.arrayHash(includePackagesConfig) ^
					HashUtil.arrayHash(excludePackagesConfig) ^
					HashUtil.arrayHash(includeNames)^
					HashUtil.arrayHash(excludeNames);
					
			hashValueDetermined = true;
		}
		return hashValue;
		
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj){
			return true;
		}
		// Starts false so that any argument that is not a CustomActivityNamingRule, null included,
		// returns false.
		boolean equal = false;
		if (obj instanceof CustomActivityNamingRule){
			CustomActivityNamingRule other = (CustomActivityNamingRule)obj;
			
			equal = this.priority == other.priority &&
					CollectionEquality.isEqual(this.payloadPointerConfig, other.payloadPointerConfig) &&
					CollectionEquality.isEqual(this.includePackagesConfig, other.includePackagesConfig) &&
					CollectionEquality.isEqual(this.excludePackagesConfig, other.excludePackagesConfig) &&
					CollectionEquality.isEqual(this.includeNames, other.includeNames) &&
					CollectionEquality.isEqual(this.excludeNames, other.excludeNames);
		}
		return equal;
	}
}
