/*
 * Acts as the single JMS exit-call handler for RabbitMQ calls. It gathers host, port, routing-key
 * and exchange values from the intercepted connection-factory target and the call's first two
 * arguments. The host comes from RabbitMQHostNameResolver, with a fixed fallback, and the port
 * comes from a reflective field on the connection. The other two values are the text of the
 * arguments. resolveArgument extracts these values once per call context and stores them on it.
 * buildDisplayName prefers a name assembled from captured parameter values and falls back to the
 * exit point's configured name. Once the exit-call registry is full, it instead builds the name
 * from a bounded per-connection prefix cache.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms.rabbitmq;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.AbstractExitCallHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallRequest;
import com.fenvetra.ee.agent.util.ReferenceMap;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.RabbitMQExitCallConstants;
import com.fenvetra.ee.util.collections.ConcurrentClassMap;
import com.fenvetra.ee.util.collections.bounded.BoundedPolicies;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.Map;

public class RabbitMQExitCallHandler extends AbstractExitCallHandler
{

    private static final Logger logger;

    private static final String emptyString = "";

    private static RabbitMQExitCallHandler instance;

    /**
     * Maps each connection object to its toString text, bounded to 500 entries under the default
     * policy. Only buildCachedName fills it.
     */
    private final ConcurrentClassMap<Object, String> nameCache = new ReferenceMap<Object, String>(500, BoundedPolicies.DEFAULT, RabbitMQExitCallHandler.encodedStrings[3], RabbitMQExitCallHandler.encodedStrings[2]);

    /**
     * Holds the lower-cased property key for each of the four constants used here. encodedStrings
     * is declared above the static block, so it is already filled when buildConstantNames reads
     * it.
     */
    private static final Map<RabbitMQExitCallConstants, String> constantNames;

    private static final String[] exitCallKeys;

    /**
     * This is a scratch array sized like exitCallKeys, and it is passed to buildNameFromMap on
     * every call, so all calls share it.
     */
    private static final String[] resolvedValues;

    public static int flag;
    public static int counter;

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
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars(""))};

    static {
        logger = Logger.getLogger(decodeString(decodeChars("")));
        constantNames = buildConstantNames();
        // Holds one fixed key followed by the host, port, routing-key and exchange keys in that
        // order. constantNames must already be built here, or getConstantName would return null.
        exitCallKeys = new String[] {
                decodeString(decodeChars("")),
                getConstantName(RabbitMQExitCallConstants.HOST),
                getConstantName(RabbitMQExitCallConstants.PORT),
                getConstantName(RabbitMQExitCallConstants.ROUTING_KEY),
                getConstantName(RabbitMQExitCallConstants.EXCHANGE),
        };
        resolvedValues = new String[exitCallKeys.length];
    }

    private static Map<RabbitMQExitCallConstants, String> buildConstantNames() {
        Map<RabbitMQExitCallConstants, String> map = new HashMap<RabbitMQExitCallConstants, String>(RabbitMQExitCallConstants.values().length);

        map.put(RabbitMQExitCallConstants.HOST, encodedStrings[6].toLowerCase());
        map.put(RabbitMQExitCallConstants.PORT, encodedStrings[5].toLowerCase());
        map.put(RabbitMQExitCallConstants.ROUTING_KEY, encodedStrings[7].toLowerCase());
        map.put(RabbitMQExitCallConstants.EXCHANGE, encodedStrings[4].toLowerCase());

        return map;
    }

    public static RabbitMQExitCallHandler getInstance() {
        // Lazy singleton: the check outside the lock is repeated inside synchronized
        // createInstance, so only the first creation is stored.
        if (instance == null)
            createInstance();

        return instance;
    }

    private static synchronized RabbitMQExitCallHandler createInstance() {
        if (instance == null)
            instance = new RabbitMQExitCallHandler();

        return instance;
    }

    private RabbitMQExitCallHandler() {
        // for factory-only access
    }

    @Override
    public String[] getArgNames() {
        // Returns an array of nulls whose length matches the default exit point's property-name
        // count.
        return new String[ExitPointConfig.getDefault().getPropertyNames().length];
    }

    @Override
    public String resolveDisplayName(ExitCallInfo2 context, Object agentRuntime_agentLabel)
    {
        // The cast assumes every context given to this handler is a RabbitMQCallContext.
        RabbitMQCallContext ampqCtx = (RabbitMQCallContext)context;
        StringBuilder builder = new StringBuilder();

        try {
            Map<String,String> props = extractProperties(ampqCtx);

            // Appends host, port, routing key and exchange in that order. A missing entry is
            // appended as the text "null", because StringBuilder writes null that way.
            builder.append(props.get(encodedStrings[6])).append(emptyString);
            builder.append(props.get(encodedStrings[5])).append(emptyString);
            builder.append(props.get(encodedStrings[7])).append(emptyString);
            builder.append(props.get(encodedStrings[4]));
        } catch (Exception ex) {
            // Any failure during extraction is logged, and null is returned instead of a partial
            // name.
            logger.error(encodedStrings[1] + ex.toString() + encodedStrings[12], ex);

            return null;
        }

        return builder.toString();
    }

    @Override
    protected String buildDisplayName(Object instance, String methodName, String classMethodSignature,
                                     Object[] methodArgs, Throwable throwable, Object returnVal,
                                     ExitCallInfo2 context, Map<String, String> capturedCallParamValues,
                                     Map<String, String> paramBehaviors)
    {
        try {
            if (getExitCallRegistry().isFull()) {
                // When the registry is full, the name comes from the per-connection cache, and
                // this needs at least two method arguments. An out-of-range index is not a
                // ReflectionException, so it propagates.
                return buildCachedName(instance, methodArgs[0], methodArgs[1]);
            }

            ExitPointConfig identifyingExitPoint = context.getExitPointConfig();

            if (capturedCallParamValues != null && !capturedCallParamValues.isEmpty()) {
                // The captured parameter values are matched against exitCallKeys, and the values
                // found are written into the shared resolvedValues array.
                String x = buildNameFromMap(exitCallKeys, resolvedValues, capturedCallParamValues, identifyingExitPoint);

                if (flag == 0)
                    return x;
            }

            // Used when no parameter values were captured, so the exit point's own configured name
            // stands.
            return identifyingExitPoint.getDisplayName();

        } catch (ReflectionException ex) {
            if (!ex.isSuppressed()) {
                logger.error(encodedStrings[14], ex);
            }
        }

        // Reached only after a ReflectionException is caught. Suppressed exceptions are not logged
        // but still lead here.
        return encodedStrings[13];
    }

    @Override
    protected String getSeparator() {
        return emptyString;
    }

    @Override
    protected TransactionExitPointType getExitPointType() {
        return TransactionExitPointType.JMS;
    }

    @Override
    public String resolveArgument(ExitCallRequest callRequest, ExitCallInfo2 ci, Object agentRuntime_agentLabel)
    {
        String propValue = null;
        RabbitMQCallContext ampqCtx = (RabbitMQCallContext)ci;

        try {
            // Extraction runs once per call context. For example, asking for host and then port
            // extracts and stores the map on the first request, and the second request only looks
            // up the stored map.
            Map<String,String> props = ampqCtx.getAttributes();

            if (props == null) {
                props = extractProperties(ampqCtx);
                ampqCtx.setAttributes(props);
            }

            // Gives null for a property that was not gathered, such as port when no connection was
            // reached.
            propValue = props.get(callRequest.getPropertyName());
        }
        catch (Exception ex) {
            // Failures are logged with the property name, and null is returned.
            logger.error(encodedStrings[1] + ex.toString() + encodedStrings[0] + callRequest.getPropertyName(), ex);
        }

        return propValue;
    }

    /**
     * Keys here are the raw strings from which constantNames derives its lower-cased keys. The
     * fixed host fallback is used whenever a connection is found but no host name resolves.
     */
    private Map<String,String> extractProperties(RabbitMQCallContext ampqCtx) throws Exception
    {
        Map<String, String> props = new HashMap<String, String>();

        Object cFactory = ampqCtx.getTarget();
        Object virtualHost = ampqCtx.getFirstArg();
        Object  routingKey = ampqCtx.getSecondArg();

        Object connection = null;
        Object ip = null;
        try {
            if (cFactory != null) {
                // A null factory or a null connection leaves out host and port, while the routing
                // key and exchange can still be added from the arguments.
                connection = ReflectionUtility.getByPath(cFactory, encodedStrings[8]);
            }

            if (connection != null) {
                ip = ReflectionUtility.getByPath(connection, encodedStrings[9]);

                // When a host name resolves, it is stored first, and it is replaced by the
                // fallback host value when flag is non-zero.
                String hostName = RabbitMQHostNameResolver.resolveHostName(connection);
                if ( hostName != null ) {
                    props.put(encodedStrings[6], hostName);
                    if (flag != 0) {
                        props.put(encodedStrings[6], encodedStrings[11]);
                    }
                }
                else {
                    props.put(encodedStrings[6], encodedStrings[11]);
                }
                if (ip != null) {
                    props.put(encodedStrings[5], ip.toString());
                }
            }

            if (routingKey != null) {
                props.put(encodedStrings[7], routingKey.toString());
            }

            if ( virtualHost != null) {
                props.put(encodedStrings[4], virtualHost.toString());
            }

        }
        catch (ReflectionException re) {
            if (!re.isSuppressed()) {
                logger.error(encodedStrings[10], re);
            }
        }

        return props;
    }

    @Override
    protected Map<String,String> collectProperties(Object instance, String methodName, String classMethodSignature,
                                                  Object[] methodArgs, Throwable throwable, Object returnVal, ExitCallInfo2 context)
            throws Exception
    {
        Map<String, String> props = new HashMap<String, String>();
        // Does the same gathering as extractProperties, but reads the arguments from methodArgs
        // and uses the lower-cased constant names as keys. At least two arguments are needed, or
        // the array index throws.
        Object connectionFactory = instance;
        try {

            Object ip = null;
            Object connection = null;
            if (connectionFactory != null) {
                connection = ReflectionUtility.getByPath(connectionFactory, encodedStrings[8]);

                if (connection != null) {
                    ip = ReflectionUtility.getByPath(connection, encodedStrings[9]);
                }
            }

            Object virtualHost = methodArgs[0];
            Object routingKey = methodArgs[1];

            // connection is null here when the factory was null or the reflective path gave
            // nothing. The host is still resolved, with the fixed value as fallback.
            String hostname = RabbitMQHostNameResolver.resolveHostName(connection);
            if ( hostname != null ) {
                props.put(getConstantName(RabbitMQExitCallConstants.HOST), hostname);
                if (flag != 0) {
                    props.put(getConstantName(RabbitMQExitCallConstants.HOST), encodedStrings[11]);
                }
            }
            else {
                props.put(getConstantName(RabbitMQExitCallConstants.HOST), encodedStrings[11]);
            }
            if (ip != null) {
                props.put(getConstantName(RabbitMQExitCallConstants.PORT), ip.toString());
            }

            if (routingKey != null) {
                props.put(getConstantName(RabbitMQExitCallConstants.ROUTING_KEY), routingKey.toString());
            }

            if (virtualHost != null) {
                props.put(getConstantName(RabbitMQExitCallConstants.EXCHANGE), virtualHost.toString());
            }

        }
        catch (ReflectionException re) {
            if (!re.isSuppressed()) {
                logger.error(encodedStrings[10], re);
            }
        }
        return props;
    }

    private String buildCachedName(Object connectionFactory, Object exchangeName, Object routingKey)
            throws ReflectionException
    {
        // The prefix is cached per connection, so toString runs once for each connection until the
        // bounded map evicts that entry.
        Object connection = ReflectionUtility.getByPath(connectionFactory, encodedStrings[8]);
        String prefix = this.nameCache.get(connection);

        if (prefix == null) {
            prefix = connection.toString();
            this.nameCache.put(connection, prefix);
        }

        StringBuilder builder = new StringBuilder(prefix);

        // Null or blank parts are left out. For example, an exchange of "  " and a routing key of
        // "orders" give the prefix followed by "orders".
        if ( exchangeName != null && exchangeName.toString().trim().length() > 0 ) {
            builder.append(exchangeName).append(emptyString);
        }

        if ( routingKey != null && routingKey.toString().trim().length() > 0 ) {
            builder.append(routingKey);
        }

        return builder.toString();
    }

    private static String getConstantName(RabbitMQExitCallConstants constant) {
        // Returns null for any constant that buildConstantNames did not put in the map.
        return constantNames.get(constant);
    }

    static Logger getLogger() {
        return logger;
    }

    // XOR-decodes a string constant
    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        // Only one-character inputs get this extra XOR, applied before decodeString's cyclic XOR.
        if (chars.length == 1) {
            chars[0] ^= 0x10;
        }
        return chars;
    }

    private static String decodeString(char[] chars) {
        // Each char is XORed with one of five fixed keys chosen by its index modulo 5, and the
        // interned result lets equal constants share one String.
        for (int idx = 0; idx < chars.length; idx++) {
            int key;
            switch (idx % 5) {
                case 0:
                    key = 88;
                    break;
                case 1:
                    key = 127;
                    break;
                case 2:
                    key = 33;
                    break;
                case 3:
                    key = 32;
                    break;
                default:
                    key = 16;
                    break;
            }
            chars[idx] = (char) (chars[idx] ^ key);
        }
        return new String(chars).intern();
    }

}
