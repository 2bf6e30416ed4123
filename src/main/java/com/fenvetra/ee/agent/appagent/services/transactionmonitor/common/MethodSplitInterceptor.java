/*
 * Derives a transaction split name for SERVLET and ASP_DOTNET entry points from a configured
 * method's argument or return value. resolveSplitName first checks the entry point type, the match
 * rule's MethodTransactionSplitConfig and the method name. It then asks shouldSplitOn about each
 * MethodSplitDefinition bound to this interceptor. shouldSplitOn parses argument rules from the
 * definition's DOM element once per thread and caches them in a ThreadLocal map. If every
 * definition allows the split, getRecursiveValue appends a value read by reflection, and the new
 * name is returned only when it differs from the current one; otherwise, and on any exception, the
 * result is null.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.w3c.dom.NamedNodeMap;
import com.appdynamics.org.w3c.dom.Node;
import com.appdynamics.org.w3c.dom.NodeList;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.MethodSplitDefinition;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AgentModule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodTransactionSplitConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MethodSplitInterceptor extends AbstractMethodInterceptor {

    private static final String name = decodeChars(decodeStringToChars(""));
    private static final String description = decodeChars(decodeStringToChars(""));
    /**
     * The id is the ordinal of this interceptor's constant in the registry enum, so it depends on
     * the order in which that enum declares its constants.
     */
    private static final int interceptorId = FastInterceptorClassRegistry$Id.GenericTransactionMethodSplitter.ordinal();
    private static final Logger LOG = Logger.getLogger(decodeChars(decodeStringToChars("")));

    /**
     * Per-thread cache from each split definition to the rules parsed from it. Entries are added
     * in shouldSplitOn and no code in this class removes them, so each thread parses a given
     * definition at most once.
     */
    private static final ThreadLocal<Map<MethodSplitDefinition, Set<SplitRule>>> matchedSetsByThread = new ThreadLocal<Map<MethodSplitDefinition, Set<SplitRule>>>();

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    protected boolean isSplittingEnabled() {
        return true;
    }

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    @Override
    protected boolean isSplitOnMatch() {
        return true;
    }

    @Override
    protected boolean isReturnSplitAllowed() {
        return true;
    }

    /**
     * Returns the extended split name, or null to leave the current name as it is. Every early
     * exit below returns null rather than throwing.
     */
    @Override
    protected String resolveSplitName(Object target, String className, String methodName, Object[] args, Object returnValue, int interceptorTypeId,
                                      TransactionEntryPointType transactionType, IMatchPointRule matchRule, String currentSplitName, boolean methodScoped, InterceptorState interceptorState) {
        try {
            if (transactionType != TransactionEntryPointType.SERVLET && transactionType != TransactionEntryPointType.ASP_DOTNET) {
                return null;
            }

            // The cast assumes that both accepted entry point types carry a ServletMatchRule; a
            // ClassCastException would be caught below and yield null.
            ServletMatchRule servletMatchRule = (ServletMatchRule) matchRule;
            MethodTransactionSplitConfig methodTransactionSplitConfig = servletMatchRule.getMethodSplitConfig();

            if (methodTransactionSplitConfig == null) {
                return null;
            }

            // if these don't match, then we're not the split method and we can stop
            if (!methodTransactionSplitConfig.getMethodName().startsWith(methodName)) {
                return null;
            }

            // check the split definitions bound to this interceptor
            InterceptorBinding[] interceptors = TransactionMonitorService.getInstance().getBciEngine()
                    .getInterceptorRegistry().getEntry(interceptorTypeId).getBindings();
            // A single refusing definition is enough to cancel the split. Bindings whose module is
            // not a MethodSplitDefinition are skipped.
            for (InterceptorBinding binding : interceptors) {
                AgentModule agentModule = binding.getModule();
                if (agentModule instanceof MethodSplitDefinition) {
                    MethodSplitDefinition splitDefinition = (MethodSplitDefinition) agentModule;
                    if (!shouldSplitOn(splitDefinition, args)) {
                        return null;
                    }
                }
            }
            StringBuilder splitNameBuilder = new StringBuilder();
            splitNameBuilder.append(currentSplitName);

            // Handle the case where we assign tranaction name based on the arguments of the function
            if (((methodScoped == true) && (methodTransactionSplitConfig.isReturnType() == false)) ) {
                int splitArgNumber = methodTransactionSplitConfig.getArgumentIndex();
                if (methodTransactionSplitConfig.getArgumentLength() != args.length) {
                    return null;
                }
                if (args.length <= splitArgNumber) {
                    return null;
                }

                Object argument = args[splitArgNumber];
                if (argument == null) {
                    return null;
                }
                splitNameBuilder.append(getRecursiveValue(argument, methodTransactionSplitConfig.getRecursiveGetter()));
            }
            
        
            // Outside a method scope, the transaction name is determined from the return value
            if ((methodScoped == false) && (methodTransactionSplitConfig.isReturnType() == true)  ) {

            	// With a single String argument, it must match the argument given in the configured method name
            	if ((args.length == 1) && (args[0] instanceof String)) {
    	        	// Applies only to a single String argument; with other argument shapes this
    	        	// check is skipped and the return value alone is used.
    	        	String strInput = (String)args[0];
    	        	String methodFound = methodTransactionSplitConfig.getMethodName();
    	        	String argFromName = parseMethodArgument(methodFound);
    	        	if (argFromName == null) {
    	        		LOG.debug(stringTable[15] + methodFound);
    	        		return null;
    	        	} else if (!argFromName.equals(strInput)) {
    	        		LOG.debug(stringTable[17] + argFromName + stringTable[13] + strInput);
    	        		return null;
    	        	}
    	        	LOG.debug(stringTable[20] + argFromName + stringTable[18] + strInput);
            	}
            		
    	        // Append the value derived from the return value
    	        if (returnValue != null) {
    	        	splitNameBuilder.append(getRecursiveValue(returnValue, methodTransactionSplitConfig.getRecursiveGetter()));
    	        }
            }
            // The same name as before is reported as null, so callers only see a result when a
            // value was appended.
            if (!currentSplitName.equals(splitNameBuilder.toString())) {
            	LOG.debug(stringTable[19]+ currentSplitName + stringTable[14] + splitNameBuilder.toString());
            	return splitNameBuilder.toString();
            }
           else {
        	   return null;
          }
        } catch (Exception e) {
            LOG.error(stringTable[16] + MethodExecutionEnvironment.toString(target, className, methodName, args, null, returnValue), e);
            return null;
        }
    }

    /**
     * Returns false as soon as any cached rule matches the arguments, and true otherwise. That
     * includes an empty rule set, so a definition without usable rules never blocks the split.
     */
    private boolean shouldSplitOn(MethodSplitDefinition splitDefinition, Object[] splitProbeArgs) {
        Map<MethodSplitDefinition, Set<SplitRule>> definitionToSplitRuleMap = MethodSplitInterceptor.matchedSetsByThread.get();
        if (definitionToSplitRuleMap == null) {
            definitionToSplitRuleMap = new HashMap<MethodSplitDefinition, Set<SplitRule>>();
            MethodSplitInterceptor.matchedSetsByThread.set(definitionToSplitRuleMap);
        }
        Set<SplitRule> definitonSplitsForThread = definitionToSplitRuleMap.get(splitDefinition);
        if (definitonSplitsForThread == null) {
            //If we havn't seen this split definition before on the current thread calculate the split rules now
            if (LOG.isDebugEnabled()) {
                LOG.debug(stringTable[3] + splitDefinition + stringTable[5] + Thread.currentThread().getName() + stringTable[9]);
            }
            definitonSplitsForThread = new HashSet<SplitRule>();
            // The set is cached before it is filled, so a first call with null or empty arguments
            // caches an empty set. Later calls on this thread then skip parsing, even when they
            // pass arguments.
            definitionToSplitRuleMap.put(splitDefinition, definitonSplitsForThread);

            if (splitProbeArgs != null && splitProbeArgs.length > 0) {

                Element rootNode = splitDefinition.getDefinitionElement();
                if (rootNode == null) {
                    LOG.debug(stringTable[1]);
                } else {
                    // The definition element is shared, so reads from it are synchronized on it
                    synchronized (rootNode) {
                        // Each element with this tag must carry all three attributes looked up
                        // below (index, name, value); an element missing any of them is logged and
                        // contributes no rule.
                        NodeList argList = rootNode.getElementsByTagName(stringTable[10]);

                        if (argList != null) {
                            int argLen = argList.getLength();
                            for (int i = 0; i < argLen; i++) {
                                Node argNode = argList.item(i);

                                NamedNodeMap attributes = argNode.getAttributes();
                                if (attributes == null) {
                                    LOG.error(stringTable[11]);
                                } else {
                                    Node argIndex = attributes.getNamedItem(stringTable[2]);
                                    if (argIndex == null) {
                                        LOG.debug(stringTable[8]);
                                    } else {
                                        Node splitName = attributes.getNamedItem(stringTable[12]);
                                        if (splitName == null) {
                                            LOG.debug(stringTable[6]);
                                        } else {
                                            Node splitValue = attributes.getNamedItem(stringTable[0]);
                                            if (splitValue == null) {
                                                LOG.debug(stringTable[4]);
                                            } else {
                                                // A non-numeric index throws NumberFormatException,
                                                // which propagates out to resolveSplitName's catch
                                                // and leaves this thread's cached set holding only
                                                // the rules added so far.
                                                int argIndexInt = Integer.parseInt(argIndex.getNodeValue());

                                                // Make extra sure the argument index does exist
                                                if (argIndexInt < splitProbeArgs.length) {
                                                    SplitRule sr = new SplitRule(argIndexInt,
                                                                                 splitName.getNodeValue(), splitValue.getNodeValue());
                                                    definitonSplitsForThread.add(sr);
                                                    if (LOG.isDebugEnabled()) {
                                                        LOG.debug(stringTable[7] + sr);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                            } // for (int i=0 .. loop

                        } // (argList != null)
                    }// synchronized

                } // (rootNode == null) else

            } // (splitProbeArgs != null)

        }

        //Evaluate the split conditions against the arguments provied
        for (SplitRule sr : definitonSplitsForThread) {
            if (sr.matches(splitProbeArgs)) {
                // If one of the the rules passes we don't need to split
                return false;
            }
        }

        return true;
    }

    /**
     * With no path, this returns object.toString(). Otherwise the value at each path is read by
     * reflection and the results are concatenated in order, with null results skipped. Example:
     * paths {a, b} yielding "x" and null give "x".
     */
    private String getRecursiveValue(Object object, String[] recursivePath)
            throws ReflectionException {

        if (recursivePath == null) {
            return "" + object.toString();
        }

        StringBuffer argsBuff = new StringBuffer();

        for (String path : recursivePath) {

            Object result = ReflectionUtility.getValueByPath(object, path);
            if (result != null) {
                argsBuff.append("").append(result.toString());
            }
            if (LOG.isDebugEnabled()) {
                LOG.debug(stringTable[22] + path + stringTable[21] + argsBuff.toString());
            }
        }
        return argsBuff.toString();
    }
    
 // Extracts the text between the parentheses of a method name, without its first and last character.
 	private String parseMethodArgument(String methodName) { 
 	        int start = methodName.indexOf('(');  
 	        int end = methodName.indexOf(')');   
 	        String arg = null; 
 	        
	        // The start and end characters are not present properly. Invalid method name. 
 	        if ((start < 1) || (end < 2) ) {
 	                  return null; 
 	        }
 	                  
 	        // Example: for get("id"), '(' is at 3 and ')' at 8, so the substring is "id" in
 	        // quotes, and dropping its first and last character gives id.
 	        arg = methodName.substring(methodName.indexOf('(') + 1, methodName.indexOf(')'));  
 	                  
 	        if(arg.startsWith("") && arg.endsWith("")){                  
 	        	// drop the first and last character
 	        	arg = arg.substring(1, arg.length()-1);
 	        	return arg; 
 	        }

 	                  
 	        return null; 
    }

    /**
     * Package-level access to this class's logger.
     */
    static Logger getLogger() {
        return LOG;
    }

    private static final String[] NO_ARGS = new String[0];
	private static final String[] stringTable;
	
	static
	{
		// Filled once at class load. The entries are used as log message fragments and as the tag
		// and attribute names that shouldSplitOn reads.
		String[] strings = new String[23];
		strings[0] = decodeChars(decodeStringToChars(""));
		strings[1] = decodeChars(decodeStringToChars(""));
		strings[2] = decodeChars(decodeStringToChars(""));
		strings[3] = decodeChars(decodeStringToChars(""));
		strings[4] = decodeChars(decodeStringToChars(""));
		strings[5] = decodeChars(decodeStringToChars(""));
		strings[6] = decodeChars(decodeStringToChars(""));
		strings[7] = decodeChars(decodeStringToChars(""));
		strings[8] = decodeChars(decodeStringToChars(""));
		strings[9] = decodeChars(decodeStringToChars(""));
		strings[10] = decodeChars(decodeStringToChars(""));
		strings[11] = decodeChars(decodeStringToChars(""));
		strings[12] = decodeChars(decodeStringToChars(""));
		strings[13] = decodeChars(decodeStringToChars(""));
		strings[14] = decodeChars(decodeStringToChars(""));
		strings[15] = decodeChars(decodeStringToChars(""));
		strings[16] = decodeChars(decodeStringToChars(""));
		strings[17] = decodeChars(decodeStringToChars(""));
		strings[18] = decodeChars(decodeStringToChars(""));
		strings[19] = decodeChars(decodeStringToChars(""));
		strings[20] = decodeChars(decodeStringToChars(""));
		strings[21] = decodeChars(decodeStringToChars(""));
		strings[22] = decodeChars(decodeStringToChars(""));
		stringTable = strings;
	}

	/**
	 * Only a one-character input is changed, by XOR with 0x5; any other input is returned as its
	 * plain char array.
	 */
	private static char[] decodeStringToChars(String data)
	{
		char[] chars = data.toCharArray();
		if (chars.length > 0 && chars.length < 2) {
			chars[0] = (char)(chars[0] ^ 0x5);
		}
		return chars;
	}

	/**
	 * Same position-keyed XOR as in the other tracker class, but with a different key per position
	 * modulo 5; the array is modified in place and the result is interned.
	 */
	private static String decodeChars(char[] data)
	{
		for (int i = 0; data.length > i; i++) {
			data[i] = (char)(data[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 5 : 'T' : 'B' : '\177' : 'C'));
		}
		return new String(data).intern();
	}
}
