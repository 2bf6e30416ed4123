/*
 * Decides per class whether it is excluded from measurement, returning true for excluded classes.
 * isExcluded runs a fixed order of checks: assignability to built-in types, exact and
 * stripped-name matches, built-in prefixes, user include prefixes, the compiled pattern, then user
 * exclude prefixes. A class that passes every check is also excluded. Each result goes into one of
 * two static caches, so later calls for the same class skip the checks, and every instance shares
 * that answer regardless of its own prefix sets.
 */
package com.fenvetra.ee.util.memory;

import com.fenvetra.ee.util.collections.ConcurrentClassMap;
import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.ee.util.string.GuidParser;
import com.fenvetra.ee.util.string.StringUtil;

import java.lang.ref.PhantomReference;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

/**
 * Classifies classes by type, name and configured prefixes, caching the result.
 */
public class ClassFilter implements ObjectFilter {


	/**
	 * Matched with isAssignableFrom, so any subclass or implementation counts: HashMap matches
	 * Map.class and is excluded at the first check.
	 */
	private static Class[] immutableTypes = {
		StackTraceElement.class,
		Throwable.class,
		String.class, Number.class, Boolean.class,
		AtomicBoolean.class, StringBuilder.class, StringBuffer.class,
		WeakReference.class, SoftReference.class, PhantomReference.class,
		AtomicReference.class, ConcurrentClassMap.class,
		Map.class, Collection.class
	};

	private static String[] exactNames = {decode(prepare(""))};

	private static String[] exactSimpleNames = {decode(prepare("")),
	                                            decode(prepare("")),
	                                            decode(prepare("")),
	                                            decode(prepare(""))
	};

	private static String[] prefixNames = {decode(prepare(""))
	};

	private static String[] patternSources = {
		decode(prepare("")),
		decode(prepare("")),
		decode(prepare("")),
		decode(prepare("")),
		decode(prepare("")),
		decode(prepare("")),
		decode(prepare("")),
		decode(prepare("")),
		decode(prepare("")),
		decode(prepare("")),
		decode(prepare("")),
		decode(prepare("")),
		decode(prepare("")),
		decode(prepare("")),
		decode(prepare("")),
		decode(prepare("")),
		decode(prepare("")),
		decode(prepare("")),
		decode(prepare("")),
		decode(prepare("")),
		decode(prepare("")),
		decode(prepare("")),
		decode(prepare(""))
	};

	private static Pattern pattern;

	static {
		// A HashSet drops duplicate sources before they are compiled into the one pattern tested
		// against full class names; inside the loop the name pattern is the String and shadows the
		// static field, which is assigned after the loop.
		Set<String> patternUnionSet = new HashSet<String>();
		for (String pattern : patternSources) {
			patternUnionSet.add(pattern);
		}
		pattern = GuidParser.compilePattern(patternUnionSet, false);
	}

	private Set<String> defaultExcludes = Collections.emptySet();
	private Set<String> defaultIncludes = Collections.emptySet();

	/**
	 * AtomicReference lets a setter swap in a whole set at once; isExcluded reads whichever set is
	 * current when it reaches that check.
	 */
	private AtomicReference<Set<String>> excludedPrefixes = new AtomicReference<Set<String>>(defaultExcludes);
	private AtomicReference<Set<String>> includedPrefixes = new AtomicReference<Set<String>>(defaultIncludes);

	/**
	 * Classes for which {@link #isExcluded(Class)} returned false, used to short circuit repeated checks
	 */
	private static ConcurrentMap<Class, Object> unmeasurableCache = new ConcurrentClassMap<Class, Object>();
	/**
	 * Classes for which {@link #isExcluded(Class)} returned true, used to short circuit repeated checks
	 */
	private static ConcurrentMap<Class, Object> measurableCache = new ConcurrentClassMap<Class, Object>();

	/**
	 * The value that goes in the cache
	 */
	private static Object CACHED_VALUE = new Object();

	/**
	 * Used for trace logging
	 */
	private AgentLogger logger;

	/**
	 * Trace fragments: messages[0] is logged with classes newly cached as not excluded,
	 * messages[1] with classes newly cached as excluded.
	 */
	private static final String[] messages = initializeMessages();

	private static String[] initializeMessages() {
		String msg0;
		msg0 = decode(prepare(""));
		String msg1;
		msg1 = decode(prepare(""));
		return (new String[]{msg0, msg1});
	}

	private static char[] prepare(String s) {
		char[] chars = s.toCharArray();
		// Only a one-character string gets this extra mask on its single char before decode;
		// longer or empty strings pass through unchanged.
		if (chars.length == 1) {
			chars[0] ^= 0x4a;
		}
		return chars;
	}

	// Strings are stored XOR-masked with a repeating five-value key.
	private static String decode(char[] chars) {
		// Works in place on the array it is given, which prepare always creates fresh; the
		// resulting string is interned.
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 117;
					break;
				case 1:
					key = 42;
					break;
				case 2:
					key = 78;
					break;
				case 3:
					key = 76;
					break;
				default:
					key = 74;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Package-private, so only code in this package can create a filter.
	 */
	ClassFilter(AgentLogger logger) {
		this.logger = logger;
	}

	public void setExcludedPrefixes(Set<String> excludedPrefixes) {
		this.excludedPrefixes.set(excludedPrefixes);
	}

	public void setIncludedPrefixes(Set<String> includedPrefixes) {
		this.includedPrefixes.set(includedPrefixes);
	}


	/**
	 * Determines if a class is deemed safe, or needs to get instrumented for measurement.
	 * @param type the type to test
	 * @return true if this class should not be measured
	 */
	public boolean isExcluded(Class type) {
		boolean flag = false;
		String fullName = type.getName();
		// Exact simple names and built-in prefixes are compared against this stripped form, while
		// user prefixes and the pattern use fullName.
		String name = StringUtil.stripLastSegment(fullName);


		// Cache hits return before any check, so a result cached under earlier prefix sets stays
		// in force after the setters change them.
		if (measurableCache.containsKey(type)) {
			return true;
		} else if (unmeasurableCache.containsKey(type)) {
			return false;
		}

		try {

			searchImmutables:
			{
				for (Class clas : immutableTypes) {
					if (clas.isAssignableFrom(type)) {
						flag = true;
						return flag;
					}
				}
			}

			searchExactNames:
			{
				for (String immutableName : exactNames) {
					if (fullName.equals(immutableName)) {
						flag = true;
						return flag;
					}
				}
			}

			searchExactSimpleNames:
			{
				for (String immutableSimpleName : exactSimpleNames) {
					if (name.equals(immutableSimpleName)) {
						flag = true;
						return flag;
					}
				}
			}

			searchPrefixNames:
			{
				for (String prefixName : prefixNames) {
					if (name.startsWith(prefixName)) {
						flag = true;
						return flag;
					}
				}
			}


			searchUserIncludedPrefixed:
			{
				// User inclusions
				Set<String> userIncludedPrefixes = includedPrefixes.get();
				if (userIncludedPrefixes.size() > 0) {
					for (String include : userIncludedPrefixes) {
						if (fullName.startsWith(include)) {
							flag = true;
							return flag;
						}
					}
				}
			}
			searchPatterns:
			{
				// matches requires the whole name to fit the pattern, not a substring; a match
				// ends the search with false before user exclusions are tried.
				if (pattern.matcher(fullName).matches()) {
					flag = false;
					return flag;
				}
			}

			searchUserExcludedPrefixes:
			{
				// User exclusions
				for (String exclude : excludedPrefixes.get()) {
					if (fullName.startsWith(exclude)) {
						flag = false;
						return flag;
					}
				}
			}

			// passes all filters
			flag = true;
			// Reaching here means no check returned early, so only a pattern match or a user
			// exclude prefix can make isExcluded return false.
			return flag;

		} finally {
			// This block runs after every return, so each outcome is cached; if a check throws,
			// flag is still false and the class is cached as not excluded.
			if (flag) {
				// putIfAbsent returns null only for the first insert, so concurrent callers trace
				// a class at most once.
				if (measurableCache.putIfAbsent(type, CACHED_VALUE) == null && logger.isTraceEnabled()) {
					logger.trace(messages[1] + type);
				}
			} else {
				if (unmeasurableCache.putIfAbsent(type, CACHED_VALUE) == null && logger.isTraceEnabled()) {
					logger.trace(messages[0] + type);
				}
			}
		}
	}
}
