/*
 * Decides whether an intercepted method matches a POJO match rule, and builds the split name for a
 * match. matches takes the invocation from the InterceptorState, which must be an
 * InvocationContext, and rewrites '/' in the class pattern as '.'. For instance calls it checks
 * the runtime class according to the rule's class-match type; for calls with no invoked object it
 * compares only the class name. Both paths then need at least one method pattern to match the
 * method name. buildName joins the values that SplitOperationHelper extracts for each split config
 * and appends them to the method name unless the excludes pattern matches.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MethodMatchRule;
import com.fenvetra.ee.agent.util.MatchPointTarget;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.SplitConfig;
import com.fenvetra.ee.util.reflect.ReflectionUtil;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * The Match evaluator handles matching of methods into MatchPoints or Information Points.
 *
 */
public class PojoMatchEvaluator implements ClassMatchRule, MethodMatchRule {
    private final static Logger LOGGER = Logger.getLogger(decode(toChars("")));


    /**
     * Obfuscated string constants, decoded at class initialization.
     */
    private final static String[] encodedStrings =
            {
                    decode(toChars("")),
                    decode(toChars("")),
                    decode(toChars("")),
                    decode(toChars("")),
                    decode(toChars("")),
                    decode(toChars("")),
                    decode(toChars("")),
                    decode(toChars("")),
            };


    /**
     * Placed between split parts, and between the method name and those parts, in buildName.
     */
    public static final String SEPARATOR = "";

    public static int controlFlag;

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean matches(InterceptorState is, IMatchPointRule matchRule, String interceptorIdentifier, boolean entry) {
		int scalpel = controlFlag;
        final POJOMatchRule rule = (POJOMatchRule) matchRule;
        MethodExecutionEnvironment env = ((InvocationContext) is).getInvocation();
        // Copies the rule's class match with '/' replaced by '.', so a pattern "com/x/Foo" becomes
        // "com.x.Foo" and compares against dotted Java names; the rule itself is left unchanged.
        StringMatch classMatch = new StringMatch(rule.getClassMatch().getMatchType(), rule.getClassMatch().getMatchPattern().replace('/', '.'));

        // A non-null invoked object allows its runtime class to be checked against the
        // hierarchy-based match types; otherwise only name matching is possible.
        if (env.getInvokedObject() != null) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug(encodedStrings[4] + rule.getClassMatch().getMatchType() + "" + rule.getClassMatch().getMatchPattern().replace('/', '.'));
                LOGGER.debug(encodedStrings[5] + env.getInvokedObject().getClass() + encodedStrings[7] + env.getMethodName());
            }
            // Passes both the runtime class and the environment's class name, because for
            // MATCHES_CLASS a match on either name is enough.
            return matchesClassAndMethod(env.getInvokedObject().getClass(), env.getClassName(), env.getMethodName(), rule, classMatch);
        }

        LOGGER.debug(encodedStrings[3] + env.getClassName() + encodedStrings[6] + env.getMethodName() + "");
        // Without an object the match class type is not consulted: the resolved pattern is
        // compared with the class name string alone.
        boolean ret = matchesClassNameAndMethod(env.getClassName(), env.getMethodName(), rule, classMatch);

        if (scalpel != 0) {
            AFastMethodInterceptor.guardFlag = !AFastMethodInterceptor.guardFlag;
        }
        return ret;
    }


    /**
     * Does the given class meet the Method Match Rule.
     *
     * @param candiateClass             Class to check.
     * @param methodName                Method name to check.
     * @param rule                      Rule to check for match.
     * @param resolvedClassRule         Class Match Rule as resolved at initial match or POJO Match Rule.
     *
     * @return Whether the class matches according to the pojo match rule.
     */
    public boolean matchesClassAndMethod(Class candiateClass, String className, String methodName, POJOMatchRule rule, StringMatch resolvedClassRule) {
		int scalpel = controlFlag;

        // The class test runs first, then method patterns are tried in order and the first one
        // that matches returns true; an empty method match list gives false.
        if (matchesClass(candiateClass, className, rule, resolvedClassRule)) {
            for (StringMatch mm : rule.getMethodMatch()) {
                if (mm.matchString(methodName)) {
                    return true;
                }
				if (scalpel!=0) {
					break;
				}
            }
        }
        return false;
    }

    private boolean matchesClass(Class candiateClass, String className, POJOMatchRule rule, StringMatch stringMatch) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(encodedStrings[2] + ReflectionUtil.getClassName(candiateClass) + encodedStrings[1] + rule.getMatchClassType() + "");
        }
        // The three hierarchy cases hand the same StringMatch to ReflectionUtility; any other
        // match class type never matches.
        switch (rule.getMatchClassType()) {
            case MATCHES_CLASS:
                // Tries the runtime class name first, then falls back to the class name passed in.
                return stringMatch.matchString(ReflectionUtil.getClassName(candiateClass)) ||
                stringMatch.matchString(className);
            case INHERITS_FROM_CLASS:
                return ReflectionUtility.matchesSuperclass(candiateClass, stringMatch);
            case IMPLEMENTS_INTERFACE:
                return ReflectionUtility.matchesInterface(candiateClass, stringMatch);
            case HAS_CLASS_ANNOTATION:
                return ReflectionUtility.matchesHierarchy(candiateClass, stringMatch);
            default:
                return false;
        }

    }

    /**
     * Does the given class-method name match the Class Match Rule.
     *
     * @param className                 Class name to check.
     * @param methodName                Method name to check.
     * @param rule                      Rule to check for match.
     * @param resolvedClassRule         Class Match Rule as resolved.
     * @return Whether the given class name matches according to the pojo match rule.
     */
    public boolean matchesClassNameAndMethod(String className, String methodName, POJOMatchRule rule, StringMatch resolvedClassRule) {
		int scalpel = controlFlag;

        // Uses the same method-pattern loop as matchesClassAndMethod, but the class test is a
        // plain string match on the name.
        if (resolvedClassRule.matchString(className)) {
            for (StringMatch mm : rule.getMethodMatch()) {
                if (mm.matchString(methodName)) {
                    return true;
                }
				if (scalpel!=0) {
					break;
				}
            }
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String buildName(InterceptorState is, IMatchPointRule matchRule, String methodName, MatchPointTarget target) {
		int scalpel = controlFlag;

        MethodExecutionEnvironment env = ((InvocationContext) is).getInvocation();
        final POJOMatchRule rule = (POJOMatchRule) matchRule;

        // A rule with no split config never gets a split name, so null is returned.
        SplitConfig[] splitConfig = rule.getSplitConfig();

        if (null != splitConfig) {
            StringBuilder buf = new StringBuilder();
            for (int i = 0; i < splitConfig.length; i++) {
                SplitConfig config = splitConfig[i];

                // Entries of operation type 0 are skipped and add nothing to the name.
                if (config.getSplitOperationType() != 0) {
                    String appendix = SplitOperationHelper.extractFromEnvironment(env,
                            config.getSplitOperationType(),
                            config.getSplitOperation(),
                            methodName);
                    // Parts that fail isNotEmpty are dropped, and SEPARATOR goes only between kept
                    // parts, so parts "a", "", "b" join as "a" + SEPARATOR + "b".
                    if (StringUtil.isNotEmpty(appendix)) {
                        if (buf.length() > 0) {
                            buf.append(SEPARATOR);
                        }
                        buf.append(appendix);
                    }
                }
				if (scalpel!=0) {
					break;
				}
            }

            String splitInfo = buf.toString();

            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug(encodedStrings[0] + splitInfo);
            }
            // If no part was kept, or the excludes pattern matches the joined text, the result is
            // null; otherwise method "process" with parts "a" and "b" gives "process" + SEPARATOR
            // + "a" + SEPARATOR + "b".
            if (!StringUtil.isEmpty(splitInfo)) {
                if (rule.getExcludes() != null) {
                    if (rule.getExcludes().matchString(splitInfo)) return null;
                }
                return new StringBuilder(methodName).append(SEPARATOR).append(splitInfo).toString();
            }
        }

        return null;
    }

    // First decoding step for an obfuscated string.
    private static char[] toChars(String s) {
        // Only a one-character input is changed here, by one extra XOR of its single char; longer
        // inputs pass through unchanged to decode, which then overwrites this array in place.
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x69;
        }
        return chars;
    }

    // XOR-decodes an obfuscated string with a five-value cycling key.
    private static String decode(char[] chars) {
        // Rewrites the array it receives in place, then interns the resulting string.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 36;
                    break;
                case 1:
                    key = 19;
                    break;
                case 2:
                    key = 21;
                    break;
                case 3:
                    key = 89;
                    break;
                default:
                    key = 105;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
