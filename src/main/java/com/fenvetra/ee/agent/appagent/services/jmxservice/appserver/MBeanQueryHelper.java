/*
 * Resolves the set of MBean names for a name and query on an MBeanServer, and treats names in
 * targetDomain as a special case. A name in that domain is swapped for one lazily built name and
 * queried with no query expression. Other non-pattern names come back as they are. Patterns and a
 * null name are queried only while JmxConstants.queryDisabled is false. Any failure is logged and
 * yields an empty set.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver;

import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxConstants;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Collections;
import java.util.Set;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.QueryExp;

class MBeanQueryHelper {
	private static final Logger log = Logger.getLogger(
			decryptString(toCharBuffer("")));

	public static final String targetDomain
			= decryptString(toCharBuffer(""));

	public static final String allQueryName
			= decryptString(toCharBuffer(""));

	private static final String[] strings = {
		decryptString(toCharBuffer("")),
		decryptString(toCharBuffer("")),
	};

	/**
	 * Built from allQueryName on first use and then reused by every later query in targetDomain.
	 */
	private static ObjectName cachedQueryName;

	static Set<ObjectName> queryMBeans(final ObjectName objectName,
			final QueryExp queryExp, final MBeanServer server) {
		try {
			if (objectName == null
					|| !objectName.getDomain().equals(targetDomain)) {
				if (objectName != null) {
					// A concrete name needs no server lookup, so it is returned without checking
					// that it is registered.
					if (!objectName.isPattern()) {
						return Collections.singleton(objectName);
					}
					if (!JmxConstants.queryDisabled) {
						return server.queryNames(objectName, queryExp);
					}
				} else if (!JmxConstants.queryDisabled) {
					return server.queryNames(objectName, queryExp);
				}
			} else {
				if (cachedQueryName == null) {
					cachedQueryName = new ObjectName(allQueryName);
				}
				return server.queryNames(cachedQueryName, null);
			}
		}
		catch (final Throwable e) {
			log.error(strings[0] + objectName + strings[1], e);
		}
		// Reached after a failure, and when queryDisabled blocks a pattern or null-name query.
		return Collections.emptySet();
	}

	private static char[] toCharBuffer(String value) {
		char[] chars=value.toCharArray();
		// A single-character string gets an extra XOR with 92 before decryptString applies its own
		// key.
		if(chars.length==1){ chars[0]^=92; }
		return chars;
	}

	// decodes an XOR-obfuscated string
	private static String decryptString(char[] chars) {
		int key;
		char buffer[] = chars;
		// The key cycles by index mod 5, so index 7 (7 % 5 = 2) uses 105.
		for (int index=0,length=buffer.length;length>index;index++){
			switch(index%5){
				case 0:key = 103;break;
				case 1:key = 21;break;
				case 2:key = 105;break;
				case 3:key = 40;break;
				default:key = 92;
			}
			buffer[index]=(char)(buffer[index]^key);
		}
		return new String(buffer).intern();
	}

}
