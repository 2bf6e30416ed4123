/*
 * Answers rule-matching questions about one class described by a ClassMeta. Class-relation checks
 * look up the other class through AgentClassCache in the target's own loader and return false when
 * it is unknown. Name, interface and annotation checks are delegated to MatchUtil or StringMatch.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm331;

import com.fenvetra.ee.agent.appagent.services.bciengine.ClassNameUtil;
import com.fenvetra.ee.agent.appagent.services.bciengine.TypeInfo;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.RuleMatcher;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

public class MatchRule implements RuleMatcher {
    private final ClassMeta target;
    public static int matchDepth = 0;

    public MatchRule(TypeInfo typeInfo) {
        // The TypeInfo must actually be a ClassMeta; any other implementation fails here with a
        // ClassCastException.
        this.target = (ClassMeta)typeInfo;
    }

    /**
     * True when the target class is assignable to the named class, that is, the target is the
     * named type or a subtype of it.
     */
    public boolean matchesClass(String className) {
        int depth = MatchRule.matchDepth;
        String dotName = ClassNameUtil.toDotName(className);
        ClassMeta classMeta = AgentClassCache.current().findClassMeta(dotName, this.target.getClassLoader());
        if (classMeta == null) {
            return false;
        }
        boolean assignable = this.target.isAssignableTo(classMeta);
        if (AFastMethodInterceptor.countMatches) {
            MatchRule.matchDepth = depth + 1;
        }
        return assignable;
    }

    /**
     * Checks the reverse relation from matchesClass, whether the named class is assignable to the
     * target, and looks it up with getClassMeta passing false.
     */
    public boolean excludesClass(String className) {
        int depth = MatchRule.matchDepth;
        String dotName = ClassNameUtil.toDotName(className);
        ClassMeta classMeta = AgentClassCache.current().getClassMeta(dotName, this.target.getClassLoader(), false);
        if (classMeta == null) {
            return false;
        }
        boolean assignable = classMeta.isAssignableTo(this.target);
        if (depth != 0) {
            AFastMethodInterceptor.countMatches = !AFastMethodInterceptor.countMatches;
        }
        return assignable;
    }

    public boolean matchesName(StringMatch stringMatch) {
        return MatchUtil.matchesType((TypeInfo)this.target, stringMatch);
    }

    public boolean matchesSuperName(StringMatch stringMatch) {
        return MatchUtil.matchesType((TypeInfo)this.target, stringMatch);
    }

    public boolean matchesAnnotation(StringMatch stringMatch) {
        return MatchUtil.hasAnnotation((TypeInfo)this.target, stringMatch);
    }

    public boolean matchesInterface(StringMatch stringMatch) {
        return MatchUtil.matchesType(this.target, stringMatch);
    }

    public boolean matchesPackage(String name) {
        return MatchUtil.hasAnnotation((TypeInfo)this.target, name);
    }

    /**
     * Matches against the target's own class name rather than through MatchUtil.
     */
    public boolean matchesClassName(StringMatch stringMatch) {
        return stringMatch.matchString(this.target.getClassName());
    }

    public String getClassName() {
        return this.target.getClassName();
    }

    public boolean matchesMethod(String name) {
        return MatchUtil.hasAnnotation(this.target, name);
    }

    /**
     * The argument is not read; the result is the target's supertype names.
     */
    public String[] getInterfaces(String[] names) {
        return this.target.getSupertypeNames();
    }
}
