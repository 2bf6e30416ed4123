/*
 * Tracks an outgoing JMS send as an exit call, resolving its properties in one of two modes held
 * in the static sharedConfig. configure replaces that config. In simple mode the first rule is
 * used directly and the properties come straight from the JmsDestinationInfo. Otherwise
 * createExitPoint picks a rule with selectRule and keeps it in matchPoint, and resolveProperties
 * and resolveName later use that same rule. Outside simple mode, createExitPoint must therefore
 * succeed before resolveProperties, or resolveProperties throws IllegalStateException.
 * evaluateParameter answers the parent's rule requests with the destination name, type or vendor.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallIdentity;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.AbstractExitCall;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallRequest;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.JMSExitCallConstants;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageDestinationType;
import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JmsExitCall extends AbstractExitCall
{
    /**
     * Instance initializers run after the static block, so strings[0] is already set when this
     * logger is created.
     */
    Logger log2 =Logger.getLogger( strings[0]);
    /**
     * Set by both constructors; most methods dereference it without a null check.
     */
    protected JmsDestinationInfo definition = null;
    /**
     * Rule chosen by createExitPoint outside simple mode. It stays null until then, and
     * resolveProperties and resolveName test it to pick their path.
     */
    private ExitPointConfig matchPoint = null;
    /**
     * Static and volatile, so a configure call on one thread publishes the new config to every
     * instance.
     */
    private static volatile ExitCallConfig sharedConfig = new ExitCallConfig();
    private String resolvedDestination;
    
    /**
     * Cap passed to StringUtil.truncate for the destination name and type values.
     */
    public static final int MAX_DESTINATION_LENGTH = 50;
    /**
     * Shared counter that resolveProperties raises in rule mode when AFastMethodInterceptor.toggle
     * is set. resolveName returns the built name directly only while the counter is zero.
     */
    public static int invocationCount;
     
    private static final String[] strings;
    /**
     * One slot per keyNames entry. It is static, so every buildName call from any instance
     * receives this same array.
     */
    private static final String[] valueBuffer;
    /**
     * Keys handed to buildName: one decoded key, then the vendor, destination name and destination
     * type constant names.
     */
    private static final String[] keyNames;
    
    /**
     * Fills the thirteen-entry table in scattered order; only each final index matters to the
     * readers. keyNames is built after the table, and valueBuffer is sized from keyNames so their
     * lengths match.
     */
    static 
    {
        String[] s = new String[13];
        s[11] = decodeString(decodeChars(""));
        s[3] = decodeString(decodeChars(""));
        s[0] = decodeString(decodeChars(""));
        s[2] = decodeString(decodeChars(""));
        s[10] = decodeString(decodeChars(""));
        s[8] = decodeString(decodeChars(""));
        s[4] = decodeString(decodeChars(""));
        s[1] = decodeString(decodeChars(""));
        s[9] = decodeString(decodeChars(""));
        s[7] = decodeString(decodeChars(""));
        s[6] = decodeString(decodeChars(""));
        s[12] = decodeString(decodeChars(""));
        s[5] = decodeString(decodeChars(""));
        strings = s;
        keyNames = new String[]{decodeString(decodeChars("")), JMSExitCallConstants.VENDOR.name(),
                JMSExitCallConstants.DESTINATION_NAME.name(), JMSExitCallConstants.DESTINATION_TYPE.name()};
        valueBuffer = new String[keyNames.length];
    }
    
    
    /**
     * Returns the chars; a single-char input is also XORed with a fixed key.
     */
    private static char[] decodeChars(String str)
    {
        char[] chars = str.toCharArray();

        if (chars.length == 1)
        {
            chars[0] ^= 75;
        }
     
        return chars;
    }


    /**
     * XORs each char with a key chosen by index modulo 5, then interns the string.
     */
    private static String decodeString(char[] chars)
    {
        for (int char_idx = 0, n = chars.length; char_idx < n; char_idx++)
        {
            switch (char_idx % 5)
            {
                case 0 : chars[char_idx] ^= 73; break;
                case 1 : chars[char_idx] ^= 32; break;
                case 2 : chars[char_idx] ^= 6; break;
                case 3 : chars[char_idx] ^= 96; break;
                case 4 : chars[char_idx] ^= 75; break;
            }
        }
        return new String(chars).intern();
    }
    
    
    /**
     * Besides storing destInfo, this names the current exit call after the destination before
     * createExitPoint runs. A null destInfo skips the naming.
     */
    public JmsExitCall(MethodExecutionEnvironment env, JmsDestinationInfo destInfo)
    {
        super(env);
        definition = destInfo;
        if (destInfo != null)
        {
            TransactionMonitorService.getInstance().getCurrentExitCall().setExitPointName(destInfo.getDestinationName());
        }
    }

    /**
     * Stores destInfo only, without passing an environment up or naming the current exit call.
     */
    public JmsExitCall(JmsDestinationInfo destInfo)
    {
        definition = destInfo;
    }
    
    /**
     * Replaces the shared config for all instances at once, combining the given rules, the
     * fallback flag unchanged and ExitPointConfig's default settings.
     */
    public static void configure(List<ExitPointConfig> matchPoints, boolean fallbackToDeprecated) {
    	boolean fallbackAllowed = fallbackToDeprecated;
    	
    	sharedConfig = new ExitCallConfig(fallbackAllowed, matchPoints, ExitPointConfig.getDefaultSettings());
    }
    
    /**
     * Returns true if this exit call tracking should be enabled. 
     */
    @Override
    public boolean isEnabled() {
    	return sharedConfig.isEnabled();
    }

	@Override
	public String[] createValueArray() {
		// Sized from the default settings' property keys, the same length as the dimension arrays
		// built in createExitPoint and resolveProperties.
		return new String[ExitPointConfig.getDefaultSettings().getPropertyKeys().length];
	}
	
	/**
	 * Matches the request name against three fixed keys and returns the matching definition field,
	 * or the strings[7] placeholder when that field is empty. Any other name is logged at debug
	 * level and raised as IllegalStateException.
	 */
	@Override
	public String evaluateParameter(ExitCallRequest req, ExitCallInfo2 exitCall, Object holder) {
		//destination name
		String val;
		if (req.getName().equals(strings[6])) {
			val = this.definition.getDestinationName();
			if (StringUtil.isEmpty(val) == false) {
				return val;
			}
			return strings[7];
		}
		//destination type
		if (req.getName().equals(strings[5])) {
			// toString() runs before the empty check, so a null destination type throws here
			// instead of producing the placeholder.
			val = this.definition.getDestinationType().toString();
			if (StringUtil.isEmpty(val) == false) {
				return val;
			}
			return strings[7];
		}
		
		//vendor
		if (req.getName().equals(strings[4])) {
			val = this.definition.getVendor();
			if (StringUtil.isEmpty(val) == false) {
				return val;
			}
			return strings[7];
		}
		
		log2.debug(strings[2] + req.getName());
		throw new IllegalStateException(strings[3] + req.getName() + strings[1]);
	}
    
    @Override
	public ExitCallIdentity createExitPoint()
    {
    	try{
    		ExitCallInfo2 exitCall = TransactionMonitorService.getInstance().getCurrentExitCall();
    	
	    	//exit point name
	    	String exitPointName = this.definition.getDestinationName() + this.definition.getVendor();
	    	exitCall.setExitPointName(exitPointName);
	    	
	    	
	    	// With a null or empty rule list, nothing is selected: the method warns with the exit
	    	// point type and returns null, leaving matchPoint unset.
	    	if (sharedConfig.getRules() == null || sharedConfig.getRules().isEmpty()) {
	    		log2.warn(strings[8] + exitCall.getExitPointType().name());
	    		return null;
	    	}
	    	
	    	//simple mode: use the first match point directly
	    	if (sharedConfig.isSimpleMode()) {
	    		// Simple mode attaches the first rule without evaluation and keys the identity on
	    		// destination plus vendor.
	    		exitCall.setExitPointConfig(sharedConfig.getRules().get(0));
	    		return createIdentity(exitPointName);
	    	}
	    	
	    	//find the config to apply and resolve dimension values for the exit call
	    	String[] dimensionValues = new String[ExitPointConfig.getDefaultSettings().getPropertyKeys().length];
	    	matchPoint = selectRule(sharedConfig.getRules(), dimensionValues, exitCall, this.environment.getInvokedObject());
	    	resolvedDestination = evaluateRule(this.matchPoint, dimensionValues, exitCall, this.environment.getInvokedObject());
	    	 // The config is attached only after both calls succeed. A throw in either is logged
	    	 // below and yields a null identity.
	    	 exitCall.setExitPointConfig(this.matchPoint);
	        
	    	return createIdentity(resolvedDestination);
    	}catch(Exception e) {
    		log2.error(strings[9], e);
    		return null;
    	}
    }

	@Override
	protected TransactionExitPointType getExitPointType() {
		return TransactionExitPointType.JMS;
	}

	/**
	 * Chooses between simple mode, which reads definition directly, and rule mode, which evaluates
	 * the stored matchPoint.
	 */
	@Override
	protected Map<String, String> resolveProperties(ExitCallInfo2 exitCall) throws Exception {
		int offset = JmsExitCall.invocationCount;;
		if (sharedConfig.isSimpleMode()) {
			if (log2.isDebugEnabled()) {
				log2.debug(strings[11]);
			}
			Map<String, String > propValues = new HashMap<String, String>(); 
			String dName = definition.getDestinationName();
			// A null name and a null type are replaced before truncation, so simple mode always
			// yields both destination entries; the vendor is stored as it is.
			if (dName == null) {
				dName = "";
			}
			
			//DestinationName
			propValues.put(EnumUtils.nameOf(JMSExitCallConstants.DESTINATION_NAME, JMSExitCallConstants.DESTINATION_NAME), 
					StringUtil.truncate(dName, MAX_DESTINATION_LENGTH));
			MessageDestinationType destType = definition.getDestinationType();
			if (destType == null) {
				destType = MessageDestinationType.UNKNOWN;
			}
			
			//DestinationType
			propValues.put(EnumUtils.nameOf(JMSExitCallConstants.DESTINATION_TYPE, JMSExitCallConstants.DESTINATION_TYPE), 
					StringUtil.truncate(EnumUtils.nameOfOther(destType, destType), MAX_DESTINATION_LENGTH));
			
			//vendor
			propValues.put(EnumUtils.nameOf(JMSExitCallConstants.VENDOR, JMSExitCallConstants.VENDOR), definition.getVendor());
			return propValues;
		}
		else if (this.matchPoint != null) {
			//resolve property values
			if (log2.isDebugEnabled()) {
				log2.debug(strings[10] + matchPoint.getName());
			}

			// Fresh dimension array for this evaluation, with the same length as the one
			// createExitPoint used.
			String[] dimensionValues = new String[ExitPointConfig.getDefaultSettings().getPropertyKeys().length];
			Map<String, String> propertyMap = evaluateProperties(dimensionValues, matchPoint, exitCall, this.environment.getInvokedObject());
			
			if (AFastMethodInterceptor.toggle) {
				JmsExitCall.invocationCount = offset + 1;
			}
			
			return propertyMap ;
		}

		// Reached outside simple mode when createExitPoint stored no rule, for example after it
		// returned null for an empty rule list or an exception.
		throw new IllegalStateException(strings[12]);
	}

	/**
	 * In simple mode, returns the vendor joined to the stored destination name. With a rule and
	 * non-empty properties, returns buildName's result while invocationCount is zero, otherwise
	 * the rule's own name. With no rule, returns the vendor alone.
	 */
	@Override
    protected String resolveName(Map<String, String> properties, Map<String, String> override) {
		String destination = definition.getVendor();  // the vendor
    	
    	if (sharedConfig.isSimpleMode())
        {
            return definition.getVendor() + "" + properties.get(
            		EnumUtils.nameOf(JMSExitCallConstants.DESTINATION_NAME, JMSExitCallConstants.DESTINATION_NAME));
        }
        
        //processing using match point config
        if (this.matchPoint != null) {
        	
        	//resolve destination - translate to captured values
        	if (properties != null && !properties.isEmpty()) {
        		destination = buildName(keyNames, valueBuffer, properties, this.matchPoint);
        		if (invocationCount == 0)
        		return destination;
        	}
        	
        	//fall back to the match point's name
        	destination = matchPoint.getName();
        }
        
    	return destination;
    }

}
