package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error;

import com.fenvetra.ee.agent.util.StackTraceCapture;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.reflect.ReflectionUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Takes a simple snapshot representation of a <code>Throwable</code> including
 * the class name, description, message and stack trace of the outer throwable
 * and of its nested causes. The stack trace is copied, limited to a maximum depth.
 * 
 * @see ThrowableFormatter
 *
 */
public class ThrowableSnapshot {

    private static final Logger LOGGER = Logger.getLogger(decode(""));

    private static final String CAPTURE_FAILURE_MESSAGE = decode("");

	private final String className;
	private final String simpleClassName;
	private final ThrowableSnapshot cause;
	private final StackTraceElement[] stackTrace;
	private final String description;
	private final String message;

    /**
     * <p>This ctor will capture a snapshot of the <code>Throwable</code>
     * based on the configured stack trace depth in <code>ThrowableFormatter</code>.</p>
     *
     * @see ThrowableFormatter#getMaxDepth()
     */
	public ThrowableSnapshot(Throwable throwable) {
		this(throwable, ThrowableFormatter.getInstance().getMaxDepth());
	}

    /**
     * Private ctor that uses a stack depth which allows the creation of embedded
     * <code>ThrowableSnapshots</code> by passing in the depth.
     */
	private ThrowableSnapshot(Throwable throwable, int stackTracesLimit) {
        className = ReflectionUtil.getClassName(throwable.getClass());
        simpleClassName = ReflectionUtil.getSimpleClassName(throwable.getClass());

		Throwable cause = throwable.getCause();
		this.cause = cause == null ? null : new ThrowableSnapshot(cause, stackTracesLimit);
		stackTrace = captureStackTrace(throwable, stackTracesLimit);
		description = throwable.toString();
        message = throwable.getMessage();
	}

	public String getClassName() {
		return className;
	}

	public ThrowableSnapshot getCause() {
		return cause;
	}

	public StackTraceElement[] getStackTrace() {
		return stackTrace;
	}

    public String getMessage() {
        return message;
    }

	public String getSimpleClassName() {
		return simpleClassName;
	}

	@Override
	public String toString() {
		return description;
	}

	private StackTraceElement[] captureStackTrace(Throwable throwable, int stackTracesLimit) {
		try {
			return StackTraceCapture.capture(throwable, stackTracesLimit);
		} catch (Exception e) {
			LOGGER.error(CAPTURE_FAILURE_MESSAGE+className);
			return new StackTraceElement[0];
		}
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) return true;
		if (object == null || getClass() != object.getClass()) return false;
		ThrowableSnapshot snapshot = (ThrowableSnapshot) object;
		if (cause != null ? !cause.equals(snapshot.cause) : snapshot.cause != null) return false;
		if (!className.equals(snapshot.className)) return false;
		if (!description.equals(snapshot.description)) return false;
		if (!CollectionUtil.arrayEquals(stackTrace, snapshot.stackTrace)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		int result;
		result = className.hashCode();
		result = 31 * result + (cause != null ? cause.hashCode() : 0);
		result = 31 * result + CollectionUtil.arrayHashCode(stackTrace);
		result = 31 * result + description.hashCode();
		return result;
	}

	// Decodes an obfuscated string literal.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x56;
		}
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 80;
					break;
				case 1:
					key = 120;
					break;
				case 2:
					key = 73;
					break;
				case 3:
					key = 88;
					break;
				default:
					key = 86;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
