/*
 * Answers ClassFilter queries about one class, given as a TypeInfo that must be a ClassInfo.
 * matchesClass and matchesClassExact look the other class up in ClassInfoRepository through the
 * target's loader and test assignability in opposite directions. The name, package, superclass and
 * interface checks delegate to ClassHierarchyMatcher or to StringMatch.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import com.fenvetra.ee.agent.appagent.services.bciengine.ClassNameUtil;
import com.fenvetra.ee.agent.appagent.services.bciengine.TypeInfo;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassFilter;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

public class ClassNameMatcher extends ClassFilter
{
    private final ClassInfo target;
    public static int matchCount;
    
    /**
     * A TypeInfo that is not a ClassInfo causes a ClassCastException here.
     */
    public ClassNameMatcher(final TypeInfo typeInfo) {
        this.target = (ClassInfo)typeInfo;
    }
    
    /**
     * Returns true when the named class is the target or one of its subtypes, since the target
     * must be assignable from it. An unknown name returns false.
     */
    public boolean matchesClass(final String s) {
        int count = ClassNameMatcher.matchCount;
        final ClassInfo found;
        if ((found = ClassInfoRepository.getInstance().findClassInfo(ClassNameUtil.toDotName(s), this.target.getClassLoader())) == null) {
            return false;
        }
        final boolean assignableFrom = this.target.isAssignableFrom(found);
        if (AFastMethodInterceptor.controlFlag) {
            count++;
            ClassNameMatcher.matchCount = count;
        }
        return assignableFrom;
    }
    
    /**
     * Returns the reverse of matchesClass: true when the named class is the target or one of its
     * supertypes. The lookup uses loadClassInfo with false as the third argument.
     */
    public boolean matchesClassExact(final String s) {
        final int count = ClassNameMatcher.matchCount;
        final ClassInfo found;
        if ((found = ClassInfoRepository.getInstance().loadClassInfo(ClassNameUtil.toDotName(s), this.target.getClassLoader(), false)) == null) {
            return false;
        }
        final boolean assignableFrom = found.isAssignableFrom(this.target);
        if (count != 0) {
            AFastMethodInterceptor.controlFlag = !AFastMethodInterceptor.controlFlag;
        }
        return assignableFrom;
    }
    
    public boolean matchesName(final StringMatch stringMatch) {
        return ClassHierarchyMatcher.matchesAncestorNames(this.target, stringMatch);
    }
    
    public boolean matchesHierarchy(final StringMatch stringMatch) {
        return ClassHierarchyMatcher.matchesAncestorNames(this.target, stringMatch);
    }
    
    public boolean matchesSuperName(final StringMatch stringMatch) {
        return ClassHierarchyMatcher.matchesNameChain((TypeInfo)this.target, stringMatch);
    }
    
    public boolean matchesInterface(final StringMatch stringMatch) {
        return ClassHierarchyMatcher.matchesNames(this.target, stringMatch);
    }
    
    public boolean matchesInterfaceName(final String s) {
        return ClassHierarchyMatcher.containsName((TypeInfo)this.target, s);
    }
    
    public boolean matchesClassNameOf(final StringMatch stringMatch) {
        return stringMatch.matchString(this.target.getName());
    }
    
    public String getName() {
        return this.target.getName();
    }
    
    public boolean matchesPackage(final String s) {
        return ClassHierarchyMatcher.matchesName(this.target, s);
    }
    
    /**
     * The argument is ignored; the names always come from the target's own ClassInfo.
     */
    public String[] getSupertypes(final String[] array) {
        return this.target.getAllSupertypeNames();
    }
}
