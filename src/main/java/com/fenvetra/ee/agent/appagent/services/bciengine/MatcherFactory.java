package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AbstractRequestFilter;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassBytesHolder;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassRequest;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.DefaultClassMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.DefaultInstrumentationAction;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.HierarchyMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.RuleHandler;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.StringMatchCondition;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.SuperClassMatchRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.annotation.Annotation;
import java.util.List;

/**
 * Makes the interceptor rules of exit point specifications, and loads interceptor classes by name.
 */
public final class MatcherFactory {
    private static final Logger log = Logger.getLogger(MatcherFactory.class.getName());

    private MatcherFactory() {
    }

    /**
     * @param matchType how the class name is matched: the class itself, its sub classes, its implementations, or the
     *        classes annotated with it
     * @param paramTypes the parameter types (Java names), or null for any
     * @param methodMatchType how the method name is matched
     * @param options the binding options (they do not change the rule)
     */
    public static InterceptorRule createRule(POJOMatchType matchType, String className, String methodName,
            String[] paramTypes, StringMatchType methodMatchType, int options, Logger logger) {
        // The method filter is built the same way whatever the class match type.
        AbstractRequestFilter methods = methodFilter(methodName, paramTypes, methodMatchType);
        // Classes are matched by their Java (dotted) name, so a slashed "a/b/C" becomes "a.b.C".
        StringMatch classMatch = new StringMatch(StringMatchType.EQUALS, className.replace('/', '.'));
        InterceptorRule rule;
        switch (matchType) {
            case INHERITS_FROM_CLASS:
                rule = new SuperClassMatchRule(classMatch, methods);
                break;
            case IMPLEMENTS_INTERFACE:
                rule = new HierarchyMatchRule(classMatch, methods);
                break;
            case HAS_CLASS_ANNOTATION:
                // An annotation cannot be matched by class name, so the handler reads the
                // annotations of the loaded class instead.
                rule = new InterceptorRule(new DefaultClassMatcher(), annotatedWith(className.replace('/', '.')),
                        new DefaultInstrumentationAction(), methods);
                break;
            // Any other match type, MATCHES_CLASS included, takes the class of exactly this name.
            default:
                rule = new ClassMatchRule(classMatch, methods);
                break;
        }
        // Guarded so the rule's string is only built when debug is on.
        if (logger.isDebugEnabled()) {
            logger.debug(rule + " (" + options + ")");
        }
        return rule;
    }

    /**
     * A rule for the methods of the class of the name and of the classes that extend or implement it.
     *
     * @param paramTypes the parameter types (Java names), or null for any
     * @param matchSubclasses unused: a method match rule takes the sub types of the class anyway
     * @param methodMatchType how the method name is matched, null for exactly
     */
    public static MethodMatchRule createMatchRule(POJOMatchType matchType, String className, String methodName,
            List<String> paramTypes, boolean matchSubclasses, StringMatchType methodMatchType, Logger logger) {
        String[] params = paramTypes == null ? null : paramTypes.toArray(new String[paramTypes.size()]);
        // The match type only goes to the log; the rule is the same for every type.
        MethodMatchRule rule = new MethodMatchRule(new StringMatch(StringMatchType.EQUALS, className.replace('/', '.')),
                methodFilter(methodName, params, methodMatchType));
        if (logger.isDebugEnabled()) {
            logger.debug(matchType + " " + rule);
        }
        return rule;
    }

    public static MethodMatchRule createMatcher(POJOMatchType matchType, String className, String methodName,
            Logger logger) {
        // Any parameters and the exact method name.
        return createMatchRule(matchType, className, methodName, null, true, null, logger);
    }

    /**
     * A rule for the methods that any of the criteria takes, of the class of the name and its sub types.
     */
    public static MethodMatchRule createCriteriaMatcher(POJOMatchType matchType, String className,
            List<InstrumentationRule> criteria) {
        return new MethodMatchRule(className.replace('/', '.'), criteria);
    }

    private static AbstractRequestFilter methodFilter(String methodName, String[] paramTypes,
            StringMatchType methodMatchType) {
        // Null and EQUALS both give an exact-name rule that can also check the parameter types;
        // every other match type tests the name only and leaves the parameter types out.
        if (methodMatchType == null || methodMatchType == StringMatchType.EQUALS) {
            return new InstrumentationRule(methodName, (String) null, paramTypes);
        }
        return new StringMatchCondition(new StringMatch(methodMatchType, methodName));
    }

    /**
     * A handler of the loaded classes that carry the annotation of the name.
     */
    private static RuleHandler annotatedWith(final String annotationName) {
        return new RuleHandler() {
            public boolean matches(ClassRequest classRequest, ClassBytesHolder classBytes) {
                // Without a loaded class there are no annotations to read, so the request does not
                // match.
                Class<?> c = classBytes == null ? null : classBytes.getRedefinedClass();
                if (c != null) {
                    for (Annotation annotation : c.getAnnotations()) {
                        // Compared by name rather than by Class, so an annotation type that
                        // another loader defined still matches.
                        if (annotation.annotationType().getName().equals(annotationName)) {
                            return true;
                        }
                    }
                }
                return false;
            }
        };
    }

    /**
     * @return the class of the name, from the engine's loader, or null when it cannot be loaded
     */
    public static Class<?> loadClass(String className) {
        try {
            // False: the class is not initialized, so looking it up runs no static initializer.
            return Class.forName(className, false, MatcherFactory.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            log.debug(className, e);
            return null;
        } catch (LinkageError e) {
            log.debug(className, e);
            return null;
        }
    }
}
