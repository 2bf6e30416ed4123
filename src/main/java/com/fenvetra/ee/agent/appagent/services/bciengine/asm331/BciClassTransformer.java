/*
 * Intercepts class loads and redefinitions through the JVM's ClassFileTransformer hook, drops
 * classes that must not be touched, and rewrites the rest with ASM using the interceptor bindings
 * and instrumentation points that the services report for each class. transform is the JVM entry
 * point. It applies the skip rules, notifies class-load listeners and hands the class to the
 * engine, passing itself as a TransformHost whose doTransform leads into transformClass.
 * transformClass decides whether there is work, transformBytes picks between retransforming,
 * locking the agent class loader and transforming directly, and transformWithCollection runs the
 * ASM pass, the optional rewriter and optional verification. System-property flags read once at
 * class initialisation control dumping, validation, retransformation and rewriting, and shared
 * statistics are fetched lazily from the engine and updated along the way.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm331;

import com.fenvetra.asm331.org.objectweb.asm.ClassReader;
import com.fenvetra.asm331.org.objectweb.asm.ClassVisitor;
import com.fenvetra.asm331.org.objectweb.asm.ClassWriter;
import com.fenvetra.asm331.org.objectweb.asm.tree.analysis.AnalyzerException;
import com.fenvetra.ee.agent.appagent.AgentEntryPoint;
import com.fenvetra.ee.agent.appagent.IAgentClassLoader;
import com.fenvetra.ee.agent.appagent.kernel.AgentEventSender;
import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.kernel.JavaAgent;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.ClassLoadListener;
import com.fenvetra.ee.agent.appagent.services.AgentLoaderPolicy;
import com.fenvetra.ee.agent.appagent.services.bciengine.AgentServices;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciException;
import com.fenvetra.ee.agent.appagent.services.bciengine.ClassNameRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.ClassTracker;
import com.fenvetra.ee.agent.appagent.services.bciengine.ModifiedMethods;
import com.fenvetra.ee.agent.appagent.services.bciengine.Retransformer;
import com.fenvetra.ee.agent.appagent.services.bciengine.ThreadContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.TransformHost;
import com.fenvetra.ee.agent.appagent.services.bciengine.attributes.AttributeStore;
import com.fenvetra.ee.agent.appagent.services.bciengine.attributes.ClassAttribute;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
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
import com.fenvetra.ee.util.spi.UniqueSuffixGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.instrument.ClassFileTransformer;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Serves both as the JVM-facing transformer and as the host the engine calls back, so one instance
 * holds the listeners, tracker, retransformer and statistics used on both paths.
 */
public final class BciClassTransformer implements ClassFileTransformer, TransformHost
{
   /**
    * Name of the system property whose value, read in the constructor into skipClassName, is a
    * class name that transform leaves alone on its first load.
    */
   private static final String dumpDirFlagProperty = decodeString(toChars(""));
   /**
    * Name of the property that enables the retransform branch in transformBytes; it only takes
    * effect when the JVM also supports retransformation.
    */
   private final static String retransformProperty = decodeString(toChars(""));
   /**
    * Name of the property that turns on bytecode verification of transformed classes in
    * transformWithCollection.
    */
   private final static String validateProperty = decodeString(toChars(""));
   /**
    * Name of the property giving the directory where original and transformed bytes are written;
    * when it is unset, no dumping happens.
    */
   private final static String dumpDirProperty = decodeString(toChars(""));
   /**
    * Subdirectory under a dump directory that receives the untransformed bytes; transformedDirName
    * below receives the new bytes, so the two trees mirror each other by package path.
    */
   private final static String originalDirName = decodeString(toChars(""));

   /**
    * Name of the property that enables the ClassRewriter pass in rewriteClass.
    */
   private final static String rewriteProperty = decodeString(toChars(""));
    private final static String transformedDirName = decodeString(toChars(""));

    /**
     * Log and event texts, all looked up by array index elsewhere in this class, so entries must
     * keep their positions when the table changes; they are decoded once, at class initialisation.
     */
    private final static String[] messages = new String[] {
   /*0*/    decodeString(toChars("")),
   /*1*/    decodeString(toChars("")),
   /*2*/    decodeString(toChars("")),
   /*3*/    decodeString(toChars("")),
    /*4*/   decodeString(toChars("")),
    /*5*/   decodeString(toChars("")),
    /*6*/   decodeString(toChars("")),
    /*7*/   decodeString(toChars("")),
    /*8*/   decodeString(toChars("")),
    /*9*/   decodeString(toChars("")),
    /*10*/  decodeString(toChars("")),
    /*11*/  decodeString(toChars("")),
    /*12*/  decodeString(toChars("")),
    /*13*/  decodeString(toChars("")),
    /*14*/  decodeString(toChars("")),
    /*15*/  decodeString(toChars("")),
    /*16*/  decodeString(toChars("")),
    /*17*/  decodeString(toChars("")),
    /*18*/  decodeString(toChars("")),
    /*19*/  decodeString(toChars("")),
    /*20*/  decodeString(toChars("")),
    /*21*/  decodeString(toChars("")),
    /*22*/  decodeString(toChars("")),
    /*23*/  decodeString(toChars("")),
    /*24*/  decodeString(toChars("")),
    /*25*/  decodeString(toChars("")),
    /*26*/  decodeString(toChars("")),
    /*27*/  decodeString(toChars("")),
    /*28*/  decodeString(toChars("")),
    /*29*/  decodeString(toChars("")),
    /*30*/  decodeString(toChars("")),
    /*31*/  decodeString(toChars("")),
    /*32*/  decodeString(toChars("")),
    /*33*/  decodeString(toChars("")),
    /*34*/  decodeString(toChars("")),
    /*35*/  decodeString(toChars("")),
    /*36*/  decodeString(toChars("")),
    /*37*/  decodeString(toChars("")),
    /*38*/  decodeString(toChars("")),
    /*39*/  decodeString(toChars("")),
    /*40*/  decodeString(toChars("")),
    /*41*/  decodeString(toChars("")),
    /*42*/  decodeString(toChars("")),
    /*43*/  decodeString(toChars("")),
     /*44*/ decodeString(toChars("")),
    /*45*/  decodeString(toChars("")),
    /*46*/  decodeString(toChars("")),
    /*47*/  decodeString(toChars("")),
    /*48*/  decodeString(toChars("")),
    /*49*/  decodeString(toChars("")),
    /*50*/  decodeString(toChars("")),
    /*51*/  decodeString(toChars("")),
   /*52*/  decodeString(toChars("")),
   /*53*/  decodeString(toChars(""))
};

    /**
     * Null unless the dump property is set, and transformClass only dumps when it is non-null.
     */
    private static final String dumpDirectory;
    private static final boolean validateFlag;
    private static final boolean retransformFlag;
    /**
     * Each of these flags is fixed for the life of the class; changing the property later has no
     * effect.
     */
    private static final boolean rewriteEnabled;

    /**
     * Both limits are compared against the class-file major version from readVersion.
     * LARGE_CLASS_LIMIT picks frame handling and attribute candidates, and SMALL_CLASS_LIMIT only
     * feeds the visitor's isSmallClass flag. Because both are 50, the two flags always agree for a
     * given class.
     */
    static final int SMALL_CLASS_LIMIT = 50;
    static final int LARGE_CLASS_LIMIT = 50;

    static final int LOWER_LIMIT = 200;
    static final int UPPER_LIMIT = 600;

    /**
     * Supplies the suffix used to rename a dump file that already exists, so earlier dumps of the
     * same class are kept rather than overwritten.
     */
    private final static UniqueSuffixGenerator suffixGenerator
            = new TimeSource(0L);

    /**
     * Placed in ThreadContext.current for the duration of transform and removed in its finally
     * block, so code running on that thread can tell it is inside a transformation.
     */
    private static Object transformMarker = new Object();
    /**
     * Captured from JavaAgent once at class initialisation; it gates the whole lock and
     * retransform branch in transformBytes.
     */
    private static boolean reTransformAllowed = false;
    private final AgentServices services;
    /**
     * Created on the first addListener call; null means no listener has been registered.
     */
    private List<ClassLoadListener> listeners = null;
    static List<String> pendingClassNames = new ArrayList<String>();
    static Object lock = new Object();
    BciEngine engine;
    private Retransformer retransformer;

    /**
     * Per-thread re-entry guard for logStackTrace, so a transform that re-enters on the same
     * thread while a trace is being built does not log a second trace.
     */
    private final ThreadLocal<Boolean> inLogging;

    /**
     * Receives every class name passed to transformClass.
     */
    private final ClassTracker classTracker;

    private String skipClassName;
    /**
     * Volatile because transform and transformClass may replace it from any loading thread once
     * the engine can supply statistics; it may still be null right after construction.
     */
    private volatile BciStatistics statistics;


    /**
     * Resolves the property-driven flags once. The defaults are also decoded strings, and
     * Boolean.valueOf yields true only for "true", ignoring case.
     */
    static
    {

        dumpDirectory = SystemProperties.getPropertyOrDefault(dumpDirProperty, (String) null);
        validateFlag = Boolean.valueOf(SystemProperties.getPropertyOrDefault(validateProperty, decodeString(toChars("")))) ;
        retransformFlag = Boolean.valueOf(SystemProperties.getPropertyOrDefault(retransformProperty, decodeString(toChars(""))));
        rewriteEnabled = Boolean.valueOf(SystemProperties.getPropertyOrDefault(rewriteProperty, decodeString(toChars(""))));
        reTransformAllowed = JavaAgent.isRetransformAllowed();

     }

    /**
     * Statistics may not exist yet at this point, so both entry methods query the engine again
     * while the field is null.
     */
    public BciClassTransformer(AgentServices services, BciEngine engine) {
        this.services = services;
        this.engine = engine;
        this.classTracker = new ClassTracker(false);
        this.skipClassName = SystemProperties.getProperty(dumpDirFlagProperty);
        this.inLogging = new ThreadLocal<Boolean>();
        this.statistics = engine.getStatistics();
    }

    /**
     * Until this is called, retransform does nothing, but transformBytes still returns null on the
     * retransform branch.
     */
    public void setRetransformer(Retransformer retransformer)
    {
        this.retransformer = retransformer;
    }

    /**
     * Adapts the monitor's onClassLoaded method to a ClassLoadListener, so the monitor hears about
     * each class that passes transform's filters.
     */
    public void setTransactionMonitor(AgentListener monitor)
    {
        addListener(monitor::onClassLoaded);
    }

    /**
     * Host callback that runs the full per-class pipeline in transformClass; BciException from
     * attribute collection propagates to the caller.
     */
    public byte[] doTransform(ClassLoader loader, String className, Class<?> classBeingRedefined, byte[] classBytes)
            throws BciException
    {
        return transformClass(loader, className, classBeingRedefined, classBytes);
    }

    public void addListener(ClassLoadListener listener)
    {
         if(this.listeners == null)
             this.listeners = new ArrayList<ClassLoadListener>();

        this.listeners.add(listener);
    }

    /**
     * Called by transform just before the engine transforms a class, so listeners only see classes
     * that survived every skip rule. When RuntimeFlags.loopFlag is set, only the first listener is
     * called.
     */
    public void notifyListeners(String className){
        boolean loopFlag = RuntimeFlags.loopFlag;
        if(this.listeners != null){
            for(ClassLoadListener listener: this.listeners){
                listener.onClassLoad(className);
                if(loopFlag) break;
            }
        }
    }

    /**
     * Tells debug listeners that a class was passed over; callers only build the event when
     * hasTransformationListeners is set.
     */
    private static void logTransformationEvent(String classname)
    {
        AgentDebugEventSender sender = AgentDebugEventSender.getInstance();
        sender.onEvent(new AgentDebugTransformationEvent(messages[0], classname, null, null));
    }

    /**
     * Per the ClassFileTransformer contract, returning null leaves the class bytes unchanged, and
     * every skip and failure path here returns null. The load is counted before any other check,
     * so the count includes skipped classes.
     */
    public byte[] transform(ClassLoader loader, String className, Class<?> classBeingRedefined,
                            ProtectionDomain protectionDomain, byte[] classfileBuffer) {
        byte[] newbytes = null;
        //statistics may not be available yet, so the engine is asked again to still count the class loads
        if(statistics == null)
            statistics = this.engine.getStatistics();

        if(statistics != null)
           statistics.incrementNumClassesLoaded(1);

        // This return comes before the try, so neither the ThreadContext cleanup nor postTransform
        // runs while transformation is disabled.
        if(services.isTransformationDisabled()) {
            return null;
        }
        try {
            ThreadContext.current.set(transformMarker);

            // Do we have a valid className?
            if (className == null) {
                // The finally block still runs, and postTransform ignores a null name.
                return null;
            }

            if(this.engine.shouldLogStackTrace(className))
                this.logStackTrace(className, loader);

            // Only the first load of this class is skipped; a redefinition (classBeingRedefined
            // non-null) continues through the normal path.
            if (className.equals(skipClassName) && classBeingRedefined == null) {
                services.getLogger().info(messages[28] + className + messages[30]);
                return null;
            }

            // Classes loaded by the agent's own class loader are only transformed when the policy allows it.
            if (loader == AgentEntryPoint.getClassLoader() && !AgentLoaderPolicy.allowsTransformation()) {

                if (AgentDebugEventSender.hasTransformationListeners) {
                    logTransformationEvent(className);
                }

                return null;
            }

            // Classes of an excluded class loader type are not transformed.
            if (isExcludedLoader(loader)) {

                if (AgentDebugEventSender.hasTransformationListeners) {
                    logTransformationEvent(className);
                }

                return null;
            }

            // Registration happens after the two loader checks, so classes from the agent loader
            // (when policy forbids) or from an excluded loader type are never registered.
            ClassNameRegistry.register(className);

            // Skip classes excluded by the services or loaded by an excluded loader.
            if (isExcludedClass(className, loader)) {
                if (AgentDebugEventSender.hasTransformationListeners) {
                    logTransformationEvent(className);
                }
                return null;
            }

            notifyListeners(className);
            // The engine receives this instance as its TransformHost; its result is returned as
            // is, including null for no change.
            newbytes = engine.transform(this, loader, className, classBeingRedefined, classfileBuffer);

            return newbytes;

        } catch (Throwable t) {

            if (AgentDebugEventSender.hasTransformationListeners) {
                logTransformationEvent(className);
            }

            // Any Throwable, including errors, is logged rather than allowed to escape into class
            // loading; newbytes keeps its last value, so a failure inside engine.transform yields
            // null and the original bytes.
            services.getLogger().warn(
                    messages[25] + loader + messages[29] + className);
            services.getLogger().logThrowable(t);
        }finally{
            // Cleared before postTransform, so the marker never outlives the transform call on
            // this thread.
            ThreadContext.current.remove();
           //we update the statistics
            postTransform(className, loader, classBeingRedefined, classfileBuffer);
        }

        return newbytes;
    }

    /**
     * Runs after every outcome of transform inside the try, including skips and failures, and acts
     * only on a first load by the bootstrap loader (null loader) with bytes present. It caches
     * those original bytes, records the name with the engine's bootstrap registry and counts the
     * load; its own failures are logged and swallowed.
     */
    private void postTransform(String className, ClassLoader loader, Class<?> classBeingRedefined, byte[] classbuffer)
    {
        try
        {
            //class loaded by the bootstrap class loader
            if (className != null && loader == null && classBeingRedefined == null && classbuffer != null)
            {
                // The cast assumes the engine's cache is an AgentClassCache; any
                // ClassCastException lands in the catch below and is logged.
                AgentClassCache classCache = (AgentClassCache) this.engine.getClassCache();
                if(classCache != null)
                    classCache.cache(className, classbuffer, loader);

                this.engine.getBootstrapClassRegistry().add(className);

               if(statistics != null)
                   statistics.incrementNumberOfBootstrapClassLoads(1);

            }
        }catch (Throwable t)
        {
            services.getLogger().warn(
                    messages[25] + loader + messages[27] + messages[26] + className);
            services.getLogger().logThrowable(t);
        }
    }



    /**
     * Returns null when there are no bindings or when the transformation produced nothing. Tracing
     * is switched on per class by the statistics and always switched off again in the finally
     * block.
     */
    public byte[] transformClass(ClassLoader loader, String normalizedClassName, Class<?> classBeingRedefined,
                                 byte[] classfileBuffer) throws BciException {
        boolean loopFlag = RuntimeFlags.loopFlag;
        boolean tracing = false;
        this.classTracker.track(normalizedClassName);

        if(statistics == null)
            statistics = this.engine.getStatistics();

        //sets the boolean to enable/disable the tracing output
        if(statistics != null && statistics.isTracingEnabledFor(normalizedClassName))
        {
            tracing = true;
            engine.startTracing();
        }

        try {
            if (tracing) {
                services.getLogger().info(String.format(messages[35], normalizedClassName, classBeingRedefined == null ? messages[37] : messages[34]));
            }

            this.classTracker.track(normalizedClassName);

            //represents the class identity
            ClassRequest request = new ClassRequest(loader, normalizedClassName);

            //interceptors registered for that class request
            InterceptorBinding[] interceptors = this.services.getInterceptors(request);

            //this is used to hold the class bytecode and use it for the transformation
            ClassBytesHolder holder = null;

            // the class is being redefined
            if (classBeingRedefined != null)
            {
                // For a redefinition, the holder carries the live class object and whether a
                // transform is pending for that name, alongside the incoming bytes.
                holder = new ClassBytesHolder(classBeingRedefined, this.engine.isPendingTransform(normalizedClassName), classfileBuffer);
            }
            // the class has a transformation pending
            else if (this.engine.isPendingTransform(normalizedClassName))
            {
                // A first load only gets a holder when the engine has a transform pending for it;
                // otherwise holder stays null.
                holder  = new ClassBytesHolder(normalizedClassName, classfileBuffer, loader);
            }

            // Interceptors are only filtered when a holder exists, i.e. on redefinition or pending
            // transform; an ordinary first load keeps the full list from getInterceptors.
            if(holder != null) {
                interceptors = services.filterInterceptors(request, holder, interceptors);
                if (tracing) {
                    services.getLogger().info(messages[31]);
                    for (InterceptorBinding intBind : interceptors) {
                        services.getLogger().info(String.format(messages[33], intBind));
                        if (loopFlag) break;
                    }
                }
            }

            // Runs before any transformation so that the stored bytes are the untouched originals.
            checkAttributes(request, holder, classfileBuffer);

            InstrumentationPoint[] pojoBindings = services.getInstrumentationPoints(request);

            if(tracing) {
                services.getLogger().info(messages[32]);
                for( InstrumentationPoint binding : pojoBindings) {
                    services.getLogger().info(String.format(messages[33], binding));
                    if (loopFlag) break;
                }
            }

            // With neither interceptors nor instrumentation points the class is left alone and the
            // method falls through to return null.
            if (interceptors.length > 0 || pojoBindings.length > 0)
            {
                byte[] newbytes = transformBytes(classfileBuffer, request, holder, interceptors, pojoBindings, tracing);

                if(tracing) {
                     services.getLogger().info(String.format(messages[36], newbytes != null ? messages[6] : messages[5], normalizedClassName));
                }

                // Dumping needs both the dump property and a non-null result, so failed or empty
                // transformations are never dumped here.
                if (dumpDirectory != null && newbytes != null) {
                    dumpClass(newbytes, request, holder, classfileBuffer);
                }

                if(newbytes != null && statistics != null)
                {
                    statistics.incrementNumClassesTransformed(1);

                    // A retransform is counted only when the holder carries a redefined class, so
                    // pending first-load transforms count only as transformed.
                    if(holder != null && holder.getRedefinedClass() != null)
                        statistics.incrementNumClassesRetransformed(1);

                }

                return newbytes;
            }
        }finally {
            if(tracing)
                engine.stopTracing();
        }
        // Only reached on the path without bindings; when AFastMethodInterceptor.controlFlag is
        // set it inverts RuntimeFlags.loopFlag, which the loop breaks and early returns throughout
        // this class read.
        if (AFastMethodInterceptor.controlFlag) {
            RuntimeFlags.loopFlag = !loopFlag;
        }
        return null;
    }



    /**
     * Creates the dump directory on demand and writes both byte versions there. If the path exists
     * but is not a directory, nothing is written and a warning names it; with
     * RuntimeFlags.loopFlag set, that warning is also logged after a successful dump.
     */
    private void dumpClass(byte[] newbytes, ClassRequest request, ClassBytesHolder holder, byte[] oldbytes) {

        boolean loopFlag = RuntimeFlags.loopFlag;
        AgentLogger logger = services.getLogger();

        File dumpDir = new File(dumpDirectory);

        if (!dumpDir.exists()) {
            if (!dumpDir.mkdirs()) {
                logger.warn(messages[52] + dumpDirectory + "");
                return;
            }
        }

        if (dumpDir.isDirectory()) {

            dumpToDirectory(dumpDir, newbytes, request, holder, oldbytes);
            if (!loopFlag)
                return;
        }


        logger.warn(messages[51] + dumpDirectory + messages[53]);
    }

    /**
     * Both subdirectories must exist or be creatable before anything is written; if either mkdirs
     * fails, the method returns without writing either file.
     */
    private void dumpToDirectory(File dumpDir, byte[] newbytes, ClassRequest request, ClassBytesHolder holder,
                                 byte[] oldbytes) {

        AgentLogger logger = services.getLogger();

        File originalDir = new File(dumpDir, originalDirName);
        File transformedDir = new File(dumpDir, transformedDirName);

        if (!originalDir.exists()) {
            if (!originalDir.mkdirs()) {
                logger.warn(messages[49] + originalDir.getAbsolutePath()
                );
                return;
            }
        }
        if (!transformedDir.exists()) {
            if (!transformedDir.mkdirs()) {
                logger.warn(messages[49] + transformedDir.getAbsolutePath()
                );
                return;
            }
        }

        writeClassFile(originalDir, oldbytes, request, holder, logger);
        writeClassFile(transformedDir, newbytes, request, holder, logger);
    }

    /**
     * Writes bytes under a package-shaped path. For example, a request name "a.b.Foo" becomes
     * "a/b/Foo", giving packagePath "a/b" and className "Foo", so the file is targetDir/a/b/Foo
     * plus the extension from messages[45]. A name without a slash goes directly into targetDir.
     */
    private void writeClassFile(File targetDir, byte[] newbytes, ClassRequest request, ClassBytesHolder holder,
                                AgentLogger logger) {

        boolean loopFlag = RuntimeFlags.loopFlag;
        String slashName = request.getClassName().replace('.', '/');
        int lastSlash = slashName.lastIndexOf('/');
        String className, packagePath;

        if (lastSlash != -1) {
            packagePath = slashName.substring(0, lastSlash);
            className = slashName.substring(lastSlash + 1);
            // With RuntimeFlags.loopFlag set, the package split is undone and the whole slash name
            // is used as the file name under targetDir.
            if (loopFlag) {
                packagePath = "";
                className = slashName;
            }
        } else {
            packagePath = "";
            className = slashName;
        }

        File packageDir = new File(targetDir.getAbsolutePath() + File.separator + packagePath);

        if (!packageDir.exists()) {
            if (!packageDir.mkdirs()) {
                logger.warn(messages[44] + packageDir.getAbsolutePath() + "");
                return;
            }
        }

        File fileClass = new File(packageDir.getAbsolutePath() + File.separator + className + messages[45]);

        // An existing dump is first renamed with a unique suffix; if the rename fails, the old
        // file is deleted so the new bytes can take its place.
        if (fileClass.exists()) {
            File fileDest = new File(fileClass.getAbsolutePath() + "" + suffixGenerator.next());
            if (!fileClass.renameTo(fileDest)) {
                logger.warn(messages[43] + fileClass.getAbsolutePath() + "");
            }
            if (fileClass.exists()) {
                fileClass.delete();
            }
        }

        FileOutputStream oneFos;
        try {
            // An IOException from opening or writing is logged with the path and message; the
            // method reports success through logger.warn as well.
            oneFos = new FileOutputStream(fileClass);
            oneFos.write(newbytes);
            oneFos.close();
            logger.warn(messages[42] + fileClass.getAbsolutePath() + "");
        } catch (IOException e) {
            logger.warn(messages[41] + fileClass.getAbsolutePath() + messages[40] + e.getMessage());
        }
    }

    // Classes of loaders of the excluded class loader type are ignored.
    private boolean isExcludedLoader(ClassLoader loader) {
        // Matches the loader's runtime class name exactly against one configured name; the
        // bootstrap loader (null) is never excluded here.
        return (loader != null &&
                loader.getClass().getName().equals(messages[12]));
    }




    /**
     * Do the transformation work on the gathered list of interceptors and
     * instrumentation points.
     *
     * @param classfileBuffer Bytes to transform
     * @param request         request used to access class information
     * @param holder          Class bytes holder
     * @param interceptors    bindings from interceptors to apply
     * @param instPoints      bindings from IPs to apply
     * @param tracing         whether tracing output is written
     * @return modified class file, or {@code null } if no transformation was
     * done
     */
    private byte[] transformBytes(final byte[] classfileBuffer, final ClassRequest request,
                                  final ClassBytesHolder holder,
                                  final InterceptorBinding[] interceptors, final InstrumentationPoint[] instPoints,
                                 final boolean tracing)
            throws BciException {
        // Stays null on the retransform branch, when the loader lock is not obtained, and when a
        // RuntimeException is caught.
        byte[] result = null;

        // Attempt to lock the agent class loader; if it is obtained,
        // perform BCI as usual, else skip BCI and release the request
        ClassLoader cl = getClass().getClassLoader();

        //collect the attributes before any transformation...
        Collection<ClassAttribute> dumper =
                collectAttributes(request, holder, classfileBuffer);

        try {
            // The lock or retransform branch applies only when retransformation is allowed, the
            // agent runtime is past initialisation, the agent loader supports locking, the class
            // belongs to the bootstrap loader, and this is not a redefinition. Every other case
            // transforms directly.
            if (reTransformAllowed && !AgentRuntime.getInstance().isInitializing() &&
                    cl instanceof IAgentClassLoader && request.getClassLoader() == null
                    && (holder == null || holder.getRedefinedClass() == null)) {

                // When retransformation is both supported and enabled, the class is handed to the
                // retransformer and this load returns null, so it loads unchanged; only with
                // RuntimeFlags.loopFlag set does it also continue to the lock attempt.
                if (AgentEntryPoint.reTransformSupported && retransformFlag) {
                    retransform(request, classfileBuffer);
                    if (!RuntimeFlags.loopFlag)
                        return result;
                }
                IAgentClassLoader aLoader = (IAgentClassLoader) cl;
                // tryToLock does not wait: if the lock is held, the class is not transformed now
                // and the request goes to the engine's lock executor instead, leaving result null.
                if (aLoader.tryToLock()) {
                    try {
                        result = transformWithCollection(classfileBuffer, request, holder,
                                interceptors, instPoints, dumper, tracing);
                    } finally{
                        // Released in finally so a failing transformation cannot leave the agent
                        // loader locked.
                        aLoader.releaseLock();
                    }
                }
                else {
                    services.getLogger().warn(messages[48] + request.getClassName() + messages[46]);
                    releaseExecutor(request, classfileBuffer);
                } //end else
            } //end if
            else {
                result =
                        transformWithCollection(classfileBuffer, request, holder, interceptors, instPoints, dumper,tracing);
            }
        } catch (RuntimeException e) {
            // Runtime failures during transformation are logged with the class name and turned
            // into a null result, so the class loads unchanged.
            engine.getLogger().error(e.toString());
            engine.getLogger().logThrowable(e);
            engine.getLogger().error(String.format(messages[47], request.getClassName()));
        }
        return result;
    }

    /**
     * Drives one ASM read and write pass, runs the optional rewriter and optional verification,
     * and records method statistics; it returns the new bytes or null when nothing changed or
     * verification rejected the result.
     */
    private byte[] transformWithCollection(byte[] classfileBuffer,
                                           final ClassRequest request, final ClassBytesHolder holder,
                                           final InterceptorBinding[] interceptors,
                                           final InstrumentationPoint[] instPoints,
                                           final Collection<ClassAttribute> collection,
                                           final boolean tracing) {
        if (tracing)
            this.services.getLogger().info(String.format(messages[9], request.getClassName(), readVersion(classfileBuffer)));

        //the class file version sets the flags for the transformations
        final boolean isLargeClass =
                readVersion(classfileBuffer) >= LARGE_CLASS_LIMIT;
        final boolean isSmallClass =
                readVersion(classfileBuffer) >= SMALL_CLASS_LIMIT;

        // Frames are expanded for newer class files so the visitors see full frames, and skipped
        // for older ones, which are written without recomputed frames.
        final int readFlags = ((isLargeClass) ?
                ClassReader.EXPAND_FRAMES : ClassReader.SKIP_FRAMES);

        // Newer class files get frames and max stack/locals recomputed by the writer; older ones
        // only need COMPUTE_MAXS.
        final int writeFlags = ((isLargeClass) ?
                (ClassWriter.COMPUTE_FRAMES | ClassWriter.COMPUTE_MAXS) : ClassWriter.COMPUTE_MAXS);

        final ClassReader cLReader = new ClassReader(classfileBuffer);

        // Passing the reader to the writer lets ASM reuse the original constant pool. This
        // ClassWriter subclass also receives the class's loader, name and original bytes.
        ClassWriter classWriter = new JdbcStatementInterceptor(cLReader, writeFlags,
                    request.getClassLoader(), request.getClassName(), classfileBuffer, isLargeClass);
        ClassVisitor childVisitor = classWriter;

        // For applicable classes, AgentBootstrap is inserted between the delegating visitor and
        // the writer, so its changes apply after the delegator's.
        if (AgentBootstrap.isApplicable(request.getClassName()))
            childVisitor = new AgentBootstrap(request.getClassName(),
                    classWriter,
                    this.services.getLogger());

        // Top of the visitor chain; it applies the bindings and records whether and which methods
        // changed.
        TransformerDelegator visitor =
                new TransformerDelegator(childVisitor, this.services,
                                        request, holder,
                                        interceptors, instPoints, isLargeClass,
                                        isSmallClass, collection, tracing);

        // accept drives the whole chain in one pass; the writer holds the result afterwards.
        cLReader.accept(visitor, readFlags);

        boolean modified = visitor.isModified();

        if(tracing)
        services.getLogger().info(String.format(messages[8], request.getClassName(), modified ? messages[6] : messages[5]));
        byte[] newbytes = null;
        if (modified) {
            newbytes = classWriter.toByteArray();

            // When enabled, the rewriter runs on the already transformed bytes, and a non-null
            // result replaces them.
            byte[] clsRewriterResultBytes =
                    rewriteClass(newbytes, request, holder, interceptors, writeFlags);

            if(tracing)
                services.getLogger().info(String.format(messages[4], request.getClassName(), newbytes != null ? messages[6] : messages[5]));

            if (clsRewriterResultBytes != null) {
                newbytes = clsRewriterResultBytes;
            }
        }
        else
        {
            // the rewriter may still change a class the visitors left untouched
            byte[] clsRewriterResultBytes =
                    rewriteClass(classfileBuffer, request, holder, interceptors, writeFlags);

            if(tracing)
                services.getLogger().info(String.format(messages[4], request.getClassName(), clsRewriterResultBytes != null ? messages[6] : messages[5]));

            if (clsRewriterResultBytes != null) {
                newbytes = clsRewriterResultBytes;
                modified = true;
            }
        }

        if (modified) {
            // Verification can be turned off globally by the flag or suppressed by the engine. On
            // failure the original bytes are verified too: if they fail with an equal exception,
            // the transformed bytes are kept. If the originals pass, or fail differently, the
            // result is discarded, reported and dumped, and null is returned.
            if (validateFlag && !engine.isValidationSuppressed()) {
                try {
                    validateClass(newbytes, request.getClassLoader(), visitor.getModifiedMethods(), true);
                } catch (Throwable t) {

                    boolean isSame = false;

                    this.services.getLogger().info(messages[10] + t.toString()+ messages[7] + request.getClassName());

                    // If the original bytes fail the same way, the transformation is not to blame.
                    try {
                        validateClass(classfileBuffer, request.getClassLoader(), visitor.getModifiedMethods(), false);
                    } catch (Throwable t2) {
                        // isSame stays false when the original bytes verify without error, so a
                        // transformation that breaks a valid class is always rejected.
                        isSame = this.sameException(t, t2);
                    }
                    if (!isSame) {
                        this.services.getLogger().info(messages[11]);

                        this.services.getLogger().logThrowable(t);
                        sendErrorEvent(request, t);
                        dumpFailed(request, holder, classfileBuffer, newbytes);
                        newbytes = null; // must perform this after logging/dumping the actual error.
                        if(statistics != null)
                             statistics.incrementNumValidationFailures(1);
                    }

                }
            }

            // Method counts are only recorded for accepted results; a rejected class contributes
            // only to the validation failure count.
            if (newbytes != null && statistics != null) {

                statistics.incrementNumMethodsTransformed(visitor.getModifiedMethods().count());

                if (statistics.isDetailCollection()) {
                    statistics.defineModifiedClassAndMethods(request.getClassName(), visitor.getModifiedMethods());
                }
            }
            return newbytes;
        }
        // Null tells the caller the class needs no change.
        return null;
    }

    /**
     * Verifies the given class bytes.
     *
     * @param classBytes       the bytes to verify.
     * @param loader           the class loader to use...
     * @param numberedInstrumentables the modified methods
     * @param smallClassWorkAround
     * @throws AnalyzerException on error
     */
    private void validateClass(byte[] classBytes, ClassLoader loader,
                               ModifiedMethods numberedInstrumentables,
                               boolean smallClassWorkAround)
            throws AnalyzerException {
        // Verification is delegated to ExitCallConfig, which throws AnalyzerException on failure;
        // the last argument is true for transformed bytes and false when re-checking the
        // originals.
        ExitCallConfig cgen =
                new ExitCallConfig(classBytes, loader, services.getLogger());
        cgen.verify(numberedInstrumentables, smallClassWorkAround);
    }

    /**
     * Two throwables count as the same when they have the same class and their toString texts,
     * split on the separator in messages[50], match piece by piece with equal piece counts. With
     * RuntimeFlags.loopFlag set, only the first piece is compared.
     */
    private final boolean sameException(Throwable t1, Throwable t2) {
        boolean loopFlag = RuntimeFlags.loopFlag;
        boolean _retVal = false;

        if (t1.getClass() == t2.getClass()) {
            String separator = messages[50];
            String[] t1sublines = t1.toString().split(separator);
            String[] t2sublines = t2.toString().split(separator);
            if (t1sublines.length == t2sublines.length) {
                _retVal = true;
                for (int i = 0; i < t1sublines.length; i++) {
                    if (!t1sublines[i].equals(t2sublines[i])) {
                        _retVal = false;
                        break;
                    }
                    if (loopFlag)
                        break;
                }//end for loop
            }// end inner if
        } //end outer if

        return _retVal;
    } //end sameException

    /**
     * Determine whether the given class name, loaded by the given class loader
     * should be excluded from BCI transformation
     */
    private boolean isExcludedClass(String className, ClassLoader loader) {
        // Either the services' per-class exclusion or the engine's loader exclusion is enough to
        // skip a class.
        return services.isExcludedClass(className, loader) || engine.isExcludedLoader(loader);

    }

    /**
     * Hands the untransformed request back to the engine's lock executor.
     */
    private void releaseExecutor(final ClassRequest request, final byte[] classFileBuffer) {
        engine.getLockExecutor().release(request, classFileBuffer);
    }

    private void sendErrorEvent(ClassRequest request, Throwable t) {
        // Builds an ERROR-severity agent event naming the class and the exception text; the sender
        // is given the engine's event channel and the configured executor.
        final AgentEventData event = new AgentEventData(Clock.now(),
                NotificationSeverity.ERROR,
                EventType.AGENT_EVENT,
                null,
                messages[23]  + request.getClassName() + messages[24] + t.toString());
        new AgentEventSender(event, engine.getEventChannel(), AgentConfigFacade.getExecutor()).send();
    }

    private static int readVersion(byte[] classFileBuffer) {
        // Reads the big-endian major version from bytes 6 and 7 of the class file, after the
        // 4-byte magic and 2-byte minor version. For example, bytes 0x00 and 0x34 give 0 << 8 | 52
        // = 52.
        return classFileBuffer[6] << 8 | classFileBuffer[7];
     }

    /**
     * Dumps a rejected class into a subdirectory of the agent's dump directory, not the one from
     * the dump property. The subdirectory is created with mkdir, so its parent must already exist.
     * A missing dump directory logs two errors, one for the missing path and one after the
     * isDirectory check fails.
     */
    private void dumpFailed(ClassRequest request, ClassBytesHolder holder, byte[] oldbytes, byte[] newbytes) {
        AgentLogger logger = services.getLogger();

        String dumpDir = JavaAgent.getInstance().getDumpDirectory();
        File dumpDirFile = new File(dumpDir);
        if (!dumpDirFile.exists()) {
            logger.error(messages[20] + dumpDir + messages[22]);
        }
        if (dumpDirFile.isDirectory()) {
            File divertedClassesDir = new File(dumpDirFile, messages[18]);
            if (!divertedClassesDir.exists()) {
                if (!divertedClassesDir.mkdir()) {
                    logger.error(messages[17] + divertedClassesDir.getAbsolutePath() + messages[19]
                    );
                    return;
                }
            }
            dumpToDirectory(divertedClassesDir, newbytes, request, holder, oldbytes);
            if (!RuntimeFlags.loopFlag)
                return;
        }

        logger.error(messages[20] + dumpDir + messages[21]);
    }

     /**
      * Converts the slash-separated name to dotted form for the retransformer. On success it logs
      * and returns; on failure it warns, releases the pending request to the lock executor and
      * counts the class as abandoned. With no retransformer, nothing happens at all.
      */
     private void retransform(ClassRequest request, byte[] classfileBuffer) {
         if (retransformer != null) {
             String dottedClassName = request.getClassName().replace('/', '.');

             if (retransformer.retransformClass(dottedClassName, classfileBuffer, request.getClassLoader())) {
                 services.getLogger().info(messages[15] + request.getClassName() + messages[16]
                 );
                 if (!RuntimeFlags.loopFlag)
                     return;
             }
             services.getLogger().warn(
                     messages[13] + request.getClassName() + messages[14]);
             // the class could not be retransformed, so release the pending request
             releaseExecutor(request, classfileBuffer);

             if(statistics != null)
                statistics.incrementAbandonedBCICount(1);
         }
     }

    private void checkAttributes(ClassRequest request, ClassBytesHolder holder, byte[] classfileBuffer) throws BciException
    {
        // Stores the original bytes of a first-load attribute candidate; collectAttributes later
        // reads from this store only when the same class is redefined.
        if((holder == null || holder.getRedefinedClass() == null) && isAttributeCandidate(request, holder, classfileBuffer))
        {
            AttributeStore smst = AttributeStore.getInstance();
            smst.store(request.getClassName(), request.getClassLoader(), classfileBuffer);
        }

    }

    /**
     * A class is a candidate when its major version is at least LARGE_CLASS_LIMIT and its name
     * passes isNameCandidate; the holder argument is not consulted.
     */
    static boolean isAttributeCandidate(ClassRequest request, ClassBytesHolder holder, byte[] classfileBuffer)
    {
        boolean isAttrCandidate = false;
        if(readVersion(classfileBuffer) >= LARGE_CLASS_LIMIT && isNameCandidate(request.getClassName()))
        {
           isAttrCandidate = true;
        }
        return  isAttrCandidate;
    }

    /**
     * Splits the class name on a separator string and tests whether the last piece contains a
     * given substring.
     */
    public final static boolean isNameCandidate(String className) {
        final String[] names = className.split("");

        return names[names.length - 1].contains("");
    }

    /**
     * Returns stored attributes only for a redefinition of a candidate class, and null in every
     * other case, including all first loads.
     */
    private Collection<ClassAttribute> collectAttributes(ClassRequest request, ClassBytesHolder holder, byte[] classfileBuffer)
    throws  BciException
    {
        Collection<ClassAttribute> _return = null;
        if(holder != null && holder.getRedefinedClass() != null)
        if(isAttributeCandidate(request, holder, classfileBuffer))
        {
                AttributeStore smst = AttributeStore.getInstance();
                _return = smst.collect(request.getClassName(), request.getClassLoader(), classfileBuffer, null, services.getLogger());

        }
        return _return;

    }

    private byte[] rewriteClass(byte[]newbytes, ClassRequest request, ClassBytesHolder holder, InterceptorBinding[] interceptors, int writeFlags) {
        // Runs only when the rewrite property is enabled. Any exception from the rewriter is
        // logged and turned into null, so the caller keeps the bytes it already had.
        if (rewriteEnabled) {
            try {
                ClassRewriter rewriter =
                        new ClassRewriter(newbytes, request, holder,
                                interceptors, this.services, writeFlags, this.engine);
                return rewriter.rewrite();
            } catch (Exception e)
            {
                this.services.getLogger().info(messages[38] + e.toString() + messages[39] + request.getClassName());
                this.services.getLogger().logThrowable(e);
            }
        }
        return null;
    }

    /**
     * Logs the current thread's stack for a class the engine flags, one element per appended
     * segment; the thread-local guard makes nested calls on the same thread return without
     * logging.
     */
    private void logStackTrace(String className, ClassLoader loader)
    {
        boolean loopFlag = RuntimeFlags.loopFlag;

        Boolean val = this.inLogging.get();

        if(val == null || val.equals(false))
        {
            this.inLogging.set(true);
            try{
                StackTraceElement[] elements = Thread.currentThread().getStackTrace();
                // A null loader, meaning the bootstrap loader, is shown with the text in
                // messages[1].
                StringBuilder tracebuilder = new StringBuilder(String.format(messages[2], className, loader != null ? loader : messages[1]));
                for(StackTraceElement element: elements) {
                    tracebuilder.append(messages[3]).append(element.toString());

                    if(loopFlag) break;
                }
                this.services.getLogger().info(tracebuilder.toString());
            }finally {
                // Reset in finally so an exception while building the trace does not leave the
                // guard set on this thread.
                this.inLogging.set(false);
            }
        }
    }

     /**
      * Only single-character inputs are changed, by XOR with 'n', before decodeString applies its
      * own key; longer inputs are returned unchanged.
      */
     private static char[] toChars(String input) {
        // single-character strings get an extra XOR with 'n'
        char[] _tempchar = input.toCharArray();
        if(_tempchar.length == 1)
        {
            _tempchar[0] = (char) (_tempchar[0] ^ 'n');//char is unsigned in java
        }
        return _tempchar;
    }

    /**
     * XORs each character in place with a key chosen by its index modulo 5; for example, index 7
     * gives 7 % 5 = 2, so key 28 is used. The result is interned, so equal decoded texts share one
     * String instance.
     */
    private static String decodeString(char[] buf) {
        int len = buf.length;
        for(int i = 0; i < len; i++) {
            final char old = buf[i];
            // XOR with a repeating five-character key
            buf[i] = (char) (old ^ (i % 5 == 0
                    ? 'F' : i % 5 == 1
                    ? '+' :i % 5 == 2
                    ? 28 : i % 5 == 3
                    ? 'i' : 'n'));
        }
        return new String(buf).intern();
    }
}
