/*
 * Keeps ClassInfo metadata per class loader in TimedCaches: a boot cache for the null loader, plus
 * per-loader caches created on demand. Every public find, resolve or store method wraps its input
 * in a source object and hands it to resolveInfo. resolveInfo first searches the caches
 * parent-first, then asks the source to resolve the class. It caches the result under the class's
 * own loader, or caches a shared empty marker under the requested name and loader. The package's
 * sources call back through findResource and loadClassFor, which also walk the loader chain
 * parent-first, gated by isAllowedLoader's agent-loader check and exclude patterns. A single
 * instance is built by getInstance(ctx), whose constructor schedules run every 60 seconds for
 * cache purging and debug statistics.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import com.fenvetra.asm501.org.objectweb.asm.Type;
import com.fenvetra.asm501.org.objectweb.asm.tree.ClassNode;
import com.fenvetra.ee.agent.appagent.IAgentClassLoader;
import com.fenvetra.ee.agent.appagent.services.bciengine.ClassInfoLookup;
import com.fenvetra.ee.agent.appagent.services.bciengine.ClassLoaderInclusionFilter;
import com.fenvetra.ee.agent.appagent.services.bciengine.LoaderResources;
import com.fenvetra.ee.agent.appagent.services.bciengine.LoaderTypes;
import com.fenvetra.ee.agent.appagent.services.bciengine.TypeInfo;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.agent.util.CachePolicy;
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
import java.util.List;
import java.util.Set;

/**
 * Repository of class metadata. The metadata is cached in one map per class loader, keyed weakly by
 * the loader, and loaded on demand from class resources when misses occur. Lookups consult the caches
 * along the parent - child loader hierarchy, not just locally.
 */
@SuppressWarnings("unchecked")
public class ClassInfoRepository implements JavaSpecificHook, CachePolicy<String, ClassInfo>, EntryFilter<String, ClassInfo>, ClassInfoLookup, ClassLoaderInclusionFilter {

    static final Logger LOG = Logger.getLogger(xorDecode(toXorChars("")));

    // internal helper constants, default, literals
    static private final String[] MESSAGES = {
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")) };

    // internal numeric constants
    private static final int CACHE_LEVEL = 20;

    /**
     * 120000 ms (2 * 60 * 1000), the time-to-live handed to the boot cache and to every per-loader
     * cache.
     */
    private static final long CACHE_TTL_MS = 2 * 60 * 1000;

    /**
     * Used as both the initial delay and the period, in seconds, of the background run scheduled
     * by the constructor, so statistics first appear a minute after creation.
     */
    private static final long REFRESH_SECONDS = 60;

    private static final String SIZE_PROPERTY = xorDecode(toXorChars(""));

    // internal state
    private final ConcurrentClassMap<ClassLoader, LoaderResources> loaderResources = new ConcurrentClassMap<ClassLoader, LoaderResources>();

    /**
     * One cache per non-null loader, created lazily by cacheFor; the constructor makes the loader
     * keys weak and the cache values strong.
     */
    private final ConcurrentClassMap<ClassLoader, TimedCache<String, ClassInfo>> loaderCaches;

    /**
     * Cache for the null loader, which also holds every name that lookupCached redirects to the
     * null loader.
     */
    private final TimedCache<String, ClassInfo> bootCache;

    /**
     * Capacity of every cache built after the constructor has read the size property; defaults to
     * 200 and, being static, applies to all caches.
     */
    private static int cacheSize = 200;

    private volatile Method classLoaderMethod;

    private volatile Method findLoadedClassMethod;

    private volatile Method resolveMethod;

    private volatile ClassLoader lastLoader;

    /**
     * Volatile so that the unsynchronized null check in getInstance sees an instance fully
     * published by create.
     */
    private static volatile ClassInfoRepository instance = null;

    /**
     * The diagnostic counters below are updated without locking and are only read by run for debug
     * logging.
     */
    private volatile long totalTraceMillis;

    private volatile int traceCount;

    private volatile int missedResources;

    private volatile int missedClasses;

    volatile int foundResources;

    private boolean tracing;

    /**
     * Null unless tracing is on; loadClass then adds each requested name, once for every level of
     * the parent walk.
     */
    private Set<String> trackedNames;

    /**
     * Created lazily by parentCacheMap; maps a loader to the nearest agent loader in its parent
     * chain, or to NO_PARENT when there is none.
     */
    private ConcurrentClassMap<ClassLoader, Object> parentCache = null;

    /**
     * Created lazily by flagCache; holds Boolean.TRUE only for loaders whose flag field could not
     * be read reflectively.
     */
    private ConcurrentClassMap<ClassLoader, Boolean> loaderFlags = null;

    /**
     * Sentinel stored in parentCache, because a null from get already means the loader has not
     * been examined yet.
     */
    private final static Object NO_PARENT = new Object();

    private final BciEngineContext context;
    
    /**
     * Regular expressions matched against a loader's class name in isAllowedLoader, filled once by
     * loadExcludes.
     */
    private Collection<String> excludedLoaders;

    /**
     * The loaders (class name patterns) whose resources are not read unless a setting names others: the reflection
     * loaders, which serve no class files.
     */
    private static final String[] EXCLUDE_DEFAULTS = { ".*DelegatingClassLoader" };

    static final Logger logger = LOG;

    // constructors, initializers
    private ClassInfoRepository(BciEngineContext ctx) {
        String prop = SystemProperties.getProperty(SIZE_PROPERTY);
        // An unparsable value only logs a warning and leaves cacheSize at its current value; for
        // example, a value of 500 gives every cache created afterwards a capacity of 500.
        if (prop != null) {
            try {
                cacheSize = Integer.parseInt(prop);
            } catch (NumberFormatException nfe) {
                LOG.warn(MESSAGES[23] + prop + MESSAGES[25] + SIZE_PROPERTY);
            }
        }
        loaderCaches = new ConcurrentClassMap<ClassLoader, TimedCache<String, ClassInfo>>(
                16, ConcurrentReferenceHashMap$ReferenceType.WEAK, ConcurrentReferenceHashMap$ReferenceType.STRONG);
        // The repository itself is passed as the cache policy, so shouldRetain and isEvictable
        // decide which entries may be dropped.
        bootCache = new TimedCache<String, ClassInfo>(
                cacheSize, CACHE_LEVEL, MESSAGES[26], CACHE_TTL_MS, this);
        this.context = ctx;
        // Must run before the first isAllowedLoader call, which iterates excludedLoaders without a
        // null check.
        this.loadExcludes();
        // Registers run to execute every 60 seconds, starting 60 seconds from now.
        AgentConfigFacade.getExecutor().schedulePeriodically(this, REFRESH_SECONDS, REFRESH_SECONDS, AgentTimeUnit.SECONDS);
        if (ClassInfoRepository.LOG.isDebugEnabled())
            ClassInfoRepository.LOG.debug(MESSAGES[24]);
    }

    /**
     * The unlocked check avoids synchronizing once the instance exists, and create repeats it
     * under the lock so only one instance is built; the ctx passed by later calls is ignored.
     */
    public final static ClassInfoRepository getInstance(BciEngineContext ctx) {
        if (instance == null)
            create(ctx);
        return instance;
    }

    private final static synchronized ClassInfoRepository create(BciEngineContext ctx) {
        if (instance == null)
            instance = new ClassInfoRepository(ctx);
        return instance;
    }

    /**
     * Explicitly get the single instance (existing only), could be null.
     */
    public static final ClassInfoRepository getExisting() {
        return instance;
    }

    /**
     * Unlike getInstance(ctx), this never creates the repository, so it returns null until that
     * method has been called.
     */
    public static final ClassInfoRepository getInstance() {
        return getExisting();
    }

    public final ClassInfo getClassInfo(Class<?> type) {
        return findClassInfo(type);
    }

    public final ClassInfo getClassInfo(Type type, ClassLoader loader) {
        return findClassInfo(type, loader);
    }

    public final TypeInfo createTypeInfo(ClassNode node, ClassLoader loader) {
        return findTypeInfo(node, loader);
    }

    public final ClassInfo resolve(String name, ClassLoader loader) {
        return findClassInfo(name, loader);
    }

    public final ClassInfo resolveFromBytes(String name, byte[] bytes, ClassLoader loader) {
        return findClassInfo(name, bytes, loader);
    }

    public final ClassInfo loadClassInfo(String name, ClassLoader loader, boolean load) {
        return findClassInfo(name, loader, load);
    }

    /**
     * Takes in the class file of a class that is being defined.
     */
    public final ClassInfo store(String name, byte[] bytes, ClassLoader loader) {
        return findClassInfo(name, bytes, loader);
    }

    /**
     * Both this method and findClassSource return the source found by the parent-first resource
     * walk of findResource.
     */
    final ClassSource getClassSource(String name, ClassLoader loader) {
        return findResource(name, loader);
    }

    final ClassSource findClassSource(String name, ClassLoader loader) {
        return findResource(name, loader);
    }

    /**
     * Static entry point through which class sources of this package reach the repository's
     * private class lookup.
     */
    static Class<?> findLoadedClass(ClassInfoRepository repository, String name, ClassLoader loader) {
        return loadClassFor(repository, name, loader);
    }

    // repository lookup
    private final ClassInfo resolveInfo(ClassInfoSource info) {
        // Every find method funnels here; cached info, including the empty marker, is returned
        // without resolving again.
        ClassInfo data = lookupCached(info.getName(), info.loader);
        if (data == null) {
            long start = 0;
            // Timing is measured only when trace logging is on; otherwise start stays 0 and is
            // never read.
            if (LOG.isTraceEnabled()) {
                start = System.currentTimeMillis();
            }

            // The source does the actual work, from bytes, a Class, a node or loader resources,
            // and yields null when the class cannot be resolved.
            data = info.resolve();

            if (data != null) {
                if (LOG.isTraceEnabled()) {
                    long traceTime = System.currentTimeMillis() - start;
                    totalTraceMillis += traceTime;
                    traceCount++;

                    LOG.trace(MESSAGES[2] + data.getName() + MESSAGES[1]
                            + Long.toString(traceTime) + MESSAGES[0]);
                }
                // The info is cached under its own loader, which may be a parent of the requested
                // one; if another thread cached the same name first, that earlier instance is
                // returned so all callers share one object.
                data = cacheInfo(data);
                if (ControlFlags.mode == 0)
                    return data;
            }
            // Unresolved names are cached as the shared empty marker under the requested name and
            // loader, so repeated misses are answered from the cache until the entry expires,
            // rather than resolved again.
            data = emptyInfo();
            cacheInfo(info.getName(), info.loader, data);
        }
        return data;
    }

    /**
     * Lookup a cache for a class loader. Does not block for cache creation, it
     * allows multiple threads to create and put new caches if the same loader
     * appears first time.
     */
    private final TimedCache<String, ClassInfo> cacheFor(ClassLoader loader) {
        TimedCache<String, ClassInfo> cache = null;
        if (loader == null)
            cache = bootCache;
        else {
            cache = loaderCaches.get(loader);
            if (cache == null) {
                cache = new TimedCache<String, ClassInfo>(
                        cacheSize, CACHE_LEVEL, cacheName(loader), CACHE_TTL_MS,
                        this);
                TimedCache<String, ClassInfo> old = loaderCaches
                        .putIfAbsent(loader, cache);
                // A thread that lost the race drops its own cache and uses the winner's, so every
                // thread ends up writing into a single cache per loader.
                if (old != null)
                    cache = old;
            }
        }
        return cache;
    }

    /**
     * Resolve a cache name for a loader. Since loaders of some servers print
     * multiple lines separated by \n, only the first line, cut to 60 chars, is used.
     */
    private static String cacheName(ClassLoader loader) {
        String pre = MESSAGES[6];
        // Trimming first removes leading line breaks; a loader that prints "Loader A\n  parent B"
        // yields "Loader A", and a first line of 75 characters is cut to its first 60.
        String classpath = loader.toString().trim();
        String partStrings[] = classpath.split("\n");
        if(partStrings.length>0)
        {
            pre = partStrings[0];
        }
        if (pre.length() > 60) {
            return pre.substring(0, 60);
        }

        return pre;
    }

    /**
     * Looks for info up the loader hierarchy, parents first. Empty info found
     * for a parent does not stop the lookup.
     */
    private final ClassInfo lookupCached(String name, ClassLoader loader) {
        ClassInfo data = null;

        // Names with this prefix are always looked up in the boot cache, whatever loader was
        // passed.
        if (name.startsWith(MESSAGES[16]))
            loader = null;

        if (loader != null) {
            // The recursion reaches the root first, so the topmost loader with a cached entry
            // wins. A parent's empty marker is discarded so that the loader's own cache is still
            // searched, as for a class a child can load but its parent could not.
            data = lookupCached(name, loader.getParent());
            if (data == emptyInfo())
                data = null;
        }
        // At the requested level, an empty marker is returned as found, which tells resolveInfo
        // that the name was already tried.
        if (data == null) {
            TimedCache<String, ClassInfo> cache = cacheFor(loader);
            if (cache != null)
                data = cache.lookup(name);
        }

        return data;
    }

    /**
     * Cache info under its loader. Returns the element already cached, if any.
     */
    private final ClassInfo cacheInfo(ClassInfo data) {
        // Keyed by the info's own loader, not by the loader the caller asked with.
        TimedCache<String, ClassInfo> cache = cacheFor(data.getClassLoader());
        ClassInfo alt = cache.putIfAbsent(data.getName(), data);

        return alt == null ? data : alt;
    }

    /**
     * A special case for caching different info. It's used with unresolvable
     * classes which will be seen repeatedly again for resolution.
     */
    private final ClassInfo cacheInfo(String name, ClassLoader loader,
            ClassInfo data) {
        // The entry goes under the caller's name and loader rather than under values taken from
        // data.
        TimedCache<String, ClassInfo> cache = cacheFor(loader);
        ClassInfo alt = cache.putIfAbsent(name, data);

        return alt == null ? data : alt;
    }

    // clients api
    /**
     * Note that various sources have default semantic in class loading that can
     * not be mimicked when descriptions are supplied, thus the loading mode may
     * differ.
     *
     * May not return null.
     */
    public final TypeInfo findTypeInfo(String name, ClassLoader loader) {
        return findClassInfo(name, loader, true);
    }

    /**
     * Note that various sources have default semantic in loading that can not
     * be mimicked when descriptions are supplied, thus the loading mode may
     * differ.
     *
     * May not return null.
     */
    public final ClassInfo findClassInfo(String name, ClassLoader loader) {
        return findClassInfo(name, loader, true);
    }

    public final ClassInfo findClassInfo(String name, ClassLoader loader,
            boolean load) {
        ClassInfo info;
        // For a name ending in this suffix, the last two characters are removed and the rest is
        // resolved through a SuffixedClassReference; other names go to a LoaderBackedClassSource
        // with the same load flag.
        if (name.endsWith(MESSAGES[28])) {
            info = resolveInfo(new SuffixedClassReference(name.substring(0,
                    name.length() - 2), loader, load));
        } else
            info = resolveInfo(new LoaderBackedClassSource(this, name, loader,
                    load));
        return info;

    }

    /**
     * May not return null.
     */
    public final TypeInfo findTypeInfo(Object node, ClassLoader loader) {
        // The parameter is typed Object but must be an ASM ClassNode, or the cast throws
        // ClassCastException.
        ClassNode cn = (ClassNode) node;
        return resolveInfo(new ClassNodeSource(cn, loader));
    }

    /**
     * May not return null.
     */
    public final ClassInfo findClassInfo(Type type, ClassLoader loader) {
        // ASM's getClassName gives an array type its element name followed by one bracket pair per
        // dimension, so int[][] becomes int[] here; primitive, void and method types fall through
        // to the null return.
        if (type.getSort() == Type.OBJECT)
            return resolveInfo(new LoaderBackedClassSource(this, type
                    .getClassName(), loader));
        else if (type.getSort() == Type.ARRAY) {
            String borName = type.getClassName();
            return resolveInfo(new SuffixedClassReference(borName.substring(0, borName
                    .length() - 2), loader));
        } else
            return null;

    }

    /**
     * May not return null.
     */
    public final ClassInfo findClassInfo(Class<?> type) {
        return resolveInfo(new ReflectedClassSource(type));
    }

    /**
     * May not return null.
     */
    public final ClassInfo findClassInfo(Class<?> type, byte[] bytes) {
        return resolveInfo(new ReflectedClassSource(type, bytes));
    }

    /**
     * May not return null.
     */
    public final ClassInfo findClassInfo(String name, byte[] bytes,
            ClassLoader loader) {
        return resolveInfo(new NamedByteClassSource(name, bytes, loader));
    }

    /**
     * May not return null.
     */
    public final ClassInfo findClassInfo(String name, String superName,
            String[] interfaces, int flags, Collection<MethodSignature> decls,
            ClassLoader loader) {
        return resolveInfo(new DeferredClassInfo(name, superName, interfaces,
                flags, decls, loader));
    }

    /**
     * Walks the parent chain like lookupCached: each level first asks its parent, and only when no
     * ancestor returned a class does it query itself. For a loader it does so reflectively; for
     * the null level it goes through the agent loader. Any throwable is logged and treated as not
     * found. missedClasses grows once per level that comes up empty, so a loader with one parent
     * and the null level above it adds 3 when no level finds the name.
     */
    private final Class<?> loadClass(String name, ClassLoader loader) {
        Class<?> cls = null;

        if (trackedNames != null)
            trackedNames.add(name);

        if (name.startsWith(MESSAGES[16]))
            loader = null;

        if (loader != null)
            cls = loadClass(name, loader.getParent());
        if (cls == null) {
            try {
                if (loader != null) {
                    // The reflective Method is fetched and made accessible once, then kept in a
                    // volatile field; two threads racing here only repeat the lookup.
                    if (this.findLoadedClassMethod == null) {
                        this.findLoadedClassMethod = ClassLoader.class
                                .getDeclaredMethod(MESSAGES[19], String.class);
                        this.findLoadedClassMethod.setAccessible(true);
                    }
                    cls = (Class<?>) this.findLoadedClassMethod.invoke(loader,
                            name);
                    if (ControlFlags.mode != 0) {
                        cls = loadAgentClass(name);
                    }
                } else
                    cls = loadAgentClass(name);
            } catch (Throwable t) {
                LOG.error(MESSAGES[20] + t.toString() + MESSAGES[21] + name, t);
            }
        }

        if (cls == null)
            missedClasses++;
        return cls;
    }

    /**
     * Asks the context's agent loader only when this class itself was defined by an
     * IAgentClassLoader; otherwise, or on ClassNotFoundException, it returns null.
     */
    private final Class<?> loadAgentClass(String name) {
        Class<?> derived = null;
        if (this.getClass().getClassLoader() instanceof IAgentClassLoader) {
            try {
                derived = context.getAgentLoader().loadClass(name);
            } catch (ClassNotFoundException e) {
                if (LOG.isTraceEnabled())
                    LOG.trace(e.toString() + MESSAGES[5] + name, e);
            }
        }
        return derived;
    }

    /**
     * Same parent-first walk as loadClass, but for class file streams: a level's own resources are
     * opened only when no ancestor supplied one, and a disallowed loader contributes nothing. As
     * with missedClasses, missedResources counts each empty level.
     */
    final ClassSource findResource(String name, ClassLoader loader) {
        ClassSource source = null;
        if (name.startsWith(MESSAGES[13]))
            loader = null;

        if (loader != null)
            source = findResource(name, loader.getParent());
        if (source == null) {
            if (loader != null) {
                if (this.isAllowedLoader(loader)) {
                    InputStream in = resourcesFor(loader).open(name);
                    if (in != null) {
                        source = new ClassSource(loader, in);
                        foundResources++;
                    }
                    if (ControlFlags.mode != 0) {
                        source = bootstrapSource(name);
                    }
                }
            } else
                source = bootstrapSource(name);
        }
        if (source == null)
            missedResources++;

        return source;
    }

    /**
     * Keeps one LoaderResources per loader, using the same putIfAbsent race handling as cacheFor.
     */
    private LoaderResources resourcesFor(ClassLoader loader) {
        LoaderResources resources = loaderResources.get(loader);
        if (resources == null) {
            resources = new LoaderResources(loader, LOG);
            LoaderResources old = loaderResources.putIfAbsent(loader, resources);
            if (old != null)
                resources = old;
        }
        return resources;
    }

    /**
     * Reads a bootstrap resource through the agent's own loader when that loader is an
     * IAgentClassLoader; the resulting source has a null loader, and errors are logged and give
     * null.
     */
    private final ClassSource bootstrapSource(String name) {
        ClassSource source = null;
        try {
            ClassLoader cl = this.getClass().getClassLoader();
            if (cl instanceof IAgentClassLoader) {
                java.io.InputStream bootResource = ((IAgentClassLoader) cl).getBootstrapResource(name);
                if (bootResource != null) {
                    source = new ClassSource(null, bootResource);
                    foundResources++;
                }
            }
        } catch (Throwable t) {
            LOG.error(MESSAGES[20] + t.toString() + MESSAGES[27] + name);
            LOG.error(t);
        }
        return source;
    }

    // observer, measuring in the background
    public void run() {
        // Calls purgeStale on loaderCaches; then, at debug level only, logs the counters and the
        // contents of the boot cache and the per-loader caches.
        final int mode = ControlFlags.mode;
        loaderCaches.purgeStale();
        if (LOG.isDebugEnabled()) {
            LOG.debug(MESSAGES[11]
                    + Integer.toString(traceCount));
            LOG.debug(MESSAGES[10]
                    + Integer.toString(foundResources));
            LOG.debug(MESSAGES[7]
                    + Integer.toString(missedClasses));
            LOG.debug(MESSAGES[9]
                    + Integer.toString(missedResources));
            LOG.debug(MESSAGES[12]
                    + Long.toString(totalTraceMillis));
            LOG.debug(MESSAGES[8]);
            LOG.debug(bootCache.toString());
            for (TimedCache<String, ClassInfo> cache : loaderCaches
                    .values()) {
                LOG.debug(cache);
                if (mode != 0)
                    break;
            } //end for all caches
        } //end if debug enabled
    } //end method run

    // eviction policy: configured infos stay cached
    public boolean shouldRetain(String key, ClassInfo element) {
        // Configured infos are retained; all others may be evicted by the caches that take this
        // repository as their policy.
        return !isEvictable(key, element);
    }

    public boolean isEvictable(String key, ClassInfo element) {
        return !element.isConfigured();
    }

    /**
     * Turning tracing off discards the recorded names; turning it on keeps any set already present
     * and creates one only if none exists.
     */
    public void setTracing(boolean on) {
        tracing = on;
        if (!on) {
            this.trackedNames = null;
            if (ControlFlags.mode == 0)
                return;
        }
        if (trackedNames == null)
            trackedNames = new HashSet<String>();
    }

    /**
     * Returns a copy, or null while tracing is off.
     */
    public Set<String> getTrackedNames() {
        return trackedNames != null ? new HashSet<String>(trackedNames) : null;
    }

    /**
     * @return whether the classes of the loader are instrumented: not those of the agent's loaders (when the check
     * is on), nor those of the excluded loader types
     */
    public boolean includes(ClassLoader loader) {
        return isAllowedLoader(loader);
    }

    /**
     * The loader must not be null, because its class name is read. It is rejected when the loader
     * check is enabled and isAgentLoader holds, or when its class name fully matches an exclude
     * pattern. String.matches needs a whole match, so sun.reflect.DelegatingClassLoader matches
     * the default pattern while DelegatingClassLoaderX does not.
     */
    private boolean isAllowedLoader(ClassLoader loader) {
        final int mode = ControlFlags.mode;
        boolean result = true;
        if (this.context.isLoaderCheckEnabled()) {
            result = !this.isAgentLoader(loader);
            if (!result && LOG.isDebugEnabled()) {
                LOG.debug(MESSAGES[29] + loader.toString() + MESSAGES[30]);
            }
        }
        if (result) {
            String clName = loader.getClass().getName();
            for (String exclude : this.excludedLoaders) {
                boolean matches = clName.matches(exclude);
                if (matches) {
                    result = false;
                    if (mode == 0)
                        break;
                }  //end matches
                if (mode != 0)
                    break;
            } //end for all defined exclude patterns
        } //end if not excluded
        return result;
    }
    
    /**
     * Returns the loader itself, or its nearest ancestor whose class LoaderTypes reports as an
     * agent loader class, or null when the chain has none.
     */
    private static ClassLoader findAgentLoader(ClassLoader loader) {
        ClassLoader result = null;
        if (loader != null) {
            if (LoaderTypes.isAgentLoaderClass(loader.getClass()))
                result = loader;
            else
                result = findAgentLoader(loader.getParent());
        } //end if loader not null
        return result;
    }

    /**
     * The chain walk is done once per loader and remembered in parentCache, with NO_PARENT
     * recording that none was found. The answer is then the flag read from that agent loader, so
     * an agent loader in the chain counts only when its flag reads true.
     */
    public boolean isAgentLoader(ClassLoader loader) {
        boolean result = false;
        if (loader != null) {
            if (this.parentCache == null)
                this.parentCacheMap();
            Object pl = this.parentCache.get(loader);
            if (pl == null) {
                pl = findAgentLoader(loader);
                if (pl == null)
                    pl = NO_PARENT;
                this.parentCache.put(loader, pl);
            } //end if not found
            if (pl != NO_PARENT)
                result = this.readLoaderFlag((ClassLoader) pl);
        } //end if not null loader
        return result;
    }

    /**
     * Synchronized so that concurrent first callers build a single map, with weak keys and weak
     * values.
     */
    private synchronized ConcurrentClassMap<ClassLoader, Object> parentCacheMap() {
        if (this.parentCache == null) {
            this.parentCache = new ReferenceMap<ClassLoader, Object>(
                    ConcurrentReferenceHashMap$ReferenceType.WEAK, ConcurrentReferenceHashMap$ReferenceType.WEAK, 500,
                    BoundedPolicies.DEFAULT, MESSAGES[3], MESSAGES[14]);
        }
        return this.parentCache;
    }
    
    /**
     * Reads a Boolean field of the given name, searched from the loader's class, and returns its
     * value, or false when the value is null. Only failures are remembered: after a
     * ReflectionException the loader is marked TRUE, and later calls skip reflection and return
     * false, while successful reads are repeated on every call.
     */
    public boolean readLoaderFlag(ClassLoader loader) {
        boolean result = false;
        this.flagCache();
        Boolean flag = this.loaderFlags.get(loader);
        if (flag == null || !flag) {
            try {
                Boolean allow = (Boolean) ReflectionUtility
                        .getFieldValueWithSearch(loader.getClass(), loader,
                                MESSAGES[18], true);
                if (allow != null)
                    result = allow.booleanValue();
            } catch (ReflectionException re) {
                LOG.error(re.toString() + MESSAGES[17]
                        + loader.toString(), re);
                this.loaderFlags.put(loader, Boolean.TRUE);
            }
        } //end if not found
        return result;
    }

    /**
     * Invoked on every readLoaderFlag call, so each call takes this object's lock; the map is
     * built once, with weak keys and strong values.
     */
    private synchronized ConcurrentClassMap<ClassLoader, Boolean> flagCache() {
        if (this.loaderFlags == null) {
            this.loaderFlags = new ReferenceMap<ClassLoader, Boolean>(
                    ConcurrentReferenceHashMap$ReferenceType.WEAK, ConcurrentReferenceHashMap$ReferenceType.STRONG, 500,
                    BoundedPolicies.DEFAULT, MESSAGES[3], MESSAGES[4]);
        }
        return this.loaderFlags;
    }

    public BciEngineContext getContext() {
        return this.context;
    }

    private static volatile ClassInfo emptyInfoValue = null;

    /**
     * Shared marker info cached for classes that could not be resolved.
     */
    private static ClassInfo emptyInfo() {
        // lookupCached compares with this marker by identity, so the cached instance is what marks
        // a name as unresolved.
        if (emptyInfoValue == null) {
            emptyInfoValue = new ClassInfo("", MESSAGES[15],
                    new String[0], 0, null, null);
            emptyInfoValue.setLoaded(true);
        }
        return emptyInfoValue;
    } //end method emptyInfo

    /**
     * Patterns come from a system property split into a list; the defaults are used only when the
     * property is missing or yields no patterns, so an unset property gives just
     * .*DelegatingClassLoader.
     */
    private void loadExcludes() {
        final int mode = ControlFlags.mode;
        this.excludedLoaders = new ArrayList<String>();
        String lp = SystemProperties.getProperty(MESSAGES[22]);
        if (!StringUtil.isEmpty(lp)) {
            List<String> excluded = StringUtil.splitToList(lp);
            this.excludedLoaders.addAll(excluded);
        }
        if (this.excludedLoaders.size() == 0) {
            for (String loader : ClassInfoRepository.EXCLUDE_DEFAULTS) {
                this.excludedLoaders.add(loader);
                if (mode != 0)
                    break;
            }
        }
    }

    // lets class sources of this package resolve classes through the repository
    static Class<?> loadClassFor(ClassInfoRepository repository, String name, ClassLoader loader) {
        // Runs the full parent-first loadClass walk, including name tracking and miss counting.
        return repository.loadClass(name, loader);
    }

    /* Xor each character with a number chosen by its index mod 5 */
    private static char[] toXorChars(String in) {
        // Only a one-character input is altered, by XOR with 12, and longer inputs pass through
        // unchanged; xorDecode then applies its index keys, so a lone character ends up XORed with
        // 12 ^ 0x26 = 0x2A.
        char[] buff = in.toCharArray();
        if (buff.length == 1) {
            buff[0] = (char) (buff[0] ^ 12);
        }
        return buff;
    }

    /**
     * Index i picks key 0x26, 0x63, 0x24, 0x13 or 12 by i % 5, so index 7 uses 0x24. The input
     * array is overwritten in place, and the result is interned so equal decoded texts share one
     * String.
     */
    private static String xorDecode(char[] buff) {
        int length = buff.length;
        int i = 0;
        while (length > i) {
            char curr = buff[i];
            buff[i] = (char) ((i % 5 == 0 ? (0x26 ^ curr) : i % 5 == 1 ? (0x63 ^ curr)
                    : i % 5 == 2 ? (0x24 ^ curr)
                            : i % 5 == 3 ? (0x13 ^ curr) : (12 ^ curr)));
            i++;
        }
        return (new String(buff).intern());
    }

}
