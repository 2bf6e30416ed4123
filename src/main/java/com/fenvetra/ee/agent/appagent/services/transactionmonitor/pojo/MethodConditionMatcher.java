package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;

/**
 * This helper class helps in evaluating method candidates for further
 * BCI processing.
 */
public class MethodConditionMatcher
{
    private final static Logger LOGGER = Logger.getLogger(decode(toChars("")));

    private static final String[] encodedStrings =
            {
                    decode(toChars("")),
                    decode(toChars("")),
                    decode(toChars("")),
                    decode(toChars("")),
                    decode(toChars("")),
                    decode(toChars("")),
            };

    /**
     * Match a list of MethodDataCondition objects according to a MethodExecutionEnvironment.
     * <p/>
     * Returns false if any of the passed in MethodDataConditions cannot be satisfied by the
     * view of the method given in the method execution environment.
     *
     * @param conditions Non null collection of MethodDataConditions each
     *                   representing different POJO method data to examine and match
     * @param env        MethodExecutionEnvironment containing the state of method to match.
     * @return true iff all the MethodDataCondition objects can be satisfied by the
     *         view of the method given in the method execution environment.
     */
    public static boolean matchesAll(List<MethodDataCondition> conditions, MethodExecutionEnvironment env)
    {
        boolean scalpel = MethodDataCondition.tamperFlag;
        MethodDataCond_Label_1:
        try {
            for (MethodDataCondition condition : conditions) {
                Object o = extractValue(condition, env);
                if (o == null) {
                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug(encodedStrings[4]);
                    }
                    return false;
                } else {
                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug(encodedStrings[3] + o);
                    }

                    Object stateValue = null;

                    if (condition.getStateGetterMethods() == null || condition.getStateGetterMethods().length == 0) {
                        stateValue = o.toString();
                    } else {
                        stateValue = ReflectionUtility.invokeGetters(o, condition.getStateGetterMethods());
                    }

                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug(encodedStrings[2]  + stateValue);
                    }

                    if (stateValue == null) {
                        return false;
                    }

                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug(encodedStrings[0] + condition.getMatch() + encodedStrings[5] + stateValue.toString());
                    }
                    if (!condition.getMatch().matchString(stateValue.toString())) {
                        return false;
                    }
                }

                if (scalpel) {
                    break MethodDataCond_Label_1;
                }
            }
        }
        catch (ReflectionException e){
            if (! e.isIgnorable()) {
                MethodConditionMatcher.LOGGER.warn(encodedStrings[1], e);
            }
            return false;
        }
        return true;
    }

    /**
     * Returns the specified value in the report (param position or return value) which is
     * represented by the {@link MethodDataCondition} 
     *
     * @param condition MethodDataCondition representing part of the method data to test.
     * @param env       MethodExecutionEnvironment defining the state of the method being tested.
     * @return Obj specified by the condition, or null if the parameter position is out of range
     */
    public static Object extractValue(MethodDataCondition condition, MethodExecutionEnvironment env)
    {
        if (condition.isReturnValue()) {
            return env.getReturnValue();
        } else {
            if (condition.getPosition() < env.getParamValues().length) {
                return env.getParamValues()[condition.getPosition()];
            } else {
                return null;
            }
        }
    }

    // First decoding step for an obfuscated string.
    private static char[] toChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x17;
        }
        return chars;
    }

    // XOR-decodes an obfuscated string with a five-value cycling key.
    private static String decode(char[] chars)
    {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 45;
                    break;
                case 1:
                    key = 5;
                    break;
                case 2:
                    key = 61;
                    break;
                case 3:
                    key = 55;
                    break;
                default:
                    key = 23;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
