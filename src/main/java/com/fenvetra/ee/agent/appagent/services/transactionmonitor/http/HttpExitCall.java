/*
 * Turns intercepted outbound HTTP calls into exit-call properties, display names and argument
 * values, as a single shared instance that HttpEntryPointRules.applyConfig configures.
 * resolveArgument, resolveDisplayName, collectProperties and pickUri cast their ExitCallInfo2 to
 * HttpExitCallContext, so other context types fail there with ClassCastException.
 * collectProperties and resolveDisplayName pick their data by the same precedence: matched
 * exit-point details, then the transaction monitor service's first-N setting, then its last-N URI
 * segment setting. collectProperties then also consults simple mode and the call's exit-point
 * config. buildDisplayName works from the collected properties, and resolveArgument reads the
 * context's cached host, port, query and URI.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallContextFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.AbstractExitCallHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallRequest;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.HTTPExitCallConstants;
import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.Map;

public class HttpExitCall extends AbstractExitCallHandler
{
    private static final Logger LOG = Logger.getLogger(fromXorChars(toXorChars("")));

    /**
     * Parallel by index to HTTP_ATTRIBUTE_DEFAULTS. Both arrays go together into buildNameFromMap,
     * so adding or reordering an entry means changing both.
     */
    private static final String[] HTTP_ATTRIBUTE_NAMES =
    {
    	fromXorChars(toXorChars("")),
    	EnumUtils.nameOf(HTTPExitCallConstants.HOST, HTTPExitCallConstants.HOST),
    	EnumUtils.nameOf(HTTPExitCallConstants.PORT, HTTPExitCallConstants.PORT),
    	EnumUtils.nameOf(HTTPExitCallConstants.URI, HTTPExitCallConstants.URI),
            EnumUtils.nameOf(HTTPExitCallConstants.QUERY_STRING, HTTPExitCallConstants.QUERY_STRING) };

    private final static String[] HTTP_ATTRIBUTE_DEFAULTS =
    { null, fromXorChars(toXorChars("")), "", "", "" };

    /**
     * Created during class initialisation before STRING_TABLE is assigned; the constructor is
     * empty and reads no static state, so this order causes no problem.
     */
    private static final HttpExitCall INSTANCE = new HttpExitCall();
    
    /**
     * Ten entries. Slots 0, 3, 7 and 1 are the argument names resolveArgument recognises (query,
     * host, port, URI), and slot 5 is its fallback value. Slots 2, 4 and 6 build its error and
     * debug messages, slot 8 is the identifier property key, and slot 9 is the message for an
     * unresolvable call.
     */
    private static final String[] STRING_TABLE =
    { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
    		fromXorChars(toXorChars("")),
    		fromXorChars(toXorChars("")),
    		fromXorChars(toXorChars("")),
    		fromXorChars(toXorChars("")),
    		fromXorChars(toXorChars("")),
    		fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
    		fromXorChars(toXorChars("")) };
    
    private HttpExitCall()
    {
    }

    public static HttpExitCall getInstance()
    {
        return INSTANCE;
    }

    /**
     * Returns a new array sized to the default parameter count, with every element null.
     */
    @Override
    public String[] getArgNames()
    {
        return new String[ExitPointConfig.getDefaults().getParameters().length];
    }

    @Override
    public boolean isEnabled()
    {
        // Reads the inherited config, so the result follows the last configure call.
        return config.isEnabled();
    }

    @Override
    protected TransactionExitPointType getExitPointType()
    {
        return TransactionExitPointType.HTTP;
    }

	/**
	 * Compares the parameter name with the four known names in the order query, host, port, URI. A
	 * match returns that value cached in the context, or table slot 5 when StringUtil.isEmpty
	 * holds for it. Any other name is logged at debug level and then rejected with
	 * IllegalStateException. A null name fails earlier, with NullPointerException from equals.
	 */
	@Override
	public String resolveArgument(ExitCallRequest param, ExitCallInfo2 c, Object has)
	{
		HttpExitCallContext call = (HttpExitCallContext) c;
		
		if (param.getName().equals(STRING_TABLE[0]))
		{
			String query = call.getQuery();
			return !StringUtil.isEmpty(query) ? query : STRING_TABLE[5];
		}
		else if (param.getName().equals(STRING_TABLE[3]))
		{
			String host = call.getHost();
			return !StringUtil.isEmpty(host) ? host : STRING_TABLE[5];
		}
		else if (param.getName().equals(STRING_TABLE[7]))
		{
			String port = call.getPort();
			return !StringUtil.isEmpty(port) ? port : STRING_TABLE[5];
		}
		else if (param.getName().equals(STRING_TABLE[1]))
		{
			String uri = call.getUri();
			return !StringUtil.isEmpty(uri) ? uri : STRING_TABLE[5];
		}
		LOG.debug(STRING_TABLE[6] + param.getName());
		throw new IllegalStateException(STRING_TABLE[4] + param.getName() + STRING_TABLE[2]);
	}

    /**
     * Looks up details again with ExitCallContextFactory.findDetails on the spec rather than using
     * the context's cached copy. When none match, first-N wins over last-N: first-N 2 with last-N
     * 3 gives StringUtil.firstSegments(uri, 2). With both settings at zero or below, the full URL
     * is used.
     */
    @Override
    public String resolveDisplayName(ExitCallInfo2 callInfo, Object has)
    {
    	HttpExitCallContext call = (HttpExitCallContext) callInfo;
        HttpExitPointDetails details = ExitCallContextFactory.findDetails(call.getSpec());
        String displayName = null;
        if (details != null)
        {
            displayName = details.getDisplayName();
        }
        else if (TransactionMonitorService.getInstance().getHttpBackendResolutionFirstNSegments() > 0)
        {
            displayName = StringUtil.firstSegments(call.getSpec().getUri(), 
            		TransactionMonitorService.getInstance().getHttpBackendResolutionFirstNSegments());
        } 
        else if (TransactionMonitorService.getInstance().getHttpBackendResolutionLastNSegments() > 0)
        {
            displayName = StringUtil.lastSegments(call.getSpec().getUri(),
            		TransactionMonitorService.getInstance().getHttpBackendResolutionLastNSegments());
        }
        else
        {
            displayName = call.getSpec().getUrl();
        }
        return displayName;
    }


    /**
     * Each branch returns as soon as it applies, so the order sets precedence: details, first-N
     * URI segments, last-N URI segments, simple mode, exit-point config. For example, with no
     * details, first-N 0, last-N 3 and simple mode on, only the URI property is filled, from the
     * last three segments, and the simple-mode branch is never reached.
     */
    @Override
    protected Map<String, String> collectProperties(Object instance,
                                                    String className,
                                                    String methodName,
                                                    Object[] args,
                                                    Throwable exception,
                                                    Object returnValue,
                                                    ExitCallInfo2 callInfo) throws Exception
    {
        Map<String, String> props = new HashMap<String, String>();

        HttpExitCallContext call = (HttpExitCallContext) callInfo;

        if (call.getExitPointDetails() != null)
        {
        	// An identifier-only detail yields a map holding just the identifier key, with no host
        	// or port.
        	if (call.getExitPointDetails().isIdentifierOnly())
        	{
        		props.put(STRING_TABLE[8], call.getExitPointDetails().getIdentifier());
        		return props;
        	}
        	// The host passes through StringUtil.truncate with a limit of 50, while the port is
        	// stored as returned by the spec.
        	props.put(EnumUtils.nameOf(HTTPExitCallConstants.HOST, HTTPExitCallConstants.HOST)
            		, StringUtil.truncate(call.getSpec().getHost()
            				, 50));
            props.put(EnumUtils.nameOf(HTTPExitCallConstants.PORT, HTTPExitCallConstants.PORT), call.getSpec().getPort());                            
            props.put(STRING_TABLE[8], call.getExitPointDetails().getIdentifier());
            return props;
        }
       
        if (TransactionMonitorService.getInstance().getHttpBackendResolutionFirstNSegments() > 0)
        {
            props.put(EnumUtils.nameOf(HTTPExitCallConstants.URI, HTTPExitCallConstants.URI)
            		, StringUtil.firstSegments(call.getSpec().getUri(), TransactionMonitorService.getInstance().getHttpBackendResolutionFirstNSegments()));
            return props;
        }
        
        if (TransactionMonitorService.getInstance().getHttpBackendResolutionLastNSegments() > 0)
        {
            props.put(EnumUtils.nameOf(HTTPExitCallConstants.URI, HTTPExitCallConstants.URI)
            		, StringUtil.lastSegments(call.getSpec().getUri(), TransactionMonitorService.getInstance().getHttpBackendResolutionLastNSegments()));
            return props;
        }

        if (config.isSimpleMode())
        {
            props.put(EnumUtils.nameOf(HTTPExitCallConstants.HOST, HTTPExitCallConstants.HOST)
            		, StringUtil.truncate(call.getSpec().getHost()
            				, 50));
            props.put(EnumUtils.nameOf(HTTPExitCallConstants.PORT, HTTPExitCallConstants.PORT), call.getSpec().getPort());
            return props;
        }
        
        if (call.getExitPointConfig() != null)
        {
        	// The map built above is dropped and replaced by the result of collectRuleProperties,
        	// which receives a fresh null-filled name array sized to the default parameter count.
        	props = collectRuleProperties(new String[ExitPointConfig.getDefaults().getParameters().length], call.getExitPointConfig(),
        			callInfo, instance);
        	return props;
        }

        // Reached only when there are no details, no positive segment setting, no simple mode and
        // no exit-point config.
        throw new IllegalStateException(STRING_TABLE[9]);

    }

    /**
     * In simple mode the name comes from pickUri. Otherwise an exit-point config is needed:
     * buildNameFromMap over the attribute arrays is used when properties is non-empty, and the
     * config name when properties is null or empty. Without a config, the result is null.
     */
    @Override
    protected String buildDisplayName(Object instance,
                                String className,
                                String methodName,
                                Object[] args,
                                Throwable exception,
                                Object returnValue,
                                ExitCallInfo2 callInfo,
                                Map<String, String> properties,
                                Map<String, String> customValues)
    {
        if (config.isSimpleMode())
        {
            return pickUri(properties, callInfo);
        }
        String disp = null;
        if (callInfo.getExitPointConfig() != null)
        {
            if (properties != null && !properties.isEmpty())
            {
                disp = buildNameFromMap(HTTP_ATTRIBUTE_NAMES, HTTP_ATTRIBUTE_DEFAULTS, properties, callInfo.getExitPointConfig());
            }
            else
            {
                disp = callInfo.getExitPointConfig().getName();
            }
        }
        return disp;
    }

    /**
     * Prefers the detail display name, then a URI property, then the spec URL. If properties is
     * what collectProperties produced, simple mode with a segment setting returns the segmented
     * URI. Plain simple mode stores only host and port, so it falls through to the full URL.
     */
    private String pickUri(Map<String, String> properties, ExitCallInfo2 callInfo2)
    {
        HttpExitCallContext callInfo = (HttpExitCallContext)callInfo2;
        if (callInfo.getExitPointDetails() != null)
        {
            return callInfo.getExitPointDetails().getDisplayName();
        }
        if (properties.get(EnumUtils.nameOf(HTTPExitCallConstants.URI, HTTPExitCallConstants.URI)) != null)
        {
        	return properties.get(EnumUtils.nameOf(HTTPExitCallConstants.URI, HTTPExitCallConstants.URI));
        }
        return callInfo.getSpec().getUrl();
    }

    /**
     * For a one-character input, the char is XORed with 73 here and with 26 at index 0 in
     * fromXorChars, a net XOR of 83.
     */
    private static char[] toXorChars(String input)
    {
        char[] chars = input.toCharArray();
        if (chars.length == 1)
        {
            // single-character strings get an extra xor before decoding
            chars[0] = (char)(chars[0] ^ 73);
        }
        return chars;
    }
    
    /**
     * XORs each char in place with a mask chosen by index modulo 5 (26, 66, 123, 109, 73), so
     * index 5 uses 26 again, and interns the result.
     */
    private static String fromXorChars(char[] xorChars)
    {
        for (int i = 0, t = xorChars.length; i < t; i++)
        {
            int mask = 0;
            switch (i % 5) {
                case 0:
                    mask = 26;
                    break;
                case 1:
                    mask = 66;
                    break;
                case 2:
                    mask = 123;
                    break;
                case 3:
                    mask = 109;
                    break;
                default:
                    mask = 73;
                    break;
            }
            xorChars[i] = (char)(xorChars[i] ^ mask);
        }
        return new String(xorChars).intern();
    }
}
