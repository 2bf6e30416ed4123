package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassBytesHolder;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassDetails;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassNameRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassRequest;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationPoint;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodNameRule;
import com.fenvetra.ee.agent.util.AgentLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the class transformers ask of the engine for one class: the bindings and instrumentation points that may apply
 * to it (by its name first, then by its bytes), whether it is left alone, and where to log.
 */
public class AgentServices {
    private final InterceptorRegistry registry;
    private final AgentLogger logger;
    /**
     * Copy-on-write lists, so rules can be added or removed while transformer threads iterate over
     * them without locking.
     */
    private final List<MethodNameRule> methodNameRules = new CopyOnWriteArrayList<MethodNameRule>();
    private final List<ClassNameRule> excluded = new CopyOnWriteArrayList<ClassNameRule>();
    private final MethodRegistry methodRegistry;
    private final MarkerReporter reporter = new ConsoleReporter();
    /**
     * Set from one thread and read by transformer threads, so it is volatile. It starts enabled.
     */
    private volatile boolean enabled = true;

    public AgentServices(InterceptorRegistry registry, AgentLogger logger) {
        // When no registry is given, an empty one is made, so the registry is never null.
        this.registry = registry != null ? registry : new InterceptorRegistry();
        this.logger = logger;
        // Taken once from the registry in use, so the method registry never changes afterwards.
        this.methodRegistry = this.registry.getMethodRegistry();
    }

    public InterceptorRegistry getRegistry() {
        return registry;
    }

    public AgentLogger getLogger() {
        return logger;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isDisabled() {
        return !enabled;
    }

    public boolean isTransformationDisabled() {
        return !enabled;
    }

    public void addBinding(InterceptorBinding binding) {
        registry.addBinding(binding);
    }

    public void addClassNameRule(ClassNameRule rule) {
        registry.addClassNameRule(rule);
    }

    public void addMethodNameRule(MethodNameRule rule) {
        methodNameRules.add(rule);
    }

    public List<MethodNameRule> getMethodNameRules() {
        return methodNameRules;
    }

    /**
     * @return the method name rules that take the method
     */
    public List<MethodNameRule> getMethodSettings(String methodName, String methodDesc) {
        // The descriptor is not consulted, so a rule matches by method name alone. When no rule
        // matches, the list is empty, not null.
        List<MethodNameRule> found = new ArrayList<MethodNameRule>();
        for (MethodNameRule rule : methodNameRules) {
            if (rule.matches(methodName)) {
                found.add(rule);
            }
        }
        return found;
    }

    /**
     * @return the reporter of what the instruction filters did
     */
    public MarkerReporter getReporter() {
        return reporter;
    }

    /**
     * @return the enabled bindings whose class selector accepts the class (by its name and loader)
     */
    public InterceptorBinding[] getInterceptors(ClassRequest request) {
        List<InterceptorBinding> found = new ArrayList<InterceptorBinding>();
        for (InterceptorBinding binding : registry.getBindings()) {
            // A disabled binding is dropped before its class filter is asked.
            if (!binding.isDisabled() && binding.getRule().getClassFilter().accepts(request)) {
                found.add(binding);
            }
        }
        return found.toArray(new InterceptorBinding[found.size()]);
    }

    public InterceptorBinding[] getInterceptorBindings(ClassRequest request) {
        return getInterceptors(request);
    }

    /**
     * @return the bindings of those given whose rules match the class by its bytes too
     */
    public InterceptorBinding[] filterInterceptors(ClassRequest request, ClassBytesHolder classBytes,
            InterceptorBinding[] bindings) {
        // Sized to the input, since the result is never longer than it.
        List<InterceptorBinding> found = new ArrayList<InterceptorBinding>(bindings.length);
        for (InterceptorBinding binding : bindings) {
            // The null details make this a match on the name and bytes only, made before the
            // declared types are known.
            if (binding.getRule().matchesClass(request, classBytes, null)) {
                found.add(binding);
            }
        }
        return found.toArray(new InterceptorBinding[found.size()]);
    }

    /**
     * @return the bindings of those given whose rules match the class by its declared types too
     */
    public InterceptorBinding[] filterMethodRules(ClassRequest request, ClassBytesHolder classBytes,
            ClassDetails details, InterceptorBinding[] bindings) {
        List<InterceptorBinding> found = new ArrayList<InterceptorBinding>(bindings.length);
        for (InterceptorBinding binding : bindings) {
            // Unlike filterInterceptors, the rule also sees the declared types here, so a binding
            // can pass that check and still be dropped here.
            if (binding.getRule().matchesClass(request, classBytes, details)) {
                found.add(binding);
            }
        }
        return found.toArray(new InterceptorBinding[found.size()]);
    }

    public InterceptorBinding[] evaluate(ClassRequest request, ClassBytesHolder classBytes, ClassDetails details,
            InterceptorBinding[] bindings) {
        return filterMethodRules(request, classBytes, details, bindings);
    }

    public InterceptorBinding[] filter(ClassRequest request, ClassBytesHolder classBytes, ClassDetails details,
            InterceptorBinding[] bindings) {
        return filterMethodRules(request, classBytes, details, bindings);
    }

    /**
     * The class met the instrumentation points: their rules selected it, and their handlers need nothing more here.
     */
    public void applyClassRules(ClassRequest request, ClassBytesHolder classBytes, ClassDetails details,
            InstrumentationPoint[] points) {
    }

    /**
     * @return the instrumented methods, by the id that their code passes to the interceptors
     */
    public MethodRegistry getMethodRegistry() {
        return methodRegistry;
    }

    public InterceptorBinding[] resolveInterceptorBindings(ClassRequest request, ClassBytesHolder classBytes,
            InterceptorBinding[] bindings) {
        return filterInterceptors(request, classBytes, bindings);
    }

    /**
     * @return the instrumentation points whose rules select the class
     */
    public InstrumentationPoint[] getInstrumentationPoints(ClassRequest request) {
        List<InstrumentationPoint> found = new ArrayList<InstrumentationPoint>();
        for (InstrumentationPoint point : registry.getPoints()) {
            // Matched with no bytes and no details, so a point selects a class by its request
            // alone.
            if (point.matches(request, null, null)) {
                found.add(point);
            }
        }
        return found.toArray(new InstrumentationPoint[found.size()]);
    }

    /**
     * Leaves the classes that the rule matches alone from now on.
     */
    public void register(ClassNameRule exclusion) {
        excluded.add(exclusion);
    }

    public void unregister(ClassNameRule exclusion) {
        excluded.remove(exclusion);
    }

    public boolean isExcludedClass(String className, ClassLoader loader) {
        // The registry's exclusions are checked first. A class excluded neither there nor by any
        // rule added here is not skipped.
        if (registry.isExcluded(className, loader)) {
            return true;
        }
        for (ClassNameRule rule : excluded) {
            if (rule.matches(className)) {
                return true;
            }
        }
        return false;
    }

    public boolean shouldSkip(String className, ClassLoader loader) {
        return isExcludedClass(className, loader);
    }
}
