package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Which classes and methods an interceptor is bound to. A class matches when its selector accepts its request, its
 * handler handles it (when the rule matches subclasses, also when it handles one of the class's super types), and
 * its action takes it; a method of a matched class matches when the method matcher takes it.
 */
public class InterceptorRule {
    private final ClassMatcher2 classFilter;
    private final RuleHandler handler;
    /**
     * Not final: add(MethodFilter) narrows it after construction.
     */
    private MethodFilter action;
    private AbstractRequestFilter methodMatcher;
    private boolean matchSubclasses;
    private Object transactionContext;

    public InterceptorRule(ClassMatcher2 classFilter, RuleHandler handler, MethodFilter action,
            AbstractRequestFilter methodMatcher) {
        this.classFilter = classFilter;
        this.handler = handler;
        this.action = action;
        this.methodMatcher = methodMatcher;
    }

    /**
     * A rule for the classes of one name, or with matchSubclasses for the classes that extend or implement it.
     */
    protected InterceptorRule(ClassMatcher2 classFilter, RuleHandler handler, boolean matchSubclasses,
            AbstractRequestFilter methodMatcher) {
        // These rules always start with a DefaultInstrumentationAction; add(MethodFilter) can
        // narrow it later.
        this(classFilter, handler, new DefaultInstrumentationAction(), methodMatcher);
        // Set after delegation, because the other constructor leaves it false.
        this.matchSubclasses = matchSubclasses;
    }

    public ClassMatcher2 getClassFilter() {
        return classFilter;
    }

    public RuleHandler getHandler() {
        return handler;
    }

    public RuleHandler getClassMatcher() {
        return handler;
    }

    public MethodFilter getAction() {
        return action;
    }

    public AbstractRequestFilter getMethodMatcher() {
        return methodMatcher;
    }

    public void setMethodMatcher(AbstractRequestFilter methodMatcher) {
        this.methodMatcher = methodMatcher;
    }

    /**
     * The rule takes only the classes that the action takes too.
     */
    public void add(final MethodFilter more) {
        // The current action is captured before it is replaced, so calls chain and every added
        // test must pass. Earlier tests run first, and a later one runs only when they pass.
        final MethodFilter current = action;
        action = new MethodFilter() {
            public boolean matches(ClassRequest request, ClassBytesHolder classBytes, ClassDetails details) {
                return current.matches(request, classBytes, details) && more.matches(request, classBytes, details);
            }
        };
    }

    /**
     * The rule takes only the methods that the filter takes too.
     */
    public void add(final AbstractRequestFilter more) {
        // Chains like add(MethodFilter): the earlier matcher runs first, and the added one only
        // when it passes.
        final AbstractRequestFilter current = methodMatcher;
        methodMatcher = new AbstractRequestFilter() {
            public boolean matches(MethodContext methodContext) {
                return current.matches(methodContext) && more.matches(methodContext);
            }
        };
    }

    public void setMethodFilter(AbstractRequestFilter methodFilter) {
        setMethodMatcher(methodFilter);
    }

    /**
     * @return the test of the class loader and name that a class must pass first
     */
    public ClassMatcher2 getLoaderMatcher() {
        return classFilter;
    }

    /**
     * @return the transaction context that the service set for the methods of the rule, or null
     */
    public Object getTransactionContext() {
        return transactionContext;
    }

    public void setTransactionContext(Object transactionContext) {
        this.transactionContext = transactionContext;
    }

    public boolean isMatchSubclasses() {
        return matchSubclasses;
    }

    public boolean matchesClass(ClassRequest request, ClassBytesHolder classBytes, ClassDetails details) {
        // The loader and name test runs first, so a rejected class never reaches the handler or
        // the action.
        if (!classFilter.accepts(request)) {
            return false;
        }
        boolean handled = handler.matches(request, classBytes);
        // Super types are tried only when the class itself is not handled and the rule is for
        // subclasses.
        if (!handled && matchSubclasses) {
            handled = handler.matchesSubclass(request, classBytes) || handlesAnyOf(details, request.getClassLoader());
        }
        return handled && action.matches(request, classBytes, details);
    }

    private boolean handlesAnyOf(ClassDetails details, ClassLoader loader) {
        // Without class details no super type can be checked, so this path does not match.
        if (details == null) {
            return false;
        }
        for (String type : details.getTypeNames()) {
            // Each type name is tried as a request of the same class loader, with no class bytes.
            if (handler.matches(new ClassRequest(loader, type), null)) {
                return true;
            }
        }
        return false;
    }

    public boolean matchesMethod(MethodContext methodContext) {
        return methodMatcher.matches(methodContext);
    }

    static AbstractRequestFilter methodsNamed(String... names) {
        // The names are copied into a new set, so duplicates collapse and later changes to the
        // array have no effect.
        return new MethodNameSetMatcher(new HashSet<String>(Arrays.asList(names)));
    }

    static AbstractRequestFilter methodsNamed(java.util.Collection<String> names) {
        return new MethodNameSetMatcher(new HashSet<String>(names));
    }

    static AbstractRequestFilter methodsOf(List<? extends AbstractRequestFilter> rules) {
        return new NamePatternGroup(rules);
    }

    public boolean equals(Object o) {
        // Exact class comparison: rules of different subclasses never compare equal, even with
        // equal parts.
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        InterceptorRule r = (InterceptorRule) o;
        return matchSubclasses == r.matchSubclasses && classFilter.equals(r.classFilter) && handler.equals(r.handler)
                && action.equals(r.action) && methodMatcher.equals(r.methodMatcher);
    }

    public int hashCode() {
        // Uses only the handler and method matcher; equal rules agree on both, so this stays
        // consistent with equals.
        return handler.hashCode() * 31 + methodMatcher.hashCode();
    }

    public String toString() {
        return getClass().getSimpleName() + '[' + handler + ", " + methodMatcher + ']';
    }
}
