/*
 * Reads endpoint details from an object by reflection. The constructor follows two member paths to
 * reach a target object, and the getters walk further paths from that target to fetch the address,
 * the endpoint URL and the operation name. Member paths, log prefixes and the logger come from the
 * static block. Each getter catches ReflectionException, logs it unless suppressed, and returns an
 * empty string. Namespace and version throw UnsupportedOperationException.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

public class WebServiceEndpointInfo implements Frame {
	private static final String[] decodedStrings;
	private static final Logger LOG;
	
	public static final String endpointMemberName;
	public static final String targetMemberName;
	public static final String operationNameMemberName;
	public static final String addressHolderMemberName;
	public static final String addressMemberName;
	public static final String urlHolderMemberName;
	public static final String urlMemberName;
	
	private Object wrappedTarget;
	private Object wrappedEndpoint;
	
	
	static {
		String[] strings = new String[5];
		endpointMemberName = xorDecode(toXorChars(""));
		targetMemberName = xorDecode(toXorChars(""));
		operationNameMemberName = xorDecode(toXorChars(""));
		addressHolderMemberName = xorDecode(toXorChars(""));
		addressMemberName = xorDecode(toXorChars(""));
		urlHolderMemberName = xorDecode(toXorChars(""));
		urlMemberName = xorDecode(toXorChars(""));
		strings[0] = xorDecode(toXorChars(""));
		strings[1] = xorDecode(toXorChars(""));
		strings[2] = xorDecode(toXorChars(""));
		strings[3] = xorDecode(toXorChars(""));
		strings[4] = xorDecode(toXorChars(""));
    	decodedStrings = strings;
    	LOG = Logger.getLogger(xorDecode(toXorChars(""))); //$NON-NLS-1$
	}
	
	/**
	 * If either lookup throws, the failure is logged and wrappedTarget stays null, and every later
	 * getter then starts from that null.
	 */
	public WebServiceEndpointInfo(Object object) {
		try {
			Object endpoint = ReflectionUtility.getByPath(object, endpointMemberName);
			wrappedTarget = ReflectionUtility.getByPath(endpoint, targetMemberName);
		} catch (ReflectionException re) {
			if (!re.isLoggingSuppressed()) {
				LOG.warn(decodedStrings[0] + re.getMessage(), re); //$NON-NLS-1$
			}
		}
	}
	
	public String getHost() {
		try {
			// The address is reached in two hops, holder then address member. Only
			// ReflectionException is handled, so a null address or a non-String value propagates
			// out of the method.
			String address = (String) ReflectionUtility.getByPath(ReflectionUtility.getByPath(wrappedTarget, addressHolderMemberName), addressMemberName);
			// The host is the part of the address before the first occurrence of the separator,
			// and getPath takes the part after it, so the two getters share one split point.
			return address.substring(0, address.indexOf("")); //$NON-NLS-1$
		} catch (ReflectionException re) {
			if (!re.isLoggingSuppressed()) {
				LOG.warn(decodedStrings[3]
						+ re.getMessage(), re);
			}
		}
		return "";
	}

	public String getPath() {
		try {
			String address = (String) ReflectionUtility.getByPath(ReflectionUtility.getByPath(wrappedTarget, addressHolderMemberName), addressMemberName);
			// Starting at index + 1 skips the character at the split point, so that character
			// belongs to neither the host nor the path.
			return address.substring(address.indexOf("") + 1, address.length()); //$NON-NLS-1$
		} catch (ReflectionException re) {
			if (!re.isLoggingSuppressed()) {
				LOG.warn(decodedStrings[2]
						+ re.getMessage(), re);
			}
		}
		return "";
	}

	public String getNamespace() {
		throw new UnsupportedOperationException();
	}

	public String getVersion() {
		throw new UnsupportedOperationException();
	}

	public String getOperationName() {
		// Pre-set so that a reflection failure still returns a string; a null member value is
		// returned unchanged.
		String result = ""; //$NON-NLS-1$
		try {
			result = (String) ReflectionUtility.getByPath(wrappedTarget, operationNameMemberName);
		} catch (ReflectionException re) {
			if (!re.isLoggingSuppressed()) {
				LOG.warn(decodedStrings[4]
						+ re.getMessage(), re);
			}
		}
		return result;
	}
	
	public String getEndpointUrl() {
		try {
			// Uses the same two-hop walk as getHost but through the URL holder and URL members;
			// the value is returned whole and may be null.
			return (String) ReflectionUtility.getByPath(ReflectionUtility.getByPath(wrappedTarget, urlHolderMemberName), urlMemberName);
		} catch (ReflectionException re) {
			if (!re.isLoggingSuppressed()) {
				LOG.warn(decodedStrings[1] + re.getMessage(), re); //$NON-NLS-1$
			}
		}
		return "";
	}
	private static char[] toXorChars(String s) {
		char[] charArray = s.toCharArray();
		if (charArray.length == 1) {
			charArray[0] = (char) (charArray[0] ^ 23);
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
				mask = 0x5a;
				break;
			case 1:
				mask = 0x53;
				break;
			case 2:
				mask = 0x7d;
				break;
			case 3:
				mask = 0x6b;
				break;
			default:
				mask = 0x17;
				break;
			}
			charArray2[j] = ((char) (value ^ mask));
			j++;
		}
		return new String(charArray2).intern();
	}

}
