/*
 * Holds the lazily read host and port of one remote object and joins them into a cache key for RMI
 * exit calls. Host and port are each read once through RemoteFieldReader and then kept in fields,
 * so later calls reuse them. buildKey depends on both getters, so the first call to it also fills
 * host and port.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.rmi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallContext2;
import com.fenvetra.util.org.apache.log4j.Logger;

public class RmiCacheKey extends ExitCallContext2 {
	
	private static final String prefix = decodeString("".toCharArray());
	private final Object remoteObject;
	private String host;
	private String port;
	private String key;

	public RmiCacheKey(AbstractExitCallInterceptor interceptor, Object remoteObject) {
		super(interceptor);
        this.remoteObject = remoteObject;
	}
	
	/**
	 * The key is built once: a fixed prefix, then the host, then the port. It is then returned
	 * unchanged, even with a different logger.
	 */
	public String buildKey(Logger log) {
		if (key == null) {
			key =  prefix+ getHost(log)+""+getPort(log);
		}
		return key;
	}

	/**
	 * A null result from the reader is not cached, so the read is tried again on the next call.
	 */
	public String getHost(Logger log) {
		if (host == null) {
			host = RemoteFieldReader.readStringField(remoteObject, log);
		}
		return host;
	}
	
	
	/**
	 * The port comes back already as text, and like the host it is cached only once it is
	 * non-null.
	 */
	public String getPort(Logger log) {
		if (port == null) {
			port = RemoteFieldReader.readPortAsString(remoteObject, log);
		}
		return port;
	}

    /**
     * XORs each char in place with one of five keys, chosen by index modulo 5, and returns the
     * interned result.
     */
    private static String decodeString(char[] str) {
		for(int ci=0, cl=str.length;ci<cl;ci++) { 
			switch(ci % 5) {
				case 0: str[ci] ^= 27; break;
				case 1: str[ci] ^= 37; break;
				case 2: str[ci] ^= 112; break;
				case 3: str[ci] ^= 54; break;
				default: str[ci] ^= 45; break;
			}
		}
		return new String(str).intern();
    }
	
}
