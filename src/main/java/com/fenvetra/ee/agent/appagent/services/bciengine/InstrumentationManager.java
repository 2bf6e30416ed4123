package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.ClassInfo;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.ClassInfoRepository;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.CallEventListener;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassBytesHolder;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassDetails;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassNameRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassRequest;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.EventListener;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.IInstrumentationManager;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationPoint;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.util.LogFileManager;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The engine's registry of bindings, class rules and instrumentation points, with the settings that the service
 * configuration makes of it: the class name prefixes that are left alone, and the classes to instrument again.
 */
public class InstrumentationManager extends AgentServices implements IInstrumentationManager {
    private final LogFileManager logFile;
    /**
     * The rules made from the last setting, kept so that the next setting can unregister them.
     */
    private final List<ClassNameRule> configured = new ArrayList<ClassNameRule>();
    /**
     * Names already asked for; a name is returned for retransform at most once.
     */
    private final Set<String> retransformRequested = ConcurrentHashMap.newKeySet();
    private volatile BciEngineService engine;

    public InstrumentationManager(InstrumentationLogger logger, LogFileManager logFile) {
        super(new InterceptorRegistry(), logger);
        this.logFile = logFile;
    }

    public void setEngine(BciEngineService engine) {
        this.engine = engine;
    }

    public Set<InterceptorBinding> getInterceptorBindings() {
        return getRegistry().getBindings();
    }

    public void setTransformationEnabled(boolean enabled) {
        setEnabled(enabled);
        // Each change of state is written to the log file.
        logFile.writeLine("transformation " + (enabled ? "enabled" : "disabled"));
    }

    /**
     * Leaves alone the classes whose names start with the setting's entries, instead of those the earlier setting
     * named.
     */
    public synchronized void applyConfiguration(List<String> classNamePrefixes) {
        // Earlier rules are removed first, so prefixes dropped from the setting stop applying.
        for (ClassNameRule rule : configured) {
            unregister(rule);
        }
        configured.clear();
        for (String prefix : classNamePrefixes) {
            // Blank entries are skipped and the rest trimmed; for example, " com.x. " gives the
            // prefix com.x.
            if (prefix.trim().length() > 0) {
                ClassNameRule rule = new ClassNameRule(new StringMatch(StringMatchType.STARTSWITH, prefix.trim()));
                register(rule);
                configured.add(rule);
            }
        }
    }

    /**
     * @return the loaded classes of the setting that were not asked for before: those to instrument again (none
     * without the JVM's instrumentation)
     */
    public String[] applyRetransformConfiguration(List<String> classNames) {
        List<String> fresh = new ArrayList<String>();
        // Without the JVM's instrumentation nothing is recorded, so those names can still be
        // returned later.
        if (engine.getInstrumentation() == null) {
            return new String[0];
        }
        for (String name : classNames) {
            name = name.trim();
            // The add comes last, so a name whose class is not yet loaded is not recorded and can
            // be returned on a later call.
            if (name.length() > 0 && !engine.findLoadedClasses(name).isEmpty() && retransformRequested.add(name)) {
                fresh.add(name);
            }
        }
        return fresh.toArray(new String[fresh.size()]);
    }

    /**
     * The loaded class keeps its code: each new binding stands for the old one that matched the same methods.
     */
    public void addInterceptorRules(Class<?> c, List<InterceptorBinding[]> replaced) {
        for (InterceptorBinding[] pair : replaced) {
            // pair[0] is the old binding and pair[1] its replacement.
            ClassNameRegistry.replaceBinding(c.getName(), pair[0], pair[1]);
        }
    }

    /**
     * Tells the handlers of the points that listen for them that the class met its points (with what the class
     * repository reads of the class, for the event listeners).
     */
    @Override
    public void applyClassRules(ClassRequest request, ClassBytesHolder classBytes, ClassDetails details,
            InstrumentationPoint[] points) {
        for (InstrumentationPoint point : points) {
            // CallEventListener is checked first, so a handler that is both gets only the call
            // event, with no class info.
            if (point.getHandler() instanceof CallEventListener) {
                ((CallEventListener) point.getHandler()).onCallEvent(request, classBytes, null, point);
            } else if (point.getHandler() instanceof EventListener) {
                ClassInfo info = ClassInfoRepository.getInstance(engine).resolve(request.getInternalName(),
                        request.getClassLoader());
                ((EventListener) point.getHandler()).handleEvent(request, classBytes, info, point);
            }
        }
    }
}
