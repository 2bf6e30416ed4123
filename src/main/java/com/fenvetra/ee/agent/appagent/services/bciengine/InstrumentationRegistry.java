package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.kernel.spi.RetransformCapability;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.instrument.ClassDefinition;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Redoes the instrumentation of loaded classes: retransforms them where the JVM can, else redefines them with the
 * class files that were kept for them, run through the engine's transformer. The memory monitor registers itself
 * to say whether there is room for it.
 */
public class InstrumentationRegistry {
    private static final Logger logger = Logger.getLogger(InstrumentationRegistry.class.getName());
    /**
     * Static and volatile so the memory monitor can register from any thread and every registry
     * sees it; until it registers the value is null, which counts as room.
     */
    private static volatile RetransformCapability capability;

    private final Instrumentation instrumentation;
    private final ClassFileTransformer transformer;
    private final BciEngineContext context;

    private InstrumentationRegistry(Instrumentation instrumentation, ClassFileTransformer transformer,
            BciEngineContext context) {
        this.instrumentation = instrumentation;
        this.transformer = transformer;
        this.context = context;
    }

    public static InstrumentationRegistry create(Instrumentation instrumentation, ClassFileTransformer transformer,
            BciEngineContext context) {
        return new InstrumentationRegistry(instrumentation, transformer, context);
    }

    public static void register(RetransformCapability retransformCapability) {
        capability = retransformCapability;
    }

    public static RetransformCapability getRetransformCapability() {
        return capability;
    }

    /**
     * @return whether redoing a class takes its original class file (the JVM cannot retransform)
     */
    public boolean needsOriginalBytes() {
        return !instrumentation.isRetransformClassesSupported();
    }

    /**
     * Redoes the loaded classes of the keys; the classes that are not loaded need nothing.
     *
     * @return the keys whose classes failed, to try again
     */
    public Collection<ClassKey> retransform(Collection<ClassKey> keys) {
        List<ClassKey> failed = new ArrayList<ClassKey>();
        // Read once, so the check below and the rest of this pass see the same capability even if
        // another one registers meanwhile.
        RetransformCapability room = capability;
        // With no room nothing is redone and every key comes back as failed, to try again later.
        if (room != null && !room.isPermGenAvailableForRetransform()) {
            failed.addAll(keys);
            return failed;
        }
        // Grouped by class name so the loaded classes are walked only once; keys of one name can
        // differ by loader.
        Map<String, List<ClassKey>> byName = new HashMap<String, List<ClassKey>>();
        for (ClassKey key : keys) {
            List<ClassKey> named = byName.get(key.getName());
            if (named == null) {
                named = new ArrayList<ClassKey>(1);
                byName.put(key.getName(), named);
            }
            named.add(key);
        }
        for (Class<?> c : instrumentation.getAllLoadedClasses()) {
            List<ClassKey> named = byName.get(c.getName());
            if (named == null || context.isExcludedFromRetransform(c)) {
                continue;
            }
            for (ClassKey key : named) {
                try {
                    // A key only takes the class its own loader defined; the same name under
                    // another loader is a different class.
                    if (key.getLoader() == c.getClassLoader() && !redo(c, key)) {
                        failed.add(key);
                    }
                } catch (ClassLoaderGoneException e) {
                    // the loader is gone, and its classes with it
                }
            }
        }
        return failed;
    }

    private boolean redo(Class<?> c, ClassKey key) {
        try {
            if (instrumentation.isRetransformClassesSupported()) {
                instrumentation.retransformClasses(c);
            } else if (key.getBytes() != null) {
                // The transformer takes the internal name, so "a.b.C" goes in as "a/b/C".
                byte[] bytes = transformer.transform(c.getClassLoader(), c.getName().replace('.', '/'), c,
                        c.getProtectionDomain(), key.getBytes());
                // A null result means the transformer left the class as it was, and that still
                // counts as done.
                if (bytes != null) {
                    instrumentation.redefineClasses(new ClassDefinition(c, bytes));
                }
            } else {
                return false;
            }
            return true;
        } catch (Throwable t) {
            logger.debug(c.getName(), t);
            return false;
        }
    }
}
