/*
 * Decides whether an intercepted invocation should be treated as a RabbitMQ transaction, and names
 * it. matchesCustomRules and generateName both take the invocation's first parameter and follow
 * the same reflective path from it to a connection object. From there the match reads a
 * client-property map and passes one entry's text to processConfigString, while the name is the
 * text of another field on the connection. Only invocations with one or two parameters are
 * considered. Reflection failures are logged and give either no match or a fixed default name.
 * Naming with a scheme ignores its config and reuses generateName.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms.rabbitmq;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.RequestContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms.AbstractJmsTransactionDetector;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.PojoMatchEvaluator;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.DiscoveryNamingConfig;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;

public class RabbitMQDiscoveryNamer extends AbstractJmsTransactionDetector
{

    private static final Logger logger;

    /**
     * This is the single PojoMatchEvaluator instance that getNamingStrategy returns for this
     * namer.
     */
    private final ClassMatchRule dataProvider = new PojoMatchEvaluator();

    private static final String[] encodedStrings = {decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars(""))};

    static {
        logger = Logger.getLogger(decodeString(decodeChars("")));
    }

    public RabbitMQDiscoveryNamer(TransactionMonitor agentContext)
    {
        super(agentContext);
    }

    @Override
    protected ClassMatchRule getNamingStrategy() {
        return this.dataProvider;
    }

    @Override
    protected boolean matchesCustomRules(InterceptorState transactionContext)
    {
        // The cast assumes the state is an InvocationContext, so any other type throws
        // ClassCastException instead of returning false.
        Object[] params = ((InvocationContext)transactionContext).getInvocation().getParamValues();
        if (hasValidParams(params)) {
            Object connectionObj = params[0];
            if (connectionObj != null) {
                try {
                    // Every reflective step can give null, and a null at any step ends the match
                    // with false rather than an exception.
                    connectionObj = ReflectionUtility.getByPath(connectionObj, encodedStrings[1]);

                    if (connectionObj == null) {
                        return false;
                    }

                    // The result is cast to a raw Map. If the path gives something else, the
                    // ClassCastException is not caught, because the catch below takes only
                    // ReflectionException.
                    Map clientPropertyMap = (Map)ReflectionUtility.getByPath(connectionObj, encodedStrings[6]);

                    if (clientPropertyMap == null) {
                        return false;
                    }

                    Object clientObj = clientPropertyMap.get(encodedStrings[10]);

                    if (clientObj == null) {
                        return false;
                    }

                    String client = clientObj.toString();

                    if (logger.isDebugEnabled()) {
                        logger.debug(encodedStrings[7] + client + encodedStrings[9]);
                    }

                    // Whether the invocation matches now depends only on processConfigString's
                    // verdict for this client text.
                    return processConfigString(client);
                }
                catch (ReflectionException re) {
                    // After logging, control falls through to the final return false.
                    logger.error(encodedStrings[8], re);
                }
            }
        }

        return false;
    }

    @Override
    protected String generateName(InterceptorState transactionContext, RequestContext requestContext)
    {
        // Follows the same first-parameter-to-connection path as matchesCustomRules, then reads a
        // different field for the name.
        Object[] params = ((InvocationContext)transactionContext).getInvocation().getParamValues();
        if (hasValidParams(params)) {
            Object connectionObj = params[0];
            if (connectionObj != null) {
                try {
                    connectionObj = ReflectionUtility.getByPath(connectionObj, encodedStrings[1]);

                    if (connectionObj != null) {
                        Object clientIdObj = ReflectionUtility.getByPath(connectionObj, encodedStrings[0]);

                        if (clientIdObj != null) {
                            if (logger.isDebugEnabled()) {
                                logger.debug(encodedStrings[4] + clientIdObj + encodedStrings[2]);
                            }

                            return clientIdObj.toString();
                        }
                    }
                }
                catch (ReflectionException re) {
                    logger.error(encodedStrings[5], re);
                }
            }
        }

        // The fixed default name is returned when the parameters are invalid, the first parameter
        // is null, a step gives null or reflection fails.
        return encodedStrings[3];
    }

    @Override
    public String generateNameWithScheme(InterceptorState invocationContext, DiscoveryNamingConfig config)
    {
        // The naming config is not consulted here, and the request context passed on is null.
        return generateName(invocationContext, (RequestContext) null);
    }

    private boolean hasValidParams(Object[] params) {
        if (params == null) {
            return false;
        }

        // Accept invocations with either one or two parameters
        return params.length == 1 || params.length == 2;
    }

    // XOR-decodes a string constant
    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        // Only one-character inputs get this extra XOR before the cyclic XOR in decodeString.
        if (chars.length == 1) {
            chars[0] ^= 0x11;
        }
        return chars;
    }

    private static String decodeString(char[] chars) {
        // Each char is XORed with a key picked by its index modulo 5 from five fixed values, and
        // the result is interned.
        for (int idx = 0; idx < chars.length; idx++) {
            int key;
            switch (idx % 5) {
                case 0:
                    key = 123;
                    break;
                case 1:
                    key = 119;
                    break;
                case 2:
                    key = 45;
                    break;
                case 3:
                    key = 29;
                    break;
                default:
                    key = 17;
                    break;
            }
            chars[idx] = (char) (chars[idx] ^ key);
        }
        return new String(chars).intern();
    }

}
