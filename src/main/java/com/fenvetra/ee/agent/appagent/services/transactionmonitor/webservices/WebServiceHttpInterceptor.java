/*
 * Hooks outgoing web-service HTTP calls. createExitCall parses the first intercepted argument as a
 * URL to describe the connection. injectCorrelationHeader writes a correlation value into the
 * intercepted connection object by reflectively invoking a method that takes two Strings. The
 * method name, header name, description, log texts and logger come from the static block, and the
 * interceptor id is the ordinal of WebMethodsHTTPClientInterceptor. Malformed URLs and reflection
 * failures are logged rather than thrown.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.DefaultExitCallNameResolver;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.AbstractHttpInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.ConnectionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.ConnectionInfoFactory;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.net.MalformedURLException;
import java.net.URL;

public class WebServiceHttpInterceptor extends AbstractHttpInterceptor {

	public static final String setterFieldName;
	public static final String description;
	private static final int interceptorId;
	private static final String[] decodedStrings;
	public static final Logger logger;

	/**
	 * Parameter types for the reflective call, matching the two-element name/value array built in
	 * injectCorrelationHeader.
	 */
	public static final Class<?>[] paramTypes = new Class<?>[] { String.class, String.class };
	private final DefaultExitCallNameResolver exitCallHelper = new DefaultExitCallNameResolver();

	static {
		String[] strings = new String[7];
		setterFieldName = xorDecode(toXorChars(""));
		description = xorDecode(toXorChars(""));
		strings[0] = xorDecode(toXorChars(""));
		strings[1] = xorDecode(toXorChars(""));
		strings[2] = xorDecode(toXorChars(""));
		strings[3] = xorDecode(toXorChars(""));
		strings[4] = xorDecode(toXorChars(""));
		strings[5] = xorDecode(toXorChars(""));
		strings[6] = xorDecode(toXorChars(""));
		decodedStrings = strings;
		interceptorId = FastInterceptorClassRegistry$Id.WebMethodsHTTPClientInterceptor.ordinal();
		logger = Logger.getLogger(xorDecode(toXorChars(""))); //$NON-NLS-1$
	}

	@Override
	protected ConnectionInfo createExitCall(Object urlObject, String cls, String method, @SuppressWarnings("unused") Object[] args) {
		// Only a non-null connection with a non-null first argument is parsed, and args must have
		// at least one element because args[0] is read unchecked.
		if (urlObject != null) {
			if (args[0] != null) {
				try {
					return ConnectionInfoFactory.fromUrl(new URL(args[0].toString()));
				} catch (MalformedURLException e) {
					if (logger.isDebugEnabled()) {
						logger.debug(decodedStrings[1] + args[0], e);
					}
					// When InterceptorFlags.active is set, a malformed URL falls through to the
					// info log below instead of returning at once. That log is also reached when
					// args[0] is null, and the result is null either way.
					if (!InterceptorFlags.active) {
						return null;
					}
				}
			}
			logger.info(decodedStrings[0]);
		}
		return null;
	}

	@Override
	protected void injectCorrelationHeader(Object urlConnection, String urlConnectionInstanceClassName,
			@SuppressWarnings("unused") String urlConnectionInstanceMethodName, Object[] urlConnectionArguments, 
			@SuppressWarnings("unused") Throwable urlConnectionThrowable, @SuppressWarnings("unused") Object urlConnectionReturnValue, 
			TransactionContext ctx, @SuppressWarnings("unused") int disposition) {
		
			boolean isDebugEnabled = logger.isDebugEnabled();
			if (isDebugEnabled) logger.debug(decodedStrings[3] + ctx);
		
		try {
			// The header value comes from the name resolver for this transaction context. The
			// header name is decodedStrings[5], and both go into one Object[] that matches
			// paramTypes.
			String headerValue = exitCallHelper.resolve(ctx);
			
			Object[] headerSetArgs = new Object[] { decodedStrings[5], headerValue };
			
			// Only ReflectionException is caught here, and it is logged at error level unless
			// suppressed.
			ReflectionUtility.invokeMethodOn(urlConnection, WebServiceHttpInterceptor.setterFieldName, WebServiceHttpInterceptor.paramTypes, headerSetArgs);
			
				if (isDebugEnabled) {
					logger.debug(decodedStrings[4] + headerValue + ""); //$NON-NLS-1$
				}
		
		} catch (ReflectionException re) {
			if (!re.isLoggingSuppressed()) {
				logger.error(decodedStrings[2], re);
			}
		}
	}

	@Override
	protected boolean isInterceptorEnabled() {
		// Returns true unconditionally, so this class adds no enable check of its own.
		return true;
	}

	@Override
	public String getName() {
		return decodedStrings[6];
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public int getInterceptorId() {
		return interceptorId;
	}

	private static char[] toXorChars(String s) {
		char[] charArray = s.toCharArray();
		if (charArray.length == 1) {
			charArray[0] = (char) (charArray[0] ^ 4);
		}
		return charArray;
	}

	private static String xorDecode(char[] charArray) {
		int j = 0;
		char[] charArray2 = charArray;
		int k = charArray2.length;
		while (j < k) {
			char value = charArray2[j];
			int mask;
			switch (j % 5) {
			case 0:
				mask = 0x68;
				break;
			case 1:
				mask = 0x18;
				break;
			case 2:
				mask = 0x60;
				break;
			case 3:
				mask = 0x4e;
				break;
			default:
				mask = 0x04;
				break;
			}
			charArray2[j] = ((char) (value ^ mask));
			j++;
		}
		return new String(charArray2).intern();
	}
}
