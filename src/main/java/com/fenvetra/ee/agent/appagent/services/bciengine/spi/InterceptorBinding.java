/*
 * Pairs an interceptor class with the InterceptorRule that picks the classes and methods it is
 * attached to, and holds the settings that services add later, such as order, option, properties,
 * module, target, thresholds and interceptor config. The nameBased flag comes from the rule's
 * handler unless it is passed in: any handler other than DefaultHandler counts as name based.
 * prepare runs validate first and only then registers the class under getName with
 * InterceptorClassRegistryBoot, so an incomplete binding throws before it reaches the registry.
 * equals and hashCode use only the interceptor class and the rule, so bindings that differ only in
 * their settings compare equal.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Binds an interceptor class to the classes and methods that a rule matches.
 */
public class InterceptorBinding {
    /**
     * The value that option starts with until setOption replaces it.
     */
    public static final int DEFAULT_OPTION = 0;

    private final InterceptorRule rule;
    private final Class<?> interceptor;
    private AgentModule module;
    /**
     * Fixed at construction; the shorter constructors derive it from the rule's handler.
     */
    private final boolean nameBased;
    private int order;
    private int option = DEFAULT_OPTION;
    /**
     * Starts as an empty HashMap, but setProperties stores whatever reference it is given, null
     * included, and getProperties returns that same map.
     */
    private Map<String, String> properties = new HashMap<String, String>();
    private boolean disabled;
    private boolean exclusive;
    private boolean contentInstrumentation;
    private String configKey;
    private String dynamicPropertyName;
    private String eventType;
    private String listenerName;
    private String targetClassName;
    private ClassLoader targetLoader;
    private RegistryState registryState;
    private ThresholdSettings thresholds;
    private Object interceptorConfig;

    public InterceptorBinding(InterceptorRule rule, Class<?> interceptor) {
        this(rule, interceptor, null);
    }

    public InterceptorBinding(InterceptorRule rule, Class<?> interceptor, AgentModule module) {
        // This reads rule.getHandler(), so a null rule throws here; validate's null check only
        // matters for the four-argument constructor.
        this(rule, interceptor, module, !(rule.getHandler() instanceof DefaultHandler));
    }

    public InterceptorBinding(InterceptorRule rule, Class<?> interceptor, AgentModule module, boolean nameBased) {
        this.rule = rule;
        this.interceptor = interceptor;
        this.module = module;
        this.nameBased = nameBased;
    }

    public InterceptorRule getRule() {
        return rule;
    }

    public Class<?> getInterceptor() {
        return interceptor;
    }

    public Class<?> getInterceptorClass() {
        return interceptor;
    }

    /**
     * @return the name under which the interceptor class is registered with the delegators
     */
    public String getName() {
        // Throws on a null interceptor, which is why prepare calls validate before it.
        return interceptor.getName();
    }

    public AgentModule getModule() {
        return module;
    }

    public AgentModule getConfig() {
        return module;
    }

    /**
     * setConfig, setDefinitionConfig and setCustomMatchPoint all write the one module field that
     * getModule and getConfig read, so the last call of any of them wins.
     */
    public void setConfig(AgentModule module) {
        this.module = module;
    }

    public void setDefinitionConfig(AgentModule module) {
        this.module = module;
    }

    public void setCustomMatchPoint(AgentModule matchPoint) {
        this.module = matchPoint;
    }

    public boolean isNameBased() {
        return nameBased;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setOption(int option) {
        this.option = option;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }

    /**
     * Checks that the binding is complete and registers its interceptor class with the delegators.
     */
    public void prepare() throws InstrumentationException {
        // Validation must come first: on a null interceptor, getName would throw a
        // NullPointerException instead of the InstrumentationException.
        validate();
        InterceptorClassRegistryBoot.bindClass(getName(), interceptor);
    }

    public void validate() throws InstrumentationException {
        if (rule == null || interceptor == null) {
            throw new InstrumentationException("incomplete interceptor binding: " + this);
        }
    }

    public void activate() {
        disabled = false;
    }

    public void disable() {
        disabled = true;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void markExclusive() {
        exclusive = true;
    }

    public void enableContentInstrumentation() {
        contentInstrumentation = true;
    }

    /**
     * @return whether the other binding is for the same classes and methods
     */
    public boolean matches(InterceptorBinding other) {
        // Only the rules are compared, not the interceptors, so two bindings of different
        // interceptors to the same rule match here but are not equal.
        return rule.equals(other.rule);
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public void setDynamicPropertyName(String dynamicPropertyName) {
        this.dynamicPropertyName = dynamicPropertyName;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setListenerName(String listenerName) {
        this.listenerName = listenerName;
    }

    public void setTarget(String className, ClassLoader loader) {
        this.targetClassName = className;
        this.targetLoader = loader;
    }

    /**
     * @return the internal names of the classes that a name based binding is for: its target, and the class that its
     * rule names
     */
    public Set<String> getClassNames() {
        // The set can hold up to two names: one for the target and one for the rule's exact class
        // name. It is empty when there is no target and no exact name, and the two collapse to one
        // when they are the same class.
        Set<String> names = new HashSet<String>();
        if (targetClassName != null) {
            // Dotted names become internal names, e.g. "com.x.Foo" becomes "com/x/Foo".
            names.add(targetClassName.replace('.', '/'));
        }
        if (rule.getHandler() instanceof ClassNameFilter) {
            StringMatch match = ((ClassNameFilter) rule.getHandler()).getMatch();
            // Only an EQUALS match names a single class; any other match type adds nothing here.
            if (match.getMatchType() == StringMatchType.EQUALS) {
                names.add(match.getMatchPattern().replace('.', '/'));
            }
        }
        return names;
    }

    public void setRegistryState(RegistryState registryState) {
        this.registryState = registryState;
    }

    /**
     * @return the configuration that the interceptor reads, as the exit point gave it
     */
    public Object getInterceptorConfig() {
        return interceptorConfig;
    }

    public void setInterceptorConfig(Object interceptorConfig) {
        this.interceptorConfig = interceptorConfig;
    }

    public void setThresholds(ThresholdSettings thresholds) {
        this.thresholds = thresholds;
    }

    public boolean equals(Object o) {
        if (!(o instanceof InterceptorBinding)) {
            return false;
        }
        InterceptorBinding b = (InterceptorBinding) o;
        // The interceptor classes are compared by reference, so same-named classes from different
        // loaders differ. hashCode uses the same two parts, which keeps the two methods
        // consistent.
        return interceptor == b.interceptor && rule.equals(b.rule);
    }

    public int hashCode() {
        return rule.hashCode() * 31 + interceptor.hashCode();
    }

    public String toString() {
        // A null interceptor prints as "null <- " followed by the rule rather than failing.
        return (interceptor == null ? null : interceptor.getName()) + " <- " + rule;
    }
}
