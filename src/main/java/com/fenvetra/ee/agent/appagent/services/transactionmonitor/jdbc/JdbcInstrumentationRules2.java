/*
 * Registers JDBC interception rules with the transaction monitor's BCI engine. The constructor
 * hands the logger and engine to RuleHolder. registerInterceptors binds interceptor instances,
 * then adds six rules between startRules and commitRules. addClassRule, addEqualsRules and
 * addFilterRule later add more rules between beginUpdate and commitRules. All rule strings come
 * from the messages table by position. A RuleException is caught and logged with the class's
 * simple name plus a messages entry, not propagated.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.bciengine.RuleException;
import com.fenvetra.ee.agent.appagent.services.bciengine.RuleHolder;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassNameMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassNamePatternMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptionRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MatcherGroup;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.StringMatchCondition;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class JdbcInstrumentationRules2 extends RuleHolder {

	private static final Logger log;

	/**
	 * Positional table of 26 entries, indices 0 to 25; rules refer to entries by index, so
	 * reordering or removing one changes which strings each rule uses.
	 */
	private static final String[] messages;
	static {
		// Each entry passes through toChars and then decode; toChars only alters single-character
		// inputs.
		messages = new String[] {
		    decode(toChars("")),
		    decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars(""))
		};

		// Assigned after messages, from the same decoding path, so both are set before the
		// constructor's super call can read log.
		log = Logger.getLogger ( decode(toChars("")) );
	}

	public JdbcInstrumentationRules2() {

		// The BCI engine is looked up through the global transaction monitor at construction, so a
		// monitor must be available when an instance is created; the boolean goes to RuleHolder
		// unchanged.
		super(log, TransactionMonitorService.getTransactionMonitor().getBciEngine(), true);
	}

	
	/**
	 * Binds interceptor instances with the fast interceptor registry, then builds and commits the
	 * rules, which name interceptor classes whose instances are bound here.
	 */
	public void registerInterceptors() {
		 FastInterceptorClassRegistryBoot.bindFastInterceptorInstance ( new JdbcConnectInterceptor());
		 FastInterceptorClassRegistryBoot.bindFastInterceptorInstance ( new JdbcConnectInterceptor());
		 FastInterceptorClassRegistryBoot.bindFastInterceptorInstance ( new JdbcTrackerFactory());
		 FastInterceptorClassRegistryBoot.bindFastInterceptorInstance ( new JdbcRollbackInterceptor());
		 FastInterceptorClassRegistryBoot.bindFastInterceptorInstance ( new JdbcConnectInterceptor());
		 FastInterceptorClassRegistryBoot.bindFastInterceptorInstance ( new JdbcAddBatchInterceptor());
		 FastInterceptorClassRegistryBoot.bindFastInterceptorInstance ( new PreparedStatementBindInterceptor());
		 FastInterceptorClassRegistryBoot.bindFastInterceptorInstance ( new JdbcStatementInterceptor());
		 FastInterceptorClassRegistryBoot.bindFastInterceptorInstance ( new PreparedStatementInterceptor());
		 FastInterceptorClassRegistryBoot.bindFastInterceptorInstance ( new PreparedStatementInterceptor());
		 FastInterceptorClassRegistryBoot.bindFastInterceptorInstance ( new PreparedStatementInterceptor());
		 FastInterceptorClassRegistryBoot.bindFastInterceptorInstance ( new ResultSetInterceptor());
		
		try{
			// Opens the rule batch; every addRule below falls between this call and commitRules.
			super.startRules ();

			 // Rules come in pairs: one matches an exact class name, its twin any class name
			 // containing a substring, and both use the same method name and matcher source
			 // (fRule1/2 class matchers, fRule3/4 field matchers, fRule5/6 in-list condition).
			 InterceptionRule fRule1 = new InterceptionRule(
		                 new ClassNameMatcher(messages[13],
		            		MatcherGroup.of (buildClassMatchers())), JdbcConnectInterceptor.class);
			  fRule1.setMethodName(messages[12]);
			  // Each rule is configured, then sealed, then added; the method name is set before
			  // seal in all six.
			  fRule1.seal();
			  super.addRule(fRule1);
			  
			  InterceptionRule fRule2 = new InterceptionRule(
		                 new ClassNamePatternMatcher(
		                 new StringMatch(StringMatchType.CONTAINS,messages[9]), MatcherGroup.of (buildClassMatchers())), JdbcConnectInterceptor.class);
			  fRule2.setMethodName(messages[12]);
			  fRule2.seal();
			  super.addRule(fRule2);
			  
			  InterceptionRule fRule3 = new InterceptionRule(
		                 new ClassNameMatcher(messages[17],
		            		MatcherGroup.of (buildFieldMatchers())), JdbcConnectInterceptor.class);
			  fRule3.setMethodName(messages[16]);
			  fRule3.seal();
			  super.addRule(fRule3);
			  
			  InterceptionRule fRule4 = new InterceptionRule(
		                 new ClassNamePatternMatcher(
		                 new StringMatch(StringMatchType.CONTAINS,messages[15]), MatcherGroup.of (buildFieldMatchers())), JdbcConnectInterceptor.class);
			  fRule4.setMethodName(messages[16]);
			  fRule4.seal();
			  super.addRule(fRule4);
			  
			  InterceptionRule fRule5 = new InterceptionRule(
		                 new ClassNameMatcher(messages[11],
		            		 buildInListMatcher()), JdbcConnectInterceptor.class);
			  fRule5.setMethodName(messages[18]);
			  fRule5.seal();
			  super.addRule(fRule5);
			  
			  InterceptionRule fRule6 = new InterceptionRule(
		                 new ClassNamePatternMatcher(
		                 new StringMatch(StringMatchType.CONTAINS,messages[10]), buildInListMatcher()), JdbcConnectInterceptor.class);
			  fRule6.setMethodName(messages[18]);
			  fRule6.seal();
			  super.addRule(fRule6);
			
			// If any addRule or seal above throws RuleException, this call is skipped and the
			// exception is logged with messages[14].
			super.commitRules ();
		} catch (RuleException e) {
			e.log (log, getClass ().getSimpleName () + messages[14]);
		}
	}

	 /**
	  * Builds a new INLIST condition over messages[0] on each call, so fRule5 and fRule6 get
	  * separate instances.
	  */
	 private StringMatchCondition buildInListMatcher() {
        return new StringMatchCondition(
                new StringMatch(StringMatchType.INLIST, messages[0]));
    }

    /**
     * Three class matchers, each pairing two messages entries; a new list is built per call, so no
     * two rules share one list.
     */
    private List<ClassMatcher> buildFieldMatchers() {
         List<ClassMatcher> inMatchers = new ArrayList<ClassMatcher>();
        inMatchers.add(new ClassMatcher(messages[6], messages[7]));
        inMatchers.add(new ClassMatcher(messages[2], messages[4]));
        inMatchers.add(new ClassMatcher(messages[8], messages[5]));
        return inMatchers;
    }

    /*
    * Rule Holder public Interfaces
    */
    
    public void addClassRule(String className, InterceptionRule rule) {
        // Registers the caller's rule in its own committed batch first, then opens a second batch
        // that adds a method-matcher rule for className bound to JdbcConnectInterceptor.
        registerRule(rule);
 		try {
 			super.beginUpdate ();
 			super.addRule( new InterceptionRule(
 					new MethodMatcher(className, MatcherGroup.of (buildFieldMatchers())),
 					JdbcConnectInterceptor.class));
 			super.commitRules ();
     	} catch (RuleException e) {
 			// A failure in the second batch is logged with messages[25]; the registration done by
 			// registerRule above has already been committed.
 			e.log (log, getClass ().getSimpleName () + messages[25]);
 		}
 	}
    /**
     * Registers the given rule, then adds four exact-name method rules on className in one batch:
     * messages 19 and 20 go to JdbcStatementInterceptor, messages 22 and 23 to
     * PreparedStatementInterceptor.
     */
    public void addEqualsRules(String className, InterceptionRule rule) {
		registerRule (rule);
		try {
			super.beginUpdate ();
			MethodMatcher firstStatementRule = new MethodMatcher(
					className,
					new StringMatch(StringMatchType.EQUALS,
							messages[19]));
			super.addRule( new InterceptionRule(firstStatementRule, JdbcStatementInterceptor.class));

			MethodMatcher secondStatementRule = new MethodMatcher(
					className,
					new StringMatch(StringMatchType.EQUALS,
							messages[20]));
			super.addRule( new InterceptionRule(secondStatementRule, JdbcStatementInterceptor.class));

			MethodMatcher preparedExecuteRule = new MethodMatcher(
					className,
					new StringMatch(StringMatchType.EQUALS,
							messages[22]));
			super.addRule( new InterceptionRule(preparedExecuteRule, PreparedStatementInterceptor.class));

			MethodMatcher preparedQueryRule = new MethodMatcher(
					className,
					new StringMatch(StringMatchType.EQUALS,
							messages[23]));
			super.addRule( new InterceptionRule(preparedQueryRule, PreparedStatementInterceptor.class));


			// All four rules are committed together; a RuleException from any addRule skips this
			// and logs messages[21].
			super.commitRules ();
		} catch (RuleException e) {
			e.log (log, getClass ().getSimpleName () + messages[21]);
		}
	}

    /**
     * Wraps the inherited registerRule in its own beginUpdate/commitRules batch, so each call
     * commits at once; the add*Rule methods call it before opening their own batch, so the two
     * batches do not overlap.
     */
    @Override
    public void registerRule(InterceptionRule rule) {
		try {
			super.beginUpdate ();
			super.registerRule(rule);
			super.commitRules ();
		} catch (RuleException e) {
			e.log (log, getClass ().getSimpleName () + messages[24]);
		}
	}
    /**
     * Same two-batch pattern as addClassRule, but the added rule uses buildClassMatchers and
     * failures log messages[1].
     */
    public void addFilterRule(String className, InterceptionRule rule) {
		registerRule (rule);
		try {
			super.beginUpdate ();
			super.addRule ( new InterceptionRule(
					new MethodMatcher(className, MatcherGroup.of (buildClassMatchers())),
					JdbcConnectInterceptor.class));
			super.commitRules ();
		} catch (RuleException e) {
			e.log (log, getClass ().getSimpleName () + messages[1]);
		}
	}
    /*
    * Private
    */
   private List<ClassMatcher> buildClassMatchers() {
       // List order: a matcher on messages[8]/[5] with the extra condition messages[3], then what
       // JdbcInstrumentationRules.createRulesFor returns for the pairs 6/7 and 2/4, in call order.
       List<ClassMatcher> matchers = new ArrayList<ClassMatcher>();

       ClassMatcher clsStartMatcher = new ClassMatcher(
               messages[8],
               messages[5]
       );

       clsStartMatcher.addCondition(messages[3]);
       matchers.add(clsStartMatcher);

       matchers.addAll(JdbcInstrumentationRules.createRulesFor(
               messages[6],
               messages[7]
       ));

       matchers.addAll(JdbcInstrumentationRules.createRulesFor(
               messages[2],
               messages[4]
       ));


       return matchers;
   }

    // single-character values get their first character pre-masked before decoding
    private static char[] toChars(String value) {
        // toCharArray returns a new array, so masking here and decoding in place leave the literal
        // untouched.
        char[] chars = value.toCharArray();
        if (chars.length == 1) {
            // For a one-character input this mask and decode's index-0 key 2 both apply, a net XOR
            // of 0x3c ^ 2 = 0x3e.
            chars[0] ^= 0x3c;
        }
        return chars;
    }

    /**
     * Mutates the given array in place before wrapping it, cycling five keys by index % 5; e.g.
     * index 6 gives 6 % 5 = 1, the second key. The result is interned.
     */
    private static String decode(char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 2;
                    break;
                case 1:
                    key = 42;
                    break;
                case 2:
                    key = 89;
                    break;
                case 3:
                    key = 123;
                    break;
                default:
                    key = 60;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
