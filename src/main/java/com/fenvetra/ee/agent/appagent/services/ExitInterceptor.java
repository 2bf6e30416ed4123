/*
 * Instrumentation service whose exit hook passes each non-null return value to
 * ObjectCacheService.trackHistogramObject and logs a warning unless AgentConfigLoader.initCount is
 * zero; its entry hook does nothing. Name, description, logger category and message fragments come
 * from a per-position XOR routine run at class initialization, and the static block assigns the
 * logger only after those fields are set.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractBciService;
import com.fenvetra.util.org.apache.log4j.Logger;

public class ExitInterceptor extends AbstractBciService {
   /**
    * Stays null until the static block at the end of the class runs, after every field initializer
    * above it.
    */
   private static Logger logger = null;
   public static final String interceptorName = readName();
   public static final String interceptorDescription = readDescription();
  
   @Override
   public String getName() {
      return interceptorName;
   }

   @Override
   public String getDescription() {
      return interceptorDescription;
   }
   
   @Override
   public void onMethodEntry(MethodExecutionEnvironment environment) {
	 
   }

   @Override
   public void onMethodExit(MethodExecutionEnvironment environment) {
	   
	   Object retval = environment.getReturnValue();
	   // A null return value, such as from a void method, skips tracking and always reaches the
	   // warning below.
	   if (retval != null)
		{
		   ObjectCacheService.trackHistogramObject(retval);
		   // With an init count of zero the tracked call ends here; any other count falls through
		   // and logs too.
		   if (AgentConfigLoader.initCount == 0) {
			   return;
		   }
		}
	   // The environment sits between strings[0] and strings[1], the reverse of the order
	   // EntryInterceptor uses.
	   logger.warn(strings[0] + environment + strings[1]);
	   
   }

	private static final String[] strings = { decodeString(toCharArrayXor("")),
			decodeString(toCharArrayXor("")) };

	/**
	 * Only a one-character input is changed, XORed with 58, matching the key decodeString applies
	 * at index positions 4, 9, 14 and so on.
	 */
	private static char[] toCharArrayXor(String value) {
		char[] carray = value.toCharArray();
		if (carray.length == 1) {
			carray[0] = (char) (carray[0] ^ 58);
		}

		return carray;
	}

	/**
	 * XORs each char in place with 93, 61, 91, 65 or 58 by index modulo 5, so index 8 gives 8 % 5
	 * = 3 and key 65, then interns the result.
	 */
	private static String decodeString(char[] c) {
		for (int i = 0, len = c.length; i < len; i++) {
			switch (i % 5) {
			case 0:
				c[i] = (char) (c[i] ^ 93);
				break;
			case 1:
				c[i] = (char) (c[i] ^ 61);
				break;
			case 2:
				c[i] = (char) (c[i] ^ 91);
				break;
			case 3:
				c[i] = (char) (c[i] ^ 65);
				break;
			default:
				c[i] = (char) (c[i] ^ 58);
				break;
			}
		}

		return (new String(c).intern());
	}

	private static String readName() {
		return decodeString(toCharArrayXor(""));
	}

	private static String readDescription() {
		return decodeString(toCharArrayXor(""));
	}

	private static Logger readLogger() {
		return Logger.getLogger(decodeString(toCharArrayXor("")));
	}

	static {
		logger = readLogger();
	}
}
