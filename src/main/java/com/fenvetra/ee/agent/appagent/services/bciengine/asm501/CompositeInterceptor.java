/*
 * Combines a list of InterceptorMatcher instances into one matcher: a name, method or any-match
 * query is true as soon as a member answers true, checked in list order. Applying runs the members
 * in turn, each on only the pending items it accepts, and reports whether any of them applied. The
 * static shortCircuit flag, shared by all instances, makes these loops stop after the first
 * member.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import com.fenvetra.asm501.org.objectweb.asm.MethodVisitor;
import com.fenvetra.ee.agent.appagent.services.bciengine.InterceptorMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationCallback;
import com.fenvetra.ee.agent.appagent.services.bciengine.PendingItem;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.util.AgentLogger;

import java.util.ArrayList;
import java.util.List;

public class CompositeInterceptor extends InterceptorMatcher
{
    /**
     * Set only by the constructor; a null list disables matching instead of failing.
     */
    private List<InterceptorMatcher> matchers;
    private boolean enabled;
    public static boolean shortCircuit;
    
    /**
     * enabled ends up false only when the list is null, which matches() and the other query
     * methods then treat as no match.
     */
    public CompositeInterceptor(final List<InterceptorMatcher> matchers) {
        this.enabled = true;
        this.matchers = matchers;
        this.enabled = (matchers != null);
    }
    
    @Override
    public boolean matches(final String s) {
        final boolean shortCircuit = CompositeInterceptor.shortCircuit;
        if (!this.enabled) {
            return false;
        }
        for (int i = 0; i < this.matchers.size(); ++i) {
            if (this.matchers.get(i).matches(s)) {
                return true;
            }
            if (shortCircuit) {
                break;
            }
        }
        return false;
    }
    
    @Override
    public boolean matchesAny() {
        final boolean shortCircuit = CompositeInterceptor.shortCircuit;
        if (this.matchers == null) {
            return false;
        }
        for (int i = 0; i < this.matchers.size(); ++i) {
            if (this.matchers.get(i).matchesAny()) {
                return true;
            }
            if (shortCircuit) {
                break;
            }
        }
        return false;
    }
    
    @Override
    public boolean matchesMethod(final int n, final String s, final String s2, final String s3, final InstrumentationCallback context, final List list) {
        final boolean shortCircuit = CompositeInterceptor.shortCircuit;
        if (this.matchers == null) {
            return false;
        }
        for (int i = 0; i < this.matchers.size(); ++i) {
            if (this.matchers.get(i).matchesMethod(n, s, s2, s3, context, list)) {
                return true;
            }
            if (shortCircuit) {
                break;
            }
        }
        return false;
    }
    
    /**
     * Needs a non-null matcher list, since it calls size() without a null check. The apply call
     * sits left of the ||, so it runs for every member even after one has returned true; e.g.
     * results false, true, false give true with all three applied.
     */
    public boolean applyAll(final List<PendingItem> list, final MethodVisitor methodVisitor, final String s, final String s2, final AgentLogger agentLogger, final int n) {
        final boolean shortCircuit = CompositeInterceptor.shortCircuit;
        boolean enabled = false;
        for (int i = 0; i < this.matchers.size(); ++i) {
            final InterceptorMatcher matcher = this.matchers.get(i);
            enabled = (matcher.apply(this.filterBy(list, matcher), methodVisitor, s, s2, agentLogger, n) || enabled);
            if (shortCircuit) {
                AFastMethodInterceptor.toggleState = !AFastMethodInterceptor.toggleState;
                break;
            }
        }
        return enabled;
    }
    
    /**
     * Returns the items the given matcher accepts; the original list when it accepts all of them.
     */
    private List<PendingItem> filterBy(final List<PendingItem> list, final InterceptorMatcher matcher) {
        final boolean shortCircuit = CompositeInterceptor.shortCircuit;
        // Example with items A, B, C where the matcher rejects only B: at B a copy [A] is made and
        // B is skipped, then C is added, giving [A, C]. No copy is made until the first rejection,
        // so a fully accepted list costs no allocation.
        List<PendingItem> list2 = null;
        for (int i = 0; i < list.size(); ++i) {
            final PendingItem pendingItem = list.get(i);
            Label_0094: {
                if (!matcher.matches(pendingItem.getName())) {
                    if (list2 != null) {
                        break Label_0094;
                    }
                    list2 = new ArrayList<PendingItem>();
                    list2.addAll(list.subList(0, i));
                    if (!shortCircuit) {
                        break Label_0094;
                    }
                }
                if (list2 != null) {
                    list2.add(pendingItem);
                }
            }
            if (shortCircuit) {
                break;
            }
        }
        return (list2 != null) ? list2 : list;
    }
    
    @Override
    public boolean apply(final List list, final Object o, final String s, final String s2, final AgentLogger agentLogger, final int n) {
        final boolean shortCircuit = CompositeInterceptor.shortCircuit;
        // The untyped arguments are forwarded to applyAll, so o must be a MethodVisitor or the
        // cast throws ClassCastException.
        final boolean applyAll = this.applyAll(list, (MethodVisitor)o, s, s2, agentLogger, n);
        if (AFastMethodInterceptor.toggleState) {
            CompositeInterceptor.shortCircuit = !shortCircuit;
        }
        return applyAll;
    }
}
