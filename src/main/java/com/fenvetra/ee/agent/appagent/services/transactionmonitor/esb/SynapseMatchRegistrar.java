/*
 * Registers the interceptor classes with the boot registry and declares which targets each one
 * instruments. The constructor binds five interceptor classes by name and opens an
 * InstrumentationSession. registerMatchRules must be called afterwards to add six bindings to that
 * session and commit them. Each rule pairs a first string with an exact-equality StringMatch on a
 * second, and a commit failure is logged rather than thrown. All names come from this class's
 * two-step string transform, evaluated once at class load.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.esb;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationBase;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.util.org.apache.log4j.Logger;

public class SynapseMatchRegistrar extends InstrumentationBase {
	/**
	 * The logger name and both match names go through decodeChars and then decodeString, like
	 * every string in this class.
	 */
	private static final Logger logger = Logger.getLogger(SynapseMatchRegistrar.decodeString(SynapseMatchRegistrar.decodeChars("")));
	
	/**
	 * Two rules use this as their match value, once with strings[0] and once with strings[3] as
	 * the first key.
	 */
	private static final String correlationInterceptorName = SynapseMatchRegistrar.decodeString(SynapseMatchRegistrar.decodeChars(""));
	private static final String httpInterceptorName = SynapseMatchRegistrar.decodeString(SynapseMatchRegistrar.decodeChars(""));
	
	private final InstrumentationSession ruleRegistry;
        /**
         * Eight entries indexed by registerMatchRules; index 0 is shared by the first two rules.
         */
        private static final String[] strings = new String[]{SynapseMatchRegistrar.decodeString(SynapseMatchRegistrar.decodeChars("")), SynapseMatchRegistrar.decodeString(SynapseMatchRegistrar.decodeChars("")), SynapseMatchRegistrar.decodeString(SynapseMatchRegistrar.decodeChars("")), SynapseMatchRegistrar.decodeString(SynapseMatchRegistrar.decodeChars("")), SynapseMatchRegistrar.decodeString(SynapseMatchRegistrar.decodeChars("")), SynapseMatchRegistrar.decodeString(SynapseMatchRegistrar.decodeChars("")), SynapseMatchRegistrar.decodeString(SynapseMatchRegistrar.decodeChars("")), SynapseMatchRegistrar.decodeString(SynapseMatchRegistrar.decodeChars(""))};
	
	public SynapseMatchRegistrar(BciEngineContext context) {
		super(logger, context);
		boolean flag = EsbState.flag;
		
		// Every interceptor class that registerMatchRules references is bound here first, keyed by
		// its fully qualified name from getName.
		InterceptorClassRegistryBoot.bindClass(SynapseHttpInterceptor.class.getName(), SynapseHttpInterceptor.class);
		InterceptorClassRegistryBoot.bindClass(SynapseContextCloneInterceptor.class.getName(), SynapseContextCloneInterceptor.class);
		InterceptorClassRegistryBoot.bindClass(SynapseHttpDecoratorInterceptor.class.getName(), SynapseHttpDecoratorInterceptor.class);
		InterceptorClassRegistryBoot.bindClass(SynapseHttpNioDecorator.class.getName(), SynapseHttpNioDecorator.class);
		InterceptorClassRegistryBoot.bindClass(SynapseServerWorkerCorrelationInterceptor.class.getName(), SynapseServerWorkerCorrelationInterceptor.class);
		// registerMatchRules adds its bindings to this session and then commits it.
		ruleRegistry = new InstrumentationSession(SynapseMatchRegistrar.logger, context);
		if (AFastMethodInterceptor.stateFlag) {
			EsbState.flag = !flag;
		}
	}
	
	/**
	 * Must run after construction because it writes to the session the constructor created; each
	 * call adds six new bindings and commits them.
	 */
	public void registerMatchRules() {
		boolean flag = EsbState.flag;
		// The http interceptor and the first correlation rule share strings[0] as their first key
		// and differ only in the matched name.
		ClassMatchRule hrcir = new ClassMatchRule(strings[0], new StringMatch(StringMatchType.EQUALS, SynapseMatchRegistrar.httpInterceptorName));
		InterceptorBinding hinter = new InterceptorBinding(hrcir, SynapseHttpInterceptor.class);
		ruleRegistry.addBinding(hinter);

		ClassMatchRule scwcr= new ClassMatchRule(strings[0], new StringMatch(StringMatchType.EQUALS, SynapseMatchRegistrar.correlationInterceptorName));
		InterceptorBinding scwinter = new InterceptorBinding(scwcr, SynapseServerWorkerCorrelationInterceptor.class);
		ruleRegistry.addBinding(scwinter);

		// Same interceptor and matched name as the previous rule but a different first key, so the
		// correlation interceptor is bound twice.
		ClassMatchRule scwcr2= new ClassMatchRule(strings[3], new StringMatch(StringMatchType.EQUALS, SynapseMatchRegistrar.correlationInterceptorName));
		InterceptorBinding scwinter2 = new InterceptorBinding(scwcr2, SynapseServerWorkerCorrelationInterceptor.class);
		ruleRegistry.addBinding(scwinter2);

		ClassMatchRule sccicr = new ClassMatchRule(strings[1], new StringMatch(StringMatchType.EQUALS, strings[7]));
		InterceptorBinding sccinter = new InterceptorBinding(sccicr, SynapseContextCloneInterceptor.class);
		ruleRegistry.addBinding(sccinter);

		ClassMatchRule shdicr = new ClassMatchRule(strings[5], new StringMatch(StringMatchType.EQUALS, strings[2]));
		InterceptorBinding shdinter = new InterceptorBinding(shdicr, SynapseHttpDecoratorInterceptor.class);
		ruleRegistry.addBinding(shdinter);

		ClassMatchRule shndicr = new ClassMatchRule(strings[4], new StringMatch(StringMatchType.EQUALS, strings[6]));
		InterceptorBinding shndinter = new InterceptorBinding(shndicr, SynapseHttpNioDecorator.class);
		ruleRegistry.addBinding(shndinter);

		if (flag) {
			AFastMethodInterceptor.stateFlag = !AFastMethodInterceptor.stateFlag;
		}
		try {
			// A single commit covers all six bindings; an InstrumentationException is logged with
			// this class's simple name and not rethrown, so callers of registerMatchRules see no
			// error.
			ruleRegistry.commit();
		} catch (InstrumentationException e) {
			e.log(logger, getClass().getSimpleName());
		}
	}
	private static char[] decodeChars(String input) {
	    // A one-character input is XORed with 116 first; longer input passes through unchanged.
	    char[] arrc = input.toCharArray();
	    if (arrc.length == 1) {
	      arrc[0] = (char)(arrc[0] ^ 116);
	    }
	    return arrc;
	  }

	private static String decodeString(char[] arrc) {
	    // In-place XOR with a key that cycles by index modulo 5; for example, index 4 uses the
	    // default, 116, and index 5 wraps back to case 0, 86.
	    int n = arrc.length;
	    char[] arrc2 = arrc;
	    int n2 = 0;
	    while (n > n2) {
	      char[] arrc3 = arrc2;
	      int n3 = n2;
	      char c = arrc3[n3];
	      int key;
	      switch (n2 % 5) {
	        case 0: {
	          key = 86;
	          break;
	        }
	        case 1: {
	          key = 61;
	          break;
	        }
	        case 2: {
	          key = 93;
	          break;
	        }
	        case 3: {
	          key = 24;
	          break;
	        }
	        default: {
	          key = 116;
	        }
	      }
	      arrc3[n3] = (char)(c ^ key);
	      ++n2;
	    }
	    return new String(arrc).intern();
	  }
}
