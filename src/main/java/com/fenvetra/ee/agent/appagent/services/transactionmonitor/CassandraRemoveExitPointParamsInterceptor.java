package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;

public class CassandraRemoveExitPointParamsInterceptor extends AbstractThriftExitInterceptor {
    private final static String name = decodeString(toXorChars(""));
    private final static String description = decodeString(toXorChars(""));
    private final static Logger log = Logger.getLogger(decodeString(toXorChars("")));
    private final static int interceptorId;

    @Override
    protected void collectArguments(Object className, Object[] methodParams, List<NameValuePair> nameValuePairs) {
        collectBufferProperty(methodParams[0], nameValuePairs);
        collectBytesAndText(methodParams[1], nameValuePairs);
        collectName(methodParams[3], nameValuePairs);
    }

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 'H');
        }
        return chars;
    }

    // XOR-decodes a string constant with a five-character key
    private static String decodeString(char[] chars) {
        for (int i = 0; chars.length > i; i++) {
            chars[i] = (char) (chars[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 'H' : '#' : '\u0006' : '\u0001' : '\u0016'));
        }
        return new String(chars).intern();
    }

    static {
        interceptorId = FastInterceptorClassRegistry$Id.CassandraRemoveExitPointInterceptor.ordinal();
    }
}
