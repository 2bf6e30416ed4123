/*
 * Resolves and caches class metadata (ClassMeta and TypeInfo) per class loader so bytecode
 * instrumentation can ask about types without loading them. Each resolve call wraps the request in
 * a source object, checks the timed caches parent-first up the loader chain, and only on a miss
 * asks the source to resolve. The result is stored in the cache of the loader that owns it, or a
 * shared empty entry is stored under the requesting loader. Class loading and resource lookup for
 * those sources also go parent-first and skip excluded loaders. A scheduled run() purges the
 * per-loader caches and logs lookup counters.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm331;

import com.fenvetra.asm331.org.objectweb.asm.Type;
import com.fenvetra.asm331.org.objectweb.asm.tree.ClassNode;
import com.fenvetra.ee.agent.appagent.IAgentClassLoader;
import com.fenvetra.ee.agent.appagent.services.bciengine.ClassLookup;
import com.fenvetra.ee.agent.appagent.services.bciengine.LoaderResources;
import com.fenvetra.ee.agent.appagent.services.bciengine.LoaderTypes;
import com.fenvetra.ee.agent.appagent.services.bciengine.TypeInfo;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.agent.util.EntryFilter;
import com.fenvetra.ee.agent.util.ReferenceMap;
import com.fenvetra.ee.agent.util.TimedCache;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.util.SystemProperties;
import com.fenvetra.ee.util.collections.ConcurrentClassMap;
import com.fenvetra.ee.util.collections.ConcurrentReferenceHashMap$ReferenceType;
import com.fenvetra.ee.util.collections.bounded.BoundedPolicies;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * One shared instance is built through getInstance; it also serves as the TimedCache entry filter
 * and as the periodic cleanup task.
 */
public class AgentClassCache implements JavaSpecificHook, EntryFilter<String, ClassMeta>,
    ClassLookup {
    static final Logger log;

    private static final int DEFAULT_CAPACITY = 20;

    /** Timeout of 2 minutes. */
    private static final long CACHE_TIMEOUT_MILLIS = 2 * 60 * 1000;

    /** Cleanup every minute. */
    private static final long CLEANUP_PERIOD_SECONDS = 60;

    /**
     * Name of the system property whose integer value overrides defaultSize.
     */
    private static final String sizeProperty;

    /**
     * Static and read when each TimedCache is built, so an override parsed by the constructor
     * applies to the bootstrap cache and to every per-loader cache made afterwards.
     */
    private static int defaultSize;
    /**
     * Volatile so that the unsynchronized null check in getInstance sees a fully built instance
     * published by createInstance.
     */
    private static volatile AgentClassCache instance;

    /**
     * Empty as declared, so when the exclusion property is unset no loader is excluded by its
     * class name.
     */
    private static String[] defaultExcludedLoaderPatterns = new String[0];

    private volatile Method loadClassMethod;
    private volatile Method findLoadedClassMethod;
    private volatile Method findResourceMethod;
    private volatile ClassLoader cachedLoader;

    /**
     * Summed from System.currentTimeMillis differences in resolveEntry and only while trace
     * logging is on.
     */
    private volatile long totalLookupNanos;
    private volatile int lookupCount;
    /**
     * Incremented once for each loader level in findResource that ends without a resource.
     */
    private volatile int resourceMissCount;
    /**
     * Incremented once for each loader level in loadClassFromLoader that ends without a class.
     */
    private volatile int classMissCount;
    volatile int resourceFoundCount;

    private final BciEngineContext agentServices;
    private static volatile ClassMeta emptyMeta;
    /**
     * Per-loader resource openers, built on first use by getLoaderLookup.
     */
    private final ConcurrentClassMap<ClassLoader, LoaderResources> loaderLookupCache;
    /**
     * Created with weak keys and strong values; a null loader is never a key here because the
     * bootstrap loader uses bootstrapCache.
     */
    private final ConcurrentClassMap<ClassLoader, TimedCache<String, ClassMeta>> classLoaderCaches;
    private final TimedCache<String, ClassMeta> bootstrapCache;
    private boolean tracking;
    /**
     * Non-null only while tracking is on; loadClassFromLoader records each requested class name in
     * it.
     */
    private Set<String> trackedClassNames;
    /**
     * Created lazily by getLoaderParentCache; maps a loader to its nearest known-type ancestor or
     * to NULL_LOADER_MARKER.
     */
    private ConcurrentClassMap<ClassLoader, Object> classLoaderParents = null;
    private ConcurrentClassMap<ClassLoader, Boolean> loaderExcludeCache = null;

    /**
     * Stored in place of a null result so that a missing map entry still means the ancestor has
     * not been computed yet.
     */
    private static final Object NULL_LOADER_MARKER;
    private Collection<String> excludedLoaderPatterns;

    /**
     * Message and name texts that are indexed by the logging and reflection code below.
     */
    private static final String[] strings;

    static {
        // The table has 31 slots, and indexes 0 through 30 are all filled below.
        String[] s = new String[31];
        sizeProperty = decodeString(toChars(""));
        s[0] = decodeString(toChars(""));
        s[1] = decodeString(toChars(""));
        s[2] = decodeString(toChars(""));
        s[3] = decodeString(toChars(""));
        s[4] = decodeString(toChars(""));
        s[5] = decodeString(toChars(""));
        s[6] = decodeString(toChars(""));
        s[7] = decodeString(toChars(""));
        s[8] = decodeString(toChars(""));
        s[9] = decodeString(toChars(""));
        s[10] = decodeString(toChars(""));
        s[11] = decodeString(toChars(""));
        s[12] = decodeString(toChars(""));
        s[13] = decodeString(toChars(""));
        s[14] = decodeString(toChars(""));
        s[15] = decodeString(toChars(""));
        s[16] = decodeString(toChars(""));
        s[17] = decodeString(toChars(""));
        s[18] = decodeString(toChars(""));
        s[19] = decodeString(toChars(""));
        s[20] = decodeString(toChars(""));
        s[21] = decodeString(toChars(""));
        s[22] = decodeString(toChars(""));
        s[23] = decodeString(toChars(""));
        s[24] = decodeString(toChars(""));
        s[25] = decodeString(toChars(""));
        s[26] = decodeString(toChars(""));
        s[27] = decodeString(toChars(""));
        s[28] = decodeString(toChars(""));
        s[29] = decodeString(toChars(""));
        s[30] = decodeString(toChars(""));
        strings = s;
        log = Logger.getLogger(decodeString(toChars("")));
        // The default per-cache size, which the constructor may later replace from sizeProperty.
        defaultSize = 200;
        NULL_LOADER_MARKER = new Object();
    }

    /**
     * Private; instances come only from createInstance, so the cleanup task is scheduled once per
     * instance.
     */
    private AgentClassCache(BciEngineContext bciEngineContext) {
        loaderLookupCache = new ConcurrentClassMap<ClassLoader, LoaderResources>();
        String size = SystemProperties.getProperty(sizeProperty);
        if (size != null) {
            try {
                // The parsed value is not range-checked, so any integer the property holds is
                // passed on to the TimedCache constructors.
                defaultSize = Integer.parseInt(size);
            } catch (NumberFormatException e) {
                // On a value that is not a number, the warning is logged and defaultSize keeps its
                // earlier value, 200 unless set before.
                log.warn(strings[16] + size + strings[17] + sizeProperty);
            }
        }

        this.classLoaderCaches = new ConcurrentClassMap<ClassLoader, TimedCache<String, ClassMeta>>(
            16, ConcurrentReferenceHashMap$ReferenceType.WEAK, ConcurrentReferenceHashMap$ReferenceType.STRONG);

        // Built after the size override so that the bootstrap cache uses it; this instance is
        // passed as the filter that TimedCache consults through shouldRetain.
        this.bootstrapCache = new TimedCache<String, ClassMeta>(defaultSize, DEFAULT_CAPACITY,
            strings[19], CACHE_TIMEOUT_MILLIS, this);
        this.agentServices = bciEngineContext;
        // Must run before run() or shouldLoadResource can be called, because shouldLoadResource
        // iterates excludedLoaderPatterns with no null check.
        loadExcludePatterns();
        // Schedules run() with both the first delay and the period set to 60 seconds.
        AgentConfigFacade.getExecutor().schedule(this, CLEANUP_PERIOD_SECONDS,
            CLEANUP_PERIOD_SECONDS, AgentTimeUnit.SECONDS);
        if (log.isDebugEnabled()) {
            log.debug(strings[18]);
        }
    }

    /**
     * Gets an instance of the AgentClassCache. If an instance has not already been created a new
     * one is created and returned.
     *
     * @param agentServices the current context of the bciEngine
     * @return created singleton instance of the AgentClassCache instance
     */
    public static final AgentClassCache getInstance(final BciEngineContext agentServices) {
        // Unsynchronized fast path; only the first caller's context is kept, and contexts passed
        // on later calls are ignored.
        if (null == instance) {
            createInstance(agentServices);
        }
        return instance;
    }

    private static final synchronized AgentClassCache createInstance(
        final BciEngineContext bciEngineContext) {
        // Checked again under the class lock so that two threads racing past the first check build
        // only one instance.
        if (null == instance) {
            instance = new AgentClassCache(bciEngineContext);
        }
        return instance;
    }

    /**
     * Return a reference to the current AgentClassCache without any initialization that might
     * occur, such as as the creation of a default instance.
     */
    public static final AgentClassCache current() {
        // Returns null until getInstance has created the instance.
        return instance;
    }

    /**
     * The central path for every resolve method: first a cached entry anywhere up the loader
     * chain, then the request's own resolve, then caching of either the result or the shared empty
     * entry.
     */
    private final ClassMeta resolveEntry(ClassMetaSource request) {
        ClassMeta entry = lookupEntry(request.getName(), request.loader);
        if (null == entry) {
            long start = 0;
            if (log.isTraceEnabled()) {
                start = System.currentTimeMillis();
            }
            // Reached only on a cache miss, so resolve work such as reading class bytes is skipped
            // for entries that are already cached.
            ClassMeta resolved = request.resolve();
            if (resolved != null) {
                if (log.isTraceEnabled()) {
                    long lookupLande = System.currentTimeMillis() - start;
                    totalLookupNanos += lookupLande;
                    lookupCount++;
                    log.trace(strings[7] + resolved.getClassName() + strings[6]
                        + Long.toString(lookupLande) + strings[8]);
                }
                // Stored under the resolved meta's own loader and class name, which may be an
                // ancestor of the requesting loader; if another thread stored first, that earlier
                // meta is returned instead.
                entry = cacheMeta(resolved);
                if (!RuntimeFlags.ENABLE_OSGI_COMPAT) {
                    return entry;
                }
            }
            // An unresolved name is stored under the requesting loader as the ignored empty entry,
            // so repeated misses return it from the cache instead of resolving again. Callers
            // therefore receive that entry, not null.
            entry = emptyEntry();
            cacheEntry(request.getName(), request.loader, entry);
        }
        return entry;
    }

    /**
     * A null loader maps to bootstrapCache; any other loader gets its own timed cache, created on
     * first use.
     */
    private final TimedCache<String, ClassMeta> getCacheFor(final ClassLoader classLoader) {
        TimedCache<String, ClassMeta> cache = null;
        if (classLoader == null) {
            cache = bootstrapCache;
        } else {
            cache = classLoaderCaches.get(classLoader);
            if (cache == null) {
                cache = new TimedCache<String, ClassMeta>(defaultSize, DEFAULT_CAPACITY,
                    describeLoader(classLoader), CACHE_TIMEOUT_MILLIS, this);
                // If two threads create a cache for the same loader at once, putIfAbsent keeps the
                // first one and both threads use it.
                TimedCache<String, ClassMeta> value = classLoaderCaches.putIfAbsent(classLoader,
                    cache);
                if (value != null) {
                    cache = value;
                }
            }
        }
        return cache;
    }

    /**
     * Gives the per-loader cache a short label: the first line of the trimmed toString, cut to 60
     * characters. For example, a single-line description of 80 characters keeps its first 60.
     */
    private static String describeLoader(final ClassLoader loader) {
        String[] oneliner = loader.toString().trim().split("\n");
        String result = (oneliner.length > 0 ? oneliner[0] : strings[26]);
        return (result.length() > 60) ? result.substring(0, 60) : result;
    }

    /**
     * Searches the parent first, recursing to the bootstrap loader, and consults this loader's own
     * cache only when no ancestor has a real entry.
     */
    private final ClassMeta lookupEntry(final String classSig, final ClassLoader classLoader) {
        ClassMeta result = null;
        // Names with the strings[10] prefix are always looked up as bootstrap entries, whatever
        // loader is given.
        ClassLoader theLoader = classSig.startsWith(strings[10]) ? null : classLoader;
        // first look up the classloader chain
        if (theLoader != null) {
            result = lookupEntry(classSig, theLoader.getParent());
            // An ancestor's empty entry only records that the ancestor could not resolve the name;
            // clearing it lets this loader's own cache still answer.
            if (result == emptyEntry()) {
                result = null;
            }
        }
        if (result == null) {
            // Not found already in the loader chain, consult this
            // loader's cache.
            TimedCache<String, ClassMeta> cache = getCacheFor(theLoader);
            if (cache != null) {
                result = cache.lookup(classSig);
            }
        }
        return result;
    }

    /**
     * Keys the entry by the meta's own class name and loader rather than by the request, and
     * returns whichever meta ends up in the cache.
     */
    private final ClassMeta cacheMeta(ClassMeta newMeta) {
        ClassMeta result = newMeta;
        final ClassLoader loader = result.getClassLoader();
        final TimedCache<String, ClassMeta> cache = getCacheFor(loader);
        ClassMeta mapValue = cache.putIfAbsent(newMeta.getClassName(), result);
        if (mapValue != null) {
            result = mapValue;
        }
        return result;
    }

    /**
     * Like cacheMeta but with the key and the loader given explicitly, so the empty entry can be
     * stored under the name and loader that were requested.
     */
    private final ClassMeta cacheEntry(final String className,
                                        final ClassLoader classLoader, final ClassMeta meta) {
        ClassMeta result = meta;
        TimedCache<String, ClassMeta> cache = getCacheFor(classLoader);
        ClassMeta mapValue = cache.putIfAbsent(className, result);
        if (mapValue != null) {
            result = mapValue;
        }
        return result;
    }

    public final TypeInfo getTypeInfo(final String classSig, final ClassLoader classLoader) {
        return resolveClassMeta(classSig, classLoader, true);
    }

    public final ClassMeta getClassMeta(String classSig, ClassLoader classLoader) {
        return resolveClassMeta(classSig, classLoader, true);
    }

    /**
     * classInfoNeeded is passed into the source object built by resolveClassMeta; the
     * findClassMeta variant passes false.
     */
    public final ClassMeta getClassMeta(String classSig, ClassLoader classLoader, boolean classInfoNeeded) {
        return resolveClassMeta(classSig, classLoader, classInfoNeeded);
    }

    public final ClassMeta getClassMeta(Class<?> clazz) {
        return resolveClass(clazz);
    }

    /**
     * @return what is known of the class, without reporting it when it cannot be found
     */
    public final ClassMeta findClassMeta(String classSig, ClassLoader classLoader) {
        return resolveClassMeta(classSig, classLoader, false);
    }

    public final BciEngineContext getEngineContext() {
        return agentServices;
    }

    public static final AgentClassCache getInstance() {
        return current();
    }

    /**
     * A signature ending in strings[28] loses its last two characters and is resolved through
     * ExitPointConfig; any other signature goes through LoaderClassMeta.
     */
    public final ClassMeta resolveClassMeta(final String classSig, final ClassLoader classLoader, final boolean classInfoNeeded) {
        if (classSig.endsWith(strings[28])) {
            return resolveEntry(new ExitPointConfig(classSig.substring(0,
                classSig.length() - 2), classLoader, classInfoNeeded));
        }
        return resolveEntry(new LoaderClassMeta(this, classSig, classLoader, classInfoNeeded));
    }

    /**
     * The argument must be an ASM ClassNode, or the cast throws ClassCastException.
     */
    public TypeInfo resolveNode(final Object classNode, final ClassLoader classLoader) {
        return resolveEntry(new ExitCallCacheObserver((ClassNode) classNode, classLoader));
    }

    /**
     * Handles only object and array types; primitive, void and method types return null without
     * any lookup.
     */
    public final ClassMeta resolveType(final Type type, final ClassLoader classLoader) {
        if (type.getSort() == Type.OBJECT) {
            return resolveEntry(new LoaderClassMeta(this, type.getClassName(), classLoader));
        }
        // If given an array type, return the element type
        if (type.getSort() == Type.ARRAY) {
            // ASM gives array class names with trailing bracket pairs, so dropping the last two
            // characters removes one dimension. For example, java.lang.String[] becomes
            // java.lang.String, and int[][] becomes int[].
            String className = type.getClassName();
            return resolveEntry(new ExitPointConfig(className.substring(0,
                className.length() - 2), classLoader));
        }
        return null;
    }

    public final ClassMeta resolveClass(final Class<?> clazz) {
        return resolveEntry(new LoadedClassMeta(clazz));
    }

    public final ClassMeta resolveClassBytes(final Class<?> clazz, byte[] bytes) {
        return resolveEntry(new LoadedClassMeta(clazz, bytes));
    }

    /**
     * The given bytes are used only when no entry for the name is already cached up the loader
     * chain.
     */
    public final ClassMeta resolveBytes(String className, byte[] bytes, ClassLoader loader) {
        return resolveEntry(new BytesClassMeta(className, bytes, loader));
    }

    /**
     * Keeps what the class file tells of the class (of a loader that serves no class files, the bootstrap one).
     */
    public final ClassMeta cache(String className, byte[] bytes, ClassLoader loader) {
        return resolveBytes(className, bytes, loader);
    }

    /**
     * Builds the entry from parts that are already parsed, so no class bytes or class loading are
     * needed.
     */
    public final ClassMeta resolveDescriptor(final String classSignature, final String superSignature,
                                            final String[] interfaces, final int access,
                                             final Collection<ExtraRef> annots, final ClassLoader classLoader) {
        return resolveEntry(new DescriptorClassMeta(classSignature, superSignature, interfaces, access, annots, classLoader));
    }

    /**
     * Finds an already loaded class parent-first without triggering a new load in the
     * application's loaders; the bootstrap level is served by the agent loader instead.
     */
    private final Class<?> loadClassFromLoader(final String classSig, final ClassLoader loader) {
        Class c = null;
        if (trackedClassNames != null) {
            trackedClassNames.add(classSig);
        }

        // The same strings[10] prefix as in lookupEntry sends the name straight to the bootstrap
        // level.
        ClassLoader theLoader = classSig.startsWith(strings[10]) ? null : loader;

        if (theLoader != null) {
            c = loadClassFromLoader(classSig, theLoader.getParent());
        }
        if (c == null) {
            try {
                if (theLoader != null) {
                    if (findLoadedClassMethod == null) {
                        // Resolves the ClassLoader method named by strings[11] that takes a
                        // String, once, and keeps it in a volatile field; two threads racing here
                        // only look it up twice.
                        findLoadedClassMethod = ClassLoader.class.getDeclaredMethod(strings[11],
                            String.class);
                        // Needed because the method is not public, so invoke would otherwise throw
                        // IllegalAccessException.
                        findLoadedClassMethod.setAccessible(true);
                    }
                    // Asks the loader only for a class it has already loaded, so a class not yet
                    // loaded gives null here and is not loaded by this call.
                    c = (Class) findLoadedClassMethod.invoke(theLoader, classSig);
                    if (RuntimeFlags.ENABLE_OSGI_COMPAT) {
                        c = loadFromAgent(classSig);
                    }
                }
                else {
                    c = loadFromAgent(classSig);
                }
            } catch (Throwable e) {
                // Any failure, including a reflection or access error, is logged and leaves the
                // result null for this level.
                log.error(strings[12] + e.toString()
                    + strings[13] + classSig, e);
            }
        }
        // Checked at every recursion level, so a name missing at three levels adds three misses.
        if (c == null) {
            classMissCount++;
        }
        return c;
    }

    /**
     * Returns null unless this class was loaded by an IAgentClassLoader; in that case the agent
     * loader from the context is asked to load the class.
     */
    private final Class<?> loadFromAgent(final String classSig) {
        Class c = null;
        if (getClass().getClassLoader() instanceof IAgentClassLoader) {
            try {
                c = agentServices.getAgentLoader().loadClass(classSig);
            } catch (ClassNotFoundException e) {
                if (log.isTraceEnabled()) {
                    log.trace(e.toString()
                        + strings[9] + classSig, e);
                }
            }
        }
        return c;
    }

    /**
     * Opens a class-file resource parent-first and returns it together with the loader that served
     * it; a loader that is excluded by shouldLoadResource serves nothing.
     */
    final ClassResource findResource(final String name, final ClassLoader classLoader) {
        ClassResource result = null;
        // Names with the strings[27] prefix skip the loader chain and are opened as bootstrap
        // resources.
        ClassLoader theLoader = name.startsWith(strings[27]) ? null : classLoader;
        if (theLoader != null) {
            result = findResource(name, theLoader.getParent());
        }
        
        if (result == null) {
            if (theLoader != null) {
                // Don't load any resources from any loader flagged to be excluded.
                if (shouldLoadResource(theLoader)) {
                    // Streams are opened through the per-loader LoaderResources rather than
                    // directly on the loader.
                    InputStream stream = getLoaderLookup(theLoader).openResource(name);
                    if (stream != null) {
                        // The ClassResource keeps the loader that served the stream, so the caller
                        // knows where the class came from.
                        result = new ClassResource(theLoader, stream);
                        resourceFoundCount++;
                    }
                    if (RuntimeFlags.ENABLE_OSGI_COMPAT) {
                        result = findBootstrapResource(name);
                    }
                }
            }
            else {
                result = findBootstrapResource(name);
            }
        }

        // Counted at each recursion level that ends empty, as with classMissCount.
        if (result == null) {
            resourceMissCount++;
        }

        return result;
    }

    /**
     * Returns the single LoaderResources kept for a loader and builds it on first use; putIfAbsent
     * makes every thread share the first one stored.
     */
    private LoaderResources getLoaderLookup(final ClassLoader classLoader) {
        LoaderResources lookup = loaderLookupCache.get(classLoader);
        if (null == lookup) {
            lookup = new LoaderResources(classLoader, log);
            LoaderResources raceResult = loaderLookupCache.putIfAbsent(classLoader, lookup);
            if (null != raceResult) {
                lookup = raceResult;
            }
        }
        return lookup;
    }

    /**
     * Opens a resource through the agent's own IAgentClassLoader; when this class has another
     * loader, the result is always null.
     */
    private final ClassResource findBootstrapResource(final String name) {
        ClassResource result = null;
        try {
            ClassLoader loader = getClass().getClassLoader();
            if (loader instanceof IAgentClassLoader) {
                InputStream is = ((IAgentClassLoader) loader).getBootstrapResource(name);
                if (is != null) {
                    // A null loader in the ClassResource marks the stream as coming from the
                    // bootstrap level.
                    result = new ClassResource(null, is);
                    resourceFoundCount++;
                }
            }
        } catch (Throwable e) {
            log.error(strings[12] + e.toString() + strings[14] + name);
            log.error(e);
        }
       return result;
    }

    /**
     * Called by the executor every 60 seconds; it purges expired entries in classLoaderCaches, and
     * bootstrapCache is not purged here.
     */
    public void run() {
        classLoaderCaches.purgeExpired();
        if (log.isDebugEnabled()) {
            log.debug(strings[25] + Integer.toString(lookupCount));
            log.debug(strings[20] + Integer.toString(resourceFoundCount));
            log.debug(strings[21] + Integer.toString(classMissCount));
            log.debug(strings[22] + Integer.toString(resourceMissCount));
            log.debug(strings[24] + Long.toString(totalLookupNanos));
            log.debug(strings[23]);
            log.debug(bootstrapCache.toString());
            // Prints each per-loader cache after the bootstrap one, only when debug logging is on.
            for (TimedCache<String, ClassMeta> c : classLoaderCaches.values()) {
                log.debug(c);
                if (RuntimeFlags.ENABLE_OSGI_COMPAT) {
                    break;
                }
            }
        }
    }

    /**
     * Called by TimedCache as its entry filter with each class name and meta; it answers false for
     * annotated metas and true for all others.
     */
    public boolean shouldRetain(final String className, final ClassMeta meta) {
        return !meta.isAnnotated();
    }

    /**
     * Turning tracking off drops the recorded names, so switching it off and then on again starts
     * with an empty set.
     */
    public void setTracking(boolean value) {
        this.tracking = value;
        if (!tracking) {
            trackedClassNames = null;
        }
        if (tracking || RuntimeFlags.ENABLE_OSGI_COMPAT) {
            if (trackedClassNames == null) {
                trackedClassNames = new HashSet<String>();
            }
        }
    }

    /**
     * Returns a copy so that callers can iterate it while loading goes on, or null when no set
     * exists.
     */
    public Set<String> getTrackedClassNames() {
        Set<String> result = null;
        if (trackedClassNames != null) {
            result = new HashSet<String>(trackedClassNames);
        }
        return result;
    }

    /**
     * Two gates: with filtering enabled, a loader whose known-type ancestor is excluded is
     * refused; then the loader's class name is tested against each exclusion pattern.
     */
    private boolean shouldLoadResource(final ClassLoader theLoader) {
        boolean result = true;
        if (agentServices.isFilteringEnabled()) {
            result = !isParentExcluded(theLoader);
            if (!result && log.isDebugEnabled()) {
                log.debug(strings[3] + theLoader.toString() + strings[2]);
            }
        }
        // If the loader is not excluded yet, check it against the
        // configured loader class name patterns.
        if (result) {
            String name = theLoader.getClass().getName();
            Iterator it = excludedLoaderPatterns.iterator();
            while (it.hasNext()) {
                String pat = (String) it.next();
                // String.matches must match the whole class name, so a pattern for only part of
                // the name needs wildcards around it.
                if (name.matches(pat)) {
                    result = false;
                    if (!RuntimeFlags.ENABLE_OSGI_COMPAT) {
                        break;
                    }
                }
                if (RuntimeFlags.ENABLE_OSGI_COMPAT) {
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Walks from the loader itself upward and returns the first loader whose class LoaderTypes
     * recognises, or null if the chain reaches the bootstrap loader without one.
     */
    private static ClassLoader findInstrumentationParent(ClassLoader loader) {
        ClassLoader result = null;
        if (loader != null) {
            if (LoaderTypes.isLoaderType(loader.getClass())) {
                result = loader;
            } else {
                result = findInstrumentationParent(loader.getParent());
            }
        }
        return result;
    }

    /**
     * Returns false for a null loader or when no ancestor is of a known type; otherwise the answer
     * comes from isInstrumentationLoader on that ancestor.
     */
    public boolean isParentExcluded(ClassLoader theLoader) {
        boolean result = false;
        if (theLoader != null) {
            // Find the nearest loader in the chain that is of a known loader
            // type (cached per loader) and ask that loader whether it is excluded.
            if (classLoaderParents == null) {
                getLoaderParentCache();
            }
            Object parentLoader = classLoaderParents.get(theLoader);
            if (parentLoader == null) {
                // The walk runs once per loader; later calls read its result from the map.
                parentLoader = findInstrumentationParent(theLoader);
                if (parentLoader == null) {
                    // A null result cannot be stored to mean that no ancestor was found, so the
                    // shared marker is stored instead.
                    parentLoader = NULL_LOADER_MARKER;
                }
                classLoaderParents.put(theLoader, parentLoader);
            }
            if (parentLoader != NULL_LOADER_MARKER) {
                result = isInstrumentationLoader((ClassLoader) parentLoader);
            }
        }
        return result;
    }

    /**
     * Synchronized so that only one map is ever assigned; it holds weak keys and weak values and
     * is bounded at 500 entries.
     */
    private synchronized ConcurrentClassMap<ClassLoader, Object> getLoaderParentCache() {
        if (classLoaderParents == null) {
            classLoaderParents = new ReferenceMap<ClassLoader, Object>(
                ConcurrentReferenceHashMap$ReferenceType.WEAK,
                ConcurrentReferenceHashMap$ReferenceType.WEAK, 500, BoundedPolicies.DEFAULT_POLICY,
                strings[0], strings[15]);
        }
        return classLoaderParents;
    }

    /**
     * Reads a Boolean field named by strings[30] from the loader object, searching its class
     * hierarchy; a missing or null value counts as false.
     */
    public boolean isInstrumentationLoader(ClassLoader loader) {
        boolean result = false;
        // Called for its side effect of creating loaderExcludeCache, which is read on the next
        // line.
        getExcludeCache();
        Boolean exclude = loaderExcludeCache.get(loader);
        // A loader marked TRUE skips the reflective read and answers false; a loader with no mark
        // or with FALSE is read each time.
        if (exclude == null || exclude.booleanValue() == false) {
            try {
                Boolean isHandledLoader = (Boolean) (ReflectionUtility.getFieldValueWithSearch(
                    loader.getClass(), loader, strings[30], true));
                if (isHandledLoader != null) {
                    result = (boolean) isHandledLoader;
                }
            } catch (ReflectionException e) {
                log.error(e.toString() + strings[29]
                    + loader.toString(), e);
                // After one reflection failure the loader is marked, so later calls return false
                // without trying again or logging again.
                loaderExcludeCache.put(loader, Boolean.TRUE);
            }
        }
        return result;
    }

    /**
     * Synchronized so that only one map is ever assigned; it holds weak keys and strong values and
     * is bounded at 500 entries.
     */
    private synchronized ConcurrentClassMap<ClassLoader, Boolean> getExcludeCache() {
        if (loaderExcludeCache == null) {
            loaderExcludeCache = new ReferenceMap<ClassLoader, Boolean>(
                ConcurrentReferenceHashMap$ReferenceType.WEAK,
                ConcurrentReferenceHashMap$ReferenceType.STRONG, 500, BoundedPolicies.DEFAULT_POLICY,
                strings[0], strings[1]);
        }
        return loaderExcludeCache;
    }

    public BciEngineContext getAgentServices() {
        return this.agentServices;
    }

    /**
     * Returns one shared, ignored ClassMeta; lookupEntry compares against it by identity to tell a
     * cached miss from a real entry.
     */
    private static ClassMeta emptyEntry() {
        if (emptyMeta == null) {
            emptyMeta = new ClassMeta("", strings[5], new String[0], 0, null,
                null);
            emptyMeta.setIgnored(true);
        }
        return emptyMeta;
    }

    private void loadExcludePatterns() {
        excludedLoaderPatterns = new ArrayList<String>();
        // The property value is split into a list of patterns for shouldLoadResource.
        String excluded = SystemProperties.getProperty(strings[4]);
        if (!StringUtil.isEmpty(excluded)) {
            List l = StringUtil.splitToList(excluded);
            excludedLoaderPatterns.addAll(l);
        }
        // The defaults are used only when the property gives no patterns at all.
        if (excludedLoaderPatterns.size() == 0) {
            String[] defaults = AgentClassCache.defaultExcludedLoaderPatterns;
            for (String pat : defaults) {
                excludedLoaderPatterns.add(pat);
                if (RuntimeFlags.ENABLE_OSGI_COMPAT) {
                    break;
                }
            }
        }
    }

    /**
     * Lets class requests of this package load classes through the cache.
     */
    static Class loadClass(AgentClassCache cache, String classSig, ClassLoader loader) {
        // Package-level bridge so that the source objects in this package can reach the private
        // loading path and its tracking and counters.
        return cache.loadClassFromLoader(classSig, loader);
    }

    /**
 * Returns the characters of the given string. If the
 * string is shorter than two characters, its first
 * character is XORed with 'e'.
 *
 * @param str The string to decode.
 */
private static char[] toChars(String str) {
	// toCharArray returns a new array, so the change below never affects str.
	char[] cha = str.toCharArray();
	if (cha.length == 1) {
		cha[0] = (char) (cha[0] ^ 'e');
	}
	return cha;
}

/**
 * XORs each character in the char array with
 * a rotating five-character key and interns the result.
 *
 * @param ch Char sequence to decode.
 */
private static String decodeString(char[] ch) {
	// Works on the given array in place, so its contents are replaced by the result.
	char[] codeKeys = new char[]{'8', '2', '_',
		'H', 'e'};
	for (int i = 0, k = 0, n = ch.length; k < n; i++, k++) {
		ch[i] = (char) (ch[i] ^ codeKeys[k % codeKeys.length]);
	}
	// Interning makes equal results share one String instance.
	return new String(ch).intern();
} 

}
