/*
 * Static reflection helpers for the agent: they test a class's type hierarchy and annotations by
 * name or by StringMatch, read and write fields, find and call methods, build instances, and
 * evaluate dotted member paths on live objects. Most lookups are cached in concurrent maps keyed
 * by Class, and a failed field or method lookup is stored as the missingField or missingMethod
 * marker so later calls throw one prebuilt exception without reflecting again. A path such as a
 * segment list joined by dots is split once by splitPath and cached in parsedPaths; walkPath then
 * resolves each segment through resolveMember, where argument lists in parentheses are parsed once
 * by parseArgs, and reads or invokes the result on the object produced by the previous segment.
 * Many loops first read ReflectTypes.flowFlag; the comments below describe the case where it is
 * zero, in which those loops visit every element. clearCaches empties only part of the cached
 * state.
 */
package com.fenvetra.ee.agent.util.reflect;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.AgentInternalError;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.ee.util.collections.ConcurrentClassMap;
import com.fenvetra.ee.util.collections.ConcurrentReferenceHashMap$Option;
import com.fenvetra.ee.util.collections.ConcurrentReferenceHashMap$ReferenceType;
import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.ee.util.logging.NamedAgentLogger;
import com.fenvetra.ee.util.reflect.MethodKey;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.annotation.Annotation;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Inherits flowFlag and the shared formal and value arrays (EMPTY_TYPES, EMPTY_VALUES,
 * INT_ARG_TYPES) used unqualified in this class from ReflectTypes; every member is static apart
 * from one unused instance field.
 */
public class ReflectionUtility extends ReflectTypes
{
	/**
	 * Text pieces used for the logger name, exception messages and log lines, looked up by fixed
	 * index. Each is built at class load by toXorBuffer followed by xorToString. It is declared
	 * first because Java runs static initializers in textual order, and log, missingFieldException
	 * and missingMethodException below already index into it.
	 */
	private static final String[] messages = {
		xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")),
		xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")),
		xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")),
		xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")),
		xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")),
		xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")),
		xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")),
		xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")),
		xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")),
		xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")),
		xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")),
		xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")),
		xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")),
		xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")),
		xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")),
		xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer("")), xorToString(toXorBuffer(""))};

    /**
     * Upper bound on how many widened parameter signatures collectSuperSignatures gathers for one
     * lookup.
     */
    private static final int MAX_CANDIDATES = 10;

	private static final String[] EMPTY_STRINGS = new String[0];

	/**
	 * Per class, maps a MethodKey of method name plus parameter class names to the resolved Method
	 * or to the missingMethod marker; filled and read by invokeMethodFromPool and read by
	 * getCachedMethod.
	 */
	private static ConcurrentMap<Class,ConcurrentClassMap<MethodKey, Method>> methodCache = new ConcurrentClassMap<Class,ConcurrentClassMap<MethodKey,Method>>(ConcurrentReferenceHashMap$Option.IDENTITY_COMPARISONS);

	/**
	 * Per runtime class, maps a path segment to the Field or Method that resolveMember found, or
	 * to nullMarker when nothing was found.
	 */
	private static ConcurrentClassMap<Class,ConcurrentClassMap<String,Object>> memberCache = new ConcurrentClassMap<Class,ConcurrentClassMap<String,Object>>();
	
	/**
	 * Both keyed by the full segment text including its parentheses, and always filled together by
	 * one parseArgs call, so each types array lines up index by index with its values array.
	 */
	private static Map<String,Class[]> parsedArgTypes = new ConcurrentHashMap<String,Class[]>();
	private static Map<String,Object[]> parsedArgValues = new ConcurrentHashMap<String,Object[]>(); 
	
	/**
	 * Segment text to its split parts, filled by getValueByPathWithErrors so a path string is only
	 * split once.
	 */
	private static Map<String,String[]> parsedPaths = new ConcurrentHashMap<String,String[]>();
	
	/**
	 * Per class, field name to Field or to the missingField marker. The key is only the name, so
	 * getPublicFieldValueOfClass and getFieldValueWithSearch share entries for the same class and
	 * name.
	 */
	private static ConcurrentMap<Class,ConcurrentMap<String,Field>> fieldCache = new ConcurrentClassMap<Class,ConcurrentMap<String,Field>>(ConcurrentReferenceHashMap$Option.IDENTITY_COMPARISONS);
	
	/**
	 * Per-class caches of interface names: all reachable interfaces, and only those from
	 * getInterfaces on the class itself.
	 */
	private static ConcurrentClassMap<Class,String[]> allInterfaceNames = new ConcurrentClassMap<Class,String[]>();
	private static ConcurrentClassMap<Class,String[]> directInterfaceNames = new ConcurrentClassMap<Class,String[]>();
	private static ConcurrentClassMap<Class,String[]> typeNameCache = new ConcurrentClassMap<Class, String[]>();
	
	/**
	 * Volatile so that a logger swapped in by initLogger is seen by threads that read it later.
	 */
	private static volatile AgentLogger log = new NamedAgentLogger(messages[39]);
	
	/**
	 * Markers filled by the static block; identity comparisons against them tell a cached miss
	 * from a real member.
	 */
	private static Method missingMethod = null;
	private static Field missingField = null;
	
	/**
	 * One shared instance of each is thrown for every repeated miss found in the caches, so no new
	 * exception object is built on those calls.
	 */
	private static ReflectionException missingFieldException = new ReflectionException(messages[127], true);
	private static ReflectionException missingMethodException = new ReflectionException(messages[126], true);
	
	/**
	 * Annotation arrays per Method and attribute methods per annotation type, built with WEAK
	 * reference types for both keys and values.
	 */
	private static ConcurrentClassMap<Method,Annotation[]> methodAnnotationCache = new ConcurrentClassMap<Method,Annotation[]>(ConcurrentReferenceHashMap$ReferenceType.WEAK, ConcurrentReferenceHashMap$ReferenceType.WEAK);
	private static ConcurrentClassMap<Class<? extends Annotation>,Method[]> annotationMethodCache = new ConcurrentClassMap<Class<? extends Annotation>,Method[]>(ConcurrentReferenceHashMap$ReferenceType.WEAK, ConcurrentReferenceHashMap$ReferenceType.WEAK);
	private static Map<Class,Field[]> fieldArrayCache = new ConcurrentClassMap<Class,Field[]>(
			32,
			ConcurrentReferenceHashMap$ReferenceType.WEAK,
			ConcurrentReferenceHashMap$ReferenceType.WEAK);
	
	/**
	 * Resolves the two markers from members of this class itself; any failure is logged and
	 * rethrown as IllegalStateException, which makes class initialization fail so the markers are
	 * never left unset.
	 */
	static
	{
		try
		{
			missingMethod = ReflectionUtility.class.getDeclaredMethod("");
			missingField = ReflectionUtility.class.getDeclaredField("");
			
			// safety check
			if(missingField == null || missingMethod == null) throw new IllegalStateException(messages[125]);
		}
		catch(Exception e)
		{
			log.debug(xorToString(toXorBuffer("")), e);
			throw new IllegalStateException(e);
		}		
	}
	
	// simple name cache, cleared once it reaches MAX_CACHE_SIZE entries
    private static final ConcurrentClassMap<Class<?>,String> simpleNameCache = new ConcurrentClassMap<Class<?>,String>();
    /**
     * Once simpleNameCache holds this many entries, getSimpleName drops the whole map rather than
     * evicting single entries.
     */
    private static final int MAX_CACHE_SIZE = 1000;
    
    /**
     * Both map a class to a list of WeakReference wrappers around its annotations; the list is
     * held strongly while the annotations themselves can be cleared, which dereferenceList then
     * skips.
     */
    private static final ConcurrentClassMap<Class<?>,List<WeakReference<Annotation>>> allAnnotationCache = 
    	new ConcurrentClassMap<Class<?>,List<WeakReference<Annotation>>>(ConcurrentReferenceHashMap$ReferenceType.WEAK, ConcurrentReferenceHashMap$ReferenceType.STRONG);
    
    private static final ConcurrentClassMap<Class<?>,List<WeakReference<Annotation>>> declaredAnnotationCache = 
    											new ConcurrentClassMap<Class<?>,List<WeakReference<Annotation>>>(ConcurrentReferenceHashMap$ReferenceType.WEAK, ConcurrentReferenceHashMap$ReferenceType.STRONG);

	private int instanceState = 0;
	
	/**
	 * Stored in memberCache for a segment that resolved to nothing, so a cached failure can be
	 * told apart from a segment never looked up; resolveMember converts it back to null before
	 * returning.
	 */
	private static final Object nullMarker = new Object();
	
	/**
	 * Segment separator used by splitPath; it only splits outside parentheses.
	 */
	private static final char PATH_SEPARATOR = '.';
	
	private static String emptyText = xorToString(toXorBuffer(""));	

	public static int sharedState;
	
	private static void init() {}
	
	/**
	 * Replaces the default logger with a log4j-backed adapter under the same name, messages[39].
	 */
	public static void initLogger() {
		log = new LoggerAdapter(Logger.getLogger(messages[39]));
	}
	
	/**
	 * Empties the method, field, member, parsed-argument and class annotation caches. parsedPaths,
	 * the interface name caches, simpleNameCache, fieldArrayCache and the method and
	 * annotation-method caches keep their entries.
	 */
	public static void clearCaches()
	{
		methodCache.clear();
		fieldCache.clear();
		memberCache.clear();
		parsedArgTypes.clear();
		parsedArgValues.clear();
		allAnnotationCache.clear();
		declaredAnnotationCache.clear();
	}

	/**
	 * Return the true runtime classname of an object.  This is useful for when you don't know if a string type is
	 * a subtype, or if it is simply the type.
	 */
	public static String getObjectClassName(Object val) 
	{
		// Uses the runtime class, so a subtype's name is returned; a null val throws
		// NullPointerException.
		return getClassName(val.getClass());
	}

	/**
	 * Returns the cached simple name when present. Arrays are not cached: the component type's
	 * name is computed recursively and messages[22] is appended once per array dimension.
	 */
	public static String getSimpleName(Class<?> type)
	{
		String name = simpleNameCache.get(type);
		if (name != null) {
			return name;
		}
		if (type.isArray()) {
			return getSimpleName(type.getComponentType()) + messages[22];
		}
		try {
			name = type.getSimpleName();

			// The size check and the insert are separate steps, so under concurrent callers the
			// map can briefly hold a few more than MAX_CACHE_SIZE entries before the next clear.
			if (simpleNameCache.currentSize() >= MAX_CACHE_SIZE) {
				simpleNameCache.clear();
			}
			simpleNameCache.putIfAbsent(type, name);
			return name;
		} catch (InternalError e) {
			if (log.isDebugEnabled()) {
				StringBuilder sb = new StringBuilder();
				sb.append(messages[23] + type.getName() + "");
				sb.append(messages[21]);
				log.debug(sb.toString(), e);
			}
			
			// Class.getSimpleName can throw InternalError for some nested classes with unusual
			// binary names. Then, for a class named Outer$1Inner enclosed by Outer, the enclosing
			// name is cut off to leave $1Inner, which getInnerName turns into Inner.
			Class enclosingClass = type.getEnclosingClass();
			if (enclosingClass == null) {
				// no enclosing class, while can't determine simple name we can still return the full name
				return type.getName();
			} else {
				// just take off the enclosing class name part, we can keep using the parsing method from before
				return getInnerName(type.getName().substring(enclosingClass.getName().length()));
			}
		}
	}

	/**
	 * Turns the tail of a binary class name into a simple name. A leading '$' followed by digits
	 * is removed, so $12Foo gives Foo. Otherwise the text after the last '$' is returned, so
	 * Foo$Bar gives Bar, and a name without '$' comes back unchanged.
	 */
	protected static String getInnerName(String name)
	{
		int flag = ReflectTypes.flowFlag;
		int length = name.length();

		// a leading '$' followed by digits is skipped
		if (length >= 1 && name.charAt(0) == '$') {
			int i = 1;
			while (i < length && Character.isDigit(name.charAt(i))) {
				i++;
				if (flag != 0) break;
			}
			return name.substring(i);
		}

		// Only reached when the name does not start with '$'; a name starting with '$' returns
		// earlier even if it contains more '$' signs, so $1Foo$Bar gives Foo$Bar.
		int dollar = name.lastIndexOf('$');
		if (dollar == -1) return name;

		return name.substring(dollar + 1);
	}

	public static String getClassName(Class<?> cls) {
		return cls.getName();
	}

	/**
	 * Requires a class with a protection domain and a code source; classes without a code source,
	 * such as those from the bootstrap loader, end in NullPointerException here.
	 */
	public static String getCodeSourceLocation(Class clazz)
	{
		return clazz.getProtectionDomain().getCodeSource().getLocation().toString();
	}

	/**
	 * True if the class's own name matches, any interface reachable from it matches, or any
	 * superclass name matches. The ancestor check calls getSuperclass without a null check, so the
	 * argument must be a class whose chain reaches a class named messages[20].
	 */
	public static boolean isSubtypeOf(Class clazz, String type)
	{
		if (clazz.getName().equals(type)) return true;
		if (hasInterfaceNamed(clazz, type)) return true;
		if (hasAncestorNamed(clazz, type)) return true;
		return false;
	}

	/**
	 * Checks only the immediate types for implementation.  Which should be used when you want to specifically know
	 * if the most derived interface is the specified type.
	 */
	public static boolean implementsDirectly(Class cls, String type)
	{
		int flag = ReflectTypes.flowFlag;
		String[] types = getDirectInterfaceNames(cls);
		int i = 0;
		while (i < types.length)
		{
			if (type.equals(types[i])) return true;
			i++;
			if (flag != 0) return false;
		}
		return false;
	}

	/**
	 * Checks the interfaces implemented directly by the class and by each of its superclasses.
	 */
	public static boolean implementsInHierarchy(Class clazz, String type)
	{
		int flag = ReflectTypes.flowFlag;
		while (clazz != null)
		{
			String[] types = getDirectInterfaceNames(clazz);
			int i = 0;
			while (i < types.length)
			{
				if (type.equals(types[i])) return true;
				i++;
				if (flag != 0) break;
			}
			clazz = clazz.getSuperclass();
			if (flag != 0) return false;
		}
		return false;
	}
	
	/**
	 * Same walk as implementsInHierarchy, but each direct interface name is tested with the
	 * StringMatch instead of equals.
	 */
	public static boolean implementsAnyMatch(Class clazz, StringMatch match)
	{
		int flag = ReflectTypes.flowFlag;
		while (clazz != null)
		{
			String[] types = getDirectInterfaceNames(clazz);
			int i = 0;
			while (i < types.length)
			{
				if (match.matchString(types[i])) return true;
				i++;
				if (flag != 0) return false;
			}
			clazz = clazz.getSuperclass();
			if (flag != 0) return false;
		}
		return false;
	}

	/**
	 * Computes and caches the names from getInterfaces in declaration order. Two threads may
	 * compute the same array at once; the later put simply replaces an equal result.
	 */
	private static String[] getDirectInterfaceNames(Class clazz)
	{
		int flag = ReflectTypes.flowFlag;
		String[] names = directInterfaceNames.get(clazz);
		if (names == null)
		{
			Class[] interfaces = clazz.getInterfaces();
			names = new String[interfaces.length];
			int i = 0;
			while (i < interfaces.length)
			{
				names[i] = interfaces[i].getName();
				i++;
				if (flag != 0) break;
			}
			directInterfaceNames.put(clazz, names);
		}
		return names;
	}

	public static boolean hasDirectInterfaceMatching(Class clazz, StringMatch match)
	{
		int flag = ReflectTypes.flowFlag;
		String[] types = getDirectInterfaceNames(clazz);
		int i = 0;
		while (i < types.length)
		{
			if (match.matchString(types[i])) return true;
			i++;
			if (flag != 0) return false;
		}
		return false;
	}

	/**
	 * Exact name comparison over every interface reachable from the class, including
	 * superinterfaces and those of superclasses.
	 */
	public static boolean hasInterfaceNamed(Class clazz, String name)
	{
		int flag = ReflectTypes.flowFlag;
		String[] types = getAllInterfaceNames(clazz);
		int i = 0;
		while (i < types.length)
		{
			if (types[i].equals(name)) return true;
			i++;
			if (flag != 0) return false;
		}
		return false;
	}

	/**
	 * Builds the cached list of all interface names. For an interface it collects only its
	 * superinterfaces, so its own name is not included; for a class it walks the superclass chain.
	 * The LinkedHashSet keeps first-seen order and drops names reached twice through
	 * diamond-shaped hierarchies.
	 */
	public static String[] getAllInterfaceNames(Class clazz)
	{
		String[] types = allInterfaceNames.get(clazz);
		if (types == null)
		{
			LinkedHashSet<String> set = new LinkedHashSet<String>();
			if (clazz.isInterface())
			{
				collectInterfacesRecursive(clazz, set);
				if (ReflectTypes.flowFlag != 0) collectInterfaces(clazz, set);
			}
			else
			{
				collectInterfaces(clazz, set);
			}
			types = set.toArray(new String[set.size()]);
			allInterfaceNames.put(clazz, types);

		}
		return types;
	}

	/**
	 * Visits each class up the chain, adding every direct interface and then its superinterfaces
	 * depth first. The loop ends on the first class with no superclass, so Object contributes
	 * nothing, and an interface, primitive or Object passed in directly yields an empty set.
	 */
	private static void collectInterfaces(Class clazz, LinkedHashSet<String> set)
	{
		int flag = ReflectTypes.flowFlag;
		while (true)
		{
			if (clazz.getSuperclass() == null) return;
			Class[] interfaces = clazz.getInterfaces();

			int i = 0;
			while (i < interfaces.length)
			{
				set.add(interfaces[i].getName());
				collectInterfacesRecursive(interfaces[i], set);
				i++;
				if (flag != 0) break;
			}
			clazz = clazz.getSuperclass();
			if (flag != 0) return;
		}
	}

	/**
	 * Depth-first walk over superinterfaces; each name is added before its own parents, so for C
	 * extends B extends A the order is B, A before C's next sibling.
	 */
	private static void collectInterfacesRecursive(Class clazz, LinkedHashSet<String> set)
	{
		int flag = ReflectTypes.flowFlag;
		Class[] ifaces = clazz.getInterfaces();
		int i = 0;
		while (i < ifaces.length)
		{
			Class cls = ifaces[i];
			set.add(cls.getName());
			collectInterfacesRecursive(cls, set);
			i++;
			if (flag != 0) return;
		}
	}

	public static boolean hasInterfaceMatching(Class clazz, StringMatch match)
	{
		int flag = ReflectTypes.flowFlag;
		String[] types = getAllInterfaceNames(clazz);
		int i = 0;
		while (i < types.length)
		{
			if (match.matchString(types[i])) return true;
			i++;
			if (flag != 0) return false;
		}
		return false;
	}

	public static boolean isAssignableTo(Class clazz, Class componentType)
	{
		return componentType.isAssignableFrom(clazz);
	}

	/**
	 * Compares only the immediate superclass; a class with no superclass, such as an interface, a
	 * primitive or Object, throws NullPointerException.
	 */
	public static boolean hasSuperclassNamed(Class clazz, String name)
	{
		return clazz.getSuperclass().getName().equals(name);
	}

	public static boolean implementsInterface(Class clazz, StringMatch match)
	{
		return hasInterfaceMatching(clazz, match);
	}

	/**
	 * Unlike matchesSuperclass below, which tests only the immediate superclass, this tests every
	 * ancestor name.
	 */
	public static boolean extendsClass(Class clazz, StringMatch match)
	{
		return superclassChainMatches(clazz, match);
	}

	/**
	 * The null check lets interfaces, primitives and Object return false instead of throwing in
	 * superclassMatches.
	 */
	public static boolean matchesSuperclass(Class clazz, StringMatch match)
	{
		return clazz.getSuperclass() != null && superclassMatches(clazz, match);
	}

	public static boolean matchesInterface(Class clazz, StringMatch match)
	{
		return hasInterfaceMatching(clazz, match);
	}

	public static boolean matchesHierarchy(Class clazz, StringMatch match)
	{
		return hasAncestorMatching(clazz, match);
	}

	public static boolean superclassMatches(Class clazz, StringMatch match)
	{
		return match.matchString(clazz.getSuperclass().getName());
	}
	
	/**
	 * Tests the name of each ancestor, never clazz itself. For C extends B extends Object it tests
	 * B, then Object, and stops once a class has no superclass.
	 */
	public static boolean superclassChainMatches(Class clazz, StringMatch match)
	{
		int flag = ReflectTypes.flowFlag;
		while (clazz != null && clazz.getSuperclass() != null)
		{
			if (match.matchString(clazz.getSuperclass().getName())) return true;
			clazz = clazz.getSuperclass();
			if (flag != 0) return false;
		}
		return false;
	}

	/**
	 * Recursion stops with false when the current class's name equals messages[20]; the starting
	 * class's own name is never compared with ancestor. The superclass is read without a null
	 * check, so the chain must reach a class with that name.
	 */
	public static boolean hasAncestorNamed(Class clazz, String ancestor)
	{
		if (clazz.getName().equals(messages[20])) return false;
		if (clazz.getSuperclass().getName().equals(ancestor)) return true;
		return hasAncestorNamed(clazz.getSuperclass(), ancestor);
	}

	/**
	 * Stops on either the messages[20] name or a missing superclass, so interfaces and primitives
	 * return false here instead of throwing.
	 */
	public static boolean hasAncestorMatching(Class clazz, StringMatch match)
	{
		if (clazz.getName().equals(messages[20])) return false;

		Class superclass = clazz.getSuperclass();
		if (superclass == null) return false;
		if (match.matchString(superclass.getName())) return true;
		return hasAncestorMatching(clazz.getSuperclass(), match);
	}

	public static boolean isAssignable(Class clazz, Class other)
	{
		return other.isAssignableFrom(clazz);
	}

	/**
	 * Returns true if the exact annotation (by name) is declared on the given class.  Does not bother to check super
	 * classes.  Use a different implementation if that is what is desired.
	 */
	public static boolean hasDeclaredAnnotation(Class cls, String annotationName)
	{
		int flag = ReflectTypes.flowFlag;
		for (Annotation annotation : listDeclaredAnnotations(cls))
		{
			if (annotation.annotationType().getName().equals(annotationName)) return true;
			if (flag != 0) return false;
		}
		return false;
	}

	/**
	 * Checks declared annotations class by class up the superclass chain, so an annotation on any
	 * ancestor counts even if its type is not marked inherited.
	 */
	public static boolean hasAnnotationInHierarchy(Class clazz, String annotationClass)
	{
		int flag = ReflectTypes.flowFlag;
		while (clazz != null)
		{
			for (Annotation annotation : listDeclaredAnnotations(clazz))
			{
				if (annotation.annotationType().getName().equals(annotationClass)) return true;
				if (flag != 0) return false;
			}
			clazz = clazz.getSuperclass();
			if (flag != 0) return false;
		}
		return false;
	}

	/**
	 * For each class up the chain, scans its declared annotations. An annotation whose type name
	 * equals messages[42] has its messages[43] member read through getMember as a Class array, and
	 * each class name in it is tested against match. Any exception during the scan is logged and
	 * the method returns false.
	 */
	public static boolean hasAnnotatedClassMatching(Class clazz, StringMatch match)
	{
		int flag = ReflectTypes.flowFlag;
		try
		{
			Class current = clazz;
			while (current != null)
			{
				Annotation[] annotations = getAnnotations(current);
				for (int i = 0; i < annotations.length; i++)
				{
					Class annotationClass = annotations[i].annotationType();
					// Loaded through clazz's loader for every annotation scanned; if that class
					// cannot be loaded, the ClassNotFoundException ends the whole scan through the
					// outer catch.
					Class annClass = Class.forName(messages[42], true, clazz.getClassLoader());
					
					if (annotationClass.getName().equals(messages[42]))
					{
						Class[] classes = (Class[]) getMember(annotations[i], messages[43]);
						if (classes != null)
						{
							for (Class cls : classes)
							{
								if (match.matchString(cls.getName())) return true;
								if (flag != 0) break;
							}
						}
					}

					if (annotationClass.getName().equals(messages[41]))
					{
						final String fieldValue = (String) getMember(annClass, messages[43]);	
						if (match.matchString(fieldValue)) return true;
					}
					if (flag != 0) return false;
				}
				current = current.getSuperclass();
				if (flag != 0) return false;
			}
			return false;
		}
		catch (Exception e)
		{
			log.error(messages[44], e);
			return false;
		}
	}
	
	private static List<Annotation> listDeclaredAnnotations(Class clazz)
	{
		return getDeclaredAnnotationsCached(clazz);
	}

	public static boolean hasAnnotationMatching(Class cls, StringMatch match)
	{
		int flag = ReflectTypes.flowFlag;
		for (Annotation annotation : listDeclaredAnnotations(cls))
		{
			if (match.matchString(annotation.annotationType().getName())) return true;
			if (flag != 0) return false;
		}
		return false;
	}

    /**
     * Uses getAnnotations, which includes inherited annotations, for each class up to Object.
     * Types are compared by name, so annotation types of the same name loaded by different class
     * loaders still match. For an interface the recursion reaches a null superclass and returns
     * false.
     */
    public static boolean hasInheritedAnnotation(Class clazz, Class annotationKlass){
    	int flag = ReflectTypes.flowFlag;
        if(null == clazz) return false;
    	if (isObjectClass(clazz)) return false;
    	for(Annotation ann:getAllAnnotationList(clazz)){
    		// Comparing names rather than Class objects is what lets annotations from another
    		// loader match annotationKlass.
    		if (ann.annotationType().getName().equals(annotationKlass.getName())) return true;
    		if (flag != 0) break;
    	}
    	return hasInheritedAnnotation(clazz.getSuperclass(),annotationKlass);
    }

    private static boolean isObjectClass(Class clazz) {
    	return clazz == Object.class;
	}

    /**
     * Determine if an annotation with the given name is present on the class or one of its superclasses.
     */
    public static boolean hasAnnotationEquals(Class clazz, String annotationName){
		return hasAnnotationMatchingInHierarchy(clazz, new StringMatch(StringMatchType.EQUALS, annotationName));
    }
	
	/**
	 * Same walk as hasInheritedAnnotation with a StringMatch, but without its null check:
	 * recursion only stops at Object, so the argument must be a class whose chain reaches Object.
	 */
	public static boolean hasAnnotationMatchingInHierarchy(Class clazz, StringMatch match) {

    	int flag = ReflectTypes.flowFlag;
    	if (isObjectClass(clazz)) return false;
    	for(Annotation ann:getAllAnnotationList(clazz)){
    		if (match.matchString(ann.annotationType().getName())) return true;
    		if (flag != 0) break;
    	}
    	return hasAnnotationMatchingInHierarchy(clazz.getSuperclass(),match);
	}

	private static List<Annotation> getAllAnnotationList(Class cls){
		return getCachedAnnotations(cls, ReflectionUtility$AnnotationType.ALL_ANNOTATIONS, allAnnotationCache);
	}

	private static List<Annotation> getDeclaredAnnotationsCached(Class cls){
		return getCachedAnnotations(cls, ReflectionUtility$AnnotationType.DECLARED_ANNOTATIONS, declaredAnnotationCache);
	}
	
	/**
	 * On the first call for a class it reads all or declared annotations, stores WeakReference
	 * wrappers in cache and returns a fixed-size list view of the fresh array, which callers must
	 * not add to. Later calls rebuild a new list from the wrappers, dropping any that were
	 * cleared, so a later list can be shorter than the first. A class with no annotations caches
	 * an empty list and is not reflected again.
	 */
	private static List<Annotation> getCachedAnnotations(Class<?> cls, ReflectionUtility$AnnotationType annType, Map<Class<?>, List<WeakReference<Annotation>>> cache){
		
		int flag = ReflectTypes.flowFlag;
		List<Annotation> annlList;
		List<WeakReference<Annotation>> weakRefList = cache.get(cls);
		Annotation[] annotations = null;
		if( weakRefList == null ){
			annotations = annType == ReflectionUtility$AnnotationType.ALL_ANNOTATIONS ? cls.getAnnotations(): cls.getDeclaredAnnotations();

			//annotations exist
			if( annotations.length > 0 ){
				annlList = Arrays.asList(annotations);

				weakRefList  = new LinkedList<WeakReference<Annotation>>();
				
				//populate list
				for(Annotation ann : annotations){
					weakRefList.add(new WeakReference<Annotation>(ann));
					if (flag != 0) break;
				}
				
				//update cache
				cache.put(cls, weakRefList);
				
				if (flag != 0) {
					annlList = Collections.emptyList();
					cache.put(cls, Collections.<WeakReference<Annotation>>emptyList());
				}
			}
			else{
				annlList=  Collections.emptyList();
				cache.put(cls,Collections.<WeakReference<Annotation>>emptyList());
			}
			if (flag == 0) return annlList;
		}
		
		//populate
		if (weakRefList.size() > 0) {
			// Dereferencing happens on every cache hit, so each caller gets its own LinkedList and
			// never a view of the cached wrappers.
			annlList = dereferenceList(weakRefList);
			if (flag == 0) return annlList;
		}
		annlList = Collections.emptyList();
		
		return annlList;
	}
	
	/**
	 * Returns the live referents in the original order and skips cleared ones, so the result has
	 * at most as many elements as weakList.
	 */
	private static<E> List<E> dereferenceList(List<WeakReference<E>> weakList){
		int flag = ReflectTypes.flowFlag;
		List<E> resultList = new LinkedList<E>();
		E ann;
		for(WeakReference<E> weakRef : weakList){
			ann = weakRef.get();
			if( ann != null) resultList.add(ann);
			if (flag != 0) return resultList;
		}
		
		return resultList;
	}

    /**
     * Simple method to grab an Attribute from an annotation.  Assumes that the annotation does not inherit.
     *
     * Returns null if the annotation or annotation attribute does not exist.
     */
    public static Object getAnnotationAttribute(Object object, String annotationClassToFind, String attribute)
            throws ReflectionException
    {
        int flag = ReflectTypes.flowFlag;
        // go through the methods and find the annotation we're looking for.
        // then grab out the attribute that we're looking for and return it.
        Annotation[] annotations = getAnnotations(object.getClass());
        // Scans only annotations declared on the object's runtime class. The first annotation
        // whose type name equals annotationClassToFind and has a method named attribute gives the
        // result; if the named annotation lacks that attribute, the scan moves on and ends with
        // null. A failure inside the attribute call is rethrown with its target exception as the
        // cause.
        for (Annotation annotation : annotations)
        {
            Method[] methods = getAnnotationMethods(annotation.annotationType());
            Class annotationClass = annotation.annotationType();
            if (annotationClass.getName().equals(annotationClassToFind))
            {
                for (Method method : methods)
                {
                    if (method.getName().equals(attribute))
                    {
                        try
                        {
                            method.setAccessible(true);
                            return method.invoke(annotation);
                        }
                        catch (IllegalAccessException e)
                        {
                            throw new ReflectionException(messages[19] +
                                    annotationClassToFind + messages[0] +
                                    object.getClass().getName() + "", e);
                        }
                        catch (InvocationTargetException e)
                        {
                            throw new ReflectionException(messages[19] +
                                    annotationClassToFind + messages[17] +
                                    "" + object.getClass().getName() + messages[8],
                                    e.getTargetException());
                        }
                    }
                    if (flag != 0) return null;
                }
            }
            if (flag != 0) return null;
        }
        // didn't find anything, return null
        return null;
    }

    public static Object getMethodAnnotationAttribute(Method method, String annotationClassToFind, String attribute) throws ReflectionException
    {
        int flag = ReflectTypes.flowFlag;
        // Same search as getAnnotationAttribute, over annotations declared on the given method,
        // read through methodAnnotationCache.
        Annotation[] annotations = getMethodAnnotations(method);
        for (Annotation annotation : annotations)
        {
            Method[] methods = getAnnotationMethods(annotation.annotationType());
            Class annotationClass = annotation.annotationType();
            if (annotationClass.getName().equals(annotationClassToFind))
            {
                for (Method m : methods)
                {
                    if (m.getName().equals(attribute))
                    {
                        try
                        {
                            m.setAccessible(true);
                            return m.invoke(annotation);
                        }
                        catch (IllegalAccessException e)
                        {
                            throw new ReflectionException(messages[19] +
                                    annotationClassToFind + messages[0] +
                                    method.getName() + "", e);
                        }
                        catch (InvocationTargetException e)
                        {
                            throw new ReflectionException(messages[19] +
                                    annotationClassToFind + messages[17] +
                                    "" + method.getClass().getName() + messages[8],
                                    e.getTargetException());
                        }
                    }
                    if (flag != 0) return null;
                }
            }
            if (flag != 0) return null;
        }
        // didn't find anything, return null
        return null;
    }

    /**
     * Simple method to grab an Attribute from an annotation.  Assumes that the annotation does not inherit.
     *
     * Returns null if the annotation or annotation attribute does not exist.
     */
    public static Object getAnnotationAttributeFromSet(Object object, Set<String> annotationsToFind, String attribute)
            throws ReflectionException
    {
        // Like getAnnotationAttribute, but any annotation type whose name is in the set counts;
        // when several are present, the first in declared order that has the attribute wins.
        int flag = ReflectTypes.flowFlag;
        // go through the methods and find the annotation we're looking for.
        // then grab out the attribute that we're looking for and return it.
        Annotation[] annotations = getAnnotations(object.getClass());
        for (Annotation annotation : annotations)
        {
            Method[] methods = getAnnotationMethods(annotation.annotationType());
            Class annotationClass = annotation.annotationType();
            // Exact string membership, so the set must hold fully qualified binary names.
            if (annotationsToFind.contains(annotationClass.getName()))
            {
                for (Method method : methods)
                {
                    if (method.getName().equals(attribute))
                    {
                        try
                        {
                            method.setAccessible(true);
                            return method.invoke(annotation);
                        }
                        catch (IllegalAccessException e)
                        {
                            throw new ReflectionException(messages[18] + 
                                    annotationsToFind + messages[17] +
                                    "" + object.getClass().getName() + "", e);
                        }
                        catch (InvocationTargetException e)
                        {
                            throw new ReflectionException(messages[16] +
                                    annotationsToFind + messages[17] +
                                    "" + object.getClass().getName() + messages[8],
                                    e.getTargetException());
                        }
                    }
                    if (flag != 0) return null;
                }
            }
            if (flag != 0) return null;
        }
        // didn't find anything, return null
        return null;
    }

    /**
     * Climbs the superclass chain and stops at the first class whose declared annotations yield a
     * value. Annotation attributes are never null in Java, so a null result here only means
     * nothing was found on any class in the chain.
     */
    public static Object getAnnotationAttributeFromClass(Class cls, Set<String> classesToFind, String attribute) throws ReflectionException
    {
        int flag = ReflectTypes.flowFlag;
        Class cl = cls;
        Object o = null;
        while (cl != null && o == null)
        {
            o = findAnnotationAttribute(cl, classesToFind, attribute);
            cl = cl.getSuperclass();
            if (flag != 0) return o;
        }
        return o;
    }

    /**
     * Shared body for getAnnotationAttributeFromClass, looking at one class's declared annotations
     * only.
     */
    private static Object findAnnotationAttribute(Class cls, Set<String> annotationsToFind, String attribute) throws ReflectionException
    {
        int flag = ReflectTypes.flowFlag;
        // go through the methods and find the annotation we're looking for.
        // then grab out the attribute that we're looking for and return it.
        Annotation[] annotations = getAnnotations(cls);
        for (Annotation annotation : annotations)
        {
            Method[] methods = getAnnotationMethods(annotation.annotationType());
            Class annotationClass = annotation.annotationType();
            if (annotationsToFind.contains(annotationClass.getName()))
            {
                for (Method method : methods)
                {
                    if (method.getName().equals(attribute))
                    {
                        try
                        {
                            method.setAccessible(true);
                            return method.invoke(annotation);
                        }
                        catch (IllegalAccessException e)
                        {
                            throw new ReflectionException(messages[18] + 
                                    annotationsToFind + messages[17] +
                                    "" + cls.getName() + "", e);
                        }
                        catch (InvocationTargetException e)
                        {
                            throw new ReflectionException(messages[16] +
                                    annotationsToFind + messages[17] +
                                    "" + cls.getName() + messages[8],
                                    e.getTargetException());
                        }
                    }
                    if (flag != 0) return null;
                }
            }
            if (flag != 0) return null;
        }
        // didn't find anything, return null
        return null;
    }

    public static Object getStaticField(String className, ClassLoader classLoader, String field) throws ReflectionException
    {
        try
        {
            // Loads and initializes the class through the given loader, then reads with a null
            // target, which only works for static fields; the superclass chain is searched for the
            // field.
            return getFieldValueWithSearch(Class.forName(className, true, classLoader), null, field, true);
        }
        catch (ClassNotFoundException e)
        {
            throw new ReflectionException(messages[24] + className +
                    messages[25] + field + "", e);
        }
    }

    /**
     * Not cached: each call searches again through findDeclaredField, which makes the field
     * accessible before it is written.
     */
    public static void setFieldValue(Object obj, String fieldName, Object newVal, boolean searchSuper) throws ReflectionException
    {
        try
        {
            Field field = findDeclaredField(obj.getClass(), fieldName, searchSuper);
            field.setAccessible(true);
            field.set(obj, newVal);
        }
        catch (NoSuchFieldException e)
        {
            throw new ReflectionException(messages[12] +
                    fieldName + messages[0] + obj.getClass().getName() + messages[15], e);
        }
        catch (IllegalAccessException e)
        {
            throw new ReflectionException(messages[13] +
                fieldName + messages[0] + obj.getClass().getName() + "", e);
        }
    }
    
    public static void setPublicField(Object obj, String fieldName, Object newVal) throws ReflectionException
    {
        try
        {
        	// getField finds only public fields, but these may be inherited from superclasses or
        	// interfaces.
        	Field field = obj.getClass().getField(fieldName);
            field.setAccessible(true);
            field.set(obj, newVal);
        }
        catch (NoSuchFieldException e)
        {
            throw new ReflectionException(messages[12] +
                    fieldName + messages[0] + obj.getClass().getName() + messages[15], e);
        }
        catch (IllegalAccessException e)
        {
            throw new ReflectionException(messages[13] +
                fieldName + messages[0] + obj.getClass().getName() + "", e);
        }
    }

	/**
	 * Searches only fields declared on the object's runtime class itself; a field declared in a
	 * superclass is reported missing, and that miss is cached for this class and name.
	 */
	public static Object getFieldValue(final Object obj, final String field) throws ReflectionException
	{
		return getFieldValueOfClass(obj.getClass(), obj, field);
	}
	
	/**
	 * <p>
	 * Returns the value of the field defined in the Class specified. If any error occurs during the field lookup the
	 * error will be logged and the value returned will be null.
	 * </p>
	 * @param <T> The return type expected by the client, should be the same type as the field.
	 * @param logger The logger to log to, will log at <strong>ERROR</strong> level
	 * @param fieldObj The object which contains the field
	 * @param fieldName The name of the field
	 * @return The fields
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getFieldQuietly(Logger logger, Object fieldObj, String fieldName) {
		// Reads with superclass search; any ReflectionException becomes a null result and is
		// logged through the given logger unless it reports itself as silent. The cast to T is
		// unchecked, so a wrong T only fails at the caller's use.
		Object result = null;
		try {
			result = getFieldValueChecked(fieldObj, fieldName,true);
		}
		catch (ReflectionException e){
			if (!e.isSilent()) {
				logger.error(String.format(messages[87], fieldName), e);
			}
		}
		return (T) result;
	}
	
	@SuppressWarnings("unchecked")
	public static <T> T getMemberQuietly(Logger logger, Object obj, String memberName) {
		Object result = null;
		try {
			// Despite the name, getMember calls a no-argument method named memberName; it never
			// reads a field.
			result = getMember(obj, memberName);
		}
		catch (ReflectionException e){
			if (!e.isSilent()) {
				logger.error(String.format(messages[87], memberName), e);
			}
		}
		return (T) result;
	}

	public static Object get(Object obj, String memberName) throws ReflectionException {
		return getMember(obj, memberName);
	}

	/**
	 * Returns the resolved Field or Method object itself, not its value, or null when nothing
	 * matches.
	 */
	public static Object findMember(Object obj, String memberName) {
		return getMemberOrNull(obj, memberName);
	}

	/**
	 * Returns the value reached by walking the dotted path.
	 */
	public static Object evaluate(Object obj, String path) throws ReflectionException {
		return getValueByPath(obj, path);
	}

	/**
	 * Walks already-split segments and skips the parsedPaths cache.
	 */
	public static Object getByNames(Object obj, String[] names) throws ReflectionException {
		return getValueByPathArray(obj, names);
	}

	/**
	 * Same restriction as getFieldValue: fields of the runtime class only, no superclass search.
	 */
	public static Object readField(Object obj, String field) throws ReflectionException {
		return getFieldValue(obj, field);
	}

	/**
	 * Goes through the cached invocation path, so a missing method is remembered for this class
	 * and name.
	 */
	public static Object invokeNoArgMethod(Object obj, String method) throws ReflectionException {
		return invokeMethodOn(obj, method, EMPTY_TYPES, EMPTY_VALUES);
	}

	// calls each getter on the result of the one before
	public static Object invokeGetters(Object obj, String[] getters) throws ReflectionException {
		Object result = obj;
		for (String getter : getters) {
			// A null intermediate result stops the chain and is returned as null, so with getters
			// a and b on an object whose a returns null the result is null without calling b.
			if (result == null) {
				break;
			}
			result = invokeNoArgMethod(result, getter);
		}
		return result;
	}

	// whether the class, a superclass or an implemented interface has the given name
	public static boolean isInstanceOf(Class cls, String className) {
		// First compares the class and each superclass by name, then the direct interfaces of each
		// class in the chain; superinterfaces are not expanded.
		for (Class c = cls; c != null; c = c.getSuperclass()) {
			if (c.getName().equals(className)) {
				return true;
			}
		}
		return implementsInHierarchy(cls, className);
	}

	/**
	 * All three forms use Class.newInstance, which needs an accessible no-argument constructor and
	 * passes on any exception the constructor throws, including checked ones.
	 */
	public static <T> T instantiate(Class<T> cls) throws IllegalAccessException, InstantiationException {
		return createInstance(cls);
	}

	public static <T> T newInstance(Class<T> cls) throws IllegalAccessException, InstantiationException {
		return createInstance(cls);
	}

	public static <T> T newInstance2(Class<T> cls) throws IllegalAccessException, InstantiationException {
		return createInstance(cls);
	}

	/**
	 * Unlike getFieldValue(obj, field), this lets the caller choose superclass search.
	 */
	public static Object getFieldValue(final Object obj, final String field, boolean checkInheritance) throws ReflectionException
	{
		return getFieldValueChecked(obj, field, checkInheritance);
	}

	public static Object getFieldValueChecked(final Object obj, final String field, boolean checkInheritance) throws ReflectionException
	{
		return getFieldValueWithSearch(obj.getClass(), obj, field, checkInheritance);
	}


	public static Object getFieldValueOfClass(final Class fieldClass, final Object obj, final String field) throws ReflectionException
	{
		return getFieldValueWithSearch(fieldClass, obj, field, false);

	}
	
	public static Object getPublicFieldValue(final Object obj, final String field) throws ReflectionException
	{
		return getPublicFieldValueOfClass(obj.getClass(), obj, field);	
	}
	
	public static Object getPublicFieldValueOfClass(final Class fieldClass, final Object obj, final String fieldName) throws ReflectionException
	{
		// The per-class map is created on demand; putIfAbsent followed by get means every racing
		// thread ends up with the same map.
		ConcurrentMap<String,Field> fields = fieldCache.get(fieldClass);
		if(fields == null) {
			// creates a new cache and one race condition might occur but this can be tolerated
			fieldCache.putIfAbsent(fieldClass,new ConcurrentClassMap<String,Field>(16,ConcurrentReferenceHashMap$ReferenceType.STRONG,ConcurrentReferenceHashMap$ReferenceType.WEAK));
			fields = fieldCache.get(fieldClass);
		} //map of fields exists
		
		Field field = fields.get(fieldName);
		
		try {
			
			// A cached miss is first reported to the transaction monitor's error handler as
			// AgentInternalError.INSTANCE, then the shared exception is thrown.
			if(field == missingField) {
				
				// throw cached exception
                TransactionMonitorService.getInstance().getErrorHandler().report(AgentInternalError.INSTANCE);
				throw missingFieldException;
				
			} //no cached exception
			
			if(field == null) {
				
				// getField includes inherited public fields, so the cached entry may be declared
				// in a superclass of fieldClass.
				field = fieldClass.getField(fieldName);
				if(!field.isAccessible())
					field.setAccessible(true);
				
				/*
				 * If this method returns null, the field was newly added
				 * If returns not null, another thread won the race
				 */
				Field racer = fields.putIfAbsent(fieldName,field);
				// If another thread stored a Field first, that instance is used so all callers
				// share one cached object.
				if(racer != null)
					field = racer;
			} //field not found
			
			return field.get(obj);
		} //try
		catch(NoSuchFieldException e) {
			
			// Every failure kind marks the name as missing for fieldClass, including
			// IllegalArgumentException from an unsuitable obj; later calls for the same class and
			// name then throw the cached exception even with a suitable object.
			fields.putIfAbsent(fieldName,missingField);
			throw new ReflectionException(messages[124] + fieldName + 
								messages[0] + fieldClass.getName() + messages[15], e);
		}
		catch(IllegalAccessException e) {
			fields.putIfAbsent(fieldName,missingField);
			throw new ReflectionException(messages[123] + fieldName + 
								messages[0] + fieldClass.getName() + "", e);
		}
		catch(IllegalArgumentException e) {

			// When both field and obj are known, both class loaders are added to the message,
			// since a field from one loader read on an object from another raises
			// IllegalArgumentException.
			String temp = "";
			
			if((field != null) && (obj != null)) {
				temp = messages[9] + 
					String.valueOf(field.getDeclaringClass().getClassLoader())+ 
					messages[11] + String.valueOf(obj.getClass().getClassLoader());
			}
			
			fields.putIfAbsent(fieldName,missingField);
			throw new ReflectionException(messages[1] + fieldName + messages[0] + fieldClass.getName() + messages[8] + temp, e);
		}
	}
		
	public static Object getFieldValueWithSearch(final Class fieldClass, final Object obj, final String field, final boolean searchSuper) throws ReflectionException
	{
		// The cache key is the field name alone, not searchSuper, so whichever call resolves a
		// name first decides the cached result for both search modes. A miss stored by a call
		// without superclass search makes a later call with search throw the cached exception
		// without searching.
		ConcurrentMap<String, Field> fields = fieldCache.get(fieldClass);
		
		if(fields == null) {
			// creates a new cache and one race condition might occur but this can be tolerated
			fieldCache.putIfAbsent(fieldClass,new ConcurrentClassMap<String,Field>(16,ConcurrentReferenceHashMap$ReferenceType.STRONG,ConcurrentReferenceHashMap$ReferenceType.WEAK));
			fields =fieldCache.get(fieldClass);
		} //map of fields exists
		
		// null means never looked up, missingField means a cached failure, and any other value is
		// a reusable Field.
		Field wfRef = fields.get(field);
		
		if(wfRef == missingField) {
			
			// throw cached exception
            TransactionMonitorService.getInstance().getErrorHandler().report(AgentInternalError.INSTANCE);
			throw missingFieldException;
			
		} //no cached exception
		
		Field  f = null;

		try{
			/** 
			 * if the cached field is null the field was never looked up before,
			 * otherwise the cached field is reused
			 */
		
			if(wfRef == null) {
			
				// findDeclaredField has already made the field accessible, so cached fields can be
				// read without further checks.
				f = findDeclaredField(fieldClass, field,searchSuper);
	
				/*
				 * If this method returns null, the field was newly added
				 * If returns not null, another thread won the race
				 */
				Field racer = fields.putIfAbsent(field, f);
				// Keeps the Field that won the race so all callers share one instance.
				if(racer != null)
					f = racer;
			} //field not found  
			
			else f = wfRef;
			
			// obj may be null only when the resolved field is static.
			return f.get(obj);
		} //try
		catch(NoSuchFieldException e) {
			
			// Both branches cache the miss; they differ only in the message suffix, messages[14]
			// with search and messages[15] without.
			if(searchSuper) {
				
				fields.putIfAbsent(field, missingField);
				throw new ReflectionException(messages[12] + field + 
									messages[0] + fieldClass.getName() + messages[14], e);
							
			} //field not found
			
			fields.putIfAbsent(field, missingField);
			throw new ReflectionException(messages[12] + field + 
								messages[0] + fieldClass.getName() + messages[15], e);
		}
		catch(IllegalAccessException e) {
			// Access failures are cached like a missing field.
			fields.putIfAbsent(field, missingField); 
			throw new ReflectionException(messages[13] + field + 
								messages[0] + fieldClass.getName() + "", e);
		}
		catch(IllegalArgumentException e) {
			String temp = "";
			
			if((f != null) && (obj != null)) {
				temp = messages[9] + 
					String.valueOf(f.getDeclaringClass().getClassLoader()) + 
					messages[11] + String.valueOf(obj.getClass().getClassLoader());
			}
			
			// As in getPublicFieldValueOfClass, an argument mismatch marks the name missing for
			// fieldClass.
			fields.putIfAbsent(field, missingField); 
			throw new ReflectionException(messages[1] + field + messages[0] + fieldClass.getName() + messages[8] + temp, e);
		} // Illegal Argument Exception
	}

	/**
	 * With searchSuper it walks from cls up through superclasses and returns the nearest
	 * declaration, so a subclass field hides a same-named field in a superclass. The returned
	 * field has already been made accessible.
	 */
	public static Field findDeclaredField(final Class cls, final String field, final boolean searchSuper) throws NoSuchFieldException
	{
		Field f = null;
		int flag = ReflectTypes.flowFlag;
		if(searchSuper) {
			for(@SuppressWarnings("rawtypes") Class clazz = cls;clazz != null;clazz = clazz.getSuperclass()) {
				try {
					f = clazz.getDeclaredField(field);
					if (f != null)
						if (flag == 0) break;
				}
				catch(NoSuchFieldException e) {}
				if (flag != 0) break;
			}
			
			// Reached when no class in the chain declares the name; the exception carries no
			// message.
			if(f == null) throw new NoSuchFieldException();
			f.setAccessible(true);			
			return f;
		}
		
		// Without search only cls itself is checked, and getDeclaredField's NoSuchFieldException
		// reaches the caller.
		f = cls.getDeclaredField(field);		
		f.setAccessible(true);
		return f;
	}
	
	/**
	 * Despite its name the path is not split: the whole string is used as a single no-argument
	 * method name.
	 */
	public static Object getByPath(Object object, String path) throws ReflectionException
	{
		return invokeMethodOn(object, path, EMPTY_TYPES, EMPTY_VALUES);
	}
	
	/**
	 * Calls each name as a no-argument method on the previous result. An empty list returns null;
	 * a null intermediate makes invokeMethodOn throw, and any non-ReflectionException is wrapped
	 * with messages[27].
	 */
	public static Object getByPathList(Object object, final List<String> paths) throws ReflectionException
	{	
		Object value = null;
		int flag = ReflectTypes.flowFlag;
		try{
			// object is reassigned each round, so each key is called on the previous result rather
			// than on the original argument.
			for(String key: paths) {
				value = invokeMethodOn(object, key, EMPTY_TYPES, EMPTY_VALUES);
				object = value;
				if (flag != 0) break;
			} //iteration
			
			return value;
		} //try
		catch(ReflectionException e) {
			// ReflectionException is rethrown unchanged so the wrapping catch below only handles
			// other throwables.
			throw e;
		}
		catch(Throwable t) {
			throw new ReflectionException(messages[27] + t.toString(), t);
		}
		
	}
	
	/**
	 * Returns the Field or Method for one segment, or null; nothing is logged and no error sink is
	 * used.
	 */
	public static Object getMemberOrNull(final Object o, final String path)
	{
		return resolveMember(o, path, false, null);
	}

	/**
	 * Resolves one segment on o's runtime class to a Field or Method. Text with '(' after the
	 * first character names a method whose parameter types come from parseArgs; other text is
	 * tried as a field, with superclass search, and then as a no-argument method. The outcome,
	 * success or failure, is cached per class and segment, so only the first failing call logs
	 * (when photic is true) and later ones only report the cached failure.
	 */
	private static Object resolveMember(final Object o, final String path, final boolean photic, final ErrorSink errorSink)
	{
		// errorSink is optional; each failure path records a message only when one is given.
		if(o == null || path == null) {
			if(errorSink != null)  {
				errorSink.setFailed(false);
				errorSink.addMessage(messages[115] + o + messages[111] + messages[117] + path + "");
			}

			return null;
		}
		
		Object result =null;
		
		// Keyed by the runtime class, so the same segment on a subclass is resolved and cached
		// separately.
		ConcurrentClassMap<String,Object> items = memberCache.get(o.getClass());
		
		if(items != null) {
			result = items.get(path);

			// A real cached member is returned at once, without touching the sink.
			if (result != null && result != nullMarker)
				return result;
			
			// A cached failure returns null and only adds a short message; the original cause is
			// not recorded again.
			if (result != null && result == nullMarker) {
				if(errorSink != null)  {
					errorSink.setFailed(false);
					errorSink.addMessage(messages[119] + path + "");
				}

				return null;
			}

		}
		
		// An index of 0 or -1 sends the text down the field branch, so a segment starting with '('
		// is treated as a field name.
		final int parenIndex = path.indexOf('(');

		if ( parenIndex > 0)
		{
			//
			// a member with parentheses names a method whose arguments are parsed from the path
			//
			final String memberName = path.substring(0, parenIndex);
			// For a segment written as name(...) with one argument this yields a one-element types
			// array; for name() it yields an empty array.
			final Class[] argTypes = getParsedArgTypes(path, parenIndex);
			
			// With parsed types the lookup can fall back to widened signatures; with none, null is
			// passed, which the JDK method lookups treat as no parameters.
			if ( argTypes.length > 0 )
			{
				try
				{
					result = findMethodWithFallback(o.getClass().getName(),memberName, o, argTypes);
				}
				catch (ReflectionException e)
				{
					if(errorSink != null)  {
						errorSink.setFailed(false);
						errorSink.addMessage(messages[112]);
					}

					// photic only decides whether the failure is logged at error level; the sink
					// message is added either way.
					if(photic)
					{
						log.error(messages[97] +
							memberName + messages[121] +
							StringUtil.classNames(argTypes) +
							messages[99] +
							o.getClass().getName() + messages[118], e);
					}
				}
			}
			else
			{
				try
				{
					result = findMethodWithFallback(o.getClass().getName(),memberName,o,null);
				}
				catch (ReflectionException e)
				{
					if(errorSink != null)  {
						errorSink.setFailed(false);
						errorSink.addMessage(messages[112]);
					}

					if(photic)
					{
						log.error(messages[97] + memberName + messages[122] + 
									o.getClass().getName() + messages[118], e);
					}
				}
			}
		}
		else
		{
			try
			{
				// The field is tried first, so when a class has both a field and a no-argument
				// method with the same name, the field wins.
				result = findDeclaredField(o.getClass(),path,true);
			}
			catch (NoSuchFieldException nf)
			{
				if(log.isDebugEnabled())
				{
					log.debug(messages[120] + path + 
								messages[105] + o.getClass().getName() + messages[113], nf);
				}

				try
				{
					// Only runs when no field of that name exists in the class chain.
					result = findMethodWithFallback(o.getClass().getName(),path,o,null);
				}
				catch (ReflectionException e)
				{
					if(errorSink != null)  {
						errorSink.setFailed(false);
						errorSink.addMessage(messages[116] + path + messages[114] +
								o.getClass().getName() + messages[118]);
					}

					if(photic)
					{
						log.error(messages[116] + path + messages[114] +
							o.getClass().getName() + messages[118], nf);
					}
				}
			}
			catch(Throwable t0)
			{
				// Failures other than a missing field end the lookup without trying a method.
				if(errorSink != null)  {
					errorSink.setFailed(false);
					errorSink.addMessage(messages[116] + path + messages[105] +
							o.getClass().getName() + messages[113]);
				}

				if(photic)
				{
					log.error(messages[116] + path + messages[105] +
						o.getClass().getName() + messages[113], t0);
				}
			}
		}
		// Failures are cached too, so repeated failing segments do no further reflection.
		if(result == null) result = nullMarker;
		if(items == null) {
			// no cache yet for o.getClass()
			items = new ConcurrentClassMap<String,Object>(ConcurrentReferenceHashMap$ReferenceType.STRONG,ConcurrentReferenceHashMap$ReferenceType.WEAK);
			// If another thread registered a map first, its map is used so entries are not split
			// between two maps.
			Map<String,Object> old = memberCache.putIfAbsent(o.getClass(), items);
			if(old != null) items = (ConcurrentClassMap<String,Object>) old;
		} //first lookup of element in Object o
		items.put(path,result);
		if(result != nullMarker) return result;
		return null;
	}
	
	/**
	 * Tries a public method, including inherited ones, first; only if that throws does it try a
	 * method declared on the named class itself, which may be non-public.
	 */
	public static Method findMethodWithFallback(final String className,final String memberName, final Object o, Class[] argTypes) throws ReflectionException
	{
	    try
	    {
	        return findPublicMethod(className,memberName, o, argTypes);
	    }
	    catch (ReflectionException e)
	    {
	        return findDeclaredMethod(className,memberName, o, argTypes);
	    }
	}

	/**
	 * index must be the position of '(' in path. Types and values are cached together, so this
	 * call also fills the values read later by getParsedArgValues.
	 */
	public static Class[] getParsedArgTypes(String path, final int index)
	{
		Class [] classes = parsedArgTypes.get(path);
		if(classes == null)
		{
			parseArgs(path, index);
			classes = parsedArgTypes.get(path);
		}
		return classes;
	}

	/**
	 * Returns values in the same order as getParsedArgTypes; walkPath passes them straight to
	 * Method.invoke.
	 */
	public static Object[] getParsedArgValues(String path, final int index)
	{
		Object [] Objects = parsedArgValues.get(path);
		if(Objects == null)
		{
			parseArgs(path, index);
			Objects = parsedArgValues.get(path);
		}
		return Objects;
	}

	/**
	 * Parses the comma-separated arguments after '(' up to ')'. Each argument is type text, a '/',
	 * and value text; the type text is lowercased, trimmed and compared with messages[88] to
	 * messages[94] to choose the parameter class and convert the value. A backslash copies the
	 * next character literally, so an escaped comma or parenthesis does not end the argument, and
	 * b, f, n, r and t become control characters. A number that fails to parse throws
	 * NumberFormatException and nothing is cached for the path.
	 */
	private static void parseArgs(String path, final int index)
	{
		int flag = ReflectTypes.flowFlag;
		final List<Class> classes = new ArrayList<Class>();
		final List<Object>  Objects = new ArrayList<Object>();
		final char [] xs = path.toCharArray();
		// Parsing starts just after the parenthesis; for a segment written as get with an opening
		// parenthesis at position 3, reading starts at 4.
		int x = index+1;
		final int xl = xs.length;

		while (x<xl)
		{
			StringBuilder accum = new StringBuilder();
			int slash = 0;
			int slash1 = 0;
			int slash2 = 0;
			char c = 0;

			// An argument ends at an unescaped comma or closing parenthesis; characters after the
			// closing parenthesis are never read.
			while (x<xl && (c=xs[x++]) != ',' && (c != ')' || flag != 0))
			{
				// Whitespace before any other character is dropped; later whitespace is kept in
				// accum but slash2 is not moved, so trailing whitespace falls outside the value.
				if (Character.isWhitespace(c))
				{
					// leading whitespace is skipped
					if (accum.length() <= 0) continue;
					accum.append(c);
					if (flag == 0) continue;
				}
				// Only the first '/' splits type from value; whitespace right after it is copied
				// but slash1 moves past it. For an argument written as T/ 42 followed by a space,
				// the type text is T and the value is 42.
				if (c=='/' && slash1 == 0)
				{
					slash = accum.length();
					accum.append(c);
					while (x<xl && Character.isWhitespace(xs[x]))
					{
						accum.append(xs[x]);
						x++;
						if (flag != 0) break;
					}
					slash1 = accum.length();
					slash2 = accum.length();
					if (flag == 0) continue;
				}
				// An escape is checked after the whitespace and slash rules, so an escaped slash
				// is copied as an ordinary value character.
				if (c == '\\' && x<xl)
				{
					c = xs[x];
					x++;
					switch (c)
					{
						case 'b': c='\b'; break;
						case 'f': c='\f'; break;
						case 'n': c='\n'; break;
						case 'r': c='\r'; break;
						case 't': c='\t'; break;
					}
				}
				accum.append(c);
				// slash2 marks the end of the last non-whitespace character, which becomes the end
				// of the value.
				slash2 = accum.length();
				if (flag != 0) break;
			}

			// Ends parsing with no arguments when the first argument is empty and closed by ')',
			// so an empty pair of parentheses gives zero-length type and value arrays.
			if (slash2 == 0 && c != ',' && classes.isEmpty() && flag == 0)
				break;

			final String line = accum.toString();

			// With no '/' the split point stays at 0, giving an empty type part and a value
			// spanning the whole argument.
			final String type = line.substring(0, slash).toLowerCase().trim();
			
			final String arg = line.substring(slash1, slash2);
			
			Class klass;

			Object Object;

			// messages[91] gives float, messages[93] the Boolean wrapper, messages[90] boolean,
			// messages[88] int, messages[92] long, messages[89] an Object-typed parameter holding
			// the raw text, and messages[94] String.
			if(type.equals(messages[91])){
				klass = float.class;
				Object = Float.parseFloat(arg);
			}
			else if(type.equals(messages[93])) {
				klass = Boolean.class;
				Object = Boolean.parseBoolean(arg)?Boolean.TRUE:Boolean.FALSE;
			} 
			else if(type.equals(messages[90])) {
				klass = boolean.class;
				Object = Boolean.parseBoolean(arg)?Boolean.TRUE:Boolean.FALSE;
			}
			else if(type.equals(messages[88])) {
				klass = int.class;
				Object = Integer.parseInt(arg);
			} 
			else if(type.equals(messages[92])) {
				klass = long.class;
				Object = Long.parseLong(arg);
			}
			else if(type.equals(messages[89])) {
				klass = Object.class;
				Object = arg;
			}
			else if(type.equals(messages[94]))
			{
                klass = String.class;
                Object = arg;
			}
			else
			{
                // Type text not found in the table makes the parameter a String whose value is the
                // whole argument text up to its last non-whitespace character, type part included.
                klass = String.class;
                Object = line.substring(0, slash2);
			}

			classes.add(klass);
			Objects.add(Object);
			if (flag != 0) break;
		}

		// Both arrays are stored at the end; two threads parsing the same path at once produce
		// equal arrays and the later put wins.
		parsedArgTypes.put(path, classes.toArray(new Class[classes.size()]));
		parsedArgValues.put(path, Objects.toArray(new Object[Objects.size()]));
	}
	
	/**
	 * Splits on '.' outside parentheses and trims each part, so a path of a, b(x.y) and c joined
	 * by dots gives three segments. Parentheses do not nest: the first ')' closes the group. A
	 * backslash only stops the next character from acting as a separator or parenthesis; the
	 * backslash itself stays in the segment text.
	 */
	private static String [] splitPath(final String path)
	{
		int flag = ReflectTypes.flowFlag;
		final List<String> list = new ArrayList<String>();
		int parents = 0;
		int chunk = 0;
		boolean escaped = false;
		boolean inParen = false;

		for (int i=0; i<path.length(); i++)
		{
			if (escaped)
			{
				// the escaped character is taken as is
				escaped = false;
				if (flag == 0) continue;
			}
			// Any '(' opens a group, even one already open, which is why a later ')' always closes
			// it.
			if (path.charAt(i)=='(') inParen = true;
			if (path.charAt(i)==')')
			{
				inParen = false;
				if (flag == 0) continue;
			}
			// The backslash stays in the substring, so a segment split from escaped text keeps its
			// escape characters for parseArgs to handle.
			if (path.charAt(i)=='\\')
			{
				escaped = true;
				if (flag == 0) continue;
			}
			// Each separator adds the trimmed text since the previous split.
			if (!inParen && PATH_SEPARATOR == path.charAt(i))
			{
				list.add(path.substring(chunk, i).trim());
				chunk = i+1;
				parents++;
			}
			if (flag != 0) break;
		}
		// The remainder is always added, so a path with no separator yields one segment and a
		// trailing dot yields a final empty segment.
		list.add(path.substring(chunk, path.length()).trim());

		return list.toArray(new String[list.size()]);
	}
	
	public static Object getValueByPath(final Object userClass, final String path) throws ReflectionException
	{
		return getValueByPathWithErrors(userClass, path, null);
	}
	
	public static Object getValueByPathWithErrors(final Object userClass, final String path, ErrorSink errorSink) throws ReflectionException
	{
		// A null path returns null without touching the cache or the sink.
		if(path == null) return null;

		// Paths are split once; the cached array is shared by every later call with the same text.
		String [] arr = parsedPaths.get(path);
		if(arr == null)
		{
    		arr = splitPath(path);
    		parsedPaths.put(path, arr);
		}

		return walkPath(userClass, arr, errorSink);
	}

    /**
     * Out-of-range indexes, including negative ones, give null instead of an exception.
     */
    private static Object safeElement(final Object[] arr, int idx) {
        if (idx<0 || idx>=arr.length) {
            return null;
        }

        return arr[idx];
    }

    @Deprecated
	public static Object getValueByPathArray(final Object userClass, final String [] names) throws ReflectionException
	{
		return walkPath(userClass, names, null);
	}
	
	/**
	 * Walks segments from userClass, using each result as the object for the next segment. Special
	 * segments are handled inline: messages[29] keeps the current object, messages[34] on an array
	 * gives its length, and an index segment picks elements from an Object array. Any other
	 * segment is resolved by resolveMember and then read as a field or invoked as a method. A null
	 * current object, an unresolved member, or a failed access or call returns null after
	 * recording a message in the sink; such failures are not thrown.
	 */
	@Deprecated
	public static Object walkPath(final Object userClass, final String [] names, ErrorSink errorSink) throws ReflectionException
	{
		int flag = ReflectTypes.flowFlag;
		if(log.isTraceEnabled()) {

			log.trace(messages[30] + Arrays.toString(names) + "");
		}
		
		Object result = null;
		Object obj = userClass;
		boolean literal;
		// The null check runs before each segment, so a null at any step ends the walk with null;
		// a null last result is returned as is.
		for(final String path: names) {
			if(obj == null) {

				if(errorSink != null)  {
					errorSink.setFailed(false);
					errorSink.addMessage(messages[33]);
				}
				return null;
			}


			literal = false;
			
			if(path.equals(messages[29])) {
				literal = true;
				result = obj;
			}
			else if(path.equals(messages[34]) && obj.getClass().isArray()) {
				// Boxed to Integer so the next segment can work on it as an object.
				int length = Array.getLength(obj);
				literal = true;
				result = length;
			}
			else if(path.startsWith("") && path.endsWith("")) {
				try{
					// Only Object arrays are supported; a primitive array or non-array lands in
					// the ClassCastException handler and gives null.
					Object[] array = (Object[])obj;
					literal = true;
					// The text between the first and last characters is split into index parts.
					// One part returns that element; several return the String.valueOf of each
					// element joined together, where an out-of-range index contributes the text
					// null.
					final String[] parts = path.substring(1, path.length()-1).split("");
					if(parts.length == 1) {
						result = safeElement(array, Integer.parseInt(parts[0].trim()));
					}
					else {
						final StringBuilder builder = new StringBuilder();
						for(int x = 0; x < parts.length; x++) {
							builder.append(String.valueOf(safeElement(array, Integer.parseInt(parts[x].trim()))));
							if (flag != 0) break;
						}
						result = builder.toString();
					}
				}
				catch(ClassCastException e) {

					// The sink names the class that could not be indexed.
					if(errorSink != null)  {
						errorSink.setFailed(false);
						errorSink.addMessage(messages[32] + obj.getClass() + "");
					}
					return null;
				}
			}

			// Literal segments skip member resolution and feed their result straight into the next
			// segment.
			if(literal) {
				obj = result;
				continue;
			}
			
			// photic is true here, so the first failure of a segment on a class is logged at error
			// level.
			final Object value = resolveMember(obj, path, true, errorSink);

			// The sink is only written when it says the failure is reportable.
			if(value == null) {
				if(errorSink != null && errorSink.isReportable())
				{
					errorSink.setFailed(false);
					errorSink.addMessage(messages[28]);
				}
				return null;
			}

			try {
				// Arguments come from the same parseArgs call that chose the method's parameter
				// types, so their order matches.
				if(value instanceof Method) {
					
					final int parenIndex = path.indexOf('(');
					
					if ( parenIndex > 0)
					{		
						Object[] Objects = getParsedArgValues(path, parenIndex);
						if(Objects.length > 0)
						{
							result = ((Method)value).invoke(obj, Objects);
						}
						else
						{
							result = ((Method)value).invoke(obj);
						}
					}
					else
					{
						result = ((Method)value).invoke(obj);
					}
				} //Method
				// A resolved Field is read from the current object; a static field ignores the
				// object.
				if(value instanceof Field)
					result = ((Field)value).get(obj);
			} //try
			catch(IllegalAccessException e) {


				// Access failures and exceptions thrown by the invoked method both become null
				// with a sink message; the cause is not kept.
				if(errorSink != null)  {
					errorSink.setFailed(false);
					errorSink.addMessage(messages[35]);
				}
				return null;
			}
			catch(InvocationTargetException e) {

				if(errorSink != null)  {
					errorSink.setFailed(false);
					errorSink.addMessage(messages[31]);
				}
				
				return null;
			}
			
			obj = result;
		} //iteration through path
		
		return result;
	}
	
	/**
	 * Each segment is called on the previous result. A segment of the form name(N) calls name with
	 * one Integer argument and INT_ARG_TYPES as formals, and name() or a plain name calls a
	 * no-argument method. A non-numeric index throws NumberFormatException, which is wrapped with
	 * messages[27].
	 */
	public static Object walkPathWithIndex(Object userClass, final String[] names) throws ReflectionException
	{
		int flag = ReflectTypes.flowFlag;
		Object result = null;
		Object obj = userClass;
		
		try {
			for(String path: names) {
				
				// check if path has an index in it "(0)"
				final int parenIndex = path.indexOf('(');
				
				if ( parenIndex > 0)
				{
					final String memberName = path.substring(0, parenIndex);
					// The index is the text between the first '(' and the first ')'; a segment
					// missing ')' throws StringIndexOutOfBoundsException, which is also wrapped.
					final String index = path.substring(parenIndex+1, path.indexOf(')'));
					if (index.length() > 0)
					{
						final Integer indexParam = new Integer(index);
						result = invokeMethodOn(obj, memberName, INT_ARG_TYPES, new Object[]{indexParam});
					}
					else
					{
						result = invokeMethodOn(obj, memberName, EMPTY_TYPES, EMPTY_VALUES);
					}
				}
				else
				{
					result = invokeMethodOn(obj, path, EMPTY_TYPES, EMPTY_VALUES);
				}
				
				// the current result is the object for the next step
				obj = result;
				if (flag != 0) break;
			}
			
			return result;
		}
		catch(ReflectionException e) {
			throw e;
		}
		catch(Throwable t) {
			throw new ReflectionException(messages[27] + t.toString(), t);
		}
	}

	/**
	 * A null loader returns null at once. The class is loaded without initialization, but creating
	 * the instance initializes it; any throwable is logged at debug level and gives null.
	 */
	public static Object newInstanceByName(String clsName, ClassLoader cl)
	{
		if (cl == null) return null;
		try
		{
			final Class cls = Class.forName(clsName,false, cl);
			return createInstance(cls);                       //no args
		}
		catch (Throwable e)
		{
			if (log.isDebugEnabled())
			{
				log.debug(messages[64] + clsName, e);
			}
		}
		return null;
	}

	/**
	 * Class.newInstance rethrows any exception from the constructor as is, even checked ones not
	 * declared here.
	 */
	public static <T> T createInstance(Class<T> cls) throws IllegalAccessException, InstantiationException
	{
		return cls.newInstance();
	}
	
	/**
	 * Finds a declared constructor with exactly the given formal types, which may be non-public;
	 * no widening search is done. The cast to T is unchecked.
	 */
	public static<T> T newInstanceWithArgs(Class<T> cls, final Class[] formals, final Object... args) throws ReflectionException{
		try {
			// An exception thrown by the constructor arrives wrapped in InvocationTargetException
			// and is wrapped once more in ReflectionException.
			Constructor<?> ctor = cls.getDeclaredConstructor(formals);
			return (T)ctor.newInstance(args);
		} catch (InstantiationException e) {
			throw new ReflectionException(e);
			
		} catch (IllegalAccessException e) {
			throw new ReflectionException(e);
		} catch (InvocationTargetException e) {
			throw new ReflectionException(e);
		} catch (NoSuchMethodException e) {
		
			throw new ReflectionException(e);
		}

	}

    /**
     * Invokes the named method on the object, looking for a public method first and a declared one after that.
     * @param o the object on which to invoke, null returns null
     * @param method the method to invoke, must exist on the most derived type of the given object, both class loader wise and class wise
     * @param formals the class types of the arguments
     * @param argValues the values of the arguments
     * @return the result of the method found, or null
     * @throws ReflectionException if the method cannot be found or invoked
     */
    public static Object invokeMethod(final Object o, final String method, final Class[] formals, final Object[] argValues)
    	throws ReflectionException
    {
    	// A null target returns null instead of throwing, unlike invokeMethodOn.
    	if ( o != null )
        {
            Method m = null;

            // Not cached: the method is looked up again on every call, and findMethodWithFallback
            // can widen parameter types when formals is not empty.
            m = findMethodWithFallback(o.getClass().getName(),method,o,formals);
            if(m == missingMethod)
            	throw missingMethodException;

            try
            {
                return m.invoke(o, argValues);
            }
            catch(Throwable t)
            {
				throw new ReflectionException(messages[96] + method +
					messages[95] + o.getClass().getName(), t);
            }

        }

        return null;
    }

	/**
	 * Calls a no-argument method through the cached path; failures become null and are logged
	 * unless silent.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T invokeMethodQuietly(Logger logger, Object o, String method){
		Object result = null;
		try{
			result =getMember(o,method);
		} catch(ReflectionException e){
			if( !e.isSilent() ){
				logger.error(String.format(messages[26], method), e);
			}
		}
		return (T) result;
	}

	public static Object invokeMethodOn(final Object o, final String method, final Class[] formals, final Object[] argValues)
		throws ReflectionException
	{

		// A null target throws here, unlike invokeMethod, which returns null.
		if(o == null) {

			throw new ReflectionException(messages[40]);
		}

    	return invokeMethodWithSearch(o.getClass(),o,method,formals,argValues);

    }
	
	/**
	 * No-argument call with a cached lookup; the name must be a method name, never a field.
	 */
	public static Object getMember(Object obj, String memberName) throws ReflectionException
    {
        return invokeMethodOn(obj, memberName, EMPTY_TYPES, EMPTY_VALUES);
    }

	/**
	 * Searches public methods, including inherited ones, before declared ones.
	 */
	public static Object invokeMethodWithSearch(final Class objClass, final Object o, final String method, final Class[] formals, final Object[] argValues)
		throws ReflectionException
	{
		return invokeMethodFromPool(objClass,o,method,formals,argValues,true);		
	}
	
	/**
	 * Only methods declared on objClass itself are considered.
	 */
	public static Object invokeMethodExact(final Class objClass, final Object o, final String method, final Class[] formals, final Object[] argValues)
		throws ReflectionException
	{
		return invokeMethodFromPool(objClass,o,method,formals,argValues,false);		
	}
	
    /**
     * Looks up the method in methodCache by name plus parameter class names, then calls it. Lookup
     * failures, access failures and argument mismatches store missingMethod, after which every
     * call with the same class, name and parameter names reports AgentInternalError and throws the
     * shared exception. An exception thrown by the method itself is not cached, so the method
     * stays callable. formals must not be null, because the cache key is built from it.
     */
    private static Object invokeMethodFromPool(final Class objClass,final Object o, final String methodName,
                              final Class[] formals, final Object[] argValues, final boolean search)
    		throws ReflectionException
    {

        if(o == null) {

			throw new ReflectionException(messages[6]);
        }

        try
        {
            Method m = null;
            // Keyed by the objClass argument, which callers usually set to o.getClass().
            ConcurrentClassMap<MethodKey,Method> methods = methodCache.get(objClass);
            
            if(methods == null) {
            	methodCache.putIfAbsent(objClass,new ConcurrentClassMap<MethodKey,Method>(ConcurrentReferenceHashMap$ReferenceType.STRONG,ConcurrentReferenceHashMap$ReferenceType.WEAK));
            	methods = methodCache.get(objClass);
            }

            // The key uses class names rather than Class objects, so parameter types of the same
            // name from different loaders share one entry.
            m = methods.get(new MethodKey(methodName, toClassNameList(formals)));

			// A cached miss skips reflection entirely and throws the shared exception.
			if(m == missingMethod) {

                TransactionMonitorService.getInstance().getErrorHandler().report(AgentInternalError.INSTANCE);
				throw missingMethodException;
			}
			
			if(m == null) {

				try
				{
					// With search, a public method, possibly inherited, is tried first, then one
					// declared on objClass; no parameter widening is attempted here.
					if(search)
					{
						try {
							m = objClass.getMethod(methodName,formals);
							
						}
						catch (NoSuchMethodException nsme) {
							m = objClass.getDeclaredMethod(methodName,formals);
						}
					}
					else
					{
						m = objClass.getDeclaredMethod(methodName, formals);
					}

					// Made accessible once before caching, so the cached Method can be invoked on
					// later calls without further checks.
					m.setAccessible(true);
					methods.put(new MethodKey(methodName, toClassNameList(formals)),m);
				}	
				catch (final NoSuchMethodException e)
				{

					// Caching the miss before throwing means every later call for this signature
					// fails fast.
					methods.put(new MethodKey(methodName, toClassNameList(formals)),missingMethod);
					
					throw new ReflectionException(messages[3] + methodName + 
							messages[0] + objClass.getName() +
							messages[10] + messages[4] + formals.length + messages[5], e);
				}
				catch (final Throwable t)
				{

					// Any other lookup failure is cached as a miss as well; an existing
					// ReflectionException is passed on unchanged.
					methods.put(new MethodKey(methodName, toClassNameList(formals)),missingMethod);
					
					if (t instanceof ReflectionException)
					{
						throw (ReflectionException) t;
					}
					throw new ReflectionException(messages[7] + methodName + 
							messages[0] + objClass.getName() + "",t);
				}
			} //First Lookup for method

            try
			{

				return m.invoke(o, argValues);
            }
			catch (final InvocationTargetException e)
            {

				// Only the target exception is kept as the cause, and the cache entry is left
				// unchanged.
				throw new ReflectionException(messages[2] + methodName + 
						messages[0] + objClass.getName() +
						messages[8], e.getTargetException());
            }
			catch (final IllegalAccessException e)
			{

				methods.put(new MethodKey(methodName, toClassNameList(formals)),missingMethod);
				throw new ReflectionException(messages[7] + methodName + 
						messages[0] + objClass.getName() + "", e);
			}
			catch (final IllegalArgumentException e)
			{
				// An argument mismatch, such as o not being an instance of the declaring class, is
				// cached as missing, so later calls with matching arguments also fail for this
				// class and signature.
				String temp = "";

				if((m != null) && (o != null)) {
					temp = messages[9] + 
							String.valueOf(m.getDeclaringClass().getClassLoader()) + messages[11] +
							String.valueOf(o.getClass().getClassLoader());
				}

				methods.put(new MethodKey(methodName, toClassNameList(formals)),missingMethod);

				throw new ReflectionException(messages[1] + methodName + 
						messages[0] + objClass.getName() +
						messages[8] + temp, e);
			}
		} //try
		catch(Throwable t) { 
			// Keeps ReflectionException as is and wraps everything else with messages[2].
			if((t instanceof ReflectionException)) {

				throw (ReflectionException)t;	
			}
			throw new ReflectionException(messages[2] + methodName + 
								messages[0] + objClass.getName() + messages[8], t);
		}
	}

	/**
	 * Reads methodCache without resolving anything: null means never looked up, and the
	 * missingMethod marker can be returned as is. It keys by obj.getClass(), so it only sees
	 * entries stored under that exact class.
	 */
	static Method getCachedMethod(Object obj, String methodName, Class[] argTypes)
	{
		Method m = null;
		
		Map<MethodKey,Method> methods = methodCache.get(obj.getClass());

		if( methods != null ){
			m = methods.get(new MethodKey(methodName, toClassNameList(argTypes)));
		}
	
		return m;
	}
	
	/**
	 * Builds the name list used in MethodKey; an empty array maps to the shared empty list.
	 */
	private static List<String> toClassNameList(final Class[] args)
	{
		int flag = ReflectTypes.flowFlag;
		if ( args.length == 0 ) return Collections.emptyList();
		List<String> types = new ArrayList(args.length);
		
		for(Class c : args) {
			
			types.add(c.getName());
			if (flag != 0) return types;
		}
		 
		return types;
	}


	/**
	 * Uses runtime classes, so a boxed Integer argument gives Integer.class rather than int.class;
	 * a null element throws NullPointerException.
	 */
	public static Class[] getClassesOf(final Object[] args)
	{
		 int flag = ReflectTypes.flowFlag;
		 int i = 0;
		 final Class[] results = new Class[args.length];
		 
		for(Object o: args) {
			
			results[i++] = o.getClass();
			if (flag != 0) return results;
		}

		return results;
	}

	/**
	 * Looks only at interfaces listed directly on objclass; for the one whose name equals mcName,
	 * collects the names of methods declared on that interface, without those it inherits.
	 */
	@SuppressWarnings("rawtypes")
	public static Set<String> getDeclaredMethodNames(final Class objclass, final String mcName)
	{
		int flag = ReflectTypes.flowFlag;
		final Set<String> methodNames = new HashSet<String>();
        Class[] ifs = objclass.getInterfaces();
        for(Class currClass: ifs) {
        	
        	if(mcName.equals(currClass.getName())) {
        		Method[] ms = currClass.getDeclaredMethods();
        		
        		for(Method m:ms) {
        			
        			methodNames.add(m.getName());
        			if (flag != 0) break;
        			
        		}
        	}
        	if (flag != 0) return methodNames;
         } //all interfaces
        
        return methodNames;
	}

	/**
	 * Loads className through o's class loader, then looks for a method declared on that class
	 * with exactly argTypes, made accessible. If none exists and there are argument types, widened
	 * signatures built from superclasses of the argument types are tried before a
	 * ReflectionException is thrown.
	 */
	public static Method findDeclaredMethod(final String className, final String method, final Object o, final Class... argTypes) throws ReflectionException
	{
		if (o == null)
		{
			throw new ReflectionException(messages[102]);
		}
		
		Class clazz= null;
		try {
		    // Loading by name lets a caller look up a class other than o's own, as long as o's
		    // loader can see it; the class is also initialized.
		    clazz = Class.forName(className, true, o.getClass().getClassLoader());
			
			Method m = clazz.getDeclaredMethod(method, argTypes);
			m.setAccessible(true);
			
			return m;
		}
		catch (ClassNotFoundException e) {
			throw new ReflectionException(messages[101] +
					className + messages[98] +
					String.valueOf(o.getClass().getClassLoader()) + messages[100], e);
		}
		catch (NoSuchMethodException e) {
			
		    // check for superclasses which match the set of arguments we've given.  
		    if ( argTypes != null && argTypes.length > 0 ){
                // Errors from the widened search are logged and the original lookup failure is
                // still thrown.
                try {
                    Method m = searchMethodSignatures(clazz, method,true,argTypes);
                    if ( m != null ) return m;
                }
                catch(Exception ex){
                    log.error(String.format(messages[104], ex), ex);
                }
            } 
				
			throw new ReflectionException(messages[97] + method +
					messages[103] + StringUtil.classNames(argTypes) +
					messages[99] + className + messages[100], e);
		}
	}

	/**
	 * Public counterpart of findDeclaredMethod: getMethod finds public methods, including
	 * inherited ones, and the widened search is done with public access too. Other throwables,
	 * such as an initialization error of the loaded class, are wrapped with messages[108].
	 */
	private static Method findPublicMethod(final String className, final String method, final Object o, final Class... argTypes) throws ReflectionException
	{
		Class clazz = null;
		if (o == null)
		{
			throw new ReflectionException(messages[102]);
		}
		
		try
		{
			clazz = Class.forName(className, true, o.getClass().getClassLoader());
			
			// A null argTypes is treated as no parameters by getMethod.
			Method m = clazz.getMethod(method, argTypes);
			m.setAccessible(true);
			
			return m;
		}
		catch (ClassNotFoundException e) {
			throw new ReflectionException(messages[101] +
				className + messages[107] +
				String.valueOf(o.getClass().getClassLoader()) + "", e);
		}
		catch(NoSuchMethodException e) {
		    // check for superclasses which match the set of arguments we've given.
            if ( argTypes != null && argTypes.length > 0 )
            {
	            try
			    {
	                Method m = searchMethodSignatures(clazz, method,false,argTypes);
	                if ( m != null ) return m;
	            }
			    catch(Exception ex)
			    {
                    log.error(String.format(messages[109], ex), ex);
                }
			} 

			throw new ReflectionException(messages[106] +
					method + messages[105] +
					className + "" , e);
		}

		catch (Throwable t) {
			throw new ReflectionException(messages[108] +
					method + messages[105] +
					className + "", t);
		}

	}

	/**
	 * Adds signatures where argument types, from position pos onward, are replaced by their
	 * superclasses. For Integer and String it adds Number+String, Number+Object, Object+String,
	 * Object+Object and Integer+Object. Only superclasses are used, never interfaces, so an
	 * ArrayList argument never widens to a List parameter. Primitive and interface types have no
	 * superclass and stay as they are.
	 */
	private static void collectSuperSignatures(int pos, final Class<?>[] argTypes, Set<SignatureKey> sigs)
	{
		int flag = ReflectTypes.flowFlag;
		// Works on a copy so raising one position does not change the array the caller or the
		// outer recursion still uses.
		Class<?>[] sig = copyClasses(argTypes);
		
		// Each add is preceded by the size check, so the set never exceeds MAX_CANDIDATES; with
		// many arguments some combinations are never tried.
		while (sig[pos].getSuperclass() != null && sigs.size() < MAX_CANDIDATES )
		{
			sig[pos] = sig[pos].getSuperclass();
			sigs.add(new SignatureKey(sig));
			
			// After each raise at pos, all raises of the later positions are combined with it.
			if(pos < sig.length-1) {
				collectSuperSignatures(pos+1, sig, sigs);
				if (flag != 0) break;
			}
		}
		// Also covers signatures where position pos keeps its original type.
		if ( pos < argTypes.length-1 && sigs.size() < MAX_CANDIDATES ) {
			collectSuperSignatures(pos+1, argTypes, sigs);
		}
	}

	/**
	 * Shallow copy: the same Class objects in a new array.
	 */
	private static Class<?> [] copyClasses(final Class<?> [] argTypes)
	{
		Class<?> [] newTypes = new Class<?>[argTypes.length];
		System.arraycopy(argTypes, 0, newTypes, 0, newTypes.length);
		return newTypes;
	}
	
	/**
	 * Returns the first candidate signature that resolves, or null if none does. The candidates
	 * sit in a HashSet, whose iteration order is unspecified, so when several widened signatures
	 * exist the one chosen is not necessarily the most specific.
	 */
	private static Method searchMethodSignatures(Class<?> ref, String method, boolean declaredAccess, Class... argTypes) throws Exception
	{
		Method m = null;
		Set<SignatureKey> types = new HashSet<SignatureKey>();
		collectSuperSignatures(0, argTypes, types);
		
		for (SignatureKey t : types)
		{
			try {
				if ( declaredAccess ) m = ref.getDeclaredMethod(method, t.parameterTypes);
				else m = ref.getMethod(method, t.parameterTypes);
				m.setAccessible(true);	
			} catch(NoSuchMethodException nsme){
				if (ReflectTypes.flowFlag == 0) continue;
			}
            break;
		}
		return m;
	}

	/**
	 * Only the interfaces listed directly on cls are searched.
	 */
	public static Class getInterfaceByName(final Class cls, final String itfName)
	{
		int flag = ReflectTypes.flowFlag;
		for (final Class clz : cls.getInterfaces())
        {
            if (clz.getName().equals(itfName))
            {
                return clz;
            }
			if (flag != 0) return null;
        }
        return null;
	}

	/**
	 * Lists cls and its superclasses up to but not including a class named messages[20], then the
	 * interfaces cls lists directly. The chain must reach that class, since getSuperclass is not
	 * null-checked.
	 */
	public static String describeClass(final Class cls)
	{
		int flag = ReflectTypes.flowFlag;
		final StringBuilder sb = new StringBuilder();
		sb.append(messages[37]).
			append(cls.getName()).
			append("");
		sb.append(messages[38]);
		for (Class c = cls; !c.getName().equals(messages[20]); c = c.getSuperclass())
		{
			sb.append(c.getName()).append("");
			if (flag != 0) break;
		}

		sb.append("");

		sb.append(messages[36]);
		for (final Class c : cls.getInterfaces())
		{
			sb.append(c.getName()).append("");
			if (flag != 0) break;
		}

		sb.append("");

		return sb.toString();
	}

	public static boolean isInstanceOfName(String className, Object obj)
		throws ClassNotFoundException
	{

		// The class is loaded and initialized through obj's loader, so the check answers for the
		// type as that loader sees it; a name the loader cannot find throws
		// ClassNotFoundException.
		return Class.forName(className, true, obj.getClass().getClassLoader()).
				isAssignableFrom(obj.getClass());
	}
	
	public static boolean isInstance(Class cls, Object obj)
	{
		return cls.isAssignableFrom(obj.getClass());
	}

	public static boolean isSubtype(Class baseCls, Class cls)
	{
		return baseCls.isAssignableFrom(cls);
	}

	public static ProxyHandle newProxyHandleByName(Object obj, String cls ,String[] types)
		throws ClassNotFoundException{
		return newProxyHandle(obj, Class.forName(cls, true, obj.getClass().getClassLoader()), types);
	}

	/**
	 * Returns a handle over the built proxy and its target, or null when the builder produced no
	 * proxy.
	 */
	public static ProxyHandle newProxyHandle(Object obj, Class cls, String[] types) throws ClassNotFoundException {
		ProxyBuilder pb = new ProxyBuilder(obj,cls,types);
		pb.build();
		if( pb.proxy != null ) return new ProxyHandle(pb.proxy,pb.target,null);
		else return null;
	}
	
	/**
	 * The one-argument Class.forName uses this class's own loader, not the context loader.
	 */
	public static Class loadClass(String classname) throws ClassNotFoundException{
		return Class.forName(classname);
	}

	/**
	 * Lets the caller choose both the loader and whether static initialization runs.
	 */
	public static Class loadClassWithLoader(String classname, boolean initialize, ClassLoader loader) throws ClassNotFoundException{
		return Class.forName(classname, initialize, loader);
	}


    // declared fields of the class, and of its superclasses when traverse is set, made accessible
    public static List<Field> getAllFields(Class cls, boolean traverse){
    	
    	// Returns declared fields of cls, and of every superclass when traverse is set, with
    	// subclass fields first. Names starting with messages[110] are skipped. The Field arrays
    	// come from fieldArrayCache, so every caller gets the same Field objects, and
    	// setAccessible on them stays in effect for later callers.
    	int flag = ReflectTypes.flowFlag;
    	List<Field> fieldList = new ArrayList<Field>();
    	Field[] fields;
	    if(traverse){
		    for(@SuppressWarnings("rawtypes") Class currClass = cls;currClass != null;currClass = currClass.getSuperclass()) {
		    	// Arrays are cached per class, so walking the chain reuses entries stored for
		    	// superclasses by earlier calls.
		    	fields = fieldArrayCache.get(currClass);
		    	if(fields == null) {
		    		fields = currClass.getDeclaredFields();
		    		fieldArrayCache.put(currClass, fields);
		    	}
		    	for(Field currField:fields) {
		    		if(!currField.getName().startsWith(messages[110]) || flag != 0) {
		    			if(!currField.isAccessible())
		    				currField.setAccessible(true);
		    			fieldList.add(currField);
		    			
		    		}
		    		if (flag != 0) break;
		    	} //iterate through fields
		    	if (flag != 0) return fieldList;
		    } //iterate through class
	    	return fieldList;
    	}
	    
	    
	    // Without traversal only fields declared on cls itself are returned.
	    fields = fieldArrayCache.get(cls);
    	if(fields == null) {
    		fields = cls.getDeclaredFields();
    		fieldArrayCache.put(cls, fields);
    	}
    	
    	for(Field currField:fields) {
    		if(!currField.getName().startsWith(messages[110]) || flag != 0) {
    			if(!currField.isAccessible())
    				currField.setAccessible(true);
    			fieldList.add(currField);
    			
    		}
    		if (flag != 0) return fieldList;
    	} //iterate through fields

        return fieldList;
    }
    
    /**
     * Prints the structure of the class to standard out.
     * @param clazz the class to dump
     * @return an empty string
     */
	public static String dumpClassInfo(Class clazz)
	{
		int flag = ReflectTypes.flowFlag;
		// Writes a report to standard output listing the interfaces, public and declared methods,
		// and public and declared fields; the returned string is always empty.
		System.out.println(messages[58]+ clazz.getName());
		if (clazz.getProtectionDomain() != null && clazz.getProtectionDomain().getCodeSource() != null)
			System.out.println(messages[52] + clazz.getProtectionDomain().getCodeSource().getLocation());
		System.out.println(messages[49]);
		for (Class cls : clazz.getInterfaces())
		{
			System.out.println(messages[63] + cls.getName());
			if (flag != 0)
			{
				AFastMethodInterceptor.flowToggle = !AFastMethodInterceptor.flowToggle;
				break;
			}
		}
		System.out.println(messages[57]);
		System.out.println(messages[62]);
		for (Method method : clazz.getMethods())
		{
			System.out.println(messages[54] + method.getName() + messages[48] + method);
			if (flag != 0) break;
		}
		System.out.println(messages[46]);
		System.out.println(messages[47]);
		for (Method method : clazz.getDeclaredMethods())
		{
			System.out.println(messages[45] + method.getName() + messages[48] + method);
			if (flag != 0) break;
		}
		System.out.println(messages[55]);
		System.out.println(messages[61]);
		for (Field field : clazz.getFields())
		{
			System.out.println(messages[50] + field.getName() + messages[48]  + field);
			if (flag != 0) break;
		}
		System.out.println(messages[51]);
		System.out.println(messages[56]);
		for (Field field : clazz.getDeclaredFields())
		{
			System.out.println(messages[60] + field.getName() + messages[48] + field);
			if (flag != 0) break;
		}
		System.out.println(messages[53]);
		System.out.println(messages[59] + clazz.getName());
		return "";
	}

	/**
	 * Appends cls's name, code source, superclass, direct interfaces, declared methods and
	 * declared annotations to sb, then recurses into the superclass. A superclass whose name
	 * starts with messages[80] only gets a short note and is not expanded, and the recursion ends
	 * at a class with no superclass.
	 */
	public static void appendClassInfo(final Class clazz, final StringBuilder sb)
	{
		 int flag = ReflectTypes.flowFlag;
		 sb.append(messages[37]).append(clazz.getName()).append(messages[72]);
		 if (clazz.getProtectionDomain() != null && clazz.getProtectionDomain().getCodeSource() != null)
			sb.append(messages[85]).append(clazz.getProtectionDomain().getCodeSource().getLocation()).append(messages[75]);
		 sb.append(messages[69]).append(clazz.getSuperclass()).append(messages[75]);
		 sb.append(messages[84]);
		 for (Class cls : clazz.getInterfaces())
		 {
			 sb.append(messages[66]).append(cls.getName()).append(messages[67]);
			 if (flag != 0) break;
		 }
		 sb.append(messages[71]);
		 sb.append(messages[81]);
		 for (Method method : clazz.getDeclaredMethods())
		 {
			 sb.append(messages[68]).append(method.getName()).
					 append(messages[74]).append(method).append(messages[77]);
			 if (flag != 0) break;
		 }
		 sb.append(messages[76]);
		 sb.append(messages[70]);
		 // getAnnotations returns declared annotations only, so inherited ones are not listed
		 // here.
		 for (Annotation annotation : getAnnotations(clazz))
		 {
			sb.append(messages[86]).append(annotation.annotationType().getName()).
					append(messages[74]).append(annotation).append(messages[67]);
			if (flag != 0) break;
		 }
		 sb.append(messages[65]);

		 sb.append(messages[82]).append(clazz.getName()).append(messages[83]);
		 // Recursion stops here for Object, interfaces and primitives.
		 Class superclass = clazz.getSuperclass();
		 if (superclass == null) return;
		 String superClassName = superclass.getName();
		 if (superClassName.startsWith(messages[80]))
		 {
			 sb.append(messages[73]).
					 append(superClassName).append(messages[79]);
			 if (flag != 0)
			 {
				 sb.append(messages[78]).
					 append(superClassName).append(messages[77]);
				appendClassInfo(superclass, sb);
			 }
		 }
		 else
		 {
			 sb.append(messages[78]).
					 append(superClassName).append(messages[77]);
			 appendClassInfo(superclass, sb);
		 }
		if (AFastMethodInterceptor.flowToggle)
		{
			flag++;
			ReflectTypes.flowFlag = flag;
		}
	}

	/**
	 * Despite its name, returns declared annotations only, copied into a new array from the cached
	 * list.
	 */
	private static Annotation[] getAnnotations(Class cls){
		List<Annotation> list = getDeclaredAnnotationsCached(cls);
		return list.toArray(new Annotation[list.size()]);
	}

	/**
	 * Caches per method; the same array is returned to every caller, so callers must not modify
	 * it.
	 */
	private static Annotation[] getMethodAnnotations(Method m){
		Annotation[] annotations = methodAnnotationCache.get(m);
		if( annotations == null ){
			annotations = m.getDeclaredAnnotations();
			if( annotations == null ) annotations = new Annotation[0];
			methodAnnotationCache.put(m,annotations);
		}
		return annotations;
	}

	/**
	 * The declared methods of an annotation type are its attribute accessors, which the annotation
	 * attribute lookups match by name. The cached array is shared between callers.
	 */
	private static Method[] getAnnotationMethods(Class<? extends Annotation> klass){
		Method[] methods = annotationMethodCache.get(klass);
		if( methods == null ){
			methods = klass.getDeclaredMethods();
			if( methods == null ) methods = new Method[0];
			annotationMethodCache.put(klass,methods);
		}
		return methods;
	}

	/**
	 * Package-level access to copyClasses for other classes in this package.
	 */
	static Class[] cloneClassArray(Class[] types) {
		return copyClasses(types);
	}
	
	/**
	 * Turns the input into a char array; only a one-character input has its character XORed with
	 * 0x19 here.
	 */
	private static char[] toXorBuffer(String in){
		char[] out = in.toCharArray();
		if(out.length == 1){
			out[0] = (char)((int)out[0] ^ 0x19);
		}
		return out;
	}

	/**
	 * XORs each character in place with one of five constants chosen by position modulo 5, so
	 * position 7 uses 0x67, and interns the result so equal texts share one String instance.
	 */
	private static String xorToString(char[] r){
		for(int i=0, a = r.length; a>i;i++) {
			r[i] = (char)((int)r[i]^(i%5==0?0x35:(i%5==1?0x32:(i%5==2?0x67:(i%5==3?0x16:0x19)))));
		}
		return new String(r).intern();
	}
}
