/*
 * Intercepts class loading for a JVM agent and decides whether and how each class's bytecode is
 * rewritten. transform is the JVM callback: it counts loads, runs a chain of skip checks, notifies
 * listeners and hands the remaining classes to services.transformClass, while doTransform goes
 * straight to instrumentClass. instrumentClass gathers interceptor bindings and instrumentation
 * points, and when any exist, transformBytes either defers a bootstrap class to retransformation
 * or calls applyInstrumentation, which runs an ASM reader-visitor-writer pipeline, an optional
 * alternate engine and optional frame verification. System properties read once at class
 * initialization steer dumping, validation, retransformation and the alternate engine, and
 * counters go to a BciStatistics fetched lazily.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import com.fenvetra.asm501.org.objectweb.asm.ClassReader;
import com.fenvetra.asm501.org.objectweb.asm.ClassVisitor;
import com.fenvetra.asm501.org.objectweb.asm.ClassWriter;
import com.fenvetra.asm501.org.objectweb.asm.tree.analysis.AnalyzerException;
import com.fenvetra.ee.agent.appagent.AgentEntryPoint;
import com.fenvetra.ee.agent.appagent.IAgentClassLoader;
import com.fenvetra.ee.agent.appagent.kernel.AgentEventSender;
import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.kernel.JavaAgent;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentListener;
import com.fenvetra.ee.agent.appagent.services.AgentConfigLoader;
import com.fenvetra.ee.agent.appagent.services.bciengine.AgentServices;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciEngineService;
import com.fenvetra.ee.agent.appagent.services.bciengine.ClassNameRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.ClassTracker;
import com.fenvetra.ee.agent.appagent.services.bciengine.InterceptorRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.Retransformer;
import com.fenvetra.ee.agent.appagent.services.bciengine.ThreadContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.TransformException;
import com.fenvetra.ee.agent.appagent.services.bciengine.TransformHost;
import com.fenvetra.ee.agent.appagent.services.bciengine.attributes.AttributeSet;
import com.fenvetra.ee.agent.appagent.services.bciengine.attributes.AttributeStore;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciStatistics;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassBytesHolder;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassRequest;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationPoint;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.agent.debug.AgentDebugEventSender;
import com.fenvetra.ee.agent.debug.events.AgentDebugTransformationEvent;
import com.fenvetra.ee.agent.util.AgentLogger;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.SystemProperties;
import com.fenvetra.ee.util.javaspecific.TimeSource;
import com.fenvetra.ee.util.spi.AgentEventSink;
import com.fenvetra.ee.util.spi.UniqueSuffixGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.instrument.ClassFileTransformer;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class InstrumentationClassTransformer implements ClassFileTransformer, TransformHost {

    /**
     * Keys of the system properties read just below; each is produced at class initialization by
     * decodeString(decodeChars(...)).
     */
    private final static String dumpDirectoryKey = decodeString(decodeChars(""));
    private final static String validationFlagKey = decodeString(decodeChars(""));
    private final static String reTransformFlagKey = decodeString(decodeChars(""));
    private final static String alternateTransformFlagKey = decodeString(decodeChars(""));
    private final static String excludedClassNameKey = decodeString(decodeChars(""));

    /**
     * Null when the property is absent; any non-null value turns on writing original and
     * instrumented class files in instrumentClass.
     */
    private final static String dumpDirectory = SystemProperties.getPropertyOrDefault(dumpDirectoryKey, null);
    /**
     * Parsed with Boolean.valueOf, so only a case-insensitive "true" enables the flag; all three
     * flags are read once at class initialization, so setting the property later has no effect.
     */
    private final static boolean validationEnabled = Boolean.valueOf(SystemProperties.getPropertyOrDefault(validationFlagKey, decodeString(decodeChars(""))));
    private final static boolean reTransformEnabled = Boolean.valueOf(SystemProperties.getPropertyOrDefault(reTransformFlagKey, decodeString(decodeChars(""))));
    private final static boolean alternateTransformEnabled = Boolean.valueOf(SystemProperties.getPropertyOrDefault(alternateTransformFlagKey, decodeString(decodeChars(""))));

    /**
     * Class file major version 50 (Java 6); at or above it frames are expanded and recomputed, and
     * attributes are collected.
     */
    static final int java6ClassVersion = 50;
    static final int java6ClassVersionCopy = 50;

    /**
     * Names of the two subdirectories under a dump root, one for the untouched bytes and one for
     * the instrumented bytes of the same class.
     */
    private static final String originalDirName = decodeString(decodeChars(""));
    private static final String instrumentedDirName = decodeString(decodeChars(""));

    /**
     * Supplies the suffix used to rename an earlier dump file of the same class so that a new dump
     * does not overwrite it.
     */
    private static final UniqueSuffixGenerator timeSource = new TimeSource(0L);
    private final AgentServices agentContext;
    /**
     * Created on the first addKernelListener call; while it is null, notifyListeners does nothing.
     */
    private List<AgentListener> listeners = null;
    /**
     * Stored in ThreadContext.current for the duration of a transform call and removed in its
     * finally block.
     */
    private static Object transformMarker = new Object();
    /**
     * Captured once at class initialization; transformBytes only considers deferring bootstrap
     * classes when this is true.
     */
    private static boolean reTransformSupported = JavaAgent.isRetransformSupported();
    /**
     * Read from a system property in the constructor; when the property is absent this is null and
     * the equals check in transform never matches.
     */
    private String excludedClassName;
    static List<String> pendingClassNames = new ArrayList<String>();
    static Object classLoadLock = new Object();
    BciEngineService services;
    static final int smallBufferLimit = 200;
    static final int largeBufferLimit = 600;

    /**
     * Statistics may not be available yet at construction; transform and instrumentClass retry
     * services.getInfoProvider() while the field is still null.
     */
    public InstrumentationClassTransformer(AgentServices context, BciEngineService services) {
        this.agentContext = context;
        this.services = services;
        this.classTracker = new ClassTracker(true);
        excludedClassName = SystemProperties.getProperty(excludedClassNameKey);
        this.reentrancyGuard = new ThreadLocal<Boolean>();
        this.instrumentationStats = services.getInfoProvider();
    }

    /**
     * Receives bootstrap classes whose instrumentation transformBytes defers; while it is null,
     * reportAbandonedBci does nothing with them.
     */
    private Retransformer instrumentationListener;
    /**
     * Per-thread flag that keeps logCallerStackTrace from running again on a thread that is
     * already inside it, for example when the logging itself loads an excluded class.
     */
    private final ThreadLocal<Boolean> reentrancyGuard;
    private final ClassTracker classTracker;
    /**
     * Volatile because it may be filled in lazily by whichever class-loading thread first finds it
     * null.
     */
    private volatile BciStatistics instrumentationStats;

    public void setInstrumentationListener(Retransformer instrumentationListener) {
        this.instrumentationListener = instrumentationListener;
    }

    /**
     * Same effect as setInstrumentationListener.
     */
    public void setRetransformer(Retransformer retransformer) {
        setInstrumentationListener(retransformer);
    }

    public void setTransactionMonitor(AgentListener monitor) {
        addKernelListener(monitor);
    }

    /**
     * Entry point used through TransformHost; it skips every filter in transform and goes straight
     * to instrumentClass.
     */
    public byte[] doTransform(ClassLoader loader, String className, Class<?> classBeingRedefined, byte[] classBytes)
            throws TransformException {
        return instrumentClass(loader, className, classBeingRedefined, classBytes);
    }

    public void addKernelListener(AgentListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<AgentListener>();
        }
        listeners.add(listener);
    }

    /**
     * Called from transform only after every skip check has passed and just before the bytes are
     * handed to services.transformClass.
     */
    public void notifyListeners(String className) {
        if (listeners != null) {
            for (AgentListener listener : listeners) {
                listener.onClassLoaded(className);
            }
        }
    }

    /**
     * Sends a transformation debug event for a class that transform leaves unchanged; callers
     * check hasTransformationListeners first so the event is only built when someone listens.
     */
    private static void emitTransformationDebugEvent(String className) {
        AgentDebugEventSender.getInstance().onEvent(new AgentDebugTransformationEvent(messages[0], className, null, null));
    }

    /**
     * ClassFileTransformer callback: returning null tells the JVM to keep the original bytes,
     * which is what each skip path and the error path do.
     */
    public byte[] transform(ClassLoader loader,
                            String className,
                            Class<?> classBeingRedefined,
                            ProtectionDomain protectionDomain,
                            byte[] classfileBuffer) {

        // Statistics may not have existed at construction, so they are fetched again until one
        // call succeeds.
        if (instrumentationStats == null) {
            instrumentationStats = services.getInfoProvider();
        }

        // Counts only first loads, not redefinitions, and counts them even when the agent is
        // disabled.
        if (instrumentationStats != null && classBeingRedefined == null) {
            instrumentationStats.incrementNumClassesLoaded(1);
        }

        // This return happens before the try block, so neither the ThreadContext cleanup nor
        // writeBootstrapClass runs for a disabled agent.
        if (agentContext.isDisabled())
            return null;

        try {
            // The marker is set before any checks so that code reached during this call can see
            // it; the finally block removes it on every exit.
            ThreadContext.current.set(transformMarker);

            if (className == null) {
                return null;
            }

            // An excluded class only has its caller stack logged here; whether it is skipped is
            // decided by the checks that follow.
            if (services.isExcludedClass(className)) {
                logCallerStackTrace(className, loader);
            }

            // Skip the excluded class unless it is being redefined.
            if (className.equals(excludedClassName) && classBeingRedefined == null) {
                agentContext.getLogger().debug(messages[30] + className + messages[32]);
                return null;
            }

            // Skip classes of the agent's own loader until the agent has started.
            if (loader == AgentEntryPoint.getClassLoader() &&
                    !AgentConfigLoader.isStarted()) {
                // Classes of the agent's own loader pass through unchanged until AgentConfigLoader
                // reports that the agent has started.
                if (AgentDebugEventSender.hasTransformationListeners) {
                    emitTransformationDebugEvent(className);
                }
                return null;
            }

            // Don't instrument classes of excluded class loaders
            if (isExcludedLoader(loader)) {
                if (AgentDebugEventSender.hasTransformationListeners) {
                    emitTransformationDebugEvent(className);
                }
                return null;
            }

            // Records every name that passed the loader checks, including names that
            // isExcludedClass rejects next.
            ClassNameRegistry.noteClass(className);

            if (isExcludedClass(className, loader)) {
                if (AgentDebugEventSender.hasTransformationListeners) {
                    emitTransformationDebugEvent(className);
                }
                return null;
            }

            notifyListeners(className);

            // Whatever services.transformClass returns goes to the JVM unchanged, so a null result
            // leaves the class as loaded.
            final byte[] instrumentedClassData = services.transformClass(this, loader, className, classBeingRedefined, classfileBuffer);
            return instrumentedClassData;
        } catch (Throwable e) {
            if (AgentDebugEventSender.hasTransformationListeners) {
                emitTransformationDebugEvent(className);
            }
            agentContext.getLogger().warn(messages[8] + loader + messages[31] + className);
            agentContext.getLogger().error(e);
            return null;
        } finally {
            // Runs on every exit after the disabled check, including the early returns above, so
            // bootstrap classes are stored even when they were skipped or failed.
            ThreadContext.current.remove();
            writeBootstrapClass(className, loader, classBeingRedefined, classfileBuffer);
        }
    }


    /**
     * Acts only on first loads by the bootstrap loader (null loader) with a name and bytes: it
     * stores the original bytes in the ClassInfoRepository, registers the name with the
     * interceptor helper and counts the load. A filter of another type makes the cast fail; that
     * and any other error is logged and swallowed so the class still loads.
     */
    private void writeBootstrapClass(String className, ClassLoader loader, Class<?> classBeingRedefined, byte[] classfileBuffer) {
        if (className != null && loader == null &&
                classBeingRedefined == null && classfileBuffer != null) {
            try {
                ClassInfoRepository repository = (ClassInfoRepository) services.getClassLoaderFilter();
                if (repository != null) {
                    repository.store(className, classfileBuffer, loader);
                }
                services.getInterceptorHelper().register(className);
                if (instrumentationStats != null) {
                    instrumentationStats.incrementNumberOfBootstrapClassLoads(1);
                }
            } catch (Throwable e) {
                agentContext.getLogger().warn(messages[8] + loader + messages[7]
                        + messages[9] + className);
                agentContext.getLogger().error(e);
            }
        }
    }


    /**
     * Returns the rewritten bytes, or null when there are no bindings and no points or when
     * transformBytes produced nothing. Tracing for this class, if turned on, brackets the whole
     * call with enableThreadTracing and disableThreadTracing in finally.
     */
    public byte[] instrumentClass(ClassLoader loader, String className, Class<?> existing, byte[] classfileBuffer) throws TransformException {
        byte[] instrumentedClassData = null;
        boolean enableTracing = false;
        classTracker.track(className);
        if (instrumentationStats == null) {
            instrumentationStats = services.getInfoProvider();
        }
        if (instrumentationStats != null) {
            // Tracing is decided per class name by the statistics provider, and with no provider
            // it stays off.
            enableTracing = instrumentationStats.isTracingEnabledFor(className);
            if (enableTracing) {
                services.enableThreadTracing();
            }
        }
        try {
            if (enableTracing) {
                agentContext.getLogger().debug(String.format(messages[50], className, existing == null ? messages[44] : messages[47]));
            }

            classTracker.track(className);

            final ClassRequest request = new ClassRequest(loader, className);

            // Bindings first come from the class name and loader alone; they are refined with the
            // class bytes below only when a holder is built.
            InterceptorBinding[] bindings = agentContext.getInterceptorBindings(request);

            // A redefinition always gets a holder, carrying whether the name matches the patterns;
            // a first load gets one only when the name matches, so for a non-matching first load
            // cb stays null and the initial bindings are used unchanged.
            ClassBytesHolder cb = null;
            if (existing != null) {
                cb = new ClassBytesHolder(existing, services.matchesPatterns(className), classfileBuffer);
            } else {
                if (services.matchesPatterns(className)) {
                    cb = new ClassBytesHolder(className, classfileBuffer, loader);
                }
            }

            if (cb != null) {
                // Refines the bindings using the class bytes held in cb.
                bindings = agentContext.resolveInterceptorBindings(request, cb, bindings);
                // If need dump
                if (enableTracing) {
                    agentContext.getLogger().debug(messages[46]);
                    for (InterceptorBinding binding : bindings) {
                        agentContext.getLogger().debug(String.format(messages[49], binding));
                    }
                }
            }

            // Records attributes of first loads only; collectAttributes reads them back later only
            // when the same class is redefined.
            recordAttributes(request, cb, classfileBuffer);

            InstrumentationPoint[] points = agentContext.getInstrumentationPoints(request);
            // If need dump
            if (enableTracing) {
                agentContext.getLogger().debug(messages[48]);
                for (InstrumentationPoint point : points) {
                    agentContext.getLogger().debug(String.format(messages[49], point));
                }
            }
            // With zero bindings and zero points the class is not parsed at all and null is
            // returned.
            if (bindings.length > 0 || points.length > 0) {
                instrumentedClassData = transformBytes(classfileBuffer, request, cb, bindings, points, enableTracing);
                if (enableTracing) {
                    agentContext.getLogger().debug(String.format(messages[45], instrumentedClassData != null ? messages[19] : messages[20], className));
                }
                // If Need to dump files
                if (dumpDirectory != null && instrumentedClassData != null) {
                    dumpClassFiles(instrumentedClassData, request, cb, classfileBuffer);
                }

                // A retransformation is counted on top of the transformation count, so a redefined
                // class adds one to both counters.
                if (instrumentedClassData != null && instrumentationStats != null) {
                    instrumentationStats.incrementNumClassesTransformed(1);
                    if (cb != null && cb.getRedefinedClass() != null) {
                        instrumentationStats.incrementNumClassesRetransformed(1);
                    }
                }

                return instrumentedClassData;
            }
        } finally {
            if (enableTracing) {
                services.disableThreadTracing();
            }
        }
        return instrumentedClassData;
    }

    /**
     * Creates the dump root if needed and gives up with a warning if it cannot; a path that exists
     * but is not a directory is also only warned about.
     */
    private void dumpClassFiles(byte[] instrumentedClassData, final ClassRequest request, ClassBytesHolder cb, byte[] systemClassBytes) {
        final AgentLogger logger = agentContext.getLogger();
        File root = new File(dumpDirectory);
        if (!root.exists()) {
            if (!root.mkdirs()) {
                logger.warn(messages[27] + dumpDirectory
                        + "");
                return;
            }
        }
        // Stays false only when the root path is not a directory, which triggers the second
        // warning.
        boolean rv = false;
        if (root.isDirectory()) {
            dumpClassFilesToDirectory(root, instrumentedClassData, request, cb, systemClassBytes);
            rv = true;
        }
        if (!rv) {
            logger.warn(messages[29] + dumpDirectory
                    + messages[28]);
        }
    }

    /**
     * Writes the original bytes under the original subdirectory and the instrumented bytes under
     * the instrumented one at the same package path, so both copies of a class sit at matching
     * relative paths. If either subdirectory cannot be created, nothing is written.
     */
    private void dumpClassFilesToDirectory(File root, byte[] instrumentedClassData, ClassRequest request, ClassBytesHolder cb, byte[] systemClassBytes) {
        AgentLogger logger = agentContext.getLogger();
        File originalDir = new File(root, originalDirName);
        File instrumentedDir = new File(root, instrumentedDirName);
        if (!originalDir.exists()) {
            boolean b = originalDir.mkdirs();
            if (!b) {
                logger.warn(messages[25]
                        + originalDir.getAbsolutePath());
                return;
            }
        }
        if (!instrumentedDir.exists()) {
            boolean b = instrumentedDir.mkdirs();
            if (!b) {
                logger.warn(messages[25]
                        + instrumentedDir.getAbsolutePath());
                return;
            }
        }

        dumpClassFileToPackageDirectory(originalDir, systemClassBytes, request, cb, logger);
        dumpClassFileToPackageDirectory(instrumentedDir, instrumentedClassData, request, cb, logger);
    }

    /**
     * Splits the class name at its last '/' after turning dots into slashes: "com/acme/Foo" gives
     * directory "com/acme" and file "Foo" plus the messages[6] suffix, while a name without a
     * slash keeps dirName empty and the file lands directly in rootDir.
     */
    private void dumpClassFileToPackageDirectory(File rootDir, byte[] bytes, ClassRequest request, ClassBytesHolder cb, AgentLogger logger) {
        String classPath = request.getClassName();
        classPath = classPath.replace('.', '/');
        int lastDirIndex = classPath.lastIndexOf('/');
        String dirName = "";
        String fileName = classPath;
        if (lastDirIndex != -1) {
            dirName = classPath.substring(0, lastDirIndex);
            fileName = classPath.substring(lastDirIndex + 1);
        }
        File packageDir = new File(rootDir.getAbsolutePath() + File.separator + dirName);
        if (!packageDir.exists()) {
            boolean b = packageDir.mkdirs();
            if (!b) {
                logger.warn(messages[5]
                        + packageDir.getAbsolutePath() + "");
                return;
            }
        }

        File classFile = new File(packageDir.getAbsolutePath()
                + File.separator + fileName + messages[6]);
        // An earlier dump of the same class is renamed with a timeSource suffix to keep it; if the
        // rename fails, the file is deleted so the new bytes are written fresh.
        if (classFile.exists()) {
            File f2 = new File(classFile.getAbsolutePath() + "" + timeSource.next());
            boolean b = classFile.renameTo(f2);
            if (!b) {
                logger.warn(messages[4] + classFile.getAbsolutePath()
                        + "");
            }
            if (classFile.exists()) {
                classFile.delete();
            }
        }
        try {
            // Success is logged with the full path; an IOException is only logged, so dumping
            // never affects the returned class bytes.
            FileOutputStream fos = new FileOutputStream(classFile);
            fos.write(bytes);
            fos.close();
            logger.warn(messages[2] + classFile.getAbsolutePath()
                    + "");
        } catch (IOException e) {
            logger.warn(messages[3]
                    + classFile.getAbsolutePath() + messages[1]
                    + e.getMessage());
        }
    }


    /**
     * Compares the exact runtime class name of the loader, so subclasses of that loader type do
     * not match; the bootstrap loader (null) is never excluded here.
     */
    private boolean isExcludedLoader(ClassLoader loader) {
        return loader != null && loader.getClass().getName().equals(messages[26]);
    }

    /**
     * Chooses between instrumenting now and deferring. A bootstrap class on first load, while
     * retransformation is supported, the runtime is not initializing and this class was loaded by
     * an IAgentClassLoader, is handed to reportAbandonedBci when retransformation is enabled, or
     * else instrumented only if the agent loader's lock can be taken. Every other class is
     * instrumented directly. A RuntimeException is logged and yields null, while a
     * TransformException from collectAttributes propagates to the caller.
     */
    private byte[] transformBytes(byte[] classfileBuffer, ClassRequest request, ClassBytesHolder cb, InterceptorBinding[] bindings, InstrumentationPoint[] points, boolean enableTracing) throws TransformException {
        byte[] instrumentedClassData = null;

        // This is the loader of the transformer itself, not of the class being transformed.
        ClassLoader loader = getClass().getClassLoader();

        // Non-null only for redefinitions whose attributes were recorded at first load; the
        // visitor receives them either way.
        Collection<AttributeSet> attributes = collectAttributes(request, cb, classfileBuffer);

        try {
            if (reTransformSupported
                    && !AgentRuntime.getInstance().isInitializing()
                    && loader instanceof IAgentClassLoader
                    && (request.getClassLoader() == null)
                    && (cb == null || cb.getRedefinedClass() == null)) {
                // The deferral path returns null so the class first loads unchanged and is left to
                // the retransformation listener.
                if (AgentEntryPoint.reTransformSupported && reTransformEnabled) {
                    reportAbandonedBci(request, classfileBuffer);
                    if (enableTracing) {
                        agentContext.getLogger().debug(String.format(messages[40], request.getClassName()));
                    }
                    return instrumentedClassData;
                }

                IAgentClassLoader agentClassLoader = (IAgentClassLoader) loader;

                // When tryToLock returns false the class is not instrumented now and its bytes go
                // to the class cache instead; releaseLock in finally runs only after a successful
                // lock.
                if (agentClassLoader.tryToLock()) {
                    //See if the class that we are trying to instrument is
                    //currently being instrumented then ignore that and
                    //move on.
                    try {
                        instrumentedClassData = applyInstrumentation(classfileBuffer, request, cb, bindings, points, attributes, enableTracing);
                    } finally {
                        agentClassLoader.releaseLock();
                    }
                } else {
                    agentContext.getLogger().warn(messages[43] + request.getClassName()
                            + messages[41]);
                    recordAbandonedClass(request, classfileBuffer);
                }
            } else {
                instrumentedClassData = applyInstrumentation(classfileBuffer, request, cb, bindings, points, attributes, enableTracing);
            }

        } catch (RuntimeException e) {
            // Any RuntimeException during instrumentation is logged to the log file manager and
            // null is returned, so the class loads with its original bytes.
            services.getLogFileManager().info(e.toString());
            services.getLogFileManager().error(e);
            services.getLogFileManager().info(String.format(messages[42], request.getClassName()));
        }
        return instrumentedClassData;
    }

    /**
     * Builds the pipeline ClassReader → ClassInstrumentingVisitor → optional
     * CorruptionClassVisitor → CommonSuperClassWriter, then offers the result to the alternate
     * engine and, if enabled, verifies it. Returns null when neither engine changed the class or
     * when validation rejects the result.
     */
    private byte[] applyInstrumentation(byte[] classfileBuffer, final ClassRequest request, ClassBytesHolder cb, InterceptorBinding[] bindings, InstrumentationPoint[] points, Collection<AttributeSet> attributes, boolean enableTracing) {
        byte[] instrumentedClassData;
        int classFileVersion = readClassVersion(classfileBuffer);
        if (enableTracing) {
            agentContext.getLogger().debug(String.format(messages[16], request.getClassName(), classFileVersion));
        }
        // For version 52 (0x0034), java6Mode is true, frames are expanded on read and
        // COMPUTE_FRAMES plus COMPUTE_MAXS are used on write; for version 49 frames are skipped
        // and only maxima are recomputed. The two ASM write flags are distinct bits, so adding
        // them equals OR-ing them.
        boolean java6Mode = classFileVersion >= java6ClassVersion;
        boolean enableStackMapVisitor = classFileVersion >= java6ClassVersion;
        int readFlags = java6Mode ? ClassReader.EXPAND_FRAMES : ClassReader.SKIP_FRAMES;

        int writeFlags = java6Mode ? ClassWriter.COMPUTE_FRAMES + ClassWriter.COMPUTE_MAXS : ClassWriter.COMPUTE_MAXS;
        ClassReader cr = new ClassReader(classfileBuffer);
        ClassWriter cw = new CommonSuperClassWriter(cr, writeFlags, request.getClassLoader(), request.getClassName(), classfileBuffer, java6Mode);
        ClassVisitor cv = cw;
        // The extra visitor sits between the instrumenting visitor and the writer, and only when
        // rules exist for this class name.
        if (CorruptionClassVisitor.hasRules(request.getClassName())) {
            cv = new CorruptionClassVisitor(request.getClassName(), cw, agentContext.getLogger());
        }

        final ClassInstrumentingVisitor cvis = new ClassInstrumentingVisitor(cv, agentContext, request, cb, bindings, points, java6Mode, enableStackMapVisitor, attributes, enableTracing);

        // Drives the whole visitor chain in one pass; isEnabled on the instrumenting visitor
        // afterwards tells whether it changed anything.
        cr.accept(cvis, readFlags);

        boolean hasInstrumented = cvis.isEnabled();
        if (enableTracing) {
            agentContext.getLogger().debug(String.format(messages[21], request.getClassName(), hasInstrumented ? messages[19] : messages[20]));
        }

        // When the primary pass changed the class, the alternate engine works on those bytes and
        // replaces them only with a non-null result; otherwise it works on the original bytes and
        // its result, possibly null, becomes the answer.
        if (hasInstrumented) {
            instrumentedClassData = cw.toByteArray();
            byte[] newInstrumentedBytes = transformWithAlternateEngine(instrumentedClassData, request,
                    cb, bindings, writeFlags);
            if(enableTracing) agentContext.getLogger().debug(String.format(messages[17], request.getClassName(), !Arrays.equals(instrumentedClassData,newInstrumentedBytes) ? messages[19] : messages[20]));
            if (newInstrumentedBytes != null) {
                instrumentedClassData = newInstrumentedBytes;
            }
        } else {
            instrumentedClassData = transformWithAlternateEngine(classfileBuffer, request,
                cb, bindings, writeFlags);
            if(enableTracing) agentContext.getLogger().debug(String.format(messages[17], request.getClassName(), instrumentedClassData != null ? messages[19] : messages[20]));
            if (instrumentedClassData != null) {
                hasInstrumented = true;
            }
        }

        // Verification runs only when the validation property is on and reporting is disabled.
        if (hasInstrumented) {
            //Verify instrumented class and record original bytes
            //in debug mode if there are any errors
            if (validationEnabled) {
                if (!services.isReportingEnabled()) {
                    boolean alreadyCollected = false;
                    try {
                        // The instrumented bytes are verified first. On failure the original bytes
                        // are verified too: if they fail with the same failure, the fault lies in
                        // the original class and the instrumented bytes are kept; if they pass or
                        // fail differently, the error is logged and reported, both versions are
                        // dumped, null is returned and a validation failure is counted.
                        validateAndSaveClass(instrumentedClassData, request.getClassLoader(), cvis.getMapping(), true);
                    } catch (Throwable t) {
                        agentContext.getLogger().debug(messages[22] + t.toString() + messages[18] + request.getClassName());
                        try {
                            validateAndSaveClass(classfileBuffer, request.getClassLoader(), cvis.getMapping(), false);
                        } catch (Throwable tv) {
                            //This is a repeat of verification failure on the
                            //same class so just bail out.
                            if (isSameFailure(t, tv)) {
                                alreadyCollected = true;
                            }
                        }
                        if (!alreadyCollected) {
                            agentContext.getLogger().debug(messages[23]);
                            agentContext.getLogger().error(t);
                            reportTransformationError(request, t);
                            //Debug info
                            dumpFailedClass(request, cb, classfileBuffer, instrumentedClassData);
                            instrumentedClassData = null;
                            if (instrumentationStats != null) {
                                instrumentationStats.incrementNumValidationFailures(1);
                            }
                        }
                    }
                }
            }

            //Verification success, now collect statistics
            if (instrumentedClassData != null && instrumentationStats != null) {
                instrumentationStats.incrementNumMethodsTransformed(cvis.getMapping().size());
                if (instrumentationStats.isDetailCollection()) {
                    instrumentationStats.defineModifiedClassAndMethods(request.getClassName(), cvis.getMapping());
                }
            }
            return instrumentedClassData;
        }

        return null;
    }

    /**
     * FrameVerifier signals a failed check by throwing, which applyInstrumentation catches;
     * saveFile is true for the instrumented bytes and false for the original retry.
     */
    private final void validateAndSaveClass(byte[] code, ClassLoader loader, InterceptorRegistry mapping, boolean saveFile)
            throws AnalyzerException {
        FrameVerifier checker = new FrameVerifier(code, loader, agentContext.getLogger());
        checker.verifyMethods(mapping, saveFile);
    }

    /**
     * Two failures count as the same when their exception classes match and their toString texts
     * split by messages[24] give equal arrays element by element. String.split treats its argument
     * as a regular expression.
     */
    private final boolean isSameFailure(Throwable t, Throwable tv) {
        boolean retval = false;

        if (t.getClass() == tv.getClass()) {
            String token = messages[24];
            String[] t_array = t.toString().split(messages[24]);
            String[] tv_array = tv.toString().split(messages[24]);
            if (t_array.length == tv_array.length) {
                retval = true;
                for (int i = 0; i < t_array.length; i++) {
                    if (!t_array[i].equals(tv_array[i])) {
                        retval = false;
                        break;
                    }
                }
            }
        }

        return retval;
    }


    /**
     * A class is excluded when the agent context says to skip it or its loader is one the services
     * skip.
     */
    private boolean isExcludedClass(String className, ClassLoader loader) {
        return agentContext.shouldSkip(className, loader) || services.isSkippedClassLoader(loader);
    }

    /**
     * Keeps the original bytes of a class that was not instrumented at load so they remain
     * available to the class cache helper.
     */
    private void recordAbandonedClass(ClassRequest request, byte[] classfileBuffer) {
        this.services.getClassCacheHelper().add(request, classfileBuffer);
    }

    /**
     * Sends an ERROR agent event whose text combines the class name and the throwable's toString,
     * through the service context's event sink with the executor from AgentConfigFacade.
     */
    private void reportTransformationError(ClassRequest request, Throwable t) {

        AgentEventData e = new AgentEventData(Clock.now(),
                NotificationSeverity.ERROR, EventType.AGENT_EVENT,
                null, messages[52] + request.getClassName() + messages[51] + t.toString());

        AgentEventSink executor = AgentConfigFacade.getExecutor();
        AgentEventSender sender = new AgentEventSender(e, this.services.getServiceContext().getEventSink(), executor);
        sender.send();
    }

    /**
     * Reads the big-endian major version from bytes 6 and 7 of the class file, after the 4-byte
     * magic and 2-byte minor version: 0x00, 0x32 gives 50. A buffer shorter than 8 bytes throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int readClassVersion(byte[] classfile) {
        return classfile[6] << 8 | classfile[7];
    }


    /**
     * Writes both versions of a class that failed verification into a subdirectory of the agent
     * log directory, reusing dumpClassFilesToDirectory. A missing log directory produces two info
     * lines and nothing else; the subdirectory is made with mkdir, so only one level is created.
     */
    private void dumpFailedClass(ClassRequest request, ClassBytesHolder cb, byte[]classfileBuffer, byte[]newclassfileBuffer) {
        final AgentLogger logger = agentContext.getLogger();
        final String path = JavaAgent.getInstance().getLogDirectory();
        File file = new File(path);
        if (!file.exists()) {
            logger.info(messages[14] + path + messages[13]);
        }
        if (file.isDirectory()) {
            File f = new File(file, messages[12]);
            if (!f.exists()) {
                boolean created = f.mkdir();
                if (!created) {
                    logger
                            .info(messages[10]
                                    + f.getAbsolutePath()
                                    + messages[11]);
                    return;
                }
            }
            dumpClassFilesToDirectory(f, newclassfileBuffer, request, cb, classfileBuffer);
        } else {
            logger.info(messages[14] + path + messages[15]);


        }
    }

    /**
     * Submits the class under its dotted name together with its original bytes and loader; when
     * the listener refuses it, the class is cached and counted as abandoned. With no listener set,
     * the class is neither instrumented nor recorded.
     */
    private void reportAbandonedBci(ClassRequest request, byte[] classfileBuffer) {
        if (instrumentationListener != null) {
            if (instrumentationListener.submit(request.getClassName().replace('/', '.'), classfileBuffer, request.getClassLoader())) {
                agentContext.getLogger().debug(messages[37] + request.getClassName()
                        + messages[36]);
            } else {
                agentContext.getLogger().warn(messages[38] + request.getClassName()
                        + messages[39]);
                recordAbandonedClass(request, classfileBuffer);
                if (instrumentationStats != null) {
                    instrumentationStats.incrementAbandonedBCICount(1);
                }
            }
        }
    }

    /**
     * Redefinitions are skipped so that attributes stay as recorded from the first load.
     */
    private void recordAttributes(ClassRequest request, ClassBytesHolder cb, byte[] classfileBuffer) throws TransformException {
        if (cb == null || cb.getRedefinedClass() == null) {
            if (shouldCollectAttributes(request, cb, classfileBuffer)) {
                AttributeStore.getInstance().record(request.getClassName(), request.getClassLoader(), classfileBuffer);
            }
        }
    }

    /**
     * Shared by recordAttributes and collectAttributes, so a class is read back only when it would
     * have been recorded: major version 50 or higher and a name accepted by isInstrumentableName.
     */
    static boolean shouldCollectAttributes(ClassRequest request, ClassBytesHolder cb, byte[] classfileBuffer) {
        int classfileVersion = InstrumentationClassTransformer.readClassVersion(classfileBuffer);
        return classfileVersion >= java6ClassVersion && isInstrumentableName(request.getClassName());
    }

    public final static boolean isInstrumentableName(String className) {
        String[] ntokens = className.split("");
        String lclass = ntokens[ntokens.length - 1];
        return lclass.contains("");
    }

    /**
     * Reads back, for a redefinition only, the attributes recorded when the class first loaded;
     * returns null for first loads and for classes that fail shouldCollectAttributes.
     */
    private Collection<AttributeSet> collectAttributes(ClassRequest request, ClassBytesHolder cb, byte[] classfileBuffer) throws TransformException {
        Collection<AttributeSet> attributes = null;
        if (cb != null && cb.getRedefinedClass() != null) {
            if (shouldCollectAttributes(request, cb, classfileBuffer)) {
                attributes = AttributeStore.getInstance().getAttributes(request.getClassName(), request.getClassLoader(), classfileBuffer, null, agentContext.getLogger());
            }
        }
        return attributes;
    }

    /**
     * Returns null when the property is off or the engine fails, so callers keep the result of the
     * primary pass. Only Exception is caught; an Error still reaches transformBytes and transform.
     */
    private byte[] transformWithAlternateEngine(byte[] classfileBuffer,
                                                ClassRequest request,
                                                ClassBytesHolder cb,
                                                InterceptorBinding[] bindings,
                                                int flags) {

        byte[] transformed = null;

        if (alternateTransformEnabled) {
            try {
                ClassInstrumenter instrumenter = new ClassInstrumenter(classfileBuffer, request, cb, bindings, agentContext, flags, services);
                transformed = instrumenter.transform();
            } catch (Exception e) {
                agentContext.getLogger().debug(messages[54] + e.toString() + messages[53] + request.getClassName());
                agentContext.getLogger().error(e);
            }
        }

        return transformed;
    }

    /**
     * Logs the current thread's full stack for a load of an excluded class. The guard is reset in
     * finally, so a later load on the same thread logs again, while a nested call made during the
     * logging is skipped.
     */
    private void logCallerStackTrace(String className, ClassLoader loader) {
        Boolean querying = reentrancyGuard.get();
        if (querying == null || !querying) {
            reentrancyGuard.set(Boolean.TRUE);
            try {
                StackTraceElement[] stackTrace = Thread.currentThread()
                        .getStackTrace();

                StringBuilder message = new StringBuilder(String.format(messages[34], className, loader != null ? loader : messages[35]));
                for (StackTraceElement stackTraceElement : stackTrace) {
                    message.append(messages[33]).append(stackTraceElement.toString());
                }
                agentContext.getLogger().debug(message.toString());
            } finally {
                reentrancyGuard.set(Boolean.FALSE);
            }
        }
    }

    /**
     * Static initializers run in textual order, so a static field initializer placed above this
     * declaration that reads messages would find it null; the log calls only use it after class
     * initialization has completed.
     */
    private static final String messages[] = new String[55];

    static {
        // Each message is decoded once here at class initialization and interned; the indices are
        // fixed by the calls that read them.
        messages[0] = decodeString(decodeChars(""));
        messages[1] = decodeString(decodeChars(""));
        messages[2] = decodeString(decodeChars(""));
        messages[3] = decodeString(decodeChars(""));
        messages[4] = decodeString(decodeChars(""));
        messages[5] = decodeString(decodeChars(""));
        messages[6] = decodeString(decodeChars(""));
        messages[7] = decodeString(decodeChars(""));
        messages[8] = decodeString(decodeChars(""));
        messages[9] = decodeString(decodeChars(""));
        messages[10] = decodeString(decodeChars(""));
        messages[11] = decodeString(decodeChars(""));
        messages[12] = decodeString(decodeChars(""));
        messages[13] = decodeString(decodeChars(""));
        messages[14] = decodeString(decodeChars(""));
        messages[15] = decodeString(decodeChars(""));
        messages[16] = decodeString(decodeChars(""));
        messages[17] = decodeString(decodeChars(""));
        messages[18] = decodeString(decodeChars(""));
        messages[19] = decodeString(decodeChars(""));
        messages[20] = decodeString(decodeChars(""));
        messages[21] = decodeString(decodeChars(""));
        messages[22] = decodeString(decodeChars(""));
        messages[23] = decodeString(decodeChars(""));
        messages[24] = decodeString(decodeChars(""));
        messages[25] = decodeString(decodeChars(""));
        messages[26] = decodeString(decodeChars(""));
        messages[27] = decodeString(decodeChars(""));
        messages[28] = decodeString(decodeChars(""));
        messages[29] = decodeString(decodeChars(""));
        messages[30] = decodeString(decodeChars(""));
        messages[31] = decodeString(decodeChars(""));
        messages[32] = decodeString(decodeChars(""));
        messages[33] = decodeString(decodeChars(""));
        messages[34] = decodeString(decodeChars(""));
        messages[35] = decodeString(decodeChars(""));
        messages[36] = decodeString(decodeChars(""));
        messages[37] = decodeString(decodeChars(""));
        messages[38] = decodeString(decodeChars(""));
        messages[39] = decodeString(decodeChars(""));
        messages[40] = decodeString(decodeChars(""));
        messages[41] = decodeString(decodeChars(""));
        messages[42] = decodeString(decodeChars(""));
        messages[43] = decodeString(decodeChars(""));
        messages[44] = decodeString(decodeChars(""));
        messages[45] = decodeString(decodeChars(""));
        messages[46] = decodeString(decodeChars(""));
        messages[47] = decodeString(decodeChars(""));
        messages[48] = decodeString(decodeChars(""));
        messages[49] = decodeString(decodeChars(""));
        messages[50] = decodeString(decodeChars(""));
        messages[51] = decodeString(decodeChars(""));
        messages[52] = decodeString(decodeChars(""));
        messages[53] = decodeString(decodeChars(""));
        messages[54] = decodeString(decodeChars(""));
    }

    /**
     * Only a one-character input is changed, by XOR with 0x4a; longer inputs come back as the
     * fresh toCharArray copy, which decodeString then overwrites in place.
     */
    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 0x4a);
        }
        return chars;
    }


    /**
     * XORs each character in place with a key chosen by its position modulo 5, so position 7 uses
     * the key for case 2, which is 91. A one-character input is thus XORed twice, with 0x4a and
     * then with 70, a net XOR of 0x0c. The result is interned, so equal outputs share one
     * instance.
     */
    private static String decodeString(char[] s) {
        for (int i = 0, length = s.length; i < length; i++) {
            switch (i % 5) {
                case 0:
                    s[i] = (char) (((int) s[i]) ^ 70);
                    break;
                case 1:
                    s[i] = (char) (((int) s[i]) ^ 10);
                    break;
                case 2:
                    s[i] = (char) (((int) s[i]) ^ 91);
                    break;
                case 3:
                    s[i] = (char) (((int) s[i]) ^ 90);
                    break;
                default:
                    s[i] = (char) (((int) s[i]) ^ 74);
                    break;
            }
        }
        return new String(s).intern();
    }
}
