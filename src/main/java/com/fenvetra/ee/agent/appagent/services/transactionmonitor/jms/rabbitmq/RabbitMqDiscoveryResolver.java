/*
 * Discovery detector that decides matches and names from the arguments of a four-argument
 * intercepted method. matchesCustomRules reads a map from the third argument by reflection, takes
 * one entry and hands its text to the inherited processConfigString. generateName reads a property
 * path from the second argument and falls back to a fixed name. Naming-scheme requests ignore the
 * config and reuse generateName. All paths, keys and log texts come from encodedStrings, which is
 * decoded once at class load before the logger is created.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms.rabbitmq;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.RequestContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MethodInvocationState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms.AbstractJmsTransactionDetector;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.DiscoveryNamingConfig;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;

public class RabbitMqDiscoveryResolver extends AbstractJmsTransactionDetector {


    private static final Logger log;

    public RabbitMqDiscoveryResolver(TransactionMonitor txService) {
        super(txService);
    }

    @Override
    protected ClassMatchRule getNamingStrategy() {
        return namingStrategy;
    }

    private final ClassMatchRule namingStrategy = new com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.PojoMatchEvaluator();

    @Override
    protected boolean matchesCustomRules(InterceptorState state) {
        // Assumes the state is a MethodInvocationState; any other type fails this cast.
        Object[] params = ((MethodInvocationState) state).getInvocation().getParamValues();

        // Check parameters to see if they match
        if (params.length == 4) {
            Object parameter = params[2];
            if (parameter != null) {
                try {
                    // The value at the reflective path is cast to a Map; if the map is missing or
                    // has no such entry, the rule does not match.
                    Map props = (Map) ReflectionUtility.getByPath(parameter, encodedStrings[0]);

                    if(props == null)
                        return false;

                    Object val = props.get(encodedStrings[2]);
                    if(val == null)
                        return false;

                    String value = val.toString();


                    if (log.isDebugEnabled()) {
                        log.debug(encodedStrings[4] + value + encodedStrings[1]);
                    }

                    // processConfigString decides whether the entry's text matches; a
                    // ReflectionException is logged and counts as no match.
                    return processConfigString(value);
                } catch (ReflectionException e) {
                    log.error(encodedStrings[3], e);
                }
            }
        }
        return false;
    }

    @Override
    protected String generateName(InterceptorState state, RequestContext requestContext) {
        Object[] params = ((MethodInvocationState) state).getInvocation().getParamValues();
        // Fewer or more than four arguments, a null second argument, a null path value or a
        // reflection failure all fall through to the default name encodedStrings[7].
        if (params.length == 4) {
            Object arg = params[1];
            if (arg != null) {
                try {
                    Object val = ReflectionUtility.getByPath(arg, encodedStrings[5]);
                    if (val != null) {

                        if (log.isDebugEnabled()) {
                            log.debug(encodedStrings[9] + val + encodedStrings[6]);
                        }

                        return val.toString();
                    }
                } catch (ReflectionException e) {
                    log.error(encodedStrings[8], e);
                }
            }
        }

        return encodedStrings[7];
    }

    @Override
    public String generateNameWithScheme(InterceptorState state, DiscoveryNamingConfig namingConfig) {
        // The naming config is not consulted and no request context is passed, so scheme-based
        // naming gives the same result as generateName.
        return generateName(state, null);
    }

    private static final String[] encodedStrings = {
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))
    };

    static {
        // log is assigned only here, after encodedStrings is built, because static initializers
        // run from top to bottom.
        log = Logger.getLogger(decodeString(decodeChars("")));
    }

    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        // Only a one-character input gets this extra XOR with 0x7e, applied before decodeString's
        // own key for index 0 (0x48); longer inputs pass through unchanged.
        if (chars.length == 1)
            chars[0] = (char) (chars[0] ^ 0x7e);

        return chars;
    }

    private static String decodeString(char[] chars) {
        // Keys cycle by index % 5, so index 9 uses 9 % 5 = 4, key 0x7e. The array is changed in
        // place and the result interned.
        for (int i = 0, s = chars.length; i < s; i++)
            switch (i % 5) {
                case 0:
                    chars[i] = (char) (chars[i] ^ 0x48);
                    break;
                case 1:
                    chars[i] = (char) (chars[i] ^ 0x09);
                    break;
                case 2:
                    chars[i] = (char) (chars[i] ^ 0x0a);
                    break;
                case 3:
                    chars[i] = (char) (chars[i] ^ 0x40);
                    break;
                case 4:
                    chars[i] = (char) (chars[i] ^ 0x7e);
                    break;
            }

        return new String(chars).intern();
    }
}
