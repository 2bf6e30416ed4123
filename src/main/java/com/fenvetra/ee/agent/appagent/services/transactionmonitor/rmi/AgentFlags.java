/*
 * Interceptor that, at the start of an intercepted call, reads a metadata map from the first
 * argument, takes a correlation id out of it and stores it in the shared CorrelationIdHolder. Its
 * name, description, log texts, map key and reflection path are all built once in the static
 * initializer through prepare and decode. The registry id comes from the
 * JBossRemotingServerCorrelationInterceptor entry. onMethodBegin always returns null and logs its
 * failures as warnings instead of throwing them. onMethodEnd throws IllegalStateException whenever
 * it is called.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.rmi;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;

public class AgentFlags extends AbstractInterceptor {

    private static final String description;
    private static final String name;
    private static final String[] strings;

    private final static int interceptorId;

    static Logger log;

    /**
     * Public mutable switch read by onMethodBegin. At 0 the method returns right after a non-null
     * metadata map is handled, skipping the trace log. Any other value lets it fall through to
     * that log.
     */
    static public int skipFlag = 0;
    static public int sampleGate = 0;

    static {
        // Six-slot table indexed directly as strings[0] to strings[5] by the methods below, so
        // every slot is filled before the table is published.
        String[] decoded = new String[6];
        description = decode(prepare(""));
        name = decode(prepare(""));
        decoded[0] = decode(prepare(""));
        decoded[1] = decode(prepare(""));
        decoded[2] = decode(prepare(""));
        decoded[3] = decode(prepare(""));
        decoded[4] = decode(prepare(""));
        decoded[5] = decode(prepare(""));
        strings = decoded;
        // The id is the enum's ordinal, so it changes if the entries of
        // FastInterceptorClassRegistry$Id are reordered.
        interceptorId = FastInterceptorClassRegistry$Id.JBossRemotingServerCorrelationInterceptor.ordinal();
        log = Logger.getLogger(decode(prepare("")));
    }

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    @Override
    public boolean shouldPassParamsToOnMethodBegin() {
        // True so that onMethodBegin receives the arguments of the intercepted call, which it
        // needs for params[0].
        return true;
    }

    @Override
    public Object onMethodBegin(Object invokedInstance, String invokedClassName, String methodName, Object[] params, int methodId) {
        // This needs at least one argument. An empty array raises ArrayIndexOutOfBoundsException
        // here, before the try, so that exception is not caught.
        Object serverInvocation = params[0];
        try {

            //  Get metadata map
            Map metadataMap = (Map) ReflectionUtility.getByPath(serverInvocation, strings[3]);
            if (metadataMap != null) {
                // remove, not get, takes the id out of the map, so the entry is consumed. A second
                // pass over the same map sees null and leaves the holder unchanged. A non-String
                // value fails the cast, and that failure is caught below.
                String correlateId = (String) metadataMap.remove(strings[0]);
                if (correlateId != null) {
                    CorrelationIdHolder.getInstance().setCorrelationId(correlateId);
                    if (log.isDebugEnabled())
                        log.debug(strings[1] + correlateId);
                }
                // This check is reached only when the map is non-null, whether or not an id was
                // found.
                if (skipFlag == 0) {
                    return null;
                }
            }
            if (log.isTraceEnabled())
                log.trace(strings[4]);
        } catch (Exception ex) {
            // Any reflection or cast failure is logged together with a rendering of the call and
            // then swallowed, so it never reaches the intercepted method.
            log.warn(strings[2] + MethodExecutionEnvironment.toString(invokedInstance, invokedClassName, methodName, params), ex);
        }
        return null;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void onMethodEnd(Object oSEE, Object invokedInstance, String invokedClassName, String methodName, Object[] params, Throwable throwException, Object returnValue, int methodId) {
        throw new IllegalStateException(strings[5]);
    }

    // Turns an encoded constant into its char array, adjusting short inputs.
    private static char[] prepare(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x77;
        }
        return chars;
    }

    // Decodes an encoded constant with a rotating five-value XOR key.
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key cycles with the index: for index 7, 7 % 5 = 2 selects 58, and index 9 falls
            // to the default 119.
            switch (i % 5) {
                case 0:
                    key = 74;
                    break;
                case 1:
                    key = 80;
                    break;
                case 2:
                    key = 58;
                    break;
                case 3:
                    key = 38;
                    break;
                default:
                    key = 119;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // intern returns the pooled instance, so equal decoded constants share one String object.
        return new String(chars).intern();
    }

}
