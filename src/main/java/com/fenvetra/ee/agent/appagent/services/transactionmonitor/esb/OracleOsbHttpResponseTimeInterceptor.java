/*
 * Supplies connection details for HTTP response-time tracking, and changes only how the inherited
 * HttpURLConnection interceptor parses the intercepted call. parseConnectionInfo reads a field of
 * the intercepted object by reflection and passes it with lookupNames to
 * ReflectionUtility.invokeGetters. It then builds a ConnectionInfo from the resulting URL. Any
 * failure is logged, counted when failure tracking is on, and turned into null. The id, name and
 * description are static values fixed at class load by passing char arrays through toXorChars and
 * then decodeString.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.esb;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.ConnectionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpURLConnectionResponseTimeInterceptor;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.net.URL;

public class OracleOsbHttpResponseTimeInterceptor extends HttpURLConnectionResponseTimeInterceptor
{
    private static final String interceptorName = decodeString(toXorChars(""));
    private static final String interceptorDescription = decodeString(toXorChars(""));
    private static final String[] stringTable = {
        decodeString(toXorChars("")),
        decodeString(toXorChars(""))
    };
	/**
	 * Ordinal of the registry enum entry, so the id follows that entry's position in the enum.
	 */
	private static final int interceptorId3 = FastInterceptorClassRegistry$Id.OracleOSBHTTPResponseTimeInterceptor.ordinal();
	private static Logger logger3 = Logger.getLogger(decodeString(toXorChars("")));

	private static final String[] lookupNames = {
        decodeString(toXorChars("")),
        decodeString(toXorChars(""))
    };

	@Override
	protected ConnectionInfo parseConnectionInfo(Object object, String object1, String s1, Object[] aobj)
	{
        try {
            // A null result, or one that is not a URL, throws here or on the next line and is
            // handled by the catch below.
            URL url = (URL)ReflectionUtility.invokeGetters(ReflectionUtility.getFieldValue(object, stringTable[1], true), lookupNames);
            // getPort returns -1 when the URL names no explicit port, and getQuery returns null
            // when there is no query.
            return new ConnectionInfo(url.getProtocol(), url.getHost(), url.getPort(), url, url.getQuery());
        } catch (Exception e) {
            logger3.error(stringTable[0] + e);
            logger3.debug(e);
            // The shared ESB failure counter grows only when failure tracking is enabled.
            if (AFastMethodInterceptor.trackFailures) ++EsbCounters.failureCount;
        }
        return null;
	}

	@Override
	public int getInterceptorId()
	{
		return interceptorId3;
	}

	@Override
	public String getName()
	{
		return interceptorName;
	}

	@Override
	public String getDescription()
	{
		return interceptorDescription;
	}

    private static char[] toXorChars(String param) {
        char chars[] = param.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char)(chars[0] ^ 59);
        }
        return chars;
    }

    // XOR-decodes a string constant in place
    private static String decodeString(char[] chars) {
        int len = chars.length;
        for (int i = 0; i < len; ++i) {
            int code = 0;
            // Keys repeat every five positions (17, 110, 123, 42, 59), so index 7 gives 7 % 5 = 2
            // and key 123.
            switch (i % 5) {
                case 0: {
                    code = 17;
                    break;
                }
                case 1: {
                    code = 110;
                    break;
                }
                case 2: {
                    code = 123;
                    break;
                }
                case 3: {
                    code = 42;
                    break;
                }
                default: {
                    code = 59;
                }
            }
            chars[i] = (char)(chars[i] ^ code);
        }
        return new String(chars).intern();
    }
}
