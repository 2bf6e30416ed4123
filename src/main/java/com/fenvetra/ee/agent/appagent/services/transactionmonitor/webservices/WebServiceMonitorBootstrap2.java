/*
 * Sets up bytecode instrumentation for web service monitoring. The constructor opens an
 * InstrumentationSession and registers both interceptor classes by name. Then install starts the
 * session, binds EsbExitPointInterceptor to primaryEndpoint and secondaryEndpoint and
 * ReentrancyGuardInterceptor to firstTargetMethod and secondTargetMethod, adds exact class-name
 * rules for those four and two more names, and commits. Each binding pairs a ClassMatchRule
 * carrying an exact match on matchTypeName with an exact ClassNameRule in the BCI context's rule
 * registry.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassNameRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Webservice monitor observes 4 different methods. 2 of them are entry
 * points and the rest exit. Because webservice entry and exit is handled
 * differently (as well as interceptor logic for enter/exit), there must be 
 * 2 different interceptors for these methods
 */
public class WebServiceMonitorBootstrap2 {
	
	
    private static final Logger logger = Logger.getLogger(decode(toChars("")));
    public  static final String primaryEndpoint = decode(toChars(""));
    public static final String secondaryEndpoint = decode(toChars("")); 
    public static final String firstTargetMethod = decode(toChars(""));
    public static final String secondTargetMethod = decode(toChars(""));
    public static final String startMatchValue = decode(toChars(""));
    public static final String stopMatchValue = decode(toChars(""));
    public static final String matchTypeName = decode(toChars(""));
    private final InstrumentationSession instrumenter;
    private final BciEngineContext bciContext;
   
    private static final String errorSuffix = decode(toChars("")); 
    public WebServiceMonitorBootstrap2(BciEngineContext bci, SnapshotContext snapshotContext2) {
        boolean flag = FlowFlagHolder.flowFlag;
        bciContext = bci;
        instrumenter = new InstrumentationSession(logger, bci);
        // Each interceptor class is registered under its own fully qualified name before any
        // binding refers to it.
        InterceptorClassRegistryBoot.bindClass(EsbExitPointInterceptor.class.getName(), EsbExitPointInterceptor.class);
        InterceptorClassRegistryBoot.bindClass(ReentrancyGuardInterceptor.class.getName(), ReentrancyGuardInterceptor.class);
        if (AFastMethodInterceptor.flowFlag) {
            FlowFlagHolder.flowFlag = !flag;
        }
    }
    
    public void install() {
        try {
            // Bindings are added between start and commit; an InstrumentationException from any
            // step skips the rest, including commit, and is logged with the simple class name and
            // errorSuffix.
            instrumenter.start();
        
            registerEndpointRules();
            registerServiceRules();
             
            // These two names only get a class-name rule in the registry, with no interceptor
            // binding.
            bciContext.getRuleRegistry().add(new ClassNameRule(new StringMatch(StringMatchType.EQUALS, startMatchValue)));
            bciContext.getRuleRegistry().add(new ClassNameRule(new StringMatch(StringMatchType.EQUALS, stopMatchValue)));
            instrumenter.commit();
        } catch (InstrumentationException e) {
            e.log(logger, getClass().getSimpleName() + errorSuffix);
        }
    }

    private void registerServiceRules() {
        registerRuleFor(firstTargetMethod);
        registerRuleFor(secondTargetMethod);
    }
    
    /**
     * The given name feeds both a ClassMatchRule bound to ReentrancyGuardInterceptor and an exact
     * ClassNameRule in the registry.
     */
    private void registerRuleFor(String classToInstrument) {
        ClassMatchRule rule = new ClassMatchRule(classToInstrument, new StringMatch(StringMatchType.EQUALS, matchTypeName));
        InterceptorBinding bd = new InterceptorBinding(rule, ReentrancyGuardInterceptor.class);
        bciContext.getRuleRegistry().add(new ClassNameRule(new StringMatch(StringMatchType.EQUALS, classToInstrument)));
        instrumenter.addBinding(bd);
    }


    
    /**
     * Follows the same pattern as registerRuleFor but binds EsbExitPointInterceptor, once for each
     * endpoint name.
     */
    private void registerEndpointRules() {
        
        //The exit point interceptor 
        ClassMatchRule rule = new ClassMatchRule(primaryEndpoint, new StringMatch(StringMatchType.EQUALS, matchTypeName));
        InterceptorBinding bd = new InterceptorBinding(rule, EsbExitPointInterceptor.class);
        
        bciContext.getRuleRegistry().add(new ClassNameRule(new StringMatch(StringMatchType.EQUALS, primaryEndpoint)));
        instrumenter.addBinding(bd);

        
        ClassMatchRule rule2 = new ClassMatchRule(secondaryEndpoint, new StringMatch(StringMatchType.EQUALS, matchTypeName));
        InterceptorBinding bd2 = new InterceptorBinding(rule2, EsbExitPointInterceptor.class);
        
        bciContext.getRuleRegistry().add(new ClassNameRule(new StringMatch(StringMatchType.EQUALS, secondaryEndpoint)));
        instrumenter.addBinding(bd2);
    }

    /**
     * A one-character input gets a new array holding the character XORed with 124; any other input
     * returns the toCharArray result, which decode then changes in place.
     */
    private static char[] toChars(String c) {
    	final char[] chars = c.toCharArray();
    	if (chars.length == 1) {
    		final char[] xchars = new char[1];
    		xchars[0] = (char)(chars[0] ^ 124);
    		return xchars;
    	}
    	return chars;
    }

    // XORs each character with a key that repeats every five positions
    private static String decode(char[] seq) {
    	final int len = seq.length;
    	for (int i = 0; i < len; ++i) {
			// The starting 124 is replaced in every branch; case 4 sets the same value.
			int mask = 124;
			switch (i % 5) {
				case 0: mask = 56; break;
				case 1: mask = 121; break;
				case 2: mask = 50; break;
				case 3: mask = 2; break;
				case 4: mask = 124; break;
			}
			seq[i] = (char)(seq[i] ^ mask);
		}
    	return new String(seq).intern();
    }
}
