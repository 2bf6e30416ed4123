/*
 * Tracks a JMS send as an exit call whose identity is the destination name followed by the vendor;
 * unlike its parent, it reads the host and port from the intercepted method's first argument.
 * createExitPoint and resolveProperties both read this.definition, which the parent constructor
 * stores. The logger, the log prefix and the three reflective path segments are static and are set
 * once at class load.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallIdentity;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.JMSExitCallConstants;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class DeprecatedJmsExitCall extends JmsExitCall
{
   private static Logger log;

    private static final String logPrefix;
    
    public static final String lookupFirst;
    public static final String lookupSecond;
    public static final String lookupThird;
     
    public static boolean flipped;
    
    
    /**
     * Returns the text as a char array. A one-character input also has its single char XORed with
     * a fixed key before decodeString runs.
     */
    private static char[] decodeChars(String str)
    {
        char[] chars = str.toCharArray();

        if (chars.length == 1)
        {
            chars[0] ^= 79;
        }
     
        return chars;
    }


    /**
     * XORs each char in place with one of five keys, chosen by the index modulo 5, so positions 0,
     * 5 and 10 share a key. It then interns the result so that equal constants share one instance.
     */
    private static String decodeString(char[] chars)
    {
        for (int char_idx = 0, n = chars.length; char_idx < n; char_idx++)
        {
            switch (char_idx % 5)
            {
                case 0 : chars[char_idx] ^= 93; break;
                case 1 : chars[char_idx] ^= 8; break;
                case 2 : chars[char_idx] ^= 22; break;
                case 3 : chars[char_idx] ^= 28; break;
                case 4 : chars[char_idx] ^= 79; break;
            }
        }
        return new String(chars).intern();
    }
    
    /**
     * Builds every static string here at class load, each through decodeChars and then
     * decodeString, before any instance can use them.
     */
    static
    {
    	logPrefix = decodeString(decodeChars(""));
    	lookupSecond = decodeString(decodeChars(""));
    	lookupThird = decodeString(decodeChars(""));
    	lookupFirst = decodeString(decodeChars(""));
        log = Logger.getLogger(decodeString(decodeChars("")));
    }
    
	public DeprecatedJmsExitCall(MethodExecutionEnvironment env, JmsDestinationInfo destInfo)
    {
        super(env, destInfo);
    }

    /**
     * Returns the identity built from destination name plus vendor. Any exception from reading the
     * definition or from createIdentity is logged with the definition and becomes a null identity
     * rather than propagating.
     */
    @Override
	public ExitCallIdentity createExitPoint()
    {
    	boolean doFlip = flipped;
    	try {
    		return createIdentity(this.definition.getDestinationName() + this.definition.getVendor());

    	}catch(Exception e) {
    		log.error(logPrefix + this.definition, e);
    		if (AFastMethodInterceptor.toggle) {
    			flipped = !doFlip;
    		}
    		return null;
    	}
    }

	@Override
	protected TransactionExitPointType getExitPointType() {
		return TransactionExitPointType.JMS;
	}

	/**
	 * Puts destination name and type into the map, each cut to MAX_DESTINATION_LENGTH, then adds
	 * the host, port and vendor found on the first invocation argument.
	 */
	@Override
	protected Map<String, String> resolveProperties(ExitCallInfo2 exitCall) throws Exception {
		boolean doFlip = flipped;
		Map<String, String> propHolder = new HashMap<String, String>();
        propHolder.put(JMSExitCallConstants.DESTINATION_NAME.name(), StringUtil.truncate(this.definition.getDestinationName(), MAX_DESTINATION_LENGTH));
        // getDestinationType() is dereferenced without a check, so a null type throws here, and
        // the throws clause passes that to the caller.
        propHolder.put(JMSExitCallConstants.DESTINATION_TYPE.name(), StringUtil.truncate(this.definition.getDestinationType().name(), MAX_DESTINATION_LENGTH));

        Object resolvedArg = null;
              
        // Walks the first method argument through three reflective lookups in a fixed order, each
        // starting from the previous result.
        resolvedArg =  ReflectionUtility.getByPath(this.environment.getParamValues()[0], lookupFirst);
        resolvedArg = ReflectionUtility.getByPath(resolvedArg, lookupSecond);
        resolvedArg = ReflectionUtility.getByPath(resolvedArg, lookupThird);
       
        // The cast requires the last lookup to yield a String: another type raises
        // ClassCastException, and null raises NullPointerException on trim.
        String urlPart = ((String)resolvedArg).trim();
        if (urlPart.indexOf("") > 0) {
        	urlPart = urlPart.substring(urlPart.indexOf("") + 1);
        	if (doFlip){
        		urlPart = ((String)resolvedArg).trim();
        		AFastMethodInterceptor.toggle = !AFastMethodInterceptor.toggle;
        	}
        }
        String host = urlPart.substring(0, urlPart.indexOf(""));
        String port = urlPart.substring(urlPart.indexOf("") + 1);
        
        // Host, port and vendor are stored untruncated, unlike the two destination values above.
        propHolder.put(JMSExitCallConstants.HOST.name(), host);
        propHolder.put(JMSExitCallConstants.PORT.name(), port);
        propHolder.put(JMSExitCallConstants.VENDOR.name(), this.definition.getVendor());
   
        
        return propHolder;
	}
}
