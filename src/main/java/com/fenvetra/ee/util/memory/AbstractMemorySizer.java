/*
 * Base class for object-size measurers. Callers configure traversal, thresholds, cache and filter
 * through setters, then call measure or sizeOf. These record the target, its name and an extra
 * size in fields and delegate to the subclass's computeSize. A null target measures as 0, and any
 * Throwable from computeSize is logged at error level and also returned as 0, so the return value
 * alone cannot tell a failure from an empty result.
 */
package com.fenvetra.ee.util.memory;

import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.ee.util.reflect.ReflectionUtil;

import java.lang.instrument.Instrumentation;

public abstract class AbstractMemorySizer implements SizeMeasurer {
	public static final int DEFAULT_ARRAY_THRESHOLD = 500_000;
	public static final int DEFAULT_COLLECTION_THRESHOLD = 500_000;
	public static final int DEFAULT_STRING_THRESHOLD = 5_000;

	/**
	 * Two log fragments decoded once at class load; measure's error log puts the failing target's
	 * class between messages[1] and messages[0].
	 */
	private static final String[] messages = initializeMessages();
	protected AgentLogger logger;
	protected Instrumentation instrumentation;
	protected boolean debugEnabled;
	/**
	 * The thresholds start at the public defaults (500,000, 500,000 and 5,000) and are only stored
	 * here; no code in this class reads them.
	 */
	protected int arrayThreshold = DEFAULT_ARRAY_THRESHOLD;
	protected int collectionThreshold = DEFAULT_COLLECTION_THRESHOLD;
	protected int stringThreshold = DEFAULT_STRING_THRESHOLD;
	protected boolean deepTraversal;
	protected boolean skipStatics;
	protected SizeCache cache;
	protected ObjectFilter filter;
	protected Object target;
	protected String targetName;
	protected long extraSize;

	private static String[] initializeMessages() {
		String msg0;
		msg0 = decode("");
		String msg1;
		msg1 = decode("");
		return (new String[]{msg0, msg1});
	}

	// Strings are stored XOR-masked with a repeating five-value key.
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 3;
					break;
				case 1:
					key = 19;
					break;
				case 2:
					key = 98;
					break;
				case 3:
					key = 108;
					break;
				default:
					key = 31;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public AbstractMemorySizer(Instrumentation instrumentation, AgentLogger logger) {
		this.instrumentation = instrumentation;
		this.logger = logger;
	}

	public long sizeOf(Object o) {
		// Uses the class name from ReflectionUtil as the target name and passes -1 as extraSize.
		return this.measure(o, ReflectionUtil.getClassName(o.getClass()), -1);
	}

	public void setDeepTraversal(boolean deepTraversal) {
		this.deepTraversal = deepTraversal;
	}

	public void setSkipStatics(boolean skipStatics) {
		this.skipStatics = skipStatics;
	}

	public SizeStrategy getStrategy() {
		// This base class has no strategy to return, so every call throws.
		throw new UnsupportedOperationException();
	}

	public void setCache(SizeCache cache) {
		this.cache = cache;
	}

	public void setFilter(ObjectFilter filter) {
		this.filter = filter;
	}

	public void setArrayThreshold(int arrayThreshold) {
		this.arrayThreshold = arrayThreshold;
	}

	public void setCollectionThreshold(int collectionThreshold) {
		this.collectionThreshold = collectionThreshold;
	}

	public void setStringThreshold(int stringThreshold) {
		this.stringThreshold = stringThreshold;
	}

	public long measure(Object o, String targetName, long extraSize) {
		// computeSize takes no arguments, so the target, name and extra size must be in these
		// fields before it runs; they keep the last call's values afterward.
		this.target = o;
		this.targetName = targetName;
		this.extraSize = extraSize;
		// Read again on every call, so a change to the logger level takes effect at the next
		// measurement.
		debugEnabled = logger.isDebugEnabled();
		if (o == null) {
			return 0;
		}

		try {
			return computeSize();
		} catch (Throwable ex) {
			logger.error(messages[1] + target.getClass() + messages[0], ex);
			return 0;
		}
	}

	protected abstract long computeSize();
}
