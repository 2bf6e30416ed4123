/*
 * Holds correlation settings for an activity: the method to instrument, where its payload is read
 * from, validation conditions, and how a value is reached through access type, field or method
 * name and parameter types. Its string constants are produced once during class loading by decode,
 * and headerKey starts from one of them. hashCode and equals use only enabled, priority,
 * crcAutoPurgeTimeout, instrumentationConfig and payloadPointerConfig; the hash is computed on
 * first use and cached in two volatile fields. The remaining fields affect neither.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity;

import com.fenvetra.ee.controller.api.dto.APersistentObject;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;
import com.fenvetra.ee.util.collections.CollectionEquality;
import com.fenvetra.ee.util.collections.HashUtil;

@Persisted
public class CorrelationConfiguration extends APersistentObject implements SingularitySerializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Each constant is passed through decode once during static initialization, and the interned
	 * result means constants with equal text are the same String object.
	 */
	public static final String ACCESS_TYPE_FIELD= decode("");
	public static final String ACCESS_TYPE_METHOD= decode("");
	public static final String TYPE_STRING= decode("");
	public static final String TYPE_OBJECT= decode("");
	
	private static final String defaultHeaderKey = decode("");

	private transient String headerKey = defaultHeaderKey;
	
	@Persisted
	private boolean enabled;
		
	@Persisted
	private int priority;
	
	/**
	 * Starts at -1 until setCrcAutoPurgeTimeout is called; equals compares it with == and hashCode
	 * includes it.
	 */
	@Persisted
	private long crcAutoPurgeTimeout = -1;
	
	@Persisted
	private POJOMethodDefinition instrumentationConfig;
	
	@Persisted
	private MethodInvocationDataGathererConfig payloadPointerConfig; 
	
	@Persisted
	private ActivityConditions instrumentationPointValidatorConfig;

	// accesor configuration
	@Persisted
	private String accessType;
	
	@Persisted
	private String[] types;
	
	@Persisted
    private transient Class[] paramClasses;

	@Persisted
	private String accessMethod;
	
	@Persisted
	private ActivityConditions correlationPointValidatorConfig;
	
	@Persisted
	private String fieldName;

	/**
	 * Cache for hashCode; hashValue is written before hashValueDetermined, and since both are
	 * volatile a thread that reads the flag as true also reads the stored value.
	 */
	@Persisted
	private transient volatile int hashValue;
	@Persisted
	private transient volatile boolean hashValueDetermined;

	// XOR-decodes a string constant with a repeating five-character key
	private static String decode(String encoded) {
		// Each character is XORed with the value picked by index % 5, so the key repeats every
		// five characters: index 7 gives 7 % 5 = 2 and uses the case 2 value, as do indexes 2 and
		// 12; running the same pass over the output gives back the input.
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
			case 0:
				key = 114;
				break;
			case 1:
				key = 67;
				break;
			case 2:
				key = 108;
				break;
			case 3:
				key = 14;
				break;
			default:
				key = 8;
				break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		// intern() returns the canonical instance, so results of this method can be compared by
		// identity with any other interned string of equal text.
		return new String(chars).intern();
	}
	
	public ActivityConditions getCorrelationPointValidatorConfig() {
		return correlationPointValidatorConfig;
	}

	public void setCorrelationPointValidatorConfig(ActivityConditions correlationPointValidatorConfig) {
		this.correlationPointValidatorConfig = correlationPointValidatorConfig;
	}
	
	public ActivityConditions getInstrumentationPointValidatorConfig() {
		return instrumentationPointValidatorConfig;
	}

	public void setInstrumentationPointValidatorConfig(ActivityConditions instrumentationPointValidatorConfig) {
		this.instrumentationPointValidatorConfig = instrumentationPointValidatorConfig;
	}

	public Class[] getParamClasses() {
		return paramClasses;
	}

	public void setParamClasses(Class[] paramClasses) {
		this.paramClasses = paramClasses;
	}

	public String getAccessMethod() {
		return accessMethod;
	}

	public void setAccessMethod(String accessMethod) {
		this.accessMethod = accessMethod;
	}

	public String[] getTypes() {
		return types;
	}

	public void setTypes(String[] types) {
		this.types = types;
	}

	public POJOMethodDefinition getInstrumentationConfig() {
		return instrumentationConfig;
	}

	public void setInstrumentationConfig(POJOMethodDefinition instrumentationConfig) {
		this.instrumentationConfig = instrumentationConfig;
	}

	public MethodInvocationDataGathererConfig getPayloadPointerConfig() {
		return payloadPointerConfig;
	}

	public void setPayloadPointerConfig(
			MethodInvocationDataGathererConfig payloadPointerConfig) {
		this.payloadPointerConfig = payloadPointerConfig;
	}

	public String getAccessType() {
		return accessType;
	}

	public void setAccessType(String accessType) {
		this.accessType = accessType;
	}

	public String getHeaderKey() {
		return headerKey;
	}

	public void setHeaderKey(String headerKey) {
		this.headerKey = headerKey;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getFieldName() {
		return fieldName;
	}
	
	public long getCrcAutoPurgeTimeout() {
		return crcAutoPurgeTimeout;
	}

	public void setCrcAutoPurgeTimeout(long crcAutoPurgeTimeout) {
		this.crcAutoPurgeTimeout = crcAutoPurgeTimeout;
	}

	/**
	 * Exposes the cache directly: while hashValueDetermined is true, hashCode returns whatever is
	 * set here, and while it is false the next hashCode call overwrites it.
	 */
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
	 * No other setter clears this flag, so after a field used by the hash changes, hashCode keeps
	 * returning the earlier value until this is set to false.
	 */
	public void setHashValueDetermined(boolean hashValueDetermined) {
		this.hashValueDetermined = hashValueDetermined;
	}

	@Override
	public int hashCode() {
		if (!this.hashValueDetermined){
			// A null payloadPointerConfig contributes -1 to the XOR; otherwise its own hashCode is
			// XORed with HashUtil.hash over the four other fields.
			this.hashValue = HashUtil.hash(this.enabled, this.priority, this.crcAutoPurgeTimeout, this.instrumentationConfig) ^
					(this.payloadPointerConfig != null ? this.payloadPointerConfig.hashCode() : -1);
			this.hashValueDetermined = true;
		}
		return this.hashValue;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// instanceof is false for null, so a null argument returns false here without a separate
		// check, while subclass instances pass on to the field comparison.
		if (obj instanceof CorrelationConfiguration == false) {
			return false;
		}
		CorrelationConfiguration other = (CorrelationConfiguration) obj;
		// Compares the primitives with == and the two references through
		// CollectionEquality.isEqual, the same five fields hashCode uses.
		return this.enabled == other.enabled && this.priority == other.priority && this.crcAutoPurgeTimeout == other.crcAutoPurgeTimeout &&
				CollectionEquality.isEqual(this.instrumentationConfig, other.instrumentationConfig) &&
				CollectionEquality.isEqual(this.payloadPointerConfig, other.payloadPointerConfig);
	} 
	
	
}
