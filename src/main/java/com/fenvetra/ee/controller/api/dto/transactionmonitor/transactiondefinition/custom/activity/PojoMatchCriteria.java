/*
 * Describes a POJO match made of a match type, a name and an optional data gatherer configuration.
 * equals and hashCode both draw on exactly these three fields. The hash is computed on the first
 * hashCode call and cached in volatile fields, which callers can also read and overwrite through
 * their own accessors.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity;

import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;
import com.fenvetra.ee.util.collections.CollectionEquality;
import com.fenvetra.ee.util.collections.HashUtil;

public class PojoMatchCriteria {
	@Persisted
	private static final long serialVersionUID = 1L;
	
	@Persisted
	private POJOMatchType matchType;
	
	@Persisted
	private String name;
	
	@Persisted
	private MethodInvocationDataGathererConfig dataGathererConfig;
	
	@Persisted
	private transient volatile int hashValue;
	@Persisted
	private transient volatile boolean hashValueDetermined;
	
	/**
	 * Leaves all three fields null for the setters to fill.
	 */
	public PojoMatchCriteria(){
		
	}
	
	/**
	 * Sets type and name only; dataGathererConfig stays null until setDataGathererConfig is
	 * called.
	 */
	public PojoMatchCriteria(POJOMatchType matchType, String name){
		this.matchType = matchType;
		this.name = name;
	}
	
	public MethodInvocationDataGathererConfig getDataGathererConfig() {
		return dataGathererConfig;
	}

	public void setDataGathererConfig(
			MethodInvocationDataGathererConfig dataGathererConfig) {
		this.dataGathererConfig = dataGathererConfig;
	}

	public POJOMatchType getMatchType() {
		return matchType;
	}

	public void setMatchType(POJOMatchType matchType) {
		this.matchType = matchType;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the same name field as getName; no separate class name is stored.
	 */
	public String getClassName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getHashValue() {
		return hashValue;
	}

	public void setHashValue(int hashValue) {
		this.hashValue = hashValue;
	}

	public boolean isHashValueDetermined() {
		return hashValueDetermined;
	}

	/**
	 * Setting this to false is the only way here to make hashCode recompute after a field changes,
	 * and setting it to true after setHashValue fixes the value hashCode returns.
	 */
	public void setHashValueDetermined(boolean hashValueDetermined) {
		this.hashValueDetermined = hashValueDetermined;
	}

	@Override
	public int hashCode() {
		if (!this.hashValueDetermined){
			// The hash is stored before the flag, and with both volatile a thread that sees the
			// flag true also sees the value.
			this.hashValue = HashUtil.hash(matchType , name , dataGathererConfig);
			this.hashValueDetermined = true;
		}
		return this.hashValue;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		boolean equal = false;
		// instanceof is false for null, so equal stays false and a null argument returns false.
		if (obj instanceof PojoMatchCriteria){
			PojoMatchCriteria other = (PojoMatchCriteria)obj;
			equal = CollectionEquality.isEqual(this.matchType, other.matchType)&&
					CollectionEquality.isEqual(this.name, other.name)&&
					CollectionEquality.isEqual(this.dataGathererConfig, other.dataGathererConfig);
		}
		return equal;
	}
}
