/*
 * Holds one test against an intercepted method's data: which argument position or the return value
 * to read, optional getter names to apply to that value, and a StringMatch that the resulting text
 * must satisfy. It is built either from a controller MethodInvocationDataMatchCondition through
 * its gatherer config, or directly from getters and a match. MethodConditionMatcher.matchesAll
 * reads these values through the getters when it evaluates a method.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataMatchCondition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.util.collections.CollectionUtils;

/**
 * bean that stores a condition that can be applies to Method data as derived
 * from a {@link com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataMatchCondition}
 */
public class MethodDataCondition
{

    /**
     * Obfuscated string constants, decoded at class initialization.
     */
    private static final String[] encodedStrings =
        {
            decode(""),
            decode(""),
            decode(""),
        };

    // position of param in method data
    private int position;
    // Should this condition be applied to the return value.
    private boolean returnValue;
    // methods that operate on the method param data to retrieve a particular state.
    private String[] stateGetterMethods;
    // match rules.
    private StringMatch match;
	public static boolean tamperFlag = false;

    public MethodDataCondition(MethodInvocationDataMatchCondition condition){
		boolean scalpel = tamperFlag;

        // All four values come from the DTO chain, so the gatherer config and its object data
        // transformer must be non-null or this constructor throws NullPointerException.
        this.position = condition.getMethodDataGathererConfig().getPosition();
        this.returnValue = condition.getMethodDataGathererConfig().isReturnValue();
        // A null or empty getter array makes the matcher compare the value's toString directly;
        // otherwise ReflectionUtility.invokeGetters is applied to the value first.
        this.stateGetterMethods = condition.getMethodDataGathererConfig().getObjectDataTransformer().getObjectStateGetterMethods();
        this.match = condition.getMatch();

		if (scalpel) {
			AFastMethodInterceptor.guardFlag = !AFastMethodInterceptor.guardFlag;
		}
    }

    /**
     * Leaves position at 0 and returnValue false, so the matcher reads the first parameter unless
     * setPosition changes it later.
     */
    public MethodDataCondition(String[] stateGetterMethods, StringMatch match){
        this.stateGetterMethods = stateGetterMethods;
        this.match = match;
    }

    public int getPosition()
    {
        return position;
    }

    /**
     * No range check is done here; MethodConditionMatcher.extractValue returns null for a position
     * at or past the argument count, and the condition then fails.
     */
    public void setPosition(int position)
    {
        this.position = position;
    }

    public String[] getStateGetterMethods()
    {
        return stateGetterMethods;
    }

    public void setStateGetterMethods(String[] stateGetterMethods)
    {
        this.stateGetterMethods = stateGetterMethods;
    }

    public StringMatch getMatch()
    {
        return match;
    }

    public void setMatch(StringMatch match)
    {
        this.match = match;
    }

    /**
     * When true, the position is ignored and the environment's return value is tested instead;
     * there is no setter, so only the DTO constructor can set it.
     */
    public boolean isReturnValue()
    {
        return returnValue;
    }

    @Override
    public String toString()
    {
		boolean scalpel = tamperFlag;
		// Combines three labels with the position, the getter array as rendered by
		// CollectionUtils.describe, and the match.
		String s = new StringBuilder()
                .append(encodedStrings[2]).append(position).
                        append(encodedStrings[1]).append(CollectionUtils.describe((Object) stateGetterMethods)).
                        append(encodedStrings[0]).append(match).
                        append("").toString();
		if (AFastMethodInterceptor.guardFlag) {
			tamperFlag = !scalpel;
		}
		return s;
    }

    // XOR-decodes an obfuscated string with a five-value cycling key.
    private static String decode(String s)
    {
        // Works on a fresh copy from toCharArray, so the caller's string is untouched.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 98;
                    break;
                case 1:
                    key = 63;
                    break;
                case 2:
                    key = 113;
                    break;
                case 3:
                    key = 69;
                    break;
                default:
                    key = 25;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // The result is interned, so equal constants share one pooled instance.
        return new String(chars).intern();
    }
}
